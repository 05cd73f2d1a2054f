/*
 * Checks a list of parameter set names sent for removal and copies the accepted names into the
 * caller's setNameList.
 */
package com.huawei.controller.ecs.parameter.manager.validate;

import com.huawei.controller.ecs.parameter.manager.exception.ParameterManagerException;

import java.util.List;
import java.util.Optional;

import org.apache.commons.lang3.StringUtils;
import org.opendaylight.yang.gen.v1.com.huawei.controller.config.template.parameter.rev190211.remove.parameter.set.input.ParameterSetNames;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Check whether the parameter values passed in the rest request are valid.
 */
public final class DeleteParameterSetValidate {
    private static final Logger LOGGER = LoggerFactory.getLogger(DeleteParameterSetValidate.class);
    private DeleteParameterSetValidate() {
    }

    /**
     * Check whether the parameter values passed in the rest request are valid.
     */
    public static void validate(List<ParameterSetNames> input, List<String> setNameList)
            throws ParameterManagerException {
        // A null or empty list is rejected before anything is added.
        Optional.ofNullable(input)
                .filter(str -> str.size() != 0)
                .orElseThrow(() -> new ParameterManagerException(
                        "publicinfocode.input.para.invalid.0x00c80035"));
        for (ParameterSetNames set : input) {
            String item = set.getParameterSetName();
            // A name ending in "$" rejects the whole request, but names checked before it are
            // already in setNameList.
            if (StringUtils.endsWith(item, "$")) {
                LOGGER.error("The parameter set is default set, can not be deleted. setName = {}", item);
                throw new ParameterManagerException("publicinfocode.object.can.not.delete.0x00c80017");
            }
            // One trailing "!" is dropped before the name is kept: "abc!" becomes "abc" and
            // "abc!!" becomes "abc!". StringUtils.endsWith returns false for null, so a null name
            // passes both checks and is added as null.
            if (StringUtils.endsWith(set.getParameterSetName(), "!")) {
                item = item.substring(0, item.length() - 1);
            }
            setNameList.add(item);
        }
    }
}
