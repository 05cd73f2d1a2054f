/*
 * Stand-in for the platform's Spring lookup: beans of the running application context by type.
 */
package com.huawei.ncecommon.starter.spring.util;

import org.springframework.beans.BeansException;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;
import org.springframework.stereotype.Component;

@Component
public class SpringBaseUtil implements ApplicationContextAware {
    private static volatile ApplicationContext context;

    @Override
    public void setApplicationContext(ApplicationContext applicationContext) {
        context = applicationContext;
    }

    /** The bean of that type, or null when there is no context or no such bean. */
    public static <T> T getBean(Class<T> type) {
        try {
            return context == null ? null : context.getBean(type);
        } catch (BeansException e) {
            return null;
        }
    }
}
