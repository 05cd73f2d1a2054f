/*
 * Answers the resource usage RPC from the pools in ResourcePoolStore. Each pool whose URL passes
 * selected gets one entry that lists its segments. Each segment carries the number of that pool's
 * allocations whose value is a number inside it, both ends included. The entries are paged by
 * ResourcePoolStore.page and returned in an already completed future, together with the count of
 * all selected pools. A limit or page number below 1 yields a failed RPC result instead.
 */
package com.huawei.controller.onos.core.resourcepool.manager.service;

import com.google.common.util.concurrent.Futures;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Future;

import org.opendaylight.yang.gen.v1.urn.com.huawei.yang.resourcepool.mgr.rev181101.GetResourceUsageInput;
import org.opendaylight.yang.gen.v1.urn.com.huawei.yang.resourcepool.mgr.rev181101.GetResourceUsageOutput;
import org.opendaylight.yang.gen.v1.urn.com.huawei.yang.resourcepool.mgr.rev181101.GetResourceUsageOutputBuilder;
import org.opendaylight.yang.gen.v1.urn.com.huawei.yang.resourcepool.mgr.rev181101.ResourcepoolMgrService;
import org.opendaylight.yang.gen.v1.urn.com.huawei.yang.resourcepool.mgr.rev181101.get.resource.usage.output.ResourceUsageInfo;
import org.opendaylight.yang.gen.v1.urn.com.huawei.yang.resourcepool.mgr.rev181101.get.resource.usage.output.ResourceUsageInfoBuilder;
import org.opendaylight.yang.gen.v1.urn.com.huawei.yang.resourcepool.mgr.rev181101.get.resource.usage.output.resource.usage.info.SegmentUsageInfo;
import org.opendaylight.yang.gen.v1.urn.com.huawei.yang.resourcepool.mgr.rev181101.get.resource.usage.output.resource.usage.info.SegmentUsageInfoBuilder;
import org.opendaylight.yang.gen.v1.urn.com.huawei.yang.resourcepool.mgr.rev181101.url.filter.info.UrlFilterMaps;
import org.opendaylight.yang.gen.v1.urn.com.huawei.yang.resourcepool.mgr.rev181101.url.filter.info.url.filter.maps.UrlFilterMap;
import org.opendaylight.yangtools.yang.common.RpcError.ErrorType;
import org.opendaylight.yangtools.yang.common.RpcResult;
import org.opendaylight.yangtools.yang.common.RpcResultBuilder;

/**
 * Usage per pool segment: for each pool whose URL the filters select, each segment with the number
 * of allocated values inside it; one page of pools and their total number.
 */
public class ResourcepoolMgrServiceImpl implements ResourcepoolMgrService {
    @Override
    public Future<RpcResult<GetResourceUsageOutput>> getResourceUsage(GetResourceUsageInput input) {
        List<ResourceUsageInfo> usages = new ArrayList<>();
        for (ResourcePoolStore.Pool pool : ResourcePoolStore.getPools()) {
            // A null input means no filter groups, so every pool is kept.
            if (!selected(input == null ? null : input.getUrlFilterMaps(), pool.url)) {
                continue;
            }
            List<SegmentUsageInfo> segments = new ArrayList<>();
            for (ResourcePoolStore.Segment segment : pool.segments) {
                // Every allocation is scanned again for each segment: a value inside two
                // overlapping segments counts in both, and a value outside all of them counts in
                // none. For segment 100 to 199, the values "100", "150", "abc" and "200" give 2.
                long used = 0;
                for (ResourcePoolStore.Allocation allocation : pool.allocations) {
                    Long number = allocation.number();
                    if (number != null && number >= segment.begin && number <= segment.end) {
                        used++;
                    }
                }
                segments.add(new SegmentUsageInfoBuilder().setPoolBegin(segment.begin).setPoolEnd(segment.end)
                        .setSegmentUsedCount(used).build());
            }
            usages.add(new ResourceUsageInfoBuilder().setUrl(pool.url).setSegmentUsageInfo(segments).build());
        }
        // Pools are paged, not segments; the total below is the number of selected pools,
        // independent of the page.
        List<ResourceUsageInfo> page = ResourcePoolStore.page(usages,
                input == null ? null : input.getLimit(), input == null ? null : input.getPageNum());
        if (page == null) {
            return Futures.immediateFuture(RpcResultBuilder.<GetResourceUsageOutput>failed()
                    .withError(ErrorType.APPLICATION, "invalid-value", "limit and page-num must be at least 1").build());
        }
        return Futures.immediateFuture(RpcResultBuilder.success(new GetResourceUsageOutputBuilder()
                .setResourceUsageInfo(page).setTotalNum((long) usages.size()).build()).build());
    }

    /**
     * A URL is selected when there are no filter groups or when it passes every filter of one group:
     * a fuzzy filter matches a URL containing its element, another one the element itself; an
     * exclude filter turns that around.
     */
    private static boolean selected(List<UrlFilterMaps> groups, String url) {
        if (groups == null || groups.isEmpty()) {
            return true;
        }
        // Groups are alternatives: the first group whose filters all pass selects the URL, and
        // later groups are not checked.
        for (UrlFilterMaps group : groups) {
            boolean passes = true;
            // A group whose filter list is null or empty passes, so it selects every URL.
            for (UrlFilterMap filter : group.getUrlFilterMap() == null ? new ArrayList<UrlFilterMap>()
                    : group.getUrlFilterMap()) {
                // A missing element counts as empty: a fuzzy filter then matches every non-null
                // URL, and an exact one only an empty URL.
                String element = filter.getUrlElement() == null ? "" : filter.getUrlElement();
                // A null URL matches no filter, so it fails every include filter and passes every
                // exclude filter.
                boolean matches = url != null && (Boolean.TRUE.equals(filter.isFuzzy()) ? url.contains(element)
                        : url.equals(element));
                // A filter fails when its match equals its exclude flag: an include filter
                // (exclude false or unset) fails on no match, and an exclude filter fails on a
                // match. For example, a fuzzy include "vlan" followed by a fuzzy exclude "test"
                // selects ".../vlan/prod" but not ".../vlan/test".
                if (matches == Boolean.TRUE.equals(filter.isExclude())) {
                    passes = false;
                    break;
                }
            }
            if (passes) {
                return true;
            }
        }
        // Reached only when there are filter groups and every one of them had a failing filter.
        return false;
    }
}
