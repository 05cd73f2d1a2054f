package com.huawei.controller.nceip.snd.cisco.asr9k.xr632;

import java.io.StringWriter;

import javax.xml.transform.OutputKeys;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.NodeList;

/**
 * The NETCONF messages of the driver's commit-id (sync id) query: the device's commit list.
 */
public final class SNDUtil {
    private static final String COMMIT_ID = "commit-id";

    private SNDUtil() {
    }

    /** A get of the commit list of the configuration manager, with the given message id. */
    public static String assembledSyncIdGetMsg(String msgId) {
        // msgId is inserted as given into the message-id attribute. The filter asks only for the
        // commits list under global/config-commit.
        return "<rpc xmlns=\"urn:ietf:params:xml:ns:netconf:base:1.0\" message-id=\"" + msgId + "\">"
                + "<get><filter type=\"subtree\">"
                + "<config-manager xmlns=\"http://cisco.com/ns/yang/Cisco-IOS-XR-config-cfgmgr-exec-oper\">"
                + "<global><config-commit><commits/></config-commit></global></config-manager>"
                + "</filter></get></rpc>";
    }

    /** The document as text, or "" when it can't be written. */
    public static String documentToString(Document document) {
        try {
            StringWriter writer = new StringWriter();
            javax.xml.transform.Transformer transformer = TransformerFactory.newInstance().newTransformer();
            // The declaration is omitted, so the text starts directly at the root element.
            transformer.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
            transformer.transform(new DOMSource(document), new StreamResult(writer));
            return writer.toString();
        } catch (TransformerException e) {
            return "";
        }
    }

    /** The latest (highest) commit id of the reply, or "" when it lists none. */
    public static String parseGetFlowIdResultDocument(Document document) {
        // The "*" namespace matches commit-id elements of any namespace, at any depth of the
        // reply.
        NodeList ids = document.getElementsByTagNameNS("*", COMMIT_ID);
        String latest = "";
        for (int i = 0; i < ids.getLength(); i++) {
            String id = ids.item(i).getTextContent().trim();
            // Ids compare as longs, not as text. For example, "1000000012" beats "999", which a
            // string comparison would rank higher. Each id must parse as a long.
            if (latest.isEmpty() || Long.parseLong(id) > Long.parseLong(latest)) {
                latest = id;
            }
        }
        return latest;
    }
}
