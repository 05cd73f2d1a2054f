package com.huawei.controller.gtm.service;

import com.huawei.ncecommon.exceptionconvert.exception.BaseException;
import java.io.Serializable;
import java.util.UUID;

/**
 * A service run inside a global transaction. Each service object has its own id.
 *
 * @param <I> input type
 * @param <O> output type
 * @param <D> data type
 */
public abstract class AbstractService<I, O, D> implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * Set after construction; null until setGid is called.
     */
    protected String gid;

    /**
     * A new UUID per object, so a wrapper and the service it wraps have different ids.
     */
    protected String serviceId = UUID.randomUUID().toString();

    /**
     * Null unless a subclass sets it; UniServiceWrapper sets it to the wrapped service's id.
     */
    protected String parentServiceId;

    private I input;

    public String getGid() {
        return gid;
    }

    public void setGid(String gid) {
        this.gid = gid;
    }

    public I getInput() {
        return input;
    }

    public void setInput(I input) {
        this.input = input;
    }

    public String getServiceId() {
        return serviceId;
    }

    public String getParentServiceId() {
        return parentServiceId;
    }

    public abstract O run() throws BaseException;
}
