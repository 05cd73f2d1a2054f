/*
 * Answers a paged query for the child device groups of one device group. QueryDeviceGroupValidator
 * checks the input first. The input is then turned into a QueryDirectChildrenGroupsParam that
 * carries the query SQL, count SQL, sort order and bound values. AssociateDao uses it to read one
 * page of rows and a total count. The rows become QueryGroupsOfGroupEntity objects and then
 * DeviceGroupsResult entries, which with the total fill an already completed RPC future. A
 * DataProcessException from the data layer is raised as DeviceShellException with a fixed message
 * key.
 */
package com.huawei.controller.devicegroup.service.driver;

import com.google.common.util.concurrent.Futures;
import com.huawei.controller.devicegroup.dao.AssociateDao;
import com.huawei.controller.devicegroup.exception.DeviceShellException;
import com.huawei.controller.devicegroup.format.QueryDirectChildrenGroupsParam;
import com.huawei.controller.devicegroup.format.QueryGroupsOfGroupEntity;
import com.huawei.controller.devicegroup.validator.QueryDeviceGroupValidator;
import com.huawei.ncecommon.exceptionconvert.exception.common.DataProcessException;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Future;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.opendaylight.yang.gen.v1.urn.huawei.controller.device.shell.group.rev190218.QueryGroupsOfGroupInput;
import org.opendaylight.yang.gen.v1.urn.huawei.controller.device.shell.group.rev190218.QueryGroupsOfGroupOutput;
import org.opendaylight.yang.gen.v1.urn.huawei.controller.device.shell.group.rev190218.QueryGroupsOfGroupOutputBuilder;
import org.opendaylight.yang.gen.v1.urn.huawei.controller.device.shell.group.rev190218.SortMode;
import org.opendaylight.yang.gen.v1.urn.huawei.controller.device.shell.group.rev190218.SortName;
import org.opendaylight.yang.gen.v1.urn.huawei.controller.device.shell.group.rev190218.query.groups.of.group.output.DeviceGroupsResult;
import org.opendaylight.yang.gen.v1.urn.huawei.controller.device.shell.group.rev190218.query.groups.of.group.output.DeviceGroupsResultBuilder;
import org.opendaylight.yangtools.yang.common.RpcResult;
import org.opendaylight.yangtools.yang.common.RpcResultBuilder;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * A single-constant enum used as the only instance; besides the logger it holds no state, and each
 * call makes its own validator and AssociateDao.
 */
public enum  QueryGroupsOfGroupDriver {
    /**
     * the single instance of QueryGroupsOfGroupDriver
     */
    INSTANCE;

    private static final Logger LOGGER = LoggerFactory.getLogger(QueryGroupsOfGroupDriver.class);

    /**
     * 查询某个设备组下的所有子设备组
     *
     * @param input    输入的rpc入参
     * @param tenantId 租户id
     * @return RPC的出参
     * @throws DeviceShellException 参数校验失败或数据库操作失败时抛出异常
     */
    public Future<RpcResult<QueryGroupsOfGroupOutput>> queryGroupsOfGroup(QueryGroupsOfGroupInput input, String tenantId)
            throws DeviceShellException {
        // Validation runs before the query parameters are built and before any database access.
        QueryDeviceGroupValidator validator = new QueryDeviceGroupValidator();
        validator.check(input);
        QueryDirectChildrenGroupsParam queryParam = buildInput(input, tenantId);
        LOGGER.info("queryDeviceGroupStatistics hql={}, para={}.", queryParam.getQuerySql(), queryParam.getObjects());
        try {
            // pageIndex counts from 1: pageIndex 3 with pageSize 20 gives pageNum 2 and start 40,
            // so the DAO gets limit 20 and start 40.
            Integer pageNum = input.getPageIndex() - 1;
            Integer limit = input.getPageSize();
            int start = Math.min(pageNum * limit, Integer.MAX_VALUE);
            //调用AssociateDao查询
            AssociateDao associateDao = new AssociateDao();
            List<Map<String, Object>> associates = associateDao.findAndPagedSQL(queryParam.getQuerySql(), limit, start,
                    queryParam.getSortOrder(), queryParam.getObjects());

            LOGGER.info("queryGroupsOfGroup objects={}.", associates);
            // Raw column maps from the DAO become typed entities here before they are turned into
            // RPC result entries.
            List<QueryGroupsOfGroupEntity> groupEntitys = QueryDirectChildrenGroupsParam.transDeviceInfo(associates);
            LOGGER.info("queryGroupsOfGroup groupEntitys={}.", groupEntitys);
            int total = associateDao.countGroup(queryParam.getCountSql(), queryParam.getObjects());
            // The list is built in the row order the DAO returned, so the sort chosen in
            // buildInput carries through to the output.
            List<DeviceGroupsResult> deviceGroupsResults = tranQueryDeviceGroup2Result(groupEntitys);
            LOGGER.info("queryGroupsOfGroup deviceGroupsResults={}.", deviceGroupsResults);

            //生成返回的结果对象，在result中填写查询的结果
            QueryGroupsOfGroupOutput queryGroupsOfGroupOutput = new QueryGroupsOfGroupOutputBuilder()
                    .setDeviceGroupsResult(deviceGroupsResults).setTotalNumber(total).build();
            return Futures.immediateFuture(RpcResultBuilder.<QueryGroupsOfGroupOutput>success(queryGroupsOfGroupOutput)
                    .build());
        } catch (DataProcessException e) {
            // A data-layer failure is logged with its cause and replaced by DeviceShellException
            // carrying a message key, so callers see one exception type for database errors.
            LOGGER.warn("DataAccessException.", e);
            throw new DeviceShellException("publicinfocode.db.operation.failed.0x00c80006");
        } catch (Exception e) {
            // Any other exception is logged and rethrown unchanged.
            LOGGER.warn("runtime Exception..", e);
            throw e;
        }
    }

    /**
     * 从查询设备组rpc输入的参数，转换成QueryDirectChildrenGroupsParam类的对象
     *
     * @param input    rpc的入参
     * @param tenantId 租户id
     * @return QueryDirectChildrenGroupsParam的参数类
     */
    private QueryDirectChildrenGroupsParam buildInput(QueryGroupsOfGroupInput input, String tenantId) {
        // A blank or null name is not passed to the builder, so no filter is set for it. Example:
        // parent "core" with child name "  " filters only by tenant and parent "core". A sort mode
        // other than ASC or DESC, or a sort field other than GROUPNAME, leaves the builder's own
        // default in place.
        SortMode sortMode = input.getSortMode();
        String parentName = input.getDeviceGroupName();
        String groupName = input.getDeviceChildName();
        QueryDirectChildrenGroupsParam.Builder paramBuilders = new QueryDirectChildrenGroupsParam.Builder();
        paramBuilders.setTenantId(tenantId);
        if (StringUtils.isNotBlank(groupName)) {
            paramBuilders.setGroupName(groupName);
        }
        if (StringUtils.isNotBlank(parentName)) {
            paramBuilders.setParentName(parentName);
        }
        if (sortMode == SortMode.ASC) {
            paramBuilders.setAscend(true);
        } else if (sortMode == SortMode.DESC) {
            paramBuilders.setAscend(false);
        }
        if (input.getSortField() == SortName.GROUPNAME) {
            // Group name sorting uses the column "node.NAME" here, while the leaf-member query
            // uses a plain "NAME".
            paramBuilders.setSortField("node.NAME");
        }
        return paramBuilders.build();
    }

    /**
     * 将查询到的实体类QueryGroupsOfGroupEntity类的列表转换成rpc的返回结果类型列表DeviceGroupsResult类的列表
     *
     * @param groups 查询结果的实体类的列表
     * @return 设备组结果的列表类型
     */
    private List<DeviceGroupsResult> tranQueryDeviceGroup2Result(List<QueryGroupsOfGroupEntity> groups) {
        // Always returns a new list, empty for a null or empty input and never null, so the output
        // builder always gets a list.
        List<DeviceGroupsResult> deviceGroupsResults = new ArrayList<>();
        if (CollectionUtils.isNotEmpty(groups)) {
            for (QueryGroupsOfGroupEntity group : groups) {
                // Each entity gives one result holding only its group name and its device total.
                DeviceGroupsResult deviceGroupsResult = new DeviceGroupsResultBuilder()
                        .setDeviceGroupName(group.getGroupName()).setTotalDeviceNumber(group.getTotal()).build();
                deviceGroupsResults.add(deviceGroupsResult);
            }
            return deviceGroupsResults;
        } else {
            return deviceGroupsResults;
        }
    }
}
