package com.huawei.controller.aoc.service.api.model;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

/**
 * A device that the eastbound add/update/delete handled.
 */
@Getter
@Setter
@ToString
public class UniSouthSuccessDevice {
    /**
     * Lombok generates the getter, setter and toString for the only field.
     */
    private String deviceId;
}
