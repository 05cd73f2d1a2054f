/*
 * Turns template XML from a script into per-operation device configurations, then stores and sends
 * them. procVtlXmlPacket parses the text into do/undo entries with AocEcsTemplateParser.
 * convertXml2BI splits each do XML into operations and attaches undo operations to each one.
 * writeNeConfig then picks a send mode from the offline driver properties: per item with diff or
 * plain sending, or the whole list through source-path or plain sending. Node id, gid, domain,
 * source path and override are fixed at construction and shared by all of these steps.
 */
package com.huawei.controller.aoc.ecs.service.script;

import com.huawei.aoc.common.exception.AocException;
import com.huawei.controller.aoc.ecs.cfgmgr.BusinessHandlerMgr;
import com.huawei.controller.aoc.ecs.service.handler.rpc.impl.AocEcsNeXMLConfig;
import com.huawei.controller.aoc.ecs.service.manager.AocEcsDataStoreService;
import com.huawei.controller.aoc.ecs.service.manager.AocEcsDriverService;
import com.huawei.controller.aoc.ecs.service.manager.AocEcsNeBiConfig;
import com.huawei.controller.aoc.ecs.transform.AocEcsDomUtil;
import com.huawei.ecs.config.api.OfflineDriverProperties;
import com.huawei.enterprise.naas.core.util.CollectionUtil;
import com.huawei.enterprise.naas.ecs.uni.driver.api.util.EcsStringUtil;
import com.huawei.enterprise.naas.yangbroker.extend.api.model.aoc.AocOperation;
import com.huawei.ncecommon.exceptionconvert.exception.BaseException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Optional;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AocEcsScriptXMLProc {
    private static final Logger LOGGER = LoggerFactory.getLogger(AocEcsScriptXMLProc.class);

    /**
     * AOC_ECS_LABEL
     */
    private static final String AOC_ECS_LABEL_DO = "do";

    private static final String AOC_ECS_LABEL_UNDO = "undo";

    private static final String AOC_ECS_LABEL_PUSH = "push";

    private static final int AOC_ECS_XMLSIZE2 = 2;

    private String nodeId;

    private String gid;

    private String domain;

    private String sourcePath;

    private Boolean override;

    public AocEcsScriptXMLProc(String nodeId, String gid, String sourcePath, Boolean isOverride) {
        this.nodeId = nodeId;
        this.gid = gid;
        initShortPath();
        this.sourcePath = sourcePath;
        // A null override becomes FALSE. The two-argument constructor leaves sourcePath and
        // override null.
        this.override = (isOverride == null) ? Boolean.FALSE : isOverride;
    }

    public AocEcsScriptXMLProc(String nodeId, String gid) {
        this.nodeId = nodeId;
        this.gid = gid;
        initShortPath();
    }

    /**
     * proccess vtl xml packet
     *
     * @param vtlXmlConfig String
     * @throws BaseException com.huawei.ncecommon.exceptionconvert.exception.BaseException
     */

    public void procVtlXmlPacket(String vtlXmlConfig) throws BaseException {

        if (LOGGER.isDebugEnabled()) {
            // Privacy nodes configured for this device are masked before the XML reaches the debug
            // log.
            String vtlXmlConfigStr = EcsStringUtil.shieldDocmentString(vtlXmlConfig,
                    OfflineDriverProperties.getPrivacyNode(this.nodeId), false);
            LOGGER.debug("vtlXmlConfig={}", vtlXmlConfigStr);
        }

        List<AocEcsNeXMLConfig> xmlConfigList = AocEcsTemplateParser.parseVtlConfig(vtlXmlConfig);
        if (!CollectionUtil.isCollectionEmpty(xmlConfigList)) {
            List<AocEcsNeBiConfig> biConfigList = convertXml2BI(xmlConfigList);
            if (LOGGER.isDebugEnabled()) {
                biConfigList.forEach(aocEcsNeBiConfig -> {
                    LOGGER.debug("push:{} igonoreDiff:{}", aocEcsNeBiConfig.isPush(),
                            aocEcsNeBiConfig.isIgnoreDiff());
                    Optional.ofNullable(aocEcsNeBiConfig.getDoBIData()).ifPresent(operation -> {
                        LOGGER.debug("path:{} opertype:{}", operation.getPath(),
                                operation.getOperationType());
                    });
                    Optional.ofNullable(aocEcsNeBiConfig.getUndoBIDataList()).orElse(Collections.emptyList())
                            .forEach(operation -> {
                                LOGGER.debug("path:{} opertype:{}", operation.getPath(),
                                        operation.getOperationType());
                            });
                });
            }
            writeNeConfig(biConfigList);
        } else {
            LOGGER.error("returned xmlConfigList is null");
        }
    }

    private void writeNeConfig(List<AocEcsNeBiConfig> biConfigList) throws BaseException {
        // 稀疏报文开关开启
        if (OfflineDriverProperties.isSourceDiffEnabled() == true) {
            // 按标签处理DoxML集合
            for (AocEcsNeBiConfig doBiData : biConfigList) {
                // With sparse diff on, each item is sent on its own. Example: items [ignoreDiff
                // true, false, true] with source path off give saveAndSendPkg,
                // saveAndSendPkgWithDiff, saveAndSendPkg, in that order, each with a one-element
                // list.
                if (doBiData.isIgnoreDiff() == true) {
                    //不需要存量下发模式
                    if (OfflineDriverProperties.isSourcePathEnabled(this.nodeId)) {
                        saveAndSendPkgWithSP(Collections.singletonList(doBiData));
                    } else {
                        saveAndSendPkg(Collections.singletonList(doBiData));
                    }
                } else {
                    //需要存量下发模式
                    saveAndSendPkgWithDiff(Collections.singletonList(doBiData));
                }
            }
        } else {
            // With sparse diff off, the whole list goes out in a single call.
            if (OfflineDriverProperties.isSourcePathEnabled(this.nodeId)) {
                saveAndSendPkgWithSP(biConfigList);
            } else {
                saveAndSendPkg(biConfigList);
            }
        }
    }

    private void saveAndSendPkg(List<AocEcsNeBiConfig> biConfigList) throws BaseException {
        for (AocEcsNeBiConfig doBiData : biConfigList) {
            // For each item the datastore is written before the driver. A throw from either call
            // stops the remaining items.
            AocEcsDataStoreService.getInstance().writeDataStoreWithSPath(this.nodeId, this.gid,
                    doBiData.getDoBIData());
            AocEcsDriverService.getInstance().writeDriver(this.nodeId, this.gid, doBiData);
        }
    }

    private void saveAndSendPkgWithSP(List<AocEcsNeBiConfig> biConfigList) throws BaseException {
        AocEcsDriverService.getInstance().saveAndSendPkgWithSourcePath(this.nodeId, this.gid, biConfigList,
                this.sourcePath, this.override);
    }

    private void saveAndSendPkgWithDiff(List<AocEcsNeBiConfig> biConfigList) throws BaseException {
        AocEcsDriverService.getInstance().saveAndSendPkgWithDiff(this.nodeId, this.gid, biConfigList, this.sourcePath,
                this.override);
    }

    /**
     * A domain lookup failure leaves domain null rather than failing construction; reverse-BI
     * calls then receive null.
     */
    private void initShortPath() {
        try {
            this.domain = BusinessHandlerMgr.getDomainByNeid(this.nodeId);
        } catch (BaseException ex) {
            LOGGER.error("get domain id failed!!!", ex);
        }
    }


    private List<AocEcsNeBiConfig> convertXml2BI(List<AocEcsNeXMLConfig> configList) throws BaseException {
        List<AocEcsNeBiConfig> neBIConfigList = new ArrayList<>();
        AocEcsNeBiConfig neBIData = null;
        for (AocEcsNeXMLConfig neXMLConfig : configList) {
            // One do XML can split into several operations, and each becomes its own
            // configuration.
            List<AocOperation> doBISplitList = AocEcsDomUtil.getInstance().splitXML2BIWithVersion(this.nodeId,
                    neXMLConfig.getDoXMLStr());

            checkCount(doBISplitList, neXMLConfig);

            for (AocOperation doBIData : doBISplitList) {
                // A configuration is added to the list only when the next one starts, so the last
                // one stays open and can take the push flag. Example: A splits into a1,a2 with
                // push true and B into b1 with push false. The result is a1(false), a2(true),
                // b1(false), because push lands only on the last operation of each do entry.
                if (null != neBIData) { // 非首项,添加进配置列表（前一个设备配置）
                    neBIConfigList.add(neBIData);
                }

                neBIData = new AocEcsNeBiConfig();
                neBIData.setDoBIData(doBIData);
                neBIData.setNeedEncrpyt(neXMLConfig.isNeedEncrypt());
                neBIData.setIgnoreDiff(neXMLConfig.isIgnoreDiff());
                // Undo operations are built per operation, and checkCount has already ensured that
                // undo XML appears only when there is exactly one operation.
                neBIData.setUndoBIDataList(generateUndoData(neXMLConfig, doBIData));
            }

            if (neBIData != null) {
                neBIData.setPush(neXMLConfig.isPush());
            }
        }

        // Adds the final open configuration, which the loop never adds itself.
        if (null != neBIData) {
            neBIConfigList.add(neBIData);
        }

        return neBIConfigList;
    }

    private void checkCount(List<AocOperation> doBISplitList, AocEcsNeXMLConfig neXMLConfig) throws AocException {
        int bicnt = doBISplitList.size();
        int undocnt = neXMLConfig.getUndoXMLList().size();
        // undo xml is only allowed when the do xml splits into a single operation
        if (1 < bicnt && 0 < undocnt) {
            throw new AocException("undoxml forbidden for multi-oper doxml");
        }
    }

    private List<AocOperation> generateUndoData(AocEcsNeXMLConfig neXMLConfig, AocOperation doBIData)
            throws BaseException {
        // onlyNeedDo标签
        if (neXMLConfig.isNoNeedUndo() == true) {
            // The parser sets this flag when the undo label was empty, so the operation gets no
            // undo at all.
            return Collections.emptyList();
        }
        AocEcsDomUtil domUtil = AocEcsDomUtil.getInstance();
        // offline-case-1: undoxml未配置
        if (CollectionUtil.isCollectionEmpty(neXMLConfig.getUndoXMLList())
                && (!OfflineDriverProperties.isSourceDiffEnabled() || neXMLConfig.isIgnoreDiff())) {
            // With no undo XML, the undo is the computed reverse of the do operation, but only
            // when diff is off or the item ignores diff. Domain may be null here if the lookup
            // failed. With diff on, a non-ignoreDiff item and no undo XML, the loop below runs
            // zero times and the result is an empty list.
            return domUtil.getReversBI(doBIData, this.domain, this.nodeId, this.gid);
        }
        // common-case: 配置undoxml则使用undoxml
        List<AocOperation> undoBIDataList = new ArrayList<>();
        for (String undoXml : neXMLConfig.getUndoXMLList()) {
            List<AocOperation> undoBISplitList = domUtil.splitXML2BIWithVersion(this.nodeId, undoXml);
            int bicnt = undoBISplitList.size();
            // Each undo XML must split into exactly one operation, so the result holds one
            // operation per undo XML, in order.
            if (1 != bicnt) {
                throw new AocException("getReversBI fail"); // undoxml只允许配置1个操作
            }
            undoBIDataList.add(undoBISplitList.get(0));
        }
        return undoBIDataList;
    }
}
