/*
 * Stand-in for the platform's key-update event source: updateKey starts a new key in the cipher
 * stand-in and then tells every registered listener, in registration order.
 */
package com.huawei.enterprise.naas.keyupdate;

import com.huawei.bsp.encrypt.cbb.CipherManager;
import com.huawei.bsp.encrypt.cbb.KeyType;
import com.huawei.enterprise.naas.keyupdate.api.IDBKeyUpdateListener;
import com.huawei.enterprise.naas.keyupdate.api.IKeyUpdateListenerMgr;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class KeyUpdateListenerMgr implements IKeyUpdateListenerMgr {
    private static final KeyUpdateListenerMgr INSTANCE = new KeyUpdateListenerMgr();

    private final List<IDBKeyUpdateListener> listeners = new CopyOnWriteArrayList<>();

    private KeyUpdateListenerMgr() {
    }

    public static KeyUpdateListenerMgr getInstance() {
        return INSTANCE;
    }

    @Override
    public void registerKeyUpdateListener(IDBKeyUpdateListener listener) {
        listeners.add(listener);
    }

    /** Rotates the key of the given type and name, then tells the listeners; answers how many were told. */
    public int updateKey(KeyType keyType, String keyName) {
        CipherManager.getInstance().rotateKey(keyType, keyName);
        listeners.forEach(IDBKeyUpdateListener::onEvent);
        return listeners.size();
    }
}
