package com.huawei.controller.aoc.ecs.service.cfg;

import java.io.Serializable;
import java.util.Map;

/**
 * Result of an NE configuration: the context the handlers passed back.
 */
public class AocEcsResult implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * Null until setContext is called. There is no default map, unlike AocEcsQuery.
     */
    private Map<String, Serializable> context;

    public Map<String, Serializable> getContext() {
        return context;
    }

    public void setContext(Map<String, Serializable> context) {
        this.context = context;
    }
}
