/*
 * Builds the single l3vpn sync feature that NetconfDriver.getFeatures registers: a MERGE feature
 * holding one function for the Juniper configuration subtree, with post-sync-from-NE switched on
 * at both the feature and the function level. addPath turns a path into such a function.
 */
package com.huawei.controller.nceip.snd.juniper.mx480.v182;

import com.huawei.ncecommon.aocdriver.sync.FeatureCfgs;

public final class SyncFeatrue {
    private SyncFeatrue() {
    }
    public static FeatureCfgs.Feature.Builder buildL3vpnFeature() {
        final String featureName = "l3vpn";
        FeatureCfgs.Feature.Builder featureBuilder =
                FeatureCfgs.Feature.newBuilder();
        featureBuilder.setName(featureName);
        featureBuilder.setOperType(FeatureCfgs.Feature.Oper.MERGE);
        // addPath uses this same string as both the function's value and its collect path.
        String configurationPath ="(http://yang.juniper.net/yang/1.1/jc?revision=2016-06-18)configuration";
        featureBuilder.addFunctions(addPath(configurationPath));
        featureBuilder.setPostSyncFromNe(true);
        return featureBuilder;
    }

    private static FeatureCfgs.Function.Builder addPath(String path) {
        FeatureCfgs.Function.Builder funBuilder
                = FeatureCfgs.Function.newBuilder();
        funBuilder.setValue(path);
        funBuilder.setCollectPath(path);
        funBuilder.setSupportDel(FeatureCfgs.Function.Switch.ENABLE);
        funBuilder.setPreSyncFromNe(false);
        funBuilder.setPreSyncToNe(false);
        funBuilder.setPostSyncFromNe(true);
        return funBuilder;
    }
}
