package com.huawei.controller.nceip.gnd.nokia.r13.port;

import com.huawei.nceip.openem.common.inventory.PortGatherImpl;

/**
 * Nokia r13端口采集
 */
public class NokiaPortGatherImpl extends PortGatherImpl {
}
