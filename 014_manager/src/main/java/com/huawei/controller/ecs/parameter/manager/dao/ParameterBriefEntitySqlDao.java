/*
 * Enum singleton DAO that runs SQL for ParameterBriefEntity lists and counts. It appends optional
 * ordering and paging to the given SQL, runs it through DbUtils, and maps the row maps with
 * TransformQueryResult. Only findAndPaged throws DataProcessException. The two list wrappers turn
 * that exception into an empty list, and countAllData turns it into zero.
 */
package com.huawei.controller.ecs.parameter.manager.dao;

import com.huawei.controller.ecs.parameter.manager.entity.ParameterBriefEntity;
import com.huawei.controller.ecs.parameter.manager.transformer.TransformQueryResult;
import com.huawei.controller.ecs.parameter.manager.util.DbUtils;
import com.huawei.ncecommon.exceptionconvert.exception.common.DataProcessException;

import java.util.Collections;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 列表查询的SQL实现
 *
 */

public enum ParameterBriefEntitySqlDao {
    /**
     * 列表查询的SQL实现
     */
    INSTANCE;

    private static final Logger LOGGER = LoggerFactory.getLogger(ParameterBriefEntitySqlDao.class);

    /**
     * Builds the final SQL by concatenation: sql "select * from t", rows 10, offset 20, key "name"
     * gives "select * from t order by name limit 10 offset 20". The key is appended verbatim,
     * while parameters are passed separately to queryMaps.
     */
    public List<ParameterBriefEntity> findAndPaged(String sql, int rows, int offset,
                                              String key, Object... parameters)
            throws DataProcessException {
        StringBuilder sb = new StringBuilder();
        sb.append(sql);
        if (StringUtils.isNotEmpty(key)) {
            sb.append(" order by ").append(key);
        }
        // Paging applies only when offset is 0 or more and rows is positive; rows 0 or offset -1
        // returns every matching row.
        if ((offset > -1) && (rows > 0)) {
            sb.append(" limit ").append(rows).append(" offset ").append(offset);
        }
        LOGGER.info("findAndPaged sql={}", sb.toString());
        return TransformQueryResult.transDbMap2ParamBriefEntity(DbUtils.getInstance().queryMaps(sb.toString(),
                parameters));
    }

    /**
     * Same as findAndPaged, but a DataProcessException yields an empty list, so failure and no
     * matches look alike to callers.
     */
    public List<ParameterBriefEntity> fuzzyQueryParameterBriefEntity(String sql,
                                                                int pageSize,
                                                                int offset,
                                                                String order,
                                                                Object... params) {
        List<ParameterBriefEntity> parameterBriefEntities = null;

        try {
            parameterBriefEntities = INSTANCE.findAndPaged(sql, pageSize, offset, order, params);
        } catch (DataProcessException ex) {
            LOGGER.error("[SYNC-Param] fuzzyQueryParameterBriefEntity query ParameterBriefEntity failed", ex);
            // Collections.emptyList is immutable, so callers must not add to the returned list.
            parameterBriefEntities = Collections.emptyList();
        }
        return parameterBriefEntities;

    }

    public List<ParameterBriefEntity> findWithoutPaged(String sql, String key, Object... parameters) {
        LOGGER.info("findWithoutPaged sql={}", sql);
        List<ParameterBriefEntity> parameterBriefEntities = null;
        try {
            // Passing -1 for both rows and offset skips the limit clause, so only the optional
            // order by is added.
            parameterBriefEntities = findAndPaged(sql, -1, -1, key, parameters);
        } catch (DataProcessException e) {
            LOGGER.error("[SYNC-Param] fuzzyQueryParameterBriefWithOutPage query ParameterBriefEntity failed", e);
            parameterBriefEntities = Collections.emptyList();
        }
        return parameterBriefEntities;
    }

    /**
     * Expects sql to be a count query whose single row TransformQueryResult turns into an int; a
     * query failure returns 0 rather than throwing.
     */
    public int countAllData(String sql, Object... params) {
        try {
            LOGGER.info("countAllData sql={}", sql);
            return TransformQueryResult.transDbMap2Count(DbUtils.getInstance().queryMaps(sql, params));
        } catch (DataProcessException e) {
            LOGGER.error("[SYNC-Param] countAllData query ParameterBriefEntity failed", e);
            return 0;
        }
    }
}
