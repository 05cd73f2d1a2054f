/*
 * Turns AocEcsNeBiConfig entries into DomConfigData and pushes them, with their undo data, to
 * devices through the south transaction of the AocEcsDriver bean. Each save method first writes
 * the operation to the data store via AocEcsDataStoreService. It then sends the operation as given
 * (MERGE), sends the node read back for the gid as a REPLACE or REMOVE, or hands stored old and
 * new nodes to DiffCompareService. Every push waits on the RPC future and turns any failure into
 * an exception, which stops the loop over the remaining entries.
 */
package com.huawei.controller.aoc.ecs.service.manager;

import com.huawei.aoc.common.exception.AocException;
import com.huawei.controller.aoc.ecs.driver.AocEcsDriver;
import com.huawei.controller.aoc.ecs.service.exception.AocEcsException;
import com.huawei.ecs.transaction.api.OperationEntry;
import com.huawei.ecs.transaction.api.SouthTransaction;
import com.huawei.ecs.transaction.compare.CompareConfigResult;
import com.huawei.ecs.transaction.compare.CompareInput;
import com.huawei.ecs.transaction.compare.DiffCompareService;
import com.huawei.ecs.transaction.compare.api.DataStoreUtil;
import com.huawei.enterprise.naas.ecs.uni.driver.api.DomConfigData;
import com.huawei.enterprise.naas.yangbroker.extend.api.model.aoc.AocOperation;
import com.huawei.enterprise.naas.yangbroker.extend.api.model.aoc.AocOperationType;
import com.huawei.ncecommon.exceptionconvert.exception.BaseException;
import com.huawei.ncecommon.starter.spring.util.SpringBaseUtil;
import com.huawei.netconf.driver.api.BiModelData;
import com.huawei.netconf.driver.api.NormalizedNodeTransformer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

import org.opendaylight.yangtools.yang.common.RpcResult;
import org.opendaylight.yangtools.yang.data.api.ModifyAction;
import org.opendaylight.yangtools.yang.data.api.YangInstanceIdentifier;
import org.opendaylight.yangtools.yang.data.api.schema.LeafNode;
import org.opendaylight.yangtools.yang.data.api.schema.NormalizedNode;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * aoc_ecs 服务接口
 */
public final class AocEcsDriverService {
    private static final Logger LOG = LoggerFactory.getLogger(AocEcsDriverService.class);
    private static final AocEcsDriverService INSTANCE = new AocEcsDriverService();

    public static AocEcsDriverService getInstance() {
        return INSTANCE;
    }

    /**
     * Maps CREATE, MERGE, DELETE and REPLACE to the ModifyAction of the same name; any other value
     * fails with AocEcsException.
     */
    private static ModifyAction getModifyAction(AocOperationType aocOperationType) throws BaseException {
        switch (aocOperationType) {
            case CREATE:
                return ModifyAction.CREATE;
            case MERGE:
                return ModifyAction.MERGE;
            case DELETE:
                return ModifyAction.DELETE;
            case REPLACE:
                return ModifyAction.REPLACE;
            default:
                LOG.error("getModifyAction fail: opcode={}", aocOperationType);
                throw new AocEcsException("getModifyAction invalid opcode " + aocOperationType);
        }
    }

    /**
     * 获取驱动，进行同步推送的底层推送接口
     *
     * @param nodeId    nodeId
     * @param gid       gid
     * @param biData    biData
     * @throws BaseException 异常
     */
    public void writeDriver(String nodeId, String gid, AocEcsNeBiConfig biData) throws BaseException {
        //创建do-bi数据操作实体
        YangInstanceIdentifier yPath = biData.getDoBIData().getPath();
        NormalizedNode<?, ?> biNode = biData.getDoBIData().getData();
        ModifyAction modifyAction = getModifyAction(biData.getDoBIData().getOperationType());
        // Every DomConfigData in this class is built with the same 20000 argument.
        DomConfigData biDoData =
                new DomConfigData(nodeId, yPath, biNode, modifyAction, 20000);

        //设置biDoData参数
        biDoData.setPush(biData.isPush());
        // Push and encryption flags are set only on the do entry; undo entries built here are not
        // given them.
        biDoData.setNeedEncrypt(biData.isNeedEncrpyt());

        //创建undo-bi数据操作实体list
        List<DomConfigData> biUnDoDataList = new ArrayList<>();
        // Undo entries keep the order of getUndoBIDataList, which is empty when none were set, so
        // the south transaction then gets an empty undo list.
        for (AocOperation biUndo : biData.getUndoBIDataList()) {
            yPath = biUndo.getPath();
            biNode = biUndo.getData();
            modifyAction = getModifyAction(biUndo.getOperationType());
            if (modifyAction.equals(ModifyAction.DELETE) && !(biNode instanceof LeafNode)) {
            // 删除操作，如果不是LeafNode节点，则data数据置空，DOM层不需要传data数据
                biNode = null;
            }
            DomConfigData biUnDoData =
                new DomConfigData(nodeId, yPath, biNode, modifyAction, 20000);
            biUnDoDataList.add(biUnDoData);
        }

        writeDriverToSouth(nodeId, gid, biDoData, biUnDoDataList);
    }

    /**
     * Sends a node read back from the store instead of the config's own data, keeping the config's
     * path. A null node is sent as REMOVE; anything else replaces the device node whole. Undo data
     * is passed as given, without the null-out that the public overload applies to non-leaf
     * deletes.
     */
    private void writeDriver(String nodeId, String gid, NormalizedNode<?, ?> biNode,
            AocEcsNeBiConfig biData) throws BaseException {
        YangInstanceIdentifier yPath = biData.getDoBIData().getPath();
        ModifyAction modifyAction;
        if (biNode == null) {
            LOG.debug("newdata is null");
            modifyAction = ModifyAction.REMOVE;
        } else {
            modifyAction = ModifyAction.REPLACE;
        }
        DomConfigData biDoData =
                new DomConfigData(nodeId, yPath, biNode, modifyAction, 20000);

        //设置biDoData参数
        biDoData.setPush(biData.isPush());
        biDoData.setNeedEncrypt(biData.isNeedEncrpyt());

        //创建undo-bi数据操作实体list
        List<DomConfigData> biUnDoDataList = new ArrayList<>();
        for (AocOperation biUndo : biData.getUndoBIDataList()) {
            yPath = biUndo.getPath();
            NormalizedNode<?, ?> undoData = biUndo.getData();
            modifyAction = getModifyAction(biUndo.getOperationType());
            DomConfigData biUnDoData =
                    new DomConfigData(nodeId, yPath, undoData, modifyAction, 20000);

            biUnDoDataList.add(biUnDoData);
        }

        writeDriverToSouth(nodeId, gid, biDoData, biUnDoDataList);
    }

    /**
     * 实际下发和边界补偿方法
     */
    private void writeDriverToSouth(String nodeId, String gid, DomConfigData biDoData,
            List<DomConfigData> biUnDoDataList) throws BaseException {
        try {
            // The driver bean is looked up on every call. Without a south transaction, rpcResult
            // stays null and the check below throws.
            SouthTransaction devDriver = SpringBaseUtil.getBean(AocEcsDriver.class).getSouthTransaction();
            Future<RpcResult<Void>> rpcResult = null;

            if (devDriver != null) {
                //进行IDrirver接口下发
                rpcResult = devDriver.addOperationSequence(nodeId, gid, new OperationEntry(biDoData, biUnDoDataList));
            } else {
                LOG.error("devDriver is null, nodeId is {}, gid is {}, getDevDriver failed",
                        nodeId, gid);
            }
            //判断下发是否成功
            if (rpcResult == null || !rpcResult.get().isSuccessful()) {
                // rpcResult.get() blocks until the transaction finishes. An unsuccessful result
                // and a missing driver both end in the same AocException.
                LOG.error("devDriver.addOperationSequence fail");
                throw new AocException("1 devDriver.addOperationSequence fail");
            }
        } catch (InterruptedException | ExecutionException e) {
            // Interruption and execution failures of the future are wrapped in AocException,
            // keeping the cause.
            LOG.error("[writeDriver] devDriver rpc fail,", e);
            throw new AocException("1 " + e.getMessage(), e);
        }

        LOG.debug("writeDriver result: gid={}", gid);
    }

    /**
     * 携带来源路径保存数据并下发设备
     *
     * @param neId  neId
     * @param gid   gid
     * @param neBIConfigList neBIConfigList
     * @param sourcePath sourcePath
     * @param isOverride isOverride
     * @throws BaseException 异常
     */
    public void saveAndSendPkgWithSourcePath(String neId, String gid, List<AocEcsNeBiConfig> neBIConfigList,
            String sourcePath, Boolean isOverride) throws BaseException {
        LOG.info("[aoc-ecs]saveAndSendPkgWithSourcePath, gid:{}, source path:{}, override:{}", gid, sourcePath,
                isOverride);
        // Entries are handled in list order, and each one is saved before it is sent. An exception
        // from any step stops the loop, leaving earlier entries already saved and sent.
        for (AocEcsNeBiConfig doBiData : neBIConfigList) {
            YangInstanceIdentifier yPath = doBiData.getDoBIData().getPath();
            // 如果doBiData是MERGE，写数据库后直接按原数据下发
            if (doBiData.getDoBIData().getOperationType() == AocOperationType.MERGE) {
                // MERGE data is pushed as given, so the device receives the same partial merge
                // that was stored.
                AocEcsDataStoreService.getInstance()
                        .writeDataStoreWithSourcePath(neId, gid, doBiData.getDoBIData(), sourcePath, isOverride);
                writeDriver(neId, gid, doBiData);
            } else {
                // Writing first and then reading the node back for this gid means the device gets
                // the whole resulting node rather than only the requested change; when that read
                // returns null, the node is sent as REMOVE.
                AocEcsDataStoreService.getInstance()
                        .writeDataStoreWithSourcePath(neId, gid, doBiData.getDoBIData(), sourcePath, isOverride);

                // 获取ypath长路径
                YangInstanceIdentifier longPath = DataStoreUtil.convertToLongPath(neId, yPath);
                LOG.info("saveAndSendPkgWithSourcePath long path is: {}", longPath);
                // 找到key对应的节点
                NormalizedNode<?, ?> newData = DataStoreUtil.getRdbConfigByGtId(longPath, gid);
                // Only the logged value passes through encryptData; newData is not reassigned by
                // this call.
                LOG.debug(" get cdb data:{}", DataStoreUtil.encryptData(neId, yPath, newData));
                // 对数据进行解密
                BiModelData decryptNewBi =
                        SpringBaseUtil.getBean(NormalizedNodeTransformer.class)
                                .decrypt(neId, new BiModelData(yPath, newData));
                // When decryption returns null, the node as read from the store is sent unchanged.
                if (decryptNewBi != null) {
                    newData = decryptNewBi.getBiData();
                } else {
                    LOG.warn("nodeId is {}, gid is {}, decryptNewBi is null!", neId, gid);
                }

                // Goes to the private overload, which picks REPLACE or REMOVE from newData.
                writeDriver(neId, gid, newData, doBiData);
            }

        }
    }

    /**
     * Builds the compare request for the long path with the config's push, encryption and
     * ignore-diff flags and its undo entries. Unlike in the public writeDriver, delete undo
     * entries keep their data here.
     */
    private CompareInput buildComareInput(String neId, String gid, AocEcsNeBiConfig biData) throws BaseException {
        YangInstanceIdentifier longPath = DataStoreUtil.convertToLongPath(neId, biData.getDoBIData().getPath());
        CompareInput cInput = new CompareInput(neId, longPath, 20000);
        cInput.setGid(gid);
        cInput.setPush(biData.isPush());
        cInput.setNeedEncrypt(biData.isNeedEncrpyt());
        cInput.setIgnoreDiff(biData.isIgnoreDiff());
        List<DomConfigData> biUnDoDataList = new ArrayList<>();
        for (AocOperation biUndo : biData.getUndoBIDataList()) {
            YangInstanceIdentifier yPath = biUndo.getPath();
            NormalizedNode<?, ?> biNode = biUndo.getData();
            ModifyAction modifyAction = getModifyAction(biUndo.getOperationType());
            DomConfigData biUnDoData =
                new DomConfigData(neId, yPath, biNode, modifyAction, 20000);
            biUnDoDataList.add(biUnDoData);
        }
        cInput.setUndoData(biUnDoDataList);
        return cInput;
    }

    /**
     * 携带来源路径保存数据，并通过diff对比下发设备
     *
     * @param neId  neId
     * @param gid   gid
     * @param neBIConfigList neBIConfigList
     * @param sourcePath sourcePath
     * @param isOverride isOverride
     * @throws BaseException 异常
     */
    public void saveAndSendPkgWithDiff(String neId, String gid, List<AocEcsNeBiConfig> neBIConfigList,
                                                 String sourcePath, Boolean isOverride) throws BaseException {
        LOG.info("[aoc-ecs]saveAndSendPkgWithDiffPath, neid:{},gid:{}, source path:{}, override:{}", neId, gid,
                sourcePath, isOverride);
        // Every entry, whatever its operation type, is written and then sent through the diff
        // path, in list order.
        for (AocEcsNeBiConfig doBiData : neBIConfigList) {
            YangInstanceIdentifier yPath = doBiData.getDoBIData().getPath();
            // 写入数据库
            AocEcsDataStoreService.getInstance()
                    .writeDataStoreWithSourcePath(neId, gid, doBiData.getDoBIData(), sourcePath, isOverride);
            // 获取ypath长路径
            YangInstanceIdentifier longPath = DataStoreUtil.convertToLongPath(neId, yPath);
            LOG.info("saveAndSendPkgWithDiffPath long path is: {}", longPath);
            // 找到key对应的老节点
            NormalizedNode<?, ?> oldData = DataStoreUtil.getRdbConfig(longPath);
            LOG.debug(" diff get old config data,gid:{}, ypath:{}, data:{}", gid, yPath,
                    DataStoreUtil.encryptData(neId, yPath, oldData));
            // 找到key对应的业务节点
            NormalizedNode<?, ?> newData = DataStoreUtil.getRdbConfigByGtId(longPath, gid);
            LOG.debug(" diff get new config data,gid:{}, ypath:{}, data:{}", gid, yPath,
                    DataStoreUtil.encryptData(neId, yPath, newData));
            // 调用diff对比和下发接口
            CompareInput compareInput = buildComareInput(neId, gid, doBiData);
            CompareConfigResult compareConfigResult = DiffCompareService.compareAndSend(compareInput, oldData, newData);
            // The compare result carries a failure as an exception instead of throwing it, so it
            // is rethrown here, stopping the remaining entries.
            if (!compareConfigResult.isSuccess()) {
                LOG.error("compareAndSendPkg fail:", compareConfigResult.getException());
                throw compareConfigResult.getException();
            }
        }
    }

}
