package launcher;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.http.HttpResponse;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The driver jobs on the running program: the driver framework hands an element to its driver. */
class DriverJobsTest {
    private static final String ASR9K = "5e0c2d1a-7b3f-4d2e-8a61-0c9d4e2f0003";
    private static RunningProgram program;

    @BeforeAll
    static void start() throws Exception {
        program = RunningProgram.start("drivers");
    }

    @AfterAll
    static void stop() {
        program.stop();
    }

    private static HttpResponse<String> get(String path) throws Exception {
        return program.send("GET", "/drivers/" + path, null);
    }

    @Test
    void commitIdOfAnElementIsReadByItsDriverFromTheDevice() throws Exception {
        HttpResponse<String> identification = get(ASR9K + "/identification");
        assertTrue(identification.body().contains("com.huawei.controller.nceip.snd.cisco.asr9k.xr632.NetconfCliDriver"),
                identification.body());
        HttpResponse<String> syncId = get(ASR9K + "/sync-id");
        assertEquals(200, syncId.statusCode());
        assertEquals("1000000012", syncId.body());
        assertEquals(404, get("6d1c5a4e-0b7e-4c1a-9a55-1f3f6a0e0001/sync-id").statusCode());
    }
}
