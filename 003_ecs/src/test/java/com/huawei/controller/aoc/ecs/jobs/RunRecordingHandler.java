package com.huawei.controller.aoc.ecs.jobs;

import com.huawei.controller.aoc.ecs.service.api.AbstractService;
import com.huawei.controller.aoc.ecs.service.api.IAocEcsCallback;
import com.huawei.controller.aoc.ecs.service.wrapper.AocEcsRpcQueryOutput;
import com.huawei.controller.aoc.ecs.service.wrapper.AocEcsRpcRunOutput;
import com.huawei.ecs.transaction.api.OperationEntry;
import com.huawei.ecs.transaction.api.SouthTransaction;
import com.huawei.enterprise.naas.ecs.uni.driver.api.DomConfigData;
import com.huawei.ncecommon.starter.spring.util.SpringBaseUtil;
import java.util.List;
import java.util.concurrent.Future;
import java.util.concurrent.CopyOnWriteArrayList;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.aoc.ecs.rev160801.QueryInput;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.aoc.ecs.rev160801.RunInput;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.aoc.ecs.rev160801.RunOutput;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.aoc.ecs.rev160801.config.data.config.data.Cfgs;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.aoc.ecs.rev160801.query.list.query.list.Querys;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.nes.rev160304.InventoryCfg;
import org.opendaylight.yangtools.yang.binding.DataObject;
import org.opendaylight.yangtools.yang.common.QName;
import org.opendaylight.yangtools.yang.common.RpcResult;
import org.opendaylight.yangtools.yang.common.RpcResultBuilder;
import org.opendaylight.yangtools.yang.data.api.ModifyAction;
import org.opendaylight.yangtools.yang.data.api.YangInstanceIdentifier;
import org.opendaylight.yangtools.yang.data.api.schema.NormalizedNode;
import org.opendaylight.yangtools.yang.data.impl.schema.ImmutableNodes;
import standin.ecs.SouthDriverStandIn;

/**
 * A device handler as a driver registers one: hands each configuration of a run to the element's
 * south transaction (as a leaf named after the command id) and reports it; answers queries with the
 * element's current values.
 */
public class RunRecordingHandler extends AbstractService {
    static final List<String> APPLIED = new CopyOnWriteArrayList<>();

    static YangInstanceIdentifier path(String cmdid) {
        return YangInstanceIdentifier.builder().node(InventoryCfg.QNAME).node(leaf(cmdid)).build();
    }

    private static QName leaf(String cmdid) {
        return QName.create(InventoryCfg.QNAME, "cmd" + cmdid);
    }

    @Override
    public RunOutput run(RunInput input) {
        AocEcsRpcRunOutput output = new AocEcsRpcRunOutput(input);
        SouthTransaction south = SpringBaseUtil.getBean(SouthTransaction.class);
        for (Cfgs cfg : input.getConfigData().getCfgs()) {
            APPLIED.add(input.getNodeId() + " " + cfg.getOpcode() + " " + cfg.getXmldata());
            south.addOperationSequence(input.getNodeId(), input.getGid(), new OperationEntry(
                    new DomConfigData(input.getNodeId(), path(cfg.getCmdid()),
                            ImmutableNodes.leafNode(leaf(cfg.getCmdid()), cfg.getXmldata()), ModifyAction.MERGE, 1000),
                    List.of(new DomConfigData(input.getNodeId(), path(cfg.getCmdid()), null, ModifyAction.DELETE,
                            1000))));
            output.addSubOutput(cfg, "0", "OK", null);
        }
        return output.build(input);
    }

    /** A device RPC that anyrpc calls by name: records the call and answers without data. */
    public Future<RpcResult<DataObject>> reboot(DataObject input) {
        APPLIED.add("reboot");
        return RpcResultBuilder.<DataObject>success().buildFuture();
    }

    /** Answers each query with the element's current value at the query's command id. */
    @Override
    public void query(QueryInput input, IAocEcsCallback callback) {
        SouthDriverStandIn south = SpringBaseUtil.getBean(SouthDriverStandIn.class);
        AocEcsRpcQueryOutput output = new AocEcsRpcQueryOutput(input);
        for (Querys query : input.getQueryList().getQuerys()) {
            NormalizedNode<?, ?> current = south.getConfig(input.getNodeId(), path(query.getCmdid()));
            output.addSingleQueryData(query, () -> current == null ? null : String.valueOf(current.getValue()));
        }
        callback.respondResult(output.buildQueryOutput(), null);
    }
}
