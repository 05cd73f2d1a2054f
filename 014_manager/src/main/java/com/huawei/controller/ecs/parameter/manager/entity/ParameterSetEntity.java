/*
 * JPA entity for table tab_parameterset, holding one key/value entry of a named parameter set for
 * a tenant. getSetName, getKey and getTenantId each carry @Id, so an entry is identified by set
 * name, key and tenant. The two named queries delete either every entry of a set or a single key
 * of it, both limited to one tenant. valueVersion is a UUID string that the four-argument
 * constructor and updateValueVersion regenerate. The five-argument constructor and setValueVersion
 * instead take a version supplied by the caller.
 */
package com.huawei.controller.ecs.parameter.manager.entity;

import com.huawei.ncecommon.multitenant.device.spi.RestconfHeaderHelper;

import java.io.Serializable;
import java.util.UUID;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;

@Table(name = "tab_parameterset")
@NamedQueries({
    @NamedQuery(name = "ParameterSetEntity.deleteBySetName",
        query = "delete from ParameterSetEntity WHERE setname = :setname and tenantId = :tenantId"),
    @NamedQuery(name = "ParameterSetEntity.deleteBySetNameAndKey",
        query = "delete from ParameterSetEntity WHERE setname = :setname and key = :key and tenantId = :tenantId")
})
@Entity
public class ParameterSetEntity implements Serializable {
    /**
     * serialVersionUID
     */
    private static final long serialVersionUID = -4365881758472226876L;

    /**
     * setName
     */
    private String setName;

    /**
     * paramDescription
     */
    private String paramDescription;

    /**
     * key
     */
    private String key;

    /**
     * value
     */
    private String value;

    /**
     * encrypt
     */
    private boolean encrypt;

    private String valueVersion;

    // Same default as in ParameterBriefEntity: the tenant comes from RestconfHeaderHelper at
    // construction and changes only through setTenantId.
    private String tenantId = RestconfHeaderHelper.getTenantIdOrDefault();

    public ParameterSetEntity() {}

    public ParameterSetEntity(String setName, String key, String value, boolean encrypt) {
        this();
        this.setName = setName;
        this.key = key;
        this.value = value;
        this.encrypt = encrypt;
        // Each call yields a new random version, so two entities built from identical arguments
        // still differ in valueVersion.
        this.valueVersion = UUID.randomUUID().toString();
    }


    // Keeps the caller's version unchanged; a null valueVersion is stored as null.
    public ParameterSetEntity(String setName, String key, String value, boolean encrypt, String valueVersion) {
        this();
        this.setName = setName;
        this.key = key;
        this.value = value;
        this.encrypt = encrypt;
        this.valueVersion = valueVersion;
    }


    /**
     * @return String
     */
    @Id
    public String getSetName() {
        return setName;
    }

    /**
     * @return String
     */
    @Id
    public String getKey() {
        return key;
    }

    public void updateValueVersion() {
        this.valueVersion = UUID.randomUUID().toString();
    }

    @Override
    public String toString() {
        // value and paramDescription are not included in this text.
        return "[Device-Para]parameterSetEntity{" + "setName=" + setName + ", key=" + key + ", encrypt=" + encrypt
                + ", valueVersion=" + valueVersion + "}";
    }

    /**
     * @param setName set name
     */
    public void setSetName(String setName) {
        this.setName = setName;
    }

    @Id
    public String getTenantId() {
        return tenantId;
    }

    public String getParamDescription() {
        return paramDescription;
    }

    public String getValue() {
        return value;
    }

    public boolean isEncrypt() {
        return encrypt;
    }

    public String getValueVersion() {
        return valueVersion;
    }

    public void setParamDescription(String paramDescription) {
        this.paramDescription = paramDescription;
    }

    public void setKey(String key) {
        this.key = key;
    }

    // Leaves valueVersion as it is; call updateValueVersion to give the new value a new version.
    public void setValue(String value) {
        this.value = value;
    }

    // Only records the flag; nothing in this class changes value based on it.
    public void setEncrypt(boolean encrypt) {
        this.encrypt = encrypt;
    }

    public void setValueVersion(String valueVersion) {
        this.valueVersion = valueVersion;
    }

    public void setTenantId(String tenantId) {
        this.tenantId = tenantId;
    }
}
