/*
 * Converts between XML text and W3C DOM. Parsing hands the text's UTF-8 bytes to the WSF parser;
 * writing runs an identity transform of one element into a string. Both methods wrap the checked
 * XML exceptions in IllegalArgumentException, so callers need no checked handling.
 */
package com.huawei.controller.mdftool.transformer;

import com.huawei.campus.wsf.core.CloudWsfUtil;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;
import javax.xml.XMLConstants;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xml.sax.SAXException;

/**
 * XML text to and from W3C documents.
 */
public final class DocumentUtil {
    private DocumentUtil() {
    }

    public static Document parseXMLDocument(String xml) {
        try {
            // The parser takes a stream, so the string is first turned into its UTF-8 bytes.
            return CloudWsfUtil.w3cParseXml(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)));
        } catch (ParserConfigurationException | SAXException | IOException e) {
            throw new IllegalArgumentException("invalid XML", e);
        }
    }

    public static String toString(Element element) {
        try {
            TransformerFactory factory = TransformerFactory.newInstance();
            factory.setAttribute(XMLConstants.ACCESS_EXTERNAL_DTD, "");
            factory.setAttribute(XMLConstants.ACCESS_EXTERNAL_STYLESHEET, "");
            // A transformer created without a stylesheet copies its source unchanged.
            Transformer transformer = factory.newTransformer();
            // Without a declaration the text starts at the element itself and can be placed inside
            // another document.
            transformer.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
            StringWriter out = new StringWriter();
            // Only the given element and its subtree are written, not the rest of its document.
            transformer.transform(new DOMSource(element), new StreamResult(out));
            return out.toString();
        } catch (TransformerException e) {
            throw new IllegalArgumentException("cannot write XML", e);
        }
    }
}
