/*
 * Builds configuration-sync feature descriptors for the device. Each public method makes a Feature
 * builder with a name and the MERGE operation. It then attaches one Function per YANG
 * configuration path, and every Function comes from addPath with the same fixed flags. The l3vpn
 * and tunnel features also turn on post-sync from the device at feature level, while basic does
 * not. Callers receive unbuilt builders.
 */
package com.huawei.controller.nceip.snd.cisco.asr9k.xr613;

import com.huawei.ncecommon.aocdriver.sync.FeatureCfgs.Feature;
import com.huawei.ncecommon.aocdriver.sync.FeatureCfgs.Function;

/**
 * 同步上收功能配置，上收指定功能的所有相关配置
 * 所有功能的字段标识preSyncToNe均设置为false
 */
public final class SyncFeatrue {

    /**
     * The constructor is private and every member is static, so the class is never instantiated.
     */
    private SyncFeatrue() {
        //HideUtilityClassConstructor
    }

    /**
     * 构建L3vpn功能点  preSyncToNe(false)表示不同步给设备
     * @return Builder对象
     */
    public static Feature.Builder buildL3vpnFeature() {
        String featureName = "l3vpn";
        Feature.Builder featureBuilder = Feature.newBuilder();
        featureBuilder.setName(featureName);
        featureBuilder.setOperType(Feature.Oper.MERGE);

        // Each path has the form "(module namespace?revision=date)node". The
        // interface-configurations subtree is also listed in the tunnel feature, so both features
        // collect it.
        String fun = "(http://cisco.com/ns/yang/Cisco-IOS-XR-ifmgr-cfg?revision=2015-07-31)" +
            "interface-configurations";
        featureBuilder.addFunctions(addPath(fun));

        fun = "(http://cisco.com/ns/yang/Cisco-IOS-XR-ipv4-bgp-cfg?revision=2017-07-31)bgp";
        featureBuilder.addFunctions(addPath(fun));

        fun = "(http://cisco.com/ns/yang/Cisco-IOS-XR-ip-static-cfg?revision=2017-05-01)router-static";
        featureBuilder.addFunctions(addPath(fun));

        fun = "(http://cisco.com/ns/yang/Cisco-IOS-XR-policy-repository-cfg?revision=2017-05-01)routing-policy";
        featureBuilder.addFunctions(addPath(fun));

        fun = "(http://cisco.com/ns/yang/Cisco-IOS-XR-infra-rsi-cfg?revision=2017-05-01)vrfs";
        featureBuilder.addFunctions(addPath(fun));

        fun = "(http://cisco.com/ns/yang/Cisco-IOS-XR-infra-policymgr-cfg?revision=2017-12-09)policy-manager";
        featureBuilder.addFunctions(addPath(fun));

        // The feature-level post-sync flag is set here and in the tunnel feature, but not in
        // basic.
        featureBuilder.setPostSyncFromNe(true);
        return featureBuilder;
    }

    /**
     * 构建basic功能点  preSyncToNe(false)表示不同步给设备
     * @return Builder对象
     */
    public static Feature.Builder buildBasicFeature() {
        String featureName = "basic";
        Feature.Builder featureBuilder = Feature.newBuilder();
        featureBuilder.setName(featureName);
        featureBuilder.setOperType(Feature.Oper.MERGE);

        // This is the only function of basic, and it points at a nested node (isis/instances)
        // rather than a top-level container.
        String fun = "(http://cisco.com/ns/yang/Cisco-IOS-XR-clns-isis-cfg?revision=2017-11-20)isis/instances";
        featureBuilder.addFunctions(addPath(fun));

        return featureBuilder;
    }

    /**
     * 构建tunnel功能点  preSyncToNe(false)表示不同步给设备
     * @return Builder对象
     */
    public static Feature.Builder buildTunnulFeature() {
        String featureName = "tunnel";
        Feature.Builder featureBuilder = Feature.newBuilder();
        featureBuilder.setName(featureName);
        featureBuilder.setOperType(Feature.Oper.MERGE);

        String fun = "(http://cisco.com/ns/yang/Cisco-IOS-XR-ifmgr-cfg?revision=2015-07-31)" +
            "interface-configurations";
        featureBuilder.addFunctions(addPath(fun));

        fun = "(http://cisco.com/ns/yang/Cisco-IOS-XR-ip-iep-cfg?revision=2015-11-10)ip-explicit-paths/paths";
        featureBuilder.addFunctions(addPath(fun));

        featureBuilder.setPostSyncFromNe(true);
        return featureBuilder;
    }

    /**
     * 构建function
     * @param path 功能点路径
     * @return builder对象
     */
    private static Function.Builder addPath(String path) {
        Function.Builder funBuilder = Function.newBuilder();
        funBuilder.setValue(path);
        // The same string serves as both the function value and the collect path, so each function
        // is identified by the path it collects.
        funBuilder.setCollectPath(path);
        // On every function, deletion is disabled and both pre-sync directions are off; only
        // post-sync from the device is enabled.
        funBuilder.setSupportDel(Function.Switch.DISABLE);
        funBuilder.setPreSyncFromNe(false);
        funBuilder.setPreSyncToNe(false);
        funBuilder.setPostSyncFromNe(true);
        return funBuilder;
    }
}
