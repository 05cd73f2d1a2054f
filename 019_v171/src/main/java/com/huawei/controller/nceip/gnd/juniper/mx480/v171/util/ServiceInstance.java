/*
 * Eager singleton that looks up the DataBroker and the DOMDataBroker through ServiceBeanUtil on
 * every call instead of caching them.
 */
package com.huawei.controller.nceip.gnd.juniper.mx480.v171.util;

import com.huawei.nceip.openem.common.common.util.ServiceBeanUtil;

import org.opendaylight.controller.md.sal.binding.api.DataBroker;
import org.opendaylight.controller.md.sal.dom.api.DOMDataBroker;

public final class ServiceInstance {
    /**
     * Created when the class loads and never reassigned, so getInstance always returns the same
     * object.
     */
    private static volatile ServiceInstance instance = new ServiceInstance();

    private ServiceInstance() {
    }

    public static ServiceInstance getInstance() {
        return instance;
    }

    public DataBroker getDataBroker() {
        return ServiceBeanUtil.getService(DataBroker.class);
    }

    public DOMDataBroker getDOMDataBroker() {
        return ServiceBeanUtil.getService(DOMDataBroker.class);
    }
}
