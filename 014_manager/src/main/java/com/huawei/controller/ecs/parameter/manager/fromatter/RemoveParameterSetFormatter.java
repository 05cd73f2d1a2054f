/*
 * Builds the IUI remove input for a single parameter set, whose name is taken from the URL path
 * parameter "parameter-set-name".
 */
package com.huawei.controller.ecs.parameter.manager.fromatter;

import com.huawei.enterprise.controller.configmanager.api.RestconfContext;

import java.util.ArrayList;
import java.util.List;

import org.opendaylight.yang.gen.v1.com.huawei.controller.config.template.parameter.rev190211.RemoveParameterSetInput;
import org.opendaylight.yang.gen.v1.com.huawei.controller.config.template.parameter.rev190211.RemoveParameterSetInputBuilder;
import org.opendaylight.yang.gen.v1.com.huawei.controller.config.template.parameter.rev190211.remove.parameter.set.input.ParameterSetNames;
import org.opendaylight.yang.gen.v1.com.huawei.controller.config.template.parameter.rev190211.remove.parameter.set.input.ParameterSetNamesBuilder;

public final class RemoveParameterSetFormatter {

    private RemoveParameterSetFormatter() {
    }

    /**
     * 将北向输入参数转换成IUI接口入参
     *
     * @param context 北向restcon上下文信息，包含url和param
     * @return IUI的入参类型
     */
    public static RemoveParameterSetInput formatNorthboundInput(RestconfContext context) {
        RemoveParameterSetInputBuilder builder = new RemoveParameterSetInputBuilder();
        // The IUI input takes a list of set names; the northbound request always supplies exactly
        // one entry.
        List<ParameterSetNames> parameterSetName = new ArrayList<>();
        ParameterSetNamesBuilder namesBuilder = new ParameterSetNamesBuilder();
        // The name is read from the path, not from a request body, so the URL alone selects the
        // set to remove.
        String setName = context.getPathParam("parameter-set-name", String.class);
        namesBuilder.setParameterSetName(setName);
        parameterSetName.add(namesBuilder.build());
        builder.setParameterSetNames(parameterSetName);
        return builder.build();
    }
}
