/*
 * Reuses the shared port inventory gathering unchanged, adding nothing of its own.
 */
package com.huawei.controller.nceip.gnd.dasan.m3000.port;

import com.huawei.nceip.openem.common.inventory.PortGatherImpl;

public class DasanPortGatherImpl extends PortGatherImpl {
}
