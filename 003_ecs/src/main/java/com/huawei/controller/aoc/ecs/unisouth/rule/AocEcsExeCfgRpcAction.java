/*
 * An asynchronous workflow action that forwards an RpcInput as an executeAnyrpc request, then
 * drives precommit, commit and rollback for the same gid and serviceId through
 * sendRpcRequestOriginal. Every phase passes the Transform from getTransform, which turns RPC
 * results into SUCCESS or FAIL tokens. On failure it records the first error on the global
 * transaction instance; on success it stores any ExecuteAnyrpcOutput in the "root" context of gid,
 * where AocEcsExeCfgRpcFinishAction reads it. The later phases take their timeout from what is
 * left since startTime.
 */
package com.huawei.controller.aoc.ecs.unisouth.rule;

import ats.sop.view.ActionRet;

import com.huawei.controller.aoc.ecs.service.exception.AocEcsInternalException;
import com.huawei.controller.aoc.ecs.service.exception.AocEcsTimeoutException;
import com.huawei.controller.gtm.entity.Context;
import com.huawei.controller.gtm.mgr.GlobalTransMgr;
import com.huawei.controller.gtmadapter.workflow.entity.GtAbstractInstance;
import com.huawei.controller.gtmadapter.workflow.util.GtInstanceUtil;
import com.huawei.enterprise.component.manager.api.service.AbstractAsyncAction;
import com.huawei.enterprise.component.manager.api.service.Transform;
import com.huawei.enterprise.component.manager.api.service.TransformEntry;
import com.huawei.ncecommon.exceptionconvert.exception.BaseException;

import java.time.Duration;
import java.time.Instant;
import java.util.Collection;

import org.apache.commons.collections4.CollectionUtils;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.aoc.ecs.execute.anyrpc.rev171222.HuaweiAcIapiAocEcsExecuteAnyrpcService;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.aoc.ecs.rev160801.CommitInputBuilder;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.aoc.ecs.rev160801.ExecuteAnyrpcInput;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.aoc.ecs.rev160801.ExecuteAnyrpcInputBuilder;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.aoc.ecs.rev160801.ExecuteAnyrpcOutput;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.aoc.ecs.rev160801.HuaweiAcIapiAocEcsService;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.aoc.ecs.rev160801.PrecommitInputBuilder;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.aoc.ecs.rev160801.RollbackInputBuilder;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.unisouth.aoc.ecs.rev170504.RpcInput;
import org.opendaylight.yangtools.yang.common.RpcError;
import org.opendaylight.yangtools.yang.common.RpcResult;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AocEcsExeCfgRpcAction extends AbstractAsyncAction<ExeCfgRpcToken> {
    private static final long serialVersionUID = 1L;

    private static final Logger LOGGER = LoggerFactory.getLogger(AocEcsExeCfgRpcAction.class);
    /**
     * The clock starts when the action object is built, not when run is called; the field is
     * transient, so Java serialization does not write it.
     */
    private transient Instant startTime = Instant.now();

    public AocEcsExeCfgRpcAction() {
        super();
    }

    protected String getComponentName(){
        return "AOC_ECS";
    }

    @Override
    protected Class<?> getAsyncRpcClass() {
        return HuaweiAcIapiAocEcsExecuteAnyrpcService.class;
    }

    @Override
    public ActionRet<ExeCfgRpcToken> run()throws BaseException {
        RpcInput input = (RpcInput) getInput();

        ExecuteAnyrpcInputBuilder build = new ExecuteAnyrpcInputBuilder(input);
        build.setGid(gid);
        // Unlike the later phases, run sends with the full input timeout, without subtracting
        // elapsed time.
        long timeout = input.getTimeout().intValue();
        ExecuteAnyrpcInput eai = build.build();

        if (LOGGER.isInfoEnabled()) {
            LOGGER.info("run gid ={}, timeout={},msgId={},methodName={},QName={},rpcType={},serviceName={},serviceId={}",
                gid, timeout, eai.getMessageId(), eai.getMethodName(), eai.getQname(), eai.getRpcType(),
                eai.getServiceName(), serviceId);
        }
        // run returns SUCCESS whenever this call returns without throwing; the Transform passed
        // along is what maps the RPC results to FAIL or SUCCESS.
        super.sendRpcRequestOriginal(HuaweiAcIapiAocEcsService.class,
            "executeAnyrpc", eai, getTransform(), timeout);
        return new ActionRet<ExeCfgRpcToken>().setToken(ExeCfgRpcToken.SUCCESS);
    }

    @Override
    public ActionRet<ExeCfgRpcToken> precommit()throws BaseException  {
        RpcInput ar = (RpcInput) getInput();

        if (LOGGER.isInfoEnabled()) {
            LOGGER.info(
                "AocEcsExeCfgRpcAction precommit " + "neId={},gid={},msgId={},QName={},rpcType={},serviceName={},timeOut={},serviceId={}",
                ar.getNodeId(), gid, ar.getMessageId(), ar.getQname(), ar.getRpcType(), ar.getServiceName(), ar.getTimeout(), serviceId);
        }

        PrecommitInputBuilder ib = new PrecommitInputBuilder();
        ib.setGid(gid);
        ib.setNodeId(ar.getNodeId());
        // Precommit, commit and rollback all send an empty module class name.
        ib.setModuleClassName("");
        ib.setServiceid(serviceId);

        // Example: a 30000 ms timeout with 12000 ms gone since construction leaves 18000; once
        // 30000 or more have passed, the request is not sent and a timeout exception is thrown.
        long timeout = ar.getTimeout().intValue() - Duration.between(startTime, Instant.now()).toMillis();
        if (timeout <= 0) {
            throw new AocEcsTimeoutException("publicinfocode.exception.timeout.0x00c80025",new String[]{ "precommit time out!!!" });
        }
        super.sendRpcRequestOriginal(HuaweiAcIapiAocEcsService.class,
            "precommit", ib.build(), getTransform(), timeout);
        return new ActionRet<ExeCfgRpcToken>().setToken(ExeCfgRpcToken.SUCCESS);
    }

    @Override
    public ActionRet<ExeCfgRpcToken> commit()throws BaseException  {
        RpcInput ar = (RpcInput) getInput();

        if (LOGGER.isDebugEnabled()) {
            LOGGER.debug("AocEcsExeCfgRpcAction commit " + "neId={},gid={},msgId={},QName={},rpcType={},serviceName={},timeOut={},serviceId={}",
                ar.getNodeId(), gid, ar.getMessageId(), ar.getQname(), ar.getRpcType(), ar.getServiceName(), ar.getTimeout(), serviceId);
        }

        CommitInputBuilder ib = new CommitInputBuilder();
        ib.setGid(gid);
        ib.setNodeId(ar.getNodeId());
        ib.setModuleClassName("");
        ib.setServiceid(serviceId);

        // Same remaining-time rule as precommit.
        long timeout = ar.getTimeout().intValue() - Duration.between(startTime, Instant.now()).toMillis();
        if (timeout <= 0) {
            throw new AocEcsTimeoutException("publicinfocode.exception.timeout.0x00c80025",new String[]{ "commit time out!!!" });
        }
        super.sendRpcRequestOriginal(HuaweiAcIapiAocEcsService.class,
            "commit", ib.build(), getTransform(), timeout);
        return new ActionRet<ExeCfgRpcToken>().setToken(ExeCfgRpcToken.SUCCESS);
    }

    @Override
    public ActionRet<ExeCfgRpcToken> rollback() throws BaseException {
        RpcInput ar = (RpcInput) getInput();

        if (LOGGER.isDebugEnabled()) {
            LOGGER.debug("AocEcsExeCfgRpcAction rollback " + "neId={},gid={},msgId={},QName={},rpcType={},serviceName={},timeOut={},serviceId={}",
                ar.getNodeId(), gid, ar.getMessageId(), ar.getQname(), ar.getRpcType(), ar.getServiceName(), ar.getTimeout(), serviceId);
        }

        RollbackInputBuilder ib = new RollbackInputBuilder();
        ib.setGid(gid);
        ib.setNodeId(ar.getNodeId());
        ib.setModuleClassName("");
        ib.setServiceid(serviceId);

        long timeout = ar.getTimeout().intValue() - Duration.between(startTime, Instant.now()).toMillis();
        // Rollback never fails for lateness: if no time is left, it falls back to the full input
        // timeout. For example, 30000 with 45000 elapsed gives -15000, so 30000 is used.
        timeout = (timeout > 0) ? timeout : ar.getTimeout().intValue();
        super.sendRpcRequestOriginal(HuaweiAcIapiAocEcsService.class,
            "rollback", ib.build(), getTransform(), timeout);

        return new ActionRet<ExeCfgRpcToken>().setToken(ExeCfgRpcToken.SUCCESS);
    }

    @Override
    public Transform<ExeCfgRpcToken> getTransform() {
        // The first bad entry ends the loop with FAIL and later entries are not examined. An entry
        // is bad when its result is null, is not successful, or carries errors even though it
        // reports success.
        return col -> {
            for (TransformEntry e : col) {
                LOGGER.info("AocEcsExeCfgRpcAction success={},error={}", e.getResult() != null && e.getResult().isSuccessful(),
                    e.getResult() != null ? e.getResult().getErrors() : null);

                if (e.getResult() == null || !e.getResult().isSuccessful() || !CollectionUtils.isEmpty(e.getResult().getErrors())) {
                    addExceptionToGtInstance(e);
                    return new ActionRet<ExeCfgRpcToken>().setToken(ExeCfgRpcToken.FAIL);
                } else {
                    // Only ExecuteAnyrpcOutput results are stored; successful results of other
                    // types pass through without touching the context.
                    if (e.getResult().getResult() instanceof ExecuteAnyrpcOutput) {
                        ExecuteAnyrpcOutput output = (ExecuteAnyrpcOutput) e.getResult().getResult();
                        // The root context for gid is fetched, or created if absent, and then
                        // written back. A later output overwrites an earlier one under the same
                        // key.
                        Context<?> context = GlobalTransMgr.getContext(gid, "root");
                        if (null == context) {
                            context = new Context<>(gid, "root");
                        }
                        context.setCtxMapValue("ExecuteAnyrpcOutput", output);
                        LOGGER.info("getTransform,ctx size={}", context.getCtxMap().size());
                        GlobalTransMgr.setContext(gid, "root", context);
                    }
                }
            }

            // An empty result collection also gives SUCCESS.
            return new ActionRet<ExeCfgRpcToken>().setToken(ExeCfgRpcToken.SUCCESS);
        };
    }

    /**
     * Only the first error is recorded. Its cause is preferred; without a cause, the error's code,
     * type and message are wrapped in an internal exception. Nothing is recorded when the instance
     * can't be found. When the entry has no result at all, the getErrors call throws, and the
     * catch records that exception instead.
     */
    private void addExceptionToGtInstance(TransformEntry e) {
        GtAbstractInstance instance = GtInstanceUtil.getGtInstance(gid, gtInstanceId);

        LOGGER.info("gtInstance is null ? = {}", (null == instance));
        if (null != instance) {
            try {
                RpcResult<?> result = e.getResult();
                Collection<RpcError> err = result.getErrors();
                if (!CollectionUtils.isEmpty(err)) {
                    RpcError er1 = err.iterator().next();
                    if (null != er1) {
                        Throwable t1 = er1.getCause();
                        if (null != t1) {
                            instance.addException(t1);
                        } else {
                            instance.addException(new AocEcsInternalException(er1.getErrorCode(),
                                er1.getErrorType(), er1.getMessage(), new String[0]));
                        }
                    }
                }
            } catch (Exception e2) {
                instance.addException(e2);
            }
        }
    }

}
