/*
 * Stand-in for the distributed transaction client's CohortParams: how a cohort takes part.
 */
package com.huawei.ncecommon.dtm.client.api;

public class CohortParams {
    private String modelName;
    private TransactionMode pcrModeType;

    public String getModelName() {
        return modelName;
    }

    public CohortParams setModelName(String modelName) {
        this.modelName = modelName;
        return this;
    }

    public TransactionMode getPcrModeType() {
        return pcrModeType;
    }

    public CohortParams setPcrModeType(TransactionMode pcrModeType) {
        this.pcrModeType = pcrModeType;
        return this;
    }
}
