/*
 * Success flag, error code, message parameters and a RESTCONF error tag for a license operation
 * result. It is returned by AbstractEcsDeviceLicenseService apply and release and carried by
 * IncrementFailed. The params array is cloned on the way in and on the way out.
 */
package com.huawei.controller.ecs.devicemgr.component.api.model;

import com.huawei.ncecommon.exceptionconvert.exception.restconf.RestconfErrorTag;

import java.util.Arrays;
import java.util.Locale;

/**
 * license-资源返回对象
 * 
 */
public class ResultMsg
{

    private boolean successful;

    private String errorCode;

    /**
     * Defaults to INVALID_VALUE; only the four-argument constructor or setErrorTag replaces it.
     */
    private RestconfErrorTag errorTag = RestconfErrorTag.INVALID_VALUE;

    private String[] params;

    public ResultMsg(boolean successful, String errorCode, String[] params)
    {
        super();
        this.successful = successful;
        this.errorCode = errorCode;
        // The clone copies the array but shares its immutable String elements; a null array stays
        // null rather than becoming empty.
        this.params = (params == null) ? null : params.clone();
    }

    public ResultMsg(boolean successful, String errorCode, String[] params, RestconfErrorTag errorTag)
    {
        super();
        this.successful = successful;
        this.errorCode = errorCode;
        this.params = (params == null) ? null : params.clone();
        this.errorTag = errorTag;
    }

    public String[] getParams()
    {
        return (params == null) ? null : params.clone();
    }

    public void setParams(String[] params)
    {
        this.params = (params == null) ? null : params.clone();
    }

    @Override
    public String toString()
    {
        // Locale.ENGLISH keeps the output independent of the default locale, and Arrays.toString
        // prints params such as {"a","b"} as [a, b].
        return String.format(Locale.ENGLISH,
            "ResultMsg [successful=%s, errorCode=%s, params=%s, errorTag=%s]",
            successful, errorCode, Arrays.toString(params), errorTag);
    }

    /**
     * Leaves successful false, errorCode and params null, and errorTag at INVALID_VALUE.
     */
    public ResultMsg()
    {
        super();
    }

    public boolean isSuccessful()
    {
        return successful;
    }

    public void setSuccessful(boolean successful)
    {
        this.successful = successful;
    }

    public String getErrorCode()
    {
        return errorCode;
    }

    public void setErrorCode(String errorCode)
    {
        this.errorCode = errorCode;
    }

    public RestconfErrorTag getErrorTag()
    {
        return errorTag;
    }

    public void setErrorTag(RestconfErrorTag errorTag)
    {
        this.errorTag = errorTag;
    }

}
