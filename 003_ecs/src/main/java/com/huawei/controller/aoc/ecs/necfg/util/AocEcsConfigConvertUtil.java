/*
 * Builds the YANG input that asks for configuration to be executed on a node. Scalar fields are
 * copied from an AocEcsConfig, each execution unit becomes a path, an XML payload and an operation
 * code, and each context entry is serialized to bytes. The XML payload comes from
 * YangModelUtil.ba2XmlString. AocEcsNeConfigConvertUtil.from maps a similarly shaped input back
 * into units and a context map.
 */
package com.huawei.controller.aoc.ecs.necfg.util;

import com.google.common.collect.Lists;
import com.huawei.controller.aoc.ecs.service.cfg.AocEcsConfig;
import com.huawei.controller.aoc.ecs.service.cfg.AocExcutionUnit;
import com.huawei.enterprise.naas.core.util.SerializeUtil;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.aoc.ecs.execute.cfg.rev170922.ExcuteConfigurationInput;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.aoc.ecs.execute.cfg.rev170922.ExcuteConfigurationInputBuilder;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.aoc.ecs.rev160801.OperType;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.aoc.ecs.rev160801.context.ContextBuilder;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.aoc.ecs.rev160801.context.context.ContextData;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.aoc.ecs.rev160801.context.context.ContextDataBuilder;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.aoc.ecs.rev160801.execution.grouping.Execution;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.aoc.ecs.rev160801.execution.grouping.ExecutionBuilder;

/**
 * AocCfg转换工具类
 */
public final class AocEcsConfigConvertUtil {
    private AocEcsConfigConvertUtil() {
    }

    /**
     * 转换ExcuteConfigurationInput
     *
     * @param cfg 业务上下文
     * @return ExcuteConfigurationInput
     */
    public static ExcuteConfigurationInput convert(AocEcsConfig cfg) {
        // cfg must not be null, because its getters are called directly without a guard.
        ExcuteConfigurationInputBuilder builder = new ExcuteConfigurationInputBuilder();

        builder.setNodeId(cfg.getNodeId());
        builder.setServiceName(cfg.getServiceName());
        String msgId = cfg.getMsgId();
        builder.setMsgid(msgId);
        builder.setTimeout(cfg.getTimeOut());
        builder.setNeedWriteDB(cfg.getNeedWriteDB());
        builder.setUseDtp(cfg.getUseDtp());
        builder.setSourcePath(cfg.getSourcePath());
        builder.setOverride(cfg.getOverride());

        // The execution list is set on the builder in every case. It is empty when the config has
        // no units, so the built input never carries a null execution list.
        List<Execution> executions = Lists.newArrayList();
        List<AocExcutionUnit<?>> excutionUnits = cfg.getExcutions();
        if (excutionUnits != null && !excutionUnits.isEmpty()) {
            excutionUnits.forEach(exeution -> {
                ExecutionBuilder executionBuilder = new ExecutionBuilder();
                executionBuilder.setPath(exeution.getPath());
                // A unit with null data gets null xmldata, because ba2XmlString returns null in
                // that case. The same path is used both as the execution path and to pick the
                // schema for serialization.
                executionBuilder.setXmldata(YangModelUtil.ba2XmlString(exeution.getPath(), exeution.getData()));
                // The opcode is matched by constant name, so each execution type must have an
                // OperType constant with exactly the same name, or valueOf throws
                // IllegalArgumentException. A null type fails at toString with
                // NullPointerException.
                executionBuilder.setOpcode(OperType.valueOf(exeution.getType().toString()));

                executions.add(executionBuilder.build());
            });
        }
        builder.setExecution(executions);

        // A null or empty context map still produces a Context element holding an empty list. Each
        // key goes through String.valueOf and each value becomes the byte array from
        // SerializeUtil.
        ContextBuilder contextBuilder = new ContextBuilder();
        List<ContextData> contextDatas = Lists.newArrayList();
        Map<String, ? extends Serializable> context = cfg.getContext();
        if (context != null && !context.isEmpty()) {
            context.forEach((key, value) -> {
                ContextDataBuilder contextDataBuilder = new ContextDataBuilder();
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
