/*
 * Sorts MappingBeans with MappingBeanCompare and checks that they come out in ascending sort
 * order, with equal keys kept in their input order.
 */
package com.huawei.controller.platform.aocedit.autogen.model.api;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.jupiter.api.Test;

class MappingBeanCompareTest {
    private static MappingBean bean(String module, int sort) {
        MappingBean bean = new MappingBean();
        bean.setModuleName(module);
        bean.setSort(sort);
        return bean;
    }

    @Test
    void ordersModulesByAscendingSortKeepingTies() {
        // b1 and b2 share sort 2 and are given in that order. List.sort is stable, so they keep
        // that order only if the comparator reports them as equal.
        List<MappingBean> beans = new ArrayList<>(Arrays.asList(bean("c", 3), bean("a", 1), bean("b1", 2),
                bean("b2", 2)));
        beans.sort(new MappingBeanCompare());
        List<String> order = new ArrayList<>();
        beans.forEach(bean -> order.add(bean.getModuleName()));
        assertEquals(Arrays.asList("a", "b1", "b2", "c"), order);
    }
}
