/*
 * Acts as this node's participant in a distributed transaction. For each of the precommit, commit
 * and rollback phases it records the phase in GlobalTransMgr, runs the matching database step,
 * then calls the device stateful driver for the node and blocks until the driver's future
 * completes. The transaction id and node id come from the DTPContext, and the AocActor reference
 * is passed in each StateDrvInput. Wait failures are unwrapped by wrapException before being
 * rethrown. On failure, precommit records a call-chain error point. Commit and rollback release
 * the node lock in their finally blocks, and commit also clears the node's config-type cache.
 */
package com.huawei.controller.aoc.ecs.service.dtm;

import com.huawei.cloudsop.distributed.lock.api.util.LockingException;
import com.huawei.controller.aoc.ecs.actor.AocActor;
import com.huawei.controller.aoc.ecs.api.callchain.CallChainHelper;
import com.huawei.controller.aoc.ecs.service.exception.AocEcsException;
import com.huawei.controller.aoc.ecs.service.lock.AocEcsLockUtil;
import com.huawei.controller.ecsconfig.api.EcsDeviceConfigTypeCacheCleaner;
import com.huawei.controller.gtm.entity.Status;
import com.huawei.controller.gtm.mgr.GlobalTransMgr;
import com.huawei.ecs.uni.stateful.driver.api.DeviceStatefulDriver;
import com.huawei.ecs.uni.stateful.driver.api.StateDrvInput;
import com.huawei.ncecommon.dtm.client.api.DTPContext;
import com.huawei.ncecommon.dtm.client.api.DTPService;
import com.huawei.ncecommon.exceptionconvert.exception.BaseException;
import com.huawei.ncecommon.exceptionconvert.exception.common.BusinessException;
import com.huawei.ncecommon.starter.spring.util.SpringBaseUtil;

import java.util.concurrent.ExecutionException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AocEcsDtmParticipant implements DTPService {

    private static final Logger LOGGER = LoggerFactory.getLogger(AocEcsDtmParticipant.class);

    /**
     * Beans are looked up from Spring on each call rather than held in fields.
     */
    private static DeviceStatefulDriver getDriverService() {
        return SpringBaseUtil.getBean(DeviceStatefulDriver.class);
    }

    private static EcsDeviceConfigTypeCacheCleaner getConfigTypeCacheCleanner() {
        return SpringBaseUtil.getBean(EcsDeviceConfigTypeCacheCleaner.class);
    }

    @Override
    public void precommit(DTPContext dtpContext) throws BaseException {
        LOGGER.info("dtId={}", dtpContext);
        final String gid = dtpContext.getDtId();
        final String nodeId = dtpContext.getAppServiceKey();
        // 设置本分支状态
        GlobalTransMgr.setStatus(gid, Status.PRECOMMIT);
        // The status is set before the database precommit and the driver call, so it is recorded
        // even if either of them fails; both sit outside the try, so their failures skip the
        // call-chain record.
        GlobalTransMgr.dbPrecommitE(gid);
        // Remembers the failure for the finally block. It stays null on success, so no call-chain
        // point is saved.
        Exception ec = null;
        try {
            // get() blocks this thread until the driver finishes. Its InterruptedException or
            // ExecutionException is unwrapped, so the caller sees the driver's own BaseException
            // when that is the cause.
            getDriverService()
                    .preCommitAsync(nodeId, new StateDrvInput(gid, AocActor.getInstance().getRef())).get();
        } catch (InterruptedException|ExecutionException e) {
            ec = e;
            LOGGER.error("precommit gid={} Exception:", gid, e);
            throw wrapException(e, Status.PRECOMMIT);
        } catch (BaseException e) {
            // A BaseException is rethrown unchanged but is still recorded by the finally block.
            ec = e;
            throw e;
        } finally {
            if (ec != null) {
                // The error text is prefixed with the device's name, IP and type when the lookup
                // succeeds. wrapException is called again only to get the error code, and it
                // returns ec itself when ec is already a BaseException.
                String errorMsg = CallChain.buildErrorMsg(nodeId, ec.getMessage());
                CallChainHelper.saveCallChainPoint(nodeId, gid,
                        new CallChainHelper.ChainErrorInfo(wrapException(ec, Status.PRECOMMIT).getErrorCode(),
                                errorMsg,"",
                                "/rest/netconf/assembledRpc"));
            }
        }
    }

    @Override
    public void commit(DTPContext dtpContext) throws BaseException {
        LOGGER.info("dtId={}", dtpContext);
        final String gid = dtpContext.getDtId();
        final String nodeId = dtpContext.getAppServiceKey();
        // Unlike precommit, the status update and database commit are inside the try, so cleanup
        // runs even if they throw.
        try {
            GlobalTransMgr.setStatus(gid, Status.COMMIT);
            GlobalTransMgr.dbCommitE(gid);
            getDriverService()
                    .commitAsync(nodeId, new StateDrvInput(gid, AocActor.getInstance().getRef())).get();
        } catch (InterruptedException|ExecutionException e) {
            LOGGER.error("commit gid={} Exception:", gid, e);
            throw wrapException(e, Status.COMMIT);
        } finally {
            // Runs whether or not the commit succeeded: the config-type cache for this transaction
            // and node is cleared, then the node lock is released. A LockingException is only
            // logged, so the caller sees the commit outcome.
            try {
                getConfigTypeCacheCleanner().clean(gid, nodeId);
                AocEcsLockUtil.unlock(nodeId, gid);
            } catch (LockingException e) {
                LOGGER.error("commit gid={} AocEcsLockUtil unlock Exception:", gid, e);
            }
        }
    }

    @Override
    public void rollback(DTPContext dtpContext) throws BaseException {
        LOGGER.info("dtId={}", dtpContext);
        final String gid = dtpContext.getDtId();
        final String nodeId = dtpContext.getAppServiceKey();
        try {
            GlobalTransMgr.setStatus(gid, Status.ROLLBACK);
            GlobalTransMgr.dbRollbackE(gid);
            getDriverService()
                    .rollbackAsync(nodeId, new StateDrvInput(gid, AocActor.getInstance().getRef())).get();
        } catch (InterruptedException|ExecutionException e) {
            LOGGER.error("rollback gid={} Exception:", gid, e);
            throw wrapException(e, Status.ROLLBACK);
        } finally {
            // Unlike commit, an unlock failure here is rethrown as BusinessException. Because it
            // is thrown from finally, it replaces any exception already leaving the try block.
            try {
                AocEcsLockUtil.unlock(nodeId, gid);
            } catch (LockingException e) {
                throw new BusinessException(e.getErrorCode());
            }
        }
    }

    /**
     * 异常封装
     * <p/>
     * @param exception 异常
     * @param status 状态
     * @return 异常
     */
    private static BaseException wrapException(Throwable exception, Status status) {
        // Null input yields null.
        if (null == exception) {
            return null;
        }

        if (exception instanceof BaseException) {
            return (BaseException) exception;
        }

        // For example, an ExecutionException whose cause is a BaseException returns that
        // BaseException. One whose cause is an IllegalStateException recurses once more and ends
        // in the final branch, with that IllegalStateException as the cause.
        if ((exception instanceof ExecutionException || exception instanceof InterruptedException)
                && exception.getCause() != null) {
            return wrapException(exception.getCause(), status);
        }
        // Anything else ends here, including an ExecutionException with no cause; the status's
        // string form goes into the message.
        return new AocEcsException("AocEcsDtmAnticipant" + status + " fail", exception);
    }
}
