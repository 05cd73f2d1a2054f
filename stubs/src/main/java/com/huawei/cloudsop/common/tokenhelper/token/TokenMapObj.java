/*
 * Stand-in for what the platform reads out of a sign-in token: the user and the tenant.
 */
package com.huawei.cloudsop.common.tokenhelper.token;

public class TokenMapObj {
    private final String userName;

    private final String tenantID;

    public TokenMapObj(String userName, String tenantID) {
        this.userName = userName;
        this.tenantID = tenantID;
    }

    public String getUserName() {
        return userName;
    }

    public String getTenantID() {
        return tenantID;
    }
}
