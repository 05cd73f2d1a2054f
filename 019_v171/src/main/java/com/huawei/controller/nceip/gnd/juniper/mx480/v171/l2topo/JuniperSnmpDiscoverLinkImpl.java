/*
 * Supplies the SNMP table OIDs that the inherited layer-2 topology gathering reads for local ports
 * and remote neighbours, each paired with an index-splitting regular expression and a group
 * number. Each getter builds a fresh model on every call. The local getters use a two-group
 * pattern, and the remote ones share REG.
 */
package com.huawei.controller.nceip.gnd.juniper.mx480.v171.l2topo;

import com.huawei.nceip.openem.common.dynamic.AbstractL2topoGather;
import com.huawei.nceip.openem.common.model.L2topoOidModel;

 /**
 *Juniper 网元对应的驱动，L2TopoDiscoverImpl
 *
 */
public class JuniperSnmpDiscoverLinkImpl  extends AbstractL2topoGather {
 /**
  * The first group is greedy: for 1.0.8802.1.1.2.1.4.1.1.9.0.5.1 it takes everything up to
  * ...1.1.9.0, so groups 2 and 3 are the last two numbers, 5 and 1.
  */
 private static final String REG = "(\\S+\\d)\\.(\\d+)\\.(\\d+)";
    /**
     * Passed with every pattern, so it selects the second-last number under REG but the last
     * number under the two-group pattern.
     */
    private static final int REG_INDEX = 2;
 /* 获取“本地的终端关联的端口的子类型oid”的处理接口。
 */
   public L2topoOidModel getOid4LocPortIdSubtype() {
        String oid = "1.0.8802.1.1.2.1.3.7.1.2";
        // With only two groups, group 2 is the final number: ...1.3.7.1.2.7 gives 7.
        String reg = "(\\S+\\d)\\.(\\d+)";
        return new L2topoOidModel(oid, reg, REG_INDEX);
   }
 /* 获取“本地的终端关联的端口的oid”的处理接口。
 */
   public L2topoOidModel getOid4LocPortId() {
        String oid = "1.0.8802.1.1.2.1.3.7.1.3";
        String 	reg = "(\\S+\\d)\\.(\\d+)";
        return new L2topoOidModel(oid, reg, REG_INDEX);
   }

   /* 获取“对端机框ID 的子类型oid”的处理接口。
 */
   public  L2topoOidModel getOid4RemChassisIdSubtype() {
     String  oid = "1.0.8802.1.1.2.1.4.1.1.4";
     return  new  L2topoOidModel(oid, REG, REG_INDEX);
   }
 /* 获取“对端机框ID oid”的处理接口。
 */
   public  L2topoOidModel getOid4RemChassisId() {
        String  oid = "1.0.8802.1.1.2.1.4.1.1.5";
        return  new  L2topoOidModel(oid, REG, REG_INDEX);
   }
 /* 获取“对端端口ID 的子类型oid”的处理接口。
 */
   public  L2topoOidModel getOid4RemPortIdSubtype() {
        String  oid = "1.0.8802.1.1.2.1.4.1.1.6";
        return  new  L2topoOidModel(oid, REG, REG_INDEX);
   }
 /* 获取“对端端口oid”的处理接口。
 */
   public  L2topoOidModel getOid4RemPortId() {
        String  oid = "1.0.8802.1.1.2.1.4.1.1.7";
        return  new  L2topoOidModel(oid, REG, REG_INDEX);
   }
   /* 获取“对端系统名oid”的处理接口。
 */
   public  L2topoOidModel getOid4RemSysName() {
        String  oid = "1.0.8802.1.1.2.1.4.1.1.9";
        return  new  L2topoOidModel(oid, REG, REG_INDEX);
   }
 /* 获取“对端系统描述 oid”的处理接口。
 */
   public  L2topoOidModel getOid4RemSysDesc() {
        String  oid = "1.0.8802.1.1.2.1.4.1.1.10";
        return  new  L2topoOidModel(oid, REG, REG_INDEX);
   }

}
