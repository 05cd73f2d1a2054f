/*
 * Holds the properties of one element entry from the mapping file. These are the element and
 * parent names, type, key and value data, XML namespace prefix, value and namespace, owning module
 * and version, a shield flag, and a priority for ordering within a module. It is a plain mutable
 * bean; MappingBean and ChildrenNodeEntity keep collections of it.
 */
package com.huawei.controller.platform.aocedit.autogen.model.api;

/**
 * 对应mapping的元素节点对象
 */
public class ValueBean
{
    private String name;
    
    private String elementName;
    
    private String parent;
    
    private String type;
    
    private String key;
    
    private String valueKey;
    
    private String value;
    
    private String xmlnsPrefix;
    
    private String xmlnsValue;
    
    private String xmlnsNameSpace;
    
    private String moduleName;
    
    private String moduleVersion;
    
    private boolean shield;
    
    /**
     * 模块内排序优先级
     */
    private Integer sort = Integer.MAX_VALUE;
    
    /**
     * Builds the string with a StringBuffer and prints only the lengths of valueKey and value, 0
     * when null, rather than their text. moduleName, moduleVersion and shield are not printed.
     */
    @Override
    public String toString()
    {
        return new StringBuffer("[name=").append(name).append(";elementName=").append(elementName).append(";parent=")
                .append(parent).append(";type=").append(type).append(";key=").append(key).append(";valueKey.length=")
                .append(null == valueKey ? 0 : valueKey.length()).append(";value.length=")
                .append(null == value ? 0 : value.length()).append(";xmlnsPrefix=").append(xmlnsPrefix)
                .append(";xmlnsValue=").append(xmlnsValue).append(";sort=").append(sort).append("]")
                .append(";xmlnsNameSpace=").append(xmlnsNameSpace).append("]").toString();
    }
    
    public String getName()
    {
        return name;
    }
    
    public String getElementName()
    {
        return elementName;
    }
    
    public String getParent()
    {
        return parent;
    }
    
    public String getType()
    {
        return type;
    }
    
    public String getKey()
    {
        return key;
    }
    
    public String getValueKey()
    {
        return valueKey;
    }
    
    public String getValue()
    {
        return value;
    }
    
    public String getXmlnsPrefix()
    {
        return xmlnsPrefix;
    }
    
    public String getXmlnsValue()
    {
        return xmlnsValue;
    }
    
    public String getXmlnsNameSpace()
    {
        return xmlnsNameSpace;
    }
    
    public String getModuleName()
    {
        return moduleName;
    }
    
    /**
     * Unlike MappingBean, which calls this value version, the field here is named moduleVersion.
     */
    public String getModuleVersion()
    {
        return moduleVersion;
    }
    
    /**
     * Returns false unless setShield(true) was called, since a boolean field defaults to false.
     */
    public boolean isShield()
    {
        return shield;
    }
    
    /**
     * Returns Integer.MAX_VALUE by default, the highest Integer, so an unset entry has the lowest
     * priority when smaller values rank first.
     */
    public Integer getSort()
    {
        return sort;
    }
    
    public void setName(String name)
    {
        this.name = name;
    }
    
    public void setElementName(String elementName)
    {
        this.elementName = elementName;
    }
    
    public void setParent(String parent)
    {
        this.parent = parent;
    }
    
    public void setType(String type)
    {
        this.type = type;
    }
    
    public void setKey(String key)
    {
        this.key = key;
    }
    
    public void setValueKey(String valueKey)
    {
        this.valueKey = valueKey;
    }
    
    /**
     * Stores the text as given; toString reports only its length.
     */
    public void setValue(String value)
    {
        this.value = value;
    }
    
    public void setXmlnsPrefix(String xmlnsPrefix)
    {
        this.xmlnsPrefix = xmlnsPrefix;
    }
    
    public void setXmlnsValue(String xmlnsValue)
    {
        this.xmlnsValue = xmlnsValue;
    }
    
    public void setXmlnsNameSpace(String xmlnsNameSpace)
    {
        this.xmlnsNameSpace = xmlnsNameSpace;
    }
    
    public void setModuleName(String moduleName)
    {
        this.moduleName = moduleName;
    }
    
    public void setModuleVersion(String moduleVersion)
    {
        this.moduleVersion = moduleVersion;
    }
    
    public void setShield(boolean shield)
    {
        this.shield = shield;
    }
    
    /**
     * Accepts null, which replaces the MAX_VALUE default and leaves getSort returning null.
     */
    public void setSort(Integer sort)
    {
        this.sort = sort;
    }
    
}
