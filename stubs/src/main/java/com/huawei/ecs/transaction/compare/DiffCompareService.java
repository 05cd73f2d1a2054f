/*
 * Stand-in for the south transaction's DiffCompareService: compares the committed and the new data of
 * a path and, when they differ (or a push is asked), adds the change to the element's transaction, at
 * the path below the element's entry of the long path it compares under.
 */
package com.huawei.ecs.transaction.compare;

import com.huawei.ecs.transaction.api.OperationEntry;
import com.huawei.ecs.transaction.api.SouthTransaction;
import com.huawei.ecs.transaction.compare.api.DataStoreUtil;
import com.huawei.enterprise.naas.ecs.uni.driver.api.DomConfigData;
import com.huawei.ncecommon.exceptionconvert.exception.common.CommunicateException;
import java.util.Objects;
import org.opendaylight.yangtools.yang.common.RpcResult;
import org.opendaylight.yangtools.yang.data.api.ModifyAction;
import org.opendaylight.yangtools.yang.data.api.YangInstanceIdentifier;
import org.opendaylight.yangtools.yang.data.api.schema.NormalizedNode;

public final class DiffCompareService {
    private static volatile SouthTransaction southTransaction;

    private DiffCompareService() {
    }

    public static void setSouthTransaction(SouthTransaction transaction) {
        southTransaction = transaction;
    }

    public static CompareConfigResult compareAndSend(CompareInput input, NormalizedNode<?, ?> oldData,
            NormalizedNode<?, ?> newData) {
        if (Objects.equals(oldData, newData) && !input.isPush()) {
            return new CompareConfigResult(null);
        }
        ModifyAction action = newData == null ? ModifyAction.DELETE : ModifyAction.REPLACE;
        YangInstanceIdentifier path = input.getPath().relativeTo(DataStoreUtil.convertToLongPath(input.getNeId(), null))
                .orElse(input.getPath());
        DomConfigData doData = new DomConfigData(input.getNeId(), path, newData, action, input.getTimeout());
        try {
            RpcResult<Void> result = southTransaction.addOperationSequence(input.getNeId(), input.getGid(),
                    new OperationEntry(doData, input.getUndoData())).get();
            return new CompareConfigResult(result.isSuccessful() ? null
                    : new CommunicateException("send diff failed: " + result.getErrors()));
        } catch (Exception e) {
            return new CompareConfigResult(new CommunicateException("send diff failed", e));
        }
    }
}
