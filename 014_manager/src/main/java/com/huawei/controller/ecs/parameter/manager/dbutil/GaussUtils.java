/*
 * Opens and releases JDBC connections for module "devm" and the network-configuration data type
 * through RdbmsDataSourceManager, and wraps commit, rollback and close. A null gid selects a
 * pooled connection and a non-null gid selects getConnectionByGtId; close(gid, conn) follows the
 * same split by closing only when gid is null. Only commit passes an SQLException on, while the
 * other helpers just log it. updateHql numbers the '?' placeholders in statement text.
 */
package com.huawei.controller.ecs.parameter.manager.dbutil;

import com.huawei.enterprise.naas.unified.persistence.datasource.RdbmsDataSourceManager;
import com.huawei.enterprise.naas.unified.persistence.utils.DataType;

import java.sql.Connection;
import java.sql.SQLException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class GaussUtils {

    private static final Logger LOGGER = LoggerFactory.getLogger(GaussUtils.class);

    private static final RdbmsDataSourceManager RDS_MANAGER = RdbmsDataSourceManager.getInstance();

    private static final String MODULE_ID = "devm";

    private GaussUtils() {
    }


    /**
     * With gid null the connection is requested with autoCommit true; with a gid no auto-commit
     * flag is passed. A null result is only logged and then returned, so callers must check for
     * null.
     */
    public static Connection getNewConnection(String gid) {
        Connection conn;
        if (gid == null) {
            conn = RdbmsDataSourceManager.getInstance().getConnection(MODULE_ID,
                DataType.PERSIS_NETWORK_CFG, null, true);
        } else {
            conn = RdbmsDataSourceManager.getInstance().getConnectionByGtId(MODULE_ID,
                gid, DataType.PERSIS_NETWORK_CFG, null);
        }
        if (conn == null) {
            LOGGER.error("[SYNC-Param] getNewConnection failed, gid={}.", gid);
        }
        return conn;
    }


    public static Connection getConnection(String gid, boolean isAutoCommit) {
        Connection connect;
        // isAutoCommit only matters when gid is null; when a gid is given the flag is ignored.
        if (gid == null) {
            if (isAutoCommit) {
                connect = RdbmsDataSourceManager.getInstance().getConnection(MODULE_ID, DataType.PERSIS_NETWORK_CFG,
                    null, true);
            } else {
                connect = RdbmsDataSourceManager.getInstance().getConnection(MODULE_ID, DataType.PERSIS_NETWORK_CFG,
                    null, false);
            }
        } else {
            connect = RdbmsDataSourceManager.getInstance().getConnectionByGtId(MODULE_ID, gid,
                DataType.PERSIS_NETWORK_CFG, null);
        }
        if (connect == null) {
            LOGGER.error("[SYNC-Param] getNewConnection failed, gid={}.", gid);
        }
        return connect;
    }

    public static Connection getConnection(boolean autoCommit) {
        // Unlike the gid overloads, a null result here is neither logged nor checked.
        return RDS_MANAGER.getConnection(MODULE_ID, DataType.PERSIS_NETWORK_CFG, null, autoCommit);
    }

    public static void close(String gid, Connection conn) {
        // Any non-null gid makes this a no-op apart from the warning, so conn stays open.
        if (gid != null) {
            LOGGER.warn("[SYNC-Param] gtId is not null, connection cannot be closed, return.");
            return;
        }

        try {
            if (conn != null) {
                conn.close();
            }
        } catch (SQLException e) {
            LOGGER.error("[SYNC-Param] close connection error, exception");
        }
    }

    public static void close(Connection connection) {
        // Null is tolerated with a warning, and a close failure is logged, not thrown.
        if (connection == null) {
            LOGGER.warn("[SYNC-Param] connection is null.");
            return;
        }

        try {
            connection.close();
        } catch (SQLException e) {
            LOGGER.error("[SYNC-Param] commit error");
        }
    }

    /**
     * If the commit fails, this rolls back once and throws the commit's failure; a rollback
     * failure is only logged.
     */
    public static void commit(Connection conn) throws SQLException {
        if (conn == null) {
            return;
        }
        try {
            conn.commit();
        } catch (SQLException e) {
            LOGGER.error("[SYNC-Param] commit error");
            try {
                conn.rollback();
            } catch (SQLException e1) {
                LOGGER.error("[SYNC-Param] rollback error");
            }
            // The commit exception is rethrown rather than the rollback one, so callers see why
            // the commit failed.
            throw e;
        }
    }

    public static void rollback(Connection conn) {
        // Null is ignored and, unlike commit, a rollback failure is never passed on to the caller.
        if (conn == null) {
            return;
        }
        try {
            conn.rollback();
        } catch (SQLException e) {
            LOGGER.error("[SYNC-Param] commit error");
        }
    }

    /**
     * Appends a running index after every '?' placeholder in the statement.
     *
     * @param hql statement text
     * @return statement with numbered placeholders
     */
    public static String updateHql(String hql) {
        // Example: "a = ? and b = ?" becomes "a = ?0 and b = ?1". Every '?' counts, even one
        // inside a quoted literal, and a null hql throws NullPointerException at length().
        int lengthHql = hql.length();
        StringBuilder builder = new StringBuilder();
        int index = 0;
        for (int i = 0; i < lengthHql; i++) {
            builder.append(hql.charAt(i));
            if (hql.charAt(i) == '?') {
                builder.append(index);
                index++;
            }
        }
        return builder.toString();
    }

}
