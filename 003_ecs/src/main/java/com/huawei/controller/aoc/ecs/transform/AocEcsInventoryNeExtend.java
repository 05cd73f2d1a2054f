package com.huawei.controller.aoc.ecs.transform;

import com.huawei.campus.wsf.core.CloudWsfUtil;
import com.huawei.controller.aoc.ecs.service.api.AocEcsInventoryCfg;
import com.huawei.ncecommon.exceptionconvert.exception.BaseException;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.ParserConfigurationException;

import org.opendaylight.yangtools.yang.data.codec.xml.util.XmlDocumentUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public final class AocEcsInventoryNeExtend {
    private static final Logger LOGGER = LoggerFactory.getLogger(AocEcsInventoryNeExtend.class);

    private AocEcsInventoryNeExtend() {
    }

    /**
     * A null string raises IllegalArgumentException. The text is encoded as UTF-8, and any parse
     * or I/O failure is logged and rethrown as IllegalStateException with no cause attached.
     */
    public static Document parseXMLDocument(String xmlString) {
        if (xmlString == null) {
            throw new IllegalArgumentException();
        }
        // 解析xml
        try {
            return CloudWsfUtil.w3cParseXml(new ByteArrayInputStream(xmlString.getBytes("UTF-8")));
        } catch (SAXException | IOException | ParserConfigurationException se) {
            LOGGER.error("parseXMLDocument error", se);
            throw new IllegalStateException();
        }
    }

    public static String toString(final Element xml) throws BaseException {
        return AocEcsXmlToolService.getInstance()
                .toString(xml);
    }

    /**
     * Returns an empty list for content without elements, and null when building any of the
     * documents throws. An IllegalStateException from parsing is raised before the try block and
     * is not caught here.
     */
    public static List<Document> toNeDocuments(final String neId, final String serviceContent, final AocEcsInventoryCfg inventoryConfiguration) {
        List<Document> results = new ArrayList<>();
        Document document = toExtendDocument(serviceContent);
        try {
            NodeList childNodes = document.getDocumentElement().getChildNodes();
            for(int i =0 ;i<childNodes.getLength();i++)
            {
                Node item = childNodes.item(i);
                if (item.getNodeType() == Node.ELEMENT_NODE) {
                    final Element service = (Element)item;
                    final Document neDocument = createNeDocument(neId, service, inventoryConfiguration);
                    results.add(neDocument);
                    LOGGER.info("Aoc Ecs Driver Document");
                }
            }

        } catch (Exception e) {
            LOGGER.error("[toNeDocuments] failed,{} ", e.getMessage());
            return null;
        }finally {
            LOGGER.info("[toNeDocuments] end");
        }
        return results;
    }

    private static Document createNeDocument(final String neId,
        final Element service, final AocEcsInventoryCfg inventoryConfiguration) {
        final Document newDocument = XmlDocumentUtils.getDocument();
        // All four elements use the root QName's namespace; only the local names are taken from
        // the other three QNames.
        final Element root = newDocument.createElementNS(inventoryConfiguration.getRoot().getNamespace().toString(), inventoryConfiguration.getRoot().getLocalName());
        final Element nes = newDocument.createElementNS(inventoryConfiguration.getRoot().getNamespace().toString(), inventoryConfiguration.getNes().getLocalName());
        final Element ne = newDocument.createElementNS(inventoryConfiguration.getRoot().getNamespace().toString(), inventoryConfiguration.getNe().getLocalName());
        final Element key = newDocument.createElementNS(inventoryConfiguration.getRoot().getNamespace().toString(), inventoryConfiguration.getNeKey().getLocalName());
        // The ne-id key is appended first, then a deep copy of the service element, giving
        // root/nes/ne/{ne-id, service}.
        key.appendChild(newDocument.createTextNode(neId));
        ne.appendChild(key);
        // importNode is required because DOM refuses to append a node owned by another document.
        ne.appendChild(newDocument.importNode(service, true));
        nes.appendChild(ne);
        root.appendChild(nes);
        newDocument.appendChild(root);
        return newDocument;
    }

    /**
     * Deep-copies the element so it becomes the root of a fresh document, leaving the source
     * document unchanged.
     */
    public static Document createDocument(final Element service) {
        final Document newDocument = XmlDocumentUtils.getDocument();
        newDocument.appendChild(newDocument.importNode(service, true));
        return newDocument;
    }

    public static Document toExtendDocument(String serviceContent) {
        // For example, "<a/><b/>" becomes "<data>", a line separator, "<a/><b/>" and "</data>",
        // which parses to a root with two element children. No separator is added before the
        // closing tag.
        String serviceXml = "<data>"+System.lineSeparator()+serviceContent+"</data>";
        LOGGER.info("Aoc Ecs Driver toExtendDocument");
        return parseXMLDocument(serviceXml);
    }

    /**
     * Splits the same way as toNeDocuments, but without the inventory wrapper. It returns null on
     * a failure inside the loop and an empty list for content without elements.
     */
    public static List<Document> toDomainDocuments(String serviceContent) {
        List<Document> results = new ArrayList<>();
        Document document = toExtendDocument(serviceContent);
        try {
            NodeList childNodes = document.getDocumentElement().getChildNodes();
            for(int i =0 ;i<childNodes.getLength();i++) {
                Node item = childNodes.item(i);
                if (item.getNodeType() == Node.ELEMENT_NODE) {
                    final Element service = (Element)item;
                    final Document neDocument = createDocument(service);
                    results.add(neDocument);
                }
            }
        } catch (Exception e) {
            LOGGER.error("[toDomainDocuments] failed,{} ", e.getMessage());
            return null;
        }finally {
            LOGGER.info("[toDomainDocuments] end");
        }
        return results;
    }
}
