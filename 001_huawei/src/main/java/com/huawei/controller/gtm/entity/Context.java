/*
 * Holds one service's share of a global transaction: the transaction id and service id, both fixed
 * at construction, plus an input, the services to drive, and a map of named values. The
 * constructor without a service id files the context under ROOT. Each longer constructor chains to
 * the two-id one. GlobalTransMgr.setContext stores contexts by gid and getServiceId(). The jobs
 * test later reads the root context's service list to commit again.
 */
package com.huawei.controller.gtm.entity;

import com.huawei.controller.gtm.service.AbstractGtmService;
import java.io.Serializable;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * What the manager keeps for one service of a global transaction: its input, the services to
 * drive through the phases, and a map of named values.
 *
 * @param <T> input type
 */
public class Context<T> implements Serializable {
    /** Service id of the transaction's root context. */
    public static final String ROOT = "root";

    private static final long serialVersionUID = 1L;
    private final String gid;
    private final String serviceId;
    private Serializable input;
    private List<AbstractGtmService<?, ?, ?>> serviceList;
    /**
     * Starts as a ConcurrentHashMap, which rejects null keys and values, so while this default map
     * is in place setCtxMapValue with a null value throws NullPointerException.
     */
    private Map<String, Object> ctxMap = new ConcurrentHashMap<>();

    public Context(String gid, String serviceId) {
        this.gid = gid;
        this.serviceId = serviceId;
    }

    public Context(String gid, Serializable input, List<AbstractGtmService<?, ?, ?>> serviceList) {
        this(gid, ROOT, input, serviceList);
    }

    public Context(String gid, String serviceId, Serializable input, List<AbstractGtmService<?, ?, ?>> serviceList) {
        this(gid, serviceId);
        this.input = input;
        this.serviceList = serviceList;
    }

    public String getGid() {
        return gid;
    }

    public String getServiceId() {
        return serviceId;
    }

    public Serializable getInput() {
        return input;
    }

    public void setInput(Serializable input) {
        this.input = input;
    }

    public List<AbstractGtmService<?, ?, ?>> getServiceList() {
        return serviceList;
    }

    public void setServiceList(List<AbstractGtmService<?, ?, ?>> serviceList) {
        this.serviceList = serviceList;
    }

    public Map<String, Object> getCtxMap() {
        return ctxMap;
    }

    /**
     * Accepts null or any Map implementation; the two value accessors below allow for a null map.
     */
    public void setCtxMap(Map<String, Object> ctxMap) {
        this.ctxMap = ctxMap;
    }

    public Object getCtxMapValue(String key) {
        // A null map reads the same as a missing key: the result is null.
        return ctxMap == null ? null : ctxMap.get(key);
    }

    public void setCtxMapValue(String key, Object value) {
        if (ctxMap == null) {
            // Recreated lazily, so a context whose map was set to null can still take values.
            ctxMap = new ConcurrentHashMap<>();
        }
        ctxMap.put(key, value);
    }
}
