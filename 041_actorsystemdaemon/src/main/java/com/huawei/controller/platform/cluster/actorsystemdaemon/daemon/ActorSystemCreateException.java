package com.huawei.controller.platform.cluster.actorsystemdaemon.daemon;

/**
 * ActorSystemCreateException when ActorSystemCreator failed to create ActorSystem, need caller to handle the exception.
 */
public class ActorSystemCreateException extends RuntimeException {
    /**
     * Unchecked, so callers of ActorSystemCreator.create are not forced to catch it.
     */
    private static final long serialVersionUID = 2668665414723868806L;

    /**
     * Constructs a <code>ActorSystemCreateException</code> with the
     * specified detail message.
     *
     * @param message the detail message
     */
    public ActorSystemCreateException(String message) {
        super(message);
    }

    /**
     * Constructs a <code>ActorSystemCreateException</code> with the
     * specified detail message.
     *
     * @param message the detail message
     * @param cause cause
     */
    public ActorSystemCreateException(String message, Throwable cause) {
        super(message, cause);
    }
}
