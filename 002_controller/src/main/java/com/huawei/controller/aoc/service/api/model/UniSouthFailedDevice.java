package com.huawei.controller.aoc.service.api.model;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

/**
 * A device that the eastbound add/update/delete refused, with the reason.
 */
@Getter
@Setter
@ToString
public class UniSouthFailedDevice {
    /**
     * Lombok generates getters, setters and a toString over all three fields.
     */
    private String deviceId;
    private String errorCode;
    private String errorMsg;
}
