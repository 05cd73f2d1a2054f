/*
 * Eagerly created singleton whose getters look up the DataBroker and DOMDataBroker through
 * ServiceBeanUtil on every call rather than caching them. Each call therefore returns whatever the
 * service registry holds at that moment. The instance is assigned once at class load and is never
 * reassigned here, so getInstance always returns the same object.
 */
package com.huawei.controller.nceip.gnd.nokia.r15.util;

import com.huawei.nceip.openem.common.common.util.ServiceBeanUtil;

import org.opendaylight.controller.md.sal.binding.api.DataBroker;
import org.opendaylight.controller.md.sal.dom.api.DOMDataBroker;

public final class ServiceInstance {
    private static volatile ServiceInstance instance = new ServiceInstance();

    private ServiceInstance() {
    }

    public static ServiceInstance getInstance() {
        return instance;
    }

    public DataBroker getDataBroker() {
        // Whatever ServiceBeanUtil returns for this class, including null, reaches the caller
        // unchanged.
        return ServiceBeanUtil.getService(DataBroker.class);
    }

    public DOMDataBroker getDOMDataBroker() {
        return ServiceBeanUtil.getService(DOMDataBroker.class);
    }
}
