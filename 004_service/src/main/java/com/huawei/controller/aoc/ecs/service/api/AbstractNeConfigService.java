/*
 * Default implementation of IAocEcsService in which run, precommit, commit and rollback return
 * null, while the callback forms of precommit, commit and rollback, along with query, throw
 * UnsupportedOperationException. The class is not abstract, so it can be instantiated as is, and a
 * subclass that overrides only some methods keeps these defaults for the rest.
 */
package com.huawei.controller.aoc.ecs.service.api;

import com.huawei.ncecommon.exceptionconvert.exception.BaseException;

import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.aoc.ecs.rev160801.CommitInput;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.aoc.ecs.rev160801.CommitOutput;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.aoc.ecs.rev160801.PrecommitInput;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.aoc.ecs.rev160801.PrecommitOutput;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.aoc.ecs.rev160801.QueryInput;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.aoc.ecs.rev160801.RollbackInput;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.aoc.ecs.rev160801.RollbackOutput;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.aoc.ecs.rev160801.RunInput;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.aoc.ecs.rev160801.RunOutput;

/**
 * 南向框架的下发需要NeId
 */
public class AbstractNeConfigService implements IAocEcsService {

    private static final long serialVersionUID = -862661424215569275L;

    /**
     * run 方法
     *
     * @param runInput runInput
     * @return RunOutput
     * @throws BaseException 基类异常
     */
    @Override
    public RunOutput run(RunInput runInput) throws BaseException {
        // Returns null rather than an output object, so callers must check for a null RunOutput
        // before using it.
        return null;
    }

    /**
     * 提交方法
     *
     * @param precommitInput input
     * @return PrecommitOutput
     * @throws BaseException 基类异常
     */
    @Override
    public PrecommitOutput precommit(PrecommitInput precommitInput) throws BaseException {
        // No PrecommitOutput is built either; the result is always null.
        return null;
    }

    @Override
    public void precommit(PrecommitInput precommitInput, IAocEcsCallback aocecsCallback) throws BaseException {
        // The callback form is not supported here: any call fails at once with an unchecked
        // exception, which a catch for the declared BaseException will not stop.
        throw new UnsupportedOperationException("Wrong call for this method=precommit.");

    }

    @Override
    public CommitOutput commit(CommitInput commitInput) throws BaseException {
        // Same null result as the other synchronous methods.
        return null;
    }

    @Override
    public void commit(CommitInput commitInput, IAocEcsCallback aocecsCallback) throws BaseException {
        throw new UnsupportedOperationException("Wrong call for this method=commit.");

    }

    /**
     * 回滚方法
     *
     * @param rollbackInput  rollbackInput
     * @return RollbackOutput
     * @throws BaseException 基类异常
     */
    @Override
    public RollbackOutput rollback(RollbackInput rollbackInput) throws BaseException {
        return null;
    }

    @Override
    public void rollback(RollbackInput rollbackInput, IAocEcsCallback aocecsCallback) throws BaseException {
        throw new UnsupportedOperationException("Wrong call for this method=rollback.");

    }

    /**
     * 查询
     *
     * @param queryInput QueryInput
     * @param aocecsCallback 回调
     * @throws BaseException 基类异常
     */
    @Override
    public void query(QueryInput queryInput, IAocEcsCallback aocecsCallback) throws BaseException {
        // Query has only a callback form, and it is unsupported here as well.
        throw new UnsupportedOperationException("Wrong call for this method=query.");

    }


}
