package com.huawei.controller.ecs.devicemgr.component.api.model;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

/**
 * A feature that a supported device model offers.
 */
@Getter
@Setter
@ToString
public class DeviceFeature {
    /**
     * A name and value pair; Lombok generates accessors and toString.
     */
    private String name;
    private String value;
}
