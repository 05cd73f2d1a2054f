/*
 * Turns an EvpnConfigDto into the EvpnConfigInput YANG structure. It copies ne-id, address and
 * vtep into a Config and wraps that Config in the input builder.
 */
package com.huawei.controller.northbound.basenetwork.inventory.cfg.dto;

import org.opendaylight.yang.gen.v1.com.huawei.controller.device.shell.common.rev160127.EvpnConfigInput;
import org.opendaylight.yang.gen.v1.com.huawei.controller.device.shell.common.rev160127.EvpnConfigInputBuilder;
import org.opendaylight.yang.gen.v1.com.huawei.controller.device.shell.common.rev160127.evpn.input.ConfigBuilder;

@SuppressWarnings("checkstyle:LineLength")
public final class EvpnConfigDtoBuilder {
    private EvpnConfigDtoBuilder() {
    }

    /**使用该方法请指定ne-id， vtep， Address**/
    public static EvpnConfigInput dtoToyang(EvpnConfigDto evpnConfigDto) {

        // The dto must be non-null, because the first getter call on a null dto throws
        // NullPointerException. Null field values are handed to ConfigBuilder unchanged.
        ConfigBuilder builder = new ConfigBuilder();
        builder.setNeId(evpnConfigDto.getId());
        builder.setAddress(evpnConfigDto.getAddress());
        builder.setVtep(evpnConfigDto.getVtep());

        EvpnConfigInputBuilder evpnConfigInputBuilder = new EvpnConfigInputBuilder();
        evpnConfigInputBuilder.setConfig(builder.build());

        return evpnConfigInputBuilder.build();
    }

}
