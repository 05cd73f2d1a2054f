/*
 * Stand-in for the openem drivers' XML helper: the text of the first element found by a dotted path
 * of local names ("isis-overview.isis-router-sysid": an isis-router-sysid inside an isis-overview).
 */
package com.huawei.nceip.openem.common.common.util;

import java.io.StringReader;
import javax.xml.parsers.DocumentBuilderFactory;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

public final class XmlUtil {
    private XmlUtil() {
    }

    public static String resolveValueFromXml(String xml, String path) {
        if (xml == null || xml.isEmpty() || path == null) {
            return null;
        }
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setNamespaceAware(true);
            factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
            Element root = factory.newDocumentBuilder().parse(new InputSource(new StringReader(xml))).getDocumentElement();
            String[] names = path.split("\\.");
            NodeList found = root.getElementsByTagNameNS("*", names[0]);
            for (int i = 0; i < found.getLength(); i++) {
                Element element = descend((Element) found.item(i), names, 1);
                if (element != null) {
                    return element.getTextContent().trim();
                }
            }
            return null;
        } catch (Exception e) {
            return null;
        }
    }

    private static Element descend(Element element, String[] names, int index) {
        if (index == names.length) {
            return element;
        }
        for (Node child = element.getFirstChild(); child != null; child = child.getNextSibling()) {
            if (child instanceof Element && names[index].equals(child.getLocalName())) {
                Element found = descend((Element) child, names, index + 1);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
