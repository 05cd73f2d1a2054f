/*
 * Stores one module record of the mapping: module name, version, the top element where the
 * business data starts, a ValueBean map keyed by attribute name, and a sort priority.
 * MappingBeanCompare orders beans by that priority.
 */
package com.huawei.controller.platform.aocedit.autogen.model.api;

import java.util.Map;

/**
 * 针对mapping中module节点记录格式存储
 */

public class MappingBean
{
    private String moduleName = null;
    
    private String version = null;
    
    // 业务起始元素名称
    private String topElementName = null;
    
    /**
     * key：属性名 value：标签过程对应属性集合的vo
     */
    private Map<String, ValueBean> valueBeanMap = null;
    
    /**
     * 排序优先级
     */
    private Integer sort = Integer.MAX_VALUE;
    
    /**
     * Prints the map's size instead of its entries, and prints 0 when the map is null.
     */
    @Override
    public String toString()
    {
        return "MappingBean [moduleName=" + moduleName + ", version=" + version + ", topElementName=" + topElementName
                + ", valueBeanMap.size=" + (null == valueBeanMap ? 0 : valueBeanMap.size()) + ", sort=" + sort + "]";
    }
    
    public String getModuleName()
    {
        return moduleName;
    }
    
    public String getVersion()
    {
        return version;
    }
    
    public String getTopElementName()
    {
        return topElementName;
    }
    
    public Map<String, ValueBean> getValueBeanMap()
    {
        return valueBeanMap;
    }
    
    /**
     * Returns Integer.MAX_VALUE unless setSort was called, so a bean with no priority sorts no
     * earlier than any other bean.
     */
    public Integer getSort()
    {
        return sort;
    }
    
    public void setModuleName(String moduleName)
    {
        this.moduleName = moduleName;
    }
    
    public void setVersion(String version)
    {
        this.version = version;
    }
    
    public void setTopElementName(String topElementName)
    {
        this.topElementName = topElementName;
    }
    
    public void setValueBeanMap(Map<String, ValueBean> valueBeanMap)
    {
        this.valueBeanMap = valueBeanMap;
    }
    
    /**
     * A null here makes MappingBeanCompare.compare throw NullPointerException, because it calls
     * compareTo on these values.
     */
    public void setSort(Integer sort)
    {
        this.sort = sort;
    }
    
}
