/*
 * Stand-in for OpenDaylight's RpcResult, kept beside the patched RpcError and RpcResultBuilder so that
 * one copy of the three is on the class path.
 */
package org.opendaylight.yangtools.yang.common;

import java.util.Collection;

public interface RpcResult<T> {
    boolean isSuccessful();

    T getResult();

    Collection<RpcError> getErrors();
}
