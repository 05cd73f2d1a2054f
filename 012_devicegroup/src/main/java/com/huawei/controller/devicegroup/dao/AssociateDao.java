package com.huawei.controller.devicegroup.dao;

import com.huawei.ncecommon.exceptionconvert.exception.common.DataProcessException;

import java.util.List;
import java.util.Map;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.math.NumberUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 关联查询dao
 *
 */
public class AssociateDao {
    private static final Logger LOGGER = LoggerFactory.getLogger(AssociateDao.class);

    /**
     * 支持单表、多表关联、异表关联count
     *
     * @param hql hql
     * @param parameters 参数
     * @return count
     * @throws DataProcessException 异常
     */
    public int countGroup(String hql, Object... parameters) throws DataProcessException {
        LOGGER.info("countGroup(hql: {}, parameters: {}) begin", hql, parameters);
        List<Map<String, Object>> result = DbCRUDUtil.INSTANCE.queryMaps(hql, parameters);
        LOGGER.info("countGroup end(result: {})", result);
        // The query must alias its count column exactly as COUNT, because the map lookup is
        // case-sensitive. An empty result, a null first row or a missing key all yield 0.
        if (CollectionUtils.isNotEmpty(result) && result.get(0) != null && result.get(0).get("COUNT") != null) {
            Map<String, Object> objMap = result.get(0);
            LOGGER.info("countGroup count: {}", objMap.get("COUNT").toString());
            // toInt falls back to 0 on text that is not an int, so "12" gives 12, but "12.0" or a
            // value above Integer.MAX_VALUE gives 0.
            return NumberUtils.toInt(objMap.get("COUNT").toString(), 0);
        } else {
            LOGGER.error("countGroup error end");
            return 0;
        }
    }

    /**
     * 支持单表、多表关联、异表关联
     *
     * @param sql sql
     * @param limit 每页返回条目数
     * @param offset 从0开始
     * @param order 排序区别大小写,
     *              列名01 DESC/ASC, 列名02 DESC/ASC ......
     *              e.g. groupName DESC,groupName ASC
     * @param parameters 参数
     * @return rm
     * @throws DataProcessException 异常
     */
    public List<Map<String, Object>> findAndPagedSQL(String sql, int limit, int offset, String order,
            Object... parameters) throws DataProcessException {
        StringBuilder sqlBuilder = new StringBuilder();
        sqlBuilder.append(sql);
        // ORDER BY must come before LIMIT/OFFSET, as SQL requires. A null or empty order leaves
        // the rows unsorted.
        if (StringUtils.isNotEmpty(order)) {
            sqlBuilder.append(" order by ").append(order);
        }
        // Paging applies only when offset >= 0 and limit > 0; otherwise all rows are returned.
        // Example: limit 20 and offset 40 return rows 41 to 60.
        if (offset > -1 && limit > 0) {
            sqlBuilder.append(" limit ").append(limit).append(" offset ").append(offset);
        }
        LOGGER.debug("findAndPaged sql:{}", sqlBuilder.toString());
        return DbCRUDUtil.INSTANCE.queryMaps(sqlBuilder.toString(), parameters);
    }

    /**
     * 支持单表、多表关联、异表关联(查询)
     *
     * @param hql sql
     * @param parameters 参数
     * @return rm
     * @throws DataProcessException 异常
     */
    public List<Map<String, Object>> findAllBySQL(String hql, Object... parameters) throws DataProcessException {
        LOGGER.info("[SYNC-L]findAllBySQL(hql: {}, parameters: {}) begin", hql, parameters);
        List<Map<String, Object>> result = DbCRUDUtil.INSTANCE.queryMaps(hql, parameters);
        LOGGER.info("[SYNC-L]findAllBySQL result: {}", result);
        return result;
    }
}
