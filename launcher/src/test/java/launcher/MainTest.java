/*
 * Checks how the launcher dispatches RESTCONF operation posts, using a program started once on
 * database "launcher". An operation name with no implementation gets 404 with error-tag
 * "unknown-element". A registered implementation's successful output is rendered as JSON under
 * "output", and a failed result becomes 500 carrying its error message. Implementations are added
 * at run time through the registry bean of the running program. The two registering tests use the
 * same RPC, so each registers its own implementation immediately before its request.
 */
package launcher;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.http.HttpResponse;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.ecs.uni.driver.status.rev180825.HuaweiAcEcsUniDriverStatusService;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.ecs.uni.driver.status.rev180825.QueryUpgradeStatusOutput;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.ecs.uni.driver.status.rev180825.QueryUpgradeStatusOutputBuilder;
import org.opendaylight.yangtools.yang.common.RpcError.ErrorType;
import org.opendaylight.yangtools.yang.common.RpcResultBuilder;
import standin.host.RpcRegistryStandIn;

/** The start: the launcher comes up on 127.0.0.1 and dispatches RESTCONF operations to the registry. */
class MainTest {
    /**
     * Module-qualified operation name in the "module:operation" form that the URL path expects.
     */
    private static final String RPC = "huawei-ac-ecs-uni-driver-status:query-upgrade-status";
    private static RunningProgram program;

    @BeforeAll
    static void start() throws Exception {
        program = RunningProgram.start("launcher");
    }

    @AfterAll
    static void stop() {
        program.stop();
    }

    private static HttpResponse<String> post(String operation) throws Exception {
        // The body is an empty JSON object, so no input is sent to the operations these tests
        // call.
        return program.send("POST", "/restconf/operations/" + operation, "{}");
    }

    private static void register(HuaweiAcEcsUniDriverStatusService implementation) {
        // The registry is taken by bean name from the running program's own context, so the
        // registration reaches the program that serves the HTTP requests.
        program.main().getContext().getBean("bindingRpcRegistry", RpcRegistryStandIn.class)
                .addRpcImplementation(HuaweiAcEcsUniDriverStatusService.class, implementation);
    }

    @Test
    void unknownRpcAnswersAnErrorStatus() throws Exception {
        // "x:y" names no registered operation, so dispatch cannot find a target.
        HttpResponse<String> response = post("x:y");
        assertEquals(404, response.statusCode());
        assertTrue(response.body().contains("\"error-tag\":\"unknown-element\""), response.body());
    }

    @Test
    void registeredRpcAnswersItsOutput() throws Exception {
        // The lambda is the service implementation; its successful output with upgrade-status
        // "finished" must come back as exactly {"output":{"upgrade-status":"finished"}}.
        register(() -> RpcResultBuilder.success(new QueryUpgradeStatusOutputBuilder().setUpgradeStatus("finished")
                .build()).buildFuture());
        HttpResponse<String> response = post(RPC);
        assertEquals(200, response.statusCode());
        assertEquals("{\"output\":{\"upgrade-status\":\"finished\"}}", response.body());
    }

    @Test
    void failedRpcAnswersItsErrors() throws Exception {
        // A failed result with an APPLICATION error and no output must map to status 500, with the
        // message passed through into the JSON error body.
        register(() -> RpcResultBuilder.<QueryUpgradeStatusOutput>failed()
                .withError(ErrorType.APPLICATION, "operation-failed", "no upgrade known").buildFuture());
        HttpResponse<String> response = post(RPC);
        assertEquals(500, response.statusCode());
        assertTrue(response.body().contains("\"error-message\":\"no upgrade known\""), response.body());
    }
}
