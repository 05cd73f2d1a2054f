/*
 * Writes AOC operation data into the data store for a network element. It either goes directly
 * through DataStoreUtil with a source path and override flag, or through the database handler of
 * the per-gid common context obtained from AocEcsServiceManager. Handler writes dispatch on the
 * operation type: CREATE and REPLACE both become put, MERGE becomes merge and DELETE becomes
 * delete. The plain handler variant reports nothing back, while the variant that passes the neid
 * checks the handler's boolean result and turns false into an exception. One shared instance is
 * reached through getInstance.
 */
package com.huawei.controller.aoc.ecs.service.manager;

import com.huawei.aoc.common.api.AocCommonContext;
import com.huawei.aoc.common.api.AocSystemContext;
import com.huawei.controller.aoc.ecs.service.driver.AocEcsScope;
import com.huawei.ecs.transaction.compare.api.DataStoreUtil;
import com.huawei.enterprise.naas.yangbroker.extend.api.aoc.datastore.AocSystemDbHandler;
import com.huawei.enterprise.naas.yangbroker.extend.api.model.aoc.AocOperation;
import com.huawei.ncecommon.exceptionconvert.exception.BaseException;

import org.opendaylight.yangtools.yang.data.api.YangInstanceIdentifier;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * aoc_ecs ceb数据库操作接口
 */
public final class AocEcsDataStoreService {
    private static final Logger LOG = LoggerFactory.getLogger(AocEcsDataStoreService.class);
    /**
     * The instance holds no state; every method works only on its arguments and the context it
     * looks up.
     */
    private static final AocEcsDataStoreService INSTANCE = new AocEcsDataStoreService();
    private static final String E2E = "E2e";

    public static AocEcsDataStoreService getInstance() {
        return INSTANCE;
    }

    /**
     * 携带来源路径将数据写入数据库
     *
     * @param nodeId    nodeId
     * @param gid       gid
     * @param biData    biData
     * @param isOverride isOverride
     * @param sourcePath sourcePath
     * @throws BaseException 异常
     */
    void writeDataStoreWithSourcePath(String nodeId, String gid, AocOperation biData,
            String sourcePath, Boolean isOverride) throws BaseException {
        // The short path is expanded with nodeId into the long path under which
        // saveToDbWithSourcePath stores the data. AocEcsDriverService converts the same way before
        // reading this data back by gid.
        YangInstanceIdentifier longPath = DataStoreUtil.convertToLongPath(nodeId, biData.getPath());
        LOG.info("[writeDataStore] begin: nodeId={}, gid={}, path={},sourcePath:{}, isOverride:{}", nodeId, gid,
                biData.getPath(), sourcePath, isOverride);
        DataStoreUtil.saveToDbWithSourcePath(longPath, biData.getData(), biData.getOperationType(), sourcePath, gid,
                isOverride);
        LOG.debug("[writeDataStore]end result: neid={}, gid={}", nodeId, gid);
    }

    /**
     * 委派给底座提供的接口，通过上下文操作设备的CEB数据环境
     *
     * @param nodeId  nodeId
     * @param gid     gid
     * @param biData  写入的数据
     * @throws BaseException 异常
     */
    public void writeDataStore(String nodeId, String gid, AocOperation biData)
            throws BaseException {
        LOG.info("[writeDataStore] begin: gid={}, path={}", gid, biData.getPath());
        // The context is looked up per gid and nodeId with a new AocEcsScope on every call, and
        // the write goes to whichever database handler that context currently supplies.
        AocCommonContext commonContext =
                AocEcsServiceManager.getInstance().getCommonContext(gid, nodeId, new AocEcsScope());
        AocSystemContext systemContext = commonContext.getAocSystemContext();
        AocSystemDbHandler dbHandler = systemContext.getDbHandler();
        // 根据上下文中的系统的当前正在操作的数据库句柄，进行CRUD操作
        switch (biData.getOperationType()) {
            case CREATE:
            // CREATE falls through to REPLACE, so both overwrite the node at the path with put.
            case REPLACE:
                dbHandler.put(biData.getPath(), biData.getData());
                break;
            case MERGE:
                dbHandler.merge(biData.getPath(), biData.getData());
                break;
            case DELETE:
                dbHandler.delete(biData.getPath());
                break;
            // Any other operation type is only logged; nothing is written and no exception reaches
            // the caller.
            default:
                LOG.error("[writeDataStore result: gid={}, {}", gid, biData.getOperationType());
                break;
        }
        LOG.debug("[writeDataStore]end result: gid={}", gid);
    }

    /**
     * 委派给底座提供的接口，通过上下文操作设备的CEB数据环境
     *
     * @param nodeId  nodeId
     * @param gid     gid
     * @param biData  写入的数据
     * @throws BaseException 异常
     */
    public void writeDataStoreEx(String nodeId, String gid, AocEcsOperation biData)
            throws BaseException {
        // AocEcsOperation is passed where an AocOperation is expected, so the write follows
        // exactly the same dispatch as writeDataStore.
        this.writeDataStore(nodeId, gid, biData);
    }
    /**
     * 委派给底座提供的带网元ID的接口，通过上下文操作设备的CEB数据环境
     *
     * @param nodeId  nodeId
     * @param gid     gid
     * @param biData  写入的数据
     *
     */
    public void writeDataStoreExWithSPath(String nodeId, String gid, AocEcsOperation biData) {
        // Delegates unchanged, so it has the same result check and the same exceptions as
        // writeDataStoreWithSPath.
        this.writeDataStoreWithSPath(nodeId, gid, biData);
    }
    /**
     * 委派给底座提供的带网元ID的接口，通过上下文操作设备的CEB数据环境
     *
     * @param nodeId  nodeId
     * @param gid     gid
     * @param biData  写入的数据
     *
     */
    public void writeDataStoreWithSPath(String nodeId, String gid, AocOperation biData) {
        // Starts as true, so an unknown operation type, which sets nothing, is treated as success
        // after being logged.
        boolean ret = true;
        try {
            LOG.info("[writeDataStoreWithSPath] begin: gid={}, path={}, neid={}", gid, biData.getPath(), nodeId);
            AocCommonContext commonContext =
                    AocEcsServiceManager.getInstance().getCommonContext(gid, nodeId, new AocEcsScope());
            AocSystemContext systemContext = commonContext.getAocSystemContext();
            AocSystemDbHandler dbHandler = systemContext.getDbHandler();
            // 根据上下文中的系统的当前正在操作的数据库句柄，进行CRUD操作
            switch (biData.getOperationType()) {
                case CREATE:
                case REPLACE:
                    // Unlike writeDataStore, these calls pass nodeId and return whether the write
                    // succeeded, which feeds the check below.
                    ret = dbHandler.put(biData.getPath(), biData.getData(), nodeId);
                    break;
                case MERGE:
                    ret = dbHandler.merge(biData.getPath(), biData.getData(), nodeId);
                    break;
                case DELETE:
                    ret = dbHandler.delete(biData.getPath(), nodeId);
                    break;
                default:
                    LOG.error("[writeDataStoreWithSPath gid:{}, invalid opcode:{}, neid:{}", gid,
                            biData.getOperationType(), nodeId);
                    break;
            }
            // A false result from the handler is logged and thrown, so callers can tell that the
            // write failed.
            if (ret == true) {
                LOG.debug("[writeDataStoreWithSPath]end result: gid={} ret={} neid={}", gid, ret, nodeId);
            } else {
                LOG.error("[writeDataStoreWithSPath]oper db fail, gid={} ret={} neid={}", gid, ret, nodeId);
                throw new IllegalStateException("[writeDataStoreWithSPath]oper db fail, gid=" + gid + " neid="
                        + nodeId);
            }
        } catch (RuntimeException e) {
            // The IllegalStateException thrown above also lands here, so a failed write is logged
            // twice before the same exception is rethrown.
            LOG.error("[writeDataStoreWithSPath]oper db fail RuntimeException, gid={} ret={} neid={}", gid, ret, nodeId);
            throw e;
        }
    }

}
