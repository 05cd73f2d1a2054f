/*
 * Tests the aocedit entity converters: version trimming in DeviceType.build, field copying in
 * DeviceEntity.build, exact-name parsing in TemplateGroupType and null filtering in CommonResult.
 */
package com.huawei.controller.platform.aocedit.common.entity;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.huawei.ncecommon.exceptionconvert.exception.common.ValidatorException;
import java.util.Arrays;
import org.junit.jupiter.api.Test;

class EntityBuildTest {
    /**
     * Builds an agent DeviceType of type AR with the given version, converts it and returns the
     * converted version. The agent classes are fully qualified because this package has its own
     * DeviceType and DeviceEntity.
     */
    private static String version(String version) {
        com.huawei.controller.device.manager.agent.api.DeviceType type =
                new com.huawei.controller.device.manager.agent.api.DeviceType();
        type.setType("AR");
        type.setVersion(version);
        DeviceType built = DeviceType.build(type);
        assertEquals("AR", built.getType());
        return built.getVersion();
    }

    @Test
    void deviceTypeDropsTheSpcPartOfTheVersion() {
        // "V200R005C10SPC100" loses its SPC100 tail. A version without SPC passes unchanged, one
        // that starts with SPC is kept whole, and an empty or null version becomes "default".
        assertEquals("V200R005C10", version("V200R005C10SPC100"));
        assertEquals("V200R005C10", version("V200R005C10"));
        assertEquals("SPC100", version("SPC100"));
        assertEquals("default", version(""));
        assertEquals("default", version(null));
    }

    @Test
    void deviceEntityCopiesTheAgentEntity() {
        com.huawei.controller.device.manager.agent.api.DeviceEntity source =
                new com.huawei.controller.device.manager.agent.api.DeviceEntity();
        source.setId("d1");
        source.setName("AR-1");
        source.setModel("AR6140");
        source.setSwVersion("V300R021");
        source.setUpstreamInterfaces(Arrays.asList("GE0/0/1"));
        DeviceEntity copy = DeviceEntity.build(source);
        assertEquals("d1", copy.getId());
        assertEquals("AR-1", copy.getName());
        assertEquals("AR6140", copy.getModel());
        assertEquals("V300R021", copy.getSwVersion());
        assertEquals(Arrays.asList("GE0/0/1"), copy.getUpstreamInterfaces());
        // A null agent entity converts to null, not to an empty copy.
        assertNull(DeviceEntity.build(null));
    }

    @Test
    void templateGroupTypeParsesKnownNamesOnly() throws ValidatorException {
        assertEquals(TemplateGroupType.LSW, TemplateGroupType.paserFromString("LSW"));
        // Matching is exact, so lower-case "lsw" is refused with a ValidatorException carrying the
        // error code checked below.
        ValidatorException refused = assertThrows(ValidatorException.class,
                () -> TemplateGroupType.paserFromString("lsw"));
        assertEquals("publicinfocode.input.para.invalid.0x00c80035", refused.getErrorCode());
    }

    @Test
    void commonResultSkipsNullElements() {
        CommonResult<String> result = new CommonResult<>();
        result.addAnteCallElement("pre");
        // Null elements are skipped in both lists. After only a null post-call element, the
        // post-call list is empty rather than null.
        result.addAnteCallElement(null);
        result.addPostCallElement(null);
        assertEquals(Arrays.asList("pre"), result.getAnteCall());
        assertEquals(0, result.getPostCall().size());
    }
}
