package com.huawei.controller.cli.adapter.api;

/**
 * Provides all the configuration parameters that are needed by CLI Adapter
 * for performing the required CLI Protocol related functions.
 *
 */
public interface DeviceCliProtocolConfig {


    /**
     * Provides the configuration parameter value for the key.
     *
     * @param key Configuration parameter name present in CLI Protocol Configuration
     * @return the configuration value
     */

    String getValue(String key);
}
