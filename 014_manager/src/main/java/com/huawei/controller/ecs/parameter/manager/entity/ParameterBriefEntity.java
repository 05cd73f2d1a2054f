/*
 * JPA entity for table tab_parameterbrief, holding one summary row per parameter set: its name,
 * parameter count, description and property, scoped to a tenant. Both getSetName and getTenantId
 * carry @Id, so a row is keyed by the pair of set name and tenant. The named query deleteBySetName
 * deletes by that same pair. Instances sort by parameter count.
 */
package com.huawei.controller.ecs.parameter.manager.entity;

import com.huawei.ncecommon.multitenant.device.spi.RestconfHeaderHelper;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;

@Table(name = "tab_parameterbrief")
@NamedQueries({
    @NamedQuery(name = "deleteBySetName",
        query = "delete from ParameterBriefEntity t where t.setName = :setName and t.tenantId = :tenantId"),
})
@Entity
public class ParameterBriefEntity
        implements Comparable<ParameterBriefEntity>, Serializable {

    /**
     * serialVersionUID
     */
    private static final long serialVersionUID = -5777324983141194250L;

    /**
     * setName
     */
    private String setName;

    private int parCount;
    private String setDescription;
    private String setProperty;
    // This initializer runs on every construction, including the no-arg one, so a new entity gets
    // its tenant from RestconfHeaderHelper unless setTenantId replaces it.
    private String tenantId = RestconfHeaderHelper.getTenantIdOrDefault();

    public ParameterBriefEntity() {

    }

    // tenantId is not an argument; it keeps the value set by the field initializer.
    public ParameterBriefEntity(String setName, int parCount, String setDescription, String setProperty) {
        this();
        this.setName = setName;
        this.parCount = parCount;
        this.setDescription = setDescription;
        this.setProperty = setProperty;

    }

    /**
     * @return setName
     */
    @Id
    public String getSetName() {
        return setName;
    }

    @Override
    public String toString() {
        // tenantId is left out of this text.
        return "[Device-Para]ParameterBriefEntity [setName=" + setName + ", parCount=" + parCount + "]"
                + ", setDescription=" + setDescription + "]" + ", setProperty=" + setProperty + "]";
    }

    @Override
    public int compareTo(ParameterBriefEntity parameterBriefEntity) {

        // Sorts ascending by parCount. With counts 3 and 5 the result is -2, so the set with 3
        // parameters sorts first; equal counts compare as 0 whatever the names are.
        return this.parCount - parameterBriefEntity.getParCount();
    }

    public void setSetName(String setName) {
        this.setName = setName;
    }

    public void setParCount(int parCount) {
        this.parCount = parCount;
    }

    public void setSetDescription(String setDescription) {
        this.setDescription = setDescription;
    }

    public void setSetProperty(String setProperty) {
        this.setProperty = setProperty;
    }

    public void setTenantId(String tenantId) {
        this.tenantId = tenantId;
    }


    public int getParCount() {
        return parCount;
    }


    public String getSetDescription() {
        return setDescription;
    }


    public String getSetProperty() {
        return setProperty;
    }

    @Id
    public String getTenantId() {
        return tenantId;
    }

}
