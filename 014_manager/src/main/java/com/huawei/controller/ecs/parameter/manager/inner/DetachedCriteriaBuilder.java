/*
 * Creates a Hibernate DetachedCriteria over ParameterBriefEntity that filters by set name, either
 * by exact equality or by case-insensitive substring match; the class holds only a static factory
 * method and cannot be instantiated.
 */
package com.huawei.controller.ecs.parameter.manager.inner;

import com.huawei.controller.ecs.parameter.manager.entity.ParameterBriefEntity;

import org.hibernate.criterion.DetachedCriteria;
import org.hibernate.criterion.MatchMode;
import org.hibernate.criterion.Restrictions;

/**
 * parameterset 的criteria创建工具类
 */
public final class DetachedCriteriaBuilder {
    private DetachedCriteriaBuilder() {
    }

    /**
     * 通过参数集名称获取ParameterBriefEntity的Criteria
     *
     * @param setName        setName
     * @param fuzzyQuery 是否是模糊查询
     * @return DetachedCriteria
     */
    public static DetachedCriteria genFindParamSetBySetName(String setName, Boolean fuzzyQuery) {
        DetachedCriteria criteria = DetachedCriteria.forClass(ParameterBriefEntity.class);
        // A null fuzzyQuery counts as false; MatchMode.ANYWHERE wraps the name in wildcards, so
        // "abc" matches "xAbCy".
        if (fuzzyQuery != null && fuzzyQuery) {
            criteria.add(Restrictions.ilike("setName", setName, MatchMode.ANYWHERE));
        } else {
            criteria.add(Restrictions.eq("setName", setName));
        }
        return criteria;
    }
}
