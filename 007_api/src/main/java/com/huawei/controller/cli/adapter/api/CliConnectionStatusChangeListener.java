package com.huawei.controller.cli.adapter.api;

/**
 * Interface for CLI connection status change listener
 *
 */
public interface CliConnectionStatusChangeListener {
    /**
     * Routine executed on device connection status change.
     *
     * @param connectionStatus new connection status
     */
    void onChange(CliConnectionStatus connectionStatus);
}
