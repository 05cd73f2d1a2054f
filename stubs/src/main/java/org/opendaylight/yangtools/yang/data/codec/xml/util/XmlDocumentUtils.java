/*
 * Stand-in for the XML codec's XmlDocumentUtils: a new empty namespace-aware document.
 */
package org.opendaylight.yangtools.yang.data.codec.xml.util;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import org.w3c.dom.Document;

public final class XmlDocumentUtils {
    private XmlDocumentUtils() {
    }

    public static Document getDocument() {
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        factory.setNamespaceAware(true);
        try {
            return factory.newDocumentBuilder().newDocument();
        } catch (ParserConfigurationException e) {
            throw new IllegalStateException(e);
        }
    }
}
