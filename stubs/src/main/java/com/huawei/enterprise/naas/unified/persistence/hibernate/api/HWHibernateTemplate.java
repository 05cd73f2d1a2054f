/*
 * Stand-in for the platform persistence's Hibernate template: criteria and named queries, saves and
 * merges on the H2 database through HWHibernateUtil's SessionFactory. Each call runs in its own
 * transaction unless doInTransaction has opened one on this thread. Failures become
 * DataAccessException.
 */
package com.huawei.enterprise.naas.unified.persistence.hibernate.api;

import com.huawei.ncecommon.exceptionconvert.exception.common.DataAccessException;

import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.function.Function;

import javax.persistence.PersistenceException;

import org.hibernate.Criteria;
import org.hibernate.Session;
import org.hibernate.Transaction;
import org.hibernate.criterion.DetachedCriteria;
import org.hibernate.criterion.Projections;
import org.hibernate.query.Query;

public class HWHibernateTemplate {
    private static final String DB_FAILED = "publicinfocode.db.operation.failed.0x00c80006";

    HWHibernateTemplate() {
    }

    /**
     * Runs the work in one transaction bound to this thread: committed when it returns, rolled back
     * when it throws. Nested calls join the open transaction.
     */
    public <T> T doInTransaction(Callable<T> work) throws Exception {
        if (HWHibernateUtil.currentSession() != null) {
            return work.call();
        }
        Session session = HWHibernateUtil.sessionFactory().openSession();
        Transaction tx = session.beginTransaction();
        HWHibernateUtil.bind(session);
        try {
            T result = work.call();
            session.flush();
            tx.commit();
            return result;
        } catch (Exception | Error e) {
            if (tx.isActive()) {
                tx.rollback();
            }
            throw e;
        } finally {
            HWHibernateUtil.bind(null);
            session.close();
        }
    }

    public List findByCriteria(DetachedCriteria criteria) throws DataAccessException {
        return findByCriteria(criteria, -1, -1);
    }

    public List findByCriteria(DetachedCriteria criteria, int firstResult, int maxResults)
            throws DataAccessException {
        return run(session -> {
            Criteria executable = criteria.getExecutableCriteria(session);
            if (firstResult >= 0) {
                executable.setFirstResult(firstResult);
            }
            if (maxResults > 0) {
                executable.setMaxResults(maxResults);
            }
            return executable.list();
        });
    }

    public int getTotalCountByCriteria(DetachedCriteria criteria) throws DataAccessException {
        return run(session -> {
            try {
                Object count = criteria.setProjection(Projections.rowCount()).getExecutableCriteria(session)
                        .uniqueResult();
                return count == null ? 0 : ((Number) count).intValue();
            } finally {
                criteria.setProjection(null);
                criteria.setResultTransformer(Criteria.ROOT_ENTITY);
            }
        });
    }

    /** A bulk statement; afterwards the session holds no entity that it may have made stale. */
    public void executeByNameQuery(String queryName, Map<String, Object> params) throws DataAccessException {
        run(session -> {
            session.flush();
            int count = namedQuery(session, queryName, params).executeUpdate();
            session.clear();
            return count;
        });
    }

    public List findByNamedQueryAndNamedParam(String queryName, Map<String, Object> params)
            throws DataAccessException {
        return run(session -> namedQuery(session, queryName, params).list());
    }

    public int getTotalCountByNamedQuery(String queryName, Map<String, Object> params) throws DataAccessException {
        return run(session -> {
            Object count = namedQuery(session, queryName, params).uniqueResult();
            return count == null ? 0 : ((Number) count).intValue();
        });
    }

    public void save(Object entity) throws DataAccessException {
        run(session -> session.save(entity));
    }

    public Object merge(Object entity) throws DataAccessException {
        return run(session -> session.merge(entity));
    }

    public void saveOrUpdate(Object entity) throws DataAccessException {
        run(session -> {
            session.saveOrUpdate(entity);
            return null;
        });
    }

    public void bulkSave(Collection<?> entities) throws DataAccessException {
        run(session -> {
            entities.forEach(session::save);
            return null;
        });
    }

    public void bulkMerge(Collection<?> entities) throws DataAccessException {
        run(session -> {
            entities.forEach(session::merge);
            return null;
        });
    }

    public <T> List<T> loadAll(Class<T> entityClass) throws DataAccessException {
        return run(session -> session.createQuery("from " + entityClass.getName(), entityClass).list());
    }

    private static Query<?> namedQuery(Session session, String queryName, Map<String, Object> params) {
        Query<?> query = session.getNamedQuery(queryName);
        Collection<String> names = query.getParameterMetadata().getNamedParameterNames();
        if (params != null) {
            params.forEach((name, value) -> {
                if (!names.contains(name)) {
                    return;
                }
                if (value instanceof Collection) {
                    query.setParameterList(name, (Collection<?>) value);
                } else {
                    query.setParameter(name, value);
                }
            });
        }
        return query;
    }

    private static <T> T run(Function<Session, T> work) throws DataAccessException {
        Session bound = HWHibernateUtil.currentSession();
        try {
            if (bound != null) {
                return work.apply(bound);
            }
            try (Session session = HWHibernateUtil.sessionFactory().openSession()) {
                Transaction tx = session.beginTransaction();
                try {
                    T result = work.apply(session);
                    tx.commit();
                    return result;
                } catch (RuntimeException e) {
                    if (tx.isActive()) {
                        tx.rollback();
                    }
                    throw e;
                }
            }
        } catch (PersistenceException e) {
            throw new DataAccessException(DB_FAILED, e);
        }
    }
}
