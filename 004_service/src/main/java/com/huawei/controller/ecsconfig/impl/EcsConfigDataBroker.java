/*
 * Reads an element's data by fetching the device data broker from the Spring context, starting an
 * asynchronous read and blocking for its RpcResult. Every failure path, from a missing broker to
 * an unsuccessful result, surfaces as a BaseException with code -1.
 */
package com.huawei.controller.ecsconfig.impl;

import com.huawei.controller.ecsconfig.api.IEcsConfigDataBroker;
import com.huawei.enterprise.naas.ecs.uni.driver.api.DeviceDataBroker;
import com.huawei.ncecommon.exceptionconvert.exception.BaseException;
import com.huawei.ncecommon.starter.spring.util.SpringBaseUtil;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import org.opendaylight.controller.md.sal.common.api.data.LogicalDatastoreType;
import org.opendaylight.yangtools.yang.binding.DataObject;
import org.opendaylight.yangtools.yang.binding.InstanceIdentifier;
import org.opendaylight.yangtools.yang.common.RpcResult;
import org.springframework.stereotype.Component;

/**
 * Reads an element's data through the south device data broker.
 */
@Component
public class EcsConfigDataBroker implements IEcsConfigDataBroker {
    @Override
    public DataObject read(String neId, LogicalDatastoreType store, InstanceIdentifier<?> path, long timeout)
            throws BaseException {
        // Fetched on every call; when the context has no such bean, the read fails at once instead
        // of raising a NullPointerException.
        DeviceDataBroker broker = SpringBaseUtil.getBean(DeviceDataBroker.class);
        if (broker == null) {
            throw new BaseException("-1", "no device data broker");
        }
        try {
            // The same timeout goes to the broker and bounds the wait on get, so a value of 3000
            // blocks this thread for at most about 3000 ms at this point.
            RpcResult<DataObject> result = broker.<DataObject>read(neId, store, path, null, timeout)
                    .get(timeout, TimeUnit.MILLISECONDS);
            if (!result.isSuccessful()) {
                throw new BaseException("-1", "read of " + neId + " failed: " + result.getErrors());
            }
            return result.getResult();
        } catch (InterruptedException e) {
            // Restores the interrupt flag before converting the exception, so code further up the
            // stack still sees the interruption.
            Thread.currentThread().interrupt();
            throw new BaseException("-1", "read of " + neId + " interrupted");
        } catch (ExecutionException | TimeoutException e) {
            throw new BaseException("-1", "read of " + neId + " failed: " + e);
        }
    }
}
