/*
 * Converts a single-NE query result into an NeDto with its id, a NeSystemDto and an LtpsDto.
 * setPartNeSystemDto creates the system object and fills fields read from Ne or its NeNode
 * augmentation. yangToNeSystemDto then adds ESN, times, description and MAC through the
 * string-keyed getValueByName lookup. Most absent strings become "N/A"; the NE id, admin IP, LTP
 * admin status and LTP IP stay null instead. Unlike DtoBuilder, no layer filter is applied.
 */
package com.huawei.controller.northbound.basenetwork.inventory.cfg.dto;

import com.huawei.controller.northbound.common.enums.AdminStatus;

import java.util.ArrayList;
import java.util.List;

import org.opendaylight.yang.gen.v1.com.huawei.controller.device.shell.common.rev160127.QueryNeOutput;
import org.opendaylight.yang.gen.v1.com.huawei.controller.device.shell.merge.ne.rev160223.NeLtpNode;
import org.opendaylight.yang.gen.v1.com.huawei.controller.device.shell.merge.ne.rev160223.NeNode;
import org.opendaylight.yang.gen.v1.com.huawei.controller.huawei.ac.inventory.rev160203.ne.Ne;
import org.opendaylight.yang.gen.v1.com.huawei.controller.huawei.ac.inventory.rev160203.ne.ne.ltps.Ltp;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class NeDtoBuilder {

    private static final Logger LOGGER = LoggerFactory.getLogger(NeDtoBuilder.class);

    private NeDtoBuilder() {
    }
    /**
     * Returns "N/A" only for null; empty strings are kept as they are.
     */
    private static String stringIsNull(final String str) {
        if (null == str) {
            return "N/A";
        }
        return str;
    }

    /**
     * queryNeOutput---->>NeDto
     *
     * @param queryNeOutput queryNeOutput
     * @return NeDto
     */
    public static NeDto buildDto(final QueryNeOutput queryNeOutput) {
        // Returns null when the output or its Ne is null. The id is left null, not "N/A", when the
        // Ne has no id.
        NeDto neDto = null;
        if (null != queryNeOutput && null != queryNeOutput.getNe()) {
            neDto = new NeDto();
            if (null != queryNeOutput.getNe().getId()) {
                neDto.setId(queryNeOutput.getNe().getId().getValue());
            }
            // The result is never null here, because the Ne was checked just above.
            NeSystemDto neSystemDto = yangToNeSystemDto(queryNeOutput.getNe());
            neDto.setSystem(neSystemDto);

            // An absent ltps container or ltp list leaves this list null. yangToDtoLtp turns that
            // into an empty list, so the NeDto always gets a non-null ltps list.
            List<Ltp> ltpYangList = null;
            if (null != queryNeOutput.getNe().getLtps() && null != queryNeOutput.getNe().getLtps().getLtp()) {
                ltpYangList = queryNeOutput.getNe().getLtps().getLtp();
            }
            LtpsDto ltpsDto = new LtpsDto();
            ltpsDto.setLtps(yangToDtoLtp(ltpYangList));
            neDto.setLtps(ltpsDto);
        }
        return neDto;
    }

    /**
     * Follows the same mapping as DtoBuilder's LTP conversion, except that the name comes from
     * getLtpName and the IP from the NeLtpNode augmentation.
     */
    private static LtpDto yangToDto(final Ltp ltp) {
        /**根据NetworkElement，设置LtpDto的值**/
        LtpDto ltpDto = null;
        if (null != ltp) {
            ltpDto = new LtpDto();

            ltpDto.setId(stringIsNull(null == ltp.getId() ? null : ltp.getId().getValue()));
            ltpDto.setName(stringIsNull(ltp.getLtpName()));
            ltpDto.setLtpType(stringIsNull(ltp.getLtpType()));
            ltpDto.setUserLabel(stringIsNull(ltp.getLtpUserLabel()));
            // An unrecognised or missing status leaves adminStatus null.
            if (null != ltp.getLtpAdminStatus() && null != AdminStatus.fromName(ltp.getLtpAdminStatus().name())) {
                ltpDto.setAdminStatus(AdminStatus.fromName(ltp.getLtpAdminStatus().name()).toString());
            }
            if (null != ltp.getAugmentation(NeLtpNode.class)
                    && null != (ltp.getAugmentation(NeLtpNode.class)).getPortIp()) {
                ltpDto.setIpAddress((ltp.getAugmentation(NeLtpNode.class)).getPortIp().getValue());
            }
        }
        return ltpDto;
    }

    /**
     * Null input gives an empty list. Null Ltp entries become null elements, and they are kept.
     */
    private static List<LtpDto> yangToDtoLtp(final List<Ltp> ltpYangList) {
        /**根据NetworkElement，设置List<LtpDto>的值**/
        final List<LtpDto> ltpDtoList = new ArrayList<>();
        if (null != ltpYangList) {
            for (final Ltp ltp : ltpYangList) {
                final LtpDto ltpDto = yangToDto(ltp);
                ltpDtoList.add(ltpDto);
            }
        }
        return ltpDtoList;
    }

    /**
     * setPartNeSystemDto must run first because it creates the object. Six more fields are then
     * fetched by key and logged at info level before "N/A" is substituted, so a missing value is
     * logged as null but stored as "N/A".
     */
    private static NeSystemDto yangToNeSystemDto(final Ne ne) {
        NeSystemDto neSystemDto = null;
        if (null != ne) {
            neSystemDto = setPartNeSystemDto(ne);

            final String esn = getValueByName(ne, "esn");
            LOGGER.info("[DtoBuilder.yangToDto] : getEsn is {}!!!", esn);
            neSystemDto.setEsn(stringIsNull(esn));

            final String startUpTime = getValueByName(ne, "startUpTime");
            LOGGER.info("[DtoBuilder.yangToDto] : getStartupTime is {}!!!", startUpTime);
            neSystemDto.setStartupTime(stringIsNull(startUpTime));

            final String onlineTime = getValueByName(ne, "onlineTime");
            LOGGER.info("[DtoBuilder.yangToDto] : getOnlineTime is {}!!!", onlineTime);
            neSystemDto.setOnlineTime(stringIsNull(onlineTime));

            final String description = getValueByName(ne, "description");
            LOGGER.info("[DtoBuilder.yangToDto] : getDescription is {}!!!", description);
            neSystemDto.setDescription(stringIsNull(description));

            final String mac = getValueByName(ne, "mac");
            LOGGER.info("[DtoBuilder.yangToDto] : getMac is {}!!!", mac);
            neSystemDto.setMac(stringIsNull(mac));

            final String registerTime = getValueByName(ne, "registerTime");
            LOGGER.info("[DtoBuilder.yangToDto] : getRegisterTime is {}!!!", registerTime);
            neSystemDto.setRegisterTime(stringIsNull(registerTime));
        }
        return neSystemDto;
    }

    /**
     * Returns null when the NeNode augmentation is missing, the key is null or unknown, or the
     * field itself is absent. Keys must match exactly: "startUpTime" reaches the startup-time
     * case, but "startupTime" falls to default and ends up as "N/A".
     */
    private static String getValueByName(final Ne ne, final String fieldName) {
        if (ne.getAugmentation(NeNode.class) == null) {
            return null;
        }
        // This guard is needed because a switch on a null String throws NullPointerException.
        if (fieldName == null) {
            return null;
        } else {
            switch (fieldName) {
                case "startUpTime":
                    return
                            ne.getAugmentation(NeNode.class).getStartupTime() == null
                                    ? null :
                                    ne.getAugmentation(NeNode.class).getStartupTime().getValue();
                // Startup and register times are read through getValue(), but online time uses
                // toString(), so its text depends on how that generated type renders itself.
                case "onlineTime":
                    return
                            ne.getAugmentation(NeNode.class).getOnlineTime() == null
                                    ? null :
                                    ne.getAugmentation(NeNode.class).getOnlineTime().toString();
                case "registerTime":
                    return
                            ne.getAugmentation(NeNode.class).getRegisterTime() == null
                                    ? null
                                    : ne.getAugmentation(NeNode.class).getRegisterTime().getValue();
                case "description":
                    return ne.getAugmentation(NeNode.class).getDescription();
                case "mac":
                    return ne.getAugmentation(NeNode.class).getManageMac();
                case "esn":
                    return ne.getAugmentation(NeNode.class).getEsn();
                default:
                    return null;
            }
        }
    }

    /**
     * Creates the NeSystemDto and fills the fields taken directly from Ne or from its NeNode
     * augmentation. Each augmentation-based field falls back to "N/A" when the augmentation is
     * absent.
     */
    private static NeSystemDto setPartNeSystemDto(final Ne neInput) {
        NeSystemDto neSystemDto = new NeSystemDto();
        neSystemDto.setName(stringIsNull(neInput.getName()));
        neSystemDto.setType(stringIsNull(
                null == neInput.getAugmentation(NeNode.class)
                        ? null : (neInput.getAugmentation(NeNode.class)).getDeviceModel()));
        neSystemDto.setUserLabel(stringIsNull(neInput.getNeUserLabel()));
        // The device IP is preferred over the admin IP. When the admin IP is used, only its IPv4
        // address is taken; an admin IP without one leaves adminIp null. When both are absent,
        // adminIp stays null, not "N/A".
        if (neInput.getDeviceIp() != null) {
            neSystemDto.setAdminIp(neInput.getDeviceIp());
        } else if (neInput.getNeAdminIp() != null && neInput.getNeAdminIp().getIpv4Address() != null) {
            neSystemDto.setAdminIp(neInput.getNeAdminIp().getIpv4Address().getValue());
        }
        // Null when the augmentation or its LSR id is missing; stringIsNull then stores "N/A".
        final String lsrId =
                null != neInput.getAugmentation(NeNode.class)
                        && null != (neInput.getAugmentation(NeNode.class)).getLsrid()
                        ? (neInput.getAugmentation(NeNode.class)).getLsrid() : null;
        neSystemDto.setLsrId(stringIsNull(lsrId));

        // Longitude and latitude are copied as strings without parsing or range checks.
        neSystemDto.setLongitude(stringIsNull(
                null == neInput.getAugmentation(NeNode.class)
                        ? null
                        : (neInput.getAugmentation(NeNode.class)).getGisLon()));
        neSystemDto.setLatitude(stringIsNull(
                null == neInput.getAugmentation(NeNode.class)
                        ? null
                        : (neInput.getAugmentation(NeNode.class)).getGisLat()));
        neSystemDto.setLocation(stringIsNull(
                null == neInput.getAugmentation(NeNode.class)
                        ? null
                        : (neInput.getAugmentation(NeNode.class)).getLocation()));
        // The vendor name and the software and hardware versions come straight from Ne, each
        // defaulting to "N/A".
        neSystemDto.setVendorName(stringIsNull(neInput.getNeVendorName()));
        neSystemDto.setSoftwareVersion(stringIsNull(neInput.getNeSoftwareVersion()));
        neSystemDto.setHardwareVersion(stringIsNull(neInput.getNeHardwareVersion()));
        return neSystemDto;
    }
}
