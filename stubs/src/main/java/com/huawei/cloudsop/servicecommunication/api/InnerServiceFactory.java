/*
 * Stand-in for the service framework's factory of in-process services: the bean that implements the
 * asked interface in the running application context.
 */
package com.huawei.cloudsop.servicecommunication.api;

import com.huawei.cloudsop.servicecommunication.model.exception.FrameworkException;
import com.huawei.ncecommon.starter.spring.util.SpringBaseUtil;

public final class InnerServiceFactory {
    private static final InnerServiceFactory INSTANCE = new InnerServiceFactory();

    private InnerServiceFactory() {
    }

    public static InnerServiceFactory getInstance() {
        return INSTANCE;
    }

    public Object create(Class<?> service) throws FrameworkException {
        try {
            return SpringBaseUtil.getBean(service);
        } catch (RuntimeException e) {
            throw new FrameworkException("no service " + service.getName(), e);
        }
    }
}
