/*
 * Turns any exception raised during device interaction into one of the AOC ECS exceptions and
 * throws it; every path through parseException ends in a throw. The cause chain is searched first
 * for a BaseException, then for a timeout, and only then does a generic internal error apply. A
 * BaseException anywhere in the chain therefore wins over a timeout found in the same chain.
 */
package com.huawei.controller.aoc.ecs.necfg.util;

import com.huawei.controller.aoc.ecs.service.exception.AocEcsDeviceException;
import com.huawei.controller.aoc.ecs.service.exception.AocEcsInternalException;
import com.huawei.controller.aoc.ecs.service.exception.AocEcsTimeoutException;
import com.huawei.enterprise.naas.ecs.uni.driver.api.exception.EcsForwarderInternalException;
import com.huawei.enterprise.naas.ecs.uni.driver.inner.api.exception.DriverNetconfProtocolTimeOutException;
import com.huawei.ncecommon.exceptionconvert.exception.BaseException;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeoutException;

import org.opendaylight.controller.sal.core.api.message.RequestTimeoutException;

/**
 * AOC ECS异常处理
 */
public final class AocEcsExceptionUtil {
    private AocEcsExceptionUtil() {

    }

    /**
     * 解析异常
     *
     * @param excep Exception
     * @throws BaseException 基础异常
     */

    public static void parseException(Exception excep) throws BaseException {
        // The search walks from the given exception inward and stops at the first BaseException. A
        // forwarder exception nested beneath another BaseException is therefore not reached.
        BaseException throwException = getBaseException(excep);
        if (throwException != null) {
            // Forwarder errors keep their error code, params and error path, so the device detail
            // survives the conversion.
            if (throwException instanceof EcsForwarderInternalException) {
                EcsForwarderInternalException forwarderException = (EcsForwarderInternalException) throwException;
                AocEcsDeviceException exception = new AocEcsDeviceException(forwarderException.getErrorCode(),
                        throwException);

                exception.setParams(forwarderException.getParams());
                exception.setErrorPath(forwarderException.getErrorPath());
                throw exception;
            } else if (throwException instanceof DriverNetconfProtocolTimeOutException) {
                // For example, an ExecutionException whose cause is a
                // DriverNetconfProtocolTimeOutException ends here as AocEcsTimeoutException, with
                // the driver exception as its cause.
                throw new AocEcsTimeoutException("publicinfocode.exception.timeout.0x00c80025", throwException);
            } else {
                // Any other BaseException is rethrown unchanged.
                throw throwException;
            }
        }

        // This step is reached only when the chain holds no BaseException. A TimeoutException or
        // RequestTimeoutException at any depth produces the same timeout error.
        Exception e1 = getTimeoutException(excep);
        if (e1 != null) {
            throw new AocEcsTimeoutException("publicinfocode.exception.timeout.0x00c80025", e1);
        }

        // An ExecutionException is unwrapped one level, so the reported cause is the underlying
        // task failure rather than the wrapper.
        if (excep instanceof ExecutionException) {
            throw new AocEcsInternalException("publicinfocode.internal.err.0x00c80018", excep.getCause());
        } else {
            throw new AocEcsInternalException("publicinfocode.internal.err.0x00c80018", excep);
        }
    }


    /**
     * 从Exception中查找BaseException
     *
     * @param exception 待解析的Exception
     * @return BaseException，如果没有做返回空
     */
    private static BaseException getBaseException(Exception exception) {
        if (exception instanceof BaseException) {
            return (BaseException) exception;
        }

        // Recursion ends with null when the cause is missing or is a Throwable that is not an
        // Exception, such as an Error.
        if (exception.getCause() != null && exception.getCause() instanceof Exception) {
            Exception e1 = (Exception) exception.getCause();
            return getBaseException(e1);
        }

        return null;
    }

    /**
     * 获取超时异常
     *
     * @param exception 待解析的Exception
     * @return 超时异常
     */
    private static Exception getTimeoutException(Exception exception) {
        // The exception itself is tested first, so a bare TimeoutException passed in is returned
        // as is.
        if (exception instanceof TimeoutException || exception instanceof RequestTimeoutException) {
            return exception;
        }

        if (exception.getCause() != null && exception.getCause() instanceof Exception) {
            Exception e1 = (Exception) exception.getCause();
            return getTimeoutException(e1);
        }

        return null;
    }
}
