package com.huawei.controller.aoc.ecs.jobs;

import com.huawei.controller.aoc.ecs.service.api.AbstractNeConfigService;
import com.huawei.controller.aoc.ecs.service.cfg.AocEcsNeConfig;
import com.huawei.controller.aoc.ecs.service.cfg.AocEcsNeQuery;
import com.huawei.controller.aoc.ecs.service.cfg.AocEcsResult;
import com.huawei.controller.aoc.ecs.service.cfg.AocExcutionUnit;
import com.huawei.controller.aoc.ecs.service.cfg.AocExecuteType;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import org.opendaylight.yangtools.yang.binding.DataObject;
import org.opendaylight.yangtools.yang.binding.InstanceIdentifier;

/**
 * An element's configuration service as a driver registers one: keeps what each execution unit
 * applies (as the element would) and answers queries of a path from it.
 */
public class NeConfigHandler extends AbstractNeConfigService {
    static final Map<InstanceIdentifier<?>, DataObject> ELEMENT = new ConcurrentHashMap<>();

    @Override
    public AocEcsResult executeConfiguration(AocEcsNeConfig input) {
        for (AocExcutionUnit<?> unit : input.getExcutions()) {
            if (unit.getType() == AocExecuteType.DELETE) {
                ELEMENT.remove(unit.getPath());
            } else {
                ELEMENT.put(unit.getPath(), unit.getData());
            }
        }
        Map<String, Serializable> context = new HashMap<>(input.getContext());
        context.put("applied", input.getExcutions().size());
        AocEcsResult result = new AocEcsResult();
        result.setContext(context);
        return result;
    }

    @Override
    public DataObject queryConfiguration(AocEcsNeQuery<?> input) {
        return ELEMENT.get(input.getPath());
    }
}
