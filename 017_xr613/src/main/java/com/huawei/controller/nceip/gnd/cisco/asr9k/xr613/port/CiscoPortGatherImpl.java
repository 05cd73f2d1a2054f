/*
 * Adds nothing to the inherited port gathering; all behaviour comes from PortGatherImpl.
 */
package com.huawei.controller.nceip.gnd.cisco.asr9k.xr613.port;

import com.huawei.nceip.openem.common.inventory.PortGatherImpl;

public class CiscoPortGatherImpl extends PortGatherImpl {
}
