package com.huawei.controller.platform.asyncservice.model.message;

import java.io.Serializable;

/**
 * Messages of the async service that are not RPC requests.
 */
public final class Message {
    private Message() {
    }

    /**
     * Tells an actor that handling a message failed: the message and why.
     */
    public static class FailureMessage implements Serializable {
        private static final long serialVersionUID = 1L;

        /**
         * Kept Serializable so the failure can travel together with the message that caused it.
         */
        private final Serializable rawMessage;
        private final Throwable exception;

        public FailureMessage(Serializable rawMessage, Throwable exception) {
            this.rawMessage = rawMessage;
            this.exception = exception;
        }

        public Serializable getRawMessage() {
            return rawMessage;
        }

        public Throwable getException() {
            return exception;
        }
    }
}
