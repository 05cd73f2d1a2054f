/*
 * Contract for holding an error code and message, either set explicitly through setErrorInfo or as
 * a fixed default pair.
 */
package com.huawei.controller.aoc.ecs.service.api;

import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.aoc.ecs.rev160801.QueryInput;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.aoc.ecs.rev160801.QueryOutput;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.aoc.ecs.rev160801.RunInput;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.aoc.ecs.rev160801.RunOutput;

/**
 * ecs Error wrapper
 */
public interface AocEcsWrapper {
    /**
     * 获取固定错误码
     *
     *
     * @return String
     */
    String getDefaultReturnCode();

    /**
     * 获取固定错误码描述
     *
     *
     * @return String
     */
    String getDefaultReturnMessage();

    /**
     * 设置错误代码和错误信息
     *
     *
     * @param code code
     * @param msg msg
     */
    void setErrorInfo(String code, String msg);

    /**
     * 设置固定的错误码和错误描述信息
     */
    void setDefaultRetCodeAndMsg();

    /**
     * The output-building methods default to throwing UnsupportedOperationException named after
     * the method, so an implementer must override each one its callers use. For example, calling
     * build on an implementer that does not override it fails with the message "build".
     */
    default RunOutput build(RunInput input) {
        throw new UnsupportedOperationException("build");
    }

    default QueryOutput getBaseQueryOutput(QueryInput input) {
        throw new UnsupportedOperationException("getBaseQueryOutput");
    }

    default QueryOutput buildQueryOutput() {
        throw new UnsupportedOperationException("buildQueryOutput");
    }
}
