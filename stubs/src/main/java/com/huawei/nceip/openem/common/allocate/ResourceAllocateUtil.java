/*
 * Stand-in for the openem drivers' resource allocation: resources of a type held by a consumer on an
 * element, kept in memory.
 */
package com.huawei.nceip.openem.common.allocate;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class ResourceAllocateUtil {
    private static final ResourceAllocateUtil INSTANCE = new ResourceAllocateUtil();

    private final Map<String, List<String>> allocated = new ConcurrentHashMap<>();

    private ResourceAllocateUtil() {
    }

    public static ResourceAllocateUtil getInstance() {
        return INSTANCE;
    }

    /** Gives the resource of the type on the element to the consumer. */
    public void allocate(String neId, String type, String consumer, String resource) {
        allocated.computeIfAbsent(key(neId, type, consumer), k -> new ArrayList<>()).add(resource);
    }

    public List<String> getResourcesByConsumer(String neId, String type, String consumer) {
        return new ArrayList<>(allocated.getOrDefault(key(neId, type, consumer), new ArrayList<>()));
    }

    private static String key(String neId, String type, String consumer) {
        return neId + '\n' + type + '\n' + consumer;
    }
}
