/*
 * Stand-in for the AOC communication's peer-to-peer executor: runs a package hook with a serialized
 * request and returns its serialized answer.
 */
package com.huawei.ncecommon.aoccommunication.api;

import com.huawei.ncecommon.aoccommunication.model.PkgRawInfo;
import com.huawei.ncecommon.exceptionconvert.exception.BaseException;

public interface IAocOpfP2pExecute {
    byte[] executeSync(byte[] request, PkgRawInfo target) throws BaseException;
}
