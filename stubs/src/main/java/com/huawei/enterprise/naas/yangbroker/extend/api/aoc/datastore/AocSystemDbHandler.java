/*
 * Stand-in for the yang broker's AocSystemDbHandler: the data store writes of one transaction.
 */
package com.huawei.enterprise.naas.yangbroker.extend.api.aoc.datastore;

import org.opendaylight.yangtools.yang.data.api.YangInstanceIdentifier;
import org.opendaylight.yangtools.yang.data.api.schema.NormalizedNode;

public interface AocSystemDbHandler {
    boolean put(YangInstanceIdentifier path, NormalizedNode<?, ?> data);

    boolean put(YangInstanceIdentifier path, NormalizedNode<?, ?> data, String neId);

    boolean merge(YangInstanceIdentifier path, NormalizedNode<?, ?> data);

    boolean merge(YangInstanceIdentifier path, NormalizedNode<?, ?> data, String neId);

    boolean delete(YangInstanceIdentifier path);

    boolean delete(YangInstanceIdentifier path, String neId);
}
