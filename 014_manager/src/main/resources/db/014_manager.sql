-- Parameter sets of 014_manager: one brief row per set of a tenant, one row per parameter.
CREATE TABLE IF NOT EXISTS tab_parameterbrief (
    setName VARCHAR(256) NOT NULL,
    parCount INT NOT NULL DEFAULT 0,
    setDescription VARCHAR(1024),
    setProperty VARCHAR(64),
    tenantId VARCHAR(128) NOT NULL,
    PRIMARY KEY (setName, tenantId)
);

CREATE TABLE IF NOT EXISTS tab_parameterset (
    tenantId VARCHAR(128) NOT NULL,
    setName VARCHAR(256) NOT NULL,
    key VARCHAR(256) NOT NULL,
    value VARCHAR(4096),
    encrypt BOOLEAN NOT NULL DEFAULT FALSE,
    paramDescription VARCHAR(1024),
    valueVersion VARCHAR(64),
    PRIMARY KEY (tenantId, setName, key)
);
