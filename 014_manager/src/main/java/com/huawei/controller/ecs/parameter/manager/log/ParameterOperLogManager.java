/*
 * Turns the input of a parameter-set create, update or remove request, plus the exception the
 * request may have ended with, into readable detail text and records it through a new
 * ParameterOperLogHandler. Each of the three methods chooses Chinese or English wording through
 * isCN, which reads the OSS_LANG environment variable. It then lists the relevant parameter keys
 * or set names, comma separated. A non-null exception appends its message and marks the record
 * FAILURE; otherwise the record is SUCCESSFUL. The operation and target strings follow the same
 * language choice as the detail text.
 */
package com.huawei.controller.ecs.parameter.manager.log;

import com.huawei.ncecommon.exceptionconvert.exception.BaseException;

import org.opendaylight.yang.gen.v1.com.huawei.controller.config.template.parameter.rev190211.CreateParameterSetInput;
import org.opendaylight.yang.gen.v1.com.huawei.controller.config.template.parameter.rev190211.RemoveParameterSetInput;
import org.opendaylight.yang.gen.v1.com.huawei.controller.config.template.parameter.rev190211.UpdateParameterSetInput;
import org.opendaylight.yang.gen.v1.com.huawei.controller.config.template.parameter.rev190211.create.parameter.set.input.CreateParameters;
import org.opendaylight.yang.gen.v1.com.huawei.controller.config.template.parameter.rev190211.remove.parameter.set.input.ParameterSetNames;
import org.opendaylight.yang.gen.v1.com.huawei.controller.config.template.parameter.rev190211.update.parameter.set.input.AddParameters;
import org.opendaylight.yang.gen.v1.com.huawei.controller.config.template.parameter.rev190211.update.parameter.set.input.RemoveParameters;
import org.opendaylight.yang.gen.v1.com.huawei.controller.config.template.parameter.rev190211.update.parameter.set.input.UpdateParameters;

/**
 * Records operation logs for parameter set changes.
 *
 */
public enum ParameterOperLogManager {
    /**
     * The single instance through which callers reach the three logging methods; the enum holds no
     * state of its own.
     */
    INSTANCE;

    /**
     * judge site lang.
     *
     * @return
     */
    public static boolean isCN() {
        // The variable is read on every call rather than cached. An unset variable gives null,
        // which compares false and selects English.
        String language = System.getenv("OSS_LANG");
        return "zh_CN".equals(language);
    }

    /**
     * createParameterSetOperlog.
     *
     * @param input
     * @param excp
     */
    public void createParameterSetOperlog(CreateParameterSetInput input, BaseException excp) {
        // input is dereferenced straight away, so it must not be null; excp may be null and then
        // means the create succeeded.
        final StringBuilder builder = new StringBuilder();
        String operation;
        String targetObj;
        if (isCN()) {
            builder.append("创建参数集。(参数集名称="
                    + input.getParameterSetName() + ",参数名称列表=[");
            // Each key is appended followed by a comma, and the delete then drops the last comma:
            // keys a and b give "a,b," trimmed to "a,b". A null or empty list skips both the loop
            // and the delete, leaving "[]".
            if (input.getCreateParameters() != null && (!input.getCreateParameters().isEmpty())) {
                for (CreateParameters createParameters : input.getCreateParameters()) {
                    builder.append(createParameters.getKey()).append(',');
                }
                // String.valueOf(',').length() is 1, so exactly one trailing character, the final
                // comma, is removed.
                builder.delete(builder.length() - String.valueOf(',').length(), builder.length());
            }
            builder.append("])。");
            operation = "创建参数集";
            targetObj = "参数集";
        } else {
            // Example: a set named ps1 with keys a and b yields "Create Parameterset.(Parameterset
            // Name=ps1,Parameters Name=[a,b])."
            builder.append("Create Parameterset.(Parameterset Name="
                    + input.getParameterSetName() + ",Parameters Name=[");
            if (input.getCreateParameters() != null && (!input.getCreateParameters().isEmpty())) {
                for (CreateParameters createParameters : input.getCreateParameters()) {
                    builder.append(createParameters.getKey()).append(',');
                }
                builder.delete(builder.length() - String.valueOf(',').length(), builder.length());
            }
            builder.append("]).");
            operation = "Create Parameterset";
            targetObj = "Parameterset";
        }
        // A new handler is created per call; it has no instance fields, so nothing is shared
        // between calls.
        ParameterOperLogHandler parameterOperLogHandler = new ParameterOperLogHandler();
        // The error text follows the closing "])." with no separator, for example "...[a,b]).Error
        // message=timeout". isCN is checked again here, so the error label uses the same language
        // as the earlier text.
        if (excp != null) {
            if (isCN()) {
                builder.append("错误信息=" + excp.getMessage());
            } else {
                builder.append("Error message=" + excp.getMessage());
            }
            parameterOperLogHandler.recordOpertionLog(OperateLogEntity.ResultEnum.FAILURE,
                    builder.toString(), operation, targetObj);
        } else {
            parameterOperLogHandler.recordOpertionLog(OperateLogEntity.ResultEnum.SUCCESSFUL,
                    builder.toString(), operation, targetObj);
        }
    }

    /**
     * updateParameterSetOperlog.
     *
     * @param input
     * @param exception
     */
    public void updateParameterSetOperlog(UpdateParameterSetInput input, BaseException exception) {
        // Follows the same pattern as the create log, but builds three bracketed lists in a fixed
        // order: added, updated and removed parameter keys.
        final StringBuilder builder = new StringBuilder();
        String operation;
        String targetObj;
        if (isCN()) {
            builder.append("更新参数集。(参数集名称=" + input.getParameterSetName() + "，新增参数名称列表=[");
            if (input.getAddParameters() != null && (!input.getAddParameters().isEmpty())) {
                for (AddParameters addParameters : input.getAddParameters()) {
                    builder.append(addParameters.getKey()).append(',');
                }
                builder.delete(builder.length() - String.valueOf(',').length(), builder.length());
            }
            builder.append("], 更新参数名称列表=[");
            // Each list is built and trimmed on its own, so an empty list in the middle still
            // prints as "[]" and does not affect its neighbours.
            if (input.getUpdateParameters() != null && (!input.getUpdateParameters().isEmpty())) {
                for (UpdateParameters updateParameters : input.getUpdateParameters()) {
                    builder.append(updateParameters.getKey()).append(',');
                }
                builder.delete(builder.length() - String.valueOf(',').length(), builder.length());
            }
            builder.append("], 移除参数名称列表=[");
            if (input.getRemoveParameters() != null && (!input.getRemoveParameters().isEmpty())) {
                for (RemoveParameters removeParameters : input.getRemoveParameters()) {
                    builder.append(removeParameters.getKey()).append(',');
                }
                builder.delete(builder.length() - String.valueOf(',').length(), builder.length());
            }
            builder.append("])。");
            operation = "更新参数集";
            targetObj = "参数集";
        } else {
            builder.append(
                   "Update Parameterset.(ParameterSet Name=" + input.getParameterSetName() + "，Add Parameters=[");
            // Example: set ps1 with no adds, updates x and y and no removes yields "Update
            // Parameterset.(ParameterSet Name=ps1，Add Parameters=[], Update Parameters=[x,y],
            // Remove Parameters=[])."
            if (input.getAddParameters() != null && (!input.getAddParameters().isEmpty())) {
                for (AddParameters addParameters : input.getAddParameters()) {
                    builder.append(addParameters.getKey()).append(',');
                }
                builder.delete(builder.length() - String.valueOf(',').length(), builder.length());
            }
            builder.append("], Update Parameters=[");
            if (input.getUpdateParameters() != null && (!input.getUpdateParameters().isEmpty())) {
                for (UpdateParameters updateParameters : input.getUpdateParameters()) {
                    builder.append(updateParameters.getKey()).append(',');
                }
                builder.delete(builder.length() - String.valueOf(',').length(), builder.length());
            }
            builder.append("], Remove Parameters=[");
            if (input.getRemoveParameters() != null && (!input.getRemoveParameters().isEmpty())) {
                for (RemoveParameters removeParameters : input.getRemoveParameters()) {
                    builder.append(removeParameters.getKey()).append(',');
                }
                builder.delete(builder.length() - String.valueOf(',').length(), builder.length());
            }
            builder.append("]).");
            operation = "Update Parameterset";
            targetObj = "Parameterset";
        }
        final ParameterOperLogHandler logHandler = new ParameterOperLogHandler();
        // As in the create log, a non-null exception appends its message directly after the text
        // and records FAILURE; a null one records SUCCESSFUL.
        if (exception != null) {
            if (isCN()) {
                builder.append("错误信息=" + exception.getMessage());
            } else {
                builder.append("Error message=" + exception.getMessage());
            }
            logHandler.recordOpertionLog(OperateLogEntity.ResultEnum.FAILURE,
                    builder.toString(), operation, targetObj);
        } else {
            logHandler.recordOpertionLog(OperateLogEntity.ResultEnum.SUCCESSFUL,
                    builder.toString(), operation, targetObj);
        }
    }

    /**
     * removeParameterSetOperlog.
     *
     * @param input
     * @param exception
     */
    public void removeParameterSetOperlog(RemoveParameterSetInput input, BaseException exception) {
        // This log lists set names rather than parameter keys, and the names are not wrapped in
        // brackets.
        final StringBuilder builder = new StringBuilder();
        String operation;
        String targetObj;
        if (isCN()) {
            builder.append("删除参数集。(参数集名称=");
            if (input.getParameterSetNames() != null && (!input.getParameterSetNames().isEmpty())) {
                for (ParameterSetNames parameterSetName : input.getParameterSetNames()) {
                    builder.append(parameterSetName.getParameterSetName()).append(',');
                }
                builder.delete(builder.length() - String.valueOf(',').length(), builder.length());
            }
            builder.append(")。");
            operation = "删除参数集";
            targetObj = "参数集";
        } else {
            builder.append("Remove Parameterset.(Parametersets Name=");
            // Example: names p1 and p2 yield "Remove Parameterset.(Parametersets Name=p1,p2).";
            // with no names the text is "Remove Parameterset.(Parametersets Name=).".
            if (input.getParameterSetNames() != null && (!input.getParameterSetNames().isEmpty())) {
                for (ParameterSetNames parameterSetName : input.getParameterSetNames()) {
                    builder.append(parameterSetName.getParameterSetName()).append(',');
                }
                builder.delete(builder.length() - String.valueOf(',').length(), builder.length());
            }
            builder.append(").");
            operation = "Remove Parameterset";
            targetObj = "Parameterset";
        }
        final ParameterOperLogHandler operLogHandler = new ParameterOperLogHandler();
        // The error message, when present, lands straight after the closing ")." just as in the
        // other two logs.
        if (exception != null) {
            if (isCN()) {
                builder.append("错误信息=" + exception.getMessage());
            } else {
                builder.append("Error message=" + exception.getMessage());
            }
            operLogHandler.recordOpertionLog(OperateLogEntity.ResultEnum.FAILURE,
                    builder.toString(), operation, targetObj);
        } else {
            operLogHandler.recordOpertionLog(OperateLogEntity.ResultEnum.SUCCESSFUL,
                    builder.toString(), operation, targetObj);
        }
    }

}
