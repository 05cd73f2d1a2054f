package launcher;

import com.huawei.controller.aoc.ecs.service.api.AbstractNeConfigService;
import com.huawei.controller.aoc.ecs.service.wrapper.AocEcsRpcRunOutput;
import java.util.concurrent.Future;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.aoc.ecs.rev160801.RunInput;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.aoc.ecs.rev160801.RunOutput;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.aoc.ecs.rev160801.config.data.config.data.Cfgs;
import org.opendaylight.yangtools.yang.binding.DataObject;
import org.opendaylight.yangtools.yang.common.RpcResult;
import org.opendaylight.yangtools.yang.common.RpcResultBuilder;

/** An element handler as a driver registers one: reports each config of a run, and has a device RPC that anyrpc calls by name. */
public class EcsRebootHandler extends AbstractNeConfigService {
    private static final long serialVersionUID = 1L;

    @Override
    public RunOutput run(RunInput input) {
        AocEcsRpcRunOutput output = new AocEcsRpcRunOutput(input);
        for (Cfgs cfg : input.getConfigData().getCfgs()) {
            output.addSubOutput(cfg, "0", cfg.getOpcode() + " " + cfg.getYpath().getTargetType().getSimpleName()
                    + " " + cfg.getXmldata(), null);
        }
        return output.build(input);
    }

    public Future<RpcResult<DataObject>> reboot(DataObject input) {
        return RpcResultBuilder.<DataObject>success().buildFuture();
    }
}
