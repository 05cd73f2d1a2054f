/*
 * Validates a create-device-group request before anything is written. check() requires a non-null
 * input, a non-blank group name and a tenant id. It then rejects a name already used in the tenant
 * and device ids the device-info service does not return. In multi-tenant mode it also rejects
 * devices or member groups outside the tenant. Each device check builds its own deduplicated query
 * through getQueryDeviceInput() and calls the service separately. A normal return means the input
 * passed.
 */
package com.huawei.controller.devicegroup.validator;

import com.huawei.controller.aocncs.devicemgr.api.IDeviceInfoMgrService;
import com.huawei.controller.aocncs.devicemgr.api.entity.DeviceInfo;
import com.huawei.controller.aocncs.devicemgr.api.entity.QueryDevicesByIdsInput;
import com.huawei.controller.aocncs.devicemgr.api.entity.QueryDevicesByIdsOutput;
import com.huawei.controller.devicegroup.dao.DeviceGroupDao;
import com.huawei.controller.devicegroup.dao.entity.DeviceGroupEntity;
import com.huawei.controller.devicegroup.exception.DeviceShellException;
import com.huawei.controller.devicegroup.util.TenantUtils;
import com.huawei.enterprise.naas.unified.persistence.hibernate.api.HWHibernateTemplate;
import com.huawei.ncecommon.exceptionconvert.exception.BaseException;
import com.huawei.ncecommon.exceptionconvert.exception.common.DataAccessException;
import com.huawei.ncecommon.starter.spring.util.SpringBaseUtil;

import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.opendaylight.yang.gen.v1.urn.huawei.controller.device.shell.group.rev190218.CreateDeviceGroupInput;
import org.opendaylight.yang.gen.v1.urn.huawei.controller.device.shell.group.rev190218.create.device.group.input.DeviceGroupNames;
import org.opendaylight.yang.gen.v1.urn.huawei.controller.device.shell.group.rev190218.create.device.group.input.DeviceIds;

public class CreateDeviceGroupValidator {
    private final CreateDeviceGroupInput obj;

    private final String tenantId;

    /**
     * Built from the template passed to the constructor and used for both the name-uniqueness
     * lookup and the member-group tenant check.
     */
    private final DeviceGroupDao deviceGroupDao;

    public CreateDeviceGroupValidator(CreateDeviceGroupInput obj, HWHibernateTemplate template, String tenantId) {
        this.obj = obj;
        this.tenantId = tenantId;
        this.deviceGroupDao = new DeviceGroupDao(template);
    }

    /**
     * check
     *
     * @throws BaseException BaseException
     */
    public void check() throws BaseException {
        DeviceShellCheckUtils.checkNull(obj, "input is null");
        DeviceShellCheckUtils.checkStringNull(obj.getDeviceGroupName(), "DeviceGroupName");
        DeviceShellCheckUtils.checkNull(tenantId, "tenant id is null");
        // The name lookup runs before the device check, but its result is acted on only
        // afterwards. A request with both a taken name and an unknown device therefore reports the
        // unknown device first.
        List<DeviceGroupEntity> queryEntityList = deviceGroupDao.findByGroupName(obj.getDeviceGroupName(), tenantId);
        if (CollectionUtils.isNotEmpty(obj.getDeviceIds())) {
            checkFakeDeviceIds();
        }

        if (CollectionUtils.isNotEmpty(queryEntityList)) {
            throw new DeviceShellException("publicinfocode.object.exist.0x00c80005", obj.getDeviceGroupName());
        }
        // Member groups and device tenants are verified only in multi-tenant mode; single-tenant
        // requests get just the device existence check.
        if (TenantUtils.isMultiTenant()) {
            checkTenant();
        }
    }

    /**
     * Searches for a missing id only when fewer devices come back than distinct ids were asked
     * for. For example, input a, b, a becomes the query [a, b]; a reply holding only a has size 1
     * < 2, so b is reported as not existing.
     */
    private void checkFakeDeviceIds() throws BaseException {
        IDeviceInfoMgrService ncsService = SpringBaseUtil.getBean("aocNcsStarter_devm_DeviceInfoMgrServiceImpl", IDeviceInfoMgrService.class);
        QueryDevicesByIdsInput queryDeviceInput = getQueryDeviceInput();
        QueryDevicesByIdsOutput queryDeviceOutput = ncsService.queryDevicesByIds(queryDeviceInput);
        List<DeviceInfo> resultDeviceList = queryDeviceOutput.getDeviceInfoList();
        List<String> inputIds = queryDeviceInput.getIds();
        if (CollectionUtils.size(resultDeviceList) < CollectionUtils.size(inputIds)) {
            List<String> outputIds = resultDeviceList.stream().map(DeviceInfo::getId).collect(Collectors.toList());
            Optional<String> fakeId = inputIds.stream()
                    .filter(id -> !outputIds.contains(id))
                    .findFirst();
            if (fakeId.isPresent()) {
                throw new DeviceShellException("publicinfocode.data.not.exist.0x00c80014", fakeId.get());
            }
        }
    }

    private void checkTenant() throws BaseException {
        if (CollectionUtils.isNotEmpty(obj.getDeviceIds())) {
            checkDeviceIdBelong();
        }
        if (CollectionUtils.isNotEmpty(obj.getDeviceGroupNames())) {
            checkDeviceGroupBelong();
        }
    }

    /**
     * Reports the first returned device whose tenant is not the current tenant id, using the same
     * not-exist message as unknown ids. StringUtils.equals counts a null device tenant as a
     * mismatch.
     */
    private void checkDeviceIdBelong() throws BaseException {
        IDeviceInfoMgrService service = SpringBaseUtil.getBean("aocNcsStarter_devm_DeviceInfoMgrServiceImpl", IDeviceInfoMgrService.class);
        QueryDevicesByIdsInput queryDeviceInput = getQueryDeviceInput();
        QueryDevicesByIdsOutput queryDeviceOutput = service.queryDevicesByIds(queryDeviceInput);
        Optional<DeviceInfo> firstInvalid = queryDeviceOutput.getDeviceInfoList().stream()
                .filter(tid -> !StringUtils.equals(tid.getTenant(), tenantId))
                .findFirst();
        if (firstInvalid.isPresent()) {
            throw new DeviceShellException("publicinfocode.data.not.exist.0x00c80014", firstInvalid.get().getId());
        }
    }

    /**
     * Each distinct member group name must be found by the DAO within this tenant. The first name
     * missing from the returned entities is reported.
     */
    private void checkDeviceGroupBelong() throws DataAccessException, DeviceShellException {
        List<String> subDeviceGroupNames = obj.getDeviceGroupNames().stream()
                .map(DeviceGroupNames::getDeviceGroupName)
                .distinct()
                .collect(Collectors.toList());
        List<String> filteredNames = deviceGroupDao.findByGroupNames(subDeviceGroupNames, tenantId).stream()
                .map(DeviceGroupEntity::getGroupName)
                .collect(Collectors.toList());

        Optional<String> first = subDeviceGroupNames.stream().filter(sub -> !filteredNames.contains(sub))
                .findFirst();
        if (first.isPresent()) {
            throw new DeviceShellException("publicinfocode.data.not.exist.0x00c80014", first.get());
        }
    }

    /**
     * Removes duplicate ids while keeping input order, which is the order the checks scan for the
     * first failure.
     */
    private QueryDevicesByIdsInput getQueryDeviceInput() {
        QueryDevicesByIdsInput queryDeviceInput = new QueryDevicesByIdsInput();
        List<String> ids = obj.getDeviceIds().stream()
                .map(DeviceIds::getDeviceId)
                .distinct()
                .collect(Collectors.toList());
        queryDeviceInput.setIds(ids);
        return queryDeviceInput;
    }
}
