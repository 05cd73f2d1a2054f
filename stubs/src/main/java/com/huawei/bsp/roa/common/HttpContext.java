/*
 * Stand-in for the ROA REST framework's request context handed to a resource method (the resources and
 * their delegates only pass it on).
 */
package com.huawei.bsp.roa.common;

public class HttpContext {
}
