package launcher;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.file.Paths;
import java.util.Properties;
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
    private static final String RPC = "huawei-ac-ecs-uni-driver-status:query-upgrade-status";
    private static Main main;

    @BeforeAll
    static void start() throws Exception {
        Properties settings = Main.settings(Paths.get("etc/launcher.properties"));
        settings.setProperty("http.port", "0");
        settings.setProperty("db.url", "jdbc:h2:mem:launcher;MODE=PostgreSQL;DB_CLOSE_DELAY=-1");
        main = new Main(settings);
        main.start();
    }

    @AfterAll
    static void stop() {
        main.stop();
    }

    private static HttpResponse<String> post(String operation) throws Exception {
        HttpRequest request = HttpRequest.newBuilder(
                URI.create("http://127.0.0.1:" + main.getPort() + "/restconf/operations/" + operation))
                .header("Content-Type", "application/json").POST(HttpRequest.BodyPublishers.ofString("{}")).build();
        return HttpClient.newHttpClient().send(request, HttpResponse.BodyHandlers.ofString());
    }

    private static void register(HuaweiAcEcsUniDriverStatusService implementation) {
        main.getContext().getBean("bindingRpcRegistry", RpcRegistryStandIn.class)
                .addRpcImplementation(HuaweiAcEcsUniDriverStatusService.class, implementation);
    }

    @Test
    void unknownRpcAnswersAnErrorStatus() throws Exception {
        HttpResponse<String> response = post("x:y");
        assertEquals(404, response.statusCode());
        assertTrue(response.body().contains("\"error-tag\":\"unknown-element\""), response.body());
    }

    @Test
    void registeredRpcAnswersItsOutput() throws Exception {
        register(() -> RpcResultBuilder.success(new QueryUpgradeStatusOutputBuilder().setUpgradeStatus("finished")
                .build()).buildFuture());
        HttpResponse<String> response = post(RPC);
        assertEquals(200, response.statusCode());
        assertEquals("{\"output\":{\"upgrade-status\":\"finished\"}}", response.body());
    }

    @Test
    void failedRpcAnswersItsErrors() throws Exception {
        register(() -> RpcResultBuilder.<QueryUpgradeStatusOutput>failed()
                .withError(ErrorType.APPLICATION, "operation-failed", "no upgrade known").buildFuture());
        HttpResponse<String> response = post(RPC);
        assertEquals(500, response.statusCode());
        assertTrue(response.body().contains("\"error-message\":\"no upgrade known\""), response.body());
    }
}
