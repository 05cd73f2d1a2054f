/*
 * Carries a module id, a script and a template, plus a flag that defaults to false. The fields are
 * filled by either constructor or by the setters.
 */
package com.huawei.controller.aoc.ecs.service.driver;

public class AocEcsScriptDriver {

    private String moduleId;
    private String script;
    private String template;
    /**
     * Starts as false and is only set through a primitive boolean, so the shown code never leaves
     * it null.
     */
    private Boolean fromAOC = false;


    public AocEcsScriptDriver(String moduleId, String script, String template) {
        this.moduleId = moduleId;
        this.script = script;
        this.template = template;
    }

    public boolean isFromAOC() {
        return fromAOC;
    }

    public void setFromAOC(boolean fromAOC) {
        this.fromAOC = fromAOC;
    }

    @Override
    public String toString() {
        // Prints only the lengths of script and template, and "0" when either is null. For
        // example, a script "abc" gives script.length=3.
        return "AocEcsScriptInfo [moduleId=" + moduleId
                + ", script.length=" + (script == null ? "0" : script.length())
                + ", template.length=" + (template == null ? "0" : template.length())
                + "]";
    }

    /**
     * Leaves moduleId, script and template null until the setters are called.
     */
    public AocEcsScriptDriver() {}

    public String getModuleId() {
        return moduleId;
    }

    public void setModuleId(String moduleId) {
        this.moduleId = moduleId;
    }

    public String getScript() {
        return script;
    }

    public void setScript(String script) {
        this.script = script;
    }

    public String getTemplate() {
        return template;
    }

    public void setTemplate(String template) {
        this.template = template;
    }

}
