/*
 * Holds the result of an RPC run: a list of extension data and one output data object, both set
 * and read through plain accessors. toString reports only the length of the output's string form,
 * so log lines stay short and never show the data itself.
 */
package com.huawei.controller.aoc.ecs.service.api;

import java.util.List;

import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.unisouth.aoc.ecs.rev170504.extension.ExtensionData;
import org.opendaylight.yangtools.yang.binding.DataObject;

public class AocExecuteRpcOutput {
    private List<ExtensionData> extensionDataList;
    private DataObject outputData;

    @Override
    public String toString() {
        // The extension list is not printed. A null output prints as
        // "AocExecuteRpcOutput{outputData length=0}", and an output whose toString is 120
        // characters prints "length=120".
        return new StringBuilder()
                .append("AocExecuteRpcOutput{")
                .append("outputData length=").append(getLength(outputData))
                .append('}')
                .toString();
    }
    private static int getLength(DataObject in) {
        return null == in ? 0 : in.toString().length();
    }

    public List<ExtensionData> getExtensionDataList() {
        return extensionDataList;
    }

    public DataObject getOutputData() {
        return outputData;
    }

    public void setExtensionDataList(List<ExtensionData> extensionDataList) {
        this.extensionDataList = extensionDataList;
    }

    public void setOutputData(DataObject outputData) {
        this.outputData = outputData;
    }
}
