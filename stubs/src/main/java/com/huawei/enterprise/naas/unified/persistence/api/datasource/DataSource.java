/*
 * Stand-in for the platform persistence's data source descriptor (service instance, database type,
 * module). All descriptors reach the one H2 database whose JDBC URL, user and password are the system
 * properties "db.url", "db.user", "db.password" (PostgreSQL mode); getConnection opens a JDBC connection
 * to it.
 */
package com.huawei.enterprise.naas.unified.persistence.api.datasource;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

public final class DataSource {
    /** The database used when the launcher sets no "db.url". */
    public static final String DEFAULT_URL = "jdbc:h2:mem:controller;MODE=PostgreSQL;DB_CLOSE_DELAY=-1";

    private final String instanceName;

    private final DatabaseType databaseType;

    private final String moduleId;

    private DataSource(String instanceName, DatabaseType databaseType, String moduleId) {
        this.instanceName = instanceName;
        this.databaseType = databaseType;
        this.moduleId = moduleId;
    }

    public static DataSource createReadWriteNonSharding(String instanceName, DatabaseType databaseType,
            String moduleId) {
        return new DataSource(instanceName, databaseType, moduleId);
    }

    public static String url() {
        return System.getProperty("db.url", DEFAULT_URL);
    }

    public static String user() {
        return System.getProperty("db.user", "");
    }

    public static String password() {
        return System.getProperty("db.password", "");
    }

    public Connection getConnection() throws SQLException {
        return DriverManager.getConnection(url(), user(), password());
    }

    @Override
    public String toString() {
        return "DataSource[" + instanceName + ", " + databaseType + ", " + moduleId + "]";
    }
}
