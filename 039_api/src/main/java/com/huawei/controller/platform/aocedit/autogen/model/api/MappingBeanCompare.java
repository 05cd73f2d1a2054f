/*
 * Orders MappingBean objects ascending by sort, so lower priority numbers come first.
 */
package com.huawei.controller.platform.aocedit.autogen.model.api;

import java.io.Serializable;
import java.util.Comparator;

/**
 * 针对同级别模块中 进行排序优先级设置
 */
public class MappingBeanCompare implements Comparator<MappingBean>, Serializable
{
    /**
     * Field serialVersionUID: 序列化id
     */
    private static final long serialVersionUID = 1469143360253381216L;
    
    @Override
    public int compare(MappingBean o1, MappingBean o2)
    {
        // Example: sort 1 against the default MAX_VALUE gives a negative result, putting the 1
        // first; equal sorts give 0.
        return o1.getSort().compareTo(o2.getSort());
    }
}
