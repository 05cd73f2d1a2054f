/*
 * Holds a template's id and the path URL it lives under, as plain mutable properties with no
 * validation.
 */
package com.huawei.controller.platform.aocedit.common.entity;

/**
 * 模板实体
 *
 */
public class ConfigTemplate {
    private String id;

    private String pathUrl;

    public String getId() { return id; }

    public String getPathUrl() { return pathUrl; }

    public void setId(String id) { this.id = id; }

    public void setPathUrl(String pathUrl) { this.pathUrl = pathUrl; }
}
