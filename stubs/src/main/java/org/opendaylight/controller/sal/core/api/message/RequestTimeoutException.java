/* Stand-in for the platform fork's error for an asynchronous RPC that got no reply in time. */
package org.opendaylight.controller.sal.core.api.message;

public class RequestTimeoutException extends Exception {
    private static final long serialVersionUID = 1L;

    public RequestTimeoutException(String message) {
        super(message);
    }
}
