package com.huawei.controller.devicegroup.format;

/**
 * 子设备组查询结果: a child group and the number of devices of its subtree
 */
public class QueryGroupsOfGroupEntity {
    private String groupName;

    /**
     * A primitive, so it reads 0 until set, unlike the nullable total of the statistics entity.
     */
    private int total;

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    @Override
    public String toString() {
        return "QueryGroupsOfGroupEntity[" + groupName + ", total=" + total + ']';
    }
}
