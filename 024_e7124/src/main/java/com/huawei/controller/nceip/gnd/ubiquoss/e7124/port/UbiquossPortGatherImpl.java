package com.huawei.controller.nceip.gnd.ubiquoss.e7124.port;

import com.huawei.nceip.openem.common.inventory.PortGatherImpl;

/**
 * 端口采集的实现类
 *
 */
public class UbiquossPortGatherImpl extends PortGatherImpl {
}
