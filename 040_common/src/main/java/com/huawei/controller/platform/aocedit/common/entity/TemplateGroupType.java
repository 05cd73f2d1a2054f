/*
 * Names the four device groups that templates are filed under, each carrying its own name as its
 * string value.
 */
package com.huawei.controller.platform.aocedit.common.entity;

import com.huawei.ncecommon.exceptionconvert.exception.common.ValidatorException;

/**
 * 文件组类型
 *
 */
public enum TemplateGroupType {
    FW("FW"),

    AR("AR"),

    LSW("LSW"),

    AP("AP");

    /**
     * Matches exactly and case-sensitively; any other string raises a ValidatorException naming
     * groupType, and a null argument throws NullPointerException from the switch.
     */
    public static TemplateGroupType paserFromString(String type) throws ValidatorException {
        switch (type) {
            case "FW":
                return FW;
            case "AR":
                return AR;
            case "LSW":
                return LSW;
            case "AP":
                return AP;
            default:
                throw new ValidatorException("publicinfocode.input.para.invalid.0x00c80035",
                        new String[] {"groupType"});
        }
    }

    TemplateGroupType(String value) { this.value = value; }

    private String value;

    public String getValue() { return value; }
}
