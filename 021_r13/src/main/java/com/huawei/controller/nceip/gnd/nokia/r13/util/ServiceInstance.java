/*
 * Eagerly created singleton whose getters look up the data broker services through ServiceBeanUtil
 * on each call, so no broker reference is cached here.
 */
package com.huawei.controller.nceip.gnd.nokia.r13.util;

import com.huawei.nceip.openem.common.common.util.ServiceBeanUtil;

import org.opendaylight.controller.md.sal.binding.api.DataBroker;
import org.opendaylight.controller.md.sal.dom.api.DOMDataBroker;

/**
 * 单例 提供ODL平台服务的获取
 */
public final class ServiceInstance {

    /**
     * Created at class load, so getInstance never returns null and needs no locking.
     */
    private static volatile ServiceInstance instance = new ServiceInstance();

    private ServiceInstance() {
    }

    public static ServiceInstance getInstance() {
        return instance;
    }

    /**
     * 获取odl databroker
     * @return odl databroker
     */
    public DataBroker getDataBroker() {
        return ServiceBeanUtil.getService(DataBroker.class);
    }

    /**
     * 获取odl domDataBroker
     * @return  domDataBroker
     */
    public DOMDataBroker getDOMDataBroker() {
        return ServiceBeanUtil.getService(DOMDataBroker.class);
    }
}
