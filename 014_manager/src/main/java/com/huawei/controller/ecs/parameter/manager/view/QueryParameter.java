/*
 * Plain mutable holder for paging, sorting and filter fields plus a Hibernate Order. It has no
 * logic beyond its accessors and a toString used for printing.
 */
package com.huawei.controller.ecs.parameter.manager.view;

import org.hibernate.criterion.Order;

public class QueryParameter {
    /**
     * The Boolean fields are boxed and stay null until set. Unboxing an unset one in a condition
     * throws NullPointerException.
     */
    private Boolean fuzzyQuery;
    /**
     * The int fields are 0 when never set.
     */
    private int pageindex;
    private int pagesize;
    private int start;
    private Boolean sortMode;
    private String sortField;
    private String orderCql;
    private String sort;
    private String parameterKey;
    private String setName;
    private Boolean frontEnd;
    /**
     * Hibernate criterion Order; toString prints it through its own toString.
     */
    private Order order;

    public Boolean getFuzzyQuery() {
        return fuzzyQuery;
    }

    public void setFuzzyQuery(Boolean fuzzyQuery) {
        this.fuzzyQuery = fuzzyQuery;
    }

    public int getPageindex() {
        return pageindex;
    }

    public void setPageindex(int pageindex) {
        this.pageindex = pageindex;
    }

    public int getPagesize() {
        return pagesize;
    }

    public void setPagesize(int pagesize) {
        this.pagesize = pagesize;
    }

    public int getStart() {
        return start;
    }

    public void setStart(int start) {
        this.start = start;
    }

    public Boolean getSortMode() {
        return sortMode;
    }

    public void setSortMode(Boolean sortMode) {
        this.sortMode = sortMode;
    }

    public String getSortField() {
        return sortField;
    }

    public void setSortField(String sortField) {
        this.sortField = sortField;
    }

    public String getOrderCql() {
        return orderCql;
    }

    public void setOrderCql(String orderCql) {
        this.orderCql = orderCql;
    }

    public String getSort() {
        return sort;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public String getParameterKey() {
        return parameterKey;
    }

    public void setParameterKey(String parameterKey) {
        this.parameterKey = parameterKey;
    }

    public String getSetName() {
        return setName;
    }

    public void setSetName(String setName) {
        this.setName = setName;
    }

    public Boolean getFrontEnd() {
        return frontEnd;
    }

    public void setFrontEnd(Boolean frontEnd) {
        this.frontEnd = frontEnd;
    }

    public Order getOrder() {
        return order;
    }

    public void setOrder(Order order) {
        this.order = order;
    }

    /**
     * String fields are wrapped in single quotes and the other fields are printed bare. String
     * concatenation turns a null field into the text null, so an unset string shows as 'null'.
     */
    @Override
    public String toString() {
        return "QueryParameter{"
                + "fuzzyQuery="
                + fuzzyQuery
                + ", pageindex="
                + pageindex
                + ", pagesize="
                + pagesize
                + ", start="
                + start
                + ", sortMode="
                + sortMode
                + ", sortField='"
                + sortField
                + '\''
                + ", orderCql='"
                + orderCql
                + '\''
                + ", sort='"
                + sort
                + '\''
                + ", parameterKey='"
                + parameterKey
                + '\''
                + ", setName='"
                + setName
                + '\''
                + ", frontEnd="
                + frontEnd
                + ", order="
                + order
                + '}';
    }
}
