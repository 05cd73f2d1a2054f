package com.huawei.controller.cli.adapter.api;

import java.util.List;
import java.util.concurrent.CompletableFuture;

/**
 * Defines the CLI adapter API exposed to other modules
 *
 */
public interface CliAdapterApi {

    /**
     * Connect to device
     *
     * @param deviceId          unique key of the device to be connected.
     * @param connectionParams  CLI connection params for the device to be connected.
     * @param instanceName      name of the instance on which the device is to be connected.
     * @throws CliAdapterException if the operation fails
     */
    void connect(String deviceId, CliConnectionParams connectionParams, String instanceName) throws CliAdapterException;

    /**
     * Connect to device
     *
     * @param deviceId         unique key of the device to be connected.
     * @param connectionParams CLI connection params for the device to be connected.
     * @param instanceName     name of the instance on which the device is to be connected.
     * @param isAsync          Indicates if connection is asynchronous or synchronous
     * @throws CliAdapterException if the operation fails
     */
    void connect(String deviceId, CliConnectionParams connectionParams, String instanceName, boolean isAsync) throws CliAdapterException;

    /**
     * Disconnect to device
     *
     * @param deviceId unique key of the device to be disconnected.
     * @throws CliAdapterException if the operation fails
     */
    void disconnect(String deviceId) throws CliAdapterException;

    /**
     * Disconnect the device session with the reason for disconnect.
     *
     * @param deviceId     unique key of the device to be disconnected.
     * @param forceSession discard the entire session.
     * @param reason       reason for disconnection.
     * @throws CliAdapterException if the operation fails
     */
    void disconnect(String deviceId, boolean forceSession, String reason) throws CliAdapterException;

    /**
     * Save the protocol configuration for CLI Protocol.
     *
     * @param deviceId    unique key of the device
     * @param cliProtocolConfig the configuration data of the CLI Protocol
     * @throws CliAdapterException if the operation fails
     */
    void registerCliProtocolConfig(String deviceId, DeviceCliProtocolConfig cliProtocolConfig) throws CliAdapterException;

    /**
     * Unregister the protocol configuration present for the device.
     *
     * @param deviceId unique key of the device
     * @throws CliAdapterException if the operation fails
     */
    void unregisterCliProtocolConfig(String deviceId) throws CliAdapterException;

    /**
     * Get Capabilities for the specified device
     *
     * @param deviceId unique key of the device
     * @return list of capabilities
     * @throws CliAdapterException if the operation fails
     */
    List<String> getCapabilities(String deviceId) throws CliAdapterException;

    /**
     * Query the device with a CLI command.
     *
     * @param deviceId      unique key of the device to send request
     * @param cliRpcParam   Param containing CLI command
     * @return CliRpcOutput
     * @throws CliAdapterException if the operation fails
     */
    CliRpcOutput queryCli(String deviceId, CliRpcParam cliRpcParam) throws CliAdapterException;

    /**
     * Send a CLI command to the device.
     *
     * @param deviceId      unique key of the device to send request
     * @param cliRpcParam   Param containing CLI command
     * @return CliRpcOutput
     * @throws CliAdapterException if the operation fails
     */
    CliRpcOutput sendCli(String deviceId, CliRpcParam cliRpcParam) throws CliAdapterException;

    /**
     * Asynchronous querying of the device with a CLI command.
     *
     * @param deviceId      unique key of the device to send request
     * @param cliRpcParam   Param containing CLI command
     * @return CliRpcAsyncOutput
     * @throws CliAdapterException if the operation fails
     */
    CompletableFuture<CliRpcAsyncOutput> queryCliAsync(String deviceId, CliRpcParam cliRpcParam) throws CliAdapterException;

    /**
     * Asynchronous method to send a CLI command.
     *
     * @param deviceId      unique key of the device to send request
     * @param cliRpcParam   Param containing CLI command
     * @return CliRpcAsyncOutput
     * @throws CliAdapterException if the operation fails
     */
    CompletableFuture<CliRpcAsyncOutput> sendCliAsync(String deviceId, CliRpcParam cliRpcParam) throws CliAdapterException;

    /**
     * Asynchronous batch sending of CLI commands.
     *
     * @param deviceId      unique key of the device to send request
     * @param cliRpcParams   Param containing list of CLI commands
     * @param extraOperation Separate list of preOperation param or failOperation param set or success operation param to execute
     * @return BatchCliRpcAsyncOutput
     * @throws CliAdapterException if the operation fails
     */
    CompletableFuture<BatchCliRpcAsyncOutput> batchSendCliAsync(String deviceId, List<CliRpcParam> cliRpcParams , ExtraOperation extraOperation) throws CliAdapterException;

    /**
     * Query information under the device ID.
     *
     * @param deviceId unique key of the device.
     * @return the connection status of the device
     * @throws CliAdapterException if the operation fails
     */
    CliConnectionStatus queryInfoByDeviceid(String deviceId) throws CliAdapterException;

    /**
     * Query status info for the deviceIds from the input list.
     *
     * @param deviceIds unique key of the device.
     * @return the status of each device
     * @throws CliAdapterException if the operation fails
     */
    List<DeviceStatus> queryConnectionStatus(List<String> deviceIds) throws CliAdapterException;



}
