/*
 * Describes one device by its id, maker, hardware and software, as a bean that Jackson maps to and
 * from JSON under the keys named in its annotations. An instance comes either from the no-arg
 * constructor plus the setters, which is the route Jackson takes when reading, or from the
 * four-argument constructor.
 */
package com.huawei.controller.aoc.ecs.mediator.model;

import com.fasterxml.jackson.annotation.JsonProperty;

public class DeviceInfo 
{
    @JsonProperty("deviceId")
    private String deviceId;

    @JsonProperty("manufactory")
    private String manufactory;

    @JsonProperty("hardware")
    private String hardware;

    @JsonProperty("software")
    private String software;

    /**
     * Leaves the device id out of the text; only maker, hardware and software appear, each in
     * single quotes.
     */
    @Override
    public String toString()
    {
        final StringBuilder sb = new StringBuilder("DeviceInfo{");
        sb.append("manufactory='").append(manufactory).append('\'');
        sb.append(", hardware='").append(hardware).append('\'');
        sb.append(", software='").append(software).append('\'');
        sb.append('}');
        return sb.toString();
    }

    /**
     * Jackson needs this to create an instance before it calls the annotated setters.
     */
    public DeviceInfo() {}
    
    public DeviceInfo(String deviceId, String manufactory, String hardware, String software)
    {
        this.deviceId=deviceId;
        this.manufactory = manufactory;
        this.hardware = hardware;
        this.software = software;
    }
    public String getDeviceId()
    {
        return deviceId;
    }
    public String getManufactory()
    {
        return manufactory;
    }

    public String getHardware()
    {
        return hardware;
    }

    public String getSoftware()
    {
        return software;
    }

    @JsonProperty("deviceId")
    public void setDeviceId(String deviceId)
    {
        this.deviceId = deviceId;
    }

    @JsonProperty("manufactory")
    public void setManufactory(String manufactory)
    {
        this.manufactory = manufactory;
    }

    @JsonProperty("hardware")
    public void setHardware(String hardware)
    {
        this.hardware = hardware;
    }

    @JsonProperty("software")
    public void setSoftware(String software)
    {
        this.software = software;
    }

}
