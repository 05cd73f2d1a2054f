/*
 * Declares per-device transaction calls: create returns a String id, and commit and cancel take a
 * device id with a transaction id.
 */
package com.huawei.controller.cli.adapter.api;

/**
 * Defines the device transaction management API
 *
 */
public interface DeviceTxMgmt {

    String deviceTxCreate(String deviceId) throws CliAdapterException;
    void   deviceTxCommit(String deviceId, String transactionId) throws CliAdapterException;
    void   deviceTxCancel(String deviceId, String transactionId) throws CliAdapterException;
}
