/*
 * Builds the l3vpn sync feature that NetconfCliDriver.getFeatures registers: a MERGE feature with
 * one function for the configure/service path and one for configure/router. addPath makes each
 * function collect from the same path it names, allows deletion, and sets only the
 * post-sync-from-NE hook.
 */
package com.huawei.controller.nceip.snd.nokia.r15;

import com.huawei.ncecommon.aocdriver.sync.FeatureCfgs;

/**
 * Synchronization Features
 *
 */
public final class SyncFeatrue {
    /**
     * Method: SyncFeatrue <br>
     * Description: private
     */
    private SyncFeatrue() {
    }

    /**
     * Method: buildL3vpnFeature <br>
     * Description: static FeatureCfgs.Feature.Builder buildL3vpnFeature() <br>
     *
     * @return Builder
     */
    public static FeatureCfgs.Feature.Builder buildL3vpnFeature() {
        // The name set below must match Constants.SYNC_FEATURE_L3VPN for postSyncFromNe to react.
        FeatureCfgs.Feature.Builder builder = FeatureCfgs.Feature.newBuilder();
        builder.setName("l3vpn");
        builder.setOperType(FeatureCfgs.Feature.Oper.MERGE);
        String servicePath = "(urn:alcatel-lucent.com:sros:ns:yang:conf-r13?revision=2017-07-10)configure/service";
        builder.addFunctions(addPath(servicePath));

        String routerPath = "(urn:alcatel-lucent.com:sros:ns:yang:conf-r13?revision=2017-07-10)configure/router";
        builder.addFunctions(addPath(routerPath));

        // Returned as a builder, which getFeatures passes straight to addFeatures.
        return builder;
    }

    private static FeatureCfgs.Function.Builder addPath(String path) {
        FeatureCfgs.Function.Builder builder = FeatureCfgs.Function.newBuilder();
        builder.setValue(path);
        // The value and the collect path are always the same string for each function.
        builder.setCollectPath(path);
        builder.setSupportDel(FeatureCfgs.Function.Switch.ENABLE);
        // Of the three hook flags only post-sync-from-NE is true, so changes on these paths go to
        // the driver's postSyncFromNe.
        builder.setPreSyncFromNe(false);
        builder.setPreSyncToNe(false);
        builder.setPostSyncFromNe(true);
        return builder;
    }
}
