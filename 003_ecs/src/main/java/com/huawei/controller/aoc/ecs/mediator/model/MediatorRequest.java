/*
 * Carries one request made of message info, device info, a yang version string and an XML payload,
 * and renders it as JSON whose top-level keys are the capitalized names in the annotations. toJson
 * produces the text sent onward, while toString is meant for logs and never includes the XML body.
 * Fields are filled either through the setters or by Jackson when reading JSON.
 */
package com.huawei.controller.aoc.ecs.mediator.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MediatorRequest 
{
    private static final Logger LOGGER = LoggerFactory.getLogger(MediatorRequest.class);
    
    @JsonProperty("MsgInfo")
    private MsgInfo msgInfo;

    @JsonProperty("DeviceInfo")
    private DeviceInfo deviceInfo;

    @JsonProperty("ThirdPartYangVer")
    private String thirdPartYangVer;

    @JsonProperty("ContentXmlData")
    private String contentXmlData;

    @Override
    public String toString()
    {
        final StringBuilder sb = new StringBuilder("MediatorRequest{");
        sb.append("msgInfo=").append(msgInfo);
        sb.append(", deviceInfo=").append(deviceInfo);
        sb.append(", thirdPartYangVer='").append(thirdPartYangVer).append('\'');
        // A null payload prints as length 0; either way only the size of the XML reaches the log,
        // never the XML itself.
        sb.append(", contentXmlData.length='").append(null==contentXmlData?0:contentXmlData.length()).append('\'');
        sb.append('}');
        return sb.toString();
    }

    /**
     * Creates a new ObjectMapper on every call. On a serialization failure it logs the error and
     * returns null instead of throwing, so callers must handle a null string.
     */
    public String toJson()
    {
        String result = null;
        try
        {
            result = new ObjectMapper().writeValueAsString(this);
        }
        catch (JsonProcessingException e)
        {
            LOGGER.error("to json failed",e);
        }
        return result;
    }

    public MsgInfo getMsgInfo()
    {
        return msgInfo;
    }

    public DeviceInfo getDeviceInfo()
    {
        return deviceInfo;
    }

    public String getThirdPartYangVer()
    {
        return thirdPartYangVer;
    }

    public String getContentXmlData()
    {
        return contentXmlData;
    }

    @JsonProperty("MsgInfo")
    public void setMsgInfo(MsgInfo msgInfo)
    {
        this.msgInfo = msgInfo;
    }

    @JsonProperty("DeviceInfo")
    public void setDeviceInfo(DeviceInfo deviceInfo)
    {
        this.deviceInfo = deviceInfo;
    }

    @JsonProperty("ThirdPartYangVer")
    public void setThirdPartYangVer(String thirdPartYangVer)
    {
        this.thirdPartYangVer = thirdPartYangVer;
    }

    @JsonProperty("ContentXmlData")
    public void setContentXmlData(String contentXmlData)
    {
        this.contentXmlData = contentXmlData;
    }
    
}
