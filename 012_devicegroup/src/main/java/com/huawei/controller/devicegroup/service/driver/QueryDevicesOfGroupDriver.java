/*
 * Serves the query for devices in a group. The input is validated and turned into a parameterized
 * query and count query for the tenant. One page of device rows is fetched through AssociateDao
 * along with a separate total, and each row is copied into a DevicesResult. The output comes back
 * as an already completed future with a successful RpcResult.
 */
package com.huawei.controller.devicegroup.service.driver;

import com.google.common.util.concurrent.Futures;
import com.huawei.controller.devicegroup.dao.AssociateDao;
import com.huawei.controller.devicegroup.exception.DeviceShellException;
import com.huawei.controller.devicegroup.format.QueryDevicesOfGroupEntity;
import com.huawei.controller.devicegroup.format.QueryDevicesOfGroupParam;
import com.huawei.controller.devicegroup.validator.QueryDeviceGroupValidator;
import com.huawei.ncecommon.exceptionconvert.exception.common.DataProcessException;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Future;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.opendaylight.yang.gen.v1.urn.huawei.controller.device.shell.group.rev190218.QueryDevicesOfGroupInput;
import org.opendaylight.yang.gen.v1.urn.huawei.controller.device.shell.group.rev190218.QueryDevicesOfGroupOutput;
import org.opendaylight.yang.gen.v1.urn.huawei.controller.device.shell.group.rev190218.QueryDevicesOfGroupOutputBuilder;
import org.opendaylight.yang.gen.v1.urn.huawei.controller.device.shell.group.rev190218.SortMode;
import org.opendaylight.yang.gen.v1.urn.huawei.controller.device.shell.group.rev190218.SortName;
import org.opendaylight.yang.gen.v1.urn.huawei.controller.device.shell.group.rev190218.query.devices.of.group.output.DevicesResult;
import org.opendaylight.yang.gen.v1.urn.huawei.controller.device.shell.group.rev190218.query.devices.of.group.output.DevicesResultBuilder;
import org.opendaylight.yangtools.yang.common.RpcResult;
import org.opendaylight.yangtools.yang.common.RpcResultBuilder;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * QueryDevicesOfGroupDriver
 * <br/>
 * 查询设备组／子分组下设备信息业务
 */
public enum QueryDevicesOfGroupDriver {
    INSTANCE;

    private static final Logger LOGGER = LoggerFactory.getLogger(QueryGroupsOfGroupDriver.class);

    /**
     * 查询设备组／子分组下设备信息
     *
     * @param input  查询条件
     * @param tenantId 租户id
     * @return 设备组信息
     * @throws DeviceShellException 查询所有子分组异常
     */
    public Future<RpcResult<QueryDevicesOfGroupOutput>> queryDevicesOfGroup(QueryDevicesOfGroupInput input, String tenantId)
        throws DeviceShellException {
        // Validation and parameter building happen before the try block, so their exceptions
        // bypass the handlers below.
        QueryDeviceGroupValidator validator = new QueryDeviceGroupValidator();
        validator.check(input);
        QueryDevicesOfGroupParam queryParam = buildInput(input, tenantId);
        LOGGER.info("queryDeviceGroupStatistics hql={}, para={}.", queryParam.getQuerySql(),
            queryParam.getObjects());
        try {
            // The page index is 1-based: page 2 with size 50 gives start 50, and page 1 always
            // starts at 0.
            Integer pageNum = input.getPageIndex().intValue() - 1;
            Integer limit = input.getPageSize();
            Integer start = (pageNum * limit) >= Integer.MAX_VALUE ? Integer.MAX_VALUE : (pageNum * limit);
            AssociateDao associateDao = new AssociateDao();
            // The page query receives the limit, the start offset, the builder's sort order and
            // the bound filter values.
            List<Map<String, Object>> associates = associateDao.findAndPagedSQL(queryParam.getQuerySql(),
                limit, start, queryParam.getSortOrder(), queryParam.getObjects());
            LOGGER.info("queryDevicesOfGroup objects={}.", associates);
            List<QueryDevicesOfGroupEntity> deviceList = QueryDevicesOfGroupParam.transDeviceInfo(associates);
            // The total comes from the count query over the same filter values and does not depend
            // on the page.
            int total = associateDao.countGroup(queryParam.getCountSql(), queryParam.getObjects());
            List<DevicesResult> devicesResults = tranQueryDeviceGroup2Result(deviceList);
            LOGGER.info("queryDevicesOfGroup devicesResults={}.", devicesResults);
            QueryDevicesOfGroupOutput queryDevicessOfGroupOutput =
                new QueryDevicesOfGroupOutputBuilder()
                    .setDevicesResult(devicesResults)
                    .setTotalNumber(total)
                    .build();
            return Futures.immediateFuture(RpcResultBuilder.success(queryDevicessOfGroupOutput).build());
        } catch (DataProcessException e) {
            LOGGER.warn("DataAccessException.", e);
            throw new DeviceShellException("publicinfocode.db.operation.failed.0x00c80006");
        } catch (Exception e) {
            LOGGER.warn("runtime Exception", e);
            throw e;
        }
    }

    /**
     * Builds the query parameters: the tenant always, and the group name as given when it is not
     * blank. A non-blank child value is set as both the manage-IP and the name criterion, so one
     * search text is applied to both fields. The direction is set only for ASC or DESC. DEVICENAME
     * and NAME both sort on dd.name, OPERATENAME on dd.operateName and MANAGEIP on dd.ip; any
     * other field leaves the builder's default.
     */
    private QueryDevicesOfGroupParam buildInput(QueryDevicesOfGroupInput input, String tenantId) {
        String groupName = input.getDeviceGroupName();
        String child = input.getDeviceChildName();
        QueryDevicesOfGroupParam.Builder paramBuilder = new QueryDevicesOfGroupParam.Builder();
        // tenantId为租户
        paramBuilder.setTenantId(tenantId);
        if (StringUtils.isNotBlank(groupName)) {
            paramBuilder.setGroupName(groupName);
        }
        if (StringUtils.isNotBlank(child)) {
            String queryValue = child;
            paramBuilder.setManageIp(queryValue).setName(queryValue);
        }
        SortMode sortMode = input.getSortMode();
        if (sortMode == SortMode.ASC) {
            paramBuilder.setAscend(true);
        } else if (sortMode == SortMode.DESC) {
            paramBuilder.setAscend(false);
        }
        SortName sortField = input.getSortField();
        if (sortField == SortName.DEVICENAME) {
            paramBuilder.setSortField("dd.name");
        } else if (sortField == SortName.NAME) {
            paramBuilder.setSortField("dd.name");
        } else if (sortField == SortName.OPERATENAME) {
            paramBuilder.setSortField("dd.operateName");
        } else if (sortField == SortName.MANAGEIP) {
            paramBuilder.setSortField("dd.ip");
        }
        return paramBuilder.build();
    }

    /**
     * Copies ten fields per row into a DevicesResult, renaming where the models differ. manageIp
     * becomes ip, deviceType becomes type, deviceModel becomes model and manufact becomes
     * manufacturer. hwVer and swVer become the hardware and software version. A null or empty list
     * yields an empty list.
     */
    private List<DevicesResult> tranQueryDeviceGroup2Result(List<QueryDevicesOfGroupEntity> groupList) {
        List<DevicesResult> devicesResults = new ArrayList<>();
        if (CollectionUtils.isNotEmpty(groupList)) {
            for (QueryDevicesOfGroupEntity ofGroupEntity : groupList) {
                DevicesResult devicesResult = new DevicesResultBuilder()
                    .setId(ofGroupEntity.getId())
                    .setName(ofGroupEntity.getName())
                    .setIp(ofGroupEntity.getManageIp())
                    .setOperateName(ofGroupEntity.getOperateName())
                    .setType(ofGroupEntity.getDeviceType())
                    .setModel(ofGroupEntity.getDeviceModel())
                    .setManufacturer(ofGroupEntity.getManufact())
                    .setHardwareVersion(ofGroupEntity.getHwVer())
                    .setSoftwareVersion(ofGroupEntity.getSwVer())
                    .setEsn(ofGroupEntity.getEsn())
                    .build();
                devicesResults.add(devicesResult);
            }
            return devicesResults;
        }
        return devicesResults;
    }

}
