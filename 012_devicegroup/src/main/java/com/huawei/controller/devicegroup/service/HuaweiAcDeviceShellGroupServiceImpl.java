/*
 * Exposes the device-group RPCs (create, update members, delete, and four queries) by turning each
 * request into a call on a shared driver singleton that is scoped by the caller's tenant ID. Each
 * method reads the tenant from TenantUtils first, logs the input, then delegates. The three write
 * operations also record an operation-log entry through DeviceGroupOperLogManager, whether they
 * succeed or fail. The query methods return the driver's future directly and write no log entry.
 * Exceptions are never rethrown: each one becomes a BaseException and then an RPC error wrapped in
 * an already-completed future, so callers always receive a result object.
 */
package com.huawei.controller.devicegroup.service;

import com.google.common.util.concurrent.Futures;
import com.huawei.controller.devicegroup.exception.DeviceShellExceptionUtil;
import com.huawei.controller.devicegroup.service.driver.CreateDeviceGroupDriver;
import com.huawei.controller.devicegroup.service.driver.DeleteDeviceGroupDriver;
import com.huawei.controller.devicegroup.service.driver.QueryDeviceGroupStatisticsDriver;
import com.huawei.controller.devicegroup.service.driver.QueryDevicesOfGroupDriver;
import com.huawei.controller.devicegroup.service.driver.QueryGroupsOfGroupDriver;
import com.huawei.controller.devicegroup.service.driver.QueryLeafMembersOfGroupDriver;
import com.huawei.controller.devicegroup.service.driver.UpdateDeviceGroupDriver;
import com.huawei.controller.devicegroup.util.TenantUtils;
import com.huawei.controller.devicegroup.util.log.DeviceGroupOperLogManager;
import com.huawei.controller.devicegroup.validator.DeleteDeviceGroupValidator;
import com.huawei.ncecommon.exceptionconvert.exception.BaseException;
import com.huawei.ncecommon.exceptionconvert.model.infocode.RestfulInfoCodeUtil;

import java.util.concurrent.Future;

import org.opendaylight.yang.gen.v1.urn.huawei.controller.device.shell.group.rev190218.CreateDeviceGroupInput;
import org.opendaylight.yang.gen.v1.urn.huawei.controller.device.shell.group.rev190218.DeleteDeviceGroupInput;
import org.opendaylight.yang.gen.v1.urn.huawei.controller.device.shell.group.rev190218.HuaweiAcDeviceShellGroupService;
import org.opendaylight.yang.gen.v1.urn.huawei.controller.device.shell.group.rev190218.QueryDeviceGroupStatisticsInput;
import org.opendaylight.yang.gen.v1.urn.huawei.controller.device.shell.group.rev190218.QueryDeviceGroupStatisticsOutput;
import org.opendaylight.yang.gen.v1.urn.huawei.controller.device.shell.group.rev190218.QueryDevicesOfGroupInput;
import org.opendaylight.yang.gen.v1.urn.huawei.controller.device.shell.group.rev190218.QueryDevicesOfGroupOutput;
import org.opendaylight.yang.gen.v1.urn.huawei.controller.device.shell.group.rev190218.QueryGroupsOfGroupInput;
import org.opendaylight.yang.gen.v1.urn.huawei.controller.device.shell.group.rev190218.QueryGroupsOfGroupOutput;
import org.opendaylight.yang.gen.v1.urn.huawei.controller.device.shell.group.rev190218.QueryLeafMembersOfGroupInput;
import org.opendaylight.yang.gen.v1.urn.huawei.controller.device.shell.group.rev190218.QueryLeafMembersOfGroupOutput;
import org.opendaylight.yang.gen.v1.urn.huawei.controller.device.shell.group.rev190218.UpdateDeviceGroupMembersInput;
import org.opendaylight.yangtools.yang.common.RpcResult;
import org.opendaylight.yangtools.yang.common.RpcResultBuilder;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Holds no state of its own apart from the logger. Every method works through INSTANCE singletons,
 * so concurrent RPCs share whatever state those drivers and the operation-log manager keep.
 */
public class HuaweiAcDeviceShellGroupServiceImpl implements HuaweiAcDeviceShellGroupService {
    private static final Logger LOGGER = LoggerFactory.getLogger(HuaweiAcDeviceShellGroupServiceImpl.class);

    @Override
    public Future<RpcResult<Void>> createDeviceGroup(CreateDeviceGroupInput input) {

        // Declared outside the try so both catch blocks can pass it to the operation log. If
        // getTenantId itself throws, the failure entry is written with a null tenant.
        String tenantId = null;
        try {
            tenantId = TenantUtils.getTenantId();
            LOGGER.info("createDeviceGroup begin input:{}, tenantId={}.", input, tenantId);
            CreateDeviceGroupDriver.INSTANCE.createDeviceGroup(input, tenantId);
            // Runs only after the driver returns normally, and the null exception argument marks
            // the entry as a success. If the driver throws, this line is skipped and a catch block
            // writes the failure entry instead.
            DeviceGroupOperLogManager.INSTANCE.createGroupOperlog(input, null, tenantId);
            return Futures.immediateFuture(RpcResultBuilder.<Void>success().build());
        } catch (BaseException e) {
            LOGGER.warn("createDeviceGroup baseException.", e);
            // A BaseException is logged and converted as it is. The failure still goes back as a
            // completed future carrying an RPC error rather than as a thrown exception.
            DeviceGroupOperLogManager.INSTANCE.createGroupOperlog(input, e, tenantId);
            return Futures.immediateFuture(RestfulInfoCodeUtil.exceptionConvertToRpcError(e));
        } catch (Exception e) {
            LOGGER.warn("createDeviceGroup Exception.", e);
            // Any other exception is first converted to a BaseException, so the operation log and
            // the RPC error converter both receive the same typed exception.
            BaseException ex = DeviceShellExceptionUtil.conversionToBaseException(e);
            DeviceGroupOperLogManager.INSTANCE.createGroupOperlog(input, ex, tenantId);
            return Futures.immediateFuture(RestfulInfoCodeUtil.exceptionConvertToRpcError(ex));
        }
    }

    @Override
    public Future<RpcResult<Void>> updateDeviceGroupMembers(UpdateDeviceGroupMembersInput input) {

        // Follows the same tenant, driver, operation-log and conversion sequence as
        // createDeviceGroup, but uses the update driver and the update log entry.
        String tenantId = null;
        try {
            tenantId = TenantUtils.getTenantId();
            LOGGER.info("updateDeviceGroupMembers begin input:{}, tenantId={}", input, tenantId);
            UpdateDeviceGroupDriver.INSTANCE.updateDeviceGroup(input, tenantId);
            DeviceGroupOperLogManager.INSTANCE.updateGroupOperlog(input, null, tenantId);
            return Futures.immediateFuture(RpcResultBuilder.<Void>success().build());
        } catch (BaseException e) {
            LOGGER.warn("updateDeviceGroupMembers baseException.", e);
            DeviceGroupOperLogManager.INSTANCE.updateGroupOperlog(input, e, tenantId);
            return Futures.immediateFuture(RestfulInfoCodeUtil.exceptionConvertToRpcError(e));
        } catch (Exception e) {
            LOGGER.warn("updateDeviceGroupMembers Exception.", e);
            BaseException ex = DeviceShellExceptionUtil.conversionToBaseException(e);
            DeviceGroupOperLogManager.INSTANCE.updateGroupOperlog(input, ex, tenantId);
            return Futures.immediateFuture(RestfulInfoCodeUtil.exceptionConvertToRpcError(ex));
        }
    }

    @Override
    public Future<RpcResult<Void>> deleteDeviceGroup(DeleteDeviceGroupInput input) {

        String tenantId = null;
        try {
            tenantId = TenantUtils.getTenantId();
            LOGGER.warn("deleteDeviceGroup begin input:{},tenantId={}", input, tenantId);
            // Validation runs before the driver. If check throws, the driver is never called and
            // the catch blocks record a failed delete in the operation log.
            DeleteDeviceGroupValidator validator = new DeleteDeviceGroupValidator(input);
            validator.check();
            DeleteDeviceGroupDriver.INSTANCE.deleteDeviceGroup(input, tenantId);
            DeviceGroupOperLogManager.INSTANCE.deleteGroupOperlog(input, null, tenantId);
            return Futures.immediateFuture(RpcResultBuilder.<Void>success().build());
        } catch (BaseException e) {
            LOGGER.warn("deleteDeviceGroup baseException.", e);
            DeviceGroupOperLogManager.INSTANCE.deleteGroupOperlog(input, e, tenantId);
            return Futures.immediateFuture(RestfulInfoCodeUtil.exceptionConvertToRpcError(e));
        } catch (Exception e) {
            LOGGER.warn("deleteDeviceGroup Exception.", e);
            BaseException ex = DeviceShellExceptionUtil.conversionToBaseException(e);
            DeviceGroupOperLogManager.INSTANCE.deleteGroupOperlog(input, ex, tenantId);
            return Futures.immediateFuture(RestfulInfoCodeUtil.exceptionConvertToRpcError(ex));
        }
    }

    @Override
    public Future<RpcResult<QueryDeviceGroupStatisticsOutput>> queryDeviceGroupStatistics(
        QueryDeviceGroupStatisticsInput input) {
        try {
            // The query methods read the tenant inside the try because no catch block needs it. No
            // operation-log entry is written on either path.
            String tenantId = TenantUtils.getTenantId();
            LOGGER.warn("queryDeviceGroupStatistics begin input:{},tenantId={}", input, tenantId);
            // The driver's future is returned unchanged. Only exceptions thrown while the driver
            // call is made are converted here, so a future that later completes with a failure
            // reaches the caller without passing through these catches.
            return QueryDeviceGroupStatisticsDriver.INSTANCE.queryDeviceGroupStatistics(input, tenantId);
        } catch (BaseException e) {
            LOGGER.warn("queryDeviceGroupStatistics baseException.", e);
            return Futures.immediateFuture(RestfulInfoCodeUtil.exceptionConvertToRpcError(e));
        } catch (Exception e) {
            LOGGER.warn("queryDeviceGroupStatistics Exception.", e);
            BaseException ex = DeviceShellExceptionUtil.conversionToBaseException(e);
            return Futures.immediateFuture(RestfulInfoCodeUtil.exceptionConvertToRpcError(ex));
        }
    }

    @Override
    public Future<RpcResult<QueryDevicesOfGroupOutput>> queryDevicesOfGroup(QueryDevicesOfGroupInput input) {

        try {
            String tenantId = TenantUtils.getTenantId();
            LOGGER.warn("queryDevicesOfGroup begin input:{},tenantId={}", input, tenantId);
            // Same delegation as queryDeviceGroupStatistics: the driver's future is passed
            // through, and only exceptions thrown synchronously are converted.
            return QueryDevicesOfGroupDriver.INSTANCE.queryDevicesOfGroup(input, tenantId);
        } catch (BaseException e) {
            LOGGER.warn("queryDevicesOfGroup baseException.", e);
            return Futures.immediateFuture(RestfulInfoCodeUtil.exceptionConvertToRpcError(e));
        } catch (Exception e) {
            LOGGER.warn("queryDevicesOfGroup Exception.", e);
            BaseException ex = DeviceShellExceptionUtil.conversionToBaseException(e);
            return Futures.immediateFuture(RestfulInfoCodeUtil.exceptionConvertToRpcError(ex));
        }
    }

    @Override
    public Future<RpcResult<QueryGroupsOfGroupOutput>> queryGroupsOfGroup(QueryGroupsOfGroupInput input) {

        try {
            String tenantId = TenantUtils.getTenantId();
            LOGGER.warn("queryGroupsOfGroup begin input={},tenantId={}", input, tenantId);
            // The driver's future is returned as is, with synchronous exceptions handled by the
            // two catches below.
            return QueryGroupsOfGroupDriver.INSTANCE.queryGroupsOfGroup(input, tenantId);
        } catch (BaseException e) {
            LOGGER.warn("queryGroupsOfGroup baseException.", e);
            return Futures.immediateFuture(RestfulInfoCodeUtil.exceptionConvertToRpcError(e));
        } catch (Exception e) {
            LOGGER.warn("queryGroupsOfGroup Exception.", e);
            BaseException ex = DeviceShellExceptionUtil.conversionToBaseException(e);
            return Futures.immediateFuture(RestfulInfoCodeUtil.exceptionConvertToRpcError(ex));
        }
    }

    @Override
    public Future<RpcResult<QueryLeafMembersOfGroupOutput>> queryLeafMembersOfGroup(QueryLeafMembersOfGroupInput input) {

        try {
            String tenantId = TenantUtils.getTenantId();
            LOGGER.warn("queryLeafMembersOfGroup begin input:{}, tenantId={}", input, tenantId);
            return QueryLeafMembersOfGroupDriver.INSTANCE.queryLeafMembersOfGroup(input, tenantId);
        } catch (Exception e) {
            LOGGER.warn("queryLeafMembersOfGroup Exception.", e);
            BaseException ex = DeviceShellExceptionUtil.conversionToBaseException(e);
            return Futures.immediateFuture(RestfulInfoCodeUtil.exceptionConvertToRpcError(ex));
        }
    }
}
