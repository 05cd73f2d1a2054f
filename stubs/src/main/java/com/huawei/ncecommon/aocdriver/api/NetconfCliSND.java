/*
 * Stand-in for the driver framework's base of a driver that adds a CLI connection to NETCONF; the
 * CLI settings come from getCliDriverInfo.
 */
package com.huawei.ncecommon.aocdriver.api;

public abstract class NetconfCliSND extends NetconfSND {
}
