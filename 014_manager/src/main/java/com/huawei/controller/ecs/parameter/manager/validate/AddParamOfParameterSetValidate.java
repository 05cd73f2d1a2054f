/*
 * Rejects one northbound parameter with INPUT_PARA_INVALID, naming the field or parameter that
 * failed.
 */
package com.huawei.controller.ecs.parameter.manager.validate;

import com.huawei.controller.ecs.parameter.manager.exception.ErrorCode;
import com.huawei.controller.ecs.parameter.manager.exception.ParameterManagerException;

import org.apache.commons.lang3.StringUtils;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.config.template.parameter.north.rev190211.template.parameter.parameter.set.Parameters;

/**
 * Checks one northbound parameter: it needs a name, and a value when it is to be encrypted.
 */
public final class AddParamOfParameterSetValidate {
    private AddParamOfParameterSetValidate() {
    }

    public static void validate(Parameters parameter) throws ParameterManagerException {
        // A null parameter is reported the same way as a blank name, with the text name.
        if (parameter == null || StringUtils.isBlank(parameter.getName())) {
            throw new ParameterManagerException(ErrorCode.INPUT_PARA_INVALID, "name");
        }
        // A null encrypt flag counts as not encrypted; isEmpty, unlike the isBlank name check,
        // lets a whitespace-only value through.
        if (Boolean.TRUE.equals(parameter.isEncrypt()) && StringUtils.isEmpty(parameter.getValue())) {
            throw new ParameterManagerException(ErrorCode.INPUT_PARA_INVALID, parameter.getName());
        }
    }
}
