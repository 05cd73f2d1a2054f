/*
 * Stand-in for the platform persistence's database types. Every type maps to the one H2 database of the
 * launcher (setting "db.url").
 */
package com.huawei.enterprise.naas.unified.persistence.api.datasource;

public enum DatabaseType {
    PERSISTENT
}
