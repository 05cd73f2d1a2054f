/*
 * Base for services that handle precommit, commit and rollback only through their callback forms.
 * Each callback method logs its start at debug level, records the phase for the input's gid in
 * GlobalTransMgr, and then hands the input to the AocEcsDriver singleton together with the
 * callback's message, sender and actor. It logs the end afterwards. The synchronous forms throw
 * UnsupportedOperationException on every call, so callers must use the callback path.
 */
package com.huawei.controller.aoc.ecs.service.api;

import com.huawei.controller.aoc.ecs.service.driver.AocEcsDriver;
import com.huawei.controller.gtm.mgr.GlobalTransMgr;
import com.huawei.ncecommon.exceptionconvert.exception.BaseException;

import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.aoc.ecs.rev160801.CommitInput;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.aoc.ecs.rev160801.CommitOutput;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.aoc.ecs.rev160801.PrecommitInput;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.aoc.ecs.rev160801.PrecommitOutput;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.aoc.ecs.rev160801.RollbackInput;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.aoc.ecs.rev160801.RollbackOutput;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 公共抽象类
 */
public abstract class AbstractService implements IAocEcsService {
    private static final Logger LOGGER = LoggerFactory.getLogger(AbstractService.class);
    private static final long serialVersionUID = 223946584416035940L;

    @Override
    public PrecommitOutput precommit(PrecommitInput precommitInput) throws BaseException {
        // With a non-null input the message carries the ids for tracing; for example, gid g1,
        // service s1 and node n1 give "Wrong call for this
        // method=precommit,GId=g1,ServiceId=s1,NE_Id=n1".
        if (null != precommitInput) {
            throw new UnsupportedOperationException("Wrong call for this method=" + "precommit"
                    + ",GId=" + precommitInput.getGid()
                    + ",ServiceId=" + precommitInput.getServiceid()
                    + ",NE_Id=" + precommitInput.getNodeId());
        } else {
            // A null input still fails, just without ids, so this method never returns normally.
            throw new UnsupportedOperationException("Wrong call for this method=precommit.");
        }
    }

    @Override
    public void precommit(PrecommitInput input, IAocEcsCallback callback) throws BaseException {
        // The guard skips the debug call when debug is off, but input must be non-null anyway,
        // because the next steps read its gid.
        if (LOGGER.isDebugEnabled()) {
            LOGGER.debug("[AOC ECS]precommit  aocecsCallback,Gid={} started", input.getGid());
        }
        // The transaction manager is updated before the driver is invoked; if this call throws,
        // the driver is never reached.
        GlobalTransMgr.dbPrecommitE(input.getGid());

        IAocEcsDriver dvr = AocEcsDriver.getInstance();
        // The callback object itself is not passed on; its message, sender and actor travel with
        // the input to the driver.
        dvr.precommit(input, callback.getMsg(), callback.getSender(), callback.getAocActor());

        if (LOGGER.isDebugEnabled()) {
            LOGGER.debug("[AOC ECS] precommit  aocecsCallback,Gid={} ended.", input.getGid());
        }
    }

    @Override
    public CommitOutput commit(CommitInput commitInput) throws BaseException {
        if (null != commitInput) {
            throw new UnsupportedOperationException("Wrong call for this method=" + "commit"
                    + ",GId=" + commitInput.getGid()
                    + ",ServiceId=" + commitInput.getServiceid()
                    + ",NE_Id=" + commitInput.getNodeId());

        } else {
            throw new UnsupportedOperationException("Wrong call for this method=commit.");
        }
    }

    @Override
    public void commit(CommitInput input, IAocEcsCallback callback) throws BaseException {
        if (LOGGER.isDebugEnabled()) {
            LOGGER.debug("[AOC ECS] commit  aocecsCallback,Gid={} started.", input.getGid());
        }

        // Same order as precommit: commit is recorded for the gid first, then the driver is
        // called.
        GlobalTransMgr.dbCommitE(input.getGid());

        IAocEcsDriver dvr = AocEcsDriver.getInstance();
        dvr.commit(input, callback.getMsg(), callback.getSender(), callback.getAocActor());

        if (LOGGER.isDebugEnabled()) {
            LOGGER.debug("[AOC ECS] commit  aocecsCallback,Gid={} ended.", input.getGid());
        }
    }

    @Override
    public RollbackOutput rollback(RollbackInput rollbackInput) throws BaseException {
        if (null != rollbackInput) {
            throw new UnsupportedOperationException("Wrong call for this method=" + "rollback"
                    + ",GId=" + rollbackInput.getGid()
                    + ",ServiceId=" + rollbackInput.getServiceid()
                    + ",NE_Id=" + rollbackInput.getNodeId());
        } else {
            throw new UnsupportedOperationException("Wrong call for this method=rollback.");
        }
    }

    @Override
    public void rollback(RollbackInput input, IAocEcsCallback callback) throws BaseException {
        if (LOGGER.isDebugEnabled()) {
            LOGGER.debug("[AOC ECS] rollback  aocecsCallback,Gid={} started", input.getGid());
        }

        // Rollback follows the same two steps, recording the rollback for the gid before the
        // driver runs.
        GlobalTransMgr.dbRollbackE(input.getGid());

        IAocEcsDriver dvr = AocEcsDriver.getInstance();
        dvr.rollback(input, callback.getMsg(), callback.getSender(), callback.getAocActor());

        if (LOGGER.isDebugEnabled()) {
            LOGGER.debug("[AOC ECS] rollback  aocecsCallback,Gid={} ended.", input.getGid());
        }
    }

}
