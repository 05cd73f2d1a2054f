/*
 * Stand-in for the platform persistence's kind of data a connection is asked for; every kind reaches
 * the one H2 database.
 */
package com.huawei.enterprise.naas.unified.persistence.utils;

public enum DataType {
    PERSIS_NETWORK_CFG,
    PERSIS_DEFAULT
}
