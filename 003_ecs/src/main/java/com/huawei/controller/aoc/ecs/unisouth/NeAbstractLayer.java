/*
 * Decides from the driver properties whether NE abstract-layer configuration is switched on.
 */
package com.huawei.controller.aoc.ecs.unisouth;

import com.huawei.ecs.config.api.DriverPropertiesUtil;

import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class NeAbstractLayer {
    public static final String NE_ABSTRACT_LAYER_CONFIG = "aoc.ne.abstract.layer.config";

    private static final Logger LOG = LoggerFactory.getLogger(NeAbstractLayer.class);

    private NeAbstractLayer() {

    }

    /**
     * is abstract layer config
     *
     * @return config or not
     */
    public static boolean isConfiged() {
        // Properties are fetched on each call; nothing is cached here.
        Map<String, String> properties = DriverPropertiesUtil.getDriverProperties().getProperties();
        if (properties.containsKey(NE_ABSTRACT_LAYER_CONFIG)) {
            // Only the exact string "true" enables it; any other value is logged as an error and
            // gives false, and a missing key gives false without logging.
            if (Boolean.TRUE.toString().equals(properties.get(NE_ABSTRACT_LAYER_CONFIG))) {
                return true;
            } else {
                LOG.error("ne abstract layer config error: {}", properties.get(NE_ABSTRACT_LAYER_CONFIG));
            }
        }
        return false;
    }
}
