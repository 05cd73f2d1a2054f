package com.huawei.controller.device.manager.agent.api;

import java.io.Serializable;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

/**
 * A device type and software version as the device manager agent hands it out.
 */
@Getter
@Setter
@ToString
public class DeviceType implements Serializable {
    /**
     * Fixed, so serialised instances stay readable after recompiles that keep the fields
     * compatible.
     */
    private static final long serialVersionUID = 1L;

    private String type;
    private String version;
}
