/*
 * Builds the sync configuration for the l3vpn feature: a single feature delivered by merge, whose
 * one function collects the whole configure subtree of the device schema. The function enables
 * deletion and the post-sync-from-device hook, and it disables both pre-sync hooks.
 */
package com.huawei.controller.nceip.snd.tellabs.r8600;

import com.huawei.ncecommon.aocdriver.sync.FeatureCfgs;

public final class SyncFeatrue {
    private SyncFeatrue() {
    }

    /**
     * Returns the builder rather than a built message, and the caller passes it straight to
     * addFeatures.
     */
    public static FeatureCfgs.Feature.Builder buildL3vpnFeature() {
        String featureName = Constants.SYNC_FEATURE_L3VPN;
        // feature名称
        FeatureCfgs.Feature.Builder featureBuilder = FeatureCfgs.Feature.newBuilder();
        featureBuilder.setName(featureName);
        // 配置feature对应NE侧是否merge下发
        featureBuilder.setOperType(FeatureCfgs.Feature.Oper.MERGE);

        // A namespace-qualified path with the module revision in parentheses, in the same form
        // that VRF_PATH_REG expects.
        String configurePath = "(http://www.tellabs.com/CMLSchema/Tellabs?revision=2019-05-16)configure";

        featureBuilder.addFunctions(addPath(configurePath));
        return featureBuilder;
    }

    /**
     * The same path serves as both the function's value and its collect path, so each path yields
     * one function that collects its own subtree.
     */
    private static FeatureCfgs.Function.Builder addPath(String path) {
        FeatureCfgs.Function.Builder funBuilder = FeatureCfgs.Function.newBuilder();
        // 配置function名称
        funBuilder.setValue(path);
        // 设置function收集路径
        funBuilder.setCollectPath(path);
        // 设置function下发删除开关
        funBuilder.setSupportDel(FeatureCfgs.Function.Switch.ENABLE);
        // 关闭该Function的预上报
        funBuilder.setPreSyncFromNe(false);
        // 关闭该Function下的SyncToNe预处理脚本
        funBuilder.setPreSyncToNe(false);
        // 开启该Function下的Sync资源上报后处理脚本
        funBuilder.setPostSyncFromNe(true);
        return funBuilder;
    }
}
