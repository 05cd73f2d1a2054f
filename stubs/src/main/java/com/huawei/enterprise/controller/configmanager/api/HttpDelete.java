/*
 * Stand-in for the vendor northbound framework's HTTP DELETE marker; read by standin.rest.AnnotationDispatcher.
 */
package com.huawei.enterprise.controller.configmanager.api;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface HttpDelete {
}
