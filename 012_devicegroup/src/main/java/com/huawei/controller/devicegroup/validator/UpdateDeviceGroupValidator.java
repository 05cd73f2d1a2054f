/*
 * Validates an update-device-group-members request before members are added or removed. check()
 * runs in a fixed order: first non-null and non-blank basics, then a rule that the request carries
 * at least one change and does not add and delete the same kind of member together. After that
 * come device existence, ownership of added groups, device ownership in multi-tenant mode, and
 * finally a test that no added device is already a leaf member of the target group. The device
 * checks share getQueryDeviceInput(), which merges added and deleted ids.
 */
package com.huawei.controller.devicegroup.validator;

import com.huawei.controller.aocncs.devicemgr.api.IDeviceInfoMgrService;
import com.huawei.controller.aocncs.devicemgr.api.entity.DeviceInfo;
import com.huawei.controller.aocncs.devicemgr.api.entity.QueryDevicesByIdsInput;
import com.huawei.controller.aocncs.devicemgr.api.entity.QueryDevicesByIdsOutput;
import com.huawei.controller.devicegroup.dao.DeviceGroupDao;
import com.huawei.controller.devicegroup.dao.entity.DeviceGroupEntity;
import com.huawei.controller.devicegroup.exception.DeviceShellException;
import com.huawei.controller.devicegroup.service.driver.QueryLeafMembersOfGroupDriver;
import com.huawei.controller.devicegroup.util.TenantUtils;
import com.huawei.deivcemgr.controller.common.exception.DeviceMgrException;
import com.huawei.enterprise.naas.unified.persistence.hibernate.api.HWHibernateTemplate;
import com.huawei.ncecommon.exceptionconvert.exception.BaseException;
import com.huawei.ncecommon.exceptionconvert.exception.common.DataAccessException;
import com.huawei.ncecommon.starter.spring.util.SpringBaseUtil;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Optional;
import java.util.Set;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.stream.Collectors;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.opendaylight.yang.gen.v1.urn.huawei.controller.device.shell.group.rev190218.UpdateDeviceGroupMembersInput;
import org.opendaylight.yang.gen.v1.urn.huawei.controller.device.shell.group.rev190218.update.device.group.members.input.AddDeviceGroupNames;
import org.opendaylight.yang.gen.v1.urn.huawei.controller.device.shell.group.rev190218.update.device.group.members.input.AddDeviceIds;
import org.opendaylight.yang.gen.v1.urn.huawei.controller.device.shell.group.rev190218.update.device.group.members.input.DeleteDeviceGroupNames;
import org.opendaylight.yang.gen.v1.urn.huawei.controller.device.shell.group.rev190218.update.device.group.members.input.DeleteDeviceIds;
import org.opendaylight.yang.gen.v1.urn.huawei.controller.iapi.device.shell.group.rev190218.QueryLeafMembersOfGroupInputBuilder;
import org.opendaylight.yang.gen.v1.urn.huawei.controller.iapi.device.shell.group.rev190218.QueryLeafMembersOfGroupOutput;
import org.opendaylight.yang.gen.v1.urn.huawei.controller.iapi.device.shell.group.rev190218.query.leaf.members.of.group.output.DevicesResult;
import org.opendaylight.yangtools.yang.common.RpcResult;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class UpdateDeviceGroupValidator {

    private static final Logger LOGGER = LoggerFactory.getLogger(UpdateDeviceGroupValidator.class);

    /**
     * Set only by the three-argument constructor. With the no-argument constructor these stay
     * null, and check() fails its first null check, while checkNull() still works.
     */
    private UpdateDeviceGroupMembersInput obj;

    private String tenantId;

    private HWHibernateTemplate template;

    public UpdateDeviceGroupValidator() {
    }

    /**
     * UpdateDeviceGroupValidator
     *
     * @param obj obj
     * @param template database template
     * @param tenantId tenantId
     */
    public UpdateDeviceGroupValidator(UpdateDeviceGroupMembersInput obj, HWHibernateTemplate template, String tenantId) {
        this.obj = obj;
        this.tenantId = tenantId;
        this.template = template;
    }

    /**
     * check
     *
     * @throws BaseException BaseException
     */
    public void check() throws BaseException {
        DeviceShellCheckUtils.checkNull(obj, "input obj is null");
        DeviceShellCheckUtils.checkNull(tenantId, "tenant id is null");
        DeviceShellCheckUtils.checkStringNull(obj.getDeviceGroupName(), "DeviceGroupName");

        // At least one of the four member lists must be non-empty; a null list counts as empty.
        if (CollectionUtils.isEmpty(obj.getAddDeviceGroupNames()) &&
                CollectionUtils.isEmpty(obj.getAddDeviceIds()) &&
                CollectionUtils.isEmpty(obj.getDeleteDeviceGroupNames()) &&
                CollectionUtils.isEmpty(obj.getDeleteDeviceIds())) {
            throw new DeviceShellException("publicinfocode.para.is.null.0x00c8000d", "all input is empty");
        }
        // Adding and deleting are exclusive only within one member kind. Adding groups while
        // deleting devices passes, but adding and deleting devices in one request fails.
        if (CollectionUtils.isNotEmpty(obj.getAddDeviceGroupNames()) &&
                CollectionUtils.isNotEmpty(obj.getDeleteDeviceGroupNames())) {
            throw new DeviceShellException("add and delete devicegroups can not exist at the same time.");
        }
        if (CollectionUtils.isNotEmpty(obj.getAddDeviceIds()) && CollectionUtils.isNotEmpty(obj.getDeleteDeviceIds())) {
            throw new DeviceShellException("add and delete devices can not exist at the same time.");
        }

        // Device existence and group ownership are checked in every mode, device ownership only in
        // multi-tenant mode. The duplicate-member query runs last, so only input that passed
        // everything else reaches it.
        checkFakeDeviceIds();
        checkDeviceGroupsBelongTenant();

        if (TenantUtils.isMultiTenant()) {
            checkDeviceIdBelongTenant();
        }

        checkAddDeviceIdExist(obj, tenantId);
    }

    /**
     * Throws on the first merged id missing from the service reply. The ids come from a HashSet,
     * so which missing id is reported does not follow input order. With no ids, the service is
     * never called.
     */
    private void checkFakeDeviceIds() throws DeviceMgrException, DeviceShellException {
        QueryDevicesByIdsInput queryInput = getQueryDeviceInput();
        if (CollectionUtils.isEmpty(queryInput.getIds())) {
            return;
        }
        IDeviceInfoMgrService service = SpringBaseUtil
                .getBean("aocNcsStarter_devm_DeviceInfoMgrServiceImpl", IDeviceInfoMgrService.class);
        QueryDevicesByIdsOutput ncsOutput = service.queryDevicesByIds(queryInput);
        List<String> ncsOutputIds =
                ncsOutput.getDeviceInfoList().stream().map(DeviceInfo::getId).collect(Collectors.toList());
        for (String inputId : queryInput.getIds()) {
            if (!ncsOutputIds.contains(inputId)) {
                LOGGER.error("UpdateDeviceGroupValidator there are fake deviceIds");
                throw new DeviceShellException("publicinfocode.data.not.exist.0x00c80014", inputId);
            }
        }
    }


    /**
     * Only added groups trigger this check. check() has already rejected requests with both added
     * and deleted group names, so the merged list here holds just the added names. Each must be
     * returned by the DAO for the tenant, and the first one not returned is reported.
     */
    private void checkDeviceGroupsBelongTenant() throws DataAccessException, DeviceShellException {
        if (CollectionUtils.isEmpty(obj.getAddDeviceGroupNames())) {
            return;
        }

        List<String> inputDeviceGroupNames = getDeviceGroupNames();
        DeviceGroupDao deviceGroupDao = new DeviceGroupDao(template);
        List<String> belongGroupNames = deviceGroupDao.findByGroupNames(inputDeviceGroupNames, tenantId)
            .stream().map(DeviceGroupEntity::getGroupName).distinct().collect(Collectors.toList());
        Optional<String> first = inputDeviceGroupNames.stream().filter(input -> !belongGroupNames.contains(input))
            .findFirst();

        if (first.isPresent()) {
            throw new DeviceShellException("publicinfocode.data.not.exist.0x00c80014", first.get());
        }
    }

    /**
     * Merges added and deleted group names into a set, which drops duplicates and skips empty
     * lists. The returned list has no defined order.
     */
    private List<String> getDeviceGroupNames() {
        Set<String> deviceGroupSet = new HashSet<>();

        if (CollectionUtils.isNotEmpty(obj.getAddDeviceGroupNames())) {
            List<String> addNames = obj.getAddDeviceGroupNames().stream()
                    .map(AddDeviceGroupNames::getAddMemberGroupName).collect(Collectors.toList());
            deviceGroupSet.addAll(addNames);
        }

        if (CollectionUtils.isNotEmpty(obj.getDeleteDeviceGroupNames())) {
            List<String> deleteNames = obj.getDeleteDeviceGroupNames().stream()
                    .map(DeleteDeviceGroupNames::getDeleteMemberGroupName).collect(Collectors.toList());
            deviceGroupSet.addAll(deleteNames);
        }
        return new ArrayList<>(deviceGroupSet);
    }


    /**
     * Queries the merged ids again and rejects the first returned device whose tenant is not the
     * current one, using the not-exist message. A null device tenant counts as foreign.
     */
    private void checkDeviceIdBelongTenant() throws BaseException {
        QueryDevicesByIdsInput queryInput = getQueryDeviceInput();
        if (CollectionUtils.isEmpty(queryInput.getIds())) {
            return;
        }
        IDeviceInfoMgrService service = SpringBaseUtil
                .getBean("aocNcsStarter_devm_DeviceInfoMgrServiceImpl", IDeviceInfoMgrService.class);

        QueryDevicesByIdsOutput output = service.queryDevicesByIds(queryInput);
        Optional<DeviceInfo> firstInvalid = output.getDeviceInfoList().stream()
                .filter(tid -> !StringUtils.equals(tid.getTenant(), tenantId))
                .findFirst();
        if (firstInvalid.isPresent()) {
            throw new DeviceShellException("publicinfocode.data.not.exist.0x00c80014", firstInvalid.get().getId());
        }
    }

    /**
     * Unions added and deleted ids, so duplicates collapse; added d1, d2, d1 with no deletions
     * yields a two-id query. An empty result lets both device checks return without calling the
     * service.
     */
    private QueryDevicesByIdsInput getQueryDeviceInput() {
        Set<String> deviceIdStrList = new HashSet<>();
        List<AddDeviceIds> addDeviceIds = obj.getAddDeviceIds();
        if (CollectionUtils.isNotEmpty(addDeviceIds)) {
            deviceIdStrList.addAll(addDeviceIds.stream()
                    .map(AddDeviceIds::getAddDeviceId)
                    .collect(Collectors.toList()));
        }
        List<DeleteDeviceIds> deleteDeviceIds = obj.getDeleteDeviceIds();
        if (CollectionUtils.isNotEmpty(deleteDeviceIds)) {
            deviceIdStrList.addAll(deleteDeviceIds.stream()
                    .map(DeleteDeviceIds::getDeleteDeviceId)
                    .collect(Collectors.toList()));
        }

        QueryDevicesByIdsInput input = new QueryDevicesByIdsInput();
        input.setIds(new ArrayList<>(deviceIdStrList));
        return input;
    }

    /**
     * Called from check() with the fields themselves, so obj and this.obj are the same request.
     * Loads the target group's leaf members, passes the tenant only in multi-tenant mode, and
     * waits for the result synchronously.
     */
    private void checkAddDeviceIdExist(UpdateDeviceGroupMembersInput obj, String tenantId) throws DeviceShellException {
        try {
            if (CollectionUtils.isEmpty(obj.getAddDeviceIds())) {
                LOGGER.error("input.getAddDeviceIds is empty");
                return;
            }
            QueryLeafMembersOfGroupInputBuilder quertInput = new QueryLeafMembersOfGroupInputBuilder();
            quertInput.setDeviceGroupName(this.obj.getDeviceGroupName());
            if (TenantUtils.isMultiTenant()) {
                quertInput.setTenantId(tenantId);
            }
            Future<RpcResult<QueryLeafMembersOfGroupOutput>> future =
                    QueryLeafMembersOfGroupDriver.INSTANCE.queryLeafMembersOfGroup(quertInput.build());
            RpcResult result = future.get();
            // An unsuccessful RPC result is reported as a database operation failure rather than
            // treated as an empty group.
            if (!result.isSuccessful()) {
                throw new DeviceShellException("publicinfocode.db.operation.failed.0x00c80006");
            }
            // A total of zero means the group has no leaf members yet, so no added device can be a
            // duplicate and the member list is not read.
            if (((QueryLeafMembersOfGroupOutput) result.getResult()).getTotalNumber().intValue() == 0) {
                return;
            }
            List<DevicesResult> devicesResult = ((QueryLeafMembersOfGroupOutput) result
                    .getResult()).getDevicesResult();
            List<String> ids = new ArrayList<>();
            for (DevicesResult device : devicesResult) {
                ids.add(device.getId());
            }
            for (AddDeviceIds device : obj.getAddDeviceIds()) {
                if (ids.contains(device.getAddDeviceId())) {
                    // Any added id already among the group's leaf members aborts with an
                    // object-exists error. The log names the device by its operate name, while the
                    // message says only device.
                    LOGGER.error("There is duplicate device in the group. deviceName={}.", device.getOperateName());
                    throw new DeviceShellException("publicinfocode.object.exist.0x00c80005",
                            "device");
                }
            }
        } catch (InterruptedException | ExecutionException exception) {
            // Both interruption and a failure inside the asynchronous query surface as the generic
            // operation-failed error.
            throw new DeviceShellException("publicinfocode.operation.failed.0x00c80029");
        }
    }

    /**
     * 校验查询到的设备组数据不为空
     *
     * @param entities 待校验数据
     * @param groupName 组名
     * @throws DeviceShellException 异常
     */
    public void checkNull(List<DeviceGroupEntity> entities, String groupName) throws DeviceShellException {
        // A null or empty entity list throws not-exist with the group name; check() does not call
        // this method.
        if (CollectionUtils.isEmpty(entities)) {
            throw new DeviceShellException("publicinfocode.data.not.exist.0x00c80014", groupName);
        }
    }

}
