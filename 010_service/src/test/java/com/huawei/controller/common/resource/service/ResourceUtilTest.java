/*
 * Pins the URL builder's rules: every element but the last must be one name:value pair with both
 * parts non-empty, and the last must be a non-null leaf without a colon. Parts are joined with
 * slashes; anything else, including no arguments, yields null.
 */
package com.huawei.controller.common.resource.service;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import org.junit.jupiter.api.Test;

class ResourceUtilTest {
    @Test
    void joinsKeyValueElementsAndTheLeaf() {
        assertEquals("a:1/b:2/leaf", ResourceUtil.generateResourceURL("a:1", "b:2", "leaf"));
        assertEquals("leaf", ResourceUtil.generateResourceURL("leaf"));
    }

    @Test
    void rejectsMalformedElements() {
        assertNull(ResourceUtil.generateResourceURL());
        assertNull(ResourceUtil.generateResourceURL("a", "leaf"));
        assertNull(ResourceUtil.generateResourceURL("a:1:2", "leaf"));
        assertNull(ResourceUtil.generateResourceURL("a:", "leaf"));
        assertNull(ResourceUtil.generateResourceURL("a:1", "b:2"));
        assertNull(ResourceUtil.generateResourceURL("a:1", null));
    }
}
