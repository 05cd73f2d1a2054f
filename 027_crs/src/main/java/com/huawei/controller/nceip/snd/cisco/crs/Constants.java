/*
 * Collects the string constants the driver shares: sync feature names, fixed device identity
 * strings, regular expressions for module-qualified data paths, classpath locations of Groovy
 * scripts for sync and notification, and bare ping and traceroute keywords. Only static final
 * strings live here, and the private constructor keeps the class from being instantiated.
 */
package com.huawei.controller.nceip.snd.cisco.crs;

/**
 * 配置，所有的常量值
 * 
 */
public final class Constants {

    private Constants() {

    }

    public static final String SYNC_FEATURE_L3VPN = "l3vpn";

    public static final String SYNC_FEATURE_BASIC = "basic";

    public static final String SYNC_FEATURE_MPLS = "mpls";

    public static final String SYNC_FEATURE_QOS = "qos";

    public static final String GND_VENDOR = "Cisco";

    public static final String GND_DEVICE_TYPE = "ASR9K";

    public static final String GND_DEVICE_VERSION = "IOSXRVersion6.3.2";

    /**
     * Parentheses and the question mark are escaped so the namespace-and-revision prefix is
     * matched literally; the four *_PATH_REG patterns differ in module name, revision and final
     * container name.
     */
    public static final String VRF_PATH_REG = "\\(http://cisco.com/ns/yang/Cisco-IOS-XR-infra-rsi-cfg\\?revision=2017-05-01\\)vrfs";

    /**
     * Slash-separated script paths without a leading slash; L3VPN, tunnel and QoS each have a sync
     * and a notify script, tunnel has a second sync script for explicit paths, and basic has none.
     */
    public static final String SYNC_SYNC_L3VPN = "com/huawei/controller/nceip/gnd/cisco/asr9k/xr632/l3vpn/sync/L3vpnSyncAction.groovy";

    public static final String SYNC_NOFITY_L3VPN = "com/huawei/controller/nceip/gnd/cisco/asr9k/xr632/l3vpn/sync/L3vpnNotifyAction.groovy";

    public static final String TUNNEL_PATH_REG = "\\(http://cisco.com/ns/yang/Cisco-IOS-XR-ifmgr-cfg\\?revision=2015-07-31\\)interface-configurations";

    public static final String SYNC_SYNC_TUNNEL = "com/huawei/controller/nceip/gnd/cisco/asr9k/xr632/tunnel/sync/actions/SyncTunnelAction.groovy";

    public static final String EXPATH_PATH_REG = "\\(http://cisco.com/ns/yang/Cisco-IOS-XR-ip-iep-cfg\\?revision=2015-11-10\\)ip-explicit-paths";

    public static final String SYNC_SYNC_EXPATH = "com/huawei/controller/nceip/gnd/cisco/asr9k/xr632/tunnel/sync/actions/SyncExpathAction.groovy";

    public static final String SYNC_NOFITY_TUNNEL = "com/huawei/controller/nceip/gnd/cisco/asr9k/xr632/tunnel/sync/TunnelNotifyAction.groovy";

    public static final String QOS_PATH_REG = "\\(http://cisco.com/ns/yang/Cisco-IOS-XR-infra-policymgr-cfg\\?revision=2017-12-09\\)policy-manager";

    public static final String SYNC_SYNC_QOS = "com/huawei/controller/nceip/gnd/cisco/asr9k/xr632/qos/sync/actions/SyncQosAction.groovy";

    public static final String SYNC_NOFITY_QOS = "com/huawei/controller/nceip/gnd/cisco/asr9k/xr632/qos/sync/QosNotifyAction.groovy";

    /**
     * Each constant is one keyword with no value or spaces, so callers add separators and
     * arguments; source, timeout and verbose have equal values in both command groups.
     */
    public static final String CLI_PING_HEADER = "ping";

    public static final String CLI_PING_SOURCE = "source";

    public static final String CLI_PING_REPEAT = "repeat";

    public static final String CLI_PING_INTERVAL = "interval";

    public static final String CLI_PING_TIMEOUT = "timeout";

    public static final String CLI_PING_SIZE = "size";

    public static final String CLI_PING_VERBOSE = "verbose";

    public static final String CLI_TRACERT_HEADER = "traceroute";

    public static final String CLI_TRACERT_SOURCE = "source";

    public static final String CLI_TRACERT_PROBE = "probe";

    public static final String CLI_TRACERT_MINTTL = "minttl";

    public static final String CLI_TRACERT_MAXTTL = "maxttl";

    public static final String CLI_TRACERT_TIMEOUT = "timeout";

    public static final String CLI_TRACERT_VERBOSE = "verbose";
}
