package com.huawei.controller.aoc.ecs.jobs;

import com.huawei.controller.aoc.ecs.service.api.AbstractNeConfigService;
import com.huawei.controller.aoc.ecs.service.api.AocExecuteRpcInput;
import com.huawei.controller.aoc.ecs.service.api.AocExecuteRpcOutput;
import com.huawei.controller.aoc.ecs.service.cfg.AocEcsNeConfig;
import com.huawei.controller.aoc.ecs.service.cfg.AocEcsNeQuery;
import com.huawei.controller.aoc.ecs.service.cfg.AocEcsResult;
import com.huawei.controller.aoc.ecs.service.cfg.AocExcutionUnit;
import com.huawei.controller.aoc.ecs.service.cfg.AocExecuteType;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.aoc.ecs.operation.rev180628.MultiOperInput;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.aoc.ecs.operation.rev180628.MultiOperOutputBuilder;
import org.opendaylight.yangtools.yang.binding.DataObject;
import org.opendaylight.yangtools.yang.binding.InstanceIdentifier;

/**
 * An element's configuration service as a driver registers one: keeps what each execution unit
 * applies (as the element would), answers queries of a path from it and runs the element's RPC.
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

    /** The element's RPC (multi-oper): answers the data it was given, marked as done by the element. */
    @Override
    public AocExecuteRpcOutput executeRpc(AocExecuteRpcInput input) {
        AocExecuteRpcOutput output = new AocExecuteRpcOutput();
        output.setOutputData(new MultiOperOutputBuilder().setData(input.getRpcInput().getRpcType() + " done: "
                + ((MultiOperInput) input.getInputData()).getData()).build());
        return output;
    }

    @Override
    public DataObject queryConfiguration(AocEcsNeQuery<?> input) {
        return ELEMENT.get(input.getPath());
    }
}
