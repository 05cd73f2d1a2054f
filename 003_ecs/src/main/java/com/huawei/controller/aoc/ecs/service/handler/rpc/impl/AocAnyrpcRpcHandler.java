/*
 * Serves a generic RPC by finding a business handler class, instance and method from the input's
 * node id, service name and method name, then calling that method by reflection with a data object
 * parsed from the input's XML string. When a gid is present, it first takes a lock for the node
 * and gid, and then may register a distributed-transaction participant. It waits for the handler's
 * Future result. A successful result is turned back into XML and returned with the input's
 * identifiers and extent attributes. Every other outcome, including thrown exceptions, becomes a
 * failed RpcResult instead of an exception.
 */
package com.huawei.controller.aoc.ecs.service.handler.rpc.impl;

import com.huawei.cloudsop.distributed.lock.api.util.LockingException;
import com.huawei.controller.aoc.ecs.cfgmgr.BusinessHandlerMgr;
import com.huawei.controller.aoc.ecs.necfg.util.DtpUtil;
import com.huawei.controller.aoc.ecs.service.dtm.AocEcsDtmParticipant;
import com.huawei.controller.aoc.ecs.service.exception.AocEcsDriverNotFoundException;
import com.huawei.controller.aoc.ecs.service.handler.rpc.AocRpcHandler;
import com.huawei.controller.aoc.ecs.service.lock.AocEcsLockUtil;
import com.huawei.controller.gtm.mgr.builder.GtmConnectFactory;
import com.huawei.controller.mdftool.transformer.ModelTransformer;
import com.huawei.enterprise.naas.ecs.uni.driver.inner.api.exception.AocSourceConfigException;
import com.huawei.ncecommon.dtm.client.api.CohortParams;
import com.huawei.ncecommon.dtm.client.api.TransactionMode;
import com.huawei.ncecommon.dtm.client.factory.DTPAgentClient;
import com.huawei.ncecommon.exceptionconvert.exception.BaseException;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.concurrent.Future;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.aoc.ecs.rev160801.AnyrpcInput;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.aoc.ecs.rev160801.AnyrpcOutput;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.aoc.ecs.rev160801.AnyrpcOutputBuilder;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.aoc.ecs.rev160801.extentattr.list.ExtentAttr;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.aoc.ecs.rev160801.extentattr.list.ExtentAttrBuilder;
import org.opendaylight.yangtools.yang.binding.DataObject;
import org.opendaylight.yangtools.yang.common.RpcError;
import org.opendaylight.yangtools.yang.common.RpcResult;
import org.opendaylight.yangtools.yang.common.RpcResultBuilder;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 通用RPC处理器, 通过反射调用业务处理方法
 *
 */
public class AocAnyrpcRpcHandler implements AocRpcHandler<AnyrpcInput, AnyrpcOutput> {
    private static final Logger LOGGER = LoggerFactory.getLogger(AocAnyrpcRpcHandler.class);

    @Override
    public Future<RpcResult<AnyrpcOutput>> handle(final AnyrpcInput input) {
        LOGGER.info("anyrpc gid={}, Node={}, Method={}, Service={}",
            input.getGid(), input.getNodeId(), input.getMethodName(), input.getServiceName());

        // Kept in a local so each error message and catch branch can name the method.
        String methodName = input.getMethodName();

        try {
            // gid非空时按节点和gid加锁
            if (StringUtils.isNotBlank(input.getGid())) {
                AocEcsLockUtil.lock(input.getNodeId(), input.getGid());
            }

            // gid非空、上下文未保存到数据库且配置启用dtp时注册事务参与者
            checkAndRegistryDtpAgent(input);

            // All three lookups run before the null check below. A null from any of them ends in
            // AocEcsDriverNotFoundException, reported with the node id.
            Class<?> cls = BusinessHandlerMgr.getClazz(input.getNodeId(), input.getServiceName());

            Object obj = BusinessHandlerMgr.getInstance(cls);

            Method method = BusinessHandlerMgr.getMethod(cls, input.getMethodName());

            if (cls == null || obj == null || method == null) {
                LOGGER.error("Failed to call method:{} ", methodName);
                throw new AocEcsDriverNotFoundException("ecsdrivermgr.ecsdriver.driver.not.found.error.0x007a0002",
                    new String[] {"neId=" + input.getNodeId()});
            }

            // Stays null unless the handler's result lists errors; buildFailResult then falls back
            // to a generic message.
            RpcError re = null;

            List<ExtentAttr> extendAttrs = input.getExtentAttr();

            // An empty or absent extent attribute list skips the call entirely and ends in the
            // generic failure result.
            if (CollectionUtils.isNotEmpty(extendAttrs)) {
                // The first extent attribute named "QName" supplies the type name used to parse
                // the XML. If there is no such attribute, qn stays null and is passed as is.
                Optional<ExtentAttr> opt = extendAttrs.stream().filter(
                    it -> "QName".equals(it.getAttrName())).findFirst();

                String qn = null;
                if (opt.isPresent()) {
                    qn = opt.get().getAttrValue();
                }

                DataObject dObj = new ModelTransformer().xmlString2Ba(input.getDataObject(), qn);

                // An exception thrown inside the handler arrives wrapped by reflection and lands
                // in the Throwable branch.
                Object returnVal = method.invoke(obj, dObj);
                if (returnVal != null) {
                    // The handler method must return a Future of RpcResult, and get() blocks until
                    // it completes. Any other return type fails this cast, which is also caught by
                    // the Throwable branch.
                    RpcResult<?  extends DataObject> rpcResult = ((Future<RpcResult<?  extends DataObject>>) returnVal).get();
                    if (CollectionUtils.isNotEmpty(rpcResult.getErrors())) {
                        // Only the first error is kept and forwarded to the caller.
                        re = rpcResult.getErrors().iterator().next();

                        LOGGER.error("anyrpc gid={}, Node={}, Method={}, Service={} anyrpc handler end,error ={}",
                            input.getGid(), input.getNodeId(), input.getMethodName(), input.getServiceName(), re);
                    }

                    // A successful result returns here even if it also lists errors. Otherwise
                    // control falls through to the failure result with re.
                    if (rpcResult.isSuccessful()) {
                        return buildSuccessResult(input, extendAttrs, rpcResult);
                    }
                } else {
                    LOGGER.error("returnVal is null");
                }
            } else {
                LOGGER.error("anyrpc gid={}, Node={}, Method={}, Service={}, XPath is not set",
                    input.getGid(), input.getNodeId(), input.getMethodName(), input.getServiceName());
            }

            return buildFailResult(input, methodName, re);
        } catch (LockingException e) {
            LOGGER.error("Failed to call method= {}", methodName, e);
            // Lock conflicts map to a fixed operation-conflict code, with node, gid, method and
            // the lock error's message in the text.
            RpcResultBuilder<AnyrpcOutput> rpb = RpcResultBuilder.<AnyrpcOutput>failed();
            rpb.withError(RpcError.ErrorType.APPLICATION, "publicinfocode.operation.conflict.0x00c80052",
                "NodeId=" + input.getNodeId() + ",Gid=" + input.getGid() + ",Failed to call method={" + methodName
                    + "},error msg is " + e.getMessage(), null, null, e);
            return rpb.buildFuture();
        } catch (AocEcsDriverNotFoundException e) {
            RpcResultBuilder<AnyrpcOutput> rpb = RpcResultBuilder.<AnyrpcOutput>failed();
            // Error code, app tag, path and params are copied from the exception, so the caller
            // sees the driver-not-found details with the node id.
            RpcError error = RpcResultBuilder.newError(RpcError.ErrorType.APPLICATION,
                e.getErrorCode(), e.getMessage(), e.getErrorAppTag(), null, e,
                e.getErrorPath(), e.getErrorCode(), e.getParams());
            rpb.withRpcError(error);
            return rpb.buildFuture();
        } catch (AocSourceConfigException e) {
            RpcResultBuilder<AnyrpcOutput> rpb = RpcResultBuilder.<AnyrpcOutput>failed();
            // The message is the first param, or the error code itself when the params array is
            // empty.
            rpb.withError(RpcError.ErrorType.APPLICATION, e.getErrorCode(),
                e.getParams().length == 0 ? e.getErrorCode() : e.getParams()[0], null, null, e);
            return rpb.buildFuture();
        } catch (Throwable e) {
            LOGGER.error("Failed to call method= {}", methodName, e);
            RpcResultBuilder<AnyrpcOutput> rpb = RpcResultBuilder.<AnyrpcOutput>failed();
            rpb.withError(RpcError.ErrorType.APPLICATION,
                "NodeId=" + input.getNodeId() + ",Gid=" + input.getGid() + ",Failed to call method={" + methodName
                    + "},error msg is " + e.getMessage(), e);
            return rpb.buildFuture();
        }
    }

    /**
     * Returns a failed result holding the handler's first error when there is one. Otherwise it
     * holds an application error naming node, gid and method.
     */
    private Future<RpcResult<AnyrpcOutput>> buildFailResult(final AnyrpcInput input, final String methodName,
        final RpcError re) {

        RpcResultBuilder<AnyrpcOutput> rpb = RpcResultBuilder.<AnyrpcOutput>failed();

        if (re != null) {
            rpb.withRpcError(re);
        } else {
            rpb.withError(RpcError.ErrorType.APPLICATION,
                "NodeId=" + input.getNodeId() + ",Gid=" + input.getGid()
                    + ",Failed to call method={" + methodName + "}");
        }

        return rpb.buildFuture();
    }

    /**
     * Converts the handler's result object back to an XML string and wraps it with error code 0,
     * an empty message, the input's node, gid, service and message ids, and copies of every input
     * extent attribute. extendAttrs is never empty here because the caller checked it.
     */
    @SuppressWarnings("unchecked")
    private Future<RpcResult<AnyrpcOutput>> buildSuccessResult(final AnyrpcInput input,
        final List<ExtentAttr> extendAttrs, final RpcResult<? extends DataObject> rpcResult) {

        DataObject dObjR = (DataObject) rpcResult.getResult();
        String rObj = new ModelTransformer().ba2XmlString(dObjR);

        AnyrpcOutputBuilder aob = new AnyrpcOutputBuilder();
        aob.setDataObject(rObj);
        aob.setErrorCode(0);
        aob.setErrorMsg("");
        aob.setNodeId(input.getNodeId()).setGid(input.getGid()).setServiceid(input.getServiceid())
            .setMessageid(input.getMessageid());

        aob.setExtentAttr(new ArrayList<>());

        for (ExtentAttr a : extendAttrs) {
            ExtentAttrBuilder o = new ExtentAttrBuilder();
            o.setAttrName(a.getAttrName());
            o.setAttrValue(a.getAttrValue());

            // Each attribute is rebuilt as a new ExtentAttr with the same name and value, keeping
            // input order.
            aob.getExtentAttr().add(o.build());
        }

        return RpcResultBuilder.success(aob.build()).buildFuture();
    }

    /**
     * Registers AocEcsDtmParticipant as a three-phase cohort keyed by node id and gid, under model
     * name "AocEcsService". Any BaseException it throws propagates to handle, where it reaches a
     * matching catch branch.
     */
    private void checkAndRegistryDtpAgent(final AnyrpcInput input) throws BaseException {
        if (StringUtils.isNotBlank(input.getGid())
            && !GtmConnectFactory.getFactory().isCtxSavedDB() && DtpUtil.useDtpFromCfg()) {
            CohortParams cp = new CohortParams()
                .setModelName("AocEcsService")
                .setPcrModeType(TransactionMode.Three_Phrase);
            DTPAgentClient.registerCohort(AocEcsDtmParticipant.class, input.getNodeId(), input.getGid(), cp);
        }
    }
}
