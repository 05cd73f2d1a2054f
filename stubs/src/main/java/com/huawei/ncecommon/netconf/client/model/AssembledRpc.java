/*
 * Stand-in for the NETCONF adapter's request: the RPC content and how to send it.
 */
package com.huawei.ncecommon.netconf.client.model;

public class AssembledRpc {
    public enum CfgDataTypeEnum { RUNNING }

    public enum ErrorOperationTypeEnum { CONTINUE_ON_ERROR }

    public enum OperationTypeEnum { USER_DEFINE }

    private String contentXmlData;
    private String logicSessionId;
    private String messageId;
    private int timeOut;
    private CfgDataTypeEnum cfgDataType;
    private ErrorOperationTypeEnum errorOperationType;
    private OperationTypeEnum operationType;

    public String getContentXmlData() {
        return contentXmlData;
    }

    public void setContentXmlData(String contentXmlData) {
        this.contentXmlData = contentXmlData;
    }

    public String getLogicSessionId() {
        return logicSessionId;
    }

    public void setLogicSessionId(String logicSessionId) {
        this.logicSessionId = logicSessionId;
    }

    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public int getTimeOut() {
        return timeOut;
    }

    public void setTimeOut(int timeOut) {
        this.timeOut = timeOut;
    }

    public CfgDataTypeEnum getCfgDataType() {
        return cfgDataType;
    }

    public void setCfgDataType(CfgDataTypeEnum cfgDataType) {
        this.cfgDataType = cfgDataType;
    }

    public ErrorOperationTypeEnum getErrorOperationType() {
        return errorOperationType;
    }

    public void setErrorOperationType(ErrorOperationTypeEnum errorOperationType) {
        this.errorOperationType = errorOperationType;
    }

    public OperationTypeEnum getOperationType() {
        return operationType;
    }

    public void setOperationType(OperationTypeEnum operationType) {
        this.operationType = operationType;
    }
}
