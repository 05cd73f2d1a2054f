/*
 * Parses reply text in memory into a DOM document, using a freshly configured builder factory on
 * each call.
 */
package com.huawei.controller.nceip.snd.cisco.asr9k.xr632;

import java.io.IOException;
import java.io.StringReader;

import javax.xml.XMLConstants;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * Parses the NETCONF replies of the device.
 */
public final class XmlUtil {
    private XmlUtil() {
    }

    /** A namespace-aware document of the XML text; document type declarations are refused. */
    public static Document readXmlToDocument(String xml) throws IOException, SAXException {
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        // Namespace awareness lets SNDUtil find commit-id elements with getElementsByTagNameNS
        // under any namespace prefix.
        factory.setNamespaceAware(true);
        try {
            // Input containing a DOCTYPE fails with SAXException.
            factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
            factory.setFeature(XMLConstants.FEATURE_SECURE_PROCESSING, true);
            return factory.newDocumentBuilder().parse(new InputSource(new StringReader(xml)));
        } catch (ParserConfigurationException e) {
            // A parser that can't take either feature raises ParserConfigurationException, which
            // is passed on as IOException so callers handle only two types.
            throw new IOException(e);
        }
    }
}
