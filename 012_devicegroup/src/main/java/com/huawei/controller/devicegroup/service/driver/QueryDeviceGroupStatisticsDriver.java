/*
 * Serves the device-group statistics query. After validating the input, it can resolve a root id
 * from the group named in addGroupName, then builds a parameterized query and a count query. It
 * fetches one page of rows through AssociateDao plus a separate total and maps the rows into the
 * output's DevicesStatics list. The result is returned as an already completed future holding a
 * successful RpcResult.
 */
package com.huawei.controller.devicegroup.service.driver;

import com.google.common.util.concurrent.Futures;
import com.huawei.controller.devicegroup.dao.AssociateDao;
import com.huawei.controller.devicegroup.dao.DeviceGroupDao;
import com.huawei.controller.devicegroup.dao.entity.DeviceGroupEntity;
import com.huawei.controller.devicegroup.exception.DeviceShellException;
import com.huawei.controller.devicegroup.format.QueryDeviceGroupStatisticsEntity;
import com.huawei.controller.devicegroup.format.QueryDeviceGroupStatisticsParam;
import com.huawei.controller.devicegroup.util.ConnectionManager;
import com.huawei.controller.devicegroup.validator.QueryDeviceGroupValidator;
import com.huawei.enterprise.naas.unified.persistence.hibernate.api.HWHibernateTemplate;
import com.huawei.ncecommon.exceptionconvert.exception.BaseException;
import com.huawei.ncecommon.exceptionconvert.exception.common.DataAccessException;
import com.huawei.ncecommon.exceptionconvert.exception.common.DataProcessException;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Future;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.opendaylight.yang.gen.v1.urn.huawei.controller.device.shell.group.rev190218.QueryDeviceGroupStatisticsInput;
import org.opendaylight.yang.gen.v1.urn.huawei.controller.device.shell.group.rev190218.QueryDeviceGroupStatisticsOutput;
import org.opendaylight.yang.gen.v1.urn.huawei.controller.device.shell.group.rev190218.QueryDeviceGroupStatisticsOutputBuilder;
import org.opendaylight.yang.gen.v1.urn.huawei.controller.device.shell.group.rev190218.SortMode;
import org.opendaylight.yang.gen.v1.urn.huawei.controller.device.shell.group.rev190218.SortName;
import org.opendaylight.yang.gen.v1.urn.huawei.controller.device.shell.group.rev190218.query.device.group.statistics.output.DevicesStatics;
import org.opendaylight.yang.gen.v1.urn.huawei.controller.device.shell.group.rev190218.query.device.group.statistics.output.DevicesStaticsBuilder;
import org.opendaylight.yangtools.yang.common.RpcResult;
import org.opendaylight.yangtools.yang.common.RpcResultBuilder;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * QueryDeviceGroupStatisticsDriver
 * <br/>
 * 统计设备组信息业务实现
 */
public enum QueryDeviceGroupStatisticsDriver {
    INSTANCE;

    private static final Logger LOGGER = LoggerFactory.getLogger(QueryDeviceGroupStatisticsDriver.class);

    /**
     * 统计设备组设备信息
     *
     * @param input  查询条件
     * @param tenantId 租户信息
     * @return 设备组信息
     * @throws DataProcessException 查询所有子分组异常
     */
    public Future<RpcResult<QueryDeviceGroupStatisticsOutput>> queryDeviceGroupStatistics(QueryDeviceGroupStatisticsInput input, String tenantId)
        throws DeviceShellException, DataProcessException {
        // Validation runs outside the try block, so its exceptions reach the caller without being
        // logged or translated here.
        QueryDeviceGroupValidator validator = new QueryDeviceGroupValidator();
        validator.check(input);
        try {
            // A null transaction id is passed here, unlike the delete driver, which uses the
            // request's id.
            HWHibernateTemplate template = ConnectionManager.getHWHibernateTemplate(null);
            String rootId = null;
            // A blank addGroupName, or a name with no match, leaves rootId null, and buildInput
            // then omits the root criterion. With several matches, only the first entity's root id
            // is used.
            if (StringUtils.isNotBlank(input.getAddGroupName())) {
                List<DeviceGroupEntity> groups = new DeviceGroupDao(template).findByGroupName(input.getAddGroupName(),
                    tenantId);
                if (CollectionUtils.isNotEmpty(groups)) {
                    DeviceGroupEntity groupEntity = groups.get(0);
                    rootId = groupEntity.getRootId();
                }
            }
            QueryDeviceGroupStatisticsParam queryParam = buildInput(input, rootId, tenantId);
            LOGGER.info("queryDeviceGroupStatistics hql={}, para={}.", queryParam.getQuerySql(),
                queryParam.getObjects());
            // The page index is 1-based: page 3 with size 20 gives pageNum 2 and a start offset of
            // 40.
            Integer pageNum = input.getPageIndex().intValue() - 1;
            Integer limit = input.getPageSize();
            int start = Math.min(pageNum * limit, Integer.MAX_VALUE);
            AssociateDao associateDao = new AssociateDao();
            // The page query receives the limit, the offset, the builder's sort order and the same
            // bound values that the count query uses.
            List<Map<String, Object>> result = associateDao.findAndPagedSQL(queryParam.getQuerySql(),
                limit, start, queryParam.getSortOrder(), queryParam.getObjects());
            LOGGER.info("queryDeviceGroupStatistics output objects={}.", result);
            List<QueryDeviceGroupStatisticsEntity> groupList = QueryDeviceGroupStatisticsParam.transDeviceInfo(result);
            LOGGER.info("queryDeviceGroupStatistics groupList objects={}.", groupList);
            // The count query reuses the filter values, so total covers all matching groups rather
            // than just this page.
            int total = associateDao.countGroup(queryParam.getCountSql(), queryParam.getObjects());
            List<DevicesStatics> deviceStatics = tranQueryDeviceGroup2Result(groupList);
            QueryDeviceGroupStatisticsOutput output = new QueryDeviceGroupStatisticsOutputBuilder()
                .setDevicesStatics(deviceStatics)
                .setTotalNumber(total)
                .build();
            LOGGER.info("queryDeviceGroupStatistics deviceStatics deviceStatics={}.", deviceStatics);
            return Futures.immediateFuture(RpcResultBuilder.success(output).build());
        } catch (DataAccessException e) {
            LOGGER.warn("runtime DataAccessException.", e);
            throw new DeviceShellException("publicinfocode.db.operation.failed.0x00c80006");
        } catch (BaseException e) {
            LOGGER.warn("runtime baseException.", e);
            throw e;
        } catch (RuntimeException e) {
            LOGGER.warn("RuntimeException Exception.", e);
            throw e;
        } catch (Exception e) {
            LOGGER.warn("runtime Exception....", e);
            throw e;
        }
    }

    /**
     * Maps request fields onto the query parameter builder. The tenant is always set, the group
     * name only when it is not blank (escaped by getLiteral), and the root id only when one was
     * resolved. The sort direction is set only for ASC or DESC, and the sort field only for
     * GROUPNAME, mapped to parent.name; any other value leaves the builder's own default.
     */
    private QueryDeviceGroupStatisticsParam buildInput(QueryDeviceGroupStatisticsInput input, String rootId, String tenantId) {
        String groupName = input.getDeviceGroupName();
        QueryDeviceGroupStatisticsParam.Builder paramBuilder = new QueryDeviceGroupStatisticsParam.Builder();
        // tenantId为租户字段
        paramBuilder.setTenantId(tenantId);
        if (StringUtils.isNotBlank(groupName)) {
            paramBuilder.setGroupName(getLiteral(groupName));
        }
        if (rootId != null) {
            paramBuilder.setRootId(rootId);
        }
        if (input.getSortMode() == SortMode.ASC) {
            paramBuilder.setAscend(true);
        } else if (input.getSortMode() == SortMode.DESC) {
            paramBuilder.setAscend(false);
        }

        if (input.getSortField() == SortName.GROUPNAME) {
            paramBuilder.setSortField("parent.name");
        }
        return paramBuilder.build();
    }

    /**
     * Copies the group name and total count from each row into a DevicesStatics; a null or empty
     * list yields an empty, mutable list.
     */
    private List<DevicesStatics> tranQueryDeviceGroup2Result(List<QueryDeviceGroupStatisticsEntity> groupList) {
        List<DevicesStatics> devicesStatics = new ArrayList<>();
        if (CollectionUtils.isNotEmpty(groupList)) {
            for (QueryDeviceGroupStatisticsEntity oneDeviceGroup : groupList) {
                DevicesStatics oneDeviceStatics = new DevicesStaticsBuilder()
                    .setDeviceGroupName(oneDeviceGroup.getGroupName())
                    .setTotalNumber(oneDeviceGroup.getTotalNumber())
                    .build();
                devicesStatics.add(oneDeviceStatics);
            }
            return devicesStatics;
        }
        return devicesStatics;
    }

    /**
     * Escapes the backslash first, then % and _, the SQL LIKE wildcards, so they match literally.
     * Doing the backslash first keeps the added escapes from being doubled. Example: 50%_a becomes
     * 50\%\_a.
     */
    private static String getLiteral(String param) {
        return param.replace("\\", "\\\\").replace("%", "\\%").replace("_", "\\_");
    }
}
