/*
 * Reads and writes parameter sets through per-call DAOs for the brief and parameter tables, plus
 * criteria queries run straight on the Hibernate template from DbUtils. Set-level reads share one
 * criteria builder, so a count and the page it pairs with filter the same rows. Each whole-set
 * write puts its DAO calls in a callable run by inOneTransaction, whose exceptions the public
 * method then maps to DB_OPERATION_FAILED.
 */
package com.huawei.controller.ecs.parameter.manager.dao;

import com.huawei.controller.ecs.parameter.manager.entity.ParameterBriefEntity;
import com.huawei.controller.ecs.parameter.manager.entity.ParameterSetEntity;
import com.huawei.controller.ecs.parameter.manager.exception.ErrorCode;
import com.huawei.controller.ecs.parameter.manager.exception.ParameterManagerException;
import com.huawei.controller.ecs.parameter.manager.inner.ParameterSetEntityCriteria;
import com.huawei.controller.ecs.parameter.manager.util.DbUtils;
import com.huawei.enterprise.naas.unified.persistence.hibernate.api.HWHibernateTemplate;
import com.huawei.ncecommon.exceptionconvert.exception.common.DataAccessException;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import org.hibernate.criterion.DetachedCriteria;
import org.hibernate.criterion.Order;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Whole-set operations of the parameter manager over the brief table (one row per set) and the
 * parameter table (one row per parameter). Pages are 1-based. Reads that the views use without a
 * catch answer null or an empty list on a database failure; the rest throw
 * ParameterManagerException, with the code where their callers read it (getReturnCode for
 * delete and update, getErrorCode for insert). Each whole-set write runs in one transaction.
 */
public final class ParameterDao {
    private static final Logger LOGGER = LoggerFactory.getLogger(ParameterDao.class);

    /**
     * Eagerly built sole instance; the private constructor stops others from being made, and the
     * class keeps no state of its own.
     */
    private static final ParameterDao INSTANCE = new ParameterDao();

    /**
     * Column list of the unpaged brief query; the order text goes to findWithoutPaged as a
     * separate argument.
     */
    private static final String BRIEF_SQL = "select setName,parCount,setDescription,setProperty from tab_parameterbrief";

    private ParameterDao() {
    }

    public static ParameterDao getInstance() {
        return INSTANCE;
    }

    /**
     * The DAO is fetched again on every call, with the template DbUtils returns at that moment;
     * nothing here keeps it between calls.
     */
    private static ParameterSetEntityDao setDao() {
        return ParameterSetEntityDao.getInstance(DbUtils.getHibernateTemplate());
    }

    private static ParameterBriefEntityDao briefDao() {
        return ParameterBriefEntityDao.getInstance(DbUtils.getHibernateTemplate());
    }

    /**
     * Row offset of a 1-based page: pageIndex 3 with pageSize 20 gives 40, and a pageIndex of 1, 0
     * or below gives 0, so values under 1 fall back to the first page.
     */
    private static int first(int pageIndex, int pageSize) {
        return Math.max(pageIndex - 1, 0) * pageSize;
    }

    /**
     * Null, not an empty list, marks a database failure, so callers must test for null apart from
     * an empty result.
     */
    public List<ParameterSetEntity> queryOneParameterSetEntity(String setName) {
        try {
            return setDao().queryData("setName", Collections.singletonList(setName));
        } catch (DataAccessException e) {
            LOGGER.error("[SYNC-Param] query parameters of {} failed", setName, e);
            return null;
        }
    }

    public List<ParameterBriefEntity> findParameterBriefEntityByPageInfo(DetachedCriteria criteria, int pageSize,
            int pageIndex) {
        try {
            return DbUtils.getHibernateTemplate().findByCriteria(criteria, first(pageIndex, pageSize), pageSize);
        } catch (DataAccessException e) {
            LOGGER.error("[SYNC-Param] query page of parameter sets failed", e);
            return null;
        }
    }

    public List<ParameterBriefEntity> queryAllParameterBriefEntityBySort(String orderCql) {
        // A null orderCql throws NullPointerException at trim, and nothing is caught here.
        return ParameterBriefEntitySqlDao.INSTANCE.findWithoutPaged(BRIEF_SQL, orderCql.trim());
    }

    public List<ParameterBriefEntity> queryAllOfParameterBriefEntity() {
        try {
            return briefDao().queryAll();
        } catch (ParameterManagerException e) {
            LOGGER.error("[SYNC-Param] query all parameter sets failed", e);
            return null;
        }
    }

    public int countParameterBriefEntity(DetachedCriteria criteria) {
        try {
            return briefDao().countAllData(criteria);
        } catch (ParameterManagerException e) {
            LOGGER.error("[SYNC-Param] count parameter sets failed", e);
            // A failure yields 0, which callers can't tell from an empty table.
            return 0;
        }
    }

    public List<ParameterBriefEntity> queryCorrespondParameterBriefEntity(DetachedCriteria criteria,
            HWHibernateTemplate template) {
        try {
            return template.findByCriteria(criteria);
        } catch (DataAccessException e) {
            LOGGER.error("[SYNC-Param] query parameter sets failed", e);
            // Collections.emptyList is immutable, so a caller that adds to the result on this path
            // gets UnsupportedOperationException.
            return Collections.emptyList();
        }
    }

    public ParameterSetEntity querySinglePar(String setName, String key) throws ParameterManagerException {
        try {
            List<ParameterSetEntity> found = setDao().queryByNameAndKey(setName, key);
            // Only the first match is returned; null means none was found or the DAO answered
            // null.
            return found == null || found.isEmpty() ? null : found.get(0);
        } catch (DataAccessException e) {
            // The DataAccessException is not attached as the cause; only the error code reaches
            // the caller.
            throw new ParameterManagerException(ErrorCode.DB_OPERATION_FAILED);
        }
    }

    public int countBriefEntity(String setName) throws ParameterManagerException {
        try {
            return briefDao().countBySetName(setName);
        } catch (DataAccessException e) {
            throw new ParameterManagerException(ErrorCode.DB_OPERATION_FAILED);
        }
    }

    /**
     * Counts the parameters of a set whose key holds the given text, in any case.
     */
    public int countBriefEntity(String setName, String key) throws ParameterManagerException {
        try {
            // Uses the same criteria builder as queryCorrespondParameterSetEntity, so this count
            // matches the rows that query pages through.
            return setDao().countBySetNameAndParamName(criteria(setName, key));
        } catch (DataAccessException e) {
            throw new ParameterManagerException(ErrorCode.DB_OPERATION_FAILED);
        }
    }

    public int countSetEntity(String setName) throws ParameterManagerException {
        try {
            return setDao().countBySetName(setName);
        } catch (DataAccessException e) {
            throw new ParameterManagerException(ErrorCode.DB_OPERATION_FAILED);
        }
    }

    public List<ParameterSetEntity> queryParameterSetEntityByPageInfo(int pageIndex, int pageSize, Order order,
            String setName) throws ParameterManagerException {
        return queryCorrespondParameterSetEntity(pageIndex, pageSize, order, setName, null);
    }

    /**
     * One page (all rows when pageSize is 0) of the parameters of a set whose key holds the given
     * text, in any case, sorted by order.
     */
    public List<ParameterSetEntity> queryCorrespondParameterSetEntity(int pageIndex, int pageSize, Order order,
            String setName, String key) throws ParameterManagerException {
        // The order is added before paging, so the offset counts rows in sorted order.
        DetachedCriteria criteria = criteria(setName, key).addOrder(order);
        try {
            HWHibernateTemplate template = DbUtils.getHibernateTemplate();
            // A pageSize of 0 or less returns every matching row and ignores pageIndex; pageSize 0
            // with pageIndex 5 still returns all rows.
            return pageSize > 0 ? template.findByCriteria(criteria, first(pageIndex, pageSize), pageSize)
                    : template.findByCriteria(criteria);
        } catch (DataAccessException e) {
            throw new ParameterManagerException(ErrorCode.DB_OPERATION_FAILED);
        }
    }

    private static DetachedCriteria criteria(String setName, String key) {
        // A new DetachedCriteria per call matters because addOrder changes the object it is called
        // on; a shared one would pile up orders.
        return new ParameterSetEntityCriteria.Builer().setSetName(setName).setKey(key).build().getCriteria();
    }

    private static void inOneTransaction(Callable<Void> work) throws ParameterManagerException, DataAccessException {
        try {
            DbUtils.getHibernateTemplate().doInTransaction(work);
        } catch (ParameterManagerException | DataAccessException e) {
            throw e;
        } catch (Exception e) {
            // Any other exception from the callable or the template is wrapped with
            // DB_OPERATION_FAILED and kept as the cause.
            throw new DataAccessException(ErrorCode.DB_OPERATION_FAILED, e);
        }
    }

    public void insertWholeParamerterSet(ParameterBriefEntity brief, List<ParameterSetEntity> parameters)
            throws ParameterManagerException {
        // The count is set on the caller's object before the transaction, so it stays changed even
        // if the insert fails; five parameters give parCount 5.
        brief.setParCount(parameters.size());
        try {
            inOneTransaction(() -> {
                briefDao().insertParameterBriefEntity(brief);
                // An empty list stores only the brief row, with parCount 0.
                if (!parameters.isEmpty()) {
                    setDao().insertParameterSetEntities(parameters);
                }
                return null;
            });
        } catch (DataAccessException e) {
            throw new ParameterManagerException(ErrorCode.DB_OPERATION_FAILED, e);
        }
    }

    public void deleteWholeParamerterSet(String setName) throws ParameterManagerException {
        try {
            inOneTransaction(() -> {
                setDao().deleteBySetName(setName);
                briefDao().deleteBySetName(setName);
                return null;
            });
        } catch (DataAccessException e) {
            throw new ParameterManagerException(ErrorCode.DB_OPERATION_FAILED);
        }
    }

    /**
     * Removes, then adds, then changes parameters (each changed one gets a new value version), and
     * writes the set's description, when given, and its new parameter count.
     */
    public void updateWholeParamerterSet(ParameterBriefEntity brief, List<ParameterSetEntity> addList,
            List<ParameterSetEntity> updateList, List<String> removeKeys) throws ParameterManagerException {
        String setName = brief.getSetName();
        try {
            inOneTransaction(() -> {
                // The stored row is what gets written back, so only its description and count
                // change; a missing set fails with INPUT_PARA_INVALID before any write.
                ParameterBriefEntity stored = briefDao().queryBySetName(setName);
                if (stored == null) {
                    throw new ParameterManagerException(ErrorCode.INPUT_PARA_INVALID);
                }
                ParameterSetEntityDao setDao = setDao();
                // Removal runs before insertion, so a key in both removeKeys and addList ends up
                // as the added row. Empty lists skip their DAO call, while a null list throws
                // NullPointerException.
                if (!removeKeys.isEmpty()) {
                    setDao.deleteBySetNameAndKey(setName, removeKeys);
                }
                if (!addList.isEmpty()) {
                    setDao.insertParameterSetEntities(addList);
                }
                if (!updateList.isEmpty()) {
                    // The value version is bumped on the caller's own objects before they are
                    // written.
                    updateList.forEach(ParameterSetEntity::updateValueVersion);
                    setDao.updateParameterEntitie(updateList);
                }
                // Null keeps the stored description; an empty string replaces it.
                if (brief.getSetDescription() != null) {
                    stored.setSetDescription(brief.getSetDescription());
                }
                // The count is read back after the writes rather than worked out from list sizes:
                // 10 stored, 2 keys to remove of which 1 exists, and 3 added gives 12, where list
                // arithmetic would give 11.
                stored.setParCount(setDao.countBySetName(setName));
                briefDao().updateParameterEntity(stored);
                return null;
            });
        } catch (DataAccessException e) {
            throw new ParameterManagerException(ErrorCode.DB_OPERATION_FAILED);
        }
    }
}
