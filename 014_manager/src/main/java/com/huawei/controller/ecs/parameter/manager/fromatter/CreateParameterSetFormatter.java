/*
 * Converts a northbound parameter-set creation request into the IUI create input. Each northbound
 * parameter becomes one CreateParameters entry whose key is taken from the parameter name. The
 * set-level name, description and property are copied across, and the northbound property enum is
 * translated to the IUI enum.
 */
package com.huawei.controller.ecs.parameter.manager.fromatter;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import org.opendaylight.yang.gen.v1.com.huawei.controller.config.template.parameter.rev190211.CreateParameterSetInput;
import org.opendaylight.yang.gen.v1.com.huawei.controller.config.template.parameter.rev190211.CreateParameterSetInputBuilder;
import org.opendaylight.yang.gen.v1.com.huawei.controller.config.template.parameter.rev190211.SetProperty;
import org.opendaylight.yang.gen.v1.com.huawei.controller.config.template.parameter.rev190211.create.parameter.set.input.CreateParameters;
import org.opendaylight.yang.gen.v1.com.huawei.controller.config.template.parameter.rev190211.create.parameter.set.input.CreateParametersBuilder;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.config.template.parameter.north.rev190211.template.parameter.ParameterSet;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.config.template.parameter.north.rev190211.template.parameter.parameter.set.Parameters;

public final class CreateParameterSetFormatter {

    private CreateParameterSetFormatter() {
    }

    /**
     * 将北向输入参数转换为IUI接口的输入参数
     *
     * @param input 北向封装的数据
     * @return IUI接口的输入参数
     */
    public static CreateParameterSetInput formatNorthboundInput(ParameterSet input) {
        CreateParameterSetInputBuilder builder = new CreateParameterSetInputBuilder();
        List<CreateParameters> createParameters = new ArrayList<>();
        // Entries are built in the order of the input list, and an empty parameter list yields an
        // empty CreateParameters list.
        for (Parameters param : input.getParameters()) {
            CreateParametersBuilder createParametersBuilder = new CreateParametersBuilder();
            // The northbound parameter name becomes the IUI key; the encrypt flag, value and
            // description are copied unchanged.
            createParametersBuilder.setKey(param.getName());
            createParametersBuilder.setEncrypt(param.isEncrypt());
            createParametersBuilder.setValue(param.getValue());
            createParametersBuilder.setDescription(param.getDescription());
            createParameters.add(createParametersBuilder.build());
        }
        builder.setParameterSetName(input.getParameterSetName());
        builder.setSetDescription(input.getSetDescription());
        // A missing set property defaults to CUSTOMPARAMETERSET before translation, so the switch
        // in formatToIuiInput never receives null.
        builder.setSetProperty(formatToIuiInput(Optional.ofNullable(input.getSetProperty())
            .orElse(ParameterSet.SetProperty.CUSTOMPARAMETERSET)));
        builder.setCreateParameters(createParameters);
        return builder.build();
    }

    private static SetProperty formatToIuiInput(ParameterSet.SetProperty setProperty) {
        // Only DEFAULTPARAMETERSET maps to its IUI counterpart; every other northbound value falls
        // through to CUSTOMPARAMETERSET.
        switch (setProperty) {
            case DEFAULTPARAMETERSET:
                return SetProperty.DEFAULTPARAMETERSET;
            default:
                return SetProperty.CUSTOMPARAMETERSET;
        }
    }

}
