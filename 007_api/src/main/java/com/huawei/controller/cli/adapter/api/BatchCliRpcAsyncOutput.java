package com.huawei.controller.cli.adapter.api;

/**
 * async Batch output interface
 *
 */
public interface BatchCliRpcAsyncOutput {
    /**
     * Get the outputs of the batch CLI operation.
     *
     * @return batch outputs
     */

    CliBatchOutput getCliRpcOutputs();

    /**
     * Error message id of the batch operation, a counterpart to the error text returned by
     * getErrorMessage.
     */
    String getErrorMessageId();

    /**
     * Get error info.
     *
     * @return error Message
     */

    String getErrorMessage();

    /**
     * Get the device id uniquely identifying the device
     * @return the device id
     */
     String getDeviceId();

}
