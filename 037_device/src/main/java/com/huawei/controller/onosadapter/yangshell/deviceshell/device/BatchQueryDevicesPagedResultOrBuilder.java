// Generated-style accessor interface of the BatchQueryDevicesPagedResult message (proto3), which
// BatchQueryDevicesOutputProtos implements but does not declare.
package com.huawei.controller.onosadapter.yangshell.deviceshell.device;

import com.google.protobuf.MessageOrBuilder;
import java.util.List;

/**
 * Read access to a page of device rows, held as a repeated field of BatchQueryDevicesPagedEntity
 * messages.
 */
public interface BatchQueryDevicesPagedResultOrBuilder extends MessageOrBuilder {
    List<BatchQueryDevicesOutputProtos.BatchQueryDevicesPagedEntity> getBatchQueryDevicesPagedEntityList();

    /**
     * Gives the same rows through the read-only accessor type, for callers that only read fields.
     */
    List<? extends BatchQueryDevicesPagedEntityOrBuilder> getBatchQueryDevicesPagedEntityOrBuilderList();

    int getBatchQueryDevicesPagedEntityCount();

    /**
     * index runs from 0 to getBatchQueryDevicesPagedEntityCount() minus one, in the order the rows
     * were added.
     */
    BatchQueryDevicesOutputProtos.BatchQueryDevicesPagedEntity getBatchQueryDevicesPagedEntity(int index);

    BatchQueryDevicesPagedEntityOrBuilder getBatchQueryDevicesPagedEntityOrBuilder(int index);
}
