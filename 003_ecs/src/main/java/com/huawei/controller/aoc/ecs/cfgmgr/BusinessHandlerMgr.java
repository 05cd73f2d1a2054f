/*
 * Static facade over device driver lookups. Each lookup method creates a new DeviceHandlerQueryer
 * and delegates to it. Reflection helpers turn the class found for an NE and service into an
 * object: getClazz finds the class, getInstance builds it with the no-argument constructor, and
 * getRegistriedInstance chains the two and casts the result to IAocEcsService. Failures travel
 * through as null: no class gives no instance, and a failed construction is logged and gives null.
 */
package com.huawei.controller.aoc.ecs.cfgmgr;

import com.huawei.controller.aoc.ecs.service.api.IAocEcsService;
import com.huawei.controller.aoc.ecs.service.driver.AocEcsScriptDriver;
import com.huawei.ncecommon.exceptionconvert.exception.BaseException;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.apache.commons.lang3.StringUtils;
import org.opendaylight.yangtools.yang.binding.InstanceIdentifier;
import org.opendaylight.yangtools.yang.data.api.YangInstanceIdentifier;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 业务的handler管理
 *
 */
public final class BusinessHandlerMgr {

    private static final Logger LOGGER = LoggerFactory.getLogger(BusinessHandlerMgr.class);

    private BusinessHandlerMgr() {

    }

    /**
     * 通过neId 与业务名，获取需要的implClass
     * 
     * @param neId
     *            neId
     * @param serviceName
     *            serviceName
     * @return Class<?>
     */
    public static Class<?> getClazz(String neId, String serviceName) {
        // DeviceHandlerQueryer has no instance fields, so creating one per call costs nothing and
        // shares no state between calls.
        return new DeviceHandlerQueryer().getClassByNeid(neId, serviceName);
    }

    /**
     * @param cls
     *            cls
     * @param methodName
     *            methodName
     * @return Method
     */
    public static Method getMethod(Class<?> cls, String methodName) {
        // A null class or a blank name returns null after logging, instead of throwing.
        if (null == cls || StringUtils.isBlank(methodName)) {
            LOGGER.error("empty class ={} or method Name={}", cls, methodName);
            return null;
        }
        // getMethods covers only public methods, inherited ones included. The first name match is
        // returned, so when a method is overloaded, which one is picked depends on array order,
        // and the JDK does not specify that order.
        Method[] ms = cls.getMethods();
        for (Method m : ms) {
            if (methodName.equals(m.getName())) {
                return m;
            }
        }
        return null;
    }

    /**
     * @param cls
     *            cls
     * @return Object
     */
    public static Object getInstance(Class<?> cls) {
        if (null == cls) {
            return null;
        }
        try {
            // Requires a no-argument constructor that the caller may access. Reflection failures
            // are logged and mapped to null, while runtime exceptions from the constructor itself
            // are not caught.
            return cls.getDeclaredConstructor().newInstance();
        } catch (InstantiationException | IllegalAccessException | NoSuchMethodException | InvocationTargetException e) {
            LOGGER.error("Failed to new Instance for class={},message={}", cls.getName(), e);
            return null;
        }

    }

    /**
     * @param neId
     *            neId
     * @param serviceName
     *            serviceName
     * @return IAocEcsService
     */
    public static IAocEcsService getRegistriedInstance(String neId, String serviceName) {
        // A null class gives a null result through the cast. A class that does not implement
        // IAocEcsService throws ClassCastException here.
        return (IAocEcsService) getInstance(getClazz(neId, serviceName));

    }

    /**
     * @param neId
     *            neId
     * @param path
     *            path
     * @return AocEcsScriptDriver
     * @throws BaseException
     *             BaseException
     */
    public static AocEcsScriptDriver getRegistriedScript(String neId, InstanceIdentifier<?> path) throws BaseException {
        DeviceHandlerQueryer devHandler = new DeviceHandlerQueryer();
        return devHandler.getScriptByNeid(neId, path);
    }

    /**
     * @param neId
     *            neId
     * @return boolean
     * @throws BaseException
     *             BaseException
     */
    public static boolean isShortPathByNeid(String neId) throws BaseException {
        // True only when the driver reports a non-blank domain for this NE.
        DeviceHandlerQueryer devHandler = new DeviceHandlerQueryer();
        return devHandler.isShortPathByNeid(neId);
    }

    /**
     * @param neId
     *            neId
     * @return String
     * @throws BaseException
     *             BaseException
     */
    public static String getDomainByNeid(String neId) throws BaseException {
        DeviceHandlerQueryer devHandler = new DeviceHandlerQueryer();
        return devHandler.getDomainByNeid(neId);
    }

    /**
     * @param neId
     *            neId
     * @param namespace
     *            namespace
     * @param localName
     *            localName
     * @return YangInstanceIdentifier
     * @throws BaseException
     *             BaseException
     */
    public static YangInstanceIdentifier getBiPathByDriver(String neId, String namespace, String localName)
            throws BaseException {
        // Returns null when any argument is blank or the transformer bean cannot be found.
        DeviceHandlerQueryer devHandler = new DeviceHandlerQueryer();
        return devHandler.getYangInstanceIdentifier(neId, namespace, localName);
    }
}
