/*
 * Stand-in for the vendor northbound framework's resource identifier: on a class the RESTCONF data path
 * it serves (under /restconf/data), on a method the path below it, with {name} path parameters.
 */
package com.huawei.enterprise.controller.configmanager.api;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE, ElementType.METHOD})
public @interface Identifier {
    String value();
}
