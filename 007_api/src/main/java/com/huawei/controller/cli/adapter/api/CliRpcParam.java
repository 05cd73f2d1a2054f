package com.huawei.controller.cli.adapter.api;

/**
 * Interface for CLI RPC params
 *
 */


public interface CliRpcParam {


    /**
     * Gets the custom cli command list.
     *
     * @return the a cli list
     */
    String getCliCommands();

    /**
     * Gets the message-id of the cli command
     *
     * @return the message-id
     */
    String getMessageId();

}
