/*
 * Stand-in for the south driver API's EcsDeviceException: an element error told as one RPC error.
 */
package com.huawei.enterprise.naas.ecs.uni.driver.api.exception;

import java.util.Collections;
import org.opendaylight.yangtools.yang.common.RpcError;

public class EcsDeviceException extends EcsForwarderInternalException {
    private static final long serialVersionUID = 1L;

    private final String neId;

    public EcsDeviceException(String neId, String errorCode, RpcError error) {
        super(errorCode, Collections.singletonList(error));
        this.neId = neId;
    }

    public String getNeId() {
        return neId;
    }

    @Override
    public String getMessage() {
        return getMsg();
    }
}
