package com.huawei.controller.devicemgr.api;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

/**
 * A device handed to the pre-delete checks.
 */
@Getter
@Setter
@ToString
public class DeviceData {
    /**
     * Lombok generates the accessors and toString without checks, so either field may be null.
     */
    private String deviceId;
    private String deviceType;
}
