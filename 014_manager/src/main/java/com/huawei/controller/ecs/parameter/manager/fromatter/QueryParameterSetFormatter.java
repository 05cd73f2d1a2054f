/*
 * Translates single-parameter-set queries between three shapes: the northbound RESTCONF request
 * and response, the IUI query input and output, and the IAPI query input and output. On the
 * northbound path, the set name is read from the URL path parameter "parameter-set-name" to build
 * the IUI input. The code then waits on the IUI future and maps each returned parameter back into
 * a northbound ParameterSet, reusing the path name rather than any name in the result. On the IAPI
 * path, paging, sorting and key filters are copied into the IUI input, and the IUI result is
 * wrapped in an IAPI output future, with failures turned into a failed RPC result instead of being
 * thrown.
 */
package com.huawei.controller.ecs.parameter.manager.fromatter;

import com.huawei.enterprise.controller.configmanager.api.RestconfContext;
import com.huawei.ncecommon.exceptionconvert.exception.restconf.RestconfErrorTag;
import com.huawei.ncecommon.exceptionconvert.resource.MessageUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

import org.opendaylight.yang.gen.v1.com.huawei.controller.config.template.parameter.rev190211.QuerySingleParameterInput;
import org.opendaylight.yang.gen.v1.com.huawei.controller.config.template.parameter.rev190211.QuerySingleParameterInputBuilder;
import org.opendaylight.yang.gen.v1.com.huawei.controller.config.template.parameter.rev190211.QuerySingleParameterOutput;
import org.opendaylight.yang.gen.v1.com.huawei.controller.config.template.parameter.rev190211.query.single.parameter.output.GetSingleParameterResult;
import org.opendaylight.yang.gen.v1.com.huawei.controller.iapi.config.template.parameter.rev190211.QuerySingleParameterOutputBuilder;
import org.opendaylight.yang.gen.v1.com.huawei.controller.iapi.config.template.parameter.rev190211.query.single.parameter.output.GetSingleParameterResultBuilder;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.config.template.parameter.north.rev190211.template.parameter.ParameterSet;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.config.template.parameter.north.rev190211.template.parameter.ParameterSetBuilder;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.config.template.parameter.north.rev190211.template.parameter.parameter.set.Parameters;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.config.template.parameter.north.rev190211.template.parameter.parameter.set.ParametersBuilder;
import org.opendaylight.yangtools.yang.common.RpcError;
import org.opendaylight.yangtools.yang.common.RpcResult;
import org.opendaylight.yangtools.yang.common.RpcResultBuilder;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class QueryParameterSetFormatter {

    private static final Logger LOGGER = LoggerFactory.getLogger(QueryParameterSetFormatter.class);

    private QueryParameterSetFormatter() {
    }

    /**
     * Only the set name is filled; paging, sorting and key filter stay unset, unlike
     * formatIapiSingleSetInput, which copies all of them.
     */
    public static QuerySingleParameterInput formatSingleSetNorthboundInput(RestconfContext context) {
        QuerySingleParameterInputBuilder builder = new QuerySingleParameterInputBuilder();
        String paramSetName = context.getPathParam("parameter-set-name", String.class);
        builder.setParameterSetName(paramSetName);
        return builder.build();
    }

    /**
     * Blocks on the future until the IUI query finishes; a null result list from the query yields
     * an empty parameter list, as on the IAPI path.
     */
    public static ParameterSet formatSingleSetNorthboundOutput(Future<RpcResult<QuerySingleParameterOutput>> result,
        RestconfContext context)
        throws ExecutionException, InterruptedException {
        ParameterSetBuilder builder = new ParameterSetBuilder();
        // The set name in the response comes from the request path, not from the IUI result.
        String paramSetName = context.getPathParam("parameter-set-name", String.class);
        List<Parameters> parameters = new ArrayList<>();
        // Interruption and execution failures propagate to the caller as checked exceptions,
        // unlike formatIapiSingleSetOutput, which converts them into a failed RpcResult.
        List<GetSingleParameterResult> iuiParams = result.get().getResult().getGetSingleParameterResult();
        for (GetSingleParameterResult param : iuiParams == null ? new ArrayList<GetSingleParameterResult>() : iuiParams) {
            ParametersBuilder paramBuilder = new ParametersBuilder();
            // The IUI key becomes the northbound name; value, encrypt flag, description and
            // valueversion are copied unchanged, one northbound entry per IUI entry in the same
            // order.
            paramBuilder.setName(param.getKey());
            paramBuilder.setValue(param.getValue());
            paramBuilder.setEncrypt(param.isEncrypt());
            paramBuilder.setDescription(param.getDescription());
            paramBuilder.setValueversion(param.getValueversion());
            parameters.add(paramBuilder.build());
        }
        builder.setParameters(parameters);
        builder.setParameterSetName(paramSetName);
        return builder.build();
    }

    /**
     * Field-by-field copy from the IAPI input type, which shares its simple name with the IUI type
     * and is therefore fully qualified. Page index and size, sort field, sort mode, parameter key
     * and set name pass through unchanged.
     */
    public static QuerySingleParameterInput formatIapiSingleSetInput(
        org.opendaylight.yang.gen.v1.com.huawei.controller.iapi.config.template.parameter.rev190211.QuerySingleParameterInput input) {
        QuerySingleParameterInputBuilder builder = new QuerySingleParameterInputBuilder();
        builder.setPageIndex(input.getPageIndex());
        builder.setPageSize(input.getPageSize());
        builder.setSortField(input.getSortField());
        builder.setSortMode(input.isSortMode());
        builder.setParameterKey(input.getParameterKey());
        builder.setParameterSetName(input.getParameterSetName());
        return builder.build();
    }

    /**
     * Blocks on the IUI future and returns an already-completed future, so the caller gets no
     * asynchrony from it. A null IUI output, an interrupt or an execution failure each produce a
     * failed RpcResult carrying the same RpcError built by MessageUtil, instead of a thrown
     * checked exception.
     */
    public static Future<RpcResult<org.opendaylight.yang.gen.v1.com.huawei.controller.iapi.config.template.parameter.rev190211.QuerySingleParameterOutput>> formatIapiSingleSetOutput(
        Future<RpcResult<QuerySingleParameterOutput>> querySingleParameterInfo) {
        QuerySingleParameterOutputBuilder builder = new QuerySingleParameterOutputBuilder();
        RpcError rpcError = null;
        List<GetSingleParameterResult> params;
        int totalParameterNum;
        List<org.opendaylight.yang.gen.v1.com.huawei.controller.iapi.config.template.parameter.rev190211.query.single.parameter.output.GetSingleParameterResult> paramsIapi =
            new ArrayList<>();
        try {
            QuerySingleParameterOutput iuiResult = querySingleParameterInfo.get().getResult();
            // A null output in the RpcResult is reported as a failure rather than as an empty
            // parameter list.
            if (iuiResult == null) {
                rpcError =
                    MessageUtil.getRpcError("publicinfocode.internal.err.0x00c80018", RpcError.ErrorType.RPC,
                        RestconfErrorTag.INVALID_VALUE, "", "");
                return RpcResultBuilder.<org.opendaylight.yang.gen.v1.com.huawei.controller.iapi.config.template.parameter.rev190211.QuerySingleParameterOutput>failed().withRpcError(rpcError).buildFuture();
            }
            params = iuiResult.getGetSingleParameterResult();
            // A null or empty IUI list leaves paramsIapi empty, and success is still returned with
            // zero parameters.
            if (params != null && !params.isEmpty()) {
                for (GetSingleParameterResult iuiOutput : params) {
                    GetSingleParameterResultBuilder paramBuilder = new GetSingleParameterResultBuilder();
                    // Only key, encrypt flag, value and valueversion are copied into the IAPI
                    // entry; the description is not carried over.
                    paramBuilder.setKey(iuiOutput.getKey());
                    paramBuilder.setEncrypt(iuiOutput.isEncrypt());
                    paramBuilder.setValue(iuiOutput.getValue());
                    paramBuilder.setValueversion(iuiOutput.getValueversion());
                    paramsIapi.add(paramBuilder.build());
                }
            }
            LOGGER.info("parameter size = {}", paramsIapi.size());
            // Calls get() on the same future again, which is already complete at this point and
            // yields the same RpcResult. The total is taken from the IUI output, not counted from
            // paramsIapi.
            totalParameterNum = querySingleParameterInfo.get().getResult().getTotalParameterNum();
            builder.setGetSingleParameterResult(paramsIapi);
            builder.setTotalParameterNum(totalParameterNum);
            return RpcResultBuilder.success(builder.build()).buildFuture();
        } catch (InterruptedException e1) {
            LOGGER.error("Catch InterruptedException : {}", e1);
            rpcError =
                MessageUtil.getRpcError("publicinfocode.internal.err.0x00c80018", RpcError.ErrorType.RPC,
                    RestconfErrorTag.INVALID_VALUE, "", "");
            return RpcResultBuilder.<org.opendaylight.yang.gen.v1.com.huawei.controller.iapi.config.template.parameter.rev190211.QuerySingleParameterOutput>failed().withRpcError(rpcError).buildFuture();
        } catch (ExecutionException e2) {
            LOGGER.error("Catch ExecutionException : {}", e2);
            rpcError =
                MessageUtil.getRpcError("publicinfocode.internal.err.0x00c80018", RpcError.ErrorType.RPC,
                    RestconfErrorTag.INVALID_VALUE, "", "");
            return RpcResultBuilder.<org.opendaylight.yang.gen.v1.com.huawei.controller.iapi.config.template.parameter.rev190211.QuerySingleParameterOutput>failed().withRpcError(rpcError).buildFuture();
        }
    }
}
