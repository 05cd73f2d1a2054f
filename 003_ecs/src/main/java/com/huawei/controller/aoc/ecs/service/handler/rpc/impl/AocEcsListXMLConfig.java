/*
 * Runs one configuration RPC for a network node. procListXMLConfig first looks up a domain for the
 * node; a non-blank domain switches the object into short-path mode. For each config item it then
 * builds exactly one operation, either a path-only delete or the single operation split from its
 * XML, and writes it to the datastore. Next it runs the script registered for the item's path. Any
 * XML the script returns goes through paraVtlConfig, convertXml2BI and writeNeConfig in that
 * order: do/undo/push labels become NE XML configs, those become do/undo operation packages, and
 * the packages are stored and sent to the driver. input, domain, the short-path flag,
 * subOptionData and the two config lists are instance state shared across these steps, so one
 * object serves one request at a time.
 */
package com.huawei.controller.aoc.ecs.service.handler.rpc.impl;

import com.huawei.aoc.common.exception.AocException;
import com.huawei.campus.wsf.core.CloudWsfUtil;
import com.huawei.campus.wsf.core.XxeUtil;
import com.huawei.controller.aoc.ecs.cfgmgr.BusinessHandlerMgr;
import com.huawei.controller.aoc.ecs.service.api.AocEcsCmd;
import com.huawei.controller.aoc.ecs.service.driver.AocEcsScriptDriver;
import com.huawei.controller.aoc.ecs.service.manager.AocEcsDataStoreService;
import com.huawei.controller.aoc.ecs.service.manager.AocEcsDriverService;
import com.huawei.controller.aoc.ecs.service.manager.AocEcsNeBiConfig;
import com.huawei.controller.aoc.ecs.service.manager.AocEcsOperation;
import com.huawei.controller.aoc.ecs.service.script.AocEcsConfigScriptResult;
import com.huawei.controller.aoc.ecs.service.script.AocEcsScriptConfigService;
import com.huawei.controller.aoc.ecs.service.wrapper.AocEcsRpcRunOutput;
import com.huawei.controller.aoc.ecs.transform.AocEcsDomUtil;
import com.huawei.ecs.config.api.OfflineDriverProperties;
import com.huawei.enterprise.naas.yangbroker.extend.api.baseextend.IModleTransForm;
import com.huawei.enterprise.naas.yangbroker.extend.api.datasplit.YangDataSplitter;
import com.huawei.enterprise.naas.yangbroker.extend.api.model.aoc.AocOperation;
import com.huawei.enterprise.naas.yangbroker.extend.api.model.aoc.AocOperationType;
import com.huawei.enterprise.naas.yangbroker.extend.factory.ServiceFactory;
import com.huawei.ncecommon.exceptionconvert.exception.BaseException;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.xml.parsers.ParserConfigurationException;

import org.apache.commons.lang3.StringUtils;
import org.dom4j.DocumentException;
import org.dom4j.Element;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.aoc.ecs.rev160801.OperType;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.aoc.ecs.rev160801.RunInput;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.aoc.ecs.rev160801.RunOutput;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.aoc.ecs.rev160801.config.data.config.data.Cfgs;
import org.opendaylight.yangtools.yang.data.api.YangInstanceIdentifier;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.w3c.dom.Document;
import org.xml.sax.SAXException;

/**
 * 模板配置dom树的转换类
 */
public class AocEcsListXMLConfig {
    private static final Logger LOGGER = LoggerFactory.getLogger(AocEcsListXMLConfig.class);
    /**
     * Element names matched against the root's children in createNeConfigList; "push" is also read
     * as an attribute on a do element.
     */
    private static final String AOC_ECS_LABEL_DO = "do";
    private static final String AOC_ECS_LABEL_UNDO = "undo";
    private static final String AOC_ECS_LABEL_PUSH = "push";
    /**
     * Child count of a do element in which the second child, not the first, is taken as the
     * configuration.
     */
    private static final int AOC_ECS_XMLSIZE2 = 2;
    // aoc rpc input config para
    private RunInput input = null;
    // aoc rpc sub optionData
    private String subOptionData = null;

    /**
     * Holds gid, node id, message id, source path and the override flag as strings, captured once
     * in the constructor.
     */
    private String[] logIndex;

    /**
     * Set true by procListXMLConfig when the node has a non-blank domain. It selects the
     * short-path datastore writes and makes getReversBI receive the domain. Nothing here sets it
     * back to false.
     */
    private boolean isSPath = false;

    /**
     * Domain looked up per node in procListXMLConfig and passed to path conversion, XML splitting
     * and reverse-operation computation in short-path mode.
     */
    private String domain = null;

    /**
     * Reassigned for every config item in serviceProccess from the script registered for that node
     * and path.
     */
    private AocEcsScriptDriver scriptDriver = null;
    /*
     * NE配置信息列表，从脚本返回的配置XML中解析获取
     * 该信息中包括了配置参数、回滚参数
     */
    private List<AocEcsNeXMLConfig> neXMLConfigList = null;
    /*
     * NE下发包列表，由配置信息转换得到
     */
    private List<AocEcsNeBiConfig> neBIConfigList = null;

    /**
     * constructed input
     * @param input input
     */
    public AocEcsListXMLConfig(RunInput input) {
        // input must be non-null, because its getters are called right away to fill logIndex.
        this.input = input;
        logIndex = new String[] {input.getGid(), input.getNodeId(), input.getMessageid(), input.getSourcePath(),
                String.valueOf(input.isOverride())};
    }

    /**
     * new neXMLConfigList
     */
    public void newNeXMLConfigList() {
        // Replaces any previous list, so each script result starts with an empty set of NE
        // configs. addNeXMLConfig throws NullPointerException if called before this.
        this.neXMLConfigList = new ArrayList<AocEcsNeXMLConfig>();
    }

    /**
     * add neXMLConfig to neXMLConfigList
     * @param neXMLConfig neXMLConfig
     */
    public void addNeXMLConfig(AocEcsNeXMLConfig neXMLConfig) {
        this.neXMLConfigList.add(neXMLConfig);
    }

    /**
     * new neBIConfigList
     */
    public void newNeBIConfigList() {
        // Replaces the list built for any earlier script result. addNeBIConfig depends on this
        // having been called first.
        this.neBIConfigList = new ArrayList<AocEcsNeBiConfig>();
    }

    /**
     * add neBIConfig to neBIConfigList
     * @param neBIConfig neBIConfig
     */
    public void addNeBIConfig(AocEcsNeBiConfig neBIConfig) {
        this.neBIConfigList.add(neBIConfig);
    }

    /**
     * proc list xml config
     * @return RunOutput
     * @throws BaseException BaseException
     */
    public RunOutput procListXMLConfig() throws BaseException {

        AocEcsRpcRunOutput runOutput = null;
        // The output is tied to the request input, and a sub-output is added for each item
        // processed.
        runOutput = new AocEcsRpcRunOutput(this.input);
        /*
         * Init task with input para
         */
        String dataDomain = BusinessHandlerMgr.getDomainByNeid(this.input.getNodeId());
        // The domain is looked up on every call. A blank or null domain leaves the short-path flag
        // unchanged, which is false on a new object.
        this.setDomain(dataDomain);
        if (!StringUtils.isBlank(this.getDomain())) {
            LOGGER.info("procListXMLConfig is short-path, domain = {}", this.getDomain());
            this.setShortPath(true);
        }
        /*
         * excute config operation
         */
        List<Cfgs> list = this.input.getConfigData().getCfgs();

        // Items run in list order. An exception on any item aborts the whole run, so later items
        // are not processed. Writes already made for earlier items are not undone by this method.
        for (Cfgs singleConfig : list) {
            if (this.isShortPath()) {
                this.procSingleXMLConfigWithShortPath(singleConfig);
            } else {
                this.procSingleXMLConfig(singleConfig);
            }
            // Each item that finishes gets code "0"/"SUCCESS" plus the option data that
            // serviceProccess stored for that same item. That value is set even when the script
            // returns SKIP or no XML.
            runOutput.addSubOutput(singleConfig, "0", "SUCCESS", this.getSubOptionData());
        }

        return runOutput.getQb().build();

    }

    /**
     * proc single xml config with short path
     * @param singleConfig singleConfig
     * @throws BaseException BaseException
     */
    public void procSingleXMLConfigWithShortPath(Cfgs singleConfig) throws BaseException {
        // Short-path variant of procSingleXMLConfig. It differs only in passing the domain to path
        // conversion and XML splitting and in using the short-path datastore write.
        boolean isNoData;
        try {
            AocOperation aocOperation;
            AocEcsOperation biData = new AocEcsOperation();
            String xmlString = singleConfig.getXmldata();
            LOGGER.info("[AOC-ECS:procSingleXMLConfigWithShortPath] gid={} op={} ypath={} sourcePath={} isOverride={}", input.getGid(),
                    singleConfig.getOpcode(), singleConfig.getYpath(), input.getSourcePath(), input.isOverride());

            // Only a DELETE with null or empty XML skips parsing. For example, DELETE with ""
            // deletes by path alone, while MERGE with null reaches the null check below and fails.
            isNoData = OperType.DELETE == singleConfig.getOpcode() && (null == xmlString || xmlString.isEmpty());
            if (isNoData) {
                LOGGER.info("[procSingleXMLConfig] input Xmldata is null, skip xml2bi transform");
                YangInstanceIdentifier ypath = null;
                IModleTransForm iModleTransForm = ServiceFactory.getIModleTransForm();
                // Converts the request's path into a YANG instance identifier resolved against
                // this node's domain.
                ypath = iModleTransForm.toYangInstanceIdentifier(singleConfig.getYpath(), this.getDomain());
                LOGGER.info("[procSingleXMLConfig] bi ypath={}, domain={}", ypath.toString(), this.getDomain());
                biData.setOperationType(AocOperationType.DELETE);
                biData.setPath(ypath);
            } else {
                if (null == xmlString) {
                    LOGGER.error("[procSingleXMLConfig] input xmlString is null, exception! nodeId={}, ypath={}",
                            this.input.getNodeId(), singleConfig.getYpath());
                    throw new AocException("single config xml is null");
                }
                // The XML string is parsed as UTF-8 bytes. Parse failures land in the catch below.
                Document doc = CloudWsfUtil.w3cParseXml(new ByteArrayInputStream(xmlString.getBytes("UTF-8")));
                YangDataSplitter yangDataSplitter = ServiceFactory.getYangDataSplitter();
                List<AocOperation> aocOperations = yangDataSplitter.parse(doc, this.getDomain());
                // The item must split into exactly one operation. Both zero operations and two or
                // more raise "single config xml splite fail".
                if (null == aocOperations || 1 != aocOperations.size()) {
                    LOGGER.error("[procSingleXMLConfig] yangDataSplitter.fail, domain={}", this.getDomain());
                    throw new AocException("single config xml splite fail");
                }
                // Because of the size check above, this loop copies the fields of the single
                // operation into biData.
                for (Iterator<AocOperation> iterator = aocOperations.iterator(); iterator.hasNext();) {
                    aocOperation = iterator.next();
                    biData.setOperationType(aocOperation.getOperationType());
                    biData.setPath(aocOperation.getPath());
                    biData.setData(aocOperation.getData());
                }
            }

            // The datastore write happens before the script runs, so the script sees the item
            // already stored.
            AocEcsDataStoreService.getInstance().writeDataStoreExWithSPath(this.input.getNodeId(), this.input.getGid(),
                    biData);
        } catch (SAXException | ParserConfigurationException | IOException e) {
            LOGGER.error("[procSingleXMLConfig] w3cParseXml return exception! nodeId={}, ypath={}",
                    this.input.getNodeId(), singleConfig.getYpath());
            throw new AocException("1 " + e.getMessage(), e);
        }

        // Runs only after the datastore write succeeded.
        this.serviceProccess(singleConfig);
    }

    /**
     * service proccess
     * @param singleConfig singleConfig
     * @throws BaseException BaseException
     */
    public void serviceProccess(Cfgs singleConfig) throws BaseException {
        try {
            // The script is chosen by node id and the item's path, and its driver is passed into
            // the config service below.
            this.scriptDriver =
                    BusinessHandlerMgr.getRegistriedScript(this.input.getNodeId(), singleConfig.getYpath());

            AocEcsScriptConfigService configService =
                    new AocEcsScriptConfigService(this.input.getNodeId(), this.input.getGid(), singleConfig.getYpath(),
                            singleConfig.getOpcode().name(), singleConfig.getXmldata(), this.scriptDriver);
            // The script receives the item's operation name and raw XML. Its result carries option
            // data, a command result and optional XML to apply.
            AocEcsConfigScriptResult configScriptResult = configService.configHandle();
            // Stored before the early returns so procListXMLConfig can report it for this item in
            // every successful case.
            this.setSubOptionData(configScriptResult.getOptionData());
            // SKIP ends processing for this item without touching the NE config lists or the
            // driver.
            if (AocEcsCmd.SKIP == configScriptResult.getGroovyResult()) {
                LOGGER.info("Aoc ecs exec single script return skip! nodeId={}, ypath={}", this.input.getNodeId(),
                        singleConfig.getYpath().toString());
                return;
            }
            // A script that returns no XML also ends processing here. There is nothing to parse
            // into do/undo labels.
            if (null == configScriptResult.getVtlResult()) {
                LOGGER.info("Aoc ecs exec single script return null xml! nodeId={}, ypath={}", this.input.getNodeId(),
                        singleConfig.getYpath().toString());
                return;
            }

            this.procVtlConfig(configScriptResult.getVtlResult());
        } catch (BaseException e) {
            LOGGER.error("Aoc ecs exec single script return exception! nodeId={}, ypath={}", this.input.getNodeId(),
                    singleConfig.getYpath());
            throw e;
        } catch (Exception e) {
            LOGGER.error("Aoc ecs exec single script return exception! nodeId={}, ypath={}", this.input.getNodeId(),
                    singleConfig.getYpath());
            throw new AocException("1 " + e.getMessage(), e);
        }
    }

    /**
     * 对输入的配置信息进行处理，有配置转化为下发包与回滚包，写入数据库和驱动
     * @param singleConfig 输入的配置信息
     * @throws BaseException BaseException
     */
    private void procSingleXMLConfig(Cfgs singleConfig) throws BaseException {

        // Same flow as the short-path variant, but paths and XML are converted without a domain
        // and stored with writeDataStoreEx.
        boolean isNoData;
        try {
            AocOperation aocOperation;
            AocEcsOperation biData = new AocEcsOperation();
            String xmlString = singleConfig.getXmldata();
            LOGGER.info("[AOC-ECS:procSingleXMLConfig] gid={} op={} ypath={} sourcePath={} isOverride={}", input.getGid(),
                    singleConfig.getOpcode(), singleConfig.getYpath(), input.getSourcePath(), input.isOverride());

            // As in the short-path method, only a DELETE without XML becomes a path-only delete. A
            // non-delete with null XML is rejected.
            isNoData = OperType.DELETE == singleConfig.getOpcode() && (null == xmlString || xmlString.isEmpty());
            if (isNoData) {
                LOGGER.info("[procSingleXMLConfig] input Xmldata is null, skip xml2bi transform");
                YangInstanceIdentifier ypath = null;
                IModleTransForm iModleTransForm = ServiceFactory.getIModleTransForm();
                ypath = iModleTransForm.toYangInstanceIdentifier(singleConfig.getYpath());
                LOGGER.info("[procSingleXMLConfig] bi ypath={}", ypath);
                biData.setOperationType(AocOperationType.DELETE);
                biData.setPath(ypath);
            } else {
                if (null == xmlString) {
                    LOGGER.error("[procSingleXMLConfig] input xmlString is null, exception! nodeId={}, ypath={}",
                            this.input.getNodeId(), singleConfig.getYpath());
                    throw new AocException("single config xml is null");
                }
                Document doc = CloudWsfUtil.w3cParseXml(new ByteArrayInputStream(xmlString.getBytes("UTF-8")));
                YangDataSplitter yangDataSplitter = ServiceFactory.getYangDataSplitter();
                // The splitter is called without a domain here, and exactly one resulting
                // operation is required.
                List<AocOperation> aocOperations = yangDataSplitter.parse(doc);
                if (null == aocOperations || 1 != aocOperations.size()) {
                    LOGGER.error("[procSingleXMLConfig] yangDataSplitter.fail");
                    throw new AocException("single config xml splite fail");
                }
                for (Iterator<AocOperation> iterator = aocOperations.iterator(); iterator.hasNext();) {
                    aocOperation = iterator.next();
                    biData.setOperationType(aocOperation.getOperationType());
                    biData.setPath(aocOperation.getPath());
                    biData.setData(aocOperation.getData());
                }
            }

            // Runs for both the delete and the parsed case, before the script runs through
            // serviceProccess.
            AocEcsDataStoreService.getInstance().writeDataStoreEx(this.input.getNodeId(), this.input.getGid(), biData);
        } catch (SAXException | ParserConfigurationException | IOException e) {
            LOGGER.error("[procSingleXMLConfig] w3cParseXml return exception! nodeId={}, ypath={}",
                    this.input.getNodeId(), singleConfig.getYpath());
            throw new AocException("1 " + e.getMessage(), e);
        }
        // ServiceProcess
        this.serviceProccess(singleConfig);
    }

    /**
     * 将NE的XML树转化为BI的对象
     * @throws BaseException BaseException
     */
    public void convertXml2BI() throws BaseException {

        /*
         * 计算每个XML_DOM中的所有层级，将其转化为BIData，并将其相关的UNDOXML保存到neBIConfig中
         * 当UNDOXML为空时，计算回滚包
         */
        LOGGER.info("[AOC-ECS:convertXml2BI] begin");
        // Starts a fresh package list, so packages from a previous script result on this object
        // are dropped.
        this.newNeBIConfigList();
        AocEcsNeBiConfig neBIData = null;
        AocEcsDomUtil domUtil = AocEcsDomUtil.getInstance();
        for (AocEcsNeXMLConfig neXMLConfig : this.getNeXMLConfigList()) {
            LOGGER.info("[AOC-ECS:convertXml2BI] begin one BIData");
            // Splits the do XML into operations for the node. One do element can yield several
            // operations.
            List<AocOperation> doBISplitList = domUtil.splitXML2BIWithVersion(this.input.getNodeId(),
                    neXMLConfig.getDoXMLStr());
            int bicnt = doBISplitList.size();
            int undocnt = neXMLConfig.getUndoXMLList().size();
            // Explicit undo XML is only allowed when the do XML yields a single operation. For
            // example, 2 operations with 1 undo entry throws, while 2 operations with 0 undo
            // entries passes and each operation gets its own undo.
            if (1 < bicnt && 0 < undocnt) {
                LOGGER.error("[AOC-ECS:convertXml2BI] undoxml forbidden for multi-oper doxml");
                throw new AocException("undoxml forbidden for multi-oper doxml");
            }
            // The helper adds every package except the last itself and returns the last one. It
            // returns null when the split list is empty, and then nothing is added for this
            // config.
            neBIData = this.getAocEcsNeBiConfig(doBISplitList, domUtil, neXMLConfig);
            if (neBIData != null) {
                neBIData.setPush(neXMLConfig.isPush());
                LOGGER.info("[AOC-ECS:convertXml2BI] finished one BIData");
                this.addNeBIConfig(neBIData);
            }
        }
        LOGGER.info("[AOC-ECS:convertXml2BI] end");
    }

    /**
     * get AocEcsNeBiConfig
     * @param doBISplitList doBISplitList
     * @param domUtil domUtil
     * @param neXMLConfig neXMLConfig
     * @return AocEcsNeBiConfig
     * @throws BaseException BaseException
     * @throws AocException AocException
     */
    private AocEcsNeBiConfig getAocEcsNeBiConfig(List<AocOperation> doBISplitList, AocEcsDomUtil domUtil,
            AocEcsNeXMLConfig neXMLConfig) throws BaseException, AocException {
        // Builds one package per do operation. A package is added to the list only when the next
        // one is started, so the final package is handed back to the caller.
        AocEcsNeBiConfig neBIDataConfig = null;
        for (AocOperation doBIData : doBISplitList) {
            // 每个层级保存为一个AocEcsNeBiConfig
            if (null != neBIDataConfig) {
                LOGGER.info("[AOC-ECS:convertXml2BI] finished one BIData");
                this.addNeBIConfig(neBIDataConfig);
            }
            neBIDataConfig = new AocEcsNeBiConfig();
            neBIDataConfig.setDoBIData(doBIData);
            // 是否加密取自do标签的needEncrypt属性
            neBIDataConfig.setNeedEncrpyt(neXMLConfig.isNeedEncrypt());

            // Undo is chosen by precedence. An empty undo label means no undo at all. Otherwise,
            // source-diff mode or explicit undo XML means parse that XML. In every other case the
            // reverse operations are computed from the do operation.
            if (neXMLConfig.isNoNeedUndo()) {
                LOGGER.warn("[AOC-ECS:convertXml2BI] no need undo");
            } else if (OfflineDriverProperties.isSourceDiffEnabled() || 0 < neXMLConfig.getUndoXMLList().size()) {
                List<AocOperation> undoBIDataList = new ArrayList<>();
                for (String undoXml : neXMLConfig.getUndoXMLList()) {
                    List<AocOperation> undoBISplitList = domUtil.splitXML2BIWithVersion(this.input.getNodeId(), undoXml);
                    int bicnt = undoBISplitList.size();
                    // Each undo XML must split into exactly one operation. For example, an undo
                    // entry yielding 2 operations fails with "getReversBI fail".
                    if (1 != bicnt) {
                        LOGGER.error("[convertXml2BI] fail, it has {} bi", bicnt);
                        throw new AocException("getReversBI fail");
                    }
                    undoBIDataList.add(undoBISplitList.get(0));
                }
                neBIDataConfig.setUndoBIDataList(undoBIDataList);
            } else {
                List<AocOperation> biListValue = null;
                // In short-path mode the reverse operations are computed against the node's
                // domain. Otherwise the domain argument is null.
                if (this.isShortPath()) {
                    biListValue = domUtil.getReversBI(doBIData, this.getDomain(), this.input.getNodeId(), this.input.getGid());
                } else {
                    biListValue = domUtil.getReversBI(doBIData, null, this.input.getNodeId(), this.input.getGid());
                }
                neBIDataConfig.setUndoBIDataList(biListValue);
            }
        }

        return neBIDataConfig;
    }

    /**
     * parse doLable
     * @param neXMLConfig neXMLConfig
     * @throws BaseException BaseException
     */
    private void parseDoLable(AocEcsNeXMLConfig neXMLConfig, Element labelConfigNode, List<Element> xmlConfigList,
            int listLength) throws BaseException {
        /*
         * DO标签中可携带push/needEncrypt属性，来定义配置信息的属性
         */
        String isPush = labelConfigNode.attributeValue(AOC_ECS_LABEL_PUSH);
        // The match is case-insensitive, so "TRUE" or "True" sets push. A missing or any other
        // value leaves the existing flag as it is.
        if (isPush != null && isPush.equalsIgnoreCase("true")) {
            neXMLConfig.setPush(true);
        }
        String needEncrypt = labelConfigNode.attributeValue("needEncrypt");
        if (needEncrypt != null && needEncrypt.equalsIgnoreCase("true")) {
            neXMLConfig.setNeedEncrypt(true);
        }
        /*
         * 只有一个子元素时取该元素，有两个子元素时取第二个作为配置
         */
        if (1 == listLength) {
            neXMLConfig.setDoXMLStr(xmlConfigList.get(0).asXML());
        }
        // The Output is [rpc, XML]
        else if (AOC_ECS_XMLSIZE2 == listLength) {
            neXMLConfig.setDoXMLStr(xmlConfigList.get(1).asXML());
        } else {
            LOGGER.error("[AOC-ECS:paraVtlConfig] failed, invalid xmlList.size ={}", listLength);
            throw new AocException("invalid xmlList.size=" + listLength);
        }
    }

    /**
     * parse undoLable
     * @param neXMLConfig neXMLConfig
     * @throws BaseException BaseException
     */
    private void parseUndoLable(AocEcsNeXMLConfig neXMLConfig, List<Element> xmlConfigList, int listLength)
            throws BaseException {
        // An undo element before any do element has no config to attach to, so it is rejected.
        if (null == neXMLConfig) {
            LOGGER.error("[AOC-ECS:paraVtlConfig] failed, doxml missed");
            throw new AocException("doxml missed");
        }

        /*
         * 空的回滚标签表示不需要回滚
         */
        if (0 == listLength) {
            neXMLConfig.setNoNeedUndoFlag(true);
        } else {
            // undo标签下的每个子元素作为一条回滚配置
            for (Element undoXMLNode : xmlConfigList) {
                neXMLConfig.setUndoXMLStr(undoXMLNode.asXML());
            }
        }
    }

    /**
     * mark the current do config as push, ignored when no do label precedes
     * @param neXMLConfig neXMLConfig
     */
    private void parsePushLable(AocEcsNeXMLConfig neXMLConfig) {
        // A push element before any do element is silently ignored.
        if (neXMLConfig != null) {
            neXMLConfig.setPush(true);
        }
    }

    /**
     * creat neconfig list
     * @param labelConfigList labelConfigList
     * @throws BaseException BaseException
     */
    private void createNeConfigList(List<Element> labelConfigList) throws BaseException {
        // Builds the NE configs from the root's children in order. A do element opens a new
        // config, and undo and push elements modify the most recent one. For example, do, undo,
        // do, push yields two configs, the second marked push.
        int listLength = 0;
        AocEcsNeXMLConfig neXMLConfig = null;
        // Transfrom the NE XML Config element to the DOM
        this.newNeXMLConfigList();
        for (Element labelConfigNode : labelConfigList) {
            List<Element> xmlConfigList = labelConfigNode.elements();
            listLength = xmlConfigList.size();
            if (labelConfigNode.getName().equals(AOC_ECS_LABEL_DO)) {
                // a new do label closes the previous config
                if (null != neXMLConfig) {
                    // A config is only added when the next do element starts or after the loop
                    // ends, so undo and push elements that follow it still reach it.
                    this.addNeXMLConfig(neXMLConfig);
                }
                neXMLConfig = new AocEcsNeXMLConfig();
                this.parseDoLable(neXMLConfig, labelConfigNode, xmlConfigList, listLength);
            } else if (labelConfigNode.getName().equals(AOC_ECS_LABEL_UNDO)) {
                this.parseUndoLable(neXMLConfig, xmlConfigList, listLength);
            } else if (labelConfigNode.getName().equals(AOC_ECS_LABEL_PUSH)) {
                parsePushLable(neXMLConfig);
            } else {
                // Any child name other than do, undo or push aborts parsing of the whole script
                // result.
                LOGGER.error("[AOC-ECS:paraVtlConfig] invalid XML label={}", labelConfigNode.getName());
                throw new AocException("invalid XML label");
            }
        }
        // Adds the last open config. With no do elements the list stays empty and convertXml2BI
        // produces no packages.
        if (neXMLConfig != null) {
            this.addNeXMLConfig(neXMLConfig);
        }
    }

    /*
     * 根元素的子元素为do、undo、push标签：
     * <do>下有一个或两个子元素，可带push/needEncrypt属性
     * <undo>下有零个或多个回滚配置，跟在对应的<do>之后
     * <push>将前一个<do>标记为push
     */

    /**
     * get vtlxmlconfig para
     * @param vtlXmlConfig vtlXmlConfig
     * @throws BaseException BaseException
     */
    public void paraVtlConfig(String vtlXmlConfig) throws BaseException {
        LOGGER.info("[AOC-paraVtlConfig] begin");
        InputStream inputStream = null;
        try {
            LOGGER.info("[AOC-ECS:paraVtlConfig]");
            // A null vtlXmlConfig throws NullPointerException here, which the catch clauses below
            // do not handle.
            inputStream = new ByteArrayInputStream(vtlXmlConfig.getBytes("UTF-8"));
            // Parses through the project's XML utility. A null document is treated as a parse
            // failure.
            org.dom4j.Document doc = XxeUtil.dom4jParseXml(inputStream);
            if (null == doc) {
                LOGGER.error("[AOC-ECS:paraVtlConfig] dom4jParseXml fail, doc null");
                throw new AocException("It is failed that reader.read null.");
            }
            // Get the root document
            Element root = doc.getRootElement();
            if (null == root) {
                LOGGER.error("[AOC-ECS:paraVtlConfig] getRootElement fail, root = null");
                throw new AocException("It is failed that root null.");
            }
            // Get the first-level descendant elements of the root document
            List<Element> labelConfigList = root.elements(); // Start from rpc<do,undo,do...><push>
            this.createNeConfigList(labelConfigList);
            try {
                // Closing a ByteArrayInputStream has no effect, so this close and the one in
                // finally do not release anything.
                inputStream.close();
            } catch (IOException e) {
                LOGGER.error("[AOC-ECS:paraVtlConfig]close inputstream failed, e=", e);
                throw new AocException("1 " + e.getMessage(), e);
            }
        } catch (DocumentException | SAXException | UnsupportedEncodingException e) {
            LOGGER.error("[AOC-ECS:paraVtlConfig] There is some wrong with xml, exception=", e);
            throw new AocException("1 " + e.getMessage(), e);
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    LOGGER.error("close inputStream fail", e);
                }
            }
        }
        LOGGER.info("[AOC-paraVtlConfig] end");
    }

    /**
     * save and send
     * @throws BaseException BaseException
     */
    public void writeNeConfig() throws BaseException {
        // Precedence is source diff, then per-node source path, then plain writes. The first mode
        // that is enabled decides, so source diff wins even when source path is also on.
        if (OfflineDriverProperties.isSourceDiffEnabled()) {
            this.saveAndSendPkgWithDiff();
        } else if (OfflineDriverProperties.isSourcePathEnabled(this.input.getNodeId())) {
            this.saveAndSendPkgWithSP();
        } else {
            this.saveAndSendPkg();
        }
    }

    /**
     * write datastore and driver when neither source diff nor source path is enabled
     * @throws BaseException BaseException
     */
    private void saveAndSendPkg() throws BaseException {
        // For each package the do operation is stored first and then handed to the driver. A
        // failure stops the loop, leaving earlier packages stored and sent.
        if (this.isShortPath()) {
            LOGGER.info("[writeNeConfig] isShortPath");
            for (AocEcsNeBiConfig doBiData : this.getNeBIConfigList()) {
                // 存储NE 配置
                AocEcsDataStoreService.getInstance().writeDataStoreWithSPath(this.input.getNodeId(),
                        this.input.getGid(), doBiData.getDoBIData());
                // 分发驱动处理
                AocEcsDriverService.getInstance().writeDriver(this.input.getNodeId(), this.input.getGid(), doBiData);
            }
        } else {
            for (AocEcsNeBiConfig doBiData : this.getNeBIConfigList()) {
                // 存储NE 配置
                AocEcsDataStoreService.getInstance().writeDataStore(this.input.getNodeId(), this.input.getGid(),
                        doBiData.getDoBIData());
                // 分发驱动处理
                AocEcsDriverService.getInstance().writeDriver(this.input.getNodeId(), this.input.getGid(), doBiData);
            }
        }
    }

    /**
     * write datastore by sourcePath
     * @throws BaseException BaseException
     */
    private void saveAndSendPkgWithSP() throws BaseException {
        // Hands the whole package list to the driver service together with the request's source
        // path and override flag, and no datastore write is made here.
        AocEcsDriverService.getInstance().saveAndSendPkgWithSourcePath(this.input.getNodeId(), this.input.getGid(),
                this.getNeBIConfigList(), this.input.getSourcePath(), this.input.isOverride());
    }

    /**
     * write datastore if datastore supports diff operation
     * @throws BaseException BaseException
     */
    private void saveAndSendPkgWithDiff() throws BaseException {
        // Like the source-path write, but through the diff-based driver service call.
        AocEcsDriverService.getInstance().saveAndSendPkgWithDiff(this.input.getNodeId(), this.input.getGid(),
                this.getNeBIConfigList(), this.input.getSourcePath(), this.input.isOverride());
    }

    /**
     * proc single vtl config
     * @param vtlXmlConfig vtlXmlConfig
     * @throws BaseException BaseException
     */
    public void procVtlConfig(String vtlXmlConfig) throws BaseException {
        // The order is required: parsing fills neXMLConfigList, conversion reads it to fill
        // neBIConfigList, and the write step reads that list.
        this.paraVtlConfig(vtlXmlConfig);
        this.convertXml2BI();
        this.writeNeConfig();
    }

    public boolean isShortPath() {
        return this.isSPath;
    }

    public void setShortPath(boolean isShort) {
        this.isSPath = isShort;
    }

    public String getSubOptionData() {
        return this.subOptionData;
    }

    public void setSubOptionData(String subOptionData) {
        this.subOptionData = subOptionData;
    }

    public String getDomain() {
        return this.domain;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    /**
     * Null until newNeXMLConfigList has run, which createNeConfigList does at its start.
     */
    public List<AocEcsNeXMLConfig> getNeXMLConfigList() {
        return this.neXMLConfigList;
    }

    /**
     * Null until convertXml2BI has run. writeNeConfig iterates this list or passes it on.
     */
    public List<AocEcsNeBiConfig> getNeBIConfigList() {
        return this.neBIConfigList;
    }

}
