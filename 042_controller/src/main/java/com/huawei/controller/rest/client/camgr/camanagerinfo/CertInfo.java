/*
 * Holds one certificate entry as the certificate service describes it: name, type, file format,
 * passwords, protected content, issuer and subject, serial number, validity window and tenant.
 * RestfulCaProcess receives a list of these inside ServiceCerts and passes only getContent() of
 * each entry into the trust keystore. It is a mutable bean whose setters cover just certName,
 * certType, fileFormat, keyPass, storePass, keyType, content and remark; the other fields have
 * getters only.
 */
package com.huawei.controller.rest.client.camgr.camanagerinfo;

/**
 * Instances come from fastjson binding of the certificate query reply or from the setters.
 */
public class CertInfo{

    /**
     * 证书名称
     */
    private String certName = null;

    /**
     * 证书类型
     */
    private String certType = null;

    /**
     * 证书的文件格式 BINARY,BASE64, HEX, RAW
     */
    private String fileFormat = null;

    /**
     * 证书私钥的解密密码
     */
    private String keyPass = null;

    /**
     * PKCS12证书文件的解密密码
     */
    private String storePass = null;

    /**
     * 证书标识
     */
    private String keyType = null;

    /**
     * 证书内容保护后
     */
    private String content = null;

    /**
     * 证书备注
     */
    private String remark = null;

    /**
     * 证书租户id
     */
    private String tenantId = null;

    /**
     * 证书id号
     */
    private String certId = null;

    /**
     * 证书序列号
     */
    private String serialNumber = null;

    /**
     * 签发者
     */
    private String issuedBy = null;

    /**
     * 证书主体
     */
    private String issuedTo = null;

    /**
     * 证书更新时间
     */
    private long certUpdate = 0;

    /**
     * 默认证书状态
     */
    private int default_status = 1;

    /**
     * 有限期起始时间
     */
    private String validFrom = null;

    /**
     * 有限期终止时间
     */
    private String validTo = null;

    /**
     * Prints a fixed subset of five fields; keyPass, storePass, content and the validity data are
     * not part of the output.
     */
    @Override
    public String toString() {

        StringBuilder builder = new StringBuilder();
        builder.append("CertInfo").append("(");

        // Null fields print as the text null, for example "CertInfo(certName=ca1, certType=null,
        // fileFormat=PEM, keyType=null, tenantId=t1)".
        builder.append("certName=").append(this.getCertName()).append(", ");
        builder.append("certType=").append(this.getCertType()).append(", ");
        builder.append("fileFormat=").append(this.getFileFormat()).append(", ");
        builder.append("keyType=").append(this.getKeyType()).append(", ");
        builder.append("tenantId=").append(this.getTenantId());

        builder.append(")");
        return builder.toString();
    }


    public String getCertName() {
        return certName;
    }

    public String getCertType() {
        return certType;
    }

    public String getFileFormat() {
        return fileFormat;
    }

    public String getKeyPass() {
        return keyPass;
    }

    public String getStorePass() {
        return storePass;
    }

    public String getKeyType() {
        return keyType;
    }

    /**
     * Used by RestfulCaProcess.updateCert as the data handed to CertUtil.addCertDataToTrust; a
     * null value is passed through unchanged.
     */
    public String getContent() {
        return content;
    }

    public String getRemark() {
        return remark;
    }

    public String getTenantId() {
        return tenantId;
    }

    public String getCertId() {
        return certId;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public String getIssuedBy() {
        return issuedBy;
    }

    public String getIssuedTo() {
        return issuedTo;
    }

    /**
     * Zero when never populated, because the field is a primitive long initialised to 0.
     */
    public long getCertUpdate() {
        return certUpdate;
    }

    /**
     * Defaults to 1 when the reply does not supply the field.
     */
    public int getDefault_status() {
        return default_status;
    }

    public String getValidFrom() {
        return validFrom;
    }

    public String getValidTo() {
        return validTo;
    }

    public void setCertName(String certName) {
        this.certName = certName;
    }

    public void setCertType(String certType) {
        this.certType = certType;
    }

    public void setFileFormat(String fileFormat) {
        this.fileFormat = fileFormat;
    }

    public void setKeyPass(String keyPass) {
        this.keyPass = keyPass;
    }

    public void setStorePass(String storePass) {
        this.storePass = storePass;
    }

    public void setKeyType(String keyType) {
        this.keyType = keyType;
    }

    /**
     * Stores the string as given without decoding it.
     */
    public void setContent(String content) {
        this.content = content;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
