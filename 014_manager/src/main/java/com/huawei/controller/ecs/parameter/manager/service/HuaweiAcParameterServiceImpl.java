/*
 * Implements the config-template parameter RPC service as a thin front that logs each call and
 * forwards it to one of three view singletons. ParameterSetView handles create, import, update and
 * remove, ParameterQueryView handles the query calls, and ParameterExportView handles export. Only
 * create and import check their input here: both answer a null input with a failed RpcResult built
 * from the same message key, and import also refuses more than MAXSIZE parameters. The other calls
 * pass the input through untouched, so any checks for them rest with the views. Each method
 * returns the view's future directly.
 */
package com.huawei.controller.ecs.parameter.manager.service;

import com.huawei.controller.ecs.parameter.manager.view.ParameterExportView;
import com.huawei.controller.ecs.parameter.manager.view.ParameterQueryView;
import com.huawei.controller.ecs.parameter.manager.view.ParameterSetView;
import com.huawei.ncecommon.exceptionconvert.exception.restconf.RestconfErrorTag;
import com.huawei.ncecommon.exceptionconvert.resource.MessageUtil;

import java.util.concurrent.Future;

import org.apache.commons.collections4.CollectionUtils;
import org.opendaylight.yang.gen.v1.com.huawei.controller.config.template.parameter.rev190211.CreateParameterSetInput;
import org.opendaylight.yang.gen.v1.com.huawei.controller.config.template.parameter.rev190211.CreateParameterSetOutput;
import org.opendaylight.yang.gen.v1.com.huawei.controller.config.template.parameter.rev190211.ExportParameterOutInput;
import org.opendaylight.yang.gen.v1.com.huawei.controller.config.template.parameter.rev190211.ExportParameterOutOutput;
import org.opendaylight.yang.gen.v1.com.huawei.controller.config.template.parameter.rev190211.HuaweiAcConfigTemplateParameterService;
import org.opendaylight.yang.gen.v1.com.huawei.controller.config.template.parameter.rev190211.ImportParameterSetInput;
import org.opendaylight.yang.gen.v1.com.huawei.controller.config.template.parameter.rev190211.ImportParameterSetOutput;
import org.opendaylight.yang.gen.v1.com.huawei.controller.config.template.parameter.rev190211.QueryParameterSetInfoInput;
import org.opendaylight.yang.gen.v1.com.huawei.controller.config.template.parameter.rev190211.QueryParameterSetInfoOutput;
import org.opendaylight.yang.gen.v1.com.huawei.controller.config.template.parameter.rev190211.QueryParameterSetInput;
import org.opendaylight.yang.gen.v1.com.huawei.controller.config.template.parameter.rev190211.QueryParameterSetOutput;
import org.opendaylight.yang.gen.v1.com.huawei.controller.config.template.parameter.rev190211.QuerySingleParameterInput;
import org.opendaylight.yang.gen.v1.com.huawei.controller.config.template.parameter.rev190211.QuerySingleParameterOutput;
import org.opendaylight.yang.gen.v1.com.huawei.controller.config.template.parameter.rev190211.RemoveParameterSetInput;
import org.opendaylight.yang.gen.v1.com.huawei.controller.config.template.parameter.rev190211.RemoveParameterSetOutput;
import org.opendaylight.yang.gen.v1.com.huawei.controller.config.template.parameter.rev190211.UpdateParameterSetInput;
import org.opendaylight.yang.gen.v1.com.huawei.controller.config.template.parameter.rev190211.UpdateParameterSetOutput;
import org.opendaylight.yangtools.yang.common.RpcError;
import org.opendaylight.yangtools.yang.common.RpcResult;
import org.opendaylight.yangtools.yang.common.RpcResultBuilder;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * defines all the parameter info of service about config template module
 *
 */
public class HuaweiAcParameterServiceImpl implements HuaweiAcConfigTemplateParameterService {

    private static final Logger LOGGER = LoggerFactory.getLogger(HuaweiAcParameterServiceImpl.class);

    // The Max limit of imported parameters
    private static final int MAXSIZE = 10000;

    /**
     * operation createParameterSet in module config-template-parameter
     *
     * @param input input
     * @return value
     */
    @Override
    public Future<RpcResult<CreateParameterSetOutput>> createParameterSet(CreateParameterSetInput input) {
        LOGGER.info("[Param]: this operation is create parameters");
        // A null input becomes a failed future rather than an exception, so the RPC caller gets a
        // structured error carrying the operation-failed tag.
        if (input == null) {
            LOGGER.error("[Para-manager]createParameterSet, input is null");
            // The message key names a null-parameter error and "input" is passed as its argument,
            // matching the check in importParameterSet so both report a missing input alike.
            RpcError rpcError = MessageUtil.getRpcError("publicinfocode.para.is.null.0x00c8000d",
                    RpcError.ErrorType.RPC, RestconfErrorTag.OPERATION_FAILED, "", new String[] {"input"});
            // buildFuture wraps the failed result in an already completed future, so callers see
            // the error through the same Future type as a successful call.
            return RpcResultBuilder.<CreateParameterSetOutput> failed().withRpcError(rpcError).buildFuture();
        }
        // Logged only after the null check, because reading the set name needs a non-null input.
        LOGGER.info("[Param]insertParameterSet, inputSetName is:{}", input.getParameterSetName());
        // Creation itself, including any checks on the set name, happens in ParameterSetView; this
        // method returns its future unchanged.
        return ParameterSetView.getInstance().insertParameterSet(input);
    }

    /**
     * operation importParameterSet in module config-template-parameter
     *
     * @param input input
     * @return value
     */
    @Override
    public Future<RpcResult<ImportParameterSetOutput>> importParameterSet(ImportParameterSetInput input) {
        // Same null guard as createParameterSet, done before any getter is called on input.
        if (input == null) {
            LOGGER.error("[Para-manager]importParameterSet, input is null");
            RpcError rpcError = MessageUtil.getRpcError("publicinfocode.para.is.null.0x00c8000d",
                    RpcError.ErrorType.RPC, RestconfErrorTag.OPERATION_FAILED, "", new String[] {"input"});
            return RpcResultBuilder.<ImportParameterSetOutput> failed().withRpcError(rpcError).buildFuture();
        }
        LOGGER.info("[Para-manager]insertParameterSet, inputSetName is:{}", input.getParameterSetName());
        // The size is logged only when a list is present, as calling size on a null list would
        // throw.
        if (input.getImportParameters() != null) {
            LOGGER.info("[Para-manager] parameterList size is:{}", input.getImportParameters().size());
        }
        // isNotEmpty also covers a null list, so the size test runs only on a real list. A list of
        // 10000 entries passes and one of 10001 is refused, while null or empty lists go on to the
        // view.
        if (CollectionUtils.isNotEmpty(input.getImportParameters()) && input.getImportParameters().size() > MAXSIZE) {
            // The error message carries the parameter set name so the caller can tell which import
            // exceeded the limit.
            RpcError rpcError = MessageUtil.getRpcError("publicinfocode.object.exceed.max.limit.0x00c80024",
                    RpcError.ErrorType.RPC, RestconfErrorTag.OPERATION_FAILED, "",
                    new String[] {input.getParameterSetName()});
            return RpcResultBuilder.<ImportParameterSetOutput> failed().withRpcError(rpcError).buildFuture();
        }
        // Reached only with a non-null input whose parameter list is absent, empty or at most
        // MAXSIZE entries long.
        return ParameterSetView.getInstance().importParameterSet(input);
    }

    /**
     * operation queryParameterSetInfo in module config-template-parameter
     *
     * @param input input
     * @return value
     */
    @Override
    public Future<RpcResult<QueryParameterSetInfoOutput>> queryParameterSetInfo(QueryParameterSetInfoInput input) {
        LOGGER.info("[Param]: this operation is queryParameterSetInfo");
        // Unlike create and import, no null check is made here; the input goes straight to the
        // view.
        return ParameterQueryView.getInstance().queryParameterSetInfo(input);
    }

    /**
     * operation removeParameterSet in module config-template-parameter
     *
     * @param input input
     * @return value
     */
    @Override
    public Future<RpcResult<RemoveParameterSetOutput>> removeParameterSet(RemoveParameterSetInput input) {
        LOGGER.info("[Param]: this operation is remove parameters");
        // Deletion is delegated to ParameterSetView.deleteParameterSet with the raw input.
        return ParameterSetView.getInstance().deleteParameterSet(input);
    }

    /**
     * operation updateParameterSet in module config-template-parameter
     *
     * @param input input
     * @return value
     */
    @Override
    public Future<RpcResult<UpdateParameterSetOutput>> updateParameterSet(UpdateParameterSetInput input) {
        LOGGER.info("[Param]: this operation is update parameters");
        // ParameterSetView.updateParameters receives the input unchanged and produces the returned
        // future.
        return ParameterSetView.getInstance().updateParameters(input);
    }

    /**
     * operation queryParameterSet in module config-template-parameter
     *
     * @param input input
     * @return value
     */
    @Override
    public Future<RpcResult<QueryParameterSetOutput>> queryParameterSet(QueryParameterSetInput input) {
        LOGGER.info("[Param]: this operation is query parameters");
        // The parameters of a set are read through ParameterQueryView.queryParameters.
        return ParameterQueryView.getInstance().queryParameters(input);
    }

    /**
     * operation querySingleParameter in module config-template-parameter
     *
     * @param input input
     * @return value
     */
    @Override
    public Future<RpcResult<QuerySingleParameterOutput>> querySingleParameter(QuerySingleParameterInput input) {
        LOGGER.info("[Param]: this operation is query single parameter");
        // Passes false as the second argument of querySingleParameterInfo. The iapi service uses
        // queryIapiSingleParameterInfo rather than this method.
        return ParameterQueryView.getInstance().querySingleParameterInfo(input, false);
    }

    /**
     * operation exportParameterOut in module config-template-parameter
     *
     * @param input input
     * @return value
     */
    @Override
    public Future<RpcResult<ExportParameterOutOutput>> exportParameterOut(ExportParameterOutInput input) {
        LOGGER.info("[Param]: this operation is export out parameter");
        // Export is handled entirely by ParameterExportView, whose future is handed back to the
        // caller.
        return ParameterExportView.getInstance().exportParameters(input);
    }
}
