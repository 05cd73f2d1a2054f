/*
 * Holds string constants only: sync feature names, the vendor, device type and version wildcard
 * for the driver package, and keyword tokens for ping and traceroute command lines; the private
 * constructor stops instances from being made.
 */
package com.huawei.controller.nceip.snd.dasan.m3000;

public final class Constants {
    private Constants() {
    }

    public static final String SYNC_FEATURE_L3VPN = "l3vpn";

    public static final String SYNC_FEATURE_BASIC = "basic";

    public static final String SYNC_FEATURE_TUNNEL = "tunnel";

    public static final String SYNC_FEATURE_QOS = "qos";

    /**
     * These three values equal the literals GrovvyExcoute puts into its package query device info:
     * vendor DASAN, type M3000 and version wildcard "*".
     */
    public static final String GND_VENDOR = "DASAN";

    public static final String GND_DEVICE_TYPE = "M3000";

    public static final String GND_DEVICE_VERSION = "*";

    //cli ping

    public static final String CLI_PING_HEADER = "ping";

    /**
     * Option words that follow the ping keyword; vrf, source, timeout and verbose are spelled the
     * same as their traceroute counterparts below.
     */
    public static final String CLI_PING_VRF = "vrf";

    public static final String CLI_PING_SOURCE = "source";

    public static final String CLI_PING_REPEAT = "repeat";

    public static final String CLI_PING_INTERVAL = "interval";

    public static final String CLI_PING_TIMEOUT = "timeout";

    public static final String CLI_PING_SIZE = "size";

    public static final String CLI_PING_VERBOSE = "verbose";

    //tracert

    public static final String CLI_TRACERT_HEADER = "traceroute";

    public static final String CLI_TRACERT_VRF = "vrf";

    public static final String CLI_TRACERT_SOURCE = "source";

    public static final String CLI_TRACERT_PROBE = "probe";

    public static final String CLI_TRACERT_MINTTL = "minttl";

    public static final String CLI_TRACERT_MAXTTL = "maxttl";

    public static final String CLI_TRACERT_TIMEOUT = "timeout";

    public static final String CLI_TRACERT_VERBOSE = "verbose";

}
