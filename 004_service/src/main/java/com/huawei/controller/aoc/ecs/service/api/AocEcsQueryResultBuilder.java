/*
 * Builds immutable query results: setQueryRequest stores a string, and build copies it into a
 * private final holder returned as AocEcsQueryResult. The stored value is what getQueryResult
 * returns; for example, newBuilder().setQueryRequest("<data/>").build().getQueryResult() yields
 * "<data/>", and without a setter call it yields null.
 */
package com.huawei.controller.aoc.ecs.service.api;

/**
 * 查询结果构造
 */
public class AocEcsQueryResultBuilder {
    private String queryRequest;

    /**
     *
     * @return  AocEcsQueryResultBuilder
     */
    public static AocEcsQueryResultBuilder newBuilder() {
        return new AocEcsQueryResultBuilder();
    }

    /**
     * setQueryRequest
     * @param queryRequestIn queryRequest
     * @return AocEcsQueryResultBuilder
     */
    public AocEcsQueryResultBuilder setQueryRequest(String queryRequestIn) {
        this.queryRequest = queryRequestIn;
        return this;
    }

    /**
     * 建出返回结果
     *
     * @return AocEcsQueryResult
     */
    public AocEcsQueryResult build() {
        return new AocEcsQueryResultImpl(this);
    }

    /**
     * getQuery
     * @return query
     */
    public String getQueryRequest() {
        return queryRequest;
    }


    private static final class AocEcsQueryResultImpl implements AocEcsQueryResult {
        private final String queryRequestImpl;

        /**
         * The value is copied once at construction, so later builder changes leave this result
         * unchanged.
         */
        AocEcsQueryResultImpl(AocEcsQueryResultBuilder aocEcsQueryResultBuilder) {
            this.queryRequestImpl = aocEcsQueryResultBuilder.getQueryRequest();
        }

        @Override
        public String getQueryResult() {
            return queryRequestImpl;
        }

    }
}
