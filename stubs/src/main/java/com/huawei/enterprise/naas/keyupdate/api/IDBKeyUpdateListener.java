/*
 * Stand-in for the platform's key-update listener: told after the database key was changed, so the
 * listener can re-encrypt what it stores.
 */
package com.huawei.enterprise.naas.keyupdate.api;

public interface IDBKeyUpdateListener {
    void onEvent();
}
