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
 * Every operation has a default here, so a subclass overrides only what it needs. Synchronous
 * forms return null and callback forms throw UnsupportedOperationException.
 */
public abstract class AbstractConfigService implements IAocEcsService {

    /**
     * Kept because IAocEcsService instances are serialized; changing it breaks compatibility with
     * serialized forms of subclasses.
     */
    private static final long serialVersionUID = 1L;

    /**
     * run 方法
     *
     *
     * @param runInput 参数
     * @return RunOutput
     * @throws BaseException BaseException
     */
    @Override
    public RunOutput run(RunInput runInput) throws BaseException {
        // Null means no output; callers must treat a null RunOutput as nothing to report.
        return null;
    }

    /**
     * 提交方法
     *
     *
     * @param precommitInput  PrecommitInput
     * @return PrecommitOutput
     * @throws BaseException 基类异常
     */
    @Override
    public PrecommitOutput precommit(PrecommitInput precommitInput) throws BaseException {
        // Null is the default result of the synchronous precommit; callers must tolerate it.
        return null;
    }

    /**
     * 提交方法
     *
     *
     * @param precommitInput PrecommitInput
     * @param aocecsCallback 回调
     * @throws BaseException 基类异常
     */
    @Override
    public void precommit(PrecommitInput precommitInput, IAocEcsCallback aocecsCallback) throws BaseException {
        // The callback form is unsupported by default, so a subclass must override it before this
        // path is used.
        throw new UnsupportedOperationException("Wrong call for this method=precommit.");
    }

    /**
     * 提交方法
     * @param commitInput CommitInput
     * @return CommitOutput
     * @throws BaseException 基类异常
     */
    @Override
    public CommitOutput commit(CommitInput commitInput) throws BaseException {
        // Null is the default result of the synchronous commit; callers must tolerate it.
        return null;
    }

    /**
     * 提交方法
     *
     *
     * @param commitInput  CommitInput
     * @param aocecsCallback 回调
     * @throws BaseException 基类异常
     */
    @Override
    public void commit(CommitInput commitInput, IAocEcsCallback aocecsCallback) throws BaseException {
        // The callback form is unsupported by default; only an overriding subclass can handle it.
        throw new UnsupportedOperationException("Wrong call for this method=commit.");
    }

    /**
     * 回滚方法
     *
     * @param rollbackInput  RollbackInput
     * @return RollbackOutput
     * @throws BaseException 基类异常
     */
    @Override
    public RollbackOutput rollback(RollbackInput rollbackInput) throws BaseException {
        return null;
    }

    /**
     * 回滚方法
     *
     * @param rollbackInput  RollbackInput
     * @param aocecsCallback 回调
     * @throws BaseException 基类异常
     */
    @Override
    public void rollback(RollbackInput rollbackInput, IAocEcsCallback aocecsCallback) throws BaseException {
        // The callback form is unsupported by default; only an overriding subclass can handle it.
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
        // Query exists only in callback form and is unsupported unless a subclass overrides it.
        throw new UnsupportedOperationException("Wrong call for this method=query.");
    }

}
