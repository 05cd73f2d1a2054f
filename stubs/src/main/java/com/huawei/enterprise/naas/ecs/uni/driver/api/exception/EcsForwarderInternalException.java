/*
 * Stand-in for the south driver API's EcsForwarderInternalException: the element's RPC errors of a
 * failed request.
 */
package com.huawei.enterprise.naas.ecs.uni.driver.api.exception;

import com.huawei.enterprise.naas.ecs.uni.driver.api.DeviceBaseException;
import java.util.ArrayList;
import java.util.List;
import org.opendaylight.yangtools.yang.common.RpcError;

public class EcsForwarderInternalException extends DeviceBaseException {
    private static final long serialVersionUID = 1L;

    private final List<RpcError> errs = new ArrayList<>();

    public EcsForwarderInternalException(String errorCode, List<RpcError> errs) {
        super(errorCode);
        if (errs != null) {
            this.errs.addAll(errs);
        }
    }

    public List<RpcError> getErrs() {
        return errs;
    }

    public String getAppTag() {
        return errs.isEmpty() ? getErrorAppTag() : errs.get(0).getApplicationTag();
    }

    public String getMsg() {
        return errs.isEmpty() ? getMessage() : errs.get(0).getMessage();
    }
}
