/*
 * Answers a paged query for the devices under a device group, for two kinds of caller. The plain
 * RPC input comes with a tenant id. The iapi input is mapped to the plain input, run through the
 * same query, and mapped back to the iapi output. On the plain path a QueryLeafMembersOfGroupParam
 * holds the query SQL, count SQL, sort order and bound values. AssociateDao reads one page of rows
 * and a total count with it, and the rows become QueryDevicesOfGroupEntity objects and then
 * DevicesResult entries. A null input or tenant gives a failed RPC result, while a data-layer
 * failure is raised as DeviceShellException.
 */
package com.huawei.controller.devicegroup.service.driver;

import com.google.common.util.concurrent.Futures;
import com.huawei.controller.devicegroup.dao.AssociateDao;
import com.huawei.controller.devicegroup.exception.DeviceShellException;
import com.huawei.controller.devicegroup.format.QueryDevicesOfGroupEntity;
import com.huawei.controller.devicegroup.format.QueryLeafMembersOfGroupParam;
import com.huawei.ncecommon.exceptionconvert.exception.common.DataProcessException;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.opendaylight.yang.gen.v1.urn.huawei.controller.device.shell.group.rev190218.QueryLeafMembersOfGroupInput;
import org.opendaylight.yang.gen.v1.urn.huawei.controller.device.shell.group.rev190218.QueryLeafMembersOfGroupInputBuilder;
import org.opendaylight.yang.gen.v1.urn.huawei.controller.device.shell.group.rev190218.QueryLeafMembersOfGroupOutput;
import org.opendaylight.yang.gen.v1.urn.huawei.controller.device.shell.group.rev190218.QueryLeafMembersOfGroupOutputBuilder;
import org.opendaylight.yang.gen.v1.urn.huawei.controller.device.shell.group.rev190218.SortMode;
import org.opendaylight.yang.gen.v1.urn.huawei.controller.device.shell.group.rev190218.SortName;
import org.opendaylight.yang.gen.v1.urn.huawei.controller.device.shell.group.rev190218.query.leaf.members.of.group.output.DevicesResult;
import org.opendaylight.yang.gen.v1.urn.huawei.controller.device.shell.group.rev190218.query.leaf.members.of.group.output.DevicesResultBuilder;
import org.opendaylight.yangtools.yang.common.RpcResult;
import org.opendaylight.yangtools.yang.common.RpcResultBuilder;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * A single-constant enum used as the only instance; besides the logger it holds no state, and each
 * call makes its own AssociateDao.
 */
public enum  QueryLeafMembersOfGroupDriver {
    /**
     * the single instance of QueryLeafMembersOfGroupDriver
     */
    INSTANCE;

    private static final Logger LOGGER = LoggerFactory.getLogger(QueryLeafMembersOfGroupDriver.class);


    /**
     * 查询某个设备组下面的子设备
     *
     * @param input    rpc的入参
     * @param tenantId 租户id
     * @return rpc的返回结果
     * @throws DeviceShellException 数据库操作失败时抛出异常
     */
    public Future<RpcResult<QueryLeafMembersOfGroupOutput>> queryLeafMembersOfGroup(QueryLeafMembersOfGroupInput input, String tenantId)
            throws DeviceShellException {
        LOGGER.debug("queryLeafMembersOfGroup input={}, tenantId={}", input, tenantId);
        // A null input or tenant id returns a completed failed result with no output instead of
        // throwing. Unlike the group query, no validator runs here, so the paging values are used
        // as given.
        if (Objects.isNull(input) || Objects.isNull(tenantId)) {
            LOGGER.error("input param or tenantId is null.");
            return Futures.immediateFuture(
               RpcResultBuilder.<QueryLeafMembersOfGroupOutput>failed()
                       .build());
        }
        QueryLeafMembersOfGroupParam queryParam = buildInput(input, tenantId);
        LOGGER.info("queryLeafMembersOfGroup hql={}, para={}.", queryParam.getQuerySql(), queryParam.getObjects());
        try {
            // The same paging as the group query, counting pages from 1: pageIndex 2 with pageSize
            // 10 gives start 10 and limit 10.
            Integer pageNum = input.getPageIndex() - 1;
            Integer limit = input.getPageSize();
            Integer start = Math.min(pageNum * limit, Integer.MAX_VALUE);
            AssociateDao associateDao = new AssociateDao();
            List<Map<String, Object>> associates = associateDao.findAndPagedSQL(queryParam.getQuerySql(), limit, start,
                    queryParam.getSortOrder(), queryParam.getObjects());
            LOGGER.info("queryLeafMembersOfGroup associates={}.", associates);
            List<QueryDevicesOfGroupEntity> deviceList = QueryLeafMembersOfGroupParam.transDeviceInfo(associates);
            LOGGER.info("queryLeafMembersOfGroup deviceList={}.", deviceList);

            int total = associateDao.countGroup(queryParam.getCountSql(), queryParam.getObjects());
            // Results keep the DAO's row order, so the sort chosen in buildInput carries through.
            List<DevicesResult> devicesResults = tranQueryDeviceGroup2Result(deviceList);
            LOGGER.info("queryLeafMembersOfGroup devicesResults={}.", devicesResults);

            //生成返回的结果对象，在result中填写查询的结果
            QueryLeafMembersOfGroupOutput queryLeafMembersOfGroupOutput = new QueryLeafMembersOfGroupOutputBuilder()
                    .setDevicesResult(devicesResults).setTotalNumber(total).build();
            return Futures.immediateFuture(RpcResultBuilder.<QueryLeafMembersOfGroupOutput>success(queryLeafMembersOfGroupOutput)
                    .build());
        } catch (DataProcessException e) {
            // A data-layer failure is logged with its cause and replaced by DeviceShellException
            // carrying a message key.
            LOGGER.warn("DataAccessException.", e);
            throw new DeviceShellException("publicinfocode.db.operation.failed.0x00c80006");
        } catch (Exception e) {
            // Any other exception is logged and rethrown unchanged.
            LOGGER.warn("runtime Exception.", e);
            throw e;
        }
    }

    /**
     * 查询某个设备组下面的子设备
     *
     * @param iapiInput    rpc的入参
     * @return rpc的返回结果
     * @throws DeviceShellException 数据库操作失败时抛出异常
     * @throws ExecutionException exec exception
     * @throws InterruptedException interrupted exception
     */
    public Future<RpcResult<org.opendaylight.yang.gen.v1.urn.huawei.controller.iapi.device.shell.group.rev190218.QueryLeafMembersOfGroupOutput>> queryLeafMembersOfGroup(org.opendaylight.yang.gen.v1.urn.huawei.controller.iapi.device.shell.group.rev190218.QueryLeafMembersOfGroupInput iapiInput)
            throws DeviceShellException, ExecutionException, InterruptedException {
        // The iapi entry point turns a null tenant id into an empty string, so the null check in
        // the plain overload does not reject it. From iapiInput only the group name and tenant id
        // reach the query. The plain overload returns an already completed future, so the get()
        // calls in transToIapiOutput do not wait.
        return transToIapiOutput(queryLeafMembersOfGroup(transToIuiInput(iapiInput), iapiInput.getTenantId() == null ? "" : iapiInput.getTenantId()));
    }

    /**
     * 从查询设备rpc输入的参数，转换成QueryLeafMembersOfGroupParam类的对象
     *
     * @param input    rpc的入参
     * @param tenantId 租户id
     * @return QueryLeafMembersOfGroupParam的参数类
     */
    private QueryLeafMembersOfGroupParam buildInput(QueryLeafMembersOfGroupInput input, String tenantId) {
        SortMode sortMode = input.getSortMode();
        String groupName = input.getDeviceGroupName();
        String child = input.getDeviceChildName();
        QueryLeafMembersOfGroupParam.Builder parambuilder = new QueryLeafMembersOfGroupParam.Builder();
        parambuilder.setTenantId(tenantId);
        if (StringUtils.isNotBlank(groupName)) {
            parambuilder.setGroupName(groupName);
        }
        if (StringUtils.isNotBlank(child)) {
            String queryValue = child;
            parambuilder.setName(queryValue);
            parambuilder.setDeviceName(queryValue);
            parambuilder.setManageIp(queryValue);
        }
        if (sortMode == SortMode.ASC) {
            parambuilder.setAscend(true);
        } else if (sortMode == SortMode.DESC) {
            parambuilder.setAscend(false);
        }
        if (input.getSortField() == SortName.GROUPNAME) {
            parambuilder.setSortField("NAME");
        }
        return parambuilder.build();
    }

    /**
     * 将查询到的实体类QueryDevicesOfGroupEntity类的列表转换成rpc的返回结果类型列表DevicesResult类的列表
     *
     * @param groupList 查询结果的实体类的列表
     * @return 设备结果的列表类型
     */
    private List<DevicesResult> tranQueryDeviceGroup2Result(List<QueryDevicesOfGroupEntity> groupList) {
        // Always returns a new list, empty for a null or empty input and never null. Entity fields
        // are renamed on the way: manageIp becomes ip, deviceType becomes type, manufact becomes
        // manufacturer, and hwVer and swVer become the hardware and software versions.
        List<DevicesResult> devicesResults = new ArrayList<>();
        if (CollectionUtils.isNotEmpty(groupList)) {
            for (QueryDevicesOfGroupEntity oneDeviceGroup : groupList) {
                DevicesResult devicesResult = new DevicesResultBuilder().setId(oneDeviceGroup.getId())
                        .setName(oneDeviceGroup.getName()).setIp(oneDeviceGroup.getManageIp())
                        .setOperateName(oneDeviceGroup.getOperateName()).setType(oneDeviceGroup.getDeviceType())
                        .setModel(oneDeviceGroup.getDeviceModel()).setManufacturer(oneDeviceGroup.getManufact())
                        .setHardwareVersion(oneDeviceGroup.getHwVer()).setSoftwareVersion(oneDeviceGroup.getSwVer())
                        .setEsn(oneDeviceGroup.getEsn()).build();
                devicesResults.add(devicesResult);
            }
            return devicesResults;
        } else {
            return devicesResults;
        }
    }

    /**
     * 转换为iapi的返回类型
     *
     * @param queryLeafMembersOfGroup 输入
     * @return rpc返回类型
     * @throws ExecutionException exec exception
     * @throws InterruptedException interrupted exception
     */
    private Future<RpcResult<org.opendaylight.yang.gen.v1.urn.huawei.controller.iapi.device.shell.group.rev190218.QueryLeafMembersOfGroupOutput>> transToIapiOutput(Future<RpcResult<QueryLeafMembersOfGroupOutput>> queryLeafMembersOfGroup) throws ExecutionException, InterruptedException {
        // Copies each plain DevicesResult field by field into the iapi result type, then copies
        // the total count. The result is wrapped in a new completed success future.
        org.opendaylight.yang.gen.v1.urn.huawei.controller.iapi.device.shell.group.rev190218.QueryLeafMembersOfGroupOutputBuilder iapiBuilder = new org.opendaylight.yang.gen.v1.urn.huawei.controller.iapi.device.shell.group.rev190218.QueryLeafMembersOfGroupOutputBuilder();
        List<org.opendaylight.yang.gen.v1.urn.huawei.controller.iapi.device.shell.group.rev190218.query.leaf.members.of.group.output.DevicesResult> iapiDevicesResults = new ArrayList<>();
        // One builder serves every device. Each pass sets all eleven fields again before build(),
        // so no value from the previous device carries into the next entry.
        org.opendaylight.yang.gen.v1.urn.huawei.controller.iapi.device.shell.group.rev190218.query.leaf.members.of.group.output.DevicesResultBuilder iapiResultBuilder = new org.opendaylight.yang.gen.v1.urn.huawei.controller.iapi.device.shell.group.rev190218.query.leaf.members.of.group.output.DevicesResultBuilder();
        // Reads the result list through get() on the future, which the plain overload has already
        // completed.
        for (DevicesResult result : queryLeafMembersOfGroup.get().getResult().getDevicesResult()) {
            iapiResultBuilder.setEsn(result.getEsn());
            iapiResultBuilder.setHardwareVersion(result.getHardwareVersion());
            iapiResultBuilder.setId(result.getId());
            iapiResultBuilder.setIp(result.getIp());
            iapiResultBuilder.setManufacturer(result.getManufacturer());
            iapiResultBuilder.setModel(result.getModel());
            iapiResultBuilder.setName(result.getName());
            iapiResultBuilder.setOperateName(result.getOperateName());
            iapiResultBuilder.setSoftwareVersion(result.getSoftwareVersion());
            iapiResultBuilder.setStatus(result.getStatus());
            iapiResultBuilder.setType(result.getType());
            iapiDevicesResults.add(iapiResultBuilder.build());
        }
        iapiBuilder.setDevicesResult(iapiDevicesResults);
        // The total comes from the same completed result as the list, so it counts every match,
        // not just the copied rows.
        iapiBuilder.setTotalNumber(queryLeafMembersOfGroup.get().getResult().getTotalNumber());
        return Futures.immediateFuture(RpcResultBuilder.<org.opendaylight.yang.gen.v1.urn.huawei.controller.iapi.device.shell.group.rev190218.QueryLeafMembersOfGroupOutput>success(iapiBuilder.build()).build());
    }

    /**
     * iapi转换为rpc
     *
     * @param iapiInput 输入
     * @return rpc输入参数的类型
     */
    private QueryLeafMembersOfGroupInput transToIuiInput(org.opendaylight.yang.gen.v1.urn.huawei.controller.iapi.device.shell.group.rev190218.QueryLeafMembersOfGroupInput iapiInput) {
        // Builds a plain input carrying only the group name; no child name is set, so buildInput
        // adds no device name or IP filter.
        QueryLeafMembersOfGroupInputBuilder iuiBuilder = new QueryLeafMembersOfGroupInputBuilder();
        iuiBuilder.setDeviceGroupName(iapiInput.getDeviceGroupName());
        // Page index and page size are fixed at -1 for every iapi call rather than taken from
        // iapiInput.
        iuiBuilder.setPageIndex(-1);
        iuiBuilder.setPageSize(-1);
        // The sort is always by group name, ascending.
        iuiBuilder.setSortField(SortName.GROUPNAME);
        iuiBuilder.setSortMode(SortMode.ASC);
        return iuiBuilder.build();
    }
}
