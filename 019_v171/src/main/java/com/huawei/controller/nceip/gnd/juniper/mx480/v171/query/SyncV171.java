/*
 * Rewrites an XML document so that the Junos xnm 1.1 namespace URI becomes the junos conf root
 * YANG namespace URI. preProcess serializes the DOM to a UTF-8 string, replaces the URI as plain
 * text, and reparses the result into a new Document with CloudWsfUtil. Any transform or parse
 * failure is logged and ends in an IllegalStateException, so the caller gets either the rewritten
 * document or an exception, never the input unchanged.
 */
package com.huawei.controller.nceip.gnd.juniper.mx480.v171.query;

import com.huawei.campus.wsf.core.CloudWsfUtil;
import com.huawei.netconf.driver.api.PreProcesser;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.opendaylight.yangtools.yang.binding.DataObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.w3c.dom.Document;
import org.xml.sax.SAXException;

public class SyncV171 implements PreProcesser<DataObject> {
    private static final Logger LOGGER = LoggerFactory.getLogger(SyncV171.class);

    @Override
    public Document preProcess(Document doc) {

        // A new factory and transformer are made on each call, so no transformer state is shared
        // between documents.
        TransformerFactory tf = TransformerFactory.newInstance();
        Transformer transFormer = null;

        try {
            try (StringWriter sw = new StringWriter()) {
                tf.setFeature("http://javax.xml.XMLConstants/feature/secure-processing", true);
                tf.setAttribute("http://javax.xml.XMLConstants/property/accessExternalDTD", "");
                tf.setAttribute("http://javax.xml.XMLConstants/property/accessExternalStylesheet", "");
                transFormer = tf.newTransformer();
                transFormer.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
                DOMSource domSource = new DOMSource(doc);
                StreamResult xmlResult = new StreamResult(sw);
                transFormer.transform(domSource, xmlResult);
                String xmlString = sw.toString();
                LOGGER.info("SyncV171 post String is {}", xmlString);
                // The replacement is literal text, so it changes every occurrence of the URI,
                // including any in attribute values or text content, not only in xmlns
                // declarations.
                xmlString = xmlString.replace("http://xml.juniper.net/xnm/1.1/xnm",
                    "http://yang.juniper.net/junos/conf/root");
                LOGGER.info("SyncV171 post xmlString is {}", xmlString);
                try {
                    Document document = CloudWsfUtil.w3cParseXml(
                        new ByteArrayInputStream(xmlString.getBytes(StandardCharsets.UTF_8)));
                    LOGGER.info("SyncV171 post document is {}", document);
                    return document;
                } catch (SAXException | ParserConfigurationException | IOException e) {
                    LOGGER.error("parseXMLDocument error", e);
                }
            }
        } catch (TransformerException | IOException e) {
            LOGGER.error("", e);
        }
        // This is reached only after a serialization or reparse error has been logged.
        throw new IllegalStateException();
    }
}
