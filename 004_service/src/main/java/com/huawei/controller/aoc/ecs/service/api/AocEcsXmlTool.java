package com.huawei.controller.aoc.ecs.service.api;

import com.huawei.ncecommon.exceptionconvert.exception.BaseException;

import org.w3c.dom.Element;

/**
 * AocEcsXmlTool
 */
public interface AocEcsXmlTool {
    /**
     * Element 转字符串
     *
     * @param element element
     * @return string
     * @throws BaseException 异常
     */
    String toString(Element element) throws BaseException;

}
