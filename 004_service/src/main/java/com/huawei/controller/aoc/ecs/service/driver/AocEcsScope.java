/*
 * Supplies an AocScope name. The no-argument constructor uses "AOC_ECS_ETC", and the other
 * constructor stores whatever name it is given, null included.
 */
package com.huawei.controller.aoc.ecs.service.driver;

import com.huawei.aoc.common.api.AocScope;

public class AocEcsScope implements AocScope{
    String name;

    public AocEcsScope() {
        name = "AOC_ECS_ETC";
    }

    public AocEcsScope(String name){
        this.name = name;
    }

    @Override
    public String getName() {
        return name;
    }

}
