/*
 * Stand-in for the AOC ECS model's UpgradeStatusOutput: the text of a driver upgrade status.
 */
package com.huawei.ncecommon.aoc.ecs.model;

public class UpgradeStatusOutput {
    private String content;

    public UpgradeStatusOutput content(String value) {
        this.content = value;
        return this;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
