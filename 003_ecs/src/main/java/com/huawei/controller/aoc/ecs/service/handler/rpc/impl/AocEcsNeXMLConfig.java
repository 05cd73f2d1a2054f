/*
 * Holds the configuration for one network-element XML push: a single "do" XML string, a growing
 * list of undo XML strings, and flags for no-undo, push, encryption and ignoring differences.
 * Every field except the undo list is a plain get/set pair. Undo strings can only be appended,
 * never replaced or removed through this class. toString reports only the do-XML length and the
 * undo count, never the XML text.
 */
package com.huawei.controller.aoc.ecs.service.handler.rpc.impl;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * EcsNEXML配置数据
 */
public class AocEcsNeXMLConfig {

    /**
     * Starts as an empty string rather than null, so getDoXMLStr returns "" until setDoXMLStr is
     * called.
     */
    private String doXMLStr = "";
    private boolean bNoNeedUndoFlag;
    private boolean push;
    private boolean needEncrypt;
    /**
     * Final and created once, so the list is never null. getUndoXMLList hands out this same list,
     * so changes a caller makes to it are seen here.
     */
    private final List<String> undoXMLList = new ArrayList<String>();
    private boolean ignoreDiff;

    public AocEcsNeXMLConfig() {
        super();// 默认有undo xml;
    }

    /*
     * 设置该xml节点是否不需要undo信息
     */
    public void setNoNeedUndoFlag(boolean bValue) {
        this.bNoNeedUndoFlag = bValue;
    }

    /**
     * Despite the setter name, each call appends another entry. Duplicate and null strings are
     * kept as given.
     */
    public void setUndoXMLStr(String undoXMLStr) {
        this.undoXMLList.add(undoXMLStr);
    }

    public boolean isNoNeedUndo() {
        return bNoNeedUndoFlag;
    }

    @Override
    public String toString() {
        // StringUtils.length gives 0 for a null do-XML, so this never throws even after
        // setDoXMLStr(null).
        return "AocEcsNeDoConfig [doXMLStr.length=" + StringUtils.length(this.doXMLStr)
                + ", bNoNeedUndoFlag=" + bNoNeedUndoFlag + ", undoXMLList.size=" + (this.undoXMLList == null ? 0 : this.undoXMLList.size()) + "]";
    }

    public String getDoXMLStr() {
        return doXMLStr;
    }

    public void setDoXMLStr(String doXMLStr) {
        this.doXMLStr = doXMLStr;
    }

    public boolean isPush() {
        return push;
    }

    public void setPush(boolean push) {
        this.push = push;
    }

    public boolean isNeedEncrypt() {
        return needEncrypt;
    }

    public void setNeedEncrypt(boolean needEncrypt) {
        this.needEncrypt = needEncrypt;
    }

    public List<String> getUndoXMLList() {
        return undoXMLList;
    }

    public boolean isIgnoreDiff() {
        return ignoreDiff;
    }

    public void setIgnoreDiff(boolean ignoreDiff) {
        this.ignoreDiff = ignoreDiff;
    }
}
