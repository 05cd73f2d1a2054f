/*
 * Stand-in for the YANG-over-RDB store's DAO settings: the datastore and the JDBC connection.
 */
package com.huawei.ncecommon.datastore.ext.model;

import java.sql.Connection;
import org.opendaylight.controller.md.sal.common.api.data.LogicalDatastoreType;

public final class YangDaoBuildParam {
    private final LogicalDatastoreType datastoreType;
    private final Connection connection;

    private YangDaoBuildParam(LogicalDatastoreType datastoreType, Connection connection) {
        this.datastoreType = datastoreType;
        this.connection = connection;
    }

    public static Builder builder() {
        return new Builder();
    }

    public LogicalDatastoreType getDatastoreType() {
        return datastoreType;
    }

    public Connection getConnection() {
        return connection;
    }

    public static final class Builder {
        private LogicalDatastoreType datastoreType;
        private Connection connection;

        public Builder datastoreType(LogicalDatastoreType type) {
            this.datastoreType = type;
            return this;
        }

        public Builder connection(Connection value) {
            this.connection = value;
            return this;
        }

        public YangDaoBuildParam build() {
            return new YangDaoBuildParam(datastoreType, connection);
        }
    }
}
