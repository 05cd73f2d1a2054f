/*
 * Holds the string constants that tie the driver together: the feature names that
 * NetconfDriver.postSyncFromNe switches on, the vendor, type and version that GrovvyExcoute uses
 * to find its script package, regular expressions matched against a sync message's registered
 * path, the class path locations of the Groovy scripts run when a pattern matches, and keyword
 * strings for ping and traceroute command lines. The class is final with a private constructor, so
 * it is never instantiated.
 */
package com.huawei.controller.nceip.snd.juniper.mx480.v182;

/**
 * 常量定义
 */
public final class Constants {
    /**
     * sync feature l3vpn
     */
    public static final String SYNC_FEATURE_L3VPN = "l3vpn";

    /**
     * sync feature basic
     */
    public static final String SYNC_FEATURE_BASIC = "basic";

    /**
     * sync feature tunnel
     */
    public static final String SYNC_FEATURE_TUNNEL = "tunnel";

    /**
     * sync feature qos
     */
    public static final String SYNC_FEATURE_QOS = "qos";

    /**
     * Together with the next two constants, this is the vendor, type and version triple placed in
     * the package query; the version sent is this fixed value, not the one carried in the request
     * context.
     */
    public static final String GND_VENDOR = "JUNIPER";

    public static final String GND_DEVICE_TYPE = "MX480";

    public static final String GND_DEVICE_VERSION = "v171";

    /**
     * Backslashes escape the parentheses and the question mark, so the namespace-and-revision
     * prefix matches literally, while the unescaped dots match any character. Because matching
     * uses find, any registered path that contains this text also matches, for example one that
     * continues past vrfs with a child node.
     */
    public static final String VRF_PATH_REG = "\\(http://cisco.com/ns/yang"
            + "/Cisco-IOS-XR-infra-rsi-cfg\\?revision=2017-05-01\\)vrfs";

    /**
     * Script run with method excute when an l3vpn sync's registered path matches VRF_PATH_REG;
     * SYNC_NOFITY_L3VPN is run instead when that path is null or empty.
     */
    public static final String SYNC_SYNC_L3VPN = "com/huawei/controller"
            + "/nceip/gnd/cisco/asr9k/xr632/l3vpn/sync/L3vpnSyncAction.groovy";

    public static final String SYNC_NOFITY_L3VPN = "com/huawei/controller"
            + "/nceip/gnd/cisco/asr9k/xr632/l3vpn/sync/L3vpnNotifyAction.groovy";

    public static final String TUNNEL_PATH_REG = "\\(http://cisco.com/ns/yang"
            + "/Cisco-IOS-XR-ifmgr-cfg\\?revision=2015-07-31\\)interface-configurations";

    public static final String SYNC_SYNC_TUNNEL = "com/huawei/controller"
            + "/nceip/gnd/cisco/asr9k/xr632/tunnel/sync/actions"
            + "/SyncTunnelAction.groovy";

    public static final String EXPATH_PATH_REG = "\\(http://cisco.com/ns/yang"
            + "/Cisco-IOS-XR-ip-iep-cfg\\?revision=2015-11-10\\)ip-explicit"
            + "-paths";

    public static final String SYNC_SYNC_EXPATH = "com/huawei/controller"
            + "/nceip/gnd/cisco/asr9k/xr632/tunnel/sync/actions"
            + "/SyncExpathAction.groovy";

    public static final String SYNC_NOFITY_TUNNEL = "com/huawei/controller"
            + "/nceip/gnd/cisco/asr9k/xr632/tunnel/sync/TunnelNotifyAction"
            + ".groovy";

    /**
     * Checked only in the qos branch, with the same literal-prefix escaping as VRF_PATH_REG; the
     * pattern text is split across the concatenation and joins back into policy-manager.
     */
    public static final String QOS_PATH_REG = "\\(http://cisco.com/ns/yang"
            + "/Cisco-IOS-XR-infra-policymgr-cfg\\?revision=2017-12-09\\)poli"
            + "cy-manager";

    public static final String SYNC_SYNC_QOS = "com/huawei/controller/nceip"
            + "/gnd/cisco/asr9k/xr632/qos/sync/actions/SyncQosAction.groovy";

    public static final String SYNC_NOFITY_QOS = "com/huawei/controller/nceip"
            + "/gnd/cisco/asr9k/xr632/qos/sync/QosNotifyAction.groovy";

    /**
     * cli ping
     */
    public static final String CLI_PING_HEADER = "ping";

    public static final String CLI_PING_VRF = "vrf";

    public static final String CLI_PING_SOURCE = "source";

    public static final String CLI_PING_REPEAT = "repeat";

    public static final String CLI_PING_INTERVAL = "interval";

    public static final String CLI_PING_TIMEOUT = "timeout";

    public static final String CLI_PING_SIZE = "size";

    public static final String CLI_PING_VERBOSE = "verbose";

    /**
     * cli traceroute
     */
    public static final String CLI_TRACERT_HEADER = "traceroute";

    public static final String CLI_TRACERT_VRF = "vrf";

    public static final String CLI_TRACERT_SOURCE = "source";

    public static final String CLI_TRACERT_PROBE = "probe";

    public static final String CLI_TRACERT_MINTTL = "minttl";

    public static final String CLI_TRACERT_MAXTTL = "maxttl";

    public static final String CLI_TRACERT_TIMEOUT = "timeout";

    public static final String CLI_TRACERT_VERBOSE = "verbose";

    private Constants() {
    }
}
