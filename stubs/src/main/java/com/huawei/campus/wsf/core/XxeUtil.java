/*
 * Stand-in for the campus WSF XxeUtil: parses XML with dom4j, with DTDs and external entities refused.
 */
package com.huawei.campus.wsf.core;

import java.io.InputStream;
import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.io.SAXReader;
import org.xml.sax.SAXException;

public final class XxeUtil {
    private XxeUtil() {
    }

    public static Document dom4jParseXml(InputStream input) throws DocumentException, SAXException {
        SAXReader reader = new SAXReader();
        reader.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
        reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
        reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        return reader.read(input);
    }
}
