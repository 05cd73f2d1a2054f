/*
 * Serves device groups through REST handlers: create, delete, list all, read one, add members, and
 * remove a single device or child group from a group. Each handler reads the tenant id from
 * TenantUtils and turns the northbound DeviceGroup body or the path parameters into an RPC input
 * object. That input goes to a singleton driver, and create, delete and member updates also write
 * an operation log entry on success and on failure. Reads block on the futures that the query
 * drivers return, then copy the results back into northbound types. Existence checks reuse the
 * listing and per-group queries, so a delete or read runs one or more queries before acting.
 * Failures leave as RestconfException with an error code, a path template and a String array of
 * names.
 */
package com.huawei.controller.devicegroup.northbound;

import com.huawei.controller.devicegroup.exception.DeviceShellException;
import com.huawei.controller.devicegroup.service.driver.CreateDeviceGroupDriver;
import com.huawei.controller.devicegroup.service.driver.DeleteDeviceGroupDriver;
import com.huawei.controller.devicegroup.service.driver.QueryDeviceGroupStatisticsDriver;
import com.huawei.controller.devicegroup.service.driver.QueryDevicesOfGroupDriver;
import com.huawei.controller.devicegroup.service.driver.QueryGroupsOfGroupDriver;
import com.huawei.controller.devicegroup.service.driver.UpdateDeviceGroupDriver;
import com.huawei.controller.devicegroup.util.TenantUtils;
import com.huawei.controller.devicegroup.util.log.DeviceGroupOperLogManager;
import com.huawei.controller.devicegroup.validator.DeleteDeviceGroupValidator;
import com.huawei.enterprise.controller.configmanager.api.Context;
import com.huawei.enterprise.controller.configmanager.api.HttpDelete;
import com.huawei.enterprise.controller.configmanager.api.HttpGet;
import com.huawei.enterprise.controller.configmanager.api.HttpPost;
import com.huawei.enterprise.controller.configmanager.api.HttpPut;
import com.huawei.enterprise.controller.configmanager.api.Identifier;
import com.huawei.enterprise.controller.configmanager.api.RestconfContext;
import com.huawei.ncecommon.exceptionconvert.exception.BaseException;
import com.huawei.ncecommon.exceptionconvert.exception.restconf.RestconfException;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.opendaylight.yang.gen.v1.urn.huawei.controller.device.shell.group.rev190218.CreateDeviceGroupInput;
import org.opendaylight.yang.gen.v1.urn.huawei.controller.device.shell.group.rev190218.CreateDeviceGroupInputBuilder;
import org.opendaylight.yang.gen.v1.urn.huawei.controller.device.shell.group.rev190218.DeleteDeviceGroupInput;
import org.opendaylight.yang.gen.v1.urn.huawei.controller.device.shell.group.rev190218.DeleteDeviceGroupInputBuilder;
import org.opendaylight.yang.gen.v1.urn.huawei.controller.device.shell.group.rev190218.QueryDeviceGroupStatisticsInput;
import org.opendaylight.yang.gen.v1.urn.huawei.controller.device.shell.group.rev190218.QueryDeviceGroupStatisticsInputBuilder;
import org.opendaylight.yang.gen.v1.urn.huawei.controller.device.shell.group.rev190218.QueryDeviceGroupStatisticsOutput;
import org.opendaylight.yang.gen.v1.urn.huawei.controller.device.shell.group.rev190218.QueryDevicesOfGroupInput;
import org.opendaylight.yang.gen.v1.urn.huawei.controller.device.shell.group.rev190218.QueryDevicesOfGroupInputBuilder;
import org.opendaylight.yang.gen.v1.urn.huawei.controller.device.shell.group.rev190218.QueryDevicesOfGroupOutput;
import org.opendaylight.yang.gen.v1.urn.huawei.controller.device.shell.group.rev190218.QueryGroupsOfGroupInputBuilder;
import org.opendaylight.yang.gen.v1.urn.huawei.controller.device.shell.group.rev190218.QueryGroupsOfGroupOutput;
import org.opendaylight.yang.gen.v1.urn.huawei.controller.device.shell.group.rev190218.SortMode;
import org.opendaylight.yang.gen.v1.urn.huawei.controller.device.shell.group.rev190218.SortName;
import org.opendaylight.yang.gen.v1.urn.huawei.controller.device.shell.group.rev190218.UpdateDeviceGroupMembersInput;
import org.opendaylight.yang.gen.v1.urn.huawei.controller.device.shell.group.rev190218.UpdateDeviceGroupMembersInputBuilder;
import org.opendaylight.yang.gen.v1.urn.huawei.controller.device.shell.group.rev190218.delete.device.group.input.DeviceGroupNames;
import org.opendaylight.yang.gen.v1.urn.huawei.controller.device.shell.group.rev190218.delete.device.group.input.DeviceGroupNamesBuilder;
import org.opendaylight.yang.gen.v1.urn.huawei.controller.device.shell.group.rev190218.query.device.group.statistics.output.DevicesStatics;
import org.opendaylight.yang.gen.v1.urn.huawei.controller.device.shell.group.rev190218.query.devices.of.group.output.DevicesResult;
import org.opendaylight.yang.gen.v1.urn.huawei.controller.device.shell.group.rev190218.query.groups.of.group.output.DeviceGroupsResult;
import org.opendaylight.yang.gen.v1.urn.huawei.controller.device.shell.group.rev190218.update.device.group.members.input.AddDeviceGroupNames;
import org.opendaylight.yang.gen.v1.urn.huawei.controller.device.shell.group.rev190218.update.device.group.members.input.AddDeviceGroupNamesBuilder;
import org.opendaylight.yang.gen.v1.urn.huawei.controller.device.shell.group.rev190218.update.device.group.members.input.AddDeviceIds;
import org.opendaylight.yang.gen.v1.urn.huawei.controller.device.shell.group.rev190218.update.device.group.members.input.AddDeviceIdsBuilder;
import org.opendaylight.yang.gen.v1.urn.huawei.controller.device.shell.group.rev190218.update.device.group.members.input.DeleteDeviceGroupNames;
import org.opendaylight.yang.gen.v1.urn.huawei.controller.device.shell.group.rev190218.update.device.group.members.input.DeleteDeviceGroupNamesBuilder;
import org.opendaylight.yang.gen.v1.urn.huawei.controller.device.shell.group.rev190218.update.device.group.members.input.DeleteDeviceIds;
import org.opendaylight.yang.gen.v1.urn.huawei.controller.device.shell.group.rev190218.update.device.group.members.input.DeleteDeviceIdsBuilder;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.device.shell.group.northbound.rev190513.device.shell.group.DeviceGroup;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.device.shell.group.northbound.rev190513.device.shell.group.DeviceGroupBuilder;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.device.shell.group.northbound.rev190513.device.shell.group.device.group.DeviceChildGroupNames;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.device.shell.group.northbound.rev190513.device.shell.group.device.group.DeviceChildGroupNamesBuilder;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.device.shell.group.northbound.rev190513.device.shell.group.device.group.DeviceIds;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.device.shell.group.northbound.rev190513.device.shell.group.device.group.DeviceIdsBuilder;
import org.opendaylight.yang.gen.v1.urn.ietf.params.xml.ns.yang.ietf.yang.types.rev130715.Uuid;
import org.opendaylight.yangtools.yang.common.RpcError;
import org.opendaylight.yangtools.yang.common.RpcResult;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Identifier("/device-shell-group-northbound:device-shell-group")
public class DeviceShellGroupNorthbound {
    private static final Logger LOGGER = LoggerFactory.getLogger(DeviceShellGroupNorthbound.class);
    /**
     * Path templates passed to RestconfException as the error location, each paired with a String
     * array holding the group name, device id or child group name taken from the request path.
     */
    private static final String DELETECHILDDEVICEGROUP_ERROR_LOG = "/device-group/{}/device-child-group-names/{}";
    private static final String DELETEDEVICE_ERROR_LOG = "/device-group/{}/device-ids/{}";
    private static final String DEVICE_GROUP_ERROR_LOG = "/device-group";
    private static final String DEVICE_GROUP_PARAM_ERROR_LOG = "/device-group/{}";

    private static final String DEVICE_GROUP_NAME = "device-group-name";

    /**
     * create the DeviceShellGroupNorthbound group
     *
     * @param deviceGroup the deviceGroup input
     * @throws BaseException throw
     */
    @HttpPost
    public void createDeviceGroup(DeviceGroup deviceGroup) throws BaseException {
        // The tenant id is read first so the same value reaches the driver and every oper log
        // call, including those on the failure branches.
        String tenantId = TenantUtils.getTenantId();
        LOGGER.info("northbound createDeviceGroup start deviceGroup input={},tenantId={}.", deviceGroup, tenantId);
        // Conversion runs outside the try block, so an exception raised while building the input
        // is not caught below and leaves no oper log entry.
        CreateDeviceGroupInput input = getCreateDeviceGroupInput(deviceGroup);
        try {
            // The oper log is written only after the driver returns, so a create that throws is
            // logged only by the catch branches.
            CreateDeviceGroupDriver.INSTANCE.createDeviceGroup(input, tenantId);
            DeviceGroupOperLogManager.INSTANCE.createGroupOperlog(input, null, tenantId);
            LOGGER.info("northbound createDeviceGroup success");
        } catch (BaseException e) {
            LOGGER.error("northbound createDeviceGroup BaseException.", e);
            // The BaseException itself goes to the oper log, so the failure is recorded with its
            // cause.
            DeviceGroupOperLogManager.INSTANCE.createGroupOperlog(input, e, tenantId);
            // Keeps the driver's error code and parameters for the client; the location is "/"
            // because this handler has no group segment in its path.
            throw new RestconfException(e.getErrorCode(), RpcError.ErrorType.APPLICATION, "/",
                e.getParams());
        } catch (Exception e) {
            LOGGER.error("northbound createDeviceGroup Exception.", e);
            // Non-BaseException failures are logged with a null exception and answered with the
            // generic error code, carrying the requested group name as the only parameter.
            DeviceGroupOperLogManager.INSTANCE.createGroupOperlog(input, null, tenantId);
            throw new RestconfException(
                "rpc.not.other.exception.0x00900004", RpcError.ErrorType.APPLICATION,
                "/", new String[] {deviceGroup.getDeviceGroupName()});
        }
    }

    /**
     * delete the DeviceShellGroupNorthbound group
     *
     * @param context the context
     * @throws RestconfException throw
     */
    @Identifier("/device-group/{device-group-name}")
    @HttpDelete
    public void deleteDeviceGroup(@Context RestconfContext context) throws RestconfException {
        String tenantId = TenantUtils.getTenantId();
        // Group name from the URL; the group must already exist, as the check below enforces.
        String deviceGroupNameParam = context.getPathParam(DEVICE_GROUP_NAME, String.class);
        LOGGER.info("northbound deleteDeviceGroup start deleteId input={}, tenantId={}", deviceGroupNameParam,
            tenantId);

        // The check runs before the try block, so a missing group is answered with the not-found
        // code and, unlike in deleteDevice, is not written to the oper log. It lists every group
        // of the tenant through queryAllDeviceGroup, so a listing failure surfaces with that
        // method's error instead.
        if(!checkDeviceGroupIsExist(deviceGroupNameParam)){
            throw new RestconfException("publicinfocode.data.not.exist.0x00c80014",
                RpcError.ErrorType.APPLICATION, DEVICE_GROUP_PARAM_ERROR_LOG, new String[] {
                deviceGroupNameParam});
        }

        //delete
        List<DeviceGroupNames> rpcDeviceGroupNamesList = new ArrayList<>();
        // The delete RPC input takes a list, but this endpoint always sends exactly one name, the
        // one from the path.
        rpcDeviceGroupNamesList.add(new DeviceGroupNamesBuilder().setDeviceGroupName(
            deviceGroupNameParam).build());
        DeleteDeviceGroupInputBuilder deleteDeviceGroupInputBuilder = new DeleteDeviceGroupInputBuilder();
        DeleteDeviceGroupInput input = deleteDeviceGroupInputBuilder.setDeviceGroupNames(
            rpcDeviceGroupNamesList).build();
        try {
            // The validator gets a second build of the same builder, so it sees the same one-name
            // list as input; it runs before the driver, and any exception it throws is caught
            // below and oper-logged like a driver failure.
            DeleteDeviceGroupValidator validator = new DeleteDeviceGroupValidator(
                deleteDeviceGroupInputBuilder.build());
            validator.check();
            DeleteDeviceGroupDriver.INSTANCE.deleteDeviceGroup(input, tenantId);
            DeviceGroupOperLogManager.INSTANCE.deleteGroupOperlog(input, null, tenantId);
            LOGGER.info("northbound deleteDeviceGroup success");
        } catch (BaseException e) {
            LOGGER.error("northbound deleteDeviceGroup BaseException.", e);
            DeviceGroupOperLogManager.INSTANCE.deleteGroupOperlog(input, e, tenantId);
            // Keeps the driver's error code but replaces its parameters with the path's group
            // name, unlike createDeviceGroup, which passes e.getParams() through.
            throw new RestconfException(e.getErrorCode(), RpcError.ErrorType.APPLICATION, DEVICE_GROUP_PARAM_ERROR_LOG,
                new String[] {deviceGroupNameParam});
        } catch (Exception e) {
            LOGGER.error("northbound deleteDeviceGroup Exception.", e);
            DeviceGroupOperLogManager.INSTANCE.deleteGroupOperlog(input, null, tenantId);
            throw new RestconfException(
                "rpc.not.other.exception.0x00900004", RpcError.ErrorType.APPLICATION,
                DEVICE_GROUP_PARAM_ERROR_LOG, new String[] {deviceGroupNameParam});
        }
    }

    /**
     * query all DeviceShellGroupNorthbound
     *
     * @return List of deviceGroup
     * @throws RestconfException throw
     */
    @Identifier("/device-group")
    @HttpGet
    public List<DeviceGroup> queryAllDeviceGroup() throws RestconfException {
        // Also used by checkDeviceGroupIsExist, so every existence check in this class costs one
        // full listing for the tenant.
        String tenantId = TenantUtils.getTenantId();
        LOGGER.info("northbound queryAllDeviceGroup start, tenantId={}", tenantId);

        List<DeviceGroup> result = new ArrayList<>();
        // The statistics query is reused to list groups: page index 0, page size 0, ascending by
        // group name; only the group names are read from its answer.
        QueryDeviceGroupStatisticsInputBuilder queryDeviceGroupStatisticsInputBuilder =
            new QueryDeviceGroupStatisticsInputBuilder();
        queryDeviceGroupStatisticsInputBuilder.setPageIndex(0)
            .setPageSize(0)
            .setSortMode(SortMode.ASC)
            .setSortField(SortName.GROUPNAME);
        QueryDeviceGroupStatisticsInput input = queryDeviceGroupStatisticsInputBuilder.build();
        try {
            Future<RpcResult<QueryDeviceGroupStatisticsOutput>> rpcResultFuture =
                QueryDeviceGroupStatisticsDriver.INSTANCE.queryDeviceGroupStatistics(input, tenantId);
            // get() blocks until the driver's future completes; ExecutionException and
            // InterruptedException from it fall into the generic Exception branch below.
            List<DevicesStatics> devicesStatics =
                rpcResultFuture.get().getResult().getDevicesStatics();
            // Only the name is copied, so listed groups carry no device ids or child groups; for
            // example statistics rows g1 and g2 give two DeviceGroup objects holding just those
            // names. Members come from queryDeviceGroup.
            for (DevicesStatics devicesStatic : devicesStatics) {
                // 给内部模型赋值
                DeviceGroupBuilder deviceGroupBuilder = new DeviceGroupBuilder();
                deviceGroupBuilder.setDeviceGroupName(devicesStatic.getDeviceGroupName());
                result.add(deviceGroupBuilder.build());
            }
        } catch (RuntimeException e) {
            // RuntimeException and any other Exception map to the same generic error with an empty
            // parameter array and the /device-group location.
            LOGGER.error("northbound queryAllDeviceGroup RuntimeException.", e);
            throw new RestconfException(
                "rpc.not.other.exception.0x00900004",
                RpcError.ErrorType.APPLICATION, DEVICE_GROUP_ERROR_LOG, new String[] {});
        } catch (Exception e) {
            LOGGER.error("northbound queryAllDeviceGroup Exception.", e);
            throw new RestconfException(
                "rpc.not.other.exception.0x00900004",
                RpcError.ErrorType.APPLICATION, DEVICE_GROUP_ERROR_LOG, new String[] {});
        }
        LOGGER.info("northbound queryAllDeviceGroup success result:{}", result);
        return result;
    }

    /**
     * query device group by name
     *
     * @param context context
     * @return device group
     * @throws RestconfException throw
     */
    @Identifier("/device-group/{device-group-name}")
    @HttpGet
    public DeviceGroup queryDeviceGroup(@Context RestconfContext context)
        throws RestconfException {
        // The tenant id is passed to both member queries below; the existence check reads it again
        // inside queryAllDeviceGroup.
        String tenantId = TenantUtils.getTenantId();
        String deviceGroupNameParam = context.getPathParam(DEVICE_GROUP_NAME, String.class);
        LOGGER.info("queryDeviceGroup:{}, tenantId={}", deviceGroupNameParam, tenantId);

        // A full listing is fetched just to confirm the name; a missing group is answered with the
        // not-found code before any member query runs.
        if(!checkDeviceGroupIsExist(deviceGroupNameParam)){
            throw new RestconfException("publicinfocode.data.not.exist.0x00c80014",
                RpcError.ErrorType.APPLICATION, DEVICE_GROUP_PARAM_ERROR_LOG, new String[] {
                deviceGroupNameParam});
        }

        DeviceGroupBuilder deviceGroupBuilder = new DeviceGroupBuilder();
        DeviceGroup result = null;
        try {
            // 给内部模型赋值
            deviceGroupBuilder.setDeviceGroupName(deviceGroupNameParam)
                .setDeviceChildGroupNames(queryGroupsOfGroupHelp(deviceGroupNameParam, tenantId))
                .setDeviceIds(queryDevicesOfGroupHelp(deviceGroupNameParam, tenantId));

            result = deviceGroupBuilder.build();
        } catch (RuntimeException e) {
            // Both branches answer with the same generic error and the requested name; neither
            // logs the caught exception.
            LOGGER.error("northbound queryDeviceGroupByName RuntimeException");
            throw new RestconfException(
                "rpc.not.other.exception.0x00900004",
                RpcError.ErrorType.APPLICATION, DEVICE_GROUP_PARAM_ERROR_LOG,
                new String[] {deviceGroupNameParam});
        } catch (Exception e) {
            LOGGER.error("northbound queryDeviceGroupByName Exception");
            throw new RestconfException(
                "rpc.not.other.exception.0x00900004",
                RpcError.ErrorType.APPLICATION, DEVICE_GROUP_PARAM_ERROR_LOG,
                new String[] {deviceGroupNameParam});
        }
        LOGGER.info("northbound queryDeviceGroupByName success result:{}", result);
        return result;
    }

    /**
     * add device to the device group
     *
     * @param context     context
     * @param deviceGroup the deviceGroup input
     * @throws BaseException throw
     */
    @Identifier("/device-group/{device-group-name}")
    @HttpPut
    public void addDevice(@Context RestconfContext context, DeviceGroup deviceGroup)
        throws BaseException {
        String tenantId = TenantUtils.getTenantId();
        // The group being changed is taken from the URL path; the name inside the body is never
        // read by this handler.
        String deviceGroupNameParam = context.getPathParam(DEVICE_GROUP_NAME, String.class);
        LOGGER.info("northbound addDevice deviceGroup={}, tenantId={}", deviceGroup, tenantId);

        // input can not be both empty
        if (deviceGroup == null || (CollectionUtils.isEmpty(deviceGroup.getDeviceIds())
            && CollectionUtils.isEmpty(deviceGroup.getDeviceChildGroupNames()))) {
            LOGGER.error("input is invalid.");
            throw new RestconfException("publicinfocode.para.invalid.0x00c8000c",
                RpcError.ErrorType.APPLICATION, DEVICE_GROUP_PARAM_ERROR_LOG, new String[] {
                deviceGroupNameParam});
        }

        // One update input carries both add lists; no delete lists are set, so this PUT only sends
        // additions. For a body with device id u1 and child group c1, the input holds the path's
        // group name, addDeviceIds [u1] and addDeviceGroupNames [c1].
        UpdateDeviceGroupMembersInputBuilder updateInputBuilder =
            new UpdateDeviceGroupMembersInputBuilder();

        // add device to group
        if (CollectionUtils.isNotEmpty(deviceGroup.getDeviceIds())) {
            List<AddDeviceIds> addDeviceIdsList = new ArrayList<>();
            for (DeviceIds deviceIds : deviceGroup.getDeviceIds()) {
                // Unwraps the Uuid to its string value; an entry whose device id is null throws
                // NullPointerException here, before the try block, so no oper log entry is
                // written.
                String createDeviceId = deviceIds.getDeviceId().getValue();

                AddDeviceIds addDeviceIds =
                    new AddDeviceIdsBuilder().setAddDeviceId(createDeviceId).build();
                addDeviceIdsList.add(addDeviceIds);
            }
            updateInputBuilder.setAddDeviceIds(addDeviceIdsList);
        }

        // add group to group
        if (CollectionUtils.isNotEmpty(deviceGroup.getDeviceChildGroupNames())) {
            List<AddDeviceGroupNames> addDeviceGroupNamesList = new ArrayList<>();
            for (DeviceChildGroupNames gpName : deviceGroup.getDeviceChildGroupNames()) {
                // The child group name is passed as given, including null.
                String createDeviceChildGroupName = gpName.getDeviceChildGroupName();

                AddDeviceGroupNames addDeviceGroupNames =
                    new AddDeviceGroupNamesBuilder().setAddMemberGroupName(
                        createDeviceChildGroupName).build();
                addDeviceGroupNamesList.add(addDeviceGroupNames);
            }
            updateInputBuilder.setAddDeviceGroupNames(addDeviceGroupNamesList);
        }
        // Set after the member lists; the builder only gathers values until build(), so this order
        // has no effect on the result.
        updateInputBuilder.setDeviceGroupName(deviceGroupNameParam);

        UpdateDeviceGroupMembersInput input = updateInputBuilder.build();
        try {
            // No existence check runs in this handler; the group name goes to the update driver as
            // given.
            UpdateDeviceGroupDriver.INSTANCE.updateDeviceGroup(input, tenantId);
            DeviceGroupOperLogManager.INSTANCE.updateGroupOperlog(input, null, tenantId);
            LOGGER.info("northbound addDeviceId success");
        } catch (BaseException e) {
            LOGGER.error("northbound updateDeviceGroup-addDeviceId BaseException.", e);
            DeviceGroupOperLogManager.INSTANCE.updateGroupOperlog(input, e, tenantId);
            // Like createDeviceGroup, the driver's error code and parameters are kept, but the
            // location is the one-group template.
            throw new RestconfException(e.getErrorCode(), RpcError.ErrorType.APPLICATION,
                DEVICE_GROUP_PARAM_ERROR_LOG, e.getParams());
        } catch (Exception e) {
            LOGGER.error("northbound updateDeviceGroup-addDeviceId Exception.", e);
            DeviceGroupOperLogManager.INSTANCE.updateGroupOperlog(input, null, tenantId);
            throw new RestconfException(
                "rpc.not.other.exception.0x00900004",
                RpcError.ErrorType.APPLICATION, DEVICE_GROUP_PARAM_ERROR_LOG,
                new String[] {deviceGroupNameParam});
        }
    }

    /**
     * Removes one device from one group. The update input is built before the checks so that every
     * failure branch can pass it to the oper log.
     */
    @Identifier("/device-group/{device-group-name}/device-ids/{device-id}")
    @HttpDelete
    public void deleteDevice(@Context RestconfContext context) throws RestconfException {
        String tenantId = TenantUtils.getTenantId();
        String deviceGroupNameParam = context.getPathParam(DEVICE_GROUP_NAME, String.class);
        String deviceIdParam = context.getPathParam("device-id", String.class);
        LOGGER.info("northbound deleteDevice {} --- {}, tenantId={}", deviceGroupNameParam,
            deviceIdParam, tenantId);

        // 拼装入参input（即调用组服务需要的updateGroup内部模型）
        List<DeleteDeviceIds> deleteDeviceIdsList = new ArrayList<>();
        // A single-element delete list; device ids are compared as plain strings, and no Uuid
        // wrapping happens on this path.
        DeleteDeviceIds deleteDeviceIds =
            new DeleteDeviceIdsBuilder().setDeleteDeviceId(deviceIdParam).build();
        deleteDeviceIdsList.add(deleteDeviceIds);

        UpdateDeviceGroupMembersInputBuilder updateDeviceGroupMembersInputBuilder =
            new UpdateDeviceGroupMembersInputBuilder();
        updateDeviceGroupMembersInputBuilder.setDeviceGroupName(deviceGroupNameParam)
            .setDeleteDeviceIds(deleteDeviceIdsList);
        UpdateDeviceGroupMembersInput input = updateDeviceGroupMembersInputBuilder.build();

        try {
            // group not exist
            if (!checkDeviceGroupIsExist(deviceGroupNameParam)) {
                throw new RestconfException("publicinfocode.data.not.exist.0x00c80014",
                    RpcError.ErrorType.APPLICATION, DELETEDEVICE_ERROR_LOG, new String[] {
                    deviceGroupNameParam});
            }

            // device not exit in this group
            if (!checkDeviceIsExistInDeviceGroup(deviceIdParam, deviceGroupNameParam, tenantId)) {
                throw new RestconfException("publicinfocode.data.not.exist.0x00c80014",
                    RpcError.ErrorType.APPLICATION, DELETEDEVICE_ERROR_LOG, new String[] {
                    deviceIdParam});
            }

            // Reached only when the group exists and holds the device, so the driver is called
            // once per request.
            UpdateDeviceGroupDriver.INSTANCE.updateDeviceGroup(input, tenantId);
            DeviceGroupOperLogManager.INSTANCE.updateGroupOperlog(input, null, tenantId);
            LOGGER.info("northbound deleteDeviceId success");
        } catch (RestconfException e) {
            LOGGER.error("northbound updateDeviceGroup-deleteDeviceId RestconfException.", e);
            DeviceGroupOperLogManager.INSTANCE.updateGroupOperlog(input, e, tenantId);
            throw e;
        } catch (Exception e) {
            // Any other failure, including a driver exception that is not a RestconfException, is
            // oper-logged without its cause and answered with the generic code plus both the group
            // name and the device id.
            LOGGER.error("northbound updateDeviceGroup-deleteDeviceId Exception.", e);
            DeviceGroupOperLogManager.INSTANCE.updateGroupOperlog(input, null, tenantId);
            throw new RestconfException(
                "rpc.not.other.exception.0x00900004", RpcError.ErrorType.APPLICATION,
                DELETEDEVICE_ERROR_LOG, new String[] {deviceGroupNameParam, deviceIdParam});
        }
    }

    /**
     * Removes one child group from a parent's members by sending a membership update, not a group
     * delete; the flow mirrors deleteDevice.
     */
    @Identifier("/device-group/{device-group-name}/device-child-group-names/{device-child-group-name}")
    @HttpDelete
    public void deleteChildDeviceGroup(@Context RestconfContext context)
        throws RestconfException {
        String tenantId = TenantUtils.getTenantId();
        String deviceGroupNameParam = context.getPathParam(DEVICE_GROUP_NAME, String.class);
        String deviceChildGroupNameParam =
            context.getPathParam("device-child-group-name", String.class);
        LOGGER.info("northbound deleteDeviceChildGroup {} --- {}, tenantId={}",
            deviceGroupNameParam, deviceChildGroupNameParam, tenantId);

        // 拼装入参input（即调用组服务需要的updateGroup内部模型）
        List<DeleteDeviceGroupNames> deleteDeviceGroupNamesList = new ArrayList<>();
        // A single-element list with the child name from the path; the parent name goes on the
        // builder below.
        DeleteDeviceGroupNames deleteDeviceGroupNames =
            new DeleteDeviceGroupNamesBuilder().setDeleteMemberGroupName(
                deviceChildGroupNameParam).build();
        deleteDeviceGroupNamesList.add(deleteDeviceGroupNames);

        UpdateDeviceGroupMembersInputBuilder updateDeviceGroupMembersInputBuilder =
            new UpdateDeviceGroupMembersInputBuilder();
        updateDeviceGroupMembersInputBuilder.setDeviceGroupName(deviceGroupNameParam)
            .setDeleteDeviceGroupNames(deleteDeviceGroupNamesList);
        UpdateDeviceGroupMembersInput input = updateDeviceGroupMembersInputBuilder.build();

        try {
            // device group not exist
            if (!checkDeviceGroupIsExist(deviceGroupNameParam)) {
                throw new RestconfException("publicinfocode.data.not.exist.0x00c80014",
                    RpcError.ErrorType.APPLICATION, DELETECHILDDEVICEGROUP_ERROR_LOG, new String[] {
                    deviceGroupNameParam});
            }

            // device child group not exit in this group
            if (!checkDeviceChildGroupIsExistInDeviceGroup(deviceChildGroupNameParam,
                deviceGroupNameParam, tenantId)) {
                throw new RestconfException("publicinfocode.data.not.exist.0x00c80014",
                    RpcError.ErrorType.APPLICATION, DELETECHILDDEVICEGROUP_ERROR_LOG, new String[]
                    {deviceChildGroupNameParam});
            }
            UpdateDeviceGroupDriver.INSTANCE.updateDeviceGroup(input, tenantId);
            DeviceGroupOperLogManager.INSTANCE.updateGroupOperlog(input, null, tenantId);
            LOGGER.info("northbound deleteDeviceChildGroup success");
        } catch (RestconfException e) {
            LOGGER.error("northbound updateDeviceGroup-deleteDeviceChildGroup BaseException.", e);
            DeviceGroupOperLogManager.INSTANCE.updateGroupOperlog(input, e, tenantId);
            throw e;
        } catch (Exception e) {
            // Other failures are recorded without a cause and answered with the generic code plus
            // both path names.
            LOGGER.error("northbound updateDeviceGroup-deleteDeviceChildGroup Exception.", e);
            DeviceGroupOperLogManager.INSTANCE.updateGroupOperlog(input, null, tenantId);
            throw new RestconfException(
                "rpc.not.other.exception.0x00900004",
                RpcError.ErrorType.APPLICATION, DELETECHILDDEVICEGROUP_ERROR_LOG,
                new String[] {deviceGroupNameParam, deviceChildGroupNameParam});
        }
    }

    /**
     * Scans every group returned by queryAllDeviceGroup for an exact, case-sensitive name match.
     * The name must not be null, since equals is called on it, and the boxed Boolean is unboxed by
     * the callers' negation.
     */
    private Boolean checkDeviceGroupIsExist(String deviceGroupNameParam) throws RestconfException {
        List<DeviceGroup> deviceGroups = queryAllDeviceGroup();
        for (DeviceGroup deviceGroup : deviceGroups) {
            if (deviceGroupNameParam.equals(deviceGroup.getDeviceGroupName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Fetches the group's full device list and compares string values; entries with a null id are
     * skipped, and StringUtils.equals makes a null device id parameter match nothing.
     */
    private Boolean checkDeviceIsExistInDeviceGroup(String deviceIdParam,
        String deviceGroupNameParam, String tenantId)
        throws DeviceShellException, ExecutionException, InterruptedException {
        List<DeviceIds> deviceIds = queryDevicesOfGroupHelp(deviceGroupNameParam, tenantId);

        for (DeviceIds deviceId : deviceIds) {
            if (deviceId.getDeviceId() != null && StringUtils.equals(deviceIdParam, deviceId.getDeviceId().getValue())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Same scan over the direct child groups; the child name parameter must not be null, since
     * equals is called on it.
     */
    private Boolean checkDeviceChildGroupIsExistInDeviceGroup(String deviceChildGroupNameParam,
        String deviceGroupNameParam, String tenantId)
        throws DeviceShellException, ExecutionException, InterruptedException {
        List<DeviceChildGroupNames> deviceChildGroupNames =
            queryGroupsOfGroupHelp(deviceGroupNameParam, tenantId);

        for (DeviceChildGroupNames deviceChildGroupName : deviceChildGroupNames) {
            if (deviceChildGroupNameParam.equals(deviceChildGroupName.getDeviceChildGroupName())) {
                return true;
            }
        }
        return false;
    }


    /**
     * Lists the direct child groups of one group with a single query: page index 0, page size 0,
     * ascending by group name. Blocks on the future, and driver exceptions propagate to the
     * caller; an empty answer gives an empty list.
     */
    private List<DeviceChildGroupNames> queryGroupsOfGroupHelp(String deviceGroupNameParam,
        String tenantId) throws DeviceShellException, ExecutionException, InterruptedException {
        List<DeviceChildGroupNames> resultDeviceChildGroupNames = new ArrayList<>();
        QueryGroupsOfGroupInputBuilder queryGroupsOfGroupInputBuilder =
            new QueryGroupsOfGroupInputBuilder();
        queryGroupsOfGroupInputBuilder.setDeviceGroupName(deviceGroupNameParam)
            .setPageIndex(0)
            .setPageSize(0)
            .setSortMode(SortMode.ASC)
            .setSortField(SortName.GROUPNAME);
        Future<RpcResult<QueryGroupsOfGroupOutput>> resultQueryGroups =
            QueryGroupsOfGroupDriver.INSTANCE.queryGroupsOfGroup(
                queryGroupsOfGroupInputBuilder.build(), tenantId);
        List<DeviceGroupsResult> deviceGroupsResult =
            resultQueryGroups.get().getResult().getDeviceGroupsResult();

        // Each result row's group name becomes a DeviceChildGroupNames entry, in the order the
        // driver returned them.
        for (DeviceGroupsResult queryDeviceChildGroupResult : deviceGroupsResult) {
            // 给内部模型赋值
            DeviceChildGroupNamesBuilder deviceChildGroupNamesBuilder =
                new DeviceChildGroupNamesBuilder();
            deviceChildGroupNamesBuilder.setDeviceChildGroupName(
                queryDeviceChildGroupResult.getDeviceGroupName());
            resultDeviceChildGroupNames.add(deviceChildGroupNamesBuilder.build());
        }
        return resultDeviceChildGroupNames;
    }

    /**
     * Lists the devices of one group with the same single-query settings as the child group query
     * and returns them in driver order; exceptions from the driver or the future propagate to the
     * caller.
     */
    private List<DeviceIds> queryDevicesOfGroupHelp(String deviceGroupNameParam, String tenantId)
        throws DeviceShellException, ExecutionException, InterruptedException {
        List<DeviceIds> resultDeviceIds = new ArrayList<>();
        // 条件赋值（即包装调用组服务需要的内部模型）
        QueryDevicesOfGroupInputBuilder queryDevicesOfGroupInputBuilder =
            new QueryDevicesOfGroupInputBuilder();
        queryDevicesOfGroupInputBuilder.setDeviceGroupName(deviceGroupNameParam)
            .setPageIndex(0)
            .setPageSize(0)
            .setSortMode(SortMode.ASC)
            .setSortField(SortName.GROUPNAME);
        QueryDevicesOfGroupInput buildRes = queryDevicesOfGroupInputBuilder.build();

        // 调用组服务接口
        Future<RpcResult<QueryDevicesOfGroupOutput>> resultQueryDevices =
            QueryDevicesOfGroupDriver.INSTANCE.queryDevicesOfGroup(buildRes, tenantId);
        List<DevicesResult> devicesResult =
            resultQueryDevices.get().getResult().getDevicesResult();

        for (DevicesResult queryDeviceResult : devicesResult) {
            DeviceIdsBuilder deviceIdsBuilder = new DeviceIdsBuilder();
            // Wraps each result's string id into the northbound Uuid type expected by DeviceIds.
            deviceIdsBuilder.setDeviceId(Uuid.getDefaultInstance(queryDeviceResult.getId()));
            resultDeviceIds.add(deviceIdsBuilder.build());
        }
        return resultDeviceIds;
    }

    /**
     * Converts the northbound body into the create RPC input. Each list is set only when
     * non-empty, so a body with device ids u1 and u2 and no child groups yields an input with two
     * device ids and the group names field left unset rather than empty.
     */
    private CreateDeviceGroupInput getCreateDeviceGroupInput(DeviceGroup deviceGroup) {
        CreateDeviceGroupInputBuilder createDeviceGroupInputBuilder =
            new CreateDeviceGroupInputBuilder();
        createDeviceGroupInputBuilder.setDeviceGroupName(deviceGroup.getDeviceGroupName());
        // Fully qualified because the simple name DeviceIds is already taken by the northbound
        // import.
        List<org.opendaylight.yang.gen.v1.urn.huawei.controller.device.shell.group.rev190218.create.device.group
            .input.DeviceIds>
            deviceIdsList = new ArrayList<>();
        if (CollectionUtils.isNotEmpty(deviceGroup.getDeviceIds())) {
            for (final DeviceIds northboundDeviceId : deviceGroup.getDeviceIds()) {
                deviceIdsList.add(createDeviceBuildDeviceIds(northboundDeviceId));
            }
            createDeviceGroupInputBuilder.setDeviceIds(deviceIdsList);
        }
        List<org.opendaylight.yang.gen.v1.urn.huawei.controller.device.shell.group.rev190218.create.device.group.input
            .DeviceGroupNames>
            deviceGroupNamesList = new ArrayList<>();
        if (CollectionUtils.isNotEmpty(deviceGroup.getDeviceChildGroupNames())) {
            for (final DeviceChildGroupNames northboundDeviceChildGroupName : deviceGroup.getDeviceChildGroupNames()) {
                deviceGroupNamesList.add(
                    createDeviceBuildDeviceGroupNames(northboundDeviceChildGroupName));
            }
            createDeviceGroupInputBuilder.setDeviceGroupNames(deviceGroupNamesList);
        }
        return createDeviceGroupInputBuilder.build();
    }

    /**
     * Copies the northbound device id into the create input's entry as its string value; a null
     * device id throws NullPointerException.
     */
    private org.opendaylight.yang.gen.v1.urn.huawei.controller.device.shell.group.rev190218
        .create.device.group.input.DeviceIds createDeviceBuildDeviceIds(final DeviceIds northboundDeviceId) {
        org.opendaylight.yang.gen.v1.urn.huawei.controller.device.shell.group.rev190218.
            create.device.group.input.DeviceIdsBuilder deviceIdsBuilder = new org.opendaylight.yang.gen.v1.urn.huawei.controller.device.shell.group
            .rev190218.create.device.group.input.DeviceIdsBuilder();
        deviceIdsBuilder.setDeviceId(northboundDeviceId.getDeviceId().getValue());
        return deviceIdsBuilder.build();
    }

    /**
     * Maps a northbound child group name onto the create input's group name entry, which names a
     * member group of the new group.
     */
    private org.opendaylight.yang.gen.v1.urn.huawei.controller.device.shell.group.rev190218
        .create.device.group.input.DeviceGroupNames createDeviceBuildDeviceGroupNames(
        final DeviceChildGroupNames northboundDeviceChildGroupName) {
        org.opendaylight.yang.gen.v1.urn.huawei.controller.device.shell.group.rev190218.
            create.device.group.input.DeviceGroupNamesBuilder deviceChildGroupNamesBuilder = new org.opendaylight.yang.gen.v1.urn.huawei.controller.device.shell.group
            .rev190218.create.device.group.input.DeviceGroupNamesBuilder();
        deviceChildGroupNamesBuilder.setDeviceGroupName(northboundDeviceChildGroupName.getDeviceChildGroupName());
        return deviceChildGroupNamesBuilder.build();
    }
}
