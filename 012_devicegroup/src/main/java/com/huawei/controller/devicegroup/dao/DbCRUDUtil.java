/*
 * Runs raw SQL against the device database through a single enum instance and returns each row as
 * a map keyed by column name. Every query builds its data source from the two name constants
 * below, as a read-write, non-sharding, persistent source.
 */
package com.huawei.controller.devicegroup.dao;

import com.huawei.enterprise.naas.unified.persistence.api.datasource.DataSource;
import com.huawei.enterprise.naas.unified.persistence.api.datasource.DatabaseType;
import com.huawei.enterprise.naas.unified.persistence.api.util.CRUDUtil;
import com.huawei.ncecommon.exceptionconvert.exception.common.DataProcessException;

import java.util.List;
import java.util.Map;

/**
 * 支持多表关联、异表关联
 *
 */
public enum DbCRUDUtil {
    INSTANCE;

    public static final String SVRINSTNAME = "devicedb";

    public static final String MODULEID = "deviceshell";

    /**
     * This is called on each query rather than kept in a field, and the enum instance itself has
     * no fields.
     */
    public static DataSource dataSource() {
        return DataSource.createReadWriteNonSharding(SVRINSTNAME, DatabaseType.PERSISTENT, MODULEID);
    }

    /**
     * 支持多表关联、异表关联
     *
     * @param sql 多表/异表 hql
     * @param parameters 参数  e.g. parameters['namelist', 'ONL_LINE',1]
     * @return res
     * @throws DataProcessException 异常
     */
    public List<Map<String, Object>> queryMaps(String sql, Object... parameters) throws DataProcessException {
        return CRUDUtil.queryMaps(dataSource(), sql, parameters);
    }
}
