package com.huawei.controller.nceip.gnd.juniper.mx480.v171.port;

import com.huawei.nceip.openem.common.inventory.PortGatherImpl;

 /**
 *Juniper 网元对应的驱动，端口采集
 *
 */
public class JuniperPortGatherImpl extends PortGatherImpl {
   }
