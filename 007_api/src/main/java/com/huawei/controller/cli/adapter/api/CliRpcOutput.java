package com.huawei.controller.cli.adapter.api;

import java.io.Serializable;

/**
 * Interface for CLI RPC output
 *
 */
public interface  CliRpcOutput extends Serializable {
    /**
     * Get error information.
     * @return error
     */
    String getErrorMessage();

    /**
     * Raw text returned by the device for the command.
     */
    String getCliResponse();

    /**
     * Message id copied from the matching CliRpcParam, used to pair outputs with requests.
     */
    String getMessageId();
}
