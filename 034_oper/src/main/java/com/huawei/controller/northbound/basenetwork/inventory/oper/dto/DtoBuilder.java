/*
 * Converts YANG-generated RPC outputs of the device shell service into the DTO trees returned by
 * the REST layer. The three entry points, for the NE list, a single NE and an NE's port list, walk
 * their output's containers. They hand per-item mapping to YangToDtoBuilder and LtpDtoBuilder. An
 * entry point returns null when its top container is missing, but a missing LTP list inside an NE
 * becomes an empty list. Only the list path filters NEs, by the layer in their NesNode
 * augmentation.
 */
package com.huawei.controller.northbound.basenetwork.inventory.oper.dto;

import java.util.ArrayList;
import java.util.List;

import org.opendaylight.yang.gen.v1.com.huawei.controller.device.shell.common.rev160127.QueryAllnesOutput;
import org.opendaylight.yang.gen.v1.com.huawei.controller.device.shell.common.rev160127.QueryNeOutput;
import org.opendaylight.yang.gen.v1.com.huawei.controller.device.shell.common.rev160127.QueryNeportsOutput;
import org.opendaylight.yang.gen.v1.com.huawei.controller.device.shell.common.rev160127.query.neports.output.PortList;
import org.opendaylight.yang.gen.v1.com.huawei.controller.device.shell.merge.ne.rev160223.NesNode;
import org.opendaylight.yang.gen.v1.com.huawei.controller.huawei.ac.inventory.rev160203.inventory.oper.inventory.oper.nes.Ne;
import org.opendaylight.yang.gen.v1.com.huawei.controller.huawei.ac.inventory.rev160203.inventory.oper.inventory.oper.nes.ne.ltps.Ltp;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.iapi.basenetwork.common.type.rev160630.Layer;

public final class DtoBuilder {

    /**
     * The private constructor keeps this a holder of static helpers only.
     */
    private DtoBuilder() {
    }

    /**
     * Returns null unless inventory-oper, nes and ne are all present. So a missing container gives
     * null, while an empty NE list gives a NesDto holding an empty list.
     */
    public static NesDto buildDtoList(QueryAllnesOutput output) {

        List<NeDto> neDtoList = null;

        if (null == output || null == output.getInventoryOper() ||
                null == output.getInventoryOper().getNes() ||
                null == output.getInventoryOper().getNes().getNe()) {
            return null;
        }
        List<Ne> neYangList = output.getInventoryOper().getNes().getNe();
        neDtoList = yangToDtoNe(neYangList);
        NesDto nesDto = new NesDto();
        if (null != neDtoList) {
            nesDto.setNes(neDtoList);
        }
        return nesDto;
    }

    /**
     * Returns null only when the output or its port list is null. Otherwise it returns one LtpDto
     * per port, in order, so an empty port list yields an LtpsDto with an empty list.
     */
    public static LtpsDto buildLtpDtoList(QueryNeportsOutput output) {
        List<LtpDto> ltpDtoList = null;
        if (null != output && null != output.getPortList()) {
            List<PortList> portList = output.getPortList();
            ltpDtoList = yangToDtoLtp3(portList);
            LtpsDto ltpsDto = new LtpsDto();
            if (null != ltpDtoList) {
                ltpsDto.setLtps(ltpDtoList);
            }
            return ltpsDto;
        }
        return null;
    }

    /**
     * Returns null for a null list, unlike the two sibling LTP converters, which return an empty
     * list; its one caller has already ruled out null.
     */
    private static List<LtpDto> yangToDtoLtp3(List<PortList> portLists) {

        List<LtpDto> ltpDtoList = null;
        if (null != portLists) {
            ltpDtoList = new ArrayList<LtpDto>();
            for (PortList portList : portLists) {
                LtpDto ltpDto = LtpDtoBuilder.portListToLtpDto(portList);
                ltpDtoList.add(ltpDto);
            }
        }
        return ltpDtoList;
    }

    private static List<LtpDto> yangToDtoLtp2(List<Ltp> ltpYangList) {

        List<LtpDto> ltpDtoList = new ArrayList<LtpDto>();
        if (null != ltpYangList) {
            for (Ltp ltpYang : ltpYangList) {
                LtpDto ltpDto = LtpDtoBuilder.yangToDto(ltpYang);
                ltpDtoList.add(ltpDto);
            }
        }
        return ltpDtoList;
    }

    /**
     * Skips every NE that yangToDto rejects, so the result can be shorter than the input. Of three
     * NEs where one has a NesNode augmentation with a non-Physical layer, two DTOs come back.
     * Returns null for null input.
     */
    public static List<NeDto> yangToDtoNe(List<Ne> neYangList) {

        List<NeDto> neDtoList = null;
        if (null != neYangList) {
            neDtoList = new ArrayList<NeDto>();
            for (Ne neYang : neYangList) {
                NeDto neDto = yangToDto(neYang);
                if(neDto != null) {
                    neDtoList.add(neDto);
                }
            }
        }
        return neDtoList;
    }


    /**
     * Unlike yangToDto, applies no layer filter and leaves the id null rather than "N/A" when the
     * NE or its id is missing. The NE, possibly null, is still passed to YangToDtoBuilder for the
     * system part.
     */
    public static NeDto buildDto(QueryNeOutput output) {
        NeDto neDto = null;
        if (null == output) {
            return null;
        }
        neDto = new NeDto();

        if (null != output.getNe() && null != output.getNe().getId()) {
            neDto.setId(output.getNe().getId().getValue());
        }

        NeSystemDto neSystemDto = YangToDtoBuilder.neYangToNeSystemDto(output.getNe());
        neDto.setSystem(neSystemDto);

        List<org.opendaylight.yang.gen.v1.com.huawei.controller.huawei.ac.inventory.rev160203.ne.ne.ltps.Ltp> ltpYangList = null;

        if(output.getNe() != null && null != output.getNe().getLtps() && null != output.getNe().getLtps().getLtp()) {
            ltpYangList = output.getNe().getLtps().getLtp();
        }

        LtpsDto ltpsDto = new LtpsDto();
        ltpsDto.setLtps(yangToDtoLtp(ltpYangList));
        neDto.setLtps(ltpsDto);
        return neDto;
    }

    public static List<LtpDto> yangToDtoLtp(List<org.opendaylight.yang.gen.v1.com.huawei.controller.huawei.ac.inventory.rev160203.ne.ne.ltps.Ltp> ltpYangList) {
        List<LtpDto> ltpDtoList =  new ArrayList<LtpDto>();
        if(null != ltpYangList) {
            for (org.opendaylight.yang.gen.v1.com.huawei.controller.huawei.ac.inventory.rev160203.ne.ne.ltps.Ltp ltpYang : ltpYangList) {
                LtpDto ltpDto = LtpDtoBuilder.neLtpyangToLtpDto(ltpYang);
                ltpDtoList.add(ltpDto);
            }
        }
        return ltpDtoList;
    }

    /**
     * Rejects a null NE, and an NE whose NesNode augmentation is present but whose layer is not
     * Layer.Physical; an NE without the augmentation is kept. A null layer counts as non-Physical,
     * since Layer.Physical.equals(null) is false.
     */
    private static NeDto yangToDto(Ne neYang) {
        NeDto neDto = null;
        if (null == neYang || null != neYang.getAugmentation(NesNode.class)
                && !Layer.Physical.equals(neYang.getAugmentation(NesNode.class).getLayer())) {
            return null;
        }
        neDto = new NeDto();
        // stringIsNull turns a missing id into "N/A".
        neDto.setId(stringIsNull(null == neYang.getId() ? null : neYang.getId().getValue()));
        NeSystemDto neSystemDto = YangToDtoBuilder.nesYangToNeSystemDto(neYang);
        neDto.setSystem(neSystemDto);

        List<LtpDto> ltpDtoList = null;

        List<Ltp> ltpYangList = null;
        if(null != neYang.getLtps() && null != neYang.getLtps().getLtp()) {
            ltpYangList = neYang.getLtps().getLtp();
        }

        ltpDtoList = yangToDtoLtp2(ltpYangList);
        LtpsDto ltpsDto = new LtpsDto();
        ltpsDto.setLtps(ltpDtoList);
        neDto.setLtps(ltpsDto);
        return neDto;
    }


    private static String stringIsNull(String inputString) {
        if (null == inputString) {
            return "N/A";
        }
        return inputString;
    }

}
