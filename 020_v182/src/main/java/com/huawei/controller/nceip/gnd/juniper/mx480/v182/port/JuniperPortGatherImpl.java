package com.huawei.controller.nceip.gnd.juniper.mx480.v182.port;

import com.huawei.nceip.openem.common.inventory.PortGatherImpl;

/**
 * Juniper的PortGather
 */
public class JuniperPortGatherImpl extends PortGatherImpl {
}
