/*
 * Reads and writes parameter-set summary records through two paths: Hibernate criteria and named
 * queries on a shared HWHibernateTemplate, and plain SQL run by CRUDUtil against a persistent
 * non-sharding data source. getInstance must be called before any query, because it is what stores
 * the template in the static field that every criteria-based method reads. The SQL path goes
 * through findAndPagedSQL, which appends ordering and paging clauses, and buildMap2EntityList
 * turns its upper-case column maps into entities. Several read and count methods wrap
 * DataAccessException in ParameterManagerException, while the others let it propagate.
 */
package com.huawei.controller.ecs.parameter.manager.dao;

import com.huawei.controller.ecs.parameter.manager.entity.ParameterBriefEntity;
import com.huawei.controller.ecs.parameter.manager.exception.ParameterManagerException;
import com.huawei.enterprise.naas.unified.persistence.api.datasource.DataSource;
import com.huawei.enterprise.naas.unified.persistence.api.datasource.DatabaseType;
import com.huawei.enterprise.naas.unified.persistence.api.datasource.DisasterTolerantType;
import com.huawei.enterprise.naas.unified.persistence.api.util.CRUDUtil;
import com.huawei.enterprise.naas.unified.persistence.hibernate.api.HWHibernateTemplate;
import com.huawei.ncecommon.exceptionconvert.exception.common.DataAccessException;
import com.huawei.ncecommon.exceptionconvert.exception.common.DataProcessException;
import com.huawei.ncecommon.multitenant.device.spi.RestconfHeaderHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.hibernate.criterion.DetachedCriteria;
import org.hibernate.criterion.Restrictions;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * DAO 操作,对ParameterBriefEntity 表进行CRUD操作
 */

public final class ParameterBriefEntityDao {
    private static final Logger LOGGER = LoggerFactory.getLogger(ParameterBriefEntityDao.class);

    /**
     * Module id given to DataSource.createReadWriteNonSharding each time findAndPagedSQL builds
     * its data source.
     */
    private static final String MODULEID = "configTemplateMgr";

    /**
     * Volatile so that the double-checked locking in getInstance hands other threads a fully built
     * instance.
     */
    private static volatile ParameterBriefEntityDao dao = null;

    /**
     * Static and assigned once, by the first getInstance call; every instance method that touches
     * the template depends on it being set.
     */
    private static HWHibernateTemplate template;

    /**
     * 获取单例，首次调用时保存传入的template
     */

    public static ParameterBriefEntityDao getInstance(HWHibernateTemplate hwHibernateTemplate) {
        // The outer check skips locking once the instance exists; the inner check stops two
        // threads that both passed the outer check from each creating one.
        if (dao == null) {
            synchronized (ParameterBriefEntityDao.class) {
                if (dao == null) {
                    dao = new ParameterBriefEntityDao();
                    // Only the first caller's template is kept; later calls get the same DAO and
                    // their argument is ignored.
                    template = hwHibernateTemplate;
                }
            }
        }
        return dao;
    }

    public List<ParameterBriefEntity> queryData(DetachedCriteria criteria)
            throws ParameterManagerException {
        LOGGER.info("[SYNC-Param] ParameterBriefEntity cql = {}", criteria);
        List<ParameterBriefEntity> resultList = null;
        try {
            // The template's list is returned as is; a DataAccessException becomes
            // ParameterManagerException with the criteria text in its message.
            resultList = template.findByCriteria(criteria);
        } catch (DataAccessException e) {
            throw new ParameterManagerException("queryData ParameterBriefEntity by cql {" + criteria
                    + "} occured exception.", e);
        }
        return resultList;
    }

    public List<ParameterBriefEntity> queryAll() throws ParameterManagerException {
        LOGGER.info("[SYNC-Param] query all ParameterBriefEntity info");
        try {
            DetachedCriteria detachedCriteria = DetachedCriteria.forClass(ParameterBriefEntity.class);
            // A null result is logged and returned as null, otherwise the query runs again and
            // that result is returned, so callers must handle null as well as an empty list.
            if (template.findByCriteria(detachedCriteria) == null) {
                LOGGER.info("[SYNC-Param] queryAll the ParameterBriefEntity is null");
                return null;
            }
            return template.findByCriteria(detachedCriteria);
        } catch (DataAccessException e) {
            throw new ParameterManagerException("query all.", e);
        }
    }

    /**
     * 按指定字段排序查询全部参数集
     *
     * @param selectColumn 排序字段
     * @throws ParameterManagerException
     */
    public List<ParameterBriefEntity> queryAllByOrder(String selectColumn) throws ParameterManagerException {
        LOGGER.info("[SYNC-Param] query all ParameterBriefEntity info");
        try {
            // These are the four columns buildMap2EntityList reads; with -1 for rows and offset no
            // limit clause is added, so every row comes back, ordered by selectColumn when it is
            // non-empty.
            String executeSQL = "select setName,parCount,setDescription,setProperty from tab_parameterbrief";
            if (findAndPagedSQL(executeSQL, -1, -1, selectColumn) == null) {
                LOGGER.info("[SYNC-Param] queryAllByOrder the ParameterBriefEntity is null");
                return null;
            }
            List<Map<String, Object>> groupMap = findAndPagedSQL(executeSQL, -1, -1, selectColumn);
            return buildMap2EntityList(groupMap);
        } catch (DataAccessException | DataProcessException e) {
            throw new ParameterManagerException("query all.", e);
        }
    }

    /**
     * 列表数据组装
     */
    private List<ParameterBriefEntity> buildMap2EntityList(List<Map<String, Object>> groupMap) {
        List<ParameterBriefEntity> paramSetInfos = new ArrayList<>();
        // A null or empty input gives an empty list, never null.
        if (CollectionUtils.isEmpty(groupMap)) {
            LOGGER.info("can not find any template.");
            return paramSetInfos;
        }
        for (Map<String, Object> map : groupMap) {
            ParameterBriefEntity setInfo = new ParameterBriefEntity();
            // Keys are upper-case column names; SETNAME, SETPROPERTY and PARCOUNT are expected to
            // be non-null, and only SETDESCRIPTION is allowed to be null.
            setInfo.setSetName(map.get("SETNAME").toString());
            setInfo.setSetProperty(map.get("SETPROPERTY").toString());
            setInfo.setSetDescription((map.get("SETDESCRIPTION") == null) ? null : map.get("SETDESCRIPTION").toString());
            // The count goes through its string form, so a value whose text is not a plain integer
            // throws NumberFormatException.
            setInfo.setParCount(Integer.parseInt(map.get("PARCOUNT").toString()));
            paramSetInfos.add(setInfo);
        }
        return paramSetInfos;
    }

    /**
     * 普通无分页维护的查询
     */
    public List<ParameterBriefEntity> findWithoutPaged(String cql, String key, Object... parameters)
            throws ParameterManagerException {
        LOGGER.info("[SYNC-Param] ParameterBriefEntity cql = {} order = {}, parameters {}", cql, key, parameters);
        List<ParameterBriefEntity> resultList;
        List<Map<String, Object>> groupMap = null;
        try {
            // Passing -1 for rows and offset means no paging; key, when non-empty, becomes the
            // order by column, and parameters go to CRUDUtil along with the SQL.
            groupMap = findAndPagedSQL(cql, -1, -1, key, parameters);
            // A null result gives null while an empty one gives an empty list, so the two cases
            // stay distinct for callers.
            if (groupMap == null) {
                LOGGER.info("[SYNC-Param] can not find correct record");
                return null;
            }
            LOGGER.info("[SYNC-Param] the record size here is:{}", groupMap.size());
            resultList = buildMap2EntityList(groupMap);
        } catch (DataAccessException | DataProcessException e) {
            throw new ParameterManagerException("queryData ParameterBriefEntity by cql {" + cql
                    + "} occured exception.", e);
        }
        return resultList;
    }

    public int countAllData(DetachedCriteria criteria) throws ParameterManagerException {

        int countSize;
        LOGGER.info("[SYNC-Param] ParameterBriefEntity countSql = {}", criteria);
        try {
            // The criteria is counted by the template; a DataAccessException is wrapped in
            // ParameterManagerException.
            countSize = template.getTotalCountByCriteria(criteria);
        } catch (DataAccessException e) {
            throw new ParameterManagerException("countAllData ParameterBriefEntity occured exception.", e);
        }
        return countSize;
    }

    public List<ParameterBriefEntity> findAndPaged(DetachedCriteria cql, int rows, int offset) throws
            DataAccessException {
        List<ParameterBriefEntity> resultList = null;

        LOGGER.info("[SYNC-Param] the sql here is:{}, pageSize is:{}, pageIndex is:{}", cql, rows, offset);
        // Paging applies only when offset is zero or more and rows is positive; for example rows 0
        // or offset -1 falls through to fetching every match. Unlike the other reads, exceptions
        // here are not wrapped.
        if (offset >= 0 && rows > 0) {
            resultList = template.findByCriteria(cql, offset, rows);
        } else {
            resultList = template.findByCriteria(cql);
        }
        return resultList;
    }

    public void insertParameterBriefEntity(ParameterBriefEntity parameterBriefEntity) throws
            DataAccessException {
        template.save(parameterBriefEntity);
    }

    public void deleteBySetName(String setName) throws DataAccessException {
        LOGGER.debug("[SYNC-Param] deleteBySetName cql = , setName = {}", setName);
        // A null or empty name is logged and returns without running any delete.
        if (StringUtils.isEmpty(setName)) {
            LOGGER.error("The input groupNames is empty.");
            return;
        }

        Map<String, Object> paraMap = new HashMap<String, Object>();
        paraMap.put("setName", setName);
        // The named query deleteBySetName receives the tenant id from RestconfHeaderHelper
        // alongside the name.
        paraMap.put("tenantId", RestconfHeaderHelper.getTenantIdOrDefault());
        template.executeByNameQuery("deleteBySetName", paraMap);
    }

    public ParameterBriefEntity queryBySetName(String setName) throws DataAccessException {
        LOGGER.debug("[SYNC-Param] queryBySetName setName = {}", setName);
        DetachedCriteria criteria = DetachedCriteria.forClass(ParameterBriefEntity.class);
        criteria.add(Restrictions.eq("setName", setName));
        List<ParameterBriefEntity> parameterList = (List<ParameterBriefEntity>) template
                .findByCriteria(criteria);
        // Returns the first match, or null when the template returns null or an empty list.
        if (parameterList != null && !parameterList.isEmpty()) {
            return parameterList.get(0);
        } else {
            return null;
        }
    }

    public void updateParameterEntity(ParameterBriefEntity parameterBriefEntity)
            throws DataAccessException {
        template.saveOrUpdate(parameterBriefEntity);
    }

    public int countBySetName(String setName) throws DataAccessException {
        LOGGER.info("countBySetName setName:{}", setName);
        DetachedCriteria criteria = DetachedCriteria.forClass(ParameterBriefEntity.class);
        // A blank name adds no condition, so for example " " or null counts every record.
        if (StringUtils.isNotBlank(setName)) {
            criteria.add(Restrictions.eq("setName", setName));
        }
        return template.getTotalCountByCriteria(criteria);
    }

    /************************************ SQL ************************************/

    public List<Map<String, Object>> findAndPagedSQL(String sql, int rows, int offset, String key, Object... parameters) throws
            DataAccessException, DataProcessException {
        StringBuilder sb = new StringBuilder();
        sb.append(sql);
        // Example: sql "select a from t", key "setName", rows 10, offset 20 gives "select a from t
        // order by setName limit 10 offset 20"; offset -1 or rows 0 leaves out the limit clause.
        if (StringUtils.isNotEmpty(key)) {
            sb.append(" order by " + key);
        }
        if ((offset > -1) && (rows > 0)) {
            sb.append(" limit ").append(rows).append(" offset ").append(offset);
        }
        // A new data source description is built on each call from the disaster-tolerant instance
        // name, the persistent database type and MODULEID.
        DataSource dataSource = DataSource.createReadWriteNonSharding(DisasterTolerantType.DISASTER_TOLERANT
                .getInstanceName(), DatabaseType.PERSISTENT, MODULEID);
        LOGGER.debug("findAndPaged sql:{}", sb.toString());
        return CRUDUtil.queryMaps(dataSource, sb.toString(), parameters);
    }
}
