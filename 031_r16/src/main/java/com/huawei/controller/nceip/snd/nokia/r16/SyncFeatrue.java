/*
 * Builds the l3vpn sync feature that NetconfCliDriver.getFeatures registers: one feature, merged
 * on full sync, with three collect paths under the same Nokia configuration namespace and
 * revision. Each path becomes a function through addPath, which enables delete on full sync and
 * turns on only the post-sync-from-NE hook, so diffs for these paths reach
 * NetconfCliDriver.postSyncFromNe.
 */
package com.huawei.controller.nceip.snd.nokia.r16;

import com.huawei.ncecommon.aocdriver.sync.FeatureCfgs;

/**
 * GND数据库同步。
 */
public final class SyncFeatrue {
    private SyncFeatrue() {
    }

    /**
     * buildL3vpnFeature description：buildL3vpnFeature.
     *
     * @return result
     */
    public static FeatureCfgs.Feature.Builder buildL3vpnFeature() {
        // The name comes from Constants.SYNC_FEATURE_L3VPN. That name must not be an itemId in
        // include/feature-policy.json.
        FeatureCfgs.Feature.Builder featureBuilder = FeatureCfgs.Feature.newBuilder();
        // 1，feature的名字，不能为include/feature-policy.json中定义的itemId;
        featureBuilder.setName(Constants.SYNC_FEATURE_L3VPN);
        // 2，全量数据同步时的操作类型，MERGE/REPLACE;
        featureBuilder.setOperType(FeatureCfgs.Feature.Oper.MERGE);
        // 3，该feature的采集路径，支持配置多组采集路径，具体规格参考协议文件协议说明。
        String l3Service = "(urn:nokia.com:sros:ns:yang:sr:conf?revision=2016-07-06)configure/service";
        // This path is the literal text matched by Constants.VRF_PATH_REG in postSyncFromNe; the
        // router and port paths below do not match it.
        featureBuilder.addFunctions(SyncFeatrue.addPath(l3Service));

        String l3Router = "(urn:nokia.com:sros:ns:yang:sr:conf?revision=2016-07-06)configure/router";
        featureBuilder.addFunctions(SyncFeatrue.addPath(l3Router));

        String l3Port = "(urn:nokia.com:sros:ns:yang:sr:conf?revision=2016-07-06)configure/port";
        featureBuilder.addFunctions(SyncFeatrue.addPath(l3Port));
        return featureBuilder;
    }

    /**
     * The same string is used as both the function value and its collect path.
     */
    private static FeatureCfgs.Function.Builder addPath(final String path) {
        FeatureCfgs.Function.Builder funBuilder = FeatureCfgs.Function.newBuilder();

        funBuilder.setValue(path);
        funBuilder.setCollectPath(path);

        // 是否支持全量同步-删除，ENABLE/DISABLE
        funBuilder.setSupportDel(FeatureCfgs.Function.Switch.ENABLE);
        funBuilder.setPreSyncFromNe(false);
        funBuilder.setPreSyncToNe(false);
        funBuilder.setPostSyncFromNe(true);
        return funBuilder;

    }
}
