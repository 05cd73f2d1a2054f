/*
 * Stand-in for the driver config's OfflineDriverProperties: the offline (source-path and diff)
 * switches, read from system properties ("ecs.sourcePath.enabled", "ecs.sourceDiff.enabled",
 * "ecs.privacyNodes" comma separated).
 */
package com.huawei.ecs.config.api;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public final class OfflineDriverProperties {
    private OfflineDriverProperties() {
    }

    public static boolean isSourcePathEnabled(String neId) {
        return Boolean.getBoolean("ecs.sourcePath.enabled");
    }

    public static boolean isSourceDiffEnabled() {
        return Boolean.getBoolean("ecs.sourceDiff.enabled");
    }

    public static Set<String> getPrivacyNode(String neId) {
        String nodes = System.getProperty("ecs.privacyNodes", "password");
        return new HashSet<>(Arrays.asList(nodes.split(",")));
    }
}
