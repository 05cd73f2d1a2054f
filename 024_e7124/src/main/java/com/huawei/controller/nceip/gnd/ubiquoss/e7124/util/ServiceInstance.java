/*
 * Gives one shared, eagerly created instance whose methods fetch the binding and DOM data brokers
 * through ServiceBeanUtil on each call; the instance itself stores no broker.
 */
package com.huawei.controller.nceip.gnd.ubiquoss.e7124.util;

import com.huawei.nceip.openem.common.common.util.ServiceBeanUtil;

import org.opendaylight.controller.md.sal.binding.api.DataBroker;
import org.opendaylight.controller.md.sal.dom.api.DOMDataBroker;

/**
 * <p><b>Title:</b>ServiceInstance</p>
 * <p><b>Description:</b>提供读写数据库的接口 </p>
 *
 */
public final class ServiceInstance {
    /**
     * Built when the class loads, so getInstance needs no locking or null check.
     */
    private static volatile ServiceInstance instance = new ServiceInstance();
    /**
     * 私有化ServiceInstance
     */
    private ServiceInstance() {

    }

    /**
     * 获取单例ServiceInstance
     *
     * @return 单例ServiceInstance
     */
    public static ServiceInstance getInstance() {
        return instance;
    }

    /**
     * 获取DataBroker
     *
     * @return DataBroker
     */
    public DataBroker getDataBroker() {
        // Not cached here, so each call asks ServiceBeanUtil again.
        return ServiceBeanUtil.getService(DataBroker.class);
    }

    /**
     * 获取DOMDataBroker
     *
     * @return DOMDataBroker
     */
    public DOMDataBroker getDOMDataBroker() {
        return ServiceBeanUtil.getService(DOMDataBroker.class);
    }
}
