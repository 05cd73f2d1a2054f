/*
 * Supplies database access for the config-template module, always against the persistent
 * read-write non-sharding data source named by SVRINSTNAME and MODULEID. getHibernateTemplate and
 * dataSource are static and build a new DataSource on each call. queryMaps is reached through the
 * lazily created singleton and runs a parameterised SQL query via CRUDUtil, returning one map per
 * row.
 */
package com.huawei.controller.ecs.parameter.manager.util;

import com.huawei.enterprise.naas.unified.persistence.api.datasource.DataSource;
import com.huawei.enterprise.naas.unified.persistence.api.datasource.DatabaseType;
import com.huawei.enterprise.naas.unified.persistence.api.util.CRUDUtil;
import com.huawei.enterprise.naas.unified.persistence.hibernate.api.HWHibernateTemplate;
import com.huawei.enterprise.naas.unified.persistence.hibernate.api.HWHibernateUtil;
import com.huawei.ncecommon.exceptionconvert.exception.common.DataProcessException;

import java.util.List;
import java.util.Map;

/**
 * DbUtils
 * <br/>
 *
 */
public final class DbUtils {

    public static final String SVRINSTNAME = "commondb";

    public static final String MODULEID = "configTemplateMgr";

    /**
     * volatile ensures that other threads see a fully constructed instance during the
     * double-checked locking in getInstance.
     */
    private static volatile DbUtils instance = null;

    // Disallow outer instance
    private DbUtils() {
    }

    /**
     * singletone.
     *
     * @return DbUtils Instance
     */
    public static DbUtils getInstance() {
        // The unsynchronised first check avoids locking once the instance exists. The second check
        // inside the lock stops two threads that both saw null from creating two instances.
        if (instance == null) {
            synchronized (DbUtils.class) {
                if (instance == null) {
                    instance = new DbUtils();
                }
            }
        }

        return instance;
    }

    /**
     * get hibernate template.
     *
     * @return HWHibernateTemplate
     */
    public static HWHibernateTemplate getHibernateTemplate() {
        // A new template is built from a new data source descriptor on every call; nothing is
        // cached here.
        DataSource dataSource = DataSource.createReadWriteNonSharding(SVRINSTNAME, DatabaseType.PERSISTENT, MODULEID);
        return HWHibernateUtil.buildHWHibernateTemplate(dataSource);
    }

    /**
     * get data source.
     *
     * @return DataSource
     */
    public static DataSource dataSource() {
        return DataSource.createReadWriteNonSharding(SVRINSTNAME, DatabaseType.PERSISTENT, MODULEID);
    }

    /**
     * exec query sql.
     *
     * @param sql String
     * @param parameters Object...
     * @return list of result maps
     * @throws DataProcessException data processing exception
     */
    public List<Map<String, Object>> queryMaps(String sql, Object... parameters) throws DataProcessException {
        // The parameters are passed with the SQL to CRUDUtil, and any DataProcessException from
        // the query propagates to the caller.
        return CRUDUtil.queryMaps(dataSource(), sql, parameters);
    }

}
