/*
 * Mutable bean with no checks: every setter stores its argument as given, null included, and every
 * getter returns the field unchanged.
 */
package com.huawei.controller.ecs.parameter.manager.log;

/**
 * One operation-log record as the audit service takes it (sent as JSON by OperateLogHandlerService).
 */
public class OperateLogEntity {
    /**
     * level of the operation
     */
    public enum LevelEnum {
        /**
         * The only constant, so a level that is set can only be WARNING.
         */
        WARNING
    }

    /**
     * result of the operation
     */
    public enum ResultEnum {
        /**
         * Outcome of the logged operation; the field stays null until setResult is called.
         */
        SUCCESSFUL,
        FAILURE
    }

    /**
     * Primitive, so it reads 0 until set; this class fixes no unit for the value.
     */
    private long dateTime;

    /**
     * This and the other String fields start as null and stay so unless their setter is called.
     */
    private String userId;

    private String operation;

    private LevelEnum level;

    private String terminal;

    private ResultEnum result;

    private String source;

    private String targetObj;

    private String detail;

    public long getDateTime() {
        return dateTime;
    }

    public void setDateTime(long dateTime) {
        this.dateTime = dateTime;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getOperation() {
        return operation;
    }

    public void setOperation(String operation) {
        this.operation = operation;
    }

    public LevelEnum getLevel() {
        return level;
    }

    public void setLevel(LevelEnum level) {
        this.level = level;
    }

    public String getTerminal() {
        return terminal;
    }

    public void setTerminal(String terminal) {
        this.terminal = terminal;
    }

    public ResultEnum getResult() {
        return result;
    }

    public void setResult(ResultEnum result) {
        this.result = result;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getTargetObj() {
        return targetObj;
    }

    public void setTargetObj(String targetObj) {
        this.targetObj = targetObj;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }
}
