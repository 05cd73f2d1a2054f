/*
 * Answers the resource listing RPC from the pools in ResourcePoolStore. It walks every allocation
 * of every pool, keeps those of the requested consumer, and pages the result. The page and the
 * full count come back in an already completed future. Invalid paging yields a failed RPC result,
 * not an exception.
 */
package com.huawei.controller.onos.core.resourcepool.manager.service;

import com.google.common.util.concurrent.Futures;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Future;

import org.opendaylight.yang.gen.v1.urn.com.huawei.controller.resourceexpand.rev160420.GetResourcesUiInput;
import org.opendaylight.yang.gen.v1.urn.com.huawei.controller.resourceexpand.rev160420.GetResourcesUiOutput;
import org.opendaylight.yang.gen.v1.urn.com.huawei.controller.resourceexpand.rev160420.GetResourcesUiOutputBuilder;
import org.opendaylight.yang.gen.v1.urn.com.huawei.controller.resourceexpand.rev160420.ResourceMgrExpandService;
import org.opendaylight.yang.gen.v1.urn.com.huawei.controller.resourceexpand.rev160420.get.resources.ui.output.ConsumerInfo;
import org.opendaylight.yang.gen.v1.urn.com.huawei.controller.resourceexpand.rev160420.get.resources.ui.output.ConsumerInfoBuilder;
import org.opendaylight.yangtools.yang.common.RpcError.ErrorType;
import org.opendaylight.yangtools.yang.common.RpcResult;
import org.opendaylight.yangtools.yang.common.RpcResultBuilder;

/**
 * Resources per consumer: every value that the given consumer (all consumers when none is given)
 * holds in the resource pools, with the pool's URL, one page of them and their total number.
 */
public class ResourceMgrExpandServiceImpl implements ResourceMgrExpandService {
    @Override
    public Future<RpcResult<GetResourcesUiOutput>> getResourcesUi(GetResourcesUiInput input) {
        String consumer = input == null ? null : input.getConsumer();
        List<ConsumerInfo> infos = new ArrayList<>();
        for (ResourcePoolStore.Pool pool : ResourcePoolStore.getPools()) {
            for (ResourcePoolStore.Allocation allocation : pool.allocations) {
                // A null or empty consumer keeps every allocation; otherwise the consumer must
                // equal the allocation's consumer exactly, case included.
                if (consumer == null || consumer.isEmpty() || consumer.equals(allocation.consumer)) {
                    infos.add(new ConsumerInfoBuilder().setConsumer(allocation.consumer).setUrlElements(pool.url)
                            .setValue(allocation.value).setIsNum(allocation.number() != null).build());
                }
            }
        }
        // With a null input or a missing limit or page number, the whole list comes back; a limit
        // of 10 with page 3 takes entries 20 to 29.
        List<ConsumerInfo> page = ResourcePoolStore.page(infos,
                input == null ? null : input.getLimit(), input == null ? null : input.getPageNum());
        // page returns null only when limit or page number is below 1.
        if (page == null) {
            return Futures.immediateFuture(RpcResultBuilder.<GetResourcesUiOutput>failed()
                    .withError(ErrorType.APPLICATION, "invalid-value", "limit and page-num must be at least 1").build());
        }
        // The total counts every match before paging: with 25 matches and a limit of 10, page 3
        // holds 5 rows but the total is 25.
        return Futures.immediateFuture(RpcResultBuilder.success(new GetResourcesUiOutputBuilder()
                .setConsumerInfo(page).setTotalNum((long) infos.size()).build()).build());
    }
}
