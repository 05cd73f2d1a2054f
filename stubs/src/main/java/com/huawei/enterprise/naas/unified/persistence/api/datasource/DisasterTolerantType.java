/*
 * Stand-in for the platform persistence's service instances that survive a site switch-over.
 */
package com.huawei.enterprise.naas.unified.persistence.api.datasource;

public enum DisasterTolerantType {
    DISASTER_TOLERANT("commondb");

    private final String instanceName;

    DisasterTolerantType(String instanceName) {
        this.instanceName = instanceName;
    }

    public String getInstanceName() {
        return instanceName;
    }
}
