/*
 * Stand-in for the platform's patched OpenDaylight ReadWriteTransaction: the network-config store
 * writes of a transaction bound to a database connection (put, merge down to the leaves, delete),
 * optionally scoped to an element id. Written from its callers.
 */
package org.opendaylight.controller.md.sal.binding.api;

import org.opendaylight.controller.md.sal.common.api.data.LogicalDatastoreType;
import org.opendaylight.yangtools.yang.binding.DataObject;
import org.opendaylight.yangtools.yang.binding.InstanceIdentifier;

public interface ReadWriteTransaction {
    <T extends DataObject> void hwPut(LogicalDatastoreType store, InstanceIdentifier<T> path, T data,
            boolean createMissingParents);

    <T extends DataObject> void hwPut(LogicalDatastoreType store, InstanceIdentifier<T> path, T data,
            boolean createMissingParents, String neId);

    <T extends DataObject> void hwMergeToLeaf(LogicalDatastoreType store, InstanceIdentifier<T> path, T data,
            boolean createMissingParents);

    <T extends DataObject> void hwMergeToLeaf(LogicalDatastoreType store, InstanceIdentifier<T> path, T data,
            boolean createMissingParents, String neId);

    void hwDelete(LogicalDatastoreType store, InstanceIdentifier<?> path);

    void hwDelete(LogicalDatastoreType store, InstanceIdentifier<?> path, String neId);
}
