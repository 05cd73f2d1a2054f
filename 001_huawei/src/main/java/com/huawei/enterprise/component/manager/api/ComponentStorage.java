/*
 * One process-wide registry of started components keyed by getComponentName(), filled and emptied
 * by AbstractHWActivator's activate and deactivate.
 */
package com.huawei.enterprise.component.manager.api;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The started components, by name.
 */
public final class ComponentStorage {
    private static final ComponentStorage INSTANCE = new ComponentStorage();

    private final Map<String, ComponentService> components = new ConcurrentHashMap<>();

    private ComponentStorage() {
    }

    public static ComponentStorage getInstance() {
        return INSTANCE;
    }

    public ComponentService getComponentByComponentName(String componentName) {
        // A null name answers null, since ConcurrentHashMap.get(null) would throw.
        return componentName == null ? null : components.get(componentName);
    }

    public void addComponent(ComponentService component) {
        // A component with an already listed name replaces the earlier one.
        components.put(component.getComponentName(), component);
    }

    public void removeComponent(ComponentService component) {
        // Removes only if the name still maps to this very instance, so a replaced component's
        // deactivate does not unlist its successor.
        components.remove(component.getComponentName(), component);
    }
}
