package com.huawei.controller.ecsconfig.api;

/**
 * Clears what the ECS config caches about an element's configuration types for a transaction.
 */
public interface EcsDeviceConfigTypeCacheCleaner {
    void clean(String neId, String gid);
}
