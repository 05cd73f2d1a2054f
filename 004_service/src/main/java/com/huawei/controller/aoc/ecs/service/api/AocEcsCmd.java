/*
 * Next-step instruction a config result carries: perform or skip.
 */
package com.huawei.controller.aoc.ecs.service.api;

/**
 * 命令返回值
 */
public enum AocEcsCmd {
    DO, SKIP
}
