/*
 * String constants for a device driver: sync feature names, the vendor, device type and version
 * pattern used to look up a script package, a regular expression matched against sync region
 * paths, the two Groovy script paths for l3vpn handling, and keyword tokens for ping and
 * traceroute command lines. The class is final with a private constructor, so it is only used
 * through its static fields.
 */
package com.huawei.controller.nceip.snd.nokia.r15;

/**
 * Constants of Other Features
 */

public final class Constants {

    /** Sync Related Function*/
    public static final String SYNC_FEATURE_L3VPN = "l3vpn";
    public static final String SYNC_FEATURE_BASIC = "basic";
    public static final String SYNC_FEATURE_MPLS = "mpls";
    public static final String SYNC_FEATURE_QOS = "qos";

    public static final String GND_VENDOR = "NOKIA";
    public static final String GND_DEVICE_TYPE = "SR7750";
    /**
     * Holds a regular expression rather than a fixed version, so the package query is given a
     * pattern that can cover any version string containing 15.
     */
    public static final String GND_DEVICE_VERSION = ".*15.*";

    /** Function Related Function*/
    public static final String VRF_PATH_REG = "\\(http://www.zte.com.cn/zxr10/netconf/schema/rosng/l3vpn\\?revision=2020-04-23\\)configuration/vrf/vrf-instances";
    /** Sync Related Function*/
    public static final String SYNC_SYNC_L3VPN = "com/huawei/controller/nceip/gnd/zte/r13/l3vpn/sync/L3vpnSyncAction.groovy";
    /**
     * Chosen by postSyncFromNe when the sync message has no region path; SYNC_SYNC_L3VPN is chosen
     * only when the path matches VRF_PATH_REG.
     */
    public static final String SYNC_NOFITY_L3VPN = "com/huawei/controller/nceip/gnd/zte/r13/l3vpn/sync/L3vpnNotifyAction.groovy";

    /** Run Module Related Constants*/
    // ping 远程回应测试/本地主机诊断
    public static final String  CLI_PING_HEADER = "ping";

    public static final String CLI_PING_VRF = "vrf";
    public static final String CLI_PING_SOURCE = "source";
    public static final String CLI_PING_REPEAT = "repeat";
    public static final String CLI_PING_INTERVAL = "interval";
    public static final String CLI_PING_TIMEOUT = "timeout";
    public static final String CLI_PING_SIZE = "size";
    public static final String CLI_PING_VERBOSE = "verbose";

  //　traceroute 回显，路由追踪.
    public static final String  CLI_TRACERT_HEADER  = "traceroute" ;
    /**
     * Several traceroute keywords (vrf, source, timeout, verbose) hold the same strings as their
     * ping counterparts, so changing one does not change the other.
     */
    public static final String CLI_TRACERT_VRF = "vrf";
    public static final String CLI_TRACERT_SOURCE = "source";
    public static final String CLI_TRACERT_PROBE = "probe";
    public static final String CLI_TRACERT_MINTTL = "minttl";
    public static final String CLI_TRACERT_MAXTTL = "maxttl";
    public static final String CLI_TRACERT_TIMEOUT = "timeout";
    public static final String CLI_TRACERT_VERBOSE = "verbose";

    /**
     * Method: Constants <br>
     * Description: private
     */
    private Constants() {
    }
}
