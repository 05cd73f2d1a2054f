/*
 * An eager singleton that gives access to the binding-level and DOM-level data brokers, each
 * fetched from ServiceBeanUtil whenever it is asked for; the singleton holds no other state.
 */
package com.huawei.controller.nceip.gnd.cisco.asr9k.xr613.util;

import com.huawei.nceip.openem.common.common.util.ServiceBeanUtil;

import org.opendaylight.controller.md.sal.binding.api.DataBroker;
import org.opendaylight.controller.md.sal.dom.api.DOMDataBroker;

public final class ServiceInstance {

    /**
     * Created when the class loads, so getInstance needs no locking and never returns null.
     */
    private static volatile ServiceInstance instance = new ServiceInstance();

    private ServiceInstance() {
    }

    public static ServiceInstance getInstance() {

        return instance;
    }

    public DataBroker getDataBroker() {
        // Looked up on each call rather than cached, so the current registered service is
        // returned.
        return ServiceBeanUtil.getService(DataBroker.class);
    }

    public DOMDataBroker getDOMDataBroker() {
        return ServiceBeanUtil.getService(DOMDataBroker.class);
    }
}
