-- Stand-in for the device manager's device table (read by 012's SQL); standin.group.DeviceManagerStandIn
-- fills it from the device inventory at start.
CREATE TABLE IF NOT EXISTS NcsDeviceEntity (
    id VARCHAR(64) PRIMARY KEY,
    name VARCHAR(256),
    operateName VARCHAR(256),
    ip VARCHAR(64),
    deviceType VARCHAR(64),
    deviceModel VARCHAR(128),
    manufact VARCHAR(128),
    hwVer VARCHAR(128),
    swVer VARCHAR(128),
    esn VARCHAR(128),
    tenant VARCHAR(64)
);
