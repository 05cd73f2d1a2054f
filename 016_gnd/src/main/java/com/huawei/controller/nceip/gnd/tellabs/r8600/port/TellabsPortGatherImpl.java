/*
 * Port gathering for this device family uses PortGatherImpl unchanged and adds no members.
 */
package com.huawei.controller.nceip.gnd.tellabs.r8600.port;

import com.huawei.nceip.openem.common.inventory.PortGatherImpl;

public class TellabsPortGatherImpl extends PortGatherImpl {
}
