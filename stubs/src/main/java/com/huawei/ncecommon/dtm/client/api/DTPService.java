/*
 * Stand-in for the distributed transaction client's DTPService: a cohort's three phases.
 */
package com.huawei.ncecommon.dtm.client.api;

import com.huawei.ncecommon.exceptionconvert.exception.BaseException;

public interface DTPService {
    void precommit(DTPContext context) throws BaseException;

    void commit(DTPContext context) throws BaseException;

    void rollback(DTPContext context) throws BaseException;
}
