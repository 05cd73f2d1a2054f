/*
 * Plain serialisable record of device fields. Lombok generates a getter and a setter for each
 * field, and EntityBuildTest copies an instance field by field.
 */
package com.huawei.controller.device.manager.agent.api;

import java.io.Serializable;
import java.util.List;
import lombok.Getter;
import lombok.Setter;

/**
 * A managed device as the device manager agent hands it out.
 */
@Getter
@Setter
public class DeviceEntity implements Serializable {
    /**
     * A fixed serialVersionUID keeps Java deserialisation from rejecting instances when the
     * unchanged class is recompiled.
     */
    private static final long serialVersionUID = 1L;

    private String deviceGroupId;
    private String esn;
    private String id;
    private String model;
    private String name;
    private String status;
    private String tagId;
    private String tenantId;
    private String type;
    private List<String> upstreamInterfaces;
    private String swVersion;
}
