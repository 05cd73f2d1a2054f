/*
 * Converts a query-NE-ports result into an LtpsDto, one LtpDto per PortList entry. Port id, name,
 * type and user label become "N/A" when missing. Admin status is normalised through AdminStatus,
 * and the IP address is copied only when present.
 */
package com.huawei.controller.northbound.basenetwork.inventory.cfg.dto;

import com.huawei.controller.northbound.common.enums.AdminStatus;

import java.util.ArrayList;
import java.util.List;

import org.opendaylight.yang.gen.v1.com.huawei.controller.device.shell.common.rev160127.QueryNeportsOutput;
import org.opendaylight.yang.gen.v1.com.huawei.controller.device.shell.common.rev160127.query.neports.output.PortList;

public final class LtpDtoBuilder {
    private LtpDtoBuilder() {
    }

    /**
     * Returns null for null output or a null port list. Otherwise it returns an LtpsDto with one
     * entry per port, which is empty for an empty port list.
     */
    public static LtpsDto buildLtpDtoList(QueryNeportsOutput queryNeportsOutput) {
        if (null != queryNeportsOutput && null != queryNeportsOutput.getPortList()) {
            final List<PortList> portList = queryNeportsOutput.getPortList();
            LtpsDto ltpsDto = new LtpsDto();
            ltpsDto.setLtps(yangToDtoLtp(portList));
            return ltpsDto;
        }
        return null;
    }

    /**
     * Null input gives an empty list. A null port maps to a null element, and that element is
     * kept.
     */
    private static List<LtpDto> yangToDtoLtp(final List<PortList> portLists) {
        final List<LtpDto> ltpDtoList = new ArrayList<>();
        if (null != portLists) {
            for (final PortList portList : portLists) {
                final LtpDto ltpDto = yangToDto(portList);
                ltpDtoList.add(ltpDto);
            }
        }
        return ltpDtoList;
    }

    private static LtpDto yangToDto(final PortList port) {
        LtpDto ltpDto = null;
        if (null != port) {
            ltpDto = new LtpDto();
            ltpDto.setId(stringIsNull(port.getPortId()));
            ltpDto.setName(stringIsNull(port.getPortName()));
            // Uses the port type's enum constant name, not its toString; a missing type becomes
            // "N/A".
            ltpDto.setLtpType(stringIsNull(null == port.getPortType() ? null : port.getPortType().name()));
            ltpDto.setUserLabel(stringIsNull(port.getUserLabel()));
            // fromName is evaluated twice for the same name. A null result leaves adminStatus null
            // instead of "N/A".
            if (null != port.getPortAdminStatus() && null != AdminStatus.fromName(port.getPortAdminStatus().name())) {
                ltpDto.setAdminStatus(AdminStatus.fromName(port.getPortAdminStatus().name()).toString());
            }
            if (null != port.getPortIp()) {
                ltpDto.setIpAddress(port.getPortIp().getValue());
            }
        }
        return ltpDto;
    }

    private static String stringIsNull(final String str) {
        if (null == str) {
            return "N/A";
        }
        return str;
    }
}
