package com.huawei.controller.aoc.ecs.jobs;

import com.huawei.controller.aoc.ecs.service.api.AbstractNeConfigService;
import com.huawei.controller.aoc.ecs.service.cfg.AocEcsNeConfig;
import com.huawei.controller.aoc.ecs.service.cfg.AocEcsResult;

/** An element's configuration service whose element answers after 2.5 s. */
public class SlowNeConfigHandler extends AbstractNeConfigService {
    @Override
    public AocEcsResult executeConfiguration(AocEcsNeConfig input) {
        try {
            Thread.sleep(2500);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        return new AocEcsResult();
    }
}
