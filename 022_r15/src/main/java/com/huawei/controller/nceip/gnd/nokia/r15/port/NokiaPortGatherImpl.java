/*
 * Declares a subclass of PortGatherImpl that adds no members, so it inherits all of its behaviour.
 */
package com.huawei.controller.nceip.gnd.nokia.r15.port;

import com.huawei.nceip.openem.common.inventory.PortGatherImpl;

public class NokiaPortGatherImpl extends PortGatherImpl {
}
