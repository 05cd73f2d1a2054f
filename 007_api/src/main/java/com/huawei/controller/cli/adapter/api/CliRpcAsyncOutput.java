package com.huawei.controller.cli.adapter.api;

/**
 * Interface for asynchronous CLI Output
 *
 */
public interface CliRpcAsyncOutput extends CliRpcOutput {
    /**
     * Get the device id uniquely identifying the device
     */
    String getDeviceId();
}
