/*
 * Converts a query-all-NEs result into a NesDto tree for northbound output. buildDtoList walks the
 * nested output down to the Ne list, and yangToDtoNe maps each Ne to a NeDto. Each NeDto gets an
 * id, a system part from YangToDtoBuilder.yangToNeSystemDto, and an LtpsDto built from the Ne's
 * LTP list. An Ne whose NesNode augmentation reports a layer other than Physical is dropped.
 * Missing string values become "N/A". The class holds no state beyond a logger and cannot be
 * instantiated.
 */
package com.huawei.controller.northbound.basenetwork.inventory.cfg.dto;

import com.huawei.controller.northbound.common.enums.AdminStatus;

import java.util.ArrayList;
import java.util.List;

import org.opendaylight.yang.gen.v1.com.huawei.controller.device.shell.common.rev160127.QueryAllnesOutput;
import org.opendaylight.yang.gen.v1.com.huawei.controller.device.shell.merge.ne.rev160223.NesLtpNode;
import org.opendaylight.yang.gen.v1.com.huawei.controller.device.shell.merge.ne.rev160223.NesNode;
import org.opendaylight.yang.gen.v1.com.huawei.controller.huawei.ac.inventory.rev160203.inventory.oper.inventory.oper.nes.Ne;
import org.opendaylight.yang.gen.v1.com.huawei.controller.huawei.ac.inventory.rev160203.inventory.oper.inventory.oper.nes.ne.ltps.Ltp;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.iapi.basenetwork.common.type.rev160630.Layer;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class DtoBuilder {
    private static final Logger LOGGER = LoggerFactory.getLogger(DtoBuilder.class);

    private DtoBuilder() {
    }

    /**
     * Returns null when any link from the output down to the Ne list is null. Otherwise it returns
     * a NesDto whose nes list holds the converted entries, which can be empty if every Ne was
     * filtered out.
     */
    public static NesDto buildDtoList(final QueryAllnesOutput queryAllnesOutput) {
        List<NeDto> neDtoList = null;
        if (null != queryAllnesOutput && null != queryAllnesOutput.getInventoryOper() && null != queryAllnesOutput.getInventoryOper().getNes()
                && null != queryAllnesOutput.getInventoryOper().getNes().getNe()) {
            final List<Ne> neYangList = queryAllnesOutput.getInventoryOper().getNes().getNe();
            neDtoList = yangToDtoNe(neYangList);
            NesDto nesDto = new NesDto();
            // The outer condition already makes neYangList non-null, and yangToDtoNe returns a
            // list for non-null input, so this check always passes here.
            if(null != neDtoList) {
                nesDto.setNes(neDtoList);
            }
            return nesDto;
        }
        return null;
    }

    /**
     * Returns null only for null input. Ne entries that yangToDto rejects (it returns null) are
     * skipped, so the result can be shorter than the input: three Ne, one of them on a
     * non-Physical layer, give two NeDto.
     */
    private static List<NeDto> yangToDtoNe(final List<Ne> neYangList) {
        List<NeDto> neDtoList = null;
        if(null != neYangList) {
            neDtoList = new ArrayList<>();
            for (Ne ne : neYangList) {
                final NeDto neDto = yangToDto(ne);
                if(neDto != null)
                neDtoList.add(neDto);
            }
        }
        return neDtoList;
    }

    /**
     * Always returns a non-null list, and null input gives an empty list, so every NeDto carries
     * an ltps list even when it has no LTPs. A null Ltp entry maps to a null element, and that
     * element is kept.
     */
    private static List<LtpDto> yangToDtoLtp(final List<Ltp> ltpYangList) {
        final List<LtpDto> ltpDtoList = new ArrayList<>();
        if(null != ltpYangList) {
            for (Ltp ltp : ltpYangList) {
                final LtpDto ltpDto = yangToDto(ltp);
                ltpDtoList.add(ltpDto);
            }
        }
        return ltpDtoList;
    }

    private static NeDto yangToDto(final Ne neInput) {
        /*根据NetworkElement，设置NeDto的值*/
        LOGGER.debug("cfg yangToDto ne is {}", neInput);
        NeDto neDto = null;
        // An Ne without the NesNode augmentation is kept. One with the augmentation is kept only
        // if its layer equals Layer.Physical. Null input or any other layer makes this method
        // return null.
        if (null != neInput && (null == neInput.getAugmentation(NesNode.class)
                || Layer.Physical.equals(neInput.getAugmentation(NesNode.class).getLayer()))) {
            neDto = new NeDto();

            neDto.setId(stringIsNull(null == neInput.getId() ? null : neInput.getId().getValue()));
            //构造NeSystemDto对象
            final NeSystemDto neSystemDto = YangToDtoBuilder.yangToNeSystemDto(neInput);
            neDto.setSystem(neSystemDto);

            // Stays null when ltps or its ltp list is absent; yangToDtoLtp turns that null into an
            // empty list.
            List<Ltp> ltpYangList = null;
            if (null != neInput.getLtps() && null != neInput.getLtps().getLtp()) {
                ltpYangList = neInput.getLtps().getLtp();
            }
            //构造LtpsDto对象
            final LtpsDto ltpsDto = new LtpsDto();
            ltpsDto.setLtps(yangToDtoLtp(ltpYangList));
            neDto.setLtps(ltpsDto);
        }
        return neDto;
    }

    private static LtpDto yangToDto(final Ltp ltp) {
        /*根据NetworkElement，设置LtpDto的值*/
        LtpDto ltpDto = null;
        if (null != ltp) {
            ltpDto = new LtpDto();

            ltpDto.setId(stringIsNull(null == ltp.getId() ? null : ltp.getId().getValue()));
            ltpDto.setName(stringIsNull(ltp.getName()));
            ltpDto.setLtpType(stringIsNull(ltp.getLtpType()));
            ltpDto.setUserLabel(stringIsNull(ltp.getLtpUserLabel()));
            // The source status is matched by its enum name through AdminStatus.fromName. When
            // fromName yields null, adminStatus stays null rather than "N/A".
            if (ltp.getLtpAdminStatus() != null && AdminStatus.fromName(ltp.getLtpAdminStatus().name()) != null) {
                ltpDto.setAdminStatus(AdminStatus.fromName(ltp.getLtpAdminStatus().name()).toString());
            }
            // The IP comes from the NesLtpNode augmentation. It is set only when both the
            // augmentation and its port IP exist, and otherwise stays null.
            if (ltp.getAugmentation(NesLtpNode.class) != null && ltp.getAugmentation(NesLtpNode.class).getPortIp() != null) {
                ltpDto.setIpAddress(ltp.getAugmentation(NesLtpNode.class).getPortIp().getValue());
            }
        }
        return ltpDto;
    }

    /**
     * Maps only null to "N/A"; an empty string passes through unchanged.
     */
    private static String stringIsNull(final String str) {
        if (null == str) {
            return "N/A";
        }
        return str;
    }

}
