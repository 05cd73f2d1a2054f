package com.huawei.controller.aoc.ecs.jobs;

import com.huawei.controller.aoc.ecs.service.api.AbstractService;
import com.huawei.controller.aoc.ecs.service.wrapper.AocEcsRpcRunOutput;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.aoc.ecs.rev160801.RunInput;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.aoc.ecs.rev160801.RunOutput;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.aoc.ecs.rev160801.config.data.config.data.Cfgs;

/** A device handler as a driver registers one: applies each configuration of a run and reports it. */
public class RunRecordingHandler extends AbstractService {
    static final List<String> APPLIED = new CopyOnWriteArrayList<>();

    @Override
    public RunOutput run(RunInput input) {
        AocEcsRpcRunOutput output = new AocEcsRpcRunOutput(input);
        for (Cfgs cfg : input.getConfigData().getCfgs()) {
            APPLIED.add(input.getNodeId() + " " + cfg.getOpcode() + " " + cfg.getXmldata());
            output.addSubOutput(cfg, "0", "OK", null);
        }
        return output.build(input);
    }
}
