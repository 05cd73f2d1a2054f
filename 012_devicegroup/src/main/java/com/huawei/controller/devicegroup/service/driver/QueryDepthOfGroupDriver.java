/*
 * Computes a distance between a parent group and a child group of one tenant. It runs a composed
 * SQL query through AssociateDao and lets QueryDeviceGroupDepthParam turn the result rows into an
 * int.
 */
package com.huawei.controller.devicegroup.service.driver;

import com.huawei.controller.devicegroup.dao.AssociateDao;
import com.huawei.controller.devicegroup.exception.DeviceShellException;
import com.huawei.controller.devicegroup.format.QueryDeviceGroupDepthParam;

import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public enum QueryDepthOfGroupDriver {
    INSTANCE;
    
    private static final Logger LOGGER = LoggerFactory.getLogger(QueryDepthOfGroupDriver.class);
    
    public int queryDistanceOfGroup(String parentName, String childName, String tenantId)
        throws DeviceShellException {
        try {
            QueryDeviceGroupDepthParam depthParam = new QueryDeviceGroupDepthParam(parentName, childName, tenantId);
            AssociateDao associateDao = new AssociateDao();
            List<Map<String, Object>> result = associateDao.findAllBySQL(depthParam.composeQuerySql(),
                depthParam.getObjects());
            return QueryDeviceGroupDepthParam.transGroupDistance(result);
        } catch (Exception e) {
            LOGGER.error("queryDistanceOfGroup Exception:", e);
            throw new DeviceShellException("", e);
        }
    }
    
}
