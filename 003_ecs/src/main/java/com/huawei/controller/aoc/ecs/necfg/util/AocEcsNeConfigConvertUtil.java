/*
 * Rebuilds an AocEcsNeConfig from an incoming execute-configuration input. Node id, gid, service
 * id and message id are copied across. Each execution's XML is parsed back into a binding
 * DataObject at its path, and each context entry's bytes are deserialized into a Serializable
 * value. The unit list is stored as an unmodifiable view, while the context stays a mutable
 * HashMap.
 */
package com.huawei.controller.aoc.ecs.necfg.util;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.huawei.controller.aoc.ecs.service.cfg.AocEcsNeConfig;
import com.huawei.controller.aoc.ecs.service.cfg.AocExcutionUnit;
import com.huawei.controller.aoc.ecs.service.cfg.AocExecuteType;
import com.huawei.enterprise.naas.core.util.SerializeUtil;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.aoc.ecs.rev160801.ExcuteConfigurationInput;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.aoc.ecs.rev160801.OperType;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.aoc.ecs.rev160801.context.context.ContextData;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.aoc.ecs.rev160801.execution.grouping.Execution;
import org.opendaylight.yangtools.yang.binding.DataObject;
import org.opendaylight.yangtools.yang.binding.InstanceIdentifier;

/**
 * NE节点转换
 */
public final class AocEcsNeConfigConvertUtil {
    private AocEcsNeConfigConvertUtil() {

    }

    /**
     * 转换
     *
     * @param input ecs节点数据
     * @return ecs节点配置
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public static AocEcsNeConfig from(ExcuteConfigurationInput input) {
        // Neither the execution list nor the context is null-checked here, so the input must carry
        // both; either may be empty.
        AocEcsNeConfig cfg = new AocEcsNeConfig();
        cfg.setNodeId(input.getNodeId());
        cfg.setGid(input.getGid());
        cfg.setServiceId(input.getServiceid());
        cfg.setMsgId(input.getMsgid());

        List<AocExcutionUnit<?>> units = Lists.newArrayList();
        List<Execution> executions = input.getExecution();
        for (Execution exe : executions) {
            InstanceIdentifier<?> path = exe.getPath();
            String xml = exe.getXmldata();
            // Null or empty XML gives a null DataObject, so a unit may carry a path with no data.
            DataObject data = YangModelUtil.xmlString2Ba(xml, path);
            OperType operType = exe.getOpcode();
            // The opcode maps to AocExecuteType by constant name, so both enums must share names.
            // The raw constructor call is what the rawtypes and unchecked suppression covers.
            units.add(new AocExcutionUnit((InstanceIdentifier) path, data, AocExecuteType.valueOf(operType.toString())));
        }
        cfg.setExcutions(Collections.unmodifiableList(units));

        Map<String, Serializable> context = Maps.newHashMap();
        List<ContextData> contextDatas = input.getContext().getContextData();
        for (ContextData contextData : contextDatas) {
            String key = contextData.getKeyItem();
            // If two entries share a key, the later one replaces the earlier value. A deserialized
            // object that is not Serializable fails the cast with ClassCastException.
            Object value = SerializeUtil.byteArrayToObject(contextData.getValueItem());
            context.put(key, (Serializable) value);
        }
        cfg.setContext(context);
        return cfg;
    }
}
