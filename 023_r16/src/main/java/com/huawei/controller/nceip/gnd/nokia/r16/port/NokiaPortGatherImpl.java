package com.huawei.controller.nceip.gnd.nokia.r16.port;

import com.huawei.nceip.openem.common.inventory.PortGatherImpl;

/**
 * 端口采集<br/>
 *
 */

public class NokiaPortGatherImpl extends PortGatherImpl {

}
