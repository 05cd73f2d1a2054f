package launcher;

import com.huawei.controller.aoc.ecs.service.api.AbstractNeConfigService;
import java.util.concurrent.Future;
import org.opendaylight.yangtools.yang.binding.DataObject;
import org.opendaylight.yangtools.yang.common.RpcResult;
import org.opendaylight.yangtools.yang.common.RpcResultBuilder;

/** An element handler as a driver registers one, with a device RPC that anyrpc calls by name. */
public class EcsRebootHandler extends AbstractNeConfigService {
    private static final long serialVersionUID = 1L;

    public Future<RpcResult<DataObject>> reboot(DataObject input) {
        return RpcResultBuilder.<DataObject>success().buildFuture();
    }
}
