/*
 * Mutable holder for one node being processed: its DOM element, the root element, the YANG root
 * schema node, its name and path, and its mapping ValueBeans both as a keyed map and as a list.
 * Every field starts null. Getters hand back the stored reference, so callers share any map, list
 * or element they get.
 */
package com.huawei.controller.platform.aocedit.autogen.model.api;

import java.util.List;
import java.util.Map;

import org.opendaylight.yangtools.yang.model.api.DataSchemaNode;
import org.w3c.dom.Element;

/**
 * 该类 节点对象的属性张成元素
 */
public class ChildrenNodeEntity
{
    
    /**
     * 节点在mapping文件中的特性集合（valueBeanMap的key，表示的是节点名称或路径）
     */
    private Map<String, ValueBean> valueMap;
    
    /**
     * 该节点到顶层节点的路径
     */
    private String path;
    
    /**
     * 节点名称
     */
    private String name;
    
    /**
     * 特性集合
     */
    private List<ValueBean> vbList;
    
    /**
     * 该节点的元素对象
     */
    private Element element;
    
    /**
     * 根节点Element对象
     */
    private Element rootElement;
    
    /**
     * yang的root结点
     */
    private DataSchemaNode root;
    
    /**
     * Values are ValueBean entries; nothing in this class keeps this map in step with vbList.
     */
    public Map<String, ValueBean> getValueMap()
    {
        return valueMap;
    }
    
    public String getPath()
    {
        return path;
    }
    
    public String getName()
    {
        return name;
    }
    
    public List<ValueBean> getVbList()
    {
        return vbList;
    }
    
    public Element getElement()
    {
        return element;
    }
    
    public Element getRootElement()
    {
        return rootElement;
    }
    
    /**
     * Returns the yangtools schema node stored by setRoot, or null if setRoot was never called.
     */
    public DataSchemaNode getRoot()
    {
        return root;
    }
    
    /**
     * Stores the map itself, not a copy, so later changes by the caller show through getValueMap.
     */
    public void setValueMap(Map<String, ValueBean> valueMap)
    {
        this.valueMap = valueMap;
    }
    
    public void setPath(String path)
    {
        this.path = path;
    }
    
    public void setName(String name)
    {
        this.name = name;
    }
    
    public void setVbList(List<ValueBean> vbList)
    {
        this.vbList = vbList;
    }
    
    public void setElement(Element element)
    {
        this.element = element;
    }
    
    public void setRootElement(Element rootElement)
    {
        this.rootElement = rootElement;
    }
    
    public void setRoot(DataSchemaNode root)
    {
        this.root = root;
    }
    
}
