/*
 * Mutable holder for an RPC call: the RpcInput, its input data object and the gid, set and read
 * through plain accessors.
 */
package com.huawei.controller.aoc.ecs.service.api;

import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.unisouth.aoc.ecs.rev170504.RpcInput;
import org.opendaylight.yangtools.yang.binding.DataObject;

/**
 * rpc input
 */
public class AocExecuteRpcInput {
    private RpcInput rpcInput;
    private DataObject inputData;
    private String gid;

    @Override
    public String toString() {
        // Only the lengths of the two objects' string forms are printed, not their content, and
        // gid is left out. For example, a null rpcInput and data that prints as 40 characters give
        // "AocExecuteRpcInput{rpcInput length=0, inputData length =40}".
        StringBuilder sb = new StringBuilder("AocExecuteRpcInput{");
        sb.append("rpcInput length=").append(getLength(rpcInput));
        sb.append(", inputData length =").append(getLength(inputData));
        sb.append('}');
        return sb.toString();
    }

    private static int getLength(DataObject in) {
        return in == null ? 0 : in.toString().length();
    }

    public RpcInput getRpcInput() {
        return rpcInput;
    }

    public DataObject getInputData() {
        return inputData;
    }

    public String getGid() {
        return gid;
    }

    public void setRpcInput(RpcInput rpcInput) {
        this.rpcInput = rpcInput;
    }

    public void setInputData(DataObject inputData) {
        this.inputData = inputData;
    }

    public void setGid(String gid) {
        this.gid = gid;
    }
}
