package com.huawei.controller.nceip.gnd.dasan.m3000.util;

import com.huawei.nceip.openem.common.common.util.ServiceBeanUtil;

import org.opendaylight.controller.md.sal.binding.api.DataBroker;
import org.opendaylight.controller.md.sal.dom.api.DOMDataBroker;

/**
 * Utility wrapper class to get the instance of some services
 */
public final class ServiceInstance {
    // Storing only one instance
    private static volatile ServiceInstance instance = new ServiceInstance();

    /**
     * Default constructor
     */
    private ServiceInstance() {
        super();
    }

    /**
     * Get Singleton instance of ServiceInstance
     */
    public static ServiceInstance getInstance() {
        // The instance is created eagerly when the class loads, so this never returns null.
        return instance;
    }

    /**
     * Get DataBroker service
     */
    public DataBroker getDataBroker() {
        // The service is looked up on every call, not cached, so callers always get whatever
        // ServiceBeanUtil currently returns.
        return ServiceBeanUtil.getService(DataBroker.class);
    }

    /**
     * Get DOMDataBroker service
     */
    public DOMDataBroker getDOMDataBroker() {
        return ServiceBeanUtil.getService(DOMDataBroker.class);
    }
}
