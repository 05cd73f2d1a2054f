/*
 * Stand-in for the yang broker's FromDocumentExtendParam: options of an XML to normalized-node parse.
 */
package com.huawei.enterprise.naas.api;

public final class FromDocumentExtendParam {
    private final String domainId;
    private final boolean strictCheckingNull;
    private final boolean strictParsing;

    private FromDocumentExtendParam(Builder builder) {
        this.domainId = builder.domainId;
        this.strictCheckingNull = builder.strictCheckingNull;
        this.strictParsing = builder.strictParsing;
    }

    public static Builder builder() {
        return new Builder();
    }

    public String getDomainId() {
        return domainId;
    }

    public boolean isStrictCheckingNull() {
        return strictCheckingNull;
    }

    public boolean isStrictParsing() {
        return strictParsing;
    }

    public static final class Builder {
        private String domainId;
        private boolean strictCheckingNull;
        private boolean strictParsing;

        public Builder domainId(String domainId) {
            this.domainId = domainId;
            return this;
        }

        public Builder strictCheckingNull(boolean strictCheckingNull) {
            this.strictCheckingNull = strictCheckingNull;
            return this;
        }

        public Builder strictParsing(boolean strictParsing) {
            this.strictParsing = strictParsing;
            return this;
        }

        public FromDocumentExtendParam build() {
            return new FromDocumentExtendParam(this);
        }
    }
}
