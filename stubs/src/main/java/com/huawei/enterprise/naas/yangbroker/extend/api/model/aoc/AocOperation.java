/*
 * Stand-in for the yang broker's AocOperation: one change of the data store (path, data, how).
 */
package com.huawei.enterprise.naas.yangbroker.extend.api.model.aoc;

import org.opendaylight.yangtools.yang.data.api.YangInstanceIdentifier;
import org.opendaylight.yangtools.yang.data.api.schema.NormalizedNode;

public interface AocOperation {
    AocOperationType getOperationType();

    YangInstanceIdentifier getPath();

    NormalizedNode<?, ?> getData();
}
