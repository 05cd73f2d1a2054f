/*
 * Carries the outcome of a service call: a success flag, an optional BaseException and error code,
 * a total-record count, and two ordered lists of result items split into ante-call and post-call
 * data. A result starts as successful; only setException with a non-null exception turns success
 * off, and nothing turns it back on.
 */
package com.huawei.controller.platform.aocedit.common.entity;

import com.huawei.ncecommon.exceptionconvert.exception.BaseException;

import java.util.ArrayList;
import java.util.List;

/**
 * 通用返回值
 * 
 * @param <T>
 *            返回值的类型
 *
 */
public class CommonResult<T> {
    /**
     * Both lists reject null elements and are returned directly by their getters, so callers may
     * change them in place.
     */
    private final List<T> anteCall = new ArrayList<>();

    private final List<T> postCall = new ArrayList<>();

    private BaseException exception = null;

    private String errCode = null;

    private boolean success = true;

    /**
     * 查询总记录数
     */
    private long totalRecords;


    public long getTotalRecords() {
        return totalRecords;
    }

    public void setTotalRecords(long totalRecords) {
        this.totalRecords = totalRecords;
    }

    /**
     * @return 返回 exception
     */
    public BaseException getException() {
        return exception;
    }

    /**
     * 设置参数exception
     * 
     * @param exception
     *            exception
     */
    public void setException(BaseException exception) {
        // Storing null here does not restore success; a result that once held an exception stays
        // failed.
        this.exception = exception;
        if (null != exception) {
            this.success = false;
        }
    }

    /**
     * @return 返回 errCode
     */
    public String getErrCode() {
        return this.errCode;
    }

    /**
     * 设置参数errCode
     * 
     * @param errCode
     *            errCode
     */
    public void setErrCode(String errCode) {
        // Setting an error code alone leaves success unchanged.
        this.errCode = errCode;
    }

    /**
     * @return 返回 success
     */
    public boolean isSuccess() {
        return success;
    }

    /**
     * 添加数据到返回结果的前置数据
     * 
     * @param element
     *            单个数据项
     */
    public void addAnteCallElement(T element) {
        if (null != element) {
            this.anteCall.add(element);
        }
    }

    /**
     * 添加数据到返回结果的数据项
     * 
     * @param element
     *            单个数据项
     */
    public void addPostCallElement(T element) {
        if (null != element) {
            this.postCall.add(element);
        }
    }

    /**
     * @return 返回 anteCall
     */
    public List<T> getAnteCall() {
        return anteCall;
    }

    /**
     * @return 返回 postCall
     */
    public List<T> getPostCall() {
        return postCall;
    }
}
