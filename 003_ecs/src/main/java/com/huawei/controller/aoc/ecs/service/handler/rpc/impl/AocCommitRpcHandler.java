/*
 * Commits a global transaction for the input gid. It marks the status COMMIT, commits the database
 * side, and then, if a DeviceStatefulDriver bean is available from Spring, commits device state
 * for the node. A clean run returns success with return code "0" and an empty message.
 */
package com.huawei.controller.aoc.ecs.service.handler.rpc.impl;

import com.huawei.controller.aoc.ecs.service.handler.rpc.AocRpcHandler;
import com.huawei.controller.gtm.entity.Status;
import com.huawei.controller.gtm.exception.GtmException;
import com.huawei.controller.gtm.mgr.GlobalTransMgr;
import com.huawei.ecs.uni.stateful.driver.api.DeviceStatefulDriver;
import com.huawei.ecs.uni.stateful.driver.api.StateDrvInput;
import com.huawei.enterprise.naas.ecs.uni.driver.api.DriverBaseException;
import com.huawei.ncecommon.exceptionconvert.exception.common.DataProcessException;
import com.huawei.ncecommon.starter.spring.util.SpringBaseUtil;

import java.util.concurrent.Future;

import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.aoc.ecs.rev160801.CommitInput;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.aoc.ecs.rev160801.CommitOutput;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.aoc.ecs.rev160801.CommitOutputBuilder;
import org.opendaylight.yangtools.yang.common.RpcResult;
import org.opendaylight.yangtools.yang.common.RpcResultBuilder;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 事务提交RPC处理器
 *
 */
public class AocCommitRpcHandler implements AocRpcHandler<CommitInput, CommitOutput> {
    private static final Logger LOGGER = LoggerFactory.getLogger(AocCommitRpcHandler.class);

    @Override
    public Future<RpcResult<CommitOutput>> handle(final CommitInput input) {
        CommitOutputBuilder outputBuilder = new CommitOutputBuilder();
        // Any DataProcessException, GtmException or DriverBaseException is logged and the
        // commit is reported as failed.
        try {
            // 设置gtm状态
            GlobalTransMgr.setStatus(input.getGid(), Status.COMMIT);
            // Runs after the status change, so a failure here still leaves the status set to
            // COMMIT.
            GlobalTransMgr.dbCommitE(input.getGid());

            // Only the gid is passed to the driver; the second argument is null.
            StateDrvInput stateDrvInput = new StateDrvInput(input.getGid(), null);
            DeviceStatefulDriver deviceStatefulDriver = getStatefulDriver();
            // Without the bean, the device commit is skipped and the call still reports success.
            if (deviceStatefulDriver != null) {
                deviceStatefulDriver.commit(input.getNodeId(), stateDrvInput);
            }

            // 设置客户端出参
            outputBuilder.setReturnCode("0");
            outputBuilder.setReturnMessage("");
        } catch (DataProcessException | GtmException | DriverBaseException e) {
            LOGGER.error("handle CommitInput failed : ", e);
            // The failed result still carries an output. Its return code and message are unset
            // because the exception came before they were set.
            return RpcResultBuilder.<CommitOutput>failed().withResult(outputBuilder.build()).buildFuture();
        }
        // The result is success when no exception was caught.
        return RpcResultBuilder.<CommitOutput>success(outputBuilder.build()).buildFuture();
    }

    /**
     * Returns null, after logging an error, when the Spring lookup gives nothing of the driver
     * type.
     */
    private DeviceStatefulDriver getStatefulDriver() {
        Object serviceObj = SpringBaseUtil.getBean(DeviceStatefulDriver.class);
        if (serviceObj instanceof DeviceStatefulDriver) {
            LOGGER.debug("get DeviceStatefulDriver");
            return (DeviceStatefulDriver) serviceObj;
        }
        LOGGER.error("get DeviceStatefulDriver error");
        return null;
    }

}
