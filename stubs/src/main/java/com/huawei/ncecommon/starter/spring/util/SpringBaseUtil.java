/*
 * Stand-in for the common starter's Spring lookup: static access to the beans of the launcher's Spring
 * context, which hands itself in when this class is declared as a bean (standin.group.GroupBeans).
 */
package com.huawei.ncecommon.starter.spring.util;

import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;

public class SpringBaseUtil implements ApplicationContextAware {
    private static volatile ApplicationContext context;

    @Override
    public void setApplicationContext(ApplicationContext applicationContext) {
        context = applicationContext;
    }

    public static ApplicationContext getContext() {
        if (context == null) {
            throw new IllegalStateException("the Spring context has not started");
        }
        return context;
    }

    public static <T> T getBean(Class<T> type) {
        return getContext().getBean(type);
    }

    public static <T> T getBean(String name, Class<T> type) {
        return getContext().getBean(name, type);
    }
}
