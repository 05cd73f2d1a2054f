/*
 * Serializable holder for the results of one batch CLI run, grouped into four lists: main command
 * outputs, pre-operation outputs, fail-operation outputs and success-operation outputs. Getters
 * hand back the stored lists themselves, so callers may add results to them directly.
 */
package com.huawei.controller.cli.adapter.api;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CliBatchOutput implements Serializable {

    private static final long serialVersionUID = 1L;
    /**
     * Each list starts empty, so a getter returns null only after a setter stores null.
     */
    private  List<CliRpcOutput> cliCmdOutputs = new ArrayList<>();
    private  List<CliRpcOutput> cliPreOpOutputs = new ArrayList<>();
    private  List<CliRpcOutput> cliFailOpOutputs = new ArrayList<>();
    private  List<CliRpcOutput> cliSuccessOpOutputs = new ArrayList<>();

    public List<CliRpcOutput> getCliCmdOutputs() {
        return cliCmdOutputs;
    }

    public List<CliRpcOutput> getCliPreOpOutputs() {
        return cliPreOpOutputs;
    }

    public List<CliRpcOutput> getCliFailOpOutputs() {
        return cliFailOpOutputs;
    }

    public List<CliRpcOutput> getCliSuccessOpOutputs() {
        return cliSuccessOpOutputs;
    }

    /**
     * Replaces the stored reference with the caller's list, so later changes to that list show
     * through here.
     */
    public void setCliCmdOutputs(List<CliRpcOutput> cliCmdOutputs) {
        this.cliCmdOutputs = cliCmdOutputs;
    }

    public void setCliPreOpOutputs(List<CliRpcOutput> cliPreOpOutputs) {
        this.cliPreOpOutputs = cliPreOpOutputs;
    }

    public void setCliFailOpOutputs(List<CliRpcOutput> cliFailOpOutputs) {
        this.cliFailOpOutputs = cliFailOpOutputs;
    }

    public void setCliSuccessOpOutputs(List<CliRpcOutput> cliSuccessOpOutputs) {
        this.cliSuccessOpOutputs = cliSuccessOpOutputs;
    }
}
