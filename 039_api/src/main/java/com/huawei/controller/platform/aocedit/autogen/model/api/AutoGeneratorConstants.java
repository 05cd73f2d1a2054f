/*
 * Holds string constants naming the node and attributes read from the mapping configuration. Most
 * values match field names of ValueBean and MappingBean, such as elementName, valueKey and
 * topElementName.
 */
package com.huawei.controller.platform.aocedit.autogen.model.api;

/**
 * 该类为自动生成类中用到的属性元数据
 */
public class AutoGeneratorConstants
{
    /**
     * 配置文件中用到的属性名称
     */
    public static final String SPLIT_STR = "/";
    
    public static final String MAPPING_NODE_NAME = "mapping";
    
    public static final String MAPPING_PROP_NAME = "name";
    
    public static final String MAPPING_PROP_ELEMENTNAME = "elementName";
    
    public static final String MAPPING_PROP_PARENT = "parent";
    
    public static final String MAPPING_PROP_TYPE = "type";
    
    public static final String MAPPING_PROP_K = "key";
    
    public static final String MAPPING_PROP_TOPELEMENT = "topElementName";
    
    public static final String MAPPING_PROP_SORT = "sort";
    
    public static final String MAPPING_PROP_VK = "valueKey";
    
    public static final String MAPPING_PROP_XMLNSPREFIX = "xmlnsPrefix";
    
    public static final String MAPPING_PROP_XMLNSVALUE = "xmlnsValue";
    
    public static final String MAPPING_PROP_VALUE = "value";
    
    public static final String MAPPING_PROP_MODULENAME = "moduleName";
    
    /**
     * Matches MappingBean.version; ValueBean has no version field, only moduleVersion.
     */
    public static final String MAPPING_PROP_VERSION = "version";
    
    public static final String MAPPING_PROP_NAMESPACE = "xmlnsNameSpace";
    
    /**
     * Corresponds to ValueBean's boolean shield flag, which defaults to false.
     */
    public static final String MAPPING_PROP_SHIELD = "shield";

}
