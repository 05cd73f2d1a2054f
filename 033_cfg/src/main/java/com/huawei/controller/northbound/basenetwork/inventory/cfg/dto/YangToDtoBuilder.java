/*
 * Converts an inventory Ne model object into a NeSystemDto for the northbound response.
 * yangToNeSystemDto first lets setPartNeSystemDto create the DTO and fill its identity, address
 * and location fields. It then fills the serial and time fields itself and hands off to
 * setDeviceAttribute for description, MAC and register time. Most values come from the NesNode
 * augmentation of the Ne, looked up again for each field. Like the Ne's own strings, each value
 * passes through stringIsNull, so a missing one becomes "N/A".
 */
package com.huawei.controller.northbound.basenetwork.inventory.cfg.dto;

import org.opendaylight.yang.gen.v1.com.huawei.controller.device.shell.merge.ne.rev160223.NesNode;
import org.opendaylight.yang.gen.v1.com.huawei.controller.huawei.ac.inventory.rev160203.inventory.oper.inventory.oper.nes.Ne;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class YangToDtoBuilder {

    private static final Logger LOGGER = LoggerFactory.getLogger(YangToDtoBuilder.class);

    private YangToDtoBuilder() {
    }

    /**
     * To transform Ne of yang to NeSystemDto of RES.
     *
     * @param ne Ne of yang.
     * @return NeSystemDto of RES.
     */
    public static NeSystemDto yangToNeSystemDto(Ne ne) {
        // A null Ne skips all conversion and yields null rather than a DTO full of "N/A" values.
        NeSystemDto neSystemDto = null;
        if (null != ne) {

            // Must run first, because it is the only place the DTO is created and every call below
            // writes into it.
            neSystemDto = setPartNeSystemDto(ne);

            // Without the NesNode augmentation, this field and every later augmentation-based
            // field end up as "N/A"; for example, a bare Ne with only a name gives that name, with
            // "N/A" for type, lsrId, esn, the times, description and mac.
            String esn = null == ne.getAugmentation(NesNode.class) ? null : ne.getAugmentation(NesNode.class).getEsn();
            LOGGER.info("[DtoBuilder.yangToDto] : getEsn is {}!!!", esn);
            neSystemDto.setEsn(stringIsNull(esn));

            String startUpTime = null != ne.getAugmentation(NesNode.class)
                    && null != ne.getAugmentation(NesNode.class).getStartupTime()
                            ? ne.getAugmentation(NesNode.class).getStartupTime().getValue() : null;
            LOGGER.info("[DtoBuilder.yangToDto] : getStartupTime is {}!!!", startUpTime);
            neSystemDto.setStartupTime(stringIsNull(startUpTime));

            // Unlike the startup and register times, which take getValue(), the online time is
            // rendered with the object's toString().
            String onlineTime = null != ne.getAugmentation(NesNode.class)
                    && null != ne.getAugmentation(NesNode.class).getOnlineTime()
                            ? ne.getAugmentation(NesNode.class).getOnlineTime().toString() : null;
            LOGGER.info("[DtoBuilder.yangToDto] : getOnlineTime is {}!!!", onlineTime);
            neSystemDto.setOnlineTime(stringIsNull(onlineTime));

            setDeviceAttribute(ne, neSystemDto);
        }

        return neSystemDto;
    }

    /**
     * To set the device Attribute
     *
     * @param ne Ne of yang.
     * @param neSystemDto NeSystemDto of RES.
     */
    private static void setDeviceAttribute(Ne ne, NeSystemDto neSystemDto) {
        // The augmentation null check is repeated for each field, so a Ne lacking NesNode still
        // gets all three fields set to "N/A".
        String description = null == ne.getAugmentation(NesNode.class) ? null
                : ne.getAugmentation(NesNode.class).getDescription();
        LOGGER.info("[DtoBuilder.yangToDto] : getDescription is {}!!!", description);
        neSystemDto.setDescription(stringIsNull(description));

        String mac = null == ne.getAugmentation(NesNode.class) ? null
                : ne.getAugmentation(NesNode.class).getManageMac();
        LOGGER.info("[DtoBuilder.yangToDto] : getMac is {}!!!", mac);
        neSystemDto.setMac(stringIsNull(mac));

        String registerTime = null != ne.getAugmentation(NesNode.class)
                && null != ne.getAugmentation(NesNode.class).getRegisterTime()
                        ? ne.getAugmentation(NesNode.class).getRegisterTime().getValue() : null;
        LOGGER.info("[DtoBuilder.yangToDto] : getRegisterTime is {}!!!", registerTime);
        neSystemDto.setRegisterTime(stringIsNull(registerTime));

    }

    /**
     * To set some parameters of NeSystemDto.
     *
     * @param neInput Ne of the yang
     * @return Part of NeSystemDto
     */
    private static NeSystemDto setPartNeSystemDto(Ne neInput) {
        NeSystemDto neSystemDto;
        neSystemDto = new NeSystemDto();
        // Name, user label, vendor and versions come straight from the Ne, not the augmentation,
        // so they are filled even when NesNode is absent.
        neSystemDto.setName(stringIsNull(neInput.getName()));

        neSystemDto.setType(stringIsNull(
                null == neInput.getAugmentation(NesNode.class) ? null : neInput.getAugmentation(NesNode.class).getDeviceModel()));

        neSystemDto.setUserLabel(stringIsNull(neInput.getNeUserLabel()));

        // The device IP takes precedence over the admin IP and is set without stringIsNull; when
        // neither is present, adminIp stays null instead of "N/A".
        if (neInput.getDeviceIp() != null) {
            neSystemDto.setAdminIp(neInput.getDeviceIp());
        } else if (neInput.getNeAdminIp() != null && neInput.getNeAdminIp().getIpv4Address() != null) {
            // Only the IPv4 part of the admin IP is used; an admin IP without one leaves adminIp
            // null.
            neSystemDto.setAdminIp(neInput.getNeAdminIp().getIpv4Address().getValue());
        }

        String lsrId = null != neInput.getAugmentation(NesNode.class)
                && null != neInput.getAugmentation(NesNode.class).getLsrid()
                        ? neInput.getAugmentation(NesNode.class).getLsrid() : null;
        neSystemDto.setLsrId(stringIsNull(lsrId));

        neSystemDto.setLongitude(stringIsNull(
                null == neInput.getAugmentation(NesNode.class) ? null : neInput.getAugmentation(NesNode.class).getGisLon()));

        neSystemDto.setLatitude(stringIsNull(
                null == neInput.getAugmentation(NesNode.class) ? null : neInput.getAugmentation(NesNode.class).getGisLat()));

        neSystemDto.setLocation(stringIsNull(
                null == neInput.getAugmentation(NesNode.class) ? null : neInput.getAugmentation(NesNode.class).getLocation()));

        neSystemDto.setVendorName(stringIsNull(neInput.getNeVendorName()));

        neSystemDto.setSoftwareVersion(stringIsNull(neInput.getNeSoftwareVersion()));

        neSystemDto.setHardwareVersion(stringIsNull(neInput.getNeHardwareVersion()));
        return neSystemDto;
    }

    /**
     * To convert the null value to N/A.
     *
     * @param input String type
     * @return String type
     */
    private static String stringIsNull(String input) {
        // Only null maps to "N/A"; any other input, including an empty string, is returned
        // unchanged.
        if (null == input) {
            return "N/A";
        }
        return input;
    }

}
