/*
 * Stand-in for the common starter's Spring lookup: static access to the beans of the launcher's Spring
 * context, which hands itself in when this class is declared as a bean (standin.group.GroupBeans).
 */
package com.huawei.ncecommon.starter.spring.util;

import org.springframework.beans.factory.NoSuchBeanDefinitionException;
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

    /** The bean of the type, or null when the context has not started or holds no such bean. */
    public static <T> T getBean(Class<T> type) {
        ApplicationContext current = context;
        if (current == null) {
            return null;
        }
        try {
            return current.getBean(type);
        } catch (NoSuchBeanDefinitionException e) {
            return null;
        }
    }

    public static <T> T getBean(String name, Class<T> type) {
        return getContext().getBean(name, type);
    }
}
