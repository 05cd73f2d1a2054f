/*
 * Tests the capability operations of a program started once for the class on its own in-memory
 * database "ecscap" and stopped after all tests. Each request posts a RESTCONF operation whose
 * input fields come from device(), which varies only the hardware. The single test checks three
 * answers in turn: the capabilities of a known hardware type, the translation of a hello packet,
 * and the error for a hardware type that is not known.
 */
package launcher;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.http.HttpResponse;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The execution service's capability jobs over HTTP: the code asks the mediator (stand-in) and answers its capability. */
class EcsCapabilityHttpTest {
    /**
     * Written with the XML-escaped ampersand, as it sits inside the posted packet; every expected
     * answer replaces "&amp;" with "&", so responses must carry the ampersand unescaped.
     */
    private static final String NES = "urn:huawei:yang:huawei-ac-nes?module=huawei-ac-nes&amp;revision=2016-03-04";

    private static RunningProgram program;

    @BeforeAll
    static void start() throws Exception {
        program = RunningProgram.start("ecscap");
    }

    @AfterAll
    static void stop() {
        program.stop();
    }

    private static HttpResponse<String> post(String rpc, String input) throws Exception {
        // The caller passes bare fields without braces, e.g. device("X1") yields
        // {"input":{"device-manufactory":...,"device-hardware":"X1",...}}.
        return program.send("POST", "/restconf/operations/" + rpc, "{\"input\":{" + input + "}}");
    }

    private static String device(String hardware) {
        return "\"device-manufactory\":\"huawei\",\"device-hardware\":\"" + hardware
                + "\",\"device-software\":\"V800R011\"";
    }

    @Test
    void capabilityOfTheDeviceTypeAndTranslationOfTheClientsComeFromTheMediator() throws Exception {
        HttpResponse<String> own = post("huawei-ac-aoc-ecs-atomic:get-capability", device("NE40E-X8"));
        assertEquals(200, own.statusCode(), own.body());
        // The base 1.0 capability must be immediately followed by the NES capability in the
        // answer.
        assertTrue(own.body().contains("<capability>urn:ietf:params:netconf:base:1.0</capability><capability>"
                + NES.replace("&amp;", "&")), own.body());

        HttpResponse<String> translated = post("huawei-ac-aoc-ecs-operation:translate-capability", device("NE40E-X8")
                + ",\"capability-packet\":\"<hello><capabilities><capability>" + NES
                + "</capability><capability>urn:other</capability></capabilities></hello>\"");
        assertEquals(200, translated.statusCode(), translated.body());
        // The translated capabilities element must hold NES alone, so "urn:other" from the packet
        // is dropped.
        assertTrue(translated.body().contains("\"capability\":\"<capabilities><capability>"
                + NES.replace("&amp;", "&") + "</capability></capabilities>\""), translated.body());

        // Hardware "X1" is not known, so the same operation must answer 500 with the
        // "device.unsupport" code in its body.
        HttpResponse<String> unknown = post("huawei-ac-aoc-ecs-atomic:get-capability", device("X1"));
        assertEquals(500, unknown.statusCode(), unknown.body());
        assertTrue(unknown.body().contains("device.unsupport"), unknown.body());
    }
}
