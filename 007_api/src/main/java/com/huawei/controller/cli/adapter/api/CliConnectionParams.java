package com.huawei.controller.cli.adapter.api;

/**
 * Interface for CLI connection params
 *
 */
public interface CliConnectionParams {
    /**
     * Gets the protocol type
     *
     * @return the protocol type
     */
    String getProtocol();

    /**
     * Gets the IP address
     *
     * @return the IP address
     */
    String getIpAddress();

    /**
     * Gets the port number
     *
     * @return the port number
     */
    Integer getPort();

    /**
     * Gets the username
     *
     * @return the username
     */
    String getUsername();

    /**
     * Gets the password
     *
     * @return the password
     */
    char[] getPassword();

    /**
     * Gets the package id of the device
     *
     * @return the package id
     */
    String getPackageId();

    /**
     * Gets the package version of the device
     *
     * @return the package version
     */

    String getVersion();

    /**
     * Extended id of the device, returned alongside the package id and version.
     */
    String getExtendId();

}
