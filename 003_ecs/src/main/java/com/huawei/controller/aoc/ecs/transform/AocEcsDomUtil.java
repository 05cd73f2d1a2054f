/*
 * Turns an XML configuration fragment for a network element into a list of AocOperation entries,
 * and generates reverse operations for an existing operation. The path taken depends on whether
 * BusinessHandlerMgr reports a data domain for the element. With a domain, the fragment is parsed
 * as it is against that domain (short path). Without one, the fragment is first nested under the
 * inventory ne entry keyed by the element id (long path). splitXML2BIWithVersion first tries a
 * driver-specific BI path for the fragment's first element and falls back to splitXML2BI when none
 * is found.
 */
package com.huawei.controller.aoc.ecs.transform;

import com.google.common.collect.Lists;
import com.huawei.aoc.common.exception.AocException;
import com.huawei.controller.aoc.ecs.cfgmgr.BusinessHandlerMgr;
import com.huawei.enterprise.naas.api.FromDocumentExtendParam;
import com.huawei.enterprise.naas.yangbroker.extend.api.aoc.reverse.IDataGenerator;
import com.huawei.enterprise.naas.yangbroker.extend.api.baseextend.IModleTransForm;
import com.huawei.enterprise.naas.yangbroker.extend.api.datasplit.YangDataSplitter;
import com.huawei.enterprise.naas.yangbroker.extend.api.model.aoc.AocOperation;
import com.huawei.enterprise.naas.yangbroker.extend.factory.ServiceFactory;
import com.huawei.ncecommon.exceptionconvert.exception.BaseException;

import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.opendaylight.yangtools.yang.data.api.YangInstanceIdentifier;
import org.opendaylight.yangtools.yang.data.api.schema.MapEntryNode;
import org.opendaylight.yangtools.yang.data.api.schema.NormalizedNode;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class AocEcsDomUtil {

    /**
     * The class keeps no state besides the logger, so one shared instance serves all callers.
     */
    private static final AocEcsDomUtil INSTANCE = new AocEcsDomUtil();
    private static final Logger LOGGER = LoggerFactory.getLogger(AocEcsDomUtil.class);

    public static AocEcsDomUtil getInstance() {
        return INSTANCE;
    }

    /**
     * Requires the fragment to yield exactly one top-level element, since only docList.get(0) is
     * parsed. For example, "<a/><b/>" gives two documents and throws AocException, as does a null
     * or empty splitter result. Malformed XML surfaces as an IllegalStateException from parsing
     * rather than as a null list.
     */
    public List<AocOperation> splitXML2BI(String nodeId,String xml) throws BaseException {
        LOGGER.info("[splitXML2BI] begin, neid={}", nodeId);
        List<AocOperation> aocOpList = null;
        List<Document> docList = null;
        YangDataSplitter yangDataSplitter = ServiceFactory.getYangDataSplitter();
        String dataDomain = BusinessHandlerMgr.getDomainByNeid(nodeId);
        if (!StringUtils.isBlank(dataDomain)) {
            docList = AocEcsInventoryNeExtend.toDomainDocuments(xml);
            if (null == docList || 1 != docList.size()){
                LOGGER.error("[splitXML2BI] toNeDocuments fail, Domain={}", dataDomain);
                throw new AocException("1 toNeDocuments fail");
            }
            // With a domain, the bare element document is split using that domain's rules.
            aocOpList = yangDataSplitter.parse(docList.get(0), dataDomain);//短路径规则
            if (null == aocOpList||aocOpList.isEmpty()) {
                LOGGER.error("[splitXML2BI] getYangDataSplitter fail, Domain={}", dataDomain);
                throw new AocException("1 getYangDataSplitter fail");
            }
        } else {
            AocEcsDefaultInventoryCfg inventoryCfg = new AocEcsDefaultInventoryCfg();
            // Without a domain, the element is wrapped as inventory-cfg/nes/ne, with ne-id set to
            // nodeId, before splitting.
            docList = AocEcsInventoryNeExtend.toNeDocuments(nodeId, xml, inventoryCfg);
            if (null == docList || 1 != docList.size()) {
                LOGGER.error("[splitXML2BI] toNeDocuments fail");
                throw new AocException("1 toNeDocuments fail");
            }
            aocOpList = yangDataSplitter.parse(docList.get(0));//长路径规则
            if (null == aocOpList||aocOpList.isEmpty()) {
                LOGGER.error("[splitXML2BI] getYangDataSplitter fail");
                throw new AocException("1 getYangDataSplitter fail");
            }
        }

        return aocOpList;
    }

    /**
     * Uses the generator overload that takes neId only when domainid is non-blank. A null or empty
     * result is only logged and then returned as it is, so callers must check it.
     */
    public List<AocOperation> getReversBI(AocOperation operation, String domainid,String neId,String txId) {
        IDataGenerator dataGenerator = ServiceFactory.getDataGenerator();
        List<AocOperation> aocOpList = null;
        if (StringUtils.isBlank(domainid)) {
            LOGGER.info("[getReversBI] build for normal path, domainid={}", domainid);
            aocOpList = dataGenerator.generateReversOperations(txId,operation);
        } else {
            LOGGER.info("[getReversBI] build for short path, domainid={}", domainid);
            aocOpList = dataGenerator.generateReversOperations(txId,operation, neId);
        }
        if(null==aocOpList||aocOpList.isEmpty()) {
            LOGGER.warn("[getReversBI] generateReversOperations return null, input={}", operation);
        }
        LOGGER.info("[getReversBI] end");
        return aocOpList;
    }

    public List<AocOperation> splitXML2BIWithVersion(String nodeId,String xml) throws BaseException
    {
        Document document = AocEcsInventoryNeExtend.toExtendDocument(xml);
        String neid = null;
        YangInstanceIdentifier path = null;
        Node item = null;

        // A BaseException from the driver lookup is logged and treated like a missing path, which
        // leads to the splitXML2BI fallback below.
        try {
            String localName = null;
            String namespace = null;

            neid = nodeId;
            NodeList childNodes = document.getDocumentElement().getChildNodes();
            for(int i =0 ;i<childNodes.getLength(); i++)
            {
                item = childNodes.item(i);
                short type = item.getNodeType();
                if (type == Node.ELEMENT_NODE) {
                    localName = item.getLocalName();
                    namespace = item.getNamespaceURI();
                    LOGGER.info("[splitXML2BIWithVersion] localName={} nameSpace={}", localName, namespace);

                    path = getBiYangPath(neid, namespace, localName);
                    // Only the first element child is considered. item keeps pointing at it and is
                    // the only element converted by parseWithVersion, so later top-level elements
                    // are not converted on this path.
                    break;
                }

            }

        } catch (BaseException e) {
            LOGGER.error("[splitXML2BIWithVersion] getBiYangPath exception=", e);
        }

        // path stays null when the fragment has no element child, when the driver has no BI path,
        // or when the lookup threw.
        if(null  == path)
        {
            LOGGER.info("[splitXML2BIWithVersion] cann`t find driver bi path, neid={}", neid);
    		return splitXML2BI(nodeId,xml);
        }

        List<AocOperation> aocOpList = parseWithVersion(neid, (Element)item, path);

        // A null or empty operation list is an error here, unlike in getReversBI.
        if (null!=aocOpList&&!aocOpList.isEmpty()) {
            LOGGER.info("[splitXML2BI] aocOp size={} ",aocOpList.size());
            return aocOpList;
        } else {
            LOGGER.error("[splitXML2BI] getYangDataSplitter fail");
            throw new AocException("1 getYangDataSplitter fail");
        }
    }

    public YangInstanceIdentifier getBiYangPath(String neId, String namespace, String localName)  throws BaseException {
        return BusinessHandlerMgr.getBiPathByDriver(neId,namespace,localName);
    }

    /**
     * Copies the element into its own document and converts it to normalized data at path. With a
     * domain, the conversion uses that domain and is strict about nulls and parsing. A null
     * conversion result throws AocException.
     */
    public List<AocOperation> parseWithVersion(String neId, Element document, YangInstanceIdentifier path)  throws BaseException{
        NormalizedNode<?, ?> biData = null;

        IModleTransForm modelTransform = ServiceFactory.getIModleTransForm();

        String dataDomain = BusinessHandlerMgr.getDomainByNeid(neId);

        YangInstanceIdentifier tempPath = path;
        if (!StringUtils.isBlank(dataDomain)) {
            LOGGER.debug("parseWithVersion is short-path, domain={}", dataDomain);
            biData = modelTransform.fromDocument(AocEcsInventoryNeExtend.createDocument(document), tempPath, FromDocumentExtendParam.builder().domainId(dataDomain).strictCheckingNull(true).strictParsing(true).build());

        } else {
            biData = modelTransform.fromDocument(AocEcsInventoryNeExtend.createDocument(document), tempPath);
        }

        if (null == biData)
        {
            LOGGER.error("[parseWithVersion] yangtools transform document to bi fail");
            throw new AocException("1yangtools transform document to bi fail");
        }

        // For a list entry, the path is extended by the entry's key so the splitter receives the
        // full entry path. For example, a path ending at a list, with an entry keyed name=x,
        // becomes that path plus [name=x].
        if (biData instanceof MapEntryNode) {
            // if list
            List<YangInstanceIdentifier.PathArgument> arguments = Lists.newArrayList();
            arguments.addAll(tempPath.getPathArguments());
            arguments.add(new YangInstanceIdentifier.NodeIdentifierWithPredicates(biData.getNodeType(), ((MapEntryNode) biData).getIdentifier().getKeyValues()));
            tempPath = YangInstanceIdentifier.create(arguments);
        }

        YangDataSplitter dataSplitter = ServiceFactory.getYangDataSplitter();


        List<AocOperation> aocOperations = null;

        // May return null or an empty list; splitXML2BIWithVersion checks for both.
        aocOperations = dataSplitter.parse(tempPath, biData);

        return aocOperations;
    }
}
