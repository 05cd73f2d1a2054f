package com.huawei.controller.platform.aocedit.common.entity;

import lombok.Getter;
import lombok.Setter;

/**
 * One localised property of a configuration template (a list element of ConfigTemplateDetail).
 */
@Getter
@Setter
public class NetconfPros {
    /**
     * Both fields stay null until they are set.
     */
    private String name;
    private String value;
}
