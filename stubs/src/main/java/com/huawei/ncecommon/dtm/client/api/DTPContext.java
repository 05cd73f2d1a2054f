/*
 * Stand-in for the distributed transaction client's DTPContext: the transaction and the key of the
 * cohort a phase runs for.
 */
package com.huawei.ncecommon.dtm.client.api;

public class DTPContext {
    private final String dtId;
    private final String appServiceKey;

    public DTPContext(String dtId, String appServiceKey) {
        this.dtId = dtId;
        this.appServiceKey = appServiceKey;
    }

    public String getDtId() {
        return dtId;
    }

    public String getAppServiceKey() {
        return appServiceKey;
    }

    @Override
    public String toString() {
        return "DTPContext[" + dtId + ", " + appServiceKey + "]";
    }
}
