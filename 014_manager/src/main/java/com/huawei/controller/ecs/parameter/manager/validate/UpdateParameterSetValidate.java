package com.huawei.controller.ecs.parameter.manager.validate;

import com.huawei.controller.ecs.parameter.manager.exception.ParameterManagerException;

import java.util.Optional;

import org.opendaylight.yang.gen.v1.com.huawei.controller.config.template.parameter.rev190211.UpdateParameterSetInput;

/**
 * Check whether the parameter values passed in the rest request are valid.
 */
public final class UpdateParameterSetValidate {
    private UpdateParameterSetValidate() {
    }

    /**
     * Check whether the parameter values passed in the rest request are valid.
     */
    public static void validate(UpdateParameterSetInput input) throws ParameterManagerException {
        // Fails when the input or its parameter set name is null; no other field is checked.
        Optional.ofNullable(input)
                .map(in -> in.getParameterSetName())
                .orElseThrow(() -> new ParameterManagerException(
                        "publicinfocode.input.para.invalid.0x00c80035"));
    }
}
