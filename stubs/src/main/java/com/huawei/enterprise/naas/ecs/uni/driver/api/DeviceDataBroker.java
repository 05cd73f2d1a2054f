/*
 * Stand-in for the south driver API's DeviceDataBroker: reads and RPCs on one element.
 */
package com.huawei.enterprise.naas.ecs.uni.driver.api;

import java.util.concurrent.Future;
import org.opendaylight.controller.md.sal.common.api.data.LogicalDatastoreType;
import org.opendaylight.yangtools.yang.binding.DataObject;
import org.opendaylight.yangtools.yang.binding.InstanceIdentifier;
import org.opendaylight.yangtools.yang.common.QName;
import org.opendaylight.yangtools.yang.common.RpcResult;
import org.opendaylight.yangtools.yang.data.api.YangInstanceIdentifier;
import org.opendaylight.yangtools.yang.data.api.schema.NormalizedNode;

public interface DeviceDataBroker {
    <T extends DataObject> Future<RpcResult<T>> read(String neId, LogicalDatastoreType store,
            InstanceIdentifier<?> path, DriverProperties properties, long timeout);

    <T> Future<RpcResult<T>> rpc(String neId, QName rpc, DataObject input, long timeout,
            DriverProperties properties);

    /** A read without driver properties. */
    default <T extends DataObject> Future<RpcResult<T>> read(String neId, LogicalDatastoreType store,
            InstanceIdentifier<T> path, long timeout) {
        return read(neId, store, path, null, timeout);
    }

    /** A read of normalized data at a schema path. */
    Future<RpcResult<NormalizedNode<?, ?>>> read(String neId, LogicalDatastoreType store,
            YangInstanceIdentifier path, DriverProperties properties, long timeout);
}
