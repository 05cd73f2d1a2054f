/*
 * Serves the query_configuration RPC by finding the service registered for the input node and
 * service name, then branching on which abstract base the service extends. An
 * AbstractConfigService receives the RPC input directly. An AbstractNeConfigService receives an
 * AocEcsNeQuery built from the input, and its data object is turned into XML. An
 * AbstractYangMoConfigService receives a binding-independent path for the node's domain, and its
 * result is normalized and then serialized to XML. Every throwable is caught, and getRpcResult
 * turns the output or the error into an RpcResult whose output always carries at least the node
 * id.
 */
package com.huawei.controller.aoc.ecs.service.handler.rpc.impl;

import com.google.common.collect.Maps;
import com.google.common.util.concurrent.Futures;
import com.huawei.aoc.core.model.YangData;
import com.huawei.aoc.core.model.YangMO;
import com.huawei.aoc.core.model.YangPath;
import com.huawei.controller.aoc.ecs.cfgmgr.BusinessHandlerMgr;
import com.huawei.controller.aoc.ecs.necfg.util.YangModelUtil;
import com.huawei.controller.aoc.ecs.service.api.AbstractConfigService;
import com.huawei.controller.aoc.ecs.service.api.AbstractNeConfigService;
import com.huawei.controller.aoc.ecs.service.api.AbstractYangMoConfigService;
import com.huawei.controller.aoc.ecs.service.api.IAocEcsService;
import com.huawei.controller.aoc.ecs.service.cfg.AocEcsNeQuery;
import com.huawei.controller.aoc.ecs.service.handler.rpc.AocRpcHandler;
import com.huawei.enterprise.naas.core.util.SerializeUtil;
import com.huawei.enterprise.naas.ecs.uni.driver.inner.api.exception.AocSourceConfigException;
import com.huawei.ncecommon.exceptionconvert.exception.BaseException;

import java.io.Serializable;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Future;

import org.jetbrains.annotations.Nullable;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.aoc.ecs.query.cfg.rev160801.QueryConfigurationInput;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.aoc.ecs.query.cfg.rev160801.QueryConfigurationOutput;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.aoc.ecs.query.cfg.rev160801.QueryConfigurationOutputBuilder;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.aoc.ecs.rev160801.context.context.ContextData;
import org.opendaylight.yangtools.yang.binding.DataObject;
import org.opendaylight.yangtools.yang.common.RpcError;
import org.opendaylight.yangtools.yang.common.RpcResult;
import org.opendaylight.yangtools.yang.common.RpcResultBuilder;
import org.opendaylight.yangtools.yang.data.api.YangInstanceIdentifier;
import org.opendaylight.yangtools.yang.data.api.schema.NormalizedNode;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Description: RPC服务-query_configuration<br>
 * <br>
 */
public class AocQueryCfgRpcHandler
        implements AocRpcHandler<QueryConfigurationInput, QueryConfigurationOutput> {

    private static final Logger LOGGER = LoggerFactory.getLogger(AocQueryCfgRpcHandler.class);

    @Override
    public Future<RpcResult<QueryConfigurationOutput>> handle(QueryConfigurationInput input) {
        // Runs the query synchronously and wraps the finished result in an already-completed
        // future. A null query makes toQuery create a fresh one.
        RpcResult<QueryConfigurationOutput> result = doQuery(input, null);
        return Futures.immediateFuture(result);
    }

    /**
     * Public so callers can pass a pre-built query that toQuery fills in. The query is used only
     * in the AbstractNeConfigService branch.
     */
    public RpcResult<QueryConfigurationOutput> doQuery(QueryConfigurationInput input, AocEcsNeQuery<?> query) {
        // A null lookup matches none of the instanceof checks, so it ends in the
        // IllegalArgumentException below, which is caught and reported as a failed result.
        IAocEcsService cls = BusinessHandlerMgr.getRegistriedInstance(input.getNodeId(), input.getServiceName());
        QueryConfigurationOutput output = null;
        Throwable e1 = null;
        // Catches Throwable, so errors thrown during conversion or by the service, including
        // ClassCastException from toQuery, also become failed results instead of escaping.
        try {
            if (cls instanceof AbstractConfigService) {
                output = cls.queryConfiguration(input);
            } else if (cls instanceof AbstractNeConfigService) {
                // toQuery copies node id, path, timeout and deserialized context from the input
                // into the query before the service runs.
                DataObject dataObject = cls.queryConfiguration(toQuery(input, query));
                QueryConfigurationOutputBuilder outputBuilder = new QueryConfigurationOutputBuilder();
                outputBuilder.setNodeId(input.getNodeId());
                // The input's binding path is used to serialize the returned data object, so the
                // XML mirrors the requested subtree.
                outputBuilder.setXmldata(YangModelUtil.ba2XmlString(input.getPath(), dataObject));
                output = outputBuilder.build();
            } else if (cls instanceof AbstractYangMoConfigService) {

                String neId = input.getNodeId();
                // The same domain is used for path conversion, for normalizing the data and for
                // XML output, which keeps all three on one schema.
                String domain = BusinessHandlerMgr.getDomainByNeid(neId);

                YangInstanceIdentifier path = YangModelUtil.toBiPath(input.getPath(), domain);
                YangPath<YangInstanceIdentifier> yangPath = new YangPath<>(path);
                YangData<?> yangData = cls.queryYangConfiguration(neId, yangPath);

                // May return null when the service yields no data or an agent of an unhandled
                // type; that null is then passed to the XML conversion.
                NormalizedNode<?, ?> data = getNormalizedNode(domain, path, yangData);

                QueryConfigurationOutputBuilder outputBuilder = new QueryConfigurationOutputBuilder();
                outputBuilder.setNodeId(neId);
                outputBuilder.setXmldata(YangModelUtil.normalizeNode2Xml(path, data, domain));
                output = outputBuilder.build();
            } else {
                throw new IllegalArgumentException(
                        "Device=" + input.getNodeId() + " and its serviceName=" + input.getServiceName()
                                + " can not found class extends AbstractConfigService.");
            }
        } catch (Throwable e) {
            // The guard skips building the concatenated message when error logging is off.
            if (LOGGER.isErrorEnabled()) {
                LOGGER.error("[AOC-ECS:AocQueryCfgAsyncHandler] failed for neid=" + input.getNodeId(), e);
            }
            // Kept so getRpcResult can choose the error tag and message from the exception type.
            e1 = e;
        }
        return getRpcResult(output, input, e1);
    }

    /**
     * Unwraps the agent of the query result: a NormalizedNode is used as is, a YangMO is converted
     * using the domain and path, and anything else yields null. A null yangData or a null agent
     * also yields null.
     */
    @Nullable
    private NormalizedNode<?, ?> getNormalizedNode(String domain, YangInstanceIdentifier path,
                                                   YangData<?> yangData) throws BaseException {
        NormalizedNode<?, ?> data = null;
        if (yangData != null && yangData.getAgent() != null) {
            Object ob = yangData.getAgent();
            if (ob instanceof NormalizedNode) {
                data = (NormalizedNode<?, ?>) ob;
            } else if (ob instanceof YangMO) {
                data = YangModelUtil.toNormalizeNode(domain, path, (YangMO) ob);
            }
        }
        return data;
    }

    private RpcResult<QueryConfigurationOutput> getRpcResult(QueryConfigurationOutput output,
                                                             QueryConfigurationInput input, Throwable e1) {
        // Ensures a failed result still has an output, holding only the node id, when the branch
        // threw before building one.
        if (null == output) {
            QueryConfigurationOutputBuilder outputBuilder = new QueryConfigurationOutputBuilder();
            outputBuilder.setNodeId(input.getNodeId());
            output = outputBuilder.build();
        }
        if (e1 != null) {
            // For AocSourceConfigException the error tag is its error code. The message is its
            // first parameter, or the error code again when there are no parameters, e.g. code C
            // with params [] gives tag C and message C.
            if (e1 instanceof AocSourceConfigException) {
                RpcResultBuilder<QueryConfigurationOutput> rpcResultBdr = RpcResultBuilder.<QueryConfigurationOutput>failed().withResult(output)
                        .withError(RpcError.ErrorType.APPLICATION,
                                ((AocSourceConfigException) e1).getErrorCode(),
                                ((AocSourceConfigException) e1).getParams().length == 0 ? ((AocSourceConfigException) e1).getErrorCode() :
                                        ((AocSourceConfigException) e1).getParams()[0], null, null, e1);
                return rpcResultBdr.build();
            } else {
                // Any other throwable gets tag "-2" and the prefixed exception message, with the
                // throwable attached as the cause.
                RpcResultBuilder<QueryConfigurationOutput> rpcResultBdr = RpcResultBuilder.<QueryConfigurationOutput>failed().withResult(output)
                        .withError(RpcError.ErrorType.APPLICATION,
                                "-2",
                                "Call AocQueryCfgAsyncHandler method error:" + e1.getMessage(), null, null, e1);
                return rpcResultBdr.build();
            }
        } else {
            return RpcResultBuilder.<QueryConfigurationOutput>success(output).build();
        }
    }

    /**
     * Reuses the given query or creates one, overwriting its node id, path and context. The
     * timeout is copied only when the input sets one, so a pre-built query keeps its own timeout
     * otherwise.
     */
    private AocEcsNeQuery<?> toQuery(QueryConfigurationInput input, AocEcsNeQuery<?> query) {
        if (query == null) {
            query = new AocEcsNeQuery<>();
        }
        query.setNodeId(input.getNodeId());
        query.setPath(input.getPath());
        if (input.getTimeout() != null) {
            query.setTimeOut(input.getTimeout());
        }

        Map<String, Serializable> context = Maps.newHashMap();
        // getContext() and its list are dereferenced without null checks, so the input must carry
        // a context. Any exception here is caught by doQuery.
        List<ContextData> contextDatas = input.getContext().getContextData();
        // Each value item is deserialized from bytes. When two entries share a key, the later one
        // wins in the map.
        for (ContextData contextData : contextDatas) {
            String key = contextData.getKeyItem();
            Object value = SerializeUtil.byteArrayToObject(contextData.getValueItem());
            // A deserialized value that is not Serializable throws ClassCastException here.
            context.put(key, (Serializable) value);
        }
        query.setContext(context);
        return query;
    }
}
