/*
 * Stand-in for the south transaction's CompareInput: what a diff compares and how it is sent.
 */
package com.huawei.ecs.transaction.compare;

import com.huawei.enterprise.naas.ecs.uni.driver.api.DomConfigData;
import java.util.List;
import org.opendaylight.yangtools.yang.data.api.YangInstanceIdentifier;

public class CompareInput {
    private final String neId;
    private final YangInstanceIdentifier path;
    private final long timeout;
    private String gid;
    private boolean push;
    private boolean needEncrypt;
    private boolean ignoreDiff;
    private List<DomConfigData> undoData;

    public CompareInput(String neId, YangInstanceIdentifier path, long timeout) {
        this.neId = neId;
        this.path = path;
        this.timeout = timeout;
    }

    public String getNeId() {
        return neId;
    }

    public YangInstanceIdentifier getPath() {
        return path;
    }

    public long getTimeout() {
        return timeout;
    }

    public String getGid() {
        return gid;
    }

    public void setGid(String gid) {
        this.gid = gid;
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

    public boolean isIgnoreDiff() {
        return ignoreDiff;
    }

    public void setIgnoreDiff(boolean ignoreDiff) {
        this.ignoreDiff = ignoreDiff;
    }

    public List<DomConfigData> getUndoData() {
        return undoData;
    }

    public void setUndoData(List<DomConfigData> undoData) {
        this.undoData = undoData;
    }
}
