/*
 * Request bean holding the list of device ids to look up; toString prints the list, and shows null
 * if it is unset.
 */
package com.huawei.controller.aocncs.devicemgr.api.entity;

import java.util.List;

/**
 * 根据Ids查询设备信息入参
 */
public class QueryDevicesByIdsInput {
    private List<String> ids;

    public List<String> getIds() {
        return ids;
    }

    public void setIds(List<String> ids) {
        this.ids = ids;
    }

    @Override
    public String toString() {
        return "QueryDevicesByIdsInput=[ids=" + ids + ']';
    }
}
