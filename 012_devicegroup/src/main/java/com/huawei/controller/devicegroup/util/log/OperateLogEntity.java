/*
 * Plain data holder for one audit log record, marshalled by OperateLogHandlerService. Its Jackson
 * annotations fix the JSON field names and make unknown properties ignored on read. Defaults apply
 * when a setter is not called: dateTime is the construction time in epoch milliseconds, level is
 * WARNING, and detail and source hold placeholder text. sn, userId, tenantId, targetObj, terminal,
 * operation, result and dateFormat start as zero or null.
 */
package com.huawei.controller.devicegroup.util.log;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.time.Instant;

import javax.validation.Valid;

/**
 * 操作日志Entity
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class OperateLogEntity {
    /**
     * 日志的级别
     */
    public enum LevelEnum {
        /** WARNING操作 */
        WARNING,

        /** MINOR操作 */
        MINOR,

        /** RISK操作 */
        RISK
    }

    /**
     * 操作结果
     */
    public enum ResultEnum {
        /** SUCCESSFUL操作 */
        SUCCESSFUL,
        /** FAILURE操作 */
        FAILURE,
        /** PARTIAL_SUCCESS操作 */
        PARTIAL_SUCCESS
    }

    /**
     * recordOperationLog does not set this, so its records carry 0.
     */
    @Valid
    @JsonProperty("sn")
    private long sn;

    /**
     * Set at construction; recordOperationLog overwrites it with the current time in milliseconds.
     */
    @Valid
    @JsonProperty("dateTime")
    private long dateTime = Instant.now().toEpochMilli();

    /**
     * Left null when neither user header is present in the request.
     */
    @Valid
    @JsonProperty("userId")
    private String userId;

    /**
     * Serialized by constant name, for example "WARNING", under Jackson's default enum handling.
     */
    @JsonProperty("level")
    private LevelEnum level = LevelEnum.WARNING;

    @Valid
    @JsonProperty("tenantId")
    private String tenantId;

    /**
     * Localized target, such as "DeviceGroup" or its Chinese equivalent.
     */
    @Valid
    @JsonProperty("targetObj")
    private String targetObj;

    /**
     * Left null when neither address header is present.
     */
    @Valid
    @JsonProperty("terminal")
    private String terminal;

    /**
     * Localized operation name, such as "Create DeviceGroup", when built by
     * DeviceGroupOperLogManager.
     */
    @Valid
    @JsonProperty("operation")
    private String operation;

    /**
     * Placeholder text that is sent as is if setDetail is never called.
     */
    @Valid
    @JsonProperty("detail")
    private String detail = "detail";

    /**
     * Null until setResult is called; recordOperationLog always sets it from its caller's
     * argument.
     */
    @JsonProperty("result")
    private ResultEnum result;

    /**
     * recordOperationLog does not set this, so its records carry a null dateFormat.
     */
    @Valid
    @JsonProperty("dateFormat")
    private String dateFormat;

    /**
     * recordOperationLog replaces this placeholder with DEVM.
     */
    @Valid
    @JsonProperty("source")
    private String source = "source";

    /**
     * 操作id
     * @return sn
     */
    public long getSn() {
        return sn;
    }

    /**
     * 操作时间
     * @return 操作时间
     */
    public long getDateTime() {
        return dateTime;
    }

    /**
     * 日志级别
     * @return LevelEnum日志级别
     */
    public LevelEnum getLevel() {
        return level;
    }

    /**
     * 操作名称，如删除用户，登录系统
     * @return 操作名称
     */
    public String getOperation() {
        return operation;
    }

    /**
     * 操作目标对象，例如admin
     * @return targetObj
     */
    public String getTargetObj() {
        return targetObj;
    }

    /**
     * 操作者
     * @return userId
     */
    public String getUserId() {
        return userId;
    }

    /**
     * 设置操作id
     * @param sn sn
     */
    public void setSn(long sn) {
        this.sn = sn;
    }

    /**
     * setDateTime
     * @param dateTime dateTime
     */
    public void setDateTime(long dateTime) {
        this.dateTime = dateTime;
    }

    /**
     * setLevel
     * @param level level
     */
    public void setLevel(LevelEnum level) {
        this.level = level;
    }

    /**
     * setOperation
     * @param operation operation
     */
    public void setOperation(String operation) {
        this.operation = operation;
    }

    /**
     * setTargetObj
     * @param targetObj targetObj
     */
    public void setTargetObj(String targetObj) {
        this.targetObj = targetObj;
    }

    /**
     * setUserId
     * @param userId userId
     */
    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * 获取租户id
     * @return tenantId
     */
    public String getTenantId() {
        return tenantId;
    }

    /**
     * 设置租户id
     * @param tenantId tenantId
     */
    public void setTenantId(String tenantId) {
        this.tenantId = tenantId;
    }

    public String getTerminal() {
        return terminal;
    }

    public ResultEnum getResult() {
        return result;
    }

    public String getDetail() {
        return detail;
    }

    public String getSource() {
        return source;
    }

    public String getDateFormat() {
        return dateFormat;
    }

    /**
     * setTerminal
     * @param terminal terminal
     */
    public void setTerminal(String terminal) {
        this.terminal = terminal;
    }

    /**
     * setResult
     * @param result result
     */
    public void setResult(ResultEnum result) {
        this.result = result;
    }

    /**
     * setDetail
     * @param detail detail
     */
    public void setDetail(String detail) {
        this.detail = detail;
    }

    /**
     * setSource
     * @param source source
     */
    public void setSource(String source) {
        this.source = source;
    }

    /**
     * setDateFormat
     * @param dateFormat dateFormat
     */
    public void setDateFormat(String dateFormat) {
        this.dateFormat = dateFormat;
    }
}
