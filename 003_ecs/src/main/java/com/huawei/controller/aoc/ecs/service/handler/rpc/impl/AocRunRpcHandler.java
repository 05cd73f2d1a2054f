/*
 * Handles the run RPC. When a gid is present it locks the node for that gid and, if the context is
 * not stored in the database and DTP is enabled in configuration, registers AocEcsDtmParticipant
 * as a three-phase cohort. It then runs the service registered for the node and service name, or
 * falls back to processing the input through AocEcsListXMLConfig. Any throwable is caught. A
 * missing output is replaced by a default output with code "-2", and buildRpcResultFuture maps the
 * exception or return code to a failed or successful result.
 */
package com.huawei.controller.aoc.ecs.service.handler.rpc.impl;

import com.huawei.cloudsop.distributed.lock.api.util.LockingException;
import com.huawei.controller.aoc.ecs.cfgmgr.BusinessHandlerMgr;
import com.huawei.controller.aoc.ecs.necfg.util.DtpUtil;
import com.huawei.controller.aoc.ecs.service.api.IAocEcsService;
import com.huawei.controller.aoc.ecs.service.dtm.AocEcsDtmParticipant;
import com.huawei.controller.aoc.ecs.service.handler.rpc.AocRpcHandler;
import com.huawei.controller.aoc.ecs.service.lock.AocEcsLockUtil;
import com.huawei.controller.gtm.mgr.builder.GtmConnectFactory;
import com.huawei.enterprise.naas.ecs.uni.driver.inner.api.exception.AocSourceConfigException;
import com.huawei.ncecommon.dtm.client.api.CohortParams;
import com.huawei.ncecommon.dtm.client.api.TransactionMode;
import com.huawei.ncecommon.dtm.client.factory.DTPAgentClient;
import com.huawei.ncecommon.exceptionconvert.exception.BaseException;

import java.util.concurrent.Future;

import org.apache.commons.lang3.StringUtils;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.aoc.ecs.rev160801.RunInput;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.aoc.ecs.rev160801.RunOutput;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.aoc.ecs.rev160801.RunOutputBuilder;
import org.opendaylight.yangtools.yang.common.RpcError;
import org.opendaylight.yangtools.yang.common.RpcResult;
import org.opendaylight.yangtools.yang.common.RpcResultBuilder;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Description: RPC服务-run<br>
 * <br>
 */
public class AocRunRpcHandler implements
    AocRpcHandler<RunInput, RunOutput> {

    /**
     * Used both as the return code of the default output and as the error tag. Any output carrying
     * this code is reported as failed even when no exception occurred.
     */
    public static final String INTERNAL_ERR_CODE = "-2";

    private static final Logger LOGGER = LoggerFactory.getLogger(AocRunRpcHandler.class);

    @Override
    public Future<RpcResult<RunOutput>> handle(RunInput input) {
        RunOutput output = null;
        Throwable e1 = null;
        LOGGER.info("[AOC-ECS:AocRunRpcHandler] Run for Node id={},service name={},Gid={},sourcePath:{}, isOverride:{}",
            input.getNodeId(), input.getServiceName(), input.getGid(), input.getSourcePath(), input.isOverride());
        try {
            // A blank gid skips both the lock and the cohort registration, so the run proceeds
            // with neither.
            if (StringUtils.isNotBlank(input.getGid())) {
                AocEcsLockUtil.lock(input.getNodeId(), input.getGid());
            }
            // 上下文未保存到数据库且启用DTP时，注册为事务参与者
            if (StringUtils.isNotBlank(input.getGid()) && !GtmConnectFactory.getFactory().isCtxSavedDB()
                    && DtpUtil.useDtpFromCfg()) {
                // Registers under the model name "AocEcsService" with three-phase commit mode for
                // this node and gid.
                CohortParams cp = new CohortParams().setModelName("AocEcsService")
                        .setPcrModeType(TransactionMode.Three_Phrase);
                DTPAgentClient.registerCohort(AocEcsDtmParticipant.class,
                        input.getNodeId(), input.getGid(), cp);
            }
            IAocEcsService cls = BusinessHandlerMgr.getRegistriedInstance(input.getNodeId(),
                input.getServiceName());
            // With no registered service, the input is processed as base XML rather than rejected.
            if (null != cls) {
                output = cls.run(input);
            } else {
                output = procBaseXML(input);
            }
        } catch (Throwable e) {
            // Throwable is caught, so lock failures, registration errors and service errors all
            // lead to the same result-building path below.
            LOGGER.error("[AOC-ECS:AocRunRpcHandler]Run failed for Gid={}.", input.getGid(), e);
            e1 = e;
        }
        // no output produced: fall back to a default failure output
        if (null == output) {
            output = buildDefaultRunOutput(input, e1);
        }

        return buildRpcResultFuture(output, e1);
    }

    /**
     * Picks the failure mapping. AocSourceConfigException uses its error code as tag, and its
     * first parameter or the code itself as message. LockingException uses the operation-conflict
     * tag. Every other throwable uses "-2". Each exception case attaches the throwable and the
     * output.
     */
    private Future<RpcResult<RunOutput>> buildRpcResultFuture(RunOutput output, Throwable e1) {
        if (e1 != null) {
            if (e1 instanceof AocSourceConfigException) {
                return RpcResultBuilder.<RunOutput>failed().withResult(output)
                        .withError(RpcError.ErrorType.APPLICATION,
                            ((AocSourceConfigException) e1).getErrorCode(),
                            ((AocSourceConfigException) e1).getParams().length == 0 ? ((AocSourceConfigException) e1).getErrorCode() :
                                ((AocSourceConfigException) e1).getParams()[0], null, null, e1).buildFuture();
            } else {
                String tag;
                if (e1 instanceof LockingException) {
                    tag = "publicinfocode.operation.conflict.0x00c80052";
                } else {
                    tag = INTERNAL_ERR_CODE;
                }
                return RpcResultBuilder.<RunOutput>failed().withResult(output)
                        .withError(RpcError.ErrorType.APPLICATION,
                                tag,
                                "Call run method error:" + e1.getMessage(), null, null, e1).buildFuture();
            }
        // 返回码为-2时按失败处理
        } else if (INTERNAL_ERR_CODE.equals(output.getReturnCode())) {
            // This failure has no exception cause, only the fixed message, because the "-2" came
            // from the output rather than from a throw.
            RpcResultBuilder<RunOutput> rpcResultBdr = RpcResultBuilder.<RunOutput>failed().withResult(output)
                    .withError(RpcError.ErrorType.APPLICATION, INTERNAL_ERR_CODE, "Call run method error", null, null, null);
            return rpcResultBdr.buildFuture();
        } else {
            return RpcResultBuilder.<RunOutput>success(output).buildFuture();
        }

    }

    /**
     * Copies the identifying fields from the input and sets code "-2". The exception message is
     * appended only when a throwable exists; a null output without one, such as a service
     * returning null, gets the bare message.
     */
    private RunOutput buildDefaultRunOutput(RunInput input, Throwable e1) {
        RunOutputBuilder aob = new RunOutputBuilder();
        aob.setGid(input.getGid());
        aob.setMessageid(input.getMessageid());
        aob.setServiceid(input.getServiceid());
        aob.setXattribute(input.getXattribute());
        aob.setReturnCode(INTERNAL_ERR_CODE);
        aob.setNodeId(input.getNodeId());
        aob.setModuleClassName(input.getModuleClassName());
        if (null != e1) {
            aob.setReturnMessage("Call run method error:" + e1.getMessage());
        } else {
            aob.setReturnMessage("Call run method error");
        }
        return aob.build();
    }

    /**
     * Builds a list XML configuration from the whole run input and returns whatever its processing
     * yields, which may be null and then falls back to the default output.
     */
    private RunOutput procBaseXML(RunInput input) throws BaseException {
        AocEcsListXMLConfig xmlListConfig = new AocEcsListXMLConfig(input);

        return xmlListConfig.procListXMLConfig();
    }

}
