/*
 * Builds the parameterized SQL that lists the devices in a named group or in any group nested
 * under it, plus a matching count query and an optional sort suffix. The Builder gathers the
 * filters. The private constructor copies them into final fields and then creates a SqlFactory,
 * which composes every string once and never rebuilds them. The factory keeps its condition list
 * and its parameter list in step, so the Nth ? in either SQL string lines up with the Nth element
 * of getObjects(). transDeviceInfo turns the rows returned by that query into entity objects.
 */
package com.huawei.controller.devicegroup.format;

import com.huawei.controller.devicegroup.util.TenantUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 查询叶子节点设备SQL构造类
 *
 */
public final class QueryLeafMembersOfGroupParam {
    private static final Logger LOGGER = LoggerFactory.getLogger(QueryLeafMembersOfGroupParam.class);

    /**
     * Separator placed after every condition; its length is also used to cut the last separator
     * off the finished WHERE clause.
     */
    private static final String AND_WITH_SPACE = " AND ";

    private static final String OR_WITH_SPACE = " OR ";

    private final String groupName;

    private final String name;

    private final String deviceName;

    private final String manageIp;

    private final String sortField;

    private final boolean ascend;

    private final String tenantId;

    private final SqlFactory factory;

    private QueryLeafMembersOfGroupParam(Builder builder) {
        this.groupName = builder.groupNameBuilder;
        this.name = builder.nameBuilder;
        this.deviceName = builder.deviceNameBuilder;
        this.manageIp = builder.manageIpBuilder;
        this.sortField = builder.sortFieldBuilder;
        this.ascend = builder.ascendBuilder;
        this.tenantId = builder.tenantIdBuilder;

        // Must stay the last step: SqlFactory reads the fields above while it is being
        // constructed, so any field assigned after this line would not reach the generated SQL.
        this.factory = new SqlFactory();
    }

    /**
     * 获取查询的sql
     *
     * @return sql String
     */
    public String getQuerySql() {
        LOGGER.trace("QueryLeafMembers getQuerySql");
        // The string was fixed when the object was built, so every call returns the same text.
        return this.factory.getQuerySql();
    }

    /**
     * 获取count设备数量的sql
     *
     * @return sql String
     */
    public String getCountSql() {
        LOGGER.trace("QueryLeafMembers getCountSql");
        return this.factory.getCountSql();
    }

    /**
     * 获取排序的顺序
     *
     * @return sql String
     */
    public String getSortOrder() {
        LOGGER.trace("QueryLeafMembers getSortOrder");
        return this.factory.getSortOrder();
    }

    /**
     * 建造者模式
     */
    public static class Builder {
        private String groupNameBuilder;

        private String manageIpBuilder;

        private String nameBuilder;

        private String deviceNameBuilder;

        private String sortFieldBuilder;

        /**
         * Defaults to false, so a sort field given without setAscend sorts descending.
         */
        private boolean ascendBuilder;

        private String tenantIdBuilder;

        /**
         * 设备分组名称
         *
         * @param inputGroupName String
         * @return Builder
         */
        public Builder setGroupName(String inputGroupName) {
            this.groupNameBuilder = inputGroupName;
            return this;
        }

        /**
         * 设备操作名称
         *
         * @param inputName String
         * @return Builder
         */
        public Builder setName(String inputName) {
            this.nameBuilder = inputName;
            return this;
        }

        /**
         * 设备名称
         *
         * @param inputDeviceName String
         * @return Builder
         */
        public Builder setDeviceName(String inputDeviceName) {
            this.deviceNameBuilder = inputDeviceName;
            return this;
        }

        /**
         * 管理IP地址
         *
         * @param inputManageIp String
         * @return Builder
         */
        public Builder setManageIp(String inputManageIp) {
            this.manageIpBuilder = inputManageIp;
            return this;
        }

        /**
         * 排序字段
         *
         * @param inputSortField String
         * @return Builder
         */
        public Builder setSortField(String inputSortField) {
            this.sortFieldBuilder = inputSortField;
            return this;
        }

        /**
         * 是否升序
         *
         * @param inputAscend boolean
         * @return Builder
         */
        public Builder setAscend(boolean inputAscend) {
            this.ascendBuilder = inputAscend;
            return this;
        }

        /**
         * @param tenantId String
         * @return the Builder
         */
        public Builder setTenantId(String tenantId) {
            this.tenantIdBuilder = tenantId;
            return this;
        }

        /**
         * 建造查询参数
         *
         * @return QueryLeafMembersOfGroupParam
         */
        public QueryLeafMembersOfGroupParam build() {
            // Each build makes a new object whose SQL reflects the builder's values at this
            // moment; later setter calls do not change it.
            return new QueryLeafMembersOfGroupParam(this);
        }
    }

    /**
     * Sql参数，用于PreparedStatement
     *
     * @return Object[]
     */
    public Object[] getObjects() {
        // Returns a new array on each call, ordered like the ? placeholders of both the query and
        // the count SQL, so the same array binds either one.
        return this.factory.getObjects();
    }

    /**
     * Inner class so it can read the enclosing instance's filter fields directly; it produces all
     * three strings in its constructor and afterwards only returns them.
     */
    private class SqlFactory {
        /**
         * Bind values, appended in the same order as conds so each ? receives its own value.
         */
        private final List<Object> objects = new ArrayList<>();

        private final List<String> conds = new ArrayList<>();

        private String countSql;

        private String querySql;

        private String sortOrder;

        /**
         * default constructor
         */
        SqlFactory() {
            genCql();
        }

        /**
         * the sql of count
         *
         * @return String
         */
        public String getCountSql() {
            return this.countSql;
        }

        /**
         * the parameters of sql
         *
         * @return Object[]
         */
        public Object[] getObjects() {
            return this.objects.toArray();
        }

        /**
         * get the sql which query the devices of aim group
         *
         * @return String
         */
        public String getQuerySql() {
            LOGGER.trace("QueryLeafMembersOfGroupParam getQuerySql");
            return this.querySql;
        }

        /**
         * the way devices of aim group are sorted
         *
         * @return String
         */
        public String getSortOrder() {
            LOGGER.trace("QueryLeafMembersOfGroupParam getSortOrder");
            return this.sortOrder;
        }

        /**
         * The order of the gen calls fixes the order of conds and objects: tenant, group name,
         * operate name, device name, IP. The compose methods depend on this order to open and
         * close the OR group, so changing it means changing them too.
         */
        private void genCql() {
            LOGGER.trace("QueryLeafMembersOfGroupParam genCql");
            // In multi-tenant mode the tenant condition and its bind value are added whatever
            // tenantId holds, including null; otherwise there is no tenant condition at all.
            if (TenantUtils.isMultiTenant()) {
                genTenantId();
            }
            genGroupName();
            genName();
            genDeviceName();
            genManageIp();
            // Composition comes after all conditions are collected, because the compose methods
            // iterate conds.
            this.querySql = composeQuerySql();
            this.countSql = composeCountSql();
            this.sortOrder = composeSortOrder();
        }

        private void genTenantId() {
            this.objects.add(tenantId);
            this.conds.add("node.tenantId = ?");
        }

        /**
         * The three text filters share one scheme: upper-case the input, escape LIKE wildcards,
         * and wrap it in % so it matches anywhere in the upper-cased column. For example name
         * "ab_c" becomes the bind value "%AB\_C%". Null or empty input adds neither a condition
         * nor a value.
         */
        private void genName() {
            if (StringUtils.isNotEmpty(name)) {
                this.objects.add(new StringBuilder().append("%")
                        .append(getLiteral(StringUtils.upperCase(name))).append("%").toString());
                this.conds.add("upper(dd.operateName) like ? escape '\\'");
            }
        }

        private void genDeviceName() {
            if (StringUtils.isNotEmpty(deviceName)) {
                this.objects.add(new StringBuilder().append("%")
                        .append(getLiteral(StringUtils.upperCase(deviceName))).append("%").toString());
                this.conds.add("upper(dd.name) like ? escape '\\'");
            }
        }

        private void genManageIp() {
            if (StringUtils.isNotEmpty(manageIp)) {
                this.objects.add(new StringBuilder().append("%")
                        .append(getLiteral(StringUtils.upperCase(manageIp))).append("%").toString());
                this.conds.add("upper(dd.ip) like ? escape '\\'");
            }
        }

        /**
         * Unlike the text filters this is an exact match on the ancestor group's name; through the
         * nested-set join it selects devices of that group and of every group whose LFT lies
         * within its LFT..RGT range.
         */
        private void genGroupName() {
            if (StringUtils.isNotEmpty(groupName)) {
                this.objects.add(groupName);
                this.conds.add("parent.NAME=?");
            }
        }

        /**
         * Joins the group table to itself: node ranges over groups inside parent's LFT..RGT span
         * on the same root, and element links node to devices. GROUP BY over every selected column
         * collapses the repeated rows a device gets when several group pairs reach it.
         */
        private String composeQuerySql() {
            final StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(
                    "SELECT dd.id, dd.name, dd.operateName, dd.ip, dd.deviceType, dd.deviceModel, dd.manufact, dd"
                            + ".hwVer, dd.swVer, dd.esn, dd.tenant as tenantId FROM t_ncecommon_device_group AS node, "
                            + "t_ncecommon_device_group AS parent,  NcsDeviceEntity AS dd, "
                            + "t_ncecommon_device_group_element AS element  WHERE node.LFT BETWEEN parent.LFT AND "
                            + "parent.RGT AND  node.rootId=parent.rootId AND node.NAME=element.NAME AND "
                            + "element.deviceId=dd.id AND ");
            // Ties all four tables to one tenant; the text ends in AND so the condition loop can
            // follow directly.
            if (TenantUtils.isMultiTenant()) {
                stringBuilder.append(
                        "node.tenantId = parent.tenantId AND parent.tenantId = dd.tenant AND dd.tenant = element"
                                + ".tenantId AND ");
            }

            // Conditions are recognised by exact text, so these literals must equal the ones added
            // in the gen methods. Tenant and group name are ANDed, while the operate-name,
            // device-name and IP filters are ORed inside one pair of parentheses. The first
            // present text filter opens the parenthesis and the last closes it. For example, with
            // name and IP set but not device name this yields " (upper(dd.operateName) like ?
            // escape '\' OR upper(dd.ip) like ? escape '\' ) AND ".
            for (String condstr : this.conds) {
                if ("node.tenantId = ?".equals(condstr)) {
                    stringBuilder.append(condstr).append(AND_WITH_SPACE);
                } else if ("upper(dd.operateName) like ? escape '\\'".equals(condstr)) {
                    stringBuilder.append(" (").append(condstr).append(StringUtils.isNotEmpty(deviceName)
                            || StringUtils.isNotEmpty(manageIp) ? OR_WITH_SPACE : " )" + AND_WITH_SPACE);
                } else if ("upper(dd.name) like ? escape '\\'".equals(condstr)) {
                    stringBuilder.append(StringUtils.isNotEmpty(name) ? "" : " (").append(condstr)
                            .append(StringUtils.isNotEmpty(manageIp) ? OR_WITH_SPACE : " )" + AND_WITH_SPACE);
                } else if ("upper(dd.ip) like ? escape '\\'".equals(condstr)) {
                    stringBuilder.append(StringUtils.isNotEmpty(name) || StringUtils.isNotEmpty(deviceName) ? "" : " (")
                            .append(condstr).append(" )").append(AND_WITH_SPACE);
                } else {
                    stringBuilder.append(' ').append(condstr).append(AND_WITH_SPACE);
                }
            }
            // Every branch ends with " AND " and so does the fixed prefix, so dropping the final
            // five characters leaves a valid clause even when conds is empty.
            stringBuilder.delete(stringBuilder.length() - AND_WITH_SPACE.length(), stringBuilder.length());
            stringBuilder.append(" GROUP BY ").append(
                    "dd.id, dd.name, dd.operateName, dd.ip, dd.deviceType, dd.deviceModel, dd.manufact, dd.hwVer, dd"
                            + ".swVer, dd.esn, dd.tenant");
            return stringBuilder.toString();
        }

        /**
         * Uses the same joins and condition grouping as composeQuerySql, so both take the same
         * bind values; COUNT(distinct dd.id) counts each device once although the joins can repeat
         * it. Any change to one condition loop must be mirrored in the other.
         */
        private String composeCountSql() {
            final StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(
                    "SELECT COUNT(distinct dd.id) as count FROM t_ncecommon_device_group AS node,  "
                            + "t_ncecommon_device_group AS parent,  NcsDeviceEntity AS dd, "
                            + "t_ncecommon_device_group_element AS element  WHERE node.LFT BETWEEN parent.LFT AND "
                            + "parent.RGT AND node.rootId=parent.rootId AND node.NAME=element.NAME AND "
                            + "element.deviceId=dd.id AND ");
            if (TenantUtils.isMultiTenant()) {
                stringBuilder.append(
                        "node.tenantId = parent.tenantId AND parent.tenantId = dd.tenant AND dd.tenant = element"
                                + ".tenantId AND ");
            }

            for (String cond : this.conds) {
                if ("node.tenantId = ?".equals(cond)) {
                    stringBuilder.append(cond).append(AND_WITH_SPACE);
                } else if ("upper(dd.operateName) like ? escape '\\'".equals(cond)) {
                    stringBuilder.append(" (").append(cond).append(StringUtils.isNotEmpty(deviceName)
                            || StringUtils.isNotEmpty(manageIp) ? OR_WITH_SPACE : " )" + AND_WITH_SPACE);
                } else if ("upper(dd.name) like ? escape '\\'".equals(cond)) {
                    stringBuilder.append(StringUtils.isNotEmpty(name) ? "" : " (").append(cond)
                            .append(StringUtils.isNotEmpty(manageIp) ? OR_WITH_SPACE : " )" + AND_WITH_SPACE);
                } else if ("upper(dd.ip) like ? escape '\\'".equals(cond)) {
                    stringBuilder.append(StringUtils.isNotEmpty(name) || StringUtils.isNotEmpty(deviceName) ? "" : " (")
                            .append(cond).append(" )").append(AND_WITH_SPACE);
                } else {
                    stringBuilder.append(' ').append(cond).append(AND_WITH_SPACE);
                }
            }
            stringBuilder.delete(stringBuilder.length() - AND_WITH_SPACE.length(), stringBuilder.length());

            return stringBuilder.toString();
        }

        /**
         * Yields " <field> asc" or " <field> desc" with a leading space, ready to append; a null,
         * empty or whitespace-only sortField gives an empty string. The field text is inserted as
         * given rather than bound as a parameter.
         */
        private String composeSortOrder() {
            final StringBuilder strBuilder = new StringBuilder();
            if (StringUtils.isNotBlank(sortField)) {
                if (ascend) {
                    strBuilder.append(' ').append(sortField).append(" asc");
                } else {
                    strBuilder.append(' ').append(sortField).append(" desc");
                }
            }
            return strBuilder.toString();
        }

        /**
         * Shows the bind values, the conditions and the query text.
         */
        @Override
        public String toString() {
            final StringBuilder builder = new StringBuilder();
            builder.append("SqlFactory [objects=").append(this.objects).append(", conds=")
                    .append(this.conds).append(", sql=").append(this.querySql).append(']');
            return builder.toString();
        }

    }

    /**
     * Returns a fixed name only, so logging this object shows no filter values.
     */
    @Override
    public String toString() {
        return "QueryLeafMembersOfGroupParam";
    }

    /**
     * 设备信息类型转换
     *
     * @param associates List<Map<String, Object>>
     * @return List<QueryDevicesOfGroupEntity>
     */
    public static List<QueryDevicesOfGroupEntity> transDeviceInfo(List<Map<String, Object>> associates) {
        // A null or empty input list yields an empty list and null rows are skipped, so the result
        // may be shorter than the input; each remaining row becomes one entity via
        // QueryDevicesOfGroupParam.
        final List<QueryDevicesOfGroupEntity> deviceEntitys = new ArrayList<>();
        if (CollectionUtils.isNotEmpty(associates)) {
            for (Map<String, Object> object : associates) {
                if (object != null) {
                    QueryDevicesOfGroupEntity entity = QueryDevicesOfGroupParam.buildQueryDevicesOfGroupEntity(object);
                    deviceEntitys.add(entity);
                }
            }
            return deviceEntitys;
        }
        return deviceEntitys;
    }

    /**
     * Escapes for LIKE ... escape '\'. Backslashes must be doubled first, otherwise the
     * backslashes added for % and _ would be doubled again; for example "50%_x" becomes "50\%\_x".
     * The argument must not be null.
     */
    private static String getLiteral(String param) {
        return param.replace("\\", "\\\\").replace("%", "\\%").replace("_", "\\_");
    }

}
