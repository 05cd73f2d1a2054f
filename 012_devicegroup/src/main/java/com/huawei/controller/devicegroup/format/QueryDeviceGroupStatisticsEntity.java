/*
 * Holds one row of the statistics query: a group name and the device total of its subtree.
 * transDeviceInfo sets the total to 0 when a row has none and leaves the name null when a row has
 * none.
 */
package com.huawei.controller.devicegroup.format;

/**
 * 设备组统计结果: a group and the number of devices of its subtree
 */
public class QueryDeviceGroupStatisticsEntity {
    private String groupName;

    private Integer totalNumber;

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public Integer getTotalNumber() {
        return totalNumber;
    }

    public void setTotalNumber(Integer totalNumber) {
        this.totalNumber = totalNumber;
    }

    @Override
    public String toString() {
        return "QueryDeviceGroupStatisticsEntity[" + groupName + ", total=" + totalNumber + ']';
    }
}
