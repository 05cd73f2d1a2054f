/*
 * Stand-in for the stateful south driver: the three phases of a transaction on an element.
 */
package com.huawei.ecs.uni.stateful.driver.api;

import com.huawei.ecs.transaction.api.TransactionResult;
import com.huawei.enterprise.naas.ecs.uni.driver.api.DeviceBaseException;
import com.huawei.enterprise.naas.ecs.uni.driver.api.DriverBaseException;
import java.util.concurrent.CompletableFuture;

public interface DeviceStatefulDriver {
    TransactionResult preCommit(String neId, StateDrvInput input) throws DriverBaseException, DeviceBaseException;

    TransactionResult commit(String neId, StateDrvInput input) throws DriverBaseException;

    CompletableFuture<TransactionResult> preCommitAsync(String neId, StateDrvInput input) throws DriverBaseException;

    CompletableFuture<TransactionResult> commitAsync(String neId, StateDrvInput input) throws DriverBaseException;

    CompletableFuture<TransactionResult> rollbackAsync(String neId, StateDrvInput input) throws DriverBaseException;
}
