/*
 * Converts YANG data between binding objects, normalized (BI) nodes, DOM documents and XML
 * strings, and converts binding paths to BI paths. Binding-side conversions use the
 * IModleTransForm fetched from ServiceFactory on each call. The YangMO and normalized-node-to-XML
 * conversions instead use beans looked up through SpringBaseUtil. xmlString2Ba and ba2XmlString
 * are the two directions used by the execute-configuration converters, and both return null for
 * missing input rather than converting it.
 */
package com.huawei.controller.aoc.ecs.necfg.util;

import com.huawei.aoc.common.exception.AocException;
import com.huawei.aoc.core.model.YangMO;
import com.huawei.controller.mdftool.transformer.DocumentUtil;
import com.huawei.enterprise.naas.yangbroker.extend.api.baseextend.IModleTransForm;
import com.huawei.enterprise.naas.yangbroker.extend.factory.ServiceFactory;
import com.huawei.nce.apaas.yangbroker.transform.ex.TransformerException;
import com.huawei.nce.apaas.yangbroker.transform.javabean.YangToBeanTransformer;
import com.huawei.ncecommon.exceptionconvert.exception.BaseException;
import com.huawei.ncecommon.starter.spring.util.SpringBaseUtil;
import com.huawei.ncecommon.yang.api.YangTransformUtilService;

import java.io.IOException;
import java.io.StringWriter;

import javax.xml.XMLConstants;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.apache.commons.lang3.StringUtils;
import org.opendaylight.yangtools.yang.binding.DataObject;
import org.opendaylight.yangtools.yang.binding.InstanceIdentifier;
import org.opendaylight.yangtools.yang.data.api.YangInstanceIdentifier;
import org.opendaylight.yangtools.yang.data.api.schema.NormalizedNode;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * yang节点工具类
 */
public final class YangModelUtil {
    private static final Logger LOG = LoggerFactory.getLogger(YangModelUtil.class);

    private YangModelUtil() {
    }

    /**
     * YANG的xml串转成YANG的binding模型
     *
     * @param xmlString xml字符串
     * @param path      路径
     * @return binding模型的对象
     */
    public static DataObject xmlString2Ba(String xmlString, InstanceIdentifier<?> path) {
        // Null or empty XML returns null instead of reaching the parser. A string holding only
        // spaces is not caught here and is still parsed.
        if (xmlString == null || xmlString.isEmpty()) {
            return null;
        }
        IModleTransForm iModleTransForm = ServiceFactory.getIModleTransForm();
        // The binding path is converted first because both the document parsing and the final
        // binding conversion are keyed on the BI path, which selects the schema node the XML is
        // read against.
        YangInstanceIdentifier yangPath = iModleTransForm.toYangInstanceIdentifier(path);
        NormalizedNode<?, ?> data = iModleTransForm.fromDocument(
                DocumentUtil.parseXMLDocument(xmlString), yangPath);
        return iModleTransForm.fromNormalizedNode(yangPath, data);
    }

    /**
     * YANG的binding模型转成YANG的xml串
     *
     * @param path 路径
     * @param data binding模型
     * @return data对应的xml字符串
     */
    public static String ba2XmlString(InstanceIdentifier<?> path, DataObject data) {
        // Null data returns null, which the converters store directly as the xmldata field.
        if (data == null) {
            return null;
        }
        IModleTransForm iModleTransForm = ServiceFactory.getIModleTransForm();
        YangInstanceIdentifier yangPath = iModleTransForm.toYangInstanceIdentifier(path);
        // The chain runs binding object, then normalized node, then DOM document. Only the
        // document's root element is passed to DocumentUtil.toString.
        NormalizedNode<?, ?> biData = iModleTransForm.toNormalizedNode(path, data);
        Document doc = iModleTransForm.toDocument(yangPath, biData);
        Element element = doc.getDocumentElement();
        return DocumentUtil.toString(element);
    }

    /**
     * binding路径转成bi路径，path为空时返回空
     */
    public static YangInstanceIdentifier toBiPath(InstanceIdentifier<?> path, String domain) {
        IModleTransForm iModleTransForm = ServiceFactory.getIModleTransForm();
        // A blank domain such as "" or "   " becomes null before it is passed as the domain id.
        String domainId = StringUtils.isBlank(domain) ? null : domain;
        // The transform service is fetched even when path is null; only the conversion itself is
        // skipped in that case.
        return path == null ? null : iModleTransForm.toYangInstanceIdentifier(path, domainId);
    }

    /**
     * YangMO转成YANG的bi的NormalizeNode
     *
     * @return NormalizeNode
     */
    public static NormalizedNode<?, ?> toNormalizeNode(String domain, YangInstanceIdentifier path, YangMO data)
            throws BaseException {
        YangToBeanTransformer yangToBeanTransformer = SpringBaseUtil.getBean(YangToBeanTransformer.class);

        // On a TransformerException, the exception is logged and an AocException with a fixed
        // message is thrown. The original exception is kept only in the log and is not attached as
        // the cause.
        try {
            return yangToBeanTransformer.transformToBI(path, data, domain);
        } catch (TransformerException transformerException) {
            LOG.error("", transformerException);
            BaseException baseException = new AocException("YangInstanceIdentifier to NormalizeNode error");
            throw baseException;
        }
    }

    /**
     * YANG的bi的NormalizeNode 2 xml
     *
     * @param path   YangInstanceIdentifier
     * @param data   NormalizeNode
     * @param domain 模型域名
     * @return xml 上抛给设备的请求报文
     */
    public static String normalizeNode2Xml(YangInstanceIdentifier path, NormalizedNode<?, ?> data, String domain) {
        Transformer transformer = null;
        try {
            // Secure processing is turned on, and external DTD and stylesheet access get empty
            // allowed-protocol lists, before the transformer is created.
            TransformerFactory tf = TransformerFactory.newInstance();
            tf.setFeature(XMLConstants.FEATURE_SECURE_PROCESSING, true);
            tf.setAttribute(XMLConstants.ACCESS_EXTERNAL_DTD, "");
            tf.setAttribute(XMLConstants.ACCESS_EXTERNAL_STYLESHEET, "");
            transformer = tf.newTransformer();
            transformer.setOutputProperty(OutputKeys.INDENT, "yes");
            transformer.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
            transformer.setOutputProperty(OutputKeys.STANDALONE, "yes");
            transformer.setOutputProperty(OutputKeys.ENCODING, "utf-8");
        } catch (TransformerConfigurationException transException) {
            LOG.error("normalizeNode2Xml encounter exception", transException);
            transformer = null;
        }
        // If the factory cannot build a transformer, the method returns null without converting
        // anything.
        if (null == transformer) {
            return null;
        }
        // This later call replaces the earlier "yes" value for OMIT_XML_DECLARATION, and the later
        // value is the one that applies.
        transformer.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "false");
        YangTransformUtilService yangTransform = SpringBaseUtil.getBean(YangTransformUtilService.class);

        // The DOM document comes from the Spring YangTransformUtilService using the given domain,
        // not from IModleTransForm.
        Document doc = yangTransform.toDocument(path, data, domain);
        StringWriter stringWriter = new StringWriter();
        // A transform failure is only logged. The method then returns whatever text was written so
        // far, possibly an empty string, rather than null.
        try {
            transformer.transform(new DOMSource(doc),
                    new StreamResult(stringWriter));
        } catch (javax.xml.transform.TransformerException transException) {
            LOG.error("normalizeNode2Xml encounter exception", transException);
        } finally {
            try {
                // Closing a StringWriter does not clear its buffer, so toString after close still
                // returns the written text.
                stringWriter.close();
            } catch (IOException e) {
                LOG.error("close stringWriter fail", e);
            }
        }
        return stringWriter.toString();
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    public static <T extends DataObject> String ba2XmlStrWithInventoryHead(InstanceIdentifier<T> path, T data,
                                                                           String op) {
        if (data == null) {
            return null;
        }

        IModleTransForm iModleTransForm = ServiceFactory.getIModleTransForm();
        YangInstanceIdentifier yangPath = iModleTransForm.toYangInstanceIdentifier(path);
        NormalizedNode<?, ?> biData = iModleTransForm.toNormalizedNode(path, data);
        Document doc = iModleTransForm.toDocumentWithOp(yangPath, biData, op);
        Element element = doc.getDocumentElement();
        return DocumentUtil.toString(element);
    }
}
