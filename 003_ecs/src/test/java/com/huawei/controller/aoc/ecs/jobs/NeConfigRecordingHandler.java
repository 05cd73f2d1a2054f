package com.huawei.controller.aoc.ecs.jobs;

import com.huawei.controller.aoc.ecs.service.api.AbstractNeConfigService;
import com.huawei.controller.aoc.ecs.service.cfg.AocEcsNeConfig;
import com.huawei.controller.aoc.ecs.service.cfg.AocEcsResult;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * An NE configuration handler as a driver registers one: answers with the context, marked as applied
 * (after "sleep-ms" of the context, when given).
 */
public class NeConfigRecordingHandler extends AbstractNeConfigService {
    private static final long serialVersionUID = 1L;

    @Override
    public AocEcsResult executeConfiguration(AocEcsNeConfig input) {
        // The value goes through String.valueOf, so a String or a number both work. A non-numeric
        // value throws NumberFormatException.
        if (input.getContext().containsKey("sleep-ms")) {
            try {
                Thread.sleep(Long.parseLong(String.valueOf(input.getContext().get("sleep-ms"))));
            } catch (InterruptedException e) {
                // The interrupt flag is restored, and the handler still answers instead of
                // failing.
                Thread.currentThread().interrupt();
            }
        }
        // The input's map is copied, not modified. Any existing "applied-on" entry is overwritten.
        Map<String, Serializable> context = new HashMap<>(input.getContext());
        context.put("applied-on", input.getNodeId());
        AocEcsResult result = new AocEcsResult();
        result.setContext(context);
        return result;
    }
}
