/*
 * Deletes device-group element rows for a list of device ids. The input is checked, a Hibernate
 * template is obtained for the request's transaction id, and the ids are pulled out of the input
 * list. A count query then decides whether the delete runs at all. Database access failures
 * surface as a DeviceShellException carrying a message key, while other exceptions are logged and
 * rethrown as they are.
 */
package com.huawei.controller.devicegroup.service.driver;

import com.huawei.controller.devicegroup.dao.DeviceGroupElementDao;
import com.huawei.controller.devicegroup.exception.DeviceShellException;
import com.huawei.controller.devicegroup.util.ConnectionManager;
import com.huawei.controller.devicegroup.validator.DeleteDevicesByIdValidator;
import com.huawei.enterprise.naas.unified.persistence.hibernate.api.HWHibernateTemplate;
import com.huawei.ncecommon.exceptionconvert.exception.common.DataAccessException;

import java.util.List;
import java.util.stream.Collectors;

import org.opendaylight.yang.gen.v1.urn.huawei.controller.iapi.device.shell.group.rev190218.DeleteDevicesByNeidInput;
import org.opendaylight.yang.gen.v1.urn.huawei.controller.iapi.device.shell.group.rev190218.delete.devices.by.neid.input.DeviceIdList;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Enum with a single constant, used as a stateless singleton.
 */
public enum DeleteDevicesByNeidDriver {
    INSTANCE;
    
    private static final Logger LOGGER = LoggerFactory.getLogger(DeleteDevicesByNeidDriver.class);
    
    public void deleteDevicesByNeid(DeleteDevicesByNeidInput input) throws DeviceShellException {
        DeleteDevicesByIdValidator.checkNull(input);
        HWHibernateTemplate template = ConnectionManager.getHWHibernateTemplate(input.getTransId());
        // Ids are collected in input order, duplicates included, and the same list drives both the
        // count and the delete.
        List<String> neids = input.getDeviceIdList()
            .stream()
            .map(DeviceIdList::getDeviceId)
            .collect(Collectors.toList());
        try {
            long count = new DeviceGroupElementDao(template).countByNeids(neids);
            // With no matching rows the method logs and returns quietly, so a caller sees the same
            // outcome as for a successful delete.
            if (count == 0) {
                LOGGER.warn("deleteDevicesByNeid count by neIds return 0");
                return;
            }
            new DeviceGroupElementDao(template).deleteByDeviceIds(neids);
        } catch (DataAccessException e) {
            LOGGER.warn("deleteDevicesByNeid DataAccessException", e);
            throw new DeviceShellException("publicinfocode.db.operation.failed.0x00c80006");
        } catch (Exception e) {
            LOGGER.warn("deleteDevicesByNeid runtime Exception.", e);
            throw e;
        }
    }
}
