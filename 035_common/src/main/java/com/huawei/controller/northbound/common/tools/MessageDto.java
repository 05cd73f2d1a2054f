/*
 * Holds an error code and a message string, each bound under one name shared by Jackson, Gson and
 * JAXB. With XmlAccessType.NONE only the two annotated fields reach XML, and the accessors are
 * plain getters and setters.
 */
package com.huawei.controller.northbound.common.tools;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * The error body that the inventory northbound answers: an error code and its message.
 */
@JsonInclude
@XmlRootElement(name = "message")
@XmlAccessorType(XmlAccessType.NONE)
public class MessageDto implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * Both fields start null, and the bare JsonInclude makes Jackson write them as null instead of
     * leaving them out.
     */
    @JsonInclude
    @SerializedName("error-code")
    @XmlElement(name = "error-code")
    private String errorCode;

    @JsonInclude
    @SerializedName("message")
    @XmlElement(name = "message")
    private String message;

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
