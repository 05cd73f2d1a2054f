/*
 * Writes the edit units of an ExcuteConfigurationInput into the network configuration store for
 * one NE. run walks the Execution units in list order and sends each to a create/merge, delete or
 * replace handler according to its opcode. Each handler parses the unit's XML into a binding-aware
 * DataObject for the unit's path. When the source-path option is enabled for the NE, the path and
 * data are converted to a long-path BI model and saved through DataStoreUtil with the input's
 * source path, gid and override flag. Otherwise the change is applied on a read-write transaction
 * opened over the database connection tied to gid and the input's node id.
 */
package com.huawei.controller.aoc.ecs.necfg.db;

import com.huawei.controller.aoc.ecs.cfgmgr.BusinessHandlerMgr;
import com.huawei.controller.aoc.ecs.necfg.util.YangModelUtil;
import com.huawei.controller.aoc.ecs.service.exception.AocEcsInternalException;
import com.huawei.controller.aoc.ecs.service.exception.AocEcsUnhandledException;
import com.huawei.controller.aoc.ecs.service.manager.AocEcsServiceManager;
import com.huawei.controller.aoc.ecs.unisouth.NeAbstractLayer;
import com.huawei.ecs.config.api.OfflineDriverProperties;
import com.huawei.ecs.transaction.compare.api.DataStoreUtil;
import com.huawei.enterprise.naas.unified.persistence.datasource.RdbmsDataSourceManager;
import com.huawei.enterprise.naas.unified.persistence.utils.DataType;
import com.huawei.enterprise.naas.yangbroker.extend.api.baseextend.IModleTransForm;
import com.huawei.enterprise.naas.yangbroker.extend.api.model.aoc.AocOperationType;
import com.huawei.enterprise.naas.yangbroker.extend.factory.ServiceFactory;
import com.huawei.ncecommon.exceptionconvert.exception.BaseException;
import com.huawei.netconf.driver.api.BiModelData;

import java.sql.Connection;

import org.apache.commons.lang3.StringUtils;
import org.opendaylight.controller.md.sal.binding.api.DataBroker;
import org.opendaylight.controller.md.sal.binding.api.ReadWriteTransaction;
import org.opendaylight.controller.md.sal.common.api.data.LogicalDatastoreType;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.aoc.ecs.execute.cfg.rev170922.ExcuteConfigurationInput;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.aoc.ecs.rev160801.execution.grouping.Execution;
import org.opendaylight.yangtools.yang.binding.DataObject;
import org.opendaylight.yangtools.yang.binding.InstanceIdentifier;
import org.opendaylight.yangtools.yang.data.api.YangInstanceIdentifier;
import org.opendaylight.yangtools.yang.data.api.schema.NormalizedNode;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * network configuration DB Proxy.
 */
public class NetworkDBProxy {
    private static final Logger LOGGER = LoggerFactory.getLogger(NetworkDBProxy.class);

    /**
     * Shared converter, fetched once when the class loads; baToBiData uses it for both path and
     * data conversion.
     */
    private static IModleTransForm modleTransForm = ServiceFactory.getIModleTransForm();

    /**
     * The first failing unit stops the loop, and units already written are not undone here. An
     * unknown opcode is only logged, and processing moves on to the next unit. A BaseException is
     * rethrown as-is; any other exception is wrapped with the "AOC_ECS" code.
     */
    public void run(String neid, String gid, ExcuteConfigurationInput cfg) throws BaseException {
        try {
            for (Execution unit : cfg.getExecution()) {
                switch (unit.getOpcode()) {
                case MERGE:
                case CREATE:
                    createOrMergeDataStore(neid, gid, unit, cfg);
                    continue;
                case DELETE:
                    delDataStore(neid, gid, unit, cfg);
                    continue;
                case REPLACE:
                    replaceDataStore(neid, gid, unit, cfg);
                    continue;
                default:
                    LOGGER.error("Invalid execute type={} id={} neid={}", unit.getOpcode(), gid, neid);
                }
            }
        } catch (BaseException e) {
            LOGGER.error("db error. gid={} neid={}", gid, neid, e);
            throw e;
        } catch (Exception e) {
            LOGGER.error("db error. gid={} neid={}", gid, neid, e);
            throw new AocEcsInternalException("AOC_ECS", e);
        }
    }

    private void delDataStore(String neid, String gid, Execution unit, ExcuteConfigurationInput cfg) throws Exception {
        InstanceIdentifier<DataObject> path = (InstanceIdentifier<DataObject>) unit.getPath();
        String xmlData = unit.getXmldata();
        // The XML is parsed even for a delete, but the parsed data is used only on the source-path
        // branch, where it becomes the BI payload.
        DataObject data = YangModelUtil.xmlString2Ba(xmlData, path);
        if (OfflineDriverProperties.isSourcePathEnabled(neid)) {
            BiModelData biModelData = baToBiData(path, data, neid);
            DataStoreUtil.saveToDbWithSourcePath(biModelData.getBiPath(), biModelData.getBiData(),
                    AocOperationType.DELETE, cfg.getSourcePath(), gid, cfg.isOverride());
        } else {
            ReadWriteTransaction rwTransaction = getReadWriteTransaction(cfg.getNodeId(), gid);
            // The overloads that take neid are used only when the NE has a non-blank domain and
            // NeAbstractLayer.isConfiged() is false; in every other case the overload without neid
            // is used.
            if (!isBlankDomain(neid) && !NeAbstractLayer.isConfiged()) {
                rwTransaction.hwDelete(LogicalDatastoreType.CONFIGURATION, unit.getPath(), neid);
            } else {
                rwTransaction.hwDelete(LogicalDatastoreType.CONFIGURATION, unit.getPath());
            }
        }
    }

    private void replaceDataStore(String neid, String gid, Execution unit,
            ExcuteConfigurationInput cfg) throws Exception {
        InstanceIdentifier<DataObject> path = (InstanceIdentifier<DataObject>) unit.getPath();
        String xmlData = unit.getXmldata();
        DataObject data = YangModelUtil.xmlString2Ba(xmlData, path);
        // Unlike create and delete, replace takes the source-path route only when the input also
        // carries a source path. Without one, it falls back to the transaction even if the option
        // is enabled.
        if (cfg.getSourcePath() != null && OfflineDriverProperties.isSourcePathEnabled(neid)) {
            BiModelData biModelData = baToBiData(path, data, neid);
            DataStoreUtil.saveToDbWithSourcePath(biModelData.getBiPath(), biModelData.getBiData(),
                    AocOperationType.REPLACE, cfg.getSourcePath(), gid, cfg.isOverride());
        } else {
            ReadWriteTransaction rwTransaction = getReadWriteTransaction(cfg.getNodeId(), gid);
            if (!isBlankDomain(neid) && !NeAbstractLayer.isConfiged()) {
                rwTransaction.hwPut(LogicalDatastoreType.CONFIGURATION, path, data, true, neid);
            } else {
                rwTransaction.hwPut(LogicalDatastoreType.CONFIGURATION, path, data, true);
            }
        }
    }

    private void createOrMergeDataStore(String neid, String gid, Execution unit,
            ExcuteConfigurationInput cfg) throws BaseException {
        InstanceIdentifier<DataObject> path = (InstanceIdentifier<DataObject>) unit.getPath();
        String xmlData = unit.getXmldata();
        DataObject data = YangModelUtil.xmlString2Ba(xmlData, path);
        if (OfflineDriverProperties.isSourcePathEnabled(neid)) {
            BiModelData biModelData = baToBiData(path, data, neid);
            DataStoreUtil.saveToDbWithSourcePath(biModelData.getBiPath(), biModelData.getBiData(),
                    AocOperationType.CREATE, cfg.getSourcePath(), gid, cfg.isOverride());
        } else {
            ReadWriteTransaction rwTransaction = getReadWriteTransaction(cfg.getNodeId(), gid);
            // Only the transaction write is wrapped with the 0x00c80007 code; parsing, conversion
            // and connection errors propagate as they were thrown.
            try {
                if (!isBlankDomain(neid) && !NeAbstractLayer.isConfiged()) {
                    rwTransaction.hwMergeToLeaf(LogicalDatastoreType.CONFIGURATION, path, data, true, neid);
                } else {
                    rwTransaction.hwMergeToLeaf(LogicalDatastoreType.CONFIGURATION, path, data, true);
                }
            } catch (Exception e) {
                throw new AocEcsInternalException("publicinfocode.catch.exception.0x00c80007", e);
            }
        }
    }

    /**
     * Callers pass cfg.getNodeId() as neid. The connection is looked up by gid in the
     * "aoc_ecs_db_module" data source as network-configuration data, so every write in one global
     * transaction shares that connection. A null connection raises an internal exception instead
     * of returning a transaction.
     */
    private ReadWriteTransaction getReadWriteTransaction(String neid, String gid) throws BaseException {
        RdbmsDataSourceManager rdsManager = RdbmsDataSourceManager.getInstance();
        Connection connection = rdsManager.getConnectionByGtId("aoc_ecs_db_module", gid,
                DataType.PERSIS_NETWORK_CFG, neid);
        if (null == connection) {
            throw new AocEcsInternalException("publicinfocode.catch.exception.0x00c80007",
                    new AocEcsUnhandledException("GET Connection failed."));
        }
        DataBroker dataBroker = AocEcsServiceManager.getInstance().getDataStoreBroker();
        return dataBroker.newReadWriteTransaction(connection);
    }

    /**
     * Blank means a null, empty or whitespace-only domain for the NE. The boxed result is unboxed
     * by the handlers' negation.
     */
    private Boolean isBlankDomain(String neid) throws BaseException {
        return StringUtils.isBlank(BusinessHandlerMgr.getDomainByNeid(neid));
    }

    /**
     * Converts binding-aware path and data into a long-path BI model for the NE's domain.
     */
    private <T extends DataObject> BiModelData baToBiData(InstanceIdentifier<T> path, T data, String neid)
            throws BaseException {
        // biData stays null when data is null, so the returned model then carries only the path.
        NormalizedNode<?, ?> biData = null;
        String domain = BusinessHandlerMgr.getDomainByNeid(neid);
        // A blank domain is normalised to null before conversion, so empty and whitespace domains
        // are treated like a missing one.
        domain = StringUtils.isBlank(domain) ? null : domain;
        YangInstanceIdentifier ypath = modleTransForm.toYangInstanceIdentifier(path, domain);
        // The domain-qualified YANG path is expanded into the long path for this NE, which is the
        // path the source-path save receives.
        YangInstanceIdentifier longPath = DataStoreUtil.convertToLongPath(neid, ypath);
        if (data != null) {
            biData = modleTransForm.toNormalizedNode(path, data, domain);
        }
        return new BiModelData(longPath, biData);
    }
}
