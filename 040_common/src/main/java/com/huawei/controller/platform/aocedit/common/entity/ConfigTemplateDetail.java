/*
 * Holds one template's full details: id, path, the raw parameter string, and separate Chinese and
 * English property lists of NetconfPros. All fields are plain mutable properties; the lists are
 * stored and returned as given, and unset fields stay null.
 */
package com.huawei.controller.platform.aocedit.common.entity;

import java.util.List;

/**
 *
 * 模板详情类
 *
 */
public class ConfigTemplateDetail {
    private String configParams;

    private List<NetconfPros> zhPros;

    private List<NetconfPros> enPros;

    private String id;

    private String path;

    public String getConfigParams() { return configParams; }

    public List<NetconfPros> getZhPros() { return zhPros; }

    public List<NetconfPros> getEnPros() { return enPros; }

    public String getId() { return id; }

    public String getPath() { return path; }

    public void setConfigParams(String configParams) { this.configParams = configParams; }

    public void setZhPros(List<NetconfPros> zhPros) { this.zhPros = zhPros; }

    public void setEnPros(List<NetconfPros> enPros) { this.enPros = enPros; }

    public void setId(String id) { this.id = id; }

    public void setPath(String path) { this.path = path; }
}
