/*
 * Stand-in for the platform persistence's connection manager: JDBC connections to the one H2 database
 * (DataSource.url(), as DataSource.user() with DataSource.password()). A connection asked for with a
 * global-transaction id is opened once per id, without auto-commit, and handed out again for the same id.
 */
package com.huawei.enterprise.naas.unified.persistence.datasource;

import com.huawei.enterprise.naas.unified.persistence.api.datasource.DataSource;
import com.huawei.enterprise.naas.unified.persistence.utils.DataType;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class RdbmsDataSourceManager {
    private static final RdbmsDataSourceManager INSTANCE = new RdbmsDataSourceManager();

    private final Map<String, Connection> byGtId = new ConcurrentHashMap<>();

    private RdbmsDataSourceManager() {
    }

    public static RdbmsDataSourceManager getInstance() {
        return INSTANCE;
    }

    /** A new connection, or null when the database can't be reached. */
    public Connection getConnection(String moduleId, DataType dataType, String neId, boolean autoCommit) {
        try {
            Connection connection = DriverManager.getConnection(DataSource.url(), DataSource.user(), DataSource.password());
            connection.setAutoCommit(autoCommit);
            return connection;
        } catch (SQLException e) {
            return null;
        }
    }

    /** The connection of the global transaction gtId, or null when the database can't be reached. */
    public Connection getConnectionByGtId(String moduleId, String gtId, DataType dataType, String neId) {
        return byGtId.compute(gtId, (id, open) -> {
            try {
                return open != null && !open.isClosed() ? open : getConnection(moduleId, dataType, neId, false);
            } catch (SQLException e) {
                return null;
            }
        });
    }

    /** Ends the global transaction gtId on its connection (commit or rollback) and closes it. */
    public void endGtId(String gtId, boolean commit) throws SQLException {
        Connection connection = gtId == null ? null : byGtId.remove(gtId);
        if (connection != null) {
            try (Connection ended = connection) {
                if (commit) {
                    ended.commit();
                } else {
                    ended.rollback();
                }
            }
        }
    }
}
