/*
 * Parses template XML text into a list of do/undo configuration entries. The root's child elements
 * are read in order as labels. A do label starts a new entry; later undo and push labels modify
 * the latest entry; any other label name throws. The do attributes push, needEncrypt and
 * ignoreDiff set their flags only when equal to "true", ignoring case.
 */
package com.huawei.controller.aoc.ecs.service.script;

import com.huawei.aoc.common.exception.AocException;
import com.huawei.campus.wsf.core.XxeUtil;
import com.huawei.controller.aoc.ecs.service.exception.AocEcsException;
import com.huawei.controller.aoc.ecs.service.handler.rpc.impl.AocEcsNeXMLConfig;
import com.huawei.ncecommon.exceptionconvert.exception.BaseException;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.Element;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.xml.sax.SAXException;

final class AocEcsTemplateParser {
    private static final Logger LOGGER = LoggerFactory.getLogger(AocEcsTemplateParser.class);

    private static final String AOC_ECS_LABEL_DO = "do";

    private static final String AOC_ECS_LABEL_UNDO = "undo";

    private static final String AOC_ECS_LABEL_PUSH = "push";

    private static final int AOC_ECS_XMLSIZE2 = 2;

    private AocEcsTemplateParser() {
        // no-op
    }

    static List<AocEcsNeXMLConfig> parseVtlConfig(String vtlXmlConfig) throws BaseException {

        Element root;
        List<Element> labelConfigList = null;
        try (InputStream inputStream = new ByteArrayInputStream(vtlXmlConfig.getBytes("UTF-8"))) {
            // Parsing goes through XxeUtil. A null document or a null root throws AocEcsException.
            Document doc = XxeUtil.dom4jParseXml(inputStream);
            if (null == doc) {
                throw new AocEcsException("It is failed that reader.read null.");
            }
            root = doc.getRootElement();
            if (null == root) {
                throw new AocEcsException("It is failed that root null.");
            }

            labelConfigList = root.elements();
        } catch (DocumentException | SAXException | UnsupportedEncodingException e) {
            // Parse and encoding errors are rethrown as AocException, with the cause message
            // prefixed by "1 ".
            throw new AocException("1 " + e.getMessage(), e);
        } catch (IOException e) {
            // An IOException is only logged. If it occurs before the elements are read,
            // labelConfigList stays null and the method returns null.
            LOGGER.error("close inputStream failed!!!", e);
        }

        if (null == labelConfigList) {
            LOGGER.warn("config list with do and undo label is null.");
            return null;
        }

        return createNeConfigList(labelConfigList);
    }

    private static List<AocEcsNeXMLConfig> createNeConfigList(List<Element> labelConfigList) throws BaseException {
        int listLength = 0;
        AocEcsNeXMLConfig neXMLConfig = null;
        List<AocEcsNeXMLConfig> neXMLConfigList = new ArrayList<>();
        for (Element labelConfigNode : labelConfigList) {
            List<Element> xmlConfigList = labelConfigNode.elements();
            // Counts the child elements inside the label: the XML payloads of a do, or the undo
            // XMLs of an undo.
            listLength = xmlConfigList.size();
            if (labelConfigNode.getName().equals(AOC_ECS_LABEL_DO)) {
                // Each entry is closed when the next do label appears, and the last entry is added
                // after the loop. Example: do, undo, push, do gives two entries, the first with
                // its undo and push set.
                if (null != neXMLConfig) {
                    neXMLConfigList.add(neXMLConfig);
                }
                neXMLConfig = new AocEcsNeXMLConfig();
                parseDoLable(neXMLConfig, labelConfigNode, xmlConfigList, listLength);
            } else if (labelConfigNode.getName().equals(AOC_ECS_LABEL_UNDO)) {
                parseUndoLabel(neXMLConfig, xmlConfigList, listLength);
            } else if (labelConfigNode.getName().equals(AOC_ECS_LABEL_PUSH)) {
                // A push label that comes before any do label is ignored, because no entry exists
                // yet.
                parsePushLable(neXMLConfig);
            } else {
                throw new AocException("invalid XML label");
            }
        }
        if (neXMLConfig != null) {
            neXMLConfigList.add(neXMLConfig);
        }

        return neXMLConfigList;
    }

    private static void parseDoLable(AocEcsNeXMLConfig neXMLConfig, Element labelConfigNode,
            List<Element> xmlConfigList, int listLength) throws BaseException {
        String push = labelConfigNode.attributeValue("push");
        if (push != null && push.equalsIgnoreCase("true")) {
            neXMLConfig.setPush(true);
        }
        String needEncrypt = labelConfigNode.attributeValue("needEncrypt");
        if (needEncrypt != null && needEncrypt.equalsIgnoreCase("true")) {
            neXMLConfig.setNeedEncrypt(true);
        }
        String ignoreDiff = labelConfigNode.attributeValue("ignoreDiff");
        if (ignoreDiff != null && ignoreDiff.equalsIgnoreCase("true")) {
            neXMLConfig.setIgnoreDiff(true);
        }
        // A do label must hold one or two children. With two, only the second becomes the do XML.
        // Example: do containing a and b yields b.
        if (1 == listLength) {
            neXMLConfig.setDoXMLStr(xmlConfigList.get(0).asXML());
        } else if (AOC_ECS_XMLSIZE2 == listLength) {
            neXMLConfig.setDoXMLStr(xmlConfigList.get(1).asXML());
        } else {
            throw new AocException("invalid xmlList.size=" + listLength);
        }
    }

    private static void parseUndoLabel(AocEcsNeXMLConfig neXMLConfig, List<Element> xmlConfigList, int listLength)
            throws BaseException {
        if (null == neXMLConfig) { // undo在do之前不支持，即【# do undo #】支持，【# undo do #】不支持
            throw new AocException("doxml missed");
        }
        if (0 == listLength) { // 标签内容为空则不需要回退
            // An empty undo label marks the entry as needing no undo, and generateUndoData then
            // returns an empty list for it.
            neXMLConfig.setNoNeedUndoFlag(true);
        } else {
            for (Element undoXMLNode : xmlConfigList) {
                // Called once per child element, in document order.
                neXMLConfig.setUndoXMLStr(undoXMLNode.asXML());
            }
        }
    }

    private static void parsePushLable(AocEcsNeXMLConfig neXMLConfig) {
        if (neXMLConfig != null) {
            neXMLConfig.setPush(true);
        }
    }
}
