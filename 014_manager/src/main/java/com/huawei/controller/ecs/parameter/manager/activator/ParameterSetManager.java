/*
 * Enum singleton that registers a ParameterKeyUpdateListener with the key-update manager. A null
 * manager, or any exception raised during registration, is logged and not rethrown. Because of
 * this, a failed registration never stops the caller's startup.
 */
package com.huawei.controller.ecs.parameter.manager.activator;

import com.huawei.controller.ecs.parameter.manager.keyupdate.ParameterKeyUpdateListener;
import com.huawei.enterprise.naas.keyupdate.api.IKeyUpdateListenerMgr;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public enum ParameterSetManager {
   /**
    * INSTANCE
    */
   INSTANCE;
    private static final Logger LOGGER = LoggerFactory.getLogger(ParameterSetManager.class);

    /**
     * Returns the same constant as INSTANCE.
     */
    public static ParameterSetManager getInstance() {
        return INSTANCE;
    }

    /**
     * 注册KeyUpdateListener
     *
     */
    public void registerKeyUpdateListener(IKeyUpdateListenerMgr service) {
        LOGGER.info("into registerKeyUpdateListener");
        try {
            if (service != null) {
                LOGGER.info("begin registerKeyUpdateListener");
                // Each call passes a new listener instance, so calling this twice hands the
                // manager two listeners.
                service.registerKeyUpdateListener(new ParameterKeyUpdateListener());

            } else {
                LOGGER.error("can not find IKeyUpdateListenerMgr service");
            }
        } catch (RuntimeException e) {
            LOGGER.error("can not find IKeyUpdateListenerMgr service, runtimeException");
        } catch (Exception e) {
            LOGGER.error("can not find IKeyUpdateListenerMgr service");
        }
    }
}
