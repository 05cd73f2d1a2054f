/*
 * Builds the device configuration-sync feature descriptors for this router driver: l3vpn, basic,
 * mpls and qos. Each public builder names a feature, sets MERGE as its operation and attaches one
 * function per YANG-qualified configuration path through one of the two addPath overloads. Every
 * function gets the same flags: delete support disabled, no pre-sync in either direction, and
 * post-sync from the device enabled. The builders share no state, so callers may invoke them in
 * any order and each call returns a fresh, unbuilt builder.
 */
package com.huawei.controller.nceip.snd.cisco.asr9k.xr632;

import com.huawei.ncecommon.aocdriver.sync.FeatureCfgs;

/**
 * Static-only holder for the feature builders; the private constructor below blocks instantiation.
 */
public final class SyncFeatrue {

    private SyncFeatrue() {
    }

    /**
     * Assembles the "l3vpn" feature from nine functions, added in the order shown: interfaces, QoS
     * under interfaces, BGP, static routes, routing policy, VRFs, BFD, L2VPN and EVPN.
     */
    public static FeatureCfgs.Feature.Builder buildL3vpnFeature() {
        FeatureCfgs.Feature.Builder featureBuilder = FeatureCfgs.Feature.newBuilder();
        featureBuilder.setName("l3vpn");
        featureBuilder.setOperType(FeatureCfgs.Feature.Oper.MERGE);
        String interfacePath = "(http://cisco.com/ns/yang/Cisco-IOS-XR-ifmgr-cfg?revision=2015-07-31)interface-configurations";
        // The interface tree is registered once on its own and again, below, as the root of the
        // QoS sub-path.
        featureBuilder.addFunctions(addPath(interfacePath));
        String SubIntPath = "/interface-configuration/(http://cisco.com/ns/yang/Cisco-IOS-XR-qos-ma-cfg?revision=2017-05-01)qos";
        // Collected from the interface root but valued as the concatenated QoS path under each
        // interface-configuration entry.
        featureBuilder.addFunctions(addPath(interfacePath, SubIntPath));
        String bgpPath = "(http://cisco.com/ns/yang/Cisco-IOS-XR-ipv4-bgp-cfg?revision=2017-07-31)bgp";
        featureBuilder.addFunctions(addPath(bgpPath));
        String routeStaticPath = "(http://cisco.com/ns/yang/Cisco-IOS-XR-ip-static-cfg?revision=2017-05-01)router-static";
        featureBuilder.addFunctions(addPath(routeStaticPath));
        String routingPolicy = "(http://cisco.com/ns/yang/Cisco-IOS-XR-policy-repository-cfg?revision=2017-05-01)routing-policy";
        featureBuilder.addFunctions(addPath(routingPolicy));
        String vrfPath = "(http://cisco.com/ns/yang/Cisco-IOS-XR-infra-rsi-cfg?revision=2017-05-01)vrfs";
        featureBuilder.addFunctions(addPath(vrfPath));
        String bfdPath = "(http://cisco.com/ns/yang/Cisco-IOS-XR-ip-bfd-cfg?revision=2015-11-09)bfd";
        featureBuilder.addFunctions(addPath(bfdPath));
        String l2vpnPath = "(http://cisco.com/ns/yang/Cisco-IOS-XR-l2vpn-cfg?revision=2017-06-26)l2vpn";
        featureBuilder.addFunctions(addPath(l2vpnPath));
        String evpnPath = "(http://cisco.com/ns/yang/Cisco-IOS-XR-l2vpn-cfg?revision=2017-06-26)evpn";
        featureBuilder.addFunctions(addPath(evpnPath));
        // Feature-level post-sync flag, separate from the per-function flag that addPath sets.
        featureBuilder.setPostSyncFromNe(true);
        return featureBuilder;
    }

    /**
     * The "basic" feature holds only the IS-IS instances path and, unlike the others, leaves the
     * feature-level post-sync flag unset.
     */
    public static FeatureCfgs.Feature.Builder buildBasicFeature() {
        FeatureCfgs.Feature.Builder featureBuilder = FeatureCfgs.Feature.newBuilder();
        featureBuilder.setName("basic");
        featureBuilder.setOperType(FeatureCfgs.Feature.Oper.MERGE);
        String isisPath = "(http://cisco.com/ns/yang/Cisco-IOS-XR-clns-isis-cfg?revision=2017-11-20)isis/instances";
        featureBuilder.addFunctions(addPath(isisPath));
        return featureBuilder;
    }

    /**
     * Builds the feature named "mpls" from the interface tree and the explicit-path list.
     */
    public static FeatureCfgs.Feature.Builder buildTunnulFeature() {
        FeatureCfgs.Feature.Builder featureBuilder = FeatureCfgs.Feature.newBuilder();
        featureBuilder.setName("mpls");
        featureBuilder.setOperType(FeatureCfgs.Feature.Oper.MERGE);
        String interfacePath = "(http://cisco.com/ns/yang/Cisco-IOS-XR-ifmgr-cfg?revision=2015-07-31)interface-configurations";
        featureBuilder.addFunctions(addPath(interfacePath));
        String expandPath = "(http://cisco.com/ns/yang/Cisco-IOS-XR-ip-iep-cfg?revision=2015-11-10)ip-explicit-paths/paths";
        featureBuilder.addFunctions(addPath(expandPath));
        featureBuilder.setPostSyncFromNe(true);
        return featureBuilder;
    }

    /**
     * The "qos" feature covers only the policy-manager subtree.
     */
    public static FeatureCfgs.Feature.Builder buildQosFeature() {
        FeatureCfgs.Feature.Builder featureBuilder = FeatureCfgs.Feature.newBuilder();
        featureBuilder.setName("qos");
        featureBuilder.setOperType(FeatureCfgs.Feature.Oper.MERGE);
        String policyManagerPath = "(http://cisco.com/ns/yang/Cisco-IOS-XR-infra-policymgr-cfg?revision=2017-12-09)policy-manager";
        featureBuilder.addFunctions(addPath(policyManagerPath));
        featureBuilder.setPostSyncFromNe(true);
        return featureBuilder;
    }

    /**
     * 主feature下的功能path配置
     *
     * @param path 具体下发path
     * @return 功能对象
     */
    private static FeatureCfgs.Function.Builder addPath(String path) {
        // Uses the same path for both the value and the collect path, so the function writes and
        // reads the same subtree.
        FeatureCfgs.Function.Builder funBuilder = FeatureCfgs.Function.newBuilder();
        funBuilder.setValue(path);
        funBuilder.setCollectPath(path);
        funBuilder.setSupportDel(FeatureCfgs.Function.Switch.DISABLE);
        funBuilder.setPreSyncFromNe(false);
        funBuilder.setPreSyncToNe(false);
        funBuilder.setPostSyncFromNe(true);
        return funBuilder;
    }

    /**
     * 子feature下功能path的配置
     *
     * @param path    收集的path
     * @param subPath 拼接在path后的子path
     * @return 功能对象
     */
    private static FeatureCfgs.Function.Builder addPath(String path, String subPath) {
        FeatureCfgs.Function.Builder funBuilder = FeatureCfgs.Function.newBuilder();
        // The value is plain concatenation with no separator added, so subPath must start with
        // "/"; with interfacePath and SubIntPath, value becomes
        // "…interface-configurations/interface-configuration/…qos", while the collect path stays
        // "…interface-configurations".
        funBuilder.setValue(path + subPath);
        funBuilder.setCollectPath(path);
        funBuilder.setSupportDel(FeatureCfgs.Function.Switch.DISABLE);
        funBuilder.setPreSyncFromNe(false);
        funBuilder.setPreSyncToNe(false);
        funBuilder.setPostSyncFromNe(true);
        return funBuilder;
    }
}
