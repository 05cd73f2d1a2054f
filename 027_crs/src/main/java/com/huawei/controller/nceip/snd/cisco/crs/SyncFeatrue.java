/*
 * Builds the sync feature definitions for one device family, each a fresh builder with a name,
 * MERGE operation and a list of functions, one per configuration path to collect. Both addPath
 * helpers build the functions with deletion disabled, no pre-sync in either direction and
 * post-sync from the device turned on. The l3vpn, mpls and qos features also set post-sync from
 * the device at feature level, while basic leaves that flag unset. No state is shared, so the
 * factories can be called in any order and each caller owns the builder it gets back.
 */
package com.huawei.controller.nceip.snd.cisco.crs;

import com.huawei.ncecommon.aocdriver.sync.FeatureCfgs;

/**
 * Holds only static factories, and the private constructor keeps it from being instantiated.
 */
public final class SyncFeatrue {
    private SyncFeatrue() {

    }

    /**
     * 构建l3vpn特性
     *
     * @return l3vpn feature
     */
    public static FeatureCfgs.Feature.Builder buildL3vpnFeature() {
        final String featureName = "l3vpn";
        final FeatureCfgs.Feature.Builder feature = FeatureCfgs.Feature.newBuilder();
        feature.setName(featureName);
        feature.setOperType(FeatureCfgs.Feature.Oper.MERGE);

        final String intfsPath = "(http://cisco.com/ns/yang/Cisco-IOS-XR-ifmgr-cfg?revision=2015-07-30)interface-configurations";
        // The interface configurations tree is registered twice: once on its own here, and once
        // below as the narrower qos sub-tree under the same collection path.
        feature.addFunctions(addPath(intfsPath));
        final String qosPath = "/interface-configuration/(http://cisco.com/ns/yang/Cisco-IOS-XR-qos-ma-cfg?revision=2016-03-03)qos";
        // The resulting function has the value intfsPath followed by
        // "/interface-configuration/...qos", while its collect path stays plain intfsPath.
        feature.addFunctions(addPath(intfsPath, qosPath));
        final String bgpPath = "(http://cisco.com/ns/yang/Cisco-IOS-XR-ipv4-bgp-cfg?revision=2015-08-27)bgp";
        feature.addFunctions(addPath(bgpPath));
        final String staticPath = "(http://cisco.com/ns/yang/Cisco-IOS-XR-ip-static-cfg?revision=2015-09-10)router-static";
        feature.addFunctions(addPath(staticPath));
        final String routingPolicyPath = "(http://cisco.com/ns/yang/Cisco-IOS-XR-policy-repository-cfg?revision=2015-08-27)routing-policy";
        feature.addFunctions(addPath(routingPolicyPath));
        final String vrfsPath = "(http://cisco.com/ns/yang/Cisco-IOS-XR-infra-rsi-cfg?revision=2015-07-30)vrfs";
        feature.addFunctions(addPath(vrfsPath));
        // This feature-level flag is separate from the per-function post-sync flag that addPath
        // already sets.
        feature.setPostSyncFromNe(true);
        return feature;
    }

    public static FeatureCfgs.Feature.Builder buildBasicFeature() {
        final String featureName = "basic";
        final FeatureCfgs.Feature.Builder feature = FeatureCfgs.Feature.newBuilder();
        feature.setName(featureName);
        feature.setOperType(FeatureCfgs.Feature.Oper.MERGE);

        final String isisPath = "(http://cisco.com/ns/yang/Cisco-IOS-XR-clns-isis-cfg?revision=2015-11-09)isis/instances";
        feature.addFunctions(addPath(isisPath));
        // Unlike the other three factories, this feature does not set the feature-level post-sync
        // flag, so it keeps the builder's default.
        return feature;
    }

    public static FeatureCfgs.Feature.Builder buildTunnulFeature() {
        final FeatureCfgs.Feature.Builder feature = FeatureCfgs.Feature.newBuilder();
        // The feature name is "mpls" whatever the method is called, and it is the name set here
        // that identifies the feature.
        feature.setName("mpls");
        feature.setOperType(FeatureCfgs.Feature.Oper.MERGE);

        final String intfsPath = "(http://cisco.com/ns/yang/Cisco-IOS-XR-ifmgr-cfg?revision=2015-07-30)interface-configurations";
        feature.addFunctions(addPath(intfsPath));

        // The literal is split only to fit the line, so the path is the same as a single string.
        final String mplspolicyPath = "(http://cisco.com/ns/yang/Cisco-IOS-XR-ip-iep-cfg?revision=2015-11-09)"
            + "ip-explicit-paths/paths";
        feature.addFunctions(addPath(mplspolicyPath));

        feature.setPostSyncFromNe(true);
        return feature;
    }

    public static FeatureCfgs.Feature.Builder buildQosFeature() {
        final FeatureCfgs.Feature.Builder feature = FeatureCfgs.Feature.newBuilder();
        feature.setName("qos");
        feature.setOperType(FeatureCfgs.Feature.Oper.MERGE);

        final String classPath = "(http://cisco.com/ns/yang/Cisco-IOS-XR-infra-policymgr-cfg?"
            + "revision=2017-03-03)policy-manager";
        feature.addFunctions(addPath(classPath));
        feature.setPostSyncFromNe(true);
        return feature;
    }

    /**
     * The value and the collect path are the same string, so the function covers exactly the tree
     * it collects.
     */
    private static FeatureCfgs.Function.Builder addPath(final String path) {
        final FeatureCfgs.Function.Builder function = FeatureCfgs.Function.newBuilder();
        function.setValue(path);
        function.setCollectPath(path);
        function.setSupportDel(FeatureCfgs.Function.Switch.DISABLE);
        function.setPreSyncFromNe(false);
        function.setPreSyncToNe(false);
        function.setPostSyncFromNe(true);
        return function;
    }

    // value is the full sub-tree path, while collection still runs on the parent path
    private static FeatureCfgs.Function.Builder addPath(final String path, final String subPath) {
        final FeatureCfgs.Function.Builder function = FeatureCfgs.Function.newBuilder();
        // The parts are joined with no separator, so subPath must begin with "/" to form a valid
        // path.
        function.setValue(path + subPath);
        function.setCollectPath(path);
        function.setSupportDel(FeatureCfgs.Function.Switch.DISABLE);
        function.setPreSyncFromNe(false);
        function.setPreSyncToNe(false);
        function.setPostSyncFromNe(true);
        return function;
    }
}
