/*
 * Declares six builders that each take a DOM Document plus mapping-file paths and return a
 * Document holding a NETCONF message. There are three kinds: plain operations, RPCs and common
 * NETCONF. Each kind has a MergeOper twin that adds an editOperByXMLTag flag.
 */
package com.huawei.controller.platform.aocedit.autogen.model.api;

import org.w3c.dom.Document;

public interface BaseAdapterService
{

    Document generateNetconfMessageWithoutYang(Document rootDoc, String operation, String mappingPath,
            String resultMappingPath);

    Document generateNetconfRPCMessageWithoutYang(Document doc, String mappingPath, String yangRoot, String resultMappingPath);

    Document generateNetconfMessageForCommonNetconf(Document doc, String operation, String mappingPath,
            String resultMappingPath);

    /**
     * Takes the same inputs as generateNetconfMessageWithoutYang, plus an extra editOperByXMLTag
     * switch.
     */
    Document generateNetconfMessageWithoutYangMergeOper(Document rootDoc, String operation, String mappingPath,
            boolean editOperByXMLTag, String resultMappingPath);

    Document generateNetconfRPCMessageWithoutYangMergeOper(Document doc, String mappingPath, String yangRoot,
            boolean editOperByXMLTag, String resultMappingPath);

    Document generateNetconfMessageForCommonNetconfMergeOper(Document doc, String operation, String mappingPath,
            boolean editOperByXMLTag, String resultMappingPath);

}
