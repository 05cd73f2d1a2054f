/*
 * Stand-in for the platform persistence's plain-SQL utility: runs a query with positional parameters
 * on the H2 database and returns each row as a map keyed by the upper-case column label. Placeholders
 * written "?0", "?1" are taken as "?". Inside a transaction of HWHibernateTemplate.doInTransaction the
 * query runs on that transaction's connection, after its pending changes are flushed.
 */
package com.huawei.enterprise.naas.unified.persistence.api.util;

import com.huawei.enterprise.naas.unified.persistence.api.datasource.DataSource;
import com.huawei.enterprise.naas.unified.persistence.hibernate.api.HWHibernateUtil;
import com.huawei.ncecommon.exceptionconvert.exception.common.DataProcessException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.hibernate.Session;

public final class CRUDUtil {
    private static final String DB_FAILED = "publicinfocode.db.operation.failed.0x00c80006";

    private CRUDUtil() {
    }

    public static List<Map<String, Object>> queryMaps(DataSource dataSource, String sql, Object... parameters)
            throws DataProcessException {
        String statement = sql.replaceAll("\\?\\d+", "?");
        Session session = HWHibernateUtil.currentSession();
        try {
            if (session != null) {
                session.flush();
                return session.doReturningWork(connection -> query(connection, statement, parameters));
            }
            try (Connection connection = dataSource.getConnection()) {
                return query(connection, statement, parameters);
            }
        } catch (SQLException | javax.persistence.PersistenceException e) {
            throw new DataProcessException(DB_FAILED, e);
        }
    }

    private static List<Map<String, Object>> query(Connection connection, String sql, Object[] parameters)
            throws SQLException {
        try (PreparedStatement ps = connection.prepareStatement(sql)) {
            if (parameters != null) {
                for (int i = 0; i < parameters.length; i++) {
                    ps.setObject(i + 1, parameters[i]);
                }
            }
            List<Map<String, Object>> rows = new ArrayList<>();
            try (ResultSet rs = ps.executeQuery()) {
                ResultSetMetaData meta = rs.getMetaData();
                while (rs.next()) {
                    Map<String, Object> row = new LinkedHashMap<>();
                    for (int c = 1; c <= meta.getColumnCount(); c++) {
                        row.put(meta.getColumnLabel(c).toUpperCase(Locale.ROOT), rs.getObject(c));
                    }
                    rows.add(row);
                }
            }
            return rows;
        }
    }
}
