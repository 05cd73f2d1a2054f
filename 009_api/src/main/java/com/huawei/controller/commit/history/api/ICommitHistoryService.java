package com.huawei.controller.commit.history.api;

import com.huawei.ncecommon.exceptionconvert.exception.BaseException;

import java.util.List;

/**
 * 提交撤销记录接口
 *
 */
public interface ICommitHistoryService {

    /**
     * 记录提交撤销记录
     *
     * @param gid 任务id
     * @param userTransId YANG事务ID
     * @param comment 注释
     * @param userId 操作用户id
     * @throws BaseException BaseException
     */
    void recordCommit(String gid, String userTransId, String comment, String userId)
            throws BaseException;

    /**
     * 记录提交撤销记录
     *
     * @param input 接口参数
     * @throws BaseException BaseException
     */
    void recordCommit(RecordCommitInput input) throws BaseException;

    /**
     * 批量持久化提交撤销信息
     *
     * @param gid            任务id
     * @param spId           服务点
     * @param sequence       序列
     * @param commitSequence 提交的序列
     * @throws BaseException BaseException
     */
    void recordCommitData(String gid, String spId, int sequence, List<CommitSequence> commitSequence)
            throws BaseException;

    /**
     * 持久化提交撤销信息
     *
     * @param gid            任务id
     * @param sequence       序列
     * @param commitSequence 提交的序列
     * @throws BaseException BaseException
     */
    void recordCommitData(String gid, int sequence, CommitSequence commitSequence) throws BaseException;

    /**
     * 持久化提交撤销信息，并发处理方式
     *
     * @param gid            任务id
     * @param spId           服务点
     * @param sequence       序列
     * @param commitSequence 提交的序列
     * @throws BaseException BaseException
     */
    void recordCommitDataParallel(String gid, String spId, int sequence, List<CommitSequence> commitSequence)
            throws BaseException;

    /**
     * 查询持久化的提交撤销信息
     *
     * @param gid  任务id
     * @param spId 服务点
     * @return  提交的ITEM信息
     * @throws BaseException BaseException
     */
    List<CommitOperationItem> queryCommitData(String gid, String spId) throws BaseException;

    /**
     * 校验是否是管理员用户
     *
     * @param userName 用户名
     * @return 是否是管理员，是true，否false
     * @throws BaseException 自定义异常基类
     */
    boolean isRoot(String userName) throws BaseException;

    /**
     * 批量回滚单个Service对象
     *
     * @param gid            任务id
     * @param offlineChanges 待回滚transactionId列表
     * @throws BaseException 自定义异常基类
     */
    void loadRollbackData(String gid, List<String> offlineChanges) throws BaseException;

    /**
     * 查询撤销数据
     *
     * @param transId 事务id
     * @param spId 服务点id
     * @return 查询结果
     * @throws BaseException 自定义异常基类
     */
    List<CommitUndoOperationItem> queryCommitUndoData(String transId, String spId) throws BaseException;

    /**
     * 查询表中的记录条数
     *
     * @param spId 服务点id
     * @param gid 事务id
     * @return 表中的记录条数
     * @throws BaseException 数据库操作失败
     */
    int queryCommitDataCount(String gid, String spId) throws BaseException;
}
