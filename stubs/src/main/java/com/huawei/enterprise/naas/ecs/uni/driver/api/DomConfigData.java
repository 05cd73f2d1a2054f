/*
 * Stand-in for the south driver API's DomConfigData: one configuration change for an element.
 */
package com.huawei.enterprise.naas.ecs.uni.driver.api;

import org.opendaylight.yangtools.yang.data.api.ModifyAction;
import org.opendaylight.yangtools.yang.data.api.YangInstanceIdentifier;
import org.opendaylight.yangtools.yang.data.api.schema.NormalizedNode;

public class DomConfigData {
    private final String neId;
    private final YangInstanceIdentifier path;
    private final NormalizedNode<?, ?> data;
    private final ModifyAction action;
    private final long timeout;
    private boolean push;
    private boolean needEncrypt;

    public DomConfigData(String neId, YangInstanceIdentifier path, NormalizedNode<?, ?> data,
            ModifyAction action, long timeout) {
        this.neId = neId;
        this.path = path;
        this.data = data;
        this.action = action;
        this.timeout = timeout;
    }

    public String getNeId() {
        return neId;
    }

    public YangInstanceIdentifier getPath() {
        return path;
    }

    public NormalizedNode<?, ?> getData() {
        return data;
    }

    public ModifyAction getAction() {
        return action;
    }

    public long getTimeout() {
        return timeout;
    }

    public boolean isPush() {
        return push;
    }

    public void setPush(boolean push) {
        this.push = push;
    }

    public boolean isNeedEncrypt() {
        return needEncrypt;
    }

    public void setNeedEncrypt(boolean needEncrypt) {
        this.needEncrypt = needEncrypt;
    }
}
