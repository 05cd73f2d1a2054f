/*
 * Serves the internal device-group RPCs, a leaf-member query and a delete by NE ID, with no tenant
 * lookup and no operation-log entry. Both methods delegate to a driver singleton and report every
 * exception as an RPC error inside a completed future. The delete method returns its own success
 * result, and the query returns the driver's future directly.
 */
package com.huawei.controller.devicegroup.service;

import com.google.common.util.concurrent.Futures;
import com.huawei.controller.devicegroup.exception.DeviceShellException;
import com.huawei.controller.devicegroup.exception.DeviceShellExceptionUtil;
import com.huawei.controller.devicegroup.service.driver.DeleteDevicesByNeidDriver;
import com.huawei.controller.devicegroup.service.driver.QueryLeafMembersOfGroupDriver;
import com.huawei.ncecommon.exceptionconvert.exception.BaseException;
import com.huawei.ncecommon.exceptionconvert.model.infocode.RestfulInfoCodeUtil;

import java.util.concurrent.Future;

import org.opendaylight.yang.gen.v1.urn.huawei.controller.iapi.device.shell.group.rev190218.DeleteDevicesByNeidInput;
import org.opendaylight.yang.gen.v1.urn.huawei.controller.iapi.device.shell.group.rev190218.HuaweiAcIapiDeviceShellGroupService;
import org.opendaylight.yang.gen.v1.urn.huawei.controller.iapi.device.shell.group.rev190218.QueryLeafMembersOfGroupInput;
import org.opendaylight.yang.gen.v1.urn.huawei.controller.iapi.device.shell.group.rev190218.QueryLeafMembersOfGroupOutput;
import org.opendaylight.yangtools.yang.common.RpcResult;
import org.opendaylight.yangtools.yang.common.RpcResultBuilder;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class HuaweiAcIapiDeviceShellGroupServiceImpl implements HuaweiAcIapiDeviceShellGroupService {
    private static final Logger LOGGER = LoggerFactory.getLogger(HuaweiAcIapiDeviceShellGroupServiceImpl.class);

    @Override
    public Future<RpcResult<QueryLeafMembersOfGroupOutput>> queryLeafMembersOfGroup(QueryLeafMembersOfGroupInput input
    ) {
        // The input is logged before the try. The call uses the driver's one-argument overload
        // because no tenant ID is read on this interface.
        LOGGER.warn("queryLeafMembersOfGroup begin input:{}!", input);
        try {
            return QueryLeafMembersOfGroupDriver.INSTANCE.queryLeafMembersOfGroup(input);
        } catch (Exception ex) {
            LOGGER.warn("queryLeafMembersOfGroup Exception!", ex);
            BaseException e = DeviceShellExceptionUtil.conversionToBaseException(ex);
            return Futures.immediateFuture(RestfulInfoCodeUtil.exceptionConvertToRpcError(e));
        }
    }

    @Override
    public Future<RpcResult<Void>> deleteDevicesByNeid(DeleteDevicesByNeidInput input) {
        LOGGER.info("deleteDevicesByNeid begin input:{}.", input);
        try {
            DeleteDevicesByNeidDriver.INSTANCE.deleteDevicesByNeid(input);
            LOGGER.info("deleteDevicesByNeid end.");
            return Futures.immediateFuture(RpcResultBuilder.<Void>success().build());
        } catch (BaseException e) {
            LOGGER.error("deleteDevicesByNeid BaseException!", e);
            // Even a BaseException is passed through conversionToBaseException before it becomes
            // an RPC error.
            BaseException ex = DeviceShellExceptionUtil.conversionToBaseException(e);
            return Futures.immediateFuture(RestfulInfoCodeUtil.exceptionConvertToRpcError(ex));
        } catch (Exception e) {
            LOGGER.error("deleteDevicesByNeid Exception!", e);
            // Every non-BaseException failure becomes the same fixed internal-error info code. The
            // original exception and its message appear only in the error log above, not in the
            // RPC result.
            BaseException ex = new DeviceShellException("publicinfocode.internal.err.0x00c80018");
            return Futures.immediateFuture(RestfulInfoCodeUtil.exceptionConvertToRpcError(ex));
        }
    }
}
