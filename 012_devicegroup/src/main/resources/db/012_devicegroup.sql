-- Device groups (012_devicegroup): groups as nested-set trees per tenant, their devices, and the
-- depth view (depth 1 = root; total = distinct devices of the subtree).
CREATE TABLE IF NOT EXISTS t_ncecommon_device_group (
    NAME VARCHAR(256) NOT NULL,
    LFT INT NOT NULL,
    RGT INT NOT NULL,
    rootId VARCHAR(64) NOT NULL,
    tenantId VARCHAR(64) NOT NULL,
    PRIMARY KEY (NAME, tenantId)
);

CREATE TABLE IF NOT EXISTS t_ncecommon_device_group_element (
    NAME VARCHAR(256) NOT NULL,
    deviceId VARCHAR(64) NOT NULL,
    tenantId VARCHAR(64) NOT NULL,
    PRIMARY KEY (NAME, deviceId, tenantId)
);

CREATE OR REPLACE VIEW t_ncecommon_device_group_depthview AS
SELECT node.NAME, node.LFT, node.RGT, node.rootId, node.tenantId,
    (SELECT COUNT(1) FROM t_ncecommon_device_group AS p WHERE p.rootId = node.rootId
        AND p.tenantId = node.tenantId AND node.LFT BETWEEN p.LFT AND p.RGT) AS depth,
    (SELECT COUNT(DISTINCT e.deviceId) FROM t_ncecommon_device_group AS s, t_ncecommon_device_group_element AS e
        WHERE s.rootId = node.rootId AND s.tenantId = node.tenantId AND s.LFT BETWEEN node.LFT AND node.RGT
        AND e.NAME = s.NAME AND e.tenantId = s.tenantId) AS total
FROM t_ncecommon_device_group AS node;
