/*
 * Stand-in for the platform's key-update service, where parts register their key-update listeners.
 */
package com.huawei.enterprise.naas.keyupdate.api;

public interface IKeyUpdateListenerMgr {
    void registerKeyUpdateListener(IDBKeyUpdateListener listener);
}
