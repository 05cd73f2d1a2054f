/*
 * Stand-in for the distributed transaction agent: records the cohorts registered for each
 * transaction id (cohort class, key, parameters), once per class and key.
 */
package com.huawei.ncecommon.dtm.client.factory;

import com.huawei.ncecommon.dtm.client.api.CohortParams;
import com.huawei.ncecommon.dtm.client.api.DTPService;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class DTPAgentClient {
    private static final Map<String, List<Object[]>> COHORTS = new ConcurrentHashMap<>();

    private DTPAgentClient() {
    }

    public static void registerCohort(Class<? extends DTPService> cohort, String appServiceKey, String dtId,
            CohortParams params) {
        List<Object[]> list = COHORTS.computeIfAbsent(dtId, k -> new CopyOnWriteArrayList<>());
        for (Object[] e : list) {
            if (e[0].equals(cohort) && e[1].equals(appServiceKey)) {
                return;
            }
        }
        list.add(new Object[] {cohort, appServiceKey, params});
    }
}
