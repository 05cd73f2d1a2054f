/*
 * Maps an AocEcsQuery onto the YANG query-configuration input. Node id, service name, path and
 * timeout are copied, and the context map is encoded as key and byte-array pairs. The context is
 * encoded the same way as in AocEcsConfigConvertUtil.convert.
 */
package com.huawei.controller.aoc.ecs.necfg.util;

import com.google.common.collect.Lists;
import com.huawei.controller.aoc.ecs.service.cfg.AocEcsQuery;
import com.huawei.enterprise.naas.core.util.SerializeUtil;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.aoc.ecs.query.cfg.rev160801.QueryConfigurationInput;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.aoc.ecs.query.cfg.rev160801.QueryConfigurationInputBuilder;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.aoc.ecs.rev160801.context.ContextBuilder;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.aoc.ecs.rev160801.context.context.ContextData;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.aoc.ecs.rev160801.context.context.ContextDataBuilder;

/**
 * 查询转换器
 */
public final class AocEcsQueryConvertUtil {
    private AocEcsQueryConvertUtil() {

    }

    /**
     * 转化DR查询对象
     *
     * @param query AOC查询对象
     * @return DR查询对象
     */
    public static QueryConfigurationInput convert(AocEcsQuery<?> query) {
        // query must be non-null. No field is validated, so null values from its getters are
        // handed to the builder unchanged.
        QueryConfigurationInputBuilder builder = new QueryConfigurationInputBuilder();
        builder.setNodeId(query.getNodeId());
        builder.setServiceName(query.getServiceName());
        builder.setPath(query.getPath());
        builder.setTimeout(query.getTimeOut());

        ContextBuilder contextBuilder = new ContextBuilder();
        List<ContextData> contextDatas = Lists.newArrayList();
        Map<String, ? extends Serializable> context = query.getContext();
        // A null or empty context still yields a Context holding an empty list, so the request
        // always carries a non-null context list.
        if (context != null && !context.isEmpty()) {
            context.forEach((key, value) -> {
                ContextDataBuilder contextDataBuilder = new ContextDataBuilder();
                // Keys are already Strings, so String.valueOf only changes a null key, which
                // becomes the text "null".
                contextDataBuilder.setKeyItem(String.valueOf(key));
                contextDataBuilder.setValueItem(SerializeUtil.objectToByteArray(value));
                contextDatas.add(contextDataBuilder.build());
            });
        }
        contextBuilder.setContextData(contextDatas);
        builder.setContext(contextBuilder.build());

        return builder.build();
    }
}
