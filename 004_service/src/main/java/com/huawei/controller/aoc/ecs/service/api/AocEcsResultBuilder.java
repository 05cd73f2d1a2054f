/*
 * Fluent builder for AocEcsConfigResult. The setters store the next command, option data and RPC
 * result and return the builder for chaining, and build snapshots the three values into an
 * immutable private implementation. Fields that are never set stay null, so getNextCmd can return
 * null.
 */
package com.huawei.controller.aoc.ecs.service.api;

/**
 * 返回构造
 */
public class AocEcsResultBuilder {
    /**
     * Read by AocEcsResultImpl at build time and exposed through getNextCmd.
     */
    private AocEcsCmd cmd;
    private String optiondata;
    private String rpcResult;

    /**
     *
     * @return returnobj
     */
    public static AocEcsResultBuilder newBuilder() {
        return new AocEcsResultBuilder();
    }

    /**
     * getOption
     *
     *
     * @return String
     */
    public String getOptionData() {
        return this.optiondata;
    }

    /**
     * setcmd
     *
     *
     * @param cmdIn AocEcsCmd
     * @return AocEcsResultBuilder
     */
    public AocEcsResultBuilder setEcsCmd(AocEcsCmd cmdIn) {
        this.cmd = cmdIn;
        return this;
    }

    /**
     * setOptionData
     *
     *
     * @param optionDataIn String
     * @return AocEcsResultBuilder
     */
    public AocEcsResultBuilder setOptionData(String optionDataIn) {
        this.optiondata = optionDataIn;
        return this;
    }

    /**
     * setRpcResult
     * @param result rpc result
     * @return AocEcsResultBuilder
     */
    public AocEcsResultBuilder setRpcResult(String result) {
        this.rpcResult = result;
        return this;
    }

    /**
     * AocEcsConfigResult
     *
     *
     * @return AocEcsConfigResult
     */
    public AocEcsConfigResult build() {
        // Each call creates a new result from the current values, so one builder can produce
        // several results; for example, setEcsCmd(DO), build, setEcsCmd(SKIP), build gives a first
        // result that still reports DO.
        return new AocEcsResultImpl(this);
    }

    /**
     * 获取命令
     *
     *
     * @return AocEcsCmd
     */
    public AocEcsCmd getCmd() {
        return this.cmd;
    }

    /**
     *
     * @return String
     */
    public String getRpcResult() {
        return this.rpcResult;
    }

    /**
     * Its fields are final and copied in the constructor, so a built result does not follow later
     * setter calls.
     */
    private static final class AocEcsResultImpl implements AocEcsConfigResult {
        private final AocEcsCmd cmdImpl;
        private final String optiondataImpl;
        private final String rpcResultImpl;

        AocEcsResultImpl(AocEcsResultBuilder aocNcsResultBuilder) {
            this.cmdImpl = aocNcsResultBuilder.getCmd();
            this.optiondataImpl = aocNcsResultBuilder.getOptionData();
            this.rpcResultImpl = aocNcsResultBuilder.getRpcResult();
        }

        @Override
        public AocEcsCmd getNextCmd() {
            return cmdImpl;
        }

        @Override
        public String getOptionData() {
            return optiondataImpl;
        }

        @Override
        public String getRpcResult() {
            return rpcResultImpl;
        }

    }
}
