/*
 * Per-thread holder for a request id and a transaction timeout, read by DispatchTransactionUtil
 * when it builds a new global transaction request.
 */
package com.huawei.enterprise.component.manager.api.service;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class ThreadContext {
    private static final Logger LOGGER = LoggerFactory.getLogger(ThreadContext.class);
    /**
     * Request id used as the transaction's message id.
     */
    private static ThreadLocal<String> threadLocal = new ThreadLocal<>();
    private static ThreadLocal<TransTimeOut> timeOutThreadLocal = new ThreadLocal<>();

    private ThreadContext() {

    }

    public static void setReqID(String reqID) {
        LOGGER.debug("setReqID {}", reqID);
        threadLocal.set(reqID);
    }

    public static String getReqID() {
        String reqID = threadLocal.get();
        LOGGER.debug("getReqID {}", reqID);
        return reqID;
    }


    public static void setTransTimeOUt(TransTimeOut transTimeOUt) {
        // The argument must be non-null, since its timeout is read for logging before it is
        // stored.
        LOGGER.info("set TransTimeOUt {}" , transTimeOUt.getTimeoutInMs());
        timeOutThreadLocal.set(transTimeOUt);
    }

    public static TransTimeOut getTransTimeOUt() {
        return timeOutThreadLocal.get();
    }

    /**
     * Clears both values together; DispatchTransactionUtil calls this after each root-transaction
     * start.
     */
    public static void remove() {
        LOGGER.debug("ThreadContext remove");
        threadLocal.remove();
        timeOutThreadLocal.remove();
    }

    public static class TransTimeOut{
        private final long timeoutInMs;

        /**
         * The int milliseconds are widened to long, so the largest value accepted is
         * Integer.MAX_VALUE.
         */
        public TransTimeOut(int timeoutInMs) {
            this.timeoutInMs = timeoutInMs;
        }

        public long getTimeoutInMs() {
            return timeoutInMs;
        }
    }


}
