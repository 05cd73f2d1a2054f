/*
 * JSON request body for the handle-device-msg endpoint. Setter detection is off and the setters
 * carry no annotations, so Jackson binds incoming JSON straight to the fields, while the annotated
 * getters drive serialization. Unknown keys are ignored, and the Bean Validation constraints apply
 * whenever the object is validated.
 */
package com.huawei.controller.device.manager.agent.rest.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

import javax.validation.Valid;
import javax.validation.constraints.Size;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY, getterVisibility = JsonAutoDetect.Visibility.NONE,
        setterVisibility = JsonAutoDetect.Visibility.NONE)
public class HandleDeviceMsgInput {
    @Size(max = 1024, min = 0)
    @Valid
    @JsonProperty("msg")
    private List<HandledevicemsgInputMsg> msg = new ArrayList<HandledevicemsgInputMsg>();

    @Size(max = 512, min = 1)
    @Valid
    @JsonProperty("node-id")
    private String nodeId = null;

    @Valid
    @JsonProperty("sync")
    private boolean sync = false;

    /**
     * msg-type
     **/
    public enum MsgTypeEnum {

        @JsonProperty("DeviceNode") DEVICENODE,
        @JsonProperty("DeviceZone") DEVICEZONE;
    }

    /**
     * Only the JSON strings DeviceNode and DeviceZone map to constants; an absent key leaves null.
     */
    @JsonProperty("msg-type")
    private MsgTypeEnum msgType = null;

    @JsonProperty("msg")
    public List<HandledevicemsgInputMsg> getMsg() {
        return msg;
    }

    public void setMsg(List<HandledevicemsgInputMsg> msg) {
        this.msg = msg;
    }

    @JsonProperty("node-id")
    public String getNodeId() {
        return nodeId;
    }

    public void setNodeId(String nodeId) {
        this.nodeId = nodeId;
    }

    @JsonProperty("sync")
    public boolean getSync() {
        return sync;
    }

    public void setSync(boolean sync) {
        this.sync = sync;
    }

    @JsonProperty("msg-type")
    public MsgTypeEnum getMsgType() {
        return msgType;
    }

    public void setMsgType(MsgTypeEnum msgType) {
        this.msgType = msgType;
    }

}
