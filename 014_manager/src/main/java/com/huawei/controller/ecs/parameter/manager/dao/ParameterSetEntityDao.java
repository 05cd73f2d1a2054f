/*
 * Wraps an HWHibernateTemplate to read, count, save, merge and delete ParameterSetEntity records,
 * which carry setName and key properties. Each method hands its work straight to the template,
 * either as a Hibernate DetachedCriteria or as a named query whose parameter map also holds the
 * tenant id from RestconfHeaderHelper. No exception is wrapped, so DataAccessException reaches the
 * caller.
 */
package com.huawei.controller.ecs.parameter.manager.dao;

import com.huawei.controller.ecs.parameter.manager.entity.ParameterSetEntity;
import com.huawei.enterprise.naas.unified.persistence.hibernate.api.HWHibernateTemplate;
import com.huawei.ncecommon.exceptionconvert.exception.common.DataAccessException;
import com.huawei.ncecommon.multitenant.device.spi.RestconfHeaderHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.hibernate.criterion.DetachedCriteria;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;

/**
 * DAO 操作,对ParameterSetEntity表进行CRUD操作
 */

public final class ParameterSetEntityDao {
    private final HWHibernateTemplate template;

    /**
     * constructor
     */
    private ParameterSetEntityDao(HWHibernateTemplate hibernateTemplate) {
        this.template = hibernateTemplate;
    }

    public static ParameterSetEntityDao getInstance(HWHibernateTemplate hwHibernateTemplate) {
        // Each call builds a new DAO around the given template; nothing is cached between calls.
        return new ParameterSetEntityDao(hwHibernateTemplate);
    }

    public List<ParameterSetEntity> queryData(DetachedCriteria criteria)
            throws DataAccessException{
        return template.findByCriteria(criteria);
    }

    public List<ParameterSetEntity> queryData(String propertyName, List<String> propertyValues)
            throws DataAccessException{
        DetachedCriteria criteria = DetachedCriteria.forClass(ParameterSetEntity.class);
        // Matches records whose propertyName equals any of propertyValues; propertyName must name
        // a mapped property of ParameterSetEntity.
        criteria.add(Restrictions.in(propertyName, propertyValues));

        return (List<ParameterSetEntity>) template
                .findByCriteria(criteria);
    }

    public List<ParameterSetEntity> queryDataOfPaged(DetachedCriteria criteria, int pageSize, int pageIndex,
                                                     Order order) throws DataAccessException {
        // The order is added to the caller's criteria object itself, so passing the same criteria
        // again adds the order a second time.
        criteria.addOrder(order);
        // Paging is used only when both pageSize and pageIndex are positive; zero or a negative
        // value in either returns every match.
        if (pageSize > 0 && pageIndex > 0) {
            return template.findByCriteria(criteria, pageIndex, pageSize);
        } else {
            return template.findByCriteria(criteria);
        }
    }

    public void insertParameterSetEntities(List<ParameterSetEntity> paraSetEntities)
            throws DataAccessException {
        template.bulkSave(paraSetEntities);
    }

    public void updateParameterEntitie(List<ParameterSetEntity> saveOrUpdate)
            throws DataAccessException {
        template.bulkMerge(saveOrUpdate);
    }

    public void deleteBySetName(String setName) throws DataAccessException {
        Map<String, Object> paraMap = new HashMap<String, Object>();
        // The map key is lower-case "setname" and must match the placeholder in the named query.
        paraMap.put("setname", setName);
        paraMap.put("tenantId", RestconfHeaderHelper.getTenantIdOrDefault());
        template.executeByNameQuery("ParameterSetEntity.deleteBySetName", paraMap);
    }

    public void deleteBySetNameAndKey(String setName, List<String> keyList) throws
            DataAccessException {
        // One named query runs per key, each with its own parameter map; an empty list deletes
        // nothing.
        for (String key : keyList) {
            Map<String, Object> paraMap = new HashMap<String, Object>();
            paraMap.put("setname", setName);
            paraMap.put("key", key);
            paraMap.put("tenantId", RestconfHeaderHelper.getTenantIdOrDefault());
            template.executeByNameQuery("ParameterSetEntity.deleteBySetNameAndKey", paraMap);
        }
    }

    public List<ParameterSetEntity> queryByNameAndKey(String setName, String key)
            throws DataAccessException {
        DetachedCriteria criteria = DetachedCriteria.forClass(ParameterSetEntity.class);
        // Both restrictions must hold, so only records matching the set name and the key are
        // returned.
        criteria.add(Restrictions.eq("setName", setName)).add(Restrictions.eq("key", key));
        return template.findByCriteria(criteria);
    }

    public int countBySetName(String setName) throws DataAccessException {
        DetachedCriteria detachedCriteria = DetachedCriteria.forClass(ParameterSetEntity.class);
        detachedCriteria.add(Restrictions.eq("setName", setName));
        return template.getTotalCountByCriteria(detachedCriteria);
    }

    /**
     * Counts whatever the caller-built criteria matches; no condition is added here.
     */
    public int countBySetNameAndParamName(DetachedCriteria detachedCriteria) throws DataAccessException {
        return template.getTotalCountByCriteria(detachedCriteria);
    }

    public List<ParameterSetEntity> findAll() throws DataAccessException {
        return template.loadAll(ParameterSetEntity.class);
    }
}
