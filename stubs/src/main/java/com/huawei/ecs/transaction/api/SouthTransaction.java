/*
 * Stand-in for the south transaction API's SouthTransaction: collects the changes of a transaction
 * for an element.
 */
package com.huawei.ecs.transaction.api;

import java.util.concurrent.Future;
import org.opendaylight.yangtools.yang.common.RpcResult;

public interface SouthTransaction {
    Future<RpcResult<Void>> addOperationSequence(String neId, String gid, OperationEntry entry);
}
