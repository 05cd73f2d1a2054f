package com.huawei.controller.ecs.driver.api;

/**
 * A script driver of an element type for a model path: the package or module holding it, the script
 * and its template.
 */
public class CommonDriver {
    private final String pkgId;
    private final String moduleId;
    private final String script;
    private final String template;

    /**
     * The registry sets package id and module id to the same first part, and gives a null script
     * or template when its setting lists fewer parts.
     */
    public CommonDriver(String pkgId, String moduleId, String script, String template) {
        this.pkgId = pkgId;
        this.moduleId = moduleId;
        this.script = script;
        this.template = template;
    }

    public String getPkgId() {
        return pkgId;
    }

    public String getModuleId() {
        return moduleId;
    }

    public String getScript() {
        return script;
    }

    public String getTemplate() {
        return template;
    }
}
