/*
 * Concrete default IAocEcsService in which run, precommit, commit and rollback return null, and
 * the callback forms of precommit, commit and rollback throw UnsupportedOperationException. Query
 * is not overridden here, so the interface's version applies to instances of this class.
 */
package com.huawei.controller.aoc.ecs.service.api;

import com.huawei.ncecommon.exceptionconvert.exception.BaseException;

import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.aoc.ecs.rev160801.CommitInput;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.aoc.ecs.rev160801.CommitOutput;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.aoc.ecs.rev160801.PrecommitInput;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.aoc.ecs.rev160801.PrecommitOutput;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.aoc.ecs.rev160801.RollbackInput;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.aoc.ecs.rev160801.RollbackOutput;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.aoc.ecs.rev160801.RunInput;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.aoc.ecs.rev160801.RunOutput;

public class AbstractYangMoConfigService implements IAocEcsService {

    private static final long serialVersionUID = 2969111172730591533L;

    @Override
    public RunOutput run(RunInput runInput) throws BaseException {
        // A null result means no output; callers must check for null before using it.
        return null;
    }

    @Override
    public PrecommitOutput precommit(PrecommitInput precommitInput) throws BaseException {
        return null;
    }

    @Override
    public void precommit(PrecommitInput precommitInput, IAocEcsCallback aocecsCallback) throws BaseException {
        // The exception is unchecked, not a BaseException, so a catch for BaseException will not
        // stop it.
        throw new UnsupportedOperationException("Wrong call for this method=precommit.");
    }

    @Override
    public CommitOutput commit(CommitInput commitInput) throws BaseException {
        return null;
    }

    @Override
    public void commit(CommitInput commitInput, IAocEcsCallback aocecsCallback) throws BaseException {
        throw new UnsupportedOperationException("Wrong call for this method=commit.");
    }

    @Override
    public RollbackOutput rollback(RollbackInput rollbackInput) throws BaseException {
        // Rollback likewise yields null instead of an output object.
        return null;
    }

    @Override
    public void rollback(RollbackInput rollbackInput, IAocEcsCallback aocecsCallback) throws BaseException {
        throw new UnsupportedOperationException("Wrong call for this method=rollback.");
    }
}
