package com.huawei.controller.devicegroup.format;

import java.util.List;
import java.util.Map;

import org.apache.commons.collections4.CollectionUtils;

/**
 * 设备组深度SQL构造类: how many levels a tree has once the child group (a root) is placed under the
 * parent group: the parent's depth plus the height of the child's subtree.
 */
public final class QueryDeviceGroupDepthParam {
    private final String parent;

    private final String child;

    private final String tenantId;

    public QueryDeviceGroupDepthParam(String parent, String child, String tenantId) {
        this.parent = parent;
        this.child = child;
        this.tenantId = tenantId;
    }

    /**
     * Inner joins: when either name is missing for the tenant there is no row, not a row of nulls.
     */
    public String composeQuerySql() {
        // Height counts the child and its deepest descendant. For example, child depth 1 and
        // deepest node depth 3 give height 3; with parent depth 2 the joined tree has 5 levels.
        return "SELECT parent.depth AS pdepth, MAX(node.depth) - child.depth + 1 AS height"
            + " FROM t_ncecommon_device_group_depthview AS parent, t_ncecommon_device_group_depthview AS child,"
            + " t_ncecommon_device_group_depthview AS node WHERE parent.NAME = ? AND parent.tenantId = ?"
            + " AND child.NAME = ? AND child.tenantId = ? AND node.tenantId = child.tenantId"
            + " AND node.rootId = child.rootId AND node.LFT BETWEEN child.LFT AND child.RGT"
            + " GROUP BY parent.depth, child.depth";
    }

    public Object[] getObjects() {
        // The order must match the placeholders: parent name, tenant, child name, tenant.
        return new Object[] {parent, tenantId, child, tenantId};
    }

    /**
     * The levels of the joined tree, 0 when either group is missing.
     */
    public static int transGroupDistance(List<Map<String, Object>> rows) {
        if (CollectionUtils.isEmpty(rows)) {
            return 0;
        }
        Map<String, Object> row = rows.get(0);
        // Keys are read upper-case, so the row map must carry the aliases in that case.
        return ((Number) row.get("PDEPTH")).intValue() + ((Number) row.get("HEIGHT")).intValue();
    }
}
