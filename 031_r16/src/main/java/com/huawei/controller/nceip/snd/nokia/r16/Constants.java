package com.huawei.controller.nceip.snd.nokia.r16;

/**
 * 常量定义。
 */
public final class Constants {
    /**
     * 同步 feature name：l3vpn.
     */
    public static final String SYNC_FEATURE_L3VPN = "l3vpn";

    /**
     * 同步 feature name：basic.
     */
    public static final String SYNC_FEATURE_BASIC = "basic";

    /**
     * 同步 feature name：mpls.
     */
    public static final String SYNC_FEATURE_MPLS = "mpls";

    /**
     * 同步 feature name：qos.
     */
    public static final String SYNC_FEATURE_QOS = "qos";

    /**
     * GND vendor.
     */
    public static final String GND_VENDOR = "NOKIA";

    /**
     * GND device type.
     */
    public static final String GND_DEVICE_TYPE = "SR7750";

    /**
     * GND device version.
     */
    public static final String GND_DEVICE_VERSION = ".*16.*";

    /**
     * VRF path regex.
     */
    public static final String VRF_PATH_REG =
        "\\(urn:nokia.com:sros:ns:yang:sr:conf\\?revision=2016-07-06\\)configure/service";

    /**
     * 同步方法 L3VPN同步处理 path.
     */
    public static final String SYNC_SYNC_L3VPN =
        "com/huawei/controller/nceip/gnd/nokia/r16/l3vpn/sync/L3vpnSyncAction.groovy";

    /**
     * 通知方法 L3VPN通知处理 path.
     */
    public static final String SYNC_NOFITY_L3VPN =
        "com/huawei/controller/nceip/gnd/nokia/r16/l3vpn/sync/L3vpnNotifyAction.groovy";

    /**
     * cli ping header.
     */
    public static final String CLI_PING_HEADER = "ping";

    /**
     * cli ping vrf.
     */
    public static final String CLI_PING_VRF = "vrf";

    /**
     * cli source header.
     */
    public static final String CLI_PING_SOURCE = "source";

    /**
     * cli ping repeat header.
     */
    public static final String CLI_PING_REPEAT = "repeat";

    /**
     * cli ping interval header.
     */
    public static final String CLI_PING_INTERVAL = "interval";

    /**
     * cli ping timeout header.
     */
    public static final String CLI_PING_TIMEOUT = "timeout";

    /**
     * cli ping size header.
     */
    public static final String CLI_PING_SIZE = "size";

    /**
     * cli ping verbose header.
     */
    public static final String CLI_PING_VERBOSE = "verbose";

    /**
     * cli tracert header header.
     */
    public static final String CLI_TRACERT_HEADER = "traceroute";

    /**
     * cli tracert vrf header.
     */
    public static final String CLI_TRACERT_VRF = "vrf";

    /**
     * cli tracert source header.
     */
    public static final String CLI_TRACERT_SOURCE = "source";

    /**
     * cli tracert probe header.
     */
    public static final String CLI_TRACERT_PROBE = "probe";

    /**
     * cli tracert min ttl header.
     */
    public static final String CLI_TRACERT_MINTTL = "minttl";

    /**
     * cli tracert max ttl header.
     */
    public static final String CLI_TRACERT_MAXTTL = "maxttl";

    /**
     * cli tracert time out header.
     */
    public static final String CLI_TRACERT_TIMEOUT = "timeout";

    /**
     * cli tracert verbose header.
     */
    public static final String CLI_TRACERT_VERBOSE = "verbose";

    /**
     * Holds only static constants, so the private constructor blocks instantiation. VRF_PATH_REG
     * is a regex version of the service path in SyncFeatrue, with "(" , ")" and "?" escaped. If
     * the namespace, revision or path changes there, this must change too, or postSyncFromNe stops
     * routing VRF changes to the sync script. GND_DEVICE_VERSION is a regex as well: ".*16.*"
     * matches any version string containing "16". The CLI ping and traceroute keys share the words
     * "vrf", "source", "timeout" and "verbose" on purpose.
     */
    private Constants() {
    }
}
