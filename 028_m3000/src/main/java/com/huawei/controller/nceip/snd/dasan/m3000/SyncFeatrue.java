/*
 * Builds the l3vpn sync feature that NetconfDriver.getFeatures returns. buildL3vpnFeature creates
 * a MERGE feature and adds one function per schema path, and addPath turns each path into a
 * function whose value and collect path are identical. Each call returns a fresh builder.
 */
package com.huawei.controller.nceip.snd.dasan.m3000;

import com.huawei.ncecommon.aocdriver.sync.FeatureCfgs;

public final class SyncFeatrue {
    private SyncFeatrue(){}

    public static FeatureCfgs.Feature.Builder buildL3vpnFeature() {
        // Same text as Constants.SYNC_FEATURE_L3VPN, written here as a literal.
        String featureName = "l3vpn";
        FeatureCfgs.Feature.Builder featureBuilder = FeatureCfgs.Feature.newBuilder();
        featureBuilder.setName(featureName);
        featureBuilder.setOperType(FeatureCfgs.Feature.Oper.MERGE);

        // always sync l3vpn feature, will always read l3vpn data from ne
        String vrIntPath = "(http://www.ipinfusion.com/CMLSchema/dasan?revision=2018-09-27)vr";
        // All four paths share one namespace and revision and differ only in the final node name:
        // vr, prefixMaster, pcepMaster and twampMaster.
        featureBuilder.addFunctions(addPath(vrIntPath));
        String prefixMasterPath = "(http://www.ipinfusion.com/CMLSchema/dasan?revision=2018-09-27)prefixMaster";
        featureBuilder.addFunctions(addPath(prefixMasterPath));
        String pcepMasterPath = "(http://www.ipinfusion.com/CMLSchema/dasan?revision=2018-09-27)pcepMaster";
        featureBuilder.addFunctions(addPath(pcepMasterPath));
        String twampMasterPath = "(http://www.ipinfusion.com/CMLSchema/dasan?revision=2018-09-27)twampMaster";
        featureBuilder.addFunctions(addPath(twampMasterPath));

        featureBuilder.setPostSyncFromNe(true);
        return featureBuilder;
    }

    private static FeatureCfgs.Function.Builder addPath(String path) {
        FeatureCfgs.Function.Builder funBuilder = FeatureCfgs.Function.newBuilder();
        funBuilder.setValue(path);
        funBuilder.setCollectPath(path);
        funBuilder.setSupportDel(FeatureCfgs.Function.Switch.ENABLE);
        // For each path, deletion support is enabled, both pre-sync flags are off and post sync
        // from the NE is on, matching the feature-level flag set in buildL3vpnFeature.
        funBuilder.setPreSyncFromNe(false);
        funBuilder.setPreSyncToNe(false);
        funBuilder.setPostSyncFromNe(true);
        return funBuilder;
    }
}
