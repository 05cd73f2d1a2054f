package com.huawei.controller.cli.adapter.api;

import java.util.List;

/**
 * ExtraOperation interface
 *
 */
public interface ExtraOperation {

    /**
     * Gets the cli list of prev operation
     *
     * @return the cli list
     */
    List<CliRpcParam> getPreOpParam();

    /**
     * Gets the cli list of fail operation
     *
     * @return the cli list
     */
    List<CliRpcParam> getFailOpParam();

    /**
     * Gets the cli list of success operation
     *
     * @return the cli list
     */
    List<CliRpcParam> getSuccessOpParam();

}
