/*
 * Stand-in for the openem drivers' resource allocation: resources of a type held by a consumer on an
 * element, as the program's resource pools hold them (the file of setting "resource.pools", default
 * data/resource-pools.json): the allocations of the pool whose URL is "/<element-id>/<type>".
 */
package com.huawei.nceip.openem.common.allocate;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.List;

public final class ResourceAllocateUtil {
    private static final ResourceAllocateUtil INSTANCE = new ResourceAllocateUtil();

    private ResourceAllocateUtil() {
    }

    public static ResourceAllocateUtil getInstance() {
        return INSTANCE;
    }

    public List<String> getResourcesByConsumer(String neId, String type, String consumer) {
        File file = new File(System.getProperty("resource.pools", "data/resource-pools.json"));
        List<String> resources = new ArrayList<>();
        if (!file.isFile()) {
            return resources;
        }
        try {
            for (JsonNode pool : new ObjectMapper().readTree(file)) {
                if (!("/" + neId + "/" + type).equals(pool.path("url").asText())) {
                    continue;
                }
                for (JsonNode allocation : pool.path("allocations")) {
                    if (consumer.equals(allocation.path("consumer").asText())) {
                        resources.add(allocation.path("value").asText());
                    }
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException("cannot read the resource pools " + file, e);
        }
        return resources;
    }
}
