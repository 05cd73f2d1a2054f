/*
 * Builds NeSystemDto from two YANG network element types: the inventory Ne and the Ne nested under
 * the nes list. Both public methods return null for null input. They copy name, model, IPv4 admin
 * address and LSR id, storing N/A for missing values, and map the operate status through
 * OperateStatus. The MAC address and the four status strings come from a device augmentation
 * (NeNode or NesNode) without a default. Private helpers finish the status fields after the base
 * fields are set; the class holds no state between calls.
 */
package com.huawei.controller.northbound.basenetwork.inventory.oper.dto;

import com.huawei.controller.northbound.common.enums.OperateStatus;

import org.opendaylight.yang.gen.v1.com.huawei.controller.device.shell.merge.ne.rev160223.NeNode;
import org.opendaylight.yang.gen.v1.com.huawei.controller.device.shell.merge.ne.rev160223.NesNode;
import org.opendaylight.yang.gen.v1.com.huawei.controller.huawei.ac.inventory.rev160203.ne.Ne;

public final class YangToDtoBuilder {
    /**
     * Private constructor, since all members are static.
     */
    private YangToDtoBuilder() {

    }

    /**
     * 获取NeSystemDto的属性
     * @param ne 路由器类型属性信息
     * @return NeSystemDto 网元基本属性信息
     */
    public static NeSystemDto neYangToNeSystemDto(Ne ne) {
        // Null input yields null, not an empty DTO.
        NeSystemDto neSystemDto = null;
        if (null != ne) {
            // The admin address uses only the IPv4 value of getNeAdminIp; when the address is
            // absent or not IPv4, N/A is stored.
            neSystemDto = new NeSystemDto();
            // 名称
            neSystemDto.setName(stringIsNull(ne.getName()));
            // 网元型号
            neSystemDto.setType(stringIsNull(null == ne.getAugmentation(NeNode.class) ? null
                    : ne.getAugmentation(NeNode.class).getDeviceModel()));
            // 网元IP地址
            neSystemDto.setAdminIp(
                    stringIsNull(null == ne.getNeAdminIp() || null == ne.getNeAdminIp().getIpv4Address() ? null
                            : ne.getNeAdminIp().getIpv4Address().getValue()));
            // 运行状态
            if (null != ne.getOperateStatus() && null != OperateStatus.fromName(ne.getOperateStatus().name())) {
                // Set only when OperateStatus.fromName recognizes the enum constant's name;
                // otherwise operateStatus stays null rather than N/A.
                neSystemDto.setOperateStatus(OperateStatus.fromName(ne.getOperateStatus().name()).toString());
            }
            // MAC地址
            if (null != ne.getAugmentation(NeNode.class)) {
                // The MAC is copied without a default, so a null manage MAC stays null.
                neSystemDto.setMac(ne.getAugmentation(NeNode.class).getManageMac());
            }
            setExtendAttributesNeNe(neSystemDto, ne);
        }
        return neSystemDto;
    }

    /**
     * Copies the NeNode status fields, each left null when the augmentation is missing, except the
     * LSR id, which becomes N/A. Example: a node with the augmentation but no LSR id gets lsrId
     * N/A, and its status fields come from the augmentation.
     */
    private static void setExtendAttributesNeNe(NeSystemDto neSystemDto, Ne ne) {
        if (null != ne.getAugmentation(NeNode.class)) {
            neSystemDto.setSynchronizeStatus(ne.getAugmentation(NeNode.class).getSynchronizeStatus());
        }
        if (null != ne.getAugmentation(NeNode.class)) {
            neSystemDto.setIfCollectStatus(ne.getAugmentation(NeNode.class).getIfCollectStatus());
        }
        // LsrId
        String lsrId = null;
        if (null != ne.getAugmentation(NeNode.class) && null != ne.getAugmentation(NeNode.class).getLsrid()) {
            lsrId = ne.getAugmentation(NeNode.class).getLsrid();
        }
        neSystemDto.setLsrId(stringIsNull(lsrId));
        if (null != ne.getAugmentation(NeNode.class)) {
            neSystemDto.setInconsistencyDiscoveryStatus(ne.getAugmentation(NeNode.class).getInconsistencyDiscoveryStatus());
        }
        if (null != ne.getAugmentation(NeNode.class)) {
            neSystemDto.setReconcileStatus(ne.getAugmentation(NeNode.class).getReconcileStatus());
        }
    }

    /**
     * 获取NeSystemDto的属性
     * @param ne 交换机类型属性信息
     * @return NeSystemDto 网元基本属性信息
     */
    public static NeSystemDto nesYangToNeSystemDto(
            final org.opendaylight.yang.gen.v1.com.huawei.controller.huawei.ac.inventory.rev160203.inventory.oper.inventory.oper.nes.Ne ne) {
        NeSystemDto neSystemDto = null;
        if (null != ne) {
            neSystemDto = new NeSystemDto();
            // 名称
            neSystemDto.setName(stringIsNull(ne.getName()));
            // 网元型号
            neSystemDto.setType(stringIsNull(null == ne.getAugmentation(NesNode.class) ? null
                    : ne.getAugmentation(NesNode.class).getDeviceModel()));
            // 网元IP地址
            neSystemDto.setAdminIp(
                    stringIsNull(null == ne.getNeAdminIp() || null == ne.getNeAdminIp().getIpv4Address() ? null
                            : ne.getNeAdminIp().getIpv4Address().getValue()));
            // LsrId
            String lsrId = null;
            // Here the LSR id is set inside the public method rather than in the helper; the
            // setters are independent, so the order does not change the result.
            if (null != ne.getAugmentation(NesNode.class) && null != ne.getAugmentation(NesNode.class).getLsrid()) {
                lsrId = ne.getAugmentation(NesNode.class).getLsrid();
            }
            neSystemDto.setLsrId(stringIsNull(lsrId));
            // 运行状态
            if (null != ne.getOperateStatus() && null != OperateStatus.fromName(ne.getOperateStatus().name())) {
                neSystemDto.setOperateStatus(OperateStatus.fromName(ne.getOperateStatus().name()).toString());
            }
            // MAC地址
            if (null != ne.getAugmentation(NesNode.class)) {
                neSystemDto.setMac(ne.getAugmentation(NesNode.class).getManageMac());
            }
            setExtendAttributesNesNe(neSystemDto, ne);
        }
        return neSystemDto;
    }

    /**
     * Same status copying as setExtendAttributesNeNe, but from NesNode and in a different order
     * that does not affect the result.
     */
    private static void setExtendAttributesNesNe(NeSystemDto neSystemDto,
            final org.opendaylight.yang.gen.v1.com.huawei.controller.huawei.ac.inventory.rev160203.inventory.oper.inventory.oper.nes.Ne ne) {
        if (null != ne.getAugmentation(NesNode.class)) {
            neSystemDto.setIfCollectStatus(ne.getAugmentation(NesNode.class).getIfCollectStatus());
        }
        if (null != ne.getAugmentation(NesNode.class)) {
            neSystemDto.setSynchronizeStatus(ne.getAugmentation(NesNode.class).getSynchronizeStatus());
        }
        if (null != ne.getAugmentation(NesNode.class)) {
            neSystemDto.setReconcileStatus(ne.getAugmentation(NesNode.class).getReconcileStatus());
        }
        if (null != ne.getAugmentation(NesNode.class)) {
            neSystemDto.setInconsistencyDiscoveryStatus(ne.getAugmentation(NesNode.class).getInconsistencyDiscoveryStatus());
        }
    }

    /**
     * Same null-only N/A substitution as in LtpDtoBuilder; non-null strings pass through
     * unchanged.
     */
    private static String stringIsNull(final String inString) {
        if (null == inString) {
            return "N/A";
        }
        return inString;
    }
}
