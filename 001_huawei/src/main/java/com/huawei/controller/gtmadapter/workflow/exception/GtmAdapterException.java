/*
 * Adapter exception built on the common base exception from an error code, with an optional locale
 * or cause.
 */
package com.huawei.controller.gtmadapter.workflow.exception;

import ats.util.debug.TraceProvider;

import com.huawei.ncecommon.exceptionconvert.exception.BaseException;
import com.huawei.ncecommon.exceptionconvert.exception.common.BusinessException;

import java.util.Locale;

public class GtmAdapterException extends BaseException {

  private static final long serialVersionUID = 1L;
  /**
   * Kept in its own field, returned by getCause and settable after construction; it is null unless
   * given.
   */
  private Throwable cause;

  public GtmAdapterException(String errorCode) {
    super(errorCode);
  }

  public GtmAdapterException(String errorCode, Locale locale) {
    super(errorCode, locale);
  }

  public GtmAdapterException(String errorCode, Throwable cause) {
    super(errorCode);
    this.cause = cause;
  }

  @Override
  public Throwable getCause() {
    return cause;
  }

  public static void assertTrue(Boolean val) throws GtmAdapterException {
    // Only an explicit FALSE throws, while TRUE and null pass. The thrown exception's cause is a
    // business exception built from the current stack trace.
    if (Boolean.FALSE.equals(val)) {
      throw new GtmAdapterException(
          "GTMAdapter assert false",
          new BusinessException(TraceProvider.getCurrentStackTrace()));
    }
  }

  public void setCause(Throwable cause) {
    this.cause = cause;
  }
}
