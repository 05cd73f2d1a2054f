/*
 * Validates a whole set by checking its name, then running the single-parameter check and a
 * duplicate-name check on each parameter in turn, stopping at the first failure.
 */
package com.huawei.controller.ecs.parameter.manager.validate;

import com.huawei.controller.ecs.parameter.manager.exception.ErrorCode;
import com.huawei.controller.ecs.parameter.manager.exception.ParameterManagerException;

import java.util.HashSet;
import java.util.Set;

import org.apache.commons.lang3.StringUtils;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.config.template.parameter.north.rev190211.template.parameter.ParameterSet;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.config.template.parameter.north.rev190211.template.parameter.parameter.set.Parameters;

/**
 * Checks a northbound parameter set before it is created: it needs a name, and each parameter a
 * name of its own.
 */
public final class CreateParameterSetValidate {
    private CreateParameterSetValidate() {
    }

    public static void validate(ParameterSet parameterSet) throws ParameterManagerException {
        // A null parameterSet throws NullPointerException here rather than a
        // ParameterManagerException.
        if (StringUtils.isBlank(parameterSet.getParameterSetName())) {
            throw new ParameterManagerException(ErrorCode.INPUT_PARA_INVALID, "parameter-set-name");
        }
        Set<String> names = new HashSet<>();
        // A null parameter list also ends in NullPointerException, from the for-each.
        for (Parameters parameter : parameterSet.getParameters()) {
            AddParamOfParameterSetValidate.validate(parameter);
            // Names compare exactly, so a and A are distinct; the second of two equal names is
            // reported with PARA_SET_EXISTS.
            if (!names.add(parameter.getName())) {
                throw new ParameterManagerException(ErrorCode.PARA_SET_EXISTS, parameter.getName());
            }
        }
    }
}
