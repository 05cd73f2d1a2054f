/*
 * Builds the parameterized SQL that lists and counts the devices of a group, plus an optional sort
 * clause, and maps result rows into QueryDevicesOfGroupEntity objects. The Builder collects the
 * filters and build() hands them to the private constructor. That constructor creates an inner
 * SqlFactory, whose own constructor generates all the strings at once, so an instance never
 * changes after it is built. The factory adds each active filter's condition and bind value in the
 * same order, so getObjects() lines up with the ? placeholders of both getQuerySql() and
 * getCountSql(). Row mapping through transDeviceInfo is static and separate from the built query.
 */
package com.huawei.controller.devicegroup.format;

import com.huawei.controller.devicegroup.util.TenantUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;

public final class QueryDevicesOfGroupParam
{
    
    /**
     * Every clause is followed by this separator, and the compose methods strip the final one by
     * its length, so no trailing AND is left in the SQL.
     */
    private static final String AND_WITH_SPACE = " AND ";
    
    private static final String OR_WITH_SPACE = " OR ";
    
    private final String groupName;
    
    private final String manageIp;
    
    private final String name;
    
    private final String sortField;
    
    private final boolean ascend;
    
    private final String tenantId;
    
    private final QueryDevicesOfGroupParam.SqlFactory factory;
    
    private QueryDevicesOfGroupParam(QueryDevicesOfGroupParam.Builder builder)
    {
        this.groupName = builder.groupNameBuilder;
        this.manageIp = builder.manageIpBuilder;
        this.name = builder.nameBuilder;
        this.sortField = builder.sortFieldBuilder;
        this.ascend = builder.ascendBuilder;
        this.tenantId = builder.tenantIdBuilder;
        // Created last because the inner SqlFactory reads the fields assigned above while its
        // constructor runs.
        this.factory = new SqlFactory();
    }
    
    public String getCountSql()
    {
        return this.factory.getCountSql();
    }
    
    public String getQuerySql()
    {
        return this.factory.getQuerySql();
    }
    
    public String getSortOrder()
    {
        return this.factory.getSortOrder();
    }
    
    /**
     * Every setter is optional: unset strings stay null and ascend stays false, which the factory
     * treats as no filter and descending order.
     */
    public static class Builder
    {
        private String manageIpBuilder;
        
        private String groupNameBuilder;
        
        private String nameBuilder;
        
        private String sortFieldBuilder;
        
        private boolean ascendBuilder;
        
        private String tenantIdBuilder;
        
        public Builder setGroupName(String inputGroupName)
        {
            this.groupNameBuilder = inputGroupName;
            return this;
        }
        
        public Builder setManageIp(String inputManageIp)
        {
            this.manageIpBuilder = inputManageIp;
            return this;
        }
        
        public Builder setName(String inputName)
        {
            this.nameBuilder = inputName;
            return this;
        }
        
        public Builder setSortField(String inputSortField)
        {
            this.sortFieldBuilder = inputSortField;
            return this;
        }
        
        public Builder setAscend(boolean inputAscend)
        {
            this.ascendBuilder = inputAscend;
            return this;
        }
        
        public Builder setTenantId(String tenantId)
        {
            this.tenantIdBuilder = tenantId;
            return this;
        }
        
        public QueryDevicesOfGroupParam build()
        {
            return new QueryDevicesOfGroupParam(this);
        }
    }
    
    public Object[] getObjects()
    {
        return this.factory.getObjects();
    }
    
    private class SqlFactory
    {
        private String querySql;
        
        private String countSql;
        
        private String sortOrder;
        
        private final List<Object> objects = new ArrayList<>();
        
        private final List<String> conds = new ArrayList<>();
        
        SqlFactory()
        {
            // Generation runs once here, so the getters only return precomputed values.
            genCql();
        }
        
        public String getQuerySql()
        {
            return this.querySql;
        }
        
        public String getCountSql()
        {
            return this.countSql;
        }
        
        public String getSortOrder()
        {
            return this.sortOrder;
        }
        
        public Object[] getObjects()
        {
            // Returns a new array on each call, ordered like conds, which is the placeholder
            // order.
            return this.objects.toArray();
        }
        
        /**
         * The order of the gen calls fixes the order of conds and objects: tenant, name, ip,
         * group. Name must come before ip because the compose methods open the parenthesis on the
         * name condition and close it on the ip condition.
         */
        private void genCql()
        {
            // The tenant filter is added only in multi-tenant mode; the compose methods check the
            // same flag again to add the dd.tenant = dg.tenantId join.
            if ( TenantUtils.isMultiTenant() )
            {
                genTenantId();
            }
            genName();
            genManageIp();
            genGroupName();
            this.querySql = composeQuerySql();
            this.countSql = composeCountSql();
            this.sortOrder = composeSortOrder();
        }
        
        private void genTenantId()
        {
            this.objects.add(tenantId);
            this.conds.add("dd.tenant = ?");
        }
        
        /**
         * The ip value is escaped and wrapped in % for a substring match; for example 10.1_ is
         * bound as %10.1\_%.
         */
        private void genManageIp()
        {
            if (StringUtils.isNotEmpty(manageIp))
            {
                this.objects.add(new StringBuilder("%")
                    .append(procEscChar(manageIp)).append("%").toString());
                this.conds.add("upper(dd.ip) like ? escape '\\'");
            }
        }
        
        /**
         * The group name is an exact match and is bound unescaped, because = does not treat % or _
         * as wildcards.
         */
        private void genGroupName()
        {
            if (StringUtils.isNotEmpty(groupName))
            {
                this.objects.add(groupName);
                this.conds.add("dg.NAME=?");
            }
        }
        
        /**
         * The name is upper-cased before escaping so it compares against upper(dd.name) regardless
         * of case; for example ab_1 is bound as %AB\_1%.
         */
        private void genName()
        {
            if (StringUtils.isNotEmpty(name))
            {
                this.objects.add(new StringBuilder("%")
                    .append(procEscChar(StringUtils.upperCase(name)))
                    .append("%").toString());
                this.conds
                    .add("upper(dd.name) like ? escape '\\'");
            }
        }
        
        /**
         * With only name r1 and ip 10. set in single-tenant mode, the result ends WHERE dd.id =
         * dg.deviceId AND  (upper(dd.name) like ? escape '\' OR upper(dd.ip) like ? escape '\' )
         * after the trailing AND is removed, with %R1% and %10.% as the bind values.
         */
        private String composeQuerySql()
        {
            StringBuilder stringBuilder = new StringBuilder("SELECT"
                + " dd.id, dd.name, dd.operateName, dd.ip, dd.deviceType,"
                + " dd.deviceModel, ")
                .append("dd.manufact, dd.hwVer, dd.swVer, dd.esn")
                .append(" FROM NcsDeviceEntity dd,")
                .append(" t_ncecommon_device_group_element dg ")
                .append("WHERE dd.id = dg.deviceId")
                .append(AND_WITH_SPACE);
            if (TenantUtils.isMultiTenant())
            {
                stringBuilder.append("dd.tenant = dg.tenantId")
                    .append(AND_WITH_SPACE);
            }
            
            // The name and ip conditions are grouped as "(name OR ip)"
            for (String condstr : this.conds)
            {
                if ("dd.tenant = ?".equals(condstr))
                {
                    stringBuilder.append(condstr)
                        .append(AND_WITH_SPACE);
                }
                else if ("upper(dd.name) like ? escape '\\'"
                    .equals(condstr))
                {
                    // If an ip filter follows, the group is left open with OR; otherwise it is
                    // closed here and followed by AND.
                    stringBuilder.append(" (").append(condstr)
                        .append(StringUtils.isNotEmpty(manageIp)
                            ? OR_WITH_SPACE : " )" + AND_WITH_SPACE);
                }
                else if ("upper(dd.ip) like ? escape '\\'"
                    .equals(condstr))
                {
                    // Opens its own parenthesis only when no name condition opened one, and always
                    // closes the group.
                    stringBuilder.append(StringUtils.isNotEmpty(name) ? "" : " (")
                        .append(condstr).append(" )")
                        .append(AND_WITH_SPACE);
                }
                else
                {
                    // Only the group-name condition reaches this branch.
                    stringBuilder.append(' ').append(condstr)
                        .append(AND_WITH_SPACE);
                }
            }
            
            // Removes the final separator; with no filters this strips the AND after the join
            // condition, which still leaves a valid WHERE clause.
            stringBuilder.delete(
                stringBuilder.length() - AND_WITH_SPACE.length(),
                stringBuilder.length());
            return stringBuilder.toString();
        }
        
        /**
         * Mirrors composeQuerySql clause for clause but with a count select, so the same objects
         * array binds to both; a change to one must be repeated in the other.
         */
        private String composeCountSql()
        {
            StringBuilder strBuilder = new StringBuilder(
                "SELECT count(1) as count FROM NcsDeviceEntity dd,")
                .append(" t_ncecommon_device_group_element dg ")
                .append("WHERE dd.id = dg.deviceId")
                .append(AND_WITH_SPACE);
            if (TenantUtils.isMultiTenant())
            {
                strBuilder.append("dd.tenant = dg.tenantId")
                    .append(AND_WITH_SPACE);
            }
            
            for (String cond : this.conds)
            {
                if ("dd.tenant = ?".equals(cond))
                {
                    strBuilder.append(cond).append(AND_WITH_SPACE);
                }
                else if ("upper(dd.name) like ? escape '\\'"
                    .equals(cond))
                {
                    strBuilder.append(" (").append(cond)
                        .append(StringUtils.isNotEmpty(manageIp)
                            ? OR_WITH_SPACE : " )" + AND_WITH_SPACE);
                }
                else if ("upper(dd.ip) like ? escape '\\'"
                    .equals(cond))
                {
                    strBuilder.append(StringUtils.isNotEmpty(name) ? "" : " (")
                        .append(cond).append(" )")
                        .append(AND_WITH_SPACE);
                }
                else
                {
                    strBuilder.append(' ').append(cond)
                        .append(AND_WITH_SPACE);
                }
            }
            
            strBuilder.delete(
                strBuilder.length() - AND_WITH_SPACE.length(),
                strBuilder.length());
            return strBuilder.toString();
        }
        
        /**
         * Returns an empty string for a blank sort field, otherwise a leading space plus field and
         * direction, for example " name desc" when ascend was left false.
         */
        private String composeSortOrder()
        {
            StringBuilder sortOrderBuilder = new StringBuilder();
            if (StringUtils.isBlank(sortField))
            {
                return sortOrderBuilder.toString();
            }
            sortOrderBuilder.append(' ').append(sortField)
                .append(' ');
            if (ascend)
            {
                sortOrderBuilder.append("asc");
            }
            else
            {
                sortOrderBuilder.append("desc");
            }
            return sortOrderBuilder.toString();
        }
        
        @Override
        public String toString()
        {
            // Debug text showing the bind values, the conditions and the generated query.
            return new StringBuilder(
                "SqlFactory [objects=").append(this.objects)
                    .append(", conds=").append(this.conds)
                    .append(", sql=").append(this.querySql)
                    .append(']')
                    .toString();
        }
        
    }
    
    @Override
    public String toString()
    {
        // Returns fixed text rather than the filter values.
        return "QueryDevicesOfGroupParam toString method";
    }
    
    /**
     * Returns an empty list for null or empty input and skips null rows, so the result can be
     * shorter than the input.
     */
    public static List<QueryDevicesOfGroupEntity> transDeviceInfo(
        List<Map<String, Object>> associates)
    {
        List<QueryDevicesOfGroupEntity> deviceEntitys = new ArrayList<>();
        if (CollectionUtils.isNotEmpty(associates))
        {
            for (Map<String, Object> object : associates)
            {
                if (object == null)
                {
                    continue;
                }
                QueryDevicesOfGroupEntity entity = buildQueryDevicesOfGroupEntity(
                    object);
                deviceEntitys.add(entity);
            }
            return deviceEntitys;
        }
        return deviceEntitys;
    }
    
    /**
     * Reads upper-case column keys. A key that is absent or holds null leaves its entity field
     * unset, and present values are stored through toString; the four build parts only split the
     * mapping.
     */
    public static QueryDevicesOfGroupEntity buildQueryDevicesOfGroupEntity(
        Map<String, Object> object)
    {
        QueryDevicesOfGroupEntity entity = new QueryDevicesOfGroupEntity();
        buildPart1(object, entity);
        buildPart2(object, entity);
        buildPart3(object, entity);
        buildPart4(object, entity);
        return entity;
    }
    
    private static void buildPart1(Map<String, Object> object,
        QueryDevicesOfGroupEntity entity)
    {
        if (object.get("ID") != null)
        {
            entity.setId(object.get("ID").toString());
        }
        if (object.get("NAME") != null)
        {
            entity.setName(object.get("NAME").toString());
        }
        if (object.get("OPERATENAME") != null)
        {
            entity.setOperateName(
                object.get("OPERATENAME").toString());
        }
    }
    
    private static void buildPart2(Map<String, Object> object,
        QueryDevicesOfGroupEntity entity)
    {
        if (object.get("IP") != null)
        {
            entity.setManageIp(object.get("IP").toString());
        }
        if (object.get("DEVICETYPE") != null)
        {
            entity.setDeviceType(
                object.get("DEVICETYPE").toString());
        }
        if (object.get("DEVICEMODEL") != null)
        {
            entity.setDeviceModel(
                object.get("DEVICEMODEL").toString());
        }
    }
    
    private static void buildPart3(Map<String, Object> object,
        QueryDevicesOfGroupEntity entity)
    {
        if (object.get("MANUFACT") != null)
        {
            entity.setManufact(
                object.get("MANUFACT").toString());
        }
        if (object.get("HWVER") != null)
        {
            entity.setHwVer(object.get("HWVER").toString());
        }
        if (object.get("SWVER") != null)
        {
            entity.setSwVer(object.get("SWVER").toString());
        }
    }
    
    private static void buildPart4(Map<String, Object> object,
        QueryDevicesOfGroupEntity entity)
    {
        if (object.get("ESN") != null)
        {
            entity.setEsn(object.get("ESN").toString());
        }
        if (object.get("TENANTID") != null)
        {
            entity.setTenantId(object.get("TENANTID").toString());
        }
    }
    
    // Escapes the LIKE wildcards and the escape character itself
    private static String procEscChar(String param)
    {
        // The backslash is doubled first so the escapes added for % and _ are not doubled again;
        // for example a_b% becomes a\_b\%, matching the escape '\' clause.
        return param.replace("\\", "\\\\").replace("%", "\\%").replace("_",
            "\\_");
    }
    
}
