/*
 * Builds parameterized SQL that lists and counts the direct child groups in the group depth view,
 * with an optional sort clause, and maps result rows into QueryGroupsOfGroupEntity objects. The
 * Builder gathers the filters and build() passes them to the private constructor. That
 * constructor's inner SqlFactory generates every string at once, so the getters only return stored
 * results. Conditions and bind values are appended in the same order, so getObjects() matches the
 * ? placeholders of both the query and the count text.
 */
package com.huawei.controller.devicegroup.format;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class QueryDirectChildrenGroupsParam
{
    private static final Logger LOGGER = LoggerFactory
        .getLogger(QueryDirectChildrenGroupsParam.class);
    
    private final String tenantId;
    
    private final String groupName;
    
    private final String parentName;
    
    private final String sortField;
    
    private final boolean ascend;
    
    private final QueryDirectChildrenGroupsParam.SqlFactory factory;
    
    private QueryDirectChildrenGroupsParam(
        QueryDirectChildrenGroupsParam.Builder builder)
    {
        this.groupName = builder.groupName;
        this.parentName = builder.parentName;
        this.sortField = builder.sortField;
        this.ascend = builder.ascend;
        this.tenantId = builder.tenantId;
        // Created after the fields because the inner factory reads them while its constructor
        // runs.
        this.factory = new SqlFactory();
    }
    
    public String getQuerySql()
    {
        return this.factory.getQuerySql();
    }
    
    public String getCountSql()
    {
        return this.factory.getCountSql();
    }
    
    public Object[] getObjects()
    {
        return this.factory.getObjects();
    }
    
    /**
     * Unset fields stay null, and ascend stays false, which gives descending order.
     */
    public static class Builder
    {
        private String tenantId;
        
        private String groupName;
        
        private String parentName;
        
        private String sortField;
        
        private boolean ascend;
        
        /**
         * Returns void, unlike the other setters, so it must be called as a separate statement
         * rather than in a chain.
         */
        public void setTenantId(String tenantId)
        {
            this.tenantId = tenantId;
        }
        
        public QueryDirectChildrenGroupsParam.Builder setGroupName(
            String inputGroupName)
        {
            this.groupName = inputGroupName;
            return this;
        }
        
        public QueryDirectChildrenGroupsParam.Builder setParentName(
            String inputParentName)
        {
            this.parentName = inputParentName;
            return this;
        }
        
        public QueryDirectChildrenGroupsParam.Builder setSortField(
            String inputSortField)
        {
            this.sortField = inputSortField;
            return this;
        }
        
        public QueryDirectChildrenGroupsParam.Builder setAscend(
            boolean inputAscend)
        {
            this.ascend = inputAscend;
            return this;
        }
        
        public QueryDirectChildrenGroupsParam build()
        {
            return new QueryDirectChildrenGroupsParam(this);
        }
    }
    
    public String getSortOrder()
    {
        return this.factory.getSortOrder();
    }
    
    private class SqlFactory
    {
        private final List<Object> objects = new LinkedList<>();
        
        private final List<String> conds = new LinkedList<>();
        
        private String sortOrder;
        
        private String querySql;
        
        private String countSql;
        
        SqlFactory()
        {
            genCql();
        }
        
        public String getCountSql()
        {
            // Logs at trace level on each call; the returned value was computed in the
            // constructor.
            QueryDirectChildrenGroupsParam.LOGGER
                .trace("QueryDirectChildren getCountSql");
            return this.countSql;
        }
        
        public Object[] getObjects()
        {
            QueryDirectChildrenGroupsParam.LOGGER
                .trace("QueryDirectChildren getObjects");
            return this.objects.toArray();
        }
        
        public String getQuerySql()
        {
            QueryDirectChildrenGroupsParam.LOGGER
                .trace("QueryDirectChildren getQuerySql");
            return this.querySql;
        }
        
        public String getSortOrder()
        {
            QueryDirectChildrenGroupsParam.LOGGER
                .trace("QueryDirectChildren getSortOrder");
            return this.sortOrder;
        }
        
        /**
         * The tenant condition is always added first, then parent, then group, and the bind values
         * follow the same order. Because the tenant condition is unconditional, conds is never
         * empty.
         */
        private void genCql()
        {
            genTenantId();
            genParentName();
            genGroupName();
            
            this.querySql = composeQuerySql();
            this.countSql = composeCountSql();
            this.sortOrder = composeSortOrder();
        }
        
        private void genTenantId()
        {
            // The tenant id is added without any check, so it is always the first bind value, even
            // when null.
            this.objects.add(tenantId);
            this.conds.add("node.tenantId = ?");
        }
        
        private void genGroupName()
        {
            // A case-insensitive substring match: for example Core_1 is bound as %CORE\_1%.
            if (StringUtils.isNotEmpty(groupName))
            {
                this.objects.add(new StringBuilder("%")
                    .append(getLiteral(
                        StringUtils.upperCase(groupName)))
                    .append("%").toString());
                this.conds
                    .add("upper(node.NAME) like ? escape '\\'");
            }
        }
        
        private void genParentName()
        {
            // An exact match, bound without escaping because = has no wildcards.
            if (StringUtils.isNotEmpty(parentName))
            {
                this.objects.add(parentName);
                this.conds.add("parent.NAME = ?");
            }
        }
        
        private String composeQuerySql()
        {
            // The fixed join keeps node rows in the same root and tenant, one level deeper than
            // parent, whose LFT lies between parent's LFT and RGT, which makes them parent's
            // direct children. The text ends in AND with no space, so each condition is prefixed
            // by one.
            StringBuilder stringBuilder = new StringBuilder(
                "SELECT node.NAME,node.total FROM"
                    + " t_ncecommon_device_group_depthview AS node,"
                    + " t_ncecommon_device_group_depthview AS"
                    + " parent WHERE node.LFT BETWEEN parent.LFT "
                    + "AND parent.RGT AND "
                    + "node.rootId=parent.rootId AND"
                    + " node.depth=parent.depth+1 AND "
                    + "node.tenantId = parent.tenantId AND");
            for (String cond : this.conds)
            {
                stringBuilder.append(' ').append(cond).append(" AND ");
            }
            // Cuts the last " AND "; this relies on conds holding at least the tenant condition,
            // because with none it would cut into the fixed text.
            stringBuilder.delete(
                stringBuilder.length() - " AND ".length(),
                stringBuilder.length());
            return stringBuilder.toString();
        }
        
        /**
         * Same WHERE text as composeQuerySql under a count select, so both bind the same objects
         * and must be changed together.
         */
        private String composeCountSql()
        {
            StringBuilder stringBuilder = new StringBuilder(
                "SELECT COUNT(1) as count "
                    + "FROM t_ncecommon_device_group_depthview"
                    + " AS node, t_ncecommon_device_group_depthview"
                    + " AS parent WHERE node.LFT BETWEEN"
                    + " parent.LFT AND parent.RGT AND "
                    + "node.rootId=parent.rootId AND"
                    + " node.depth=parent.depth+1 AND "
                    + "node.tenantId = parent.tenantId AND");
            for (String cond : this.conds)
            {
                stringBuilder.append(' ').append(cond).append(" AND ");
            }
            stringBuilder.delete(
                stringBuilder.length() - " AND ".length(),
                stringBuilder.length());
            return stringBuilder.toString();
        }
        
        /**
         * Empty for a blank sort field; otherwise " field asc" or " field desc".
         */
        private String composeSortOrder()
        {
            StringBuilder sb = new StringBuilder();
            
            if (StringUtils.isNotBlank(sortField))
            {
                if (ascend)
                {
                    sb.append(new StringBuilder(" ")
                        .append(sortField).append(" asc").toString());
                }
                else
                {
                    sb.append(new StringBuilder(" ")
                        .append(sortField).append(" desc").toString());
                }
            }
            
            return sb.toString();
        }
    }
    
    @Override
    public String toString()
    {
        return new StringBuilder(
            "QueryDirectChildrenGroupsParam{groupName='")
                .append(this.groupName).append('\'')
                .append(", parentName='").append(this.parentName)
                .append('\'').append(", sortField='")
                .append(this.sortField).append('\'')
                .append(", ascend=").append(this.ascend)
                .append(", factory=").append(this.factory).append('}')
                .toString();
    }
    
    /**
     * Returns an empty list for null or empty input; each row becomes one entity whose name and
     * total are set only when the NAME and TOTAL keys hold non-null values.
     */
    public static List<QueryGroupsOfGroupEntity> transDeviceInfo(
        List<Map<String, Object>> associates)
    {
        List<QueryGroupsOfGroupEntity> groupEntitys = new ArrayList<>();
        if (CollectionUtils.isNotEmpty(associates))
        {
            for (Map<String, Object> object : associates)
            {
                QueryGroupsOfGroupEntity entity = new QueryGroupsOfGroupEntity();
                if (object.get("NAME") != null)
                {
                    entity.setGroupName(object.get("NAME").toString());
                }
                
                if (object.get("TOTAL") != null)
                {
                    // TOTAL is parsed from its text form, so 5 becomes 5, while text that is not a
                    // whole number, such as 5.0, throws NumberFormatException.
                    entity.setTotal(
                        Integer.parseInt(object.get("TOTAL").toString()));
                }
                groupEntitys.add(entity);
            }
            return groupEntitys;
        }
        return groupEntitys;
    }
    
    // Escapes the LIKE wildcards and the escape character itself
    private static String getLiteral(String param)
    {
        // The backslash is replaced first so the later escapes are not doubled; for example 50%
        // becomes 50\% for the escape '\' clause.
        return param.replace("\\", "\\\\").replace("%", "\\%")
            .replace("_", "\\_");
    }
}
