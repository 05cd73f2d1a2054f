/*
 * Stand-in for the uni driver's status service (RPC huawei-ac-ecs-uni-driver-status:query-upgrade-status):
 * the driver packages are upgraded by installing package folders under the folder of system property
 * "pkg.dir" (default data/pkgs); a folder whose package.properties is not there yet is still being
 * installed. The status is "upgrading" while any package is, else "finished".
 */
package standin.ecs;

import java.io.File;
import java.util.concurrent.Future;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.ecs.uni.driver.status.rev180825.HuaweiAcEcsUniDriverStatusService;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.ecs.uni.driver.status.rev180825.QueryUpgradeStatusOutput;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.ecs.uni.driver.status.rev180825.QueryUpgradeStatusOutputBuilder;
import org.opendaylight.yangtools.yang.common.RpcResult;
import org.opendaylight.yangtools.yang.common.RpcResultBuilder;

public class UniDriverStatusStandIn implements HuaweiAcEcsUniDriverStatusService {
    @Override
    public Future<RpcResult<QueryUpgradeStatusOutput>> queryUpgradeStatus() {
        File[] packages = new File(System.getProperty("pkg.dir", "data/pkgs")).listFiles(File::isDirectory);
        boolean upgrading = false;
        for (File pkg : packages == null ? new File[0] : packages) {
            upgrading |= !new File(pkg, "package.properties").isFile();
        }
        return RpcResultBuilder.success(new QueryUpgradeStatusOutputBuilder()
                .setUpgradeStatus(upgrading ? "upgrading" : "finished").build()).buildFuture();
    }
}
