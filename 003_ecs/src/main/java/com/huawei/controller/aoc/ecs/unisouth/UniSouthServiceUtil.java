/*
 * Converts YANG data between its URL, binding, DOM and normalized forms for the southbound
 * service. URLs and InstanceIdentifiers become YangInstanceIdentifiers and back. XML strings are
 * parsed into DOM documents and then into RPC input objects or normalized nodes, and RPC output
 * objects are serialized back to indented XML. Most conversions share one static IModleTransForm,
 * which the path and RPC-input entry points fetch again from ServiceFactory whenever it is null.
 * NeAbstractLayer.isConfiged() decides whether a per-node domain is passed to that transformer.
 * The class also builds failed RpcResult futures from BaseException and copies String-valued
 * extension entries into ExtensionData.
 */
package com.huawei.controller.aoc.ecs.unisouth;

import com.huawei.campus.wsf.core.CloudWsfUtil;
import com.huawei.controller.aoc.ecs.cfgmgr.BusinessHandlerMgr;
import com.huawei.controller.aoc.ecs.necfg.util.YangModelUtil;
import com.huawei.controller.aoc.ecs.service.exception.AocEcsException;
import com.huawei.controller.aoc.ecs.service.exception.AocEcsInternalException;
import com.huawei.controller.ecs.driver.api.DriverService;
import com.huawei.controller.mdftool.transformer.DocumentUtil;
import com.huawei.enterprise.naas.api.FromDocumentExtendParam;
import com.huawei.enterprise.naas.yangbroker.extend.api.baseextend.IModleTransForm;
import com.huawei.enterprise.naas.yangbroker.extend.factory.ServiceFactory;
import com.huawei.ncecommon.exceptionconvert.exception.BaseException;
import com.huawei.ncecommon.starter.spring.util.SpringBaseUtil;
import com.huawei.ncecommon.yang.util.YangInstanceIdentifieStringUtil;
import com.huawei.ncecommon.yang.util.YangSchemaContextUtil;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.Serializable;
import java.io.StringWriter;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Future;

import javax.xml.XMLConstants;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.unisouth.aoc.ecs.rev170504.extension.ExtensionData;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.unisouth.aoc.ecs.rev170504.extension.ExtensionDataBuilder;
import org.opendaylight.yangtools.yang.binding.DataObject;
import org.opendaylight.yangtools.yang.binding.InstanceIdentifier;
import org.opendaylight.yangtools.yang.common.QName;
import org.opendaylight.yangtools.yang.common.Revision;
import org.opendaylight.yangtools.yang.common.RpcError;
import org.opendaylight.yangtools.yang.common.RpcResult;
import org.opendaylight.yangtools.yang.common.RpcResultBuilder;
import org.opendaylight.yangtools.yang.data.api.YangInstanceIdentifier;
import org.opendaylight.yangtools.yang.data.api.schema.NormalizedNode;
import org.opendaylight.yangtools.yang.model.api.SchemaContext;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Description uniSouth service util
 */
public final class UniSouthServiceUtil {
    private static final Logger LOGGER = LoggerFactory.getLogger(UniSouthServiceUtil.class);

    /**
     * Created once when the class loads; each call to toFormatedXML asks it for a fresh
     * Transformer instead of sharing one across calls.
     */
    private static final TransformerFactory TRANSFORMER_FACTORY_INST = getTransformerFactory();

    /**
     * Shared converter for path and RPC conversions; because the entry points reload it from
     * ServiceFactory when it is null, a null at class load is retried on later calls.
     */
    private static IModleTransForm iModleTransForm = ServiceFactory.getIModleTransForm();

    private UniSouthServiceUtil() {
    }

    /**
     * Turns on secure processing and restricts external DTD and stylesheet access before the
     * factory is shared; a configuration error is logged and the method returns null instead of
     * failing class loading.
     */
    private static TransformerFactory getTransformerFactory() {
        try {
            TransformerFactory transformerFactory = TransformerFactory.newInstance();
            transformerFactory.setFeature(XMLConstants.FEATURE_SECURE_PROCESSING, true);
            transformerFactory.setAttribute(XMLConstants.ACCESS_EXTERNAL_DTD, "");
            transformerFactory.setAttribute(XMLConstants.ACCESS_EXTERNAL_STYLESHEET, "");
            return transformerFactory;
        } catch (TransformerConfigurationException exception) {
            LOGGER.error("Init transformerFactoryInst error", exception);
            return null;
        }
    }

    private static void setiModleTransForm(IModleTransForm iModleTransForm) {
        UniSouthServiceUtil.iModleTransForm = iModleTransForm;
    }

    /**
     * A null or empty url returns null before the transformer is loaded or used. The domain
     * argument is read only in the branch where NeAbstractLayer is not configured.
     */
    private static YangInstanceIdentifier getYangPath(String url, String domain) {
        YangInstanceIdentifier identifier;
        if (null == url || url.isEmpty()) {
            LOGGER.error("url is null or empty");
            return null;
        }
        // 延迟获取IModleTransForm
        if (null == iModleTransForm) {
            setiModleTransForm(ServiceFactory.getIModleTransForm());
        }

        if (NeAbstractLayer.isConfiged()) {
            identifier = iModleTransForm.toYangInstanceIdentifier(url);
        } else {
            // 全局schemaContext方式，需要增加domain.
            identifier = iModleTransForm.toYangInstanceIdentifier(url, domain);
        }

        return identifier;
    }

    /**
     * get YangInstanceIdentifier by {@link InstanceIdentifier}
     *
     * @param path   {@link InstanceIdentifier}
     * @param nodeId nodeId
     * @return {@link YangInstanceIdentifier}
     */
    public static YangInstanceIdentifier getYangPath(InstanceIdentifier<?> path, String nodeId) {
        // A null path returns null without loading the transformer. The domain is looked up from
        // nodeId only in the unconfigured branch, so a failed lookup there passes a null domain
        // rather than throwing.
        if (null == path) {
            return null;
        }
        if (null == iModleTransForm) {
            setiModleTransForm(ServiceFactory.getIModleTransForm());
        }

        YangInstanceIdentifier identifier;

        if (NeAbstractLayer.isConfiged()) {
            identifier = iModleTransForm.toYangInstanceIdentifier(path);
        } else {
            // 全局schemaContext方式，需要增加domain.
            identifier = iModleTransForm.toYangInstanceIdentifier(path, getDomain(nodeId));
        }

        return identifier;
    }

    /**
     * Works in two steps: the URL is resolved to a YangInstanceIdentifier with the node's domain,
     * and that identifier is then converted to a binding path. Any exception from either step is
     * logged and rethrown as AocEcsException with the bad-URL-format code.
     */
    public static InstanceIdentifier<?> getPath(String url, String nodeId) throws AocEcsException {
        String domain = getDomain(nodeId);
        if (null == iModleTransForm) {
            setiModleTransForm(ServiceFactory.getIModleTransForm());
        }
        InstanceIdentifier<?> path;
        try {
            path = iModleTransForm.toInstanceIdentifier(getYangPath(url, domain));
        } catch (Exception exception) {
            LOGGER.error("", exception);
            throw new AocEcsException("publicinfocode.bad.url.format.0x00c80021", exception);
        }
        return path;
    }

    /**
     * Only BaseException is caught here; other runtime exceptions from the lookup still reach the
     * caller.
     */
    private static String getDomain(String nodeId) {
        try {
            return BusinessHandlerMgr.getDomainByNeid(nodeId);
        } catch (BaseException exception) {
            LOGGER.error("get domain failed!!", exception);
        }
        // domain获取不到时不抛异常，返回null
        return null;
    }

    /**
     * Delegates to YangModelUtil.xmlString2Ba with the target path; any exception is wrapped in
     * AocEcsException, whose parameter names the xml string transform step.
     */
    static DataObject getDataObject(String xmlStr, InstanceIdentifier<?> path) throws AocEcsException {
        // 调用YangBroker提供的接口，
        // 将配置内容（可能是全量、可能是增量）从配置字符串xml解析为BA对象
        try {
            return YangModelUtil.xmlString2Ba(xmlStr, path);
        } catch (Exception exception) {
            LOGGER.error("", exception);
            throw new AocEcsException("publicinfocode.catch.exception.0x00c80007", exception,
                    new String[]{"xml string transform"});
        }
    }

    /**
     * convert xml to RpcInput DataObject
     *
     * @param neId       NE ID
     * @param xml        xml string
     * @param qnameParam {@link QName}
     * @return {@link DataObject}
     */
    public static DataObject xmlToRpcInput(String neId, String xml, String qnameParam) {
        // Like the other entry points this one refreshes iModleTransForm lazily before use.
        if (xml == null) {
            return null;
        }
        if (null == iModleTransForm) {
            setiModleTransForm(ServiceFactory.getIModleTransForm());
        }
        // The XML is first parsed to a DOM document and the qname string is turned into a QName; a
        // parse failure reaches the caller as the IllegalStateException thrown by
        // parseXMLDocument.
        return iModleTransForm.toRpcInputDataObject(neId, parseXMLDocument(xml), QName.create(qnameParam));
    }

    /**
     * rpc output to xml string
     *
     * @param output      {@link DataObject}
     * @param outNodeName out node name
     * @return xml string
     * @throws AocEcsException aoc ecs exception
     */
    public static String rpcOutputToXmlStr(DataObject output, String outNodeName) throws AocEcsException {
        Document document;
        try {
            // Passes null as the first argument, whereas xmlToRpcInput passes the node id.
            // Failures in the conversion and in serialization are both wrapped in the same
            // AocEcsException.
            document = iModleTransForm.fromRpcOutputDataObject(null, output, QName.create(outNodeName));
            return toFormatedXML(document);
        } catch (Exception exception) {
            LOGGER.error("out transform failed!!", exception);
            throw new AocEcsException("publicinfocode.catch.exception.0x00c80007", exception,
                    new String[]{"xml string transform"});
        }
    }

    /**
     * Writes the DOM into an in-memory StringWriter, indented and with no leading XML declaration.
     * Any failure becomes IllegalArgumentException, and the writer is closed in finally whichever
     * way the method ends.
     */
    private static String toFormatedXML(Document document) {
        StreamResult result = new StreamResult(new StringWriter());
        String xmlStr;
        try {
            Transformer transformer = TRANSFORMER_FACTORY_INST.newTransformer();
            transformer.setOutputProperty(OutputKeys.INDENT, "yes");
            transformer.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
            DOMSource source = new DOMSource(document);
            transformer.transform(source, result);
            xmlStr = result.getWriter().toString();
        } catch (Exception exception) {
            throw new IllegalArgumentException("Unable to serialize xml!!!", exception);
        } finally {
            try {
                result.getWriter().close();
            } catch (IOException exception) {
                LOGGER.error("Write close exception ", exception);
            }
        }
        return xmlStr;
    }

    /**
     * Encodes the string as UTF-8 bytes before parsing. Callers only receive unchecked exceptions:
     * IllegalArgumentException for null input, and IllegalStateException, logged first, for parse
     * failures.
     */
    private static Document parseXMLDocument(String xmlString) {
        if (xmlString == null) {
            throw new IllegalArgumentException();
        }

        try {
            return CloudWsfUtil.w3cParseXml(new ByteArrayInputStream(xmlString.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception exception) {
            LOGGER.error("parseXMLDocument error", exception);
            throw new IllegalStateException("parseXMLDocument error", exception);
        }
    }

    /**
     * build failed rpc result
     *
     * @param exception exception
     * @param <T>       t
     * @return Future of failed RpcResult
     */
    static <T> Future<RpcResult<T>> buildResult(BaseException exception) {
        // 如果异常由BaseException引起，提取该原因异常来构建错误
        BaseException rootException = exception;
        // Only one level of cause is unwrapped. The outer exception still supplies the first error
        // code argument, while the cause supplies the message, tag, path, code and params.
        if (exception.getCause() instanceof BaseException) {
            rootException = (BaseException) exception.getCause();
        }
        RpcError error = RpcResultBuilder.newError(RpcError.ErrorType.APPLICATION, exception.getErrorCode(),
                rootException.getMessage(), rootException.getErrorTag_(), null, rootException,
                rootException.getErrorPath(), rootException.getErrorCode(), rootException.getParams());
        // Returns an already completed future that holds a failed result carrying this single
        // error.
        return RpcResultBuilder.<T>failed().withRpcError(error).buildFuture();
    }

    /**
     * get qname by namespace and local name of the xml root element
     *
     * @param nodeId  node id
     * @param xmlStr  xml string
     * @return qname
     */
    public static QName getQName(String nodeId, String xmlStr) {
        // When no DriverService bean is available, the method returns null without parsing the
        // XML.
        DriverService ds = SpringBaseUtil.getBean(DriverService.class);
        if (null == ds) {
            return null;
        }
        Document doc = parseXMLDocument(xmlStr);
        Element root = doc.getDocumentElement();
        String ns = root.getNamespaceURI();
        String localName = root.getLocalName();
        // The driver supplies the model revision date for this namespace and root element name on
        // the node; the date is formatted as a yyyy-MM-dd string in Locale.US to build a
        // revision-qualified QName.
        Date date = ds.getVersionOfQName(nodeId, ns, localName);
        return QName.create(URI.create(ns), Revision.of(new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(date)),
                localName);
    }

    /**
     * Keeps only String values, in the map's iteration order, and logs and skips the rest. For
     * example, {"a":"x","b":5} yields a single ExtensionData for key a, and an empty map yields an
     * empty list.
     */
    static List<ExtensionData> getExtensions(Map<String, ? extends Serializable> extensionMap) {
        List<ExtensionData> outputExtensions = new ArrayList<>();
        for (Map.Entry<String, ? extends Serializable> entry : extensionMap.entrySet()) {
            if (entry.getValue() instanceof String) {
                ExtensionDataBuilder builder = new ExtensionDataBuilder();
                builder.setKey(entry.getKey());
                builder.setValue((String) entry.getValue());
                outputExtensions.add(builder.build());
            } else {
                LOGGER.warn("key [{}], value is not instanceof String!!!", entry.getKey());
            }
        }
        return outputExtensions;
    }

    /**
     * yang path 2 yang instance identifier
     *
     * @param path yang path
     * @return {@link YangInstanceIdentifier}
     */
    public static YangInstanceIdentifier urlToPathWithGlobalSC(String path) {
        // Looks up the schema context with a null domain id, then parses the path string against
        // that context.
        SchemaContext context = YangSchemaContextUtil.getSchemaContextByDomainId(null);
        return YangInstanceIdentifieStringUtil.stringToYangInstanceIdentifier(context, path);
    }

    /**
     * xml document to normalized node
     *
     * @param xmlString xml string
     * @param path      {@link YangInstanceIdentifier}
     * @return {@link NormalizedNode}
     * @throws BaseException base exception
     */
    public static NormalizedNode<?, ?> doc2NormalizedNode(String xmlString, YangInstanceIdentifier path) throws BaseException {
        // Null or empty input returns null, whereas a non-empty document that converts to null is
        // treated as an internal error.
        if (null == xmlString || xmlString.isEmpty()) {
            return null;
        }
        Document doc = DocumentUtil.parseXMLDocument(xmlString);
        // Reads the transformer directly from ServiceFactory instead of the cached field, and
        // passes a null domain id in the extend parameters.
        NormalizedNode<?, ?> node =
                ServiceFactory
                        .getIModleTransForm()
                        .fromDocument(doc, path, FromDocumentExtendParam.builder().domainId(null).build());
        if (node == null) {
            LOGGER.error("ypath: {}, transform result is null!", path);
            throw new AocEcsInternalException("transform result is null");
        }
        return node;
    }
}
