package com.huawei.controller.ecs.driver.api;

/**
 * Which implementation serves a service of an element type: its kind ("java" or a script kind) and class.
 */
public class ServiceMap {
    private final String implType;
    private final Class<?> implClass;

    /**
     * The class is null unless the kind is java.
     */
    public ServiceMap(String implType, Class<?> implClass) {
        this.implType = implType;
        this.implClass = implClass;
    }

    public String getImplType() {
        return implType;
    }

    public Class<?> getImplClass() {
        return implClass;
    }
}
