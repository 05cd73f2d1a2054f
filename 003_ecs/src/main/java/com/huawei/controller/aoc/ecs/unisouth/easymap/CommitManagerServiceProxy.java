/*
 * Runs a batch of configuration entries as one commit-manager transaction: it starts a
 * transaction, applies each entry with edit, then commits it with submit. A single millisecond
 * budget, taken from the input or DEFAULT_EXPIRE_TIME, is measured from the moment processCfgs
 * begins, and getTimeout shrinks it for each later step. Edit or commit failures ask the service
 * to reset the transaction before the error is rethrown. Causes that are BaseException pass
 * through unchanged; other causes are wrapped in AocEcsInternalException. The service bean is
 * fetched from Spring on every call, and INSTANCE is the only value of the enum.
 */
package com.huawei.controller.aoc.ecs.unisouth.easymap;

import com.huawei.controller.aoc.ecs.service.exception.AocEcsInternalException;
import com.huawei.controller.aoc.ecs.unisouth.UniSouthServiceUtil;
import com.huawei.controller.commit.manager.component.api.CommitBaseInput;
import com.huawei.controller.commit.manager.component.api.ICommitManagerService;
import com.huawei.controller.commit.manager.component.api.TransactionCommitInput;
import com.huawei.controller.commit.manager.component.api.TransactionEditInput;
import com.huawei.controller.commit.manager.component.api.TransactionResetInput;
import com.huawei.controller.commit.manager.component.api.TransactionStartInput;
import com.huawei.controller.commit.manager.component.api.TransactionStartResult;
import com.huawei.ncecommon.exceptionconvert.exception.BaseException;
import com.huawei.ncecommon.starter.spring.util.SpringBaseUtil;

import java.util.Optional;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.unisouth.aoc.ecs.rev170504.DataConfigInput;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.unisouth.aoc.ecs.rev170504.OperTypeDef;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.unisouth.aoc.ecs.rev170504.config.data.Cfgs;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.unisouth.aoc.ecs.rev170504.data.config.options.CommitOptions;
import org.opendaylight.yangtools.yang.data.api.ModifyAction;
import org.opendaylight.yangtools.yang.data.api.YangInstanceIdentifier;
import org.opendaylight.yangtools.yang.data.api.schema.NormalizedNode;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public enum CommitManagerServiceProxy {
    INSTANCE;

    private static final Logger LOGGER = LoggerFactory.getLogger(CommitManagerServiceProxy.class);

    /**
     * 数据已存在的错误码
     */
    private static final String DATA_EXIST_ERRCODE = "0x00c80005";
    /**
     * 数据不存在的错误码
     */
    private static final String DATA_NOT_EXIST_ERRCODE = "0x00c8002e";
    // 内部异常错误码
    private static final String INNER_EXCEPTION = "aoc.aoc.inner.exception.0x0160000f";
    /**
     * Budget in milliseconds used when the input carries no timeout; it covers the start, every
     * edit and the commit together, not each step separately.
     */
    private static final int DEFAULT_EXPIRE_TIME = 432000000;

    /**
     * 获取服务
     *
     * @return 服务
     */
    private ICommitManagerService getCommitMgrSerivce() {
        // The bean is looked up again on each call rather than cached, so start, edit, commit and
        // reset each do their own lookup; a missing bean becomes an IllegalStateException.
        ICommitManagerService commitManagerService = SpringBaseUtil.getBean(ICommitManagerService.class);
        return Optional.ofNullable(commitManagerService).orElseThrow(() -> {
            return new IllegalStateException("get ICommitManagerService failed");
        });
    }

    /**
     * 处理配置
     *
     * @param input 入参
     * @return 结果
     * @throws BaseException 异常
     */
    public String processCfgs(DataConfigInput input) throws BaseException {
        try {
            long startTime = System.currentTimeMillis();
            LOGGER.info("begin processCfgs start: {}", startTime);

            // The input's timeout is narrowed to int with intValue and is read as milliseconds,
            // the same unit as DEFAULT_EXPIRE_TIME.
            int inputTimeOut = (input.getTimeout() == null) ? DEFAULT_EXPIRE_TIME : input.getTimeout().intValue();
            TransactionStartInput startInput =
                new TransactionStartInput(new CommitBaseInput.Builder().timeOut(inputTimeOut).build());
            CompletableFuture<TransactionStartResult> startFuture = getCommitMgrSerivce().start(startInput);
            // The start wait is allowed the whole budget, but startTime was taken earlier, so any
            // time spent here is subtracted from what edit and commit get.
            TransactionStartResult transactionStartResult = startFuture.get(inputTimeOut, TimeUnit.MILLISECONDS);

            String transId = transactionStartResult.getTransId();
            LOGGER.info("create trasId: {}", transId);
            try {
                // The remaining budget is computed once for the whole batch; for example a budget
                // of 10000 with 3000 already spent gives 7000, and each entry's wait inside edit
                // gets that same 7000.
                edit(transId, input, getTimeout(inputTimeOut, startTime));
            } catch (BaseException | TimeoutException e) {
                // The started transaction is reset before the edit failure or timeout is passed
                // on; reset does not wait for the outcome.
                reset(transId);
                throw e;
            }
            LOGGER.info("begin submit transid: {}", transId);
            // The budget is recomputed after all edits, so the time spent editing is no longer
            // available to the commit; if it is already used up, getTimeout throws
            // TimeoutException, which is handled below.
            submit(transId, input, getTimeout(inputTimeOut, startTime));
            LOGGER.info("submit success transid: {}", transId);
            return transId;
        } catch (InterruptedException | TimeoutException e) {
            LOGGER.error("", e);
            throw new AocEcsInternalException(INNER_EXCEPTION, e);
        } catch (ExecutionException e) {
            LOGGER.error("", e);
            // Only the start future can raise ExecutionException at this level, because edit and
            // submit convert their own.
            if (e.getCause() instanceof BaseException) {
                throw (BaseException)e.getCause();
            } else {
                throw new AocEcsInternalException(INNER_EXCEPTION, e.getCause());
            }
        }
    }

    /**
     * 获取超时时间
     *
     * @param inputTimeout 入参时间
     * @param startTime 起始时间
     * @return 超时时间
     * @throws TimeoutException 异常
     */
    private long getTimeout(int inputTimeout, long startTime) throws TimeoutException {
        // Example: with inputTimeout 5000 and 1200 ms elapsed this returns 3800; at 5001 ms it
        // throws; at exactly 5000 it returns 0, which leaves the next wait no time at all.
        long eclipseTime = System.currentTimeMillis() - startTime;
        if (eclipseTime > inputTimeout) {
            throw new TimeoutException();
        }
        return inputTimeout - eclipseTime;
    }

    /**
     * 提交
     *
     * @param transId 业务id
     * @param input 入参
     * @param timeout 超时时间
     * @throws BaseException 异常
     */
    private void submit(String transId, DataConfigInput input, long timeout) throws BaseException {
        try {
            TransactionCommitInput.Builder commitInputBuilder = new TransactionCommitInput.Builder();
            // 默认不记录提交记录
            commitInputBuilder.baseInput(new CommitBaseInput.Builder().transId(transId).build()).noRecordCommitHistory(true);
            CommitOptions commitOptions = input.getCommitOptions();
            // commit-options可能为空
            if (commitOptions != null) {
                // Each absent (null) flag counts as false; note that the force option is what
                // drives noOverrideSource.
                commitInputBuilder.onlyService(Optional.ofNullable(commitOptions.isOnlyService()).orElse(false));
                commitInputBuilder.noNetwork(Optional.ofNullable(commitOptions.isNoNetwork()).orElse(false));
                commitInputBuilder.noOverrideSource(Optional.ofNullable(commitOptions.isForce()).orElse(false));
                // Missing recordCommitHistory defaults to false, which sets noRecordCommitHistory
                // to true, so history is not recorded unless the option is explicitly true.
                commitInputBuilder.noRecordCommitHistory(!Optional.ofNullable(commitOptions.isRecordCommitHistory()).orElse(false));
                // Unlike the flags above, serviceParallel is passed as it comes, without a false
                // default.
                commitInputBuilder.serviceParallel(commitOptions.isServiceParallel());
            }
            // Blocks for at most the remaining budget computed by the caller.
            getCommitMgrSerivce().commit(commitInputBuilder.build()).get(timeout, TimeUnit.MILLISECONDS);
        } catch (ExecutionException e) {
            LOGGER.error("", e);
            // The transaction is reset before the commit error is rethrown, and this happens in
            // the same way whether or not the cause is a BaseException.
            reset(transId);
            if (e.getCause() instanceof BaseException) {
                throw (BaseException)e.getCause();
            } else {
                throw new AocEcsInternalException("publicinfocode.internal.err.0x00c80018", e);
            }
        } catch (InterruptedException | TimeoutException e) {
            LOGGER.error("", e);
            throw new AocEcsInternalException(INNER_EXCEPTION, e);
        }
    }

    /**
     * 异常回滚操作
     *
     * @param transId 业务id
     */
    private void reset(String transId) {
        // Sends the reset and returns at once; the result and any failure are only logged in the
        // handleAsync callback and never reach the caller.
        getCommitMgrSerivce().reset(new TransactionResetInput(new CommitBaseInput.Builder().transId(transId).build()))
            .handleAsync((result, exception) -> {
                            if (exception == null) {
                                LOGGER.info("rollback success {}", transId);
                            } else {
                                LOGGER.error("", exception);
                            }
                            return null;
                        });
    }

    /**
     * edit
     *
     * @param transId 业务id
     * @param input 入参
     * @param timeout 超时时间
     * @throws BaseException 异常
     */
    private void edit(String transId, DataConfigInput input, long timeout) throws BaseException {
        // Entries are applied in list order within the same transaction id, and a tolerated error
        // on one entry does not stop the following entries.
        for (Cfgs cfg : input.getCfgs()) {
            try {
                LOGGER.info("edit cfg, path: {}, oper: {}", cfg.getPath(), cfg.getOpCode().getName());
                // 转换路径
                YangInstanceIdentifier yangPath = UniSouthServiceUtil.urlToPathWithGlobalSC(cfg.getPath());
                // 转换数据
                NormalizedNode<?, ?> data = UniSouthServiceUtil.doc2NormalizedNode(cfg.getData(), yangPath);

                TransactionEditInput.Builder editInputBuilder = new TransactionEditInput.Builder();
                editInputBuilder.baseInput(new CommitBaseInput.Builder().transId(transId).build())
                    .path(yangPath).data(data).modifyAction(getModifyAction(cfg.getOpCode()));

                // Each entry's edit waits at most the same timeout value passed in by processCfgs.
                getCommitMgrSerivce().edit(editInputBuilder.build()).get(timeout, TimeUnit.MILLISECONDS);
            } catch (ExecutionException e) {
                // 处理配置不存在和已存在
                BaseException be = editExceptionHandler(input, e);
                // A null result means editExceptionHandler chose to ignore this error, so the loop
                // moves on to the next entry.
                if (be != null) {
                    throw be;
                }
            } catch (InterruptedException | TimeoutException e) {
                LOGGER.error("", e);
                throw new AocEcsInternalException(INNER_EXCEPTION, e);
            }
        }
    }

    /**
     * 处理editException
     *
     * @param input 入参
     * @param e 异常
     * @return 结果
     */
    private BaseException editExceptionHandler(DataConfigInput input, ExecutionException e) {
        // A cause that is not a BaseException always becomes an internal exception. A
        // BaseException is ignored (null) only when edit options exist and the matching check flag
        // is explicitly false. Example: a "data exists" code with checkCreate false gives null,
        // while the same code with checkCreate null is returned to be thrown.
        if (e.getCause() instanceof BaseException) {
            BaseException baseException = (BaseException)e.getCause();
            if (input.getEditOptions() == null) {
                return baseException;
            }
            // 配置已存在，检查依从性
            if (baseException.getErrorCode().contains(DATA_EXIST_ERRCODE) &&
                (input.getEditOptions().isCheckCreate() != null && !input.getEditOptions().isCheckCreate())) {
                LOGGER.warn("uncheck DATA EXIST create error");
                return null;
            } else if (baseException.getErrorCode().contains(DATA_NOT_EXIST_ERRCODE) &&
                (input.getEditOptions().isCheckDelete() != null && !input.getEditOptions().isCheckDelete())) {
                // 配置不存在，检查依从性
                LOGGER.warn("uncheck DATA NOT EXIST delete error");
                return null;
            } else {
                // 检查依从性，错误抛给上层
                return baseException;
            }
        } else {
            return new AocEcsInternalException(INNER_EXCEPTION, e.getCause());
        }
    }

    /**
     * 获取modify action
     *
     * @param operTypeDef 操作类型
     * @return modify action
     * @throws AocEcsInternalException 参数异常
     */
    private ModifyAction getModifyAction(OperTypeDef operTypeDef) throws AocEcsInternalException {
        ModifyAction modifyAction;
        // PUT maps to REPLACE; the other three cases map by name.
        switch (operTypeDef) {
            case DELETE:
                modifyAction = ModifyAction.DELETE;
                break;
            case CREATE:
                modifyAction = ModifyAction.CREATE;
                break;
            case PUT:
                modifyAction = ModifyAction.REPLACE;
                break;
            case MERGE:
                modifyAction = ModifyAction.MERGE;
                break;
            default:
                LOGGER.error("unknown oper");
                // Any other operation type stops the batch with an internal exception, before the
                // edit is sent.
                throw new AocEcsInternalException(INNER_EXCEPTION, new String[] {"unknown oper type"});
        }
        return modifyAction;
    }
}
