/*
 * Builds the filter, the parameters and the sort suffix of the paged statistics query once, in the
 * constructor, from a Builder. The list query and the count query then share the same WHERE text
 * and the same parameter array, so a page and its total are counted over the same groups.
 * transDeviceInfo turns the returned rows into entities.
 */
package com.huawei.controller.devicegroup.format;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;

/**
 * 设备组统计SQL构造类: the groups of a tenant with the device count of each subtree, read from the
 * depth view. The group name (already escaped for LIKE) filters by part of the name; a root id leaves
 * out the groups of that tree, which cannot be added to a group of it.
 */
public final class QueryDeviceGroupStatisticsParam {
    /**
     * Every query starts with the tenant filter, so the tenant id is always the first bound
     * parameter.
     */
    private static final String FROM = " FROM t_ncecommon_device_group_depthview AS parent WHERE parent.tenantId = ?";

    private final List<Object> objects = new ArrayList<>();

    private final String conditions;

    private final String sortOrder;

    private QueryDeviceGroupStatisticsParam(Builder builder) {
        StringBuilder where = new StringBuilder(FROM);
        // Parameters are added in the order their placeholders are appended: tenant, then name
        // pattern, then root id. A clause that is skipped adds no parameter.
        objects.add(builder.tenantId);
        if (StringUtils.isNotEmpty(builder.groupName)) {
            where.append(" AND upper(parent.NAME) like ? escape '\\'");
            // Both sides are upper-cased, so the match ignores case: for groupName "ab" the
            // pattern is "%AB%", which also matches a group named "x-Ab-1".
            objects.add('%' + StringUtils.upperCase(builder.groupName) + '%');
        }
        if (StringUtils.isNotEmpty(builder.rootId)) {
            where.append(" AND parent.rootId <> ?");
            objects.add(builder.rootId);
        }
        this.conditions = where.toString();
        // A blank field gives no sort. Otherwise the field is appended as given, with a leading
        // space: field NAME with ascend false gives " NAME desc".
        this.sortOrder = StringUtils.isBlank(builder.sortField) ? ""
            : ' ' + builder.sortField + (builder.ascend ? " asc" : " desc");
    }

    public String getQuerySql() {
        return "SELECT parent.NAME, parent.total" + conditions;
    }

    public String getCountSql() {
        return "SELECT COUNT(1) as count" + conditions;
    }

    public String getSortOrder() {
        return sortOrder;
    }

    public Object[] getObjects() {
        // Each call returns a fresh array, in placeholder order.
        return objects.toArray();
    }

    /**
     * Rows with the upper-case keys NAME and TOTAL to statistics entities.
     */
    public static List<QueryDeviceGroupStatisticsEntity> transDeviceInfo(List<Map<String, Object>> rows) {
        List<QueryDeviceGroupStatisticsEntity> groups = new ArrayList<>();
        // A null or empty row list gives an empty list that can still be added to, never null.
        if (CollectionUtils.isEmpty(rows)) {
            return groups;
        }
        for (Map<String, Object> row : rows) {
            QueryDeviceGroupStatisticsEntity entity = new QueryDeviceGroupStatisticsEntity();
            if (row.get("NAME") != null) {
                entity.setGroupName(row.get("NAME").toString());
            }
            // The total goes through its string form, so an integral value of any number type,
            // such as a Long 3, becomes 3. A missing total counts as 0.
            entity.setTotalNumber(row.get("TOTAL") == null ? 0 : Integer.valueOf(row.get("TOTAL").toString()));
            groups.add(entity);
        }
        return groups;
    }

    @Override
    public String toString() {
        return "QueryDeviceGroupStatisticsParam[" + conditions + ", " + objects + ']';
    }

    public static class Builder {
        private String tenantId;

        private String groupName;

        private String rootId;

        /**
         * Ascending unless set otherwise; it only matters when a sort field is given.
         */
        private boolean ascend = true;

        private String sortField;

        public Builder setTenantId(String tenantId) {
            this.tenantId = tenantId;
            return this;
        }

        public Builder setGroupName(String groupName) {
            this.groupName = groupName;
            return this;
        }

        public Builder setRootId(String rootId) {
            this.rootId = rootId;
            return this;
        }

        public Builder setAscend(boolean ascend) {
            this.ascend = ascend;
            return this;
        }

        public Builder setSortField(String sortField) {
            this.sortField = sortField;
            return this;
        }

        public QueryDeviceGroupStatisticsParam build() {
            return new QueryDeviceGroupStatisticsParam(this);
        }
    }
}
