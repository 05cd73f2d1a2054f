/*
 * Stand-in for the AOC common API's AocContext: the values a script template is merged with.
 */
package com.huawei.aoc.common.api;

import java.util.Map;

public interface AocContext {
    Map<String, Object> getTemplateContext();
}
