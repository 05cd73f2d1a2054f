package com.huawei.controller.aoc.ecs.jobs;

import com.huawei.controller.aoc.ecs.service.api.AbstractNeConfigService;
import com.huawei.controller.aoc.ecs.service.cfg.AocEcsNeConfig;
import com.huawei.controller.aoc.ecs.service.cfg.AocEcsResult;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/** An NE configuration handler as a driver registers one: answers with the context, marked as applied. */
public class NeConfigRecordingHandler extends AbstractNeConfigService {
    private static final long serialVersionUID = 1L;

    @Override
    public AocEcsResult executeConfiguration(AocEcsNeConfig input) {
        Map<String, Serializable> context = new HashMap<>(input.getContext());
        context.put("applied-on", input.getNodeId());
        AocEcsResult result = new AocEcsResult();
        result.setContext(context);
        return result;
    }
}
