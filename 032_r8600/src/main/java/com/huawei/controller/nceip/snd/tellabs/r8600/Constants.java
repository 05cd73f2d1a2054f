/*
 * Holds the shared string constants for the driver. These are the sync feature names and the
 * vendor, device type and version used to look up the script package. It also holds the regular
 * expression matched against sync paths, the resource paths of the two scripts run after a sync,
 * and words named for ping and traceroute commands. The private constructor keeps the class from
 * being instantiated.
 */
package com.huawei.controller.nceip.snd.tellabs.r8600;

public final class Constants {
    /**
     * Feature name that SyncFeatrue registers and that postSyncFromNe compares against the feature
     * of incoming sync data.
     */
    public static final String SYNC_FEATURE_L3VPN = "l3vpn";

    public static final String SYNC_FEATURE_BASIC = "basic";

    public static final String SYNC_FEATURE_MPLS = "mpls";

    public static final String SYNC_FEATURE_QOS = "qos";

    /**
     * These three values together form the device key that GrovvyExecute sends to the package
     * agent query, whatever device the context describes.
     */
    public static final String GND_VENDOR = "zte";

    public static final String GND_DEVICE_TYPE = "zxr10";

    public static final String GND_DEVICE_VERSION = "v5.00.10";

    /**
     * Parentheses and the question mark are escaped so the namespace-qualified path matches
     * literally; it is used with find, so it may match anywhere inside a longer path.
     */
    public static final String VRF_PATH_REG = "\\(http://www.zte.com.cn/zxr10/netconf/schema/rosng/l3vpn\\?revision=2020-04-23\\)configuration/vrf/vrf-instances";

    /**
     * Script run when an l3vpn sync path matches VRF_PATH_REG; the one below is run when the path
     * is empty.
     */
    public static final String SYNC_SYNC_L3VPN = "com/huawei/controller/nceip/gnd/zte/r13/l3vpn/sync/L3vpnSyncAction.groovy";

    public static final String SYNC_NOFITY_L3VPN = "com/huawei/controller/nceip/gnd/zte/r13/l3vpn/sync/L3vpnNotifyAction.groovy";

    public static final String CLI_PING_HEADER = "ping";

    public static final String CLI_PING_VRF = "vrf";

    public static final String CLI_PING_SOURCE = "source";

    public static final String CLI_PING_REPEAT = "repeat";

    public static final String CLI_PING_INTERVAL = "interval";

    public static final String CLI_PING_TIMEOUT = "timeout";

    public static final String CLI_PING_SIZE = "size";

    public static final String CLI_PING_VERBOSE = "verbose";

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
