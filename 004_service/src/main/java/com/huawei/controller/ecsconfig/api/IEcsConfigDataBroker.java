package com.huawei.controller.ecsconfig.api;

import com.huawei.ncecommon.exceptionconvert.exception.BaseException;
import org.opendaylight.controller.md.sal.common.api.data.LogicalDatastoreType;
import org.opendaylight.yangtools.yang.binding.DataObject;
import org.opendaylight.yangtools.yang.binding.InstanceIdentifier;

/**
 * Reads of an element's data for the configuration services, waiting at most the given milliseconds.
 */
public interface IEcsConfigDataBroker {
    /**
     * @return the data at the path, or null when the element holds none
     * @throws BaseException when the element cannot be read in time
     */
    DataObject read(String neId, LogicalDatastoreType store, InstanceIdentifier<?> path, long timeout)
            throws BaseException;
}
