/*
 * Builds the localized detail text for create, update and delete device-group operations and
 * records each one as an audit entry. Each public method picks Chinese or English wording from
 * DeviceShellUtil.isCN and fills in the operation and target names. It then passes them to
 * doHandle, which appends the error message and marks the entry FAILURE when an exception is
 * given, otherwise SUCCESSFUL. A new DeviceGroupOperLogHandler then sends the entry with the
 * tenant id. Lists are rendered in brackets with the trailing comma trimmed.
 */
package com.huawei.controller.devicegroup.util.log;

import com.huawei.controller.devicegroup.util.DeviceShellUtil;
import com.huawei.ncecommon.exceptionconvert.exception.BaseException;
import com.huawei.ncecommon.exceptionconvert.resource.MessageUtil;

import java.util.Locale;

import org.apache.commons.collections4.CollectionUtils;
import org.opendaylight.yang.gen.v1.urn.huawei.controller.device.shell.group.rev190218.CreateDeviceGroupInput;
import org.opendaylight.yang.gen.v1.urn.huawei.controller.device.shell.group.rev190218.DeleteDeviceGroupInput;
import org.opendaylight.yang.gen.v1.urn.huawei.controller.device.shell.group.rev190218.UpdateDeviceGroupMembersInput;
import org.opendaylight.yang.gen.v1.urn.huawei.controller.device.shell.group.rev190218.delete.device.group.input.DeviceGroupNames;
import org.opendaylight.yangtools.yang.common.RpcError;

/**
 * 设备组操作记录管理
 */
public enum DeviceGroupOperLogManager {
    /**
     * INSTANCE
     */
    INSTANCE;

    /**
     * 创建设备组接口日志记录
     *
     * @param input 输入参数
     * @param exc 异常参数
     * @param tenantId 租户id
     */
    public void createGroupOperlog(CreateDeviceGroupInput input, BaseException exc, String tenantId) {
        StringBuilder detail = new StringBuilder();

        String operation;
        String targetObj;
        if (DeviceShellUtil.isCN()) {
            // Both branches format only %s string arguments, so the Locale passed does not alter
            // the text; for group g1 the English branch yields "Create
            // DeviceGroup.(GroupName=g1).".
            detail.append(String.format(Locale.ROOT, "创建设备组。(设备组=%s)。", input.getDeviceGroupName()));
            operation = "创建设备组";
            targetObj = "设备组";
        } else {
            detail.append(String.format(Locale.ENGLISH, "Create DeviceGroup.(GroupName=%s).",
                input.getDeviceGroupName()));
            operation = "Create DeviceGroup";
            targetObj = "DeviceGroup";
        }

        // exc is null on success; a non-null exc turns this into a failure record with its message
        // appended.
        doHandle(exc, detail, operation, targetObj, tenantId);
    }

    /**
     * 更新设备组接口日志记录
     *
     * @param input 输入参数
     * @param exc 异常参数
     * @param tenantId 租户id
     */
    public void updateGroupOperlog(UpdateDeviceGroupMembersInput input, BaseException exc, String tenantId) {
        StringBuilder detail = new StringBuilder();
        String operation;
        String targetObj;
        // isCN is read again inside doHandle, so the language of the error suffix follows the same
        // environment value.
        if (DeviceShellUtil.isCN()) {
            processCN(input, detail);
            operation = "更新设备组";
            targetObj = "设备组";
        } else {
            processEN(input, detail);
            operation = "Update DeviceGroup";
            targetObj = "DeviceGroup";
        }

        doHandle(exc, detail, operation, targetObj, tenantId);
    }

    /**
     * Writes four bracketed sections in a fixed order: added devices as (id,name) pairs, added
     * groups, removed devices and removed groups. Each entry ends in a comma, and the last comma
     * is deleted if the list had entries; an empty or null list leaves the brackets empty.
     * Example: adding devices d1/n1 and d2/n2 gives "Added Devices(id,name)=[(d1,n1),(d2,n2)]".
     */
    private void processEN(UpdateDeviceGroupMembersInput input, StringBuilder detail) {
        detail.append(
            String.format(Locale.ENGLISH, "Update DeviceGroup.(GroupName=%s, Added Devices(id,name)=[",
                input.getDeviceGroupName()));
        // CollectionUtils.isNotEmpty treats null as empty, so absent optional lists need no
        // separate null check.
        if (CollectionUtils.isNotEmpty(input.getAddDeviceIds())) {
            input.getAddDeviceIds().forEach((devices) ->
                detail.append(String.format(Locale.ENGLISH, "(%s,%s),", devices.getAddDeviceId(),
                    devices.getOperateName())));
            // String.valueOf(',').length() is 1, so exactly the trailing comma is removed; this
            // runs only inside the non-empty check, where at least one comma was written.
            detail.delete(detail.length() - String.valueOf(',').length(), detail.length());
        }

        detail.append("], Added DeviceGroups=[");
        if (CollectionUtils.isNotEmpty(input.getAddDeviceGroupNames())) {
            input.getAddDeviceGroupNames().forEach((groups) ->
                detail.append(String.format(Locale.ENGLISH, " %s,", groups.getAddMemberGroupName())));
            detail.delete(detail.length() - String.valueOf(',').length(), detail.length());
        }

        detail.append("], Removed Devices=[");
        if (CollectionUtils.isNotEmpty(input.getDeleteDeviceIds())) {
            input.getDeleteDeviceIds().forEach((devices) ->
                detail.append(String.format(Locale.ENGLISH, "(%s,%s),", devices.getDeleteDeviceId(),
                    devices.getOperateName())));
            detail.delete(detail.length() - String.valueOf(',').length(), detail.length());
        }

        detail.append("], Removed DeviceGroups=[");
        if (CollectionUtils.isNotEmpty(input.getDeleteDeviceGroupNames())) {
            input.getDeleteDeviceGroupNames().forEach((groups) ->
                detail.append(String.format(Locale.ENGLISH, " %s,", groups.getDeleteMemberGroupName())));
            detail.delete(detail.length() - String.valueOf(',').length(), detail.length());
        }
        // The closing ")" pairs with the "(" opened before GroupName in the first format string.
        detail.append("]).");
    }

    /**
     * Writes the same four sections with the same comma trimming as processEN, using Chinese
     * labels. The entries are formatted identically, except that removed-group names carry no
     * leading space.
     */
    private void processCN(UpdateDeviceGroupMembersInput input, StringBuilder detail) {
        detail.append(String.format(Locale.ROOT, "更新设备组。(设备组名=%s，新增设备列表(标识，名称)=[",
            input.getDeviceGroupName()));
        if (CollectionUtils.isNotEmpty(input.getAddDeviceIds())) {
            input.getAddDeviceIds().forEach((devices) -> detail.append(String.format(Locale.ENGLISH, "(%s,%s),",
                devices.getAddDeviceId(), devices.getOperateName())));
            detail.delete(detail.length() - String.valueOf(',').length(), detail.length());
        }

        detail.append("], 新增设备组列表=[");
        if (CollectionUtils.isNotEmpty(input.getAddDeviceGroupNames())) {
            input.getAddDeviceGroupNames().forEach((groups) ->
                detail.append(String.format(Locale.ENGLISH, " %s,", groups.getAddMemberGroupName())));
            detail.delete(detail.length() - String.valueOf(',').length(), detail.length());
        }

        detail.append("], 移除设备列表(标识，名称)=[");
        if (CollectionUtils.isNotEmpty(input.getDeleteDeviceIds())) {
            input.getDeleteDeviceIds().forEach((devices) ->
                detail.append(String.format(Locale.ENGLISH, "(%s,%s),", devices.getDeleteDeviceId(),
                    devices.getOperateName())));
            detail.delete(detail.length() - String.valueOf(',').length(), detail.length());
        }

        detail.append("], 移除设备组列表=[");
        if (CollectionUtils.isNotEmpty(input.getDeleteDeviceGroupNames())) {
            input.getDeleteDeviceGroupNames().forEach(groups ->
                detail.append(String.format(Locale.ENGLISH, "%s,", groups.getDeleteMemberGroupName())));
            detail.delete(detail.length() - String.valueOf(',').length(), detail.length());
        }

        detail.append("])。");
    }

    /**
     * 删除设备组接口日志记录
     *
     * @param input 输入参数
     * @param exc 异常参数
     * @param tenantId 租户id
     */
    public void deleteGroupOperlog(DeleteDeviceGroupInput input, BaseException exc, String tenantId) {
        StringBuilder detail = new StringBuilder();

        String operation;
        String targetObj;

        if (DeviceShellUtil.isCN()) {
            detail.append("删除设备组。(设备组列表=[");
            if (input.getDeviceGroupNames() != null && !input.getDeviceGroupNames().isEmpty()) {
                for (DeviceGroupNames names : input.getDeviceGroupNames()) {
                    detail.append(String.format(Locale.ENGLISH, "%s,", names.getDeviceGroupName()));
                }

                // Drops only the last comma appended by the loop above.
                detail.delete(detail.length() - String.valueOf(',').length(), detail.length());
            }

            detail.append("]).");
            operation = "删除设备组";
            targetObj = "设备组";
        } else {
            detail.append("Delete DeviceGroup. (DeviceGroups=[");
            // Null and empty name lists are both skipped, producing "[]"; otherwise names are
            // joined by commas, so a and b give "Delete DeviceGroup. (DeviceGroups=[a,b]).".
            if (input.getDeviceGroupNames() != null && !input.getDeviceGroupNames().isEmpty()) {
                for (DeviceGroupNames names : input.getDeviceGroupNames()) {
                    detail.append(String.format(Locale.ENGLISH, "%s,", names.getDeviceGroupName()));
                }

                detail.delete(detail.length() - String.valueOf(',').length(), detail.length());
            }

            detail.append("]).");
            operation = "Delete DeviceGroup";
            targetObj = "DeviceGroup";
        }

        doHandle(exc, detail, operation, targetObj, tenantId);
    }

    private void doHandle(BaseException exc, StringBuilder detail, String operation, String targetObj,
                          String tenantId) {
        // A new handler is created per record; it holds no fields, so no state carries between
        // calls.
        DeviceGroupOperLogHandler handler = new DeviceGroupOperLogHandler();
        if (exc != null) {
            // 失败，记录操作失败日志
            RpcError rpcError = MessageUtil.getRpcError(exc.getErrorCode(), exc.getErrorType(),
                null, exc.getErrorPath(), exc.getParams());
            if (DeviceShellUtil.isCN()) {
                // The message is appended directly after the closing text with no separator,
                // giving "...(GroupName=g1).Error message=...".
                detail.append(String.format(Locale.ROOT, "错误信息=%s", rpcError.getMessage()));
            } else {
                detail.append(String.format(Locale.ENGLISH, "Error message=%s", rpcError.getMessage()));
            }

            handler.recordOperationLog(OperateLogEntity.ResultEnum.FAILURE, detail.toString(),
                operation, targetObj, tenantId);
        } else {
            // On success the detail is sent unchanged.
            handler.recordOperationLog(OperateLogEntity.ResultEnum.SUCCESSFUL, detail.toString(),
                operation, targetObj, tenantId);
        }
    }
}
