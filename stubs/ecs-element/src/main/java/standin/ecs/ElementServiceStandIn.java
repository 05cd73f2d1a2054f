/*
 * Stand-in for the element handler that a device application registers with the execution service
 * (IAocEcsService, registered in etc/ecs-drivers.properties): does the element's work through the
 * device stand-in (standin.device.DeviceDataStore). A run's configs and the execution units of
 * execute-configuration become changes of the element's south transaction (gid), with the element's
 * former data as their undo, so that commit applies them to the element and rollback leaves or puts
 * back its former data; the element refuses a create where it holds data and a delete where it holds
 * none. Reads and queries are answered from the element's configuration at the path and under it, RPCs from
 * its stored replies to their input ("rpc").
 * It is a module of its own because it extends the execution service's own AbstractNeConfigService (004)
 * and uses 003, which the stubs module cannot see.
 */
package standin.ecs;

import com.huawei.controller.aoc.ecs.service.api.AbstractNeConfigService;
import com.huawei.controller.aoc.ecs.service.api.AocExecuteRpcInput;
import com.huawei.controller.aoc.ecs.service.api.AocExecuteRpcOutput;
import com.huawei.controller.aoc.ecs.service.api.IAocEcsCallback;
import com.huawei.controller.aoc.ecs.service.cfg.AocEcsNeConfig;
import com.huawei.controller.aoc.ecs.service.cfg.AocEcsNeQuery;
import com.huawei.controller.aoc.ecs.service.cfg.AocEcsResult;
import com.huawei.controller.aoc.ecs.service.cfg.AocExcutionUnit;
import com.huawei.controller.aoc.ecs.service.exception.AocEcsException;
import com.huawei.controller.aoc.ecs.service.wrapper.AocEcsRpcQueryOutput;
import com.huawei.controller.aoc.ecs.service.wrapper.AocEcsRpcRunOutput;
import com.huawei.controller.mdftool.transformer.DocumentUtil;
import com.huawei.enterprise.naas.ecs.uni.driver.api.DomConfigData;
import com.huawei.enterprise.naas.yangbroker.extend.api.baseextend.IModleTransForm;
import com.huawei.enterprise.naas.yangbroker.extend.factory.ServiceFactory;
import com.huawei.ecs.transaction.api.OperationEntry;
import com.huawei.ncecommon.starter.spring.util.SpringBaseUtil;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Future;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.aoc.ecs.rev160801.QueryInput;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.aoc.ecs.rev160801.RunInput;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.aoc.ecs.rev160801.RunOutput;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.aoc.ecs.rev160801.config.data.config.data.Cfgs;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.aoc.ecs.rev160801.query.list.query.list.Querys;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.nes.rev160304.InventoryCfg;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.nes.rev160304.InventoryCfgBuilder;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.nes.rev160304.inventory.cfg.Nes;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.nes.rev160304.inventory.cfg.NesBuilder;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.nes.rev160304.inventory.cfg.nes.Ne;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.nes.rev160304.inventory.cfg.nes.NeKey;
import org.opendaylight.yangtools.yang.binding.DataObject;
import org.opendaylight.yangtools.yang.binding.InstanceIdentifier;
import org.opendaylight.yangtools.yang.common.QName;
import org.opendaylight.yangtools.yang.common.RpcResult;
import org.opendaylight.yangtools.yang.common.RpcResultBuilder;
import org.opendaylight.yangtools.yang.data.api.ModifyAction;
import org.opendaylight.yangtools.yang.data.api.YangInstanceIdentifier;
import org.opendaylight.yangtools.yang.data.api.schema.NormalizedNode;
import standin.device.DeviceDataStore;
import standin.host.BindingJson;

public class ElementServiceStandIn extends AbstractNeConfigService {
    private static final long serialVersionUID = 1L;
    private static final long TIMEOUT_MS = 20000;

    @Override
    public RunOutput run(RunInput input) throws AocEcsException {
        IModleTransForm transForm = ServiceFactory.getIModleTransForm();
        AocEcsRpcRunOutput output = new AocEcsRpcRunOutput(input);
        for (Cfgs cfg : input.getConfigData().getCfgs()) {
            YangInstanceIdentifier path = transForm.toYangInstanceIdentifier(cfg.getYpath());
            NormalizedNode<?, ?> data = cfg.getXmldata() == null || cfg.getXmldata().isEmpty() ? null
                    : transForm.fromDocument(DocumentUtil.parseXMLDocument(cfg.getXmldata()), path);
            change(input.getNodeId(), input.getGid(), path, data, cfg.getOpcode().name());
            output.addSubOutput(cfg, "0", "SUCCESS", null);
        }
        return output.build(input);
    }

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public AocEcsResult executeConfiguration(AocEcsNeConfig input) throws AocEcsException {
        IModleTransForm transForm = ServiceFactory.getIModleTransForm();
        for (AocExcutionUnit<?> unit : input.getExcutions()) {
            InstanceIdentifier path = unit.getPath();
            change(input.getNodeId(), input.getGid(), transForm.toYangInstanceIdentifier(path),
                    unit.getData() == null ? null : transForm.toNormalizedNode(path, unit.getData()),
                    unit.getType().name());
        }
        AocEcsResult result = new AocEcsResult();
        result.setContext(new HashMap<>(input.getContext()));
        return result;
    }

    /** Hands one change to the element's south transaction, its undo being the element's former data. */
    private static void change(String neId, String gid, YangInstanceIdentifier path, NormalizedNode<?, ?> data,
            String operation) throws AocEcsException {
        SouthDriverStandIn south = SpringBaseUtil.getBean(SouthDriverStandIn.class);
        NormalizedNode<?, ?> former = south.getConfig(neId, path);
        ModifyAction action = ModifyAction.valueOf(operation);
        if (action == ModifyAction.CREATE && former != null) {
            throw new AocEcsException("publicinfocode.object.exist.0x00c80005", path.toString());
        }
        if (action == ModifyAction.DELETE && former == null) {
            throw new AocEcsException("publicinfocode.data.not.exist.0x00c80014", path.toString());
        }
        DomConfigData undo = former == null ? new DomConfigData(neId, path, null, ModifyAction.DELETE, TIMEOUT_MS)
                : new DomConfigData(neId, path, former, ModifyAction.REPLACE, TIMEOUT_MS);
        south.addOperationSequence(neId, gid, new OperationEntry(new DomConfigData(neId, path, data, action,
                TIMEOUT_MS), List.of(undo)));
    }

    @Override
    public DataObject queryConfiguration(AocEcsNeQuery<?> input) {
        return read(input.getNodeId(), input.getPath());
    }

    /** Answers each query with the element's configuration (XML) at the query's path. */
    @Override
    public void query(QueryInput input, IAocEcsCallback callback) {
        IModleTransForm transForm = ServiceFactory.getIModleTransForm();
        AocEcsRpcQueryOutput output = new AocEcsRpcQueryOutput(input);
        for (Querys query : input.getQueryList().getQuerys()) {
            YangInstanceIdentifier path = transForm.toYangInstanceIdentifier(query.getYpath());
            NormalizedNode<?, ?> data = SpringBaseUtil.getBean(SouthDriverStandIn.class).getConfig(input.getNodeId(), path);
            output.addSingleQueryData(query, () -> data == null ? null
                    : DocumentUtil.toString(transForm.toDocument(path, data).getDocumentElement()));
        }
        callback.respondResult(output.buildQueryOutput(), null);
    }

    private static DataObject read(String neId, InstanceIdentifier<?> path) {
        IModleTransForm transForm = ServiceFactory.getIModleTransForm();
        YangInstanceIdentifier biPath = transForm.toYangInstanceIdentifier(path);
        NormalizedNode<?, ?> data = SpringBaseUtil.getBean(SouthDriverStandIn.class).getConfig(neId, biPath);
        return data == null ? null : transForm.fromNormalizedNode(biPath, data);
    }

    /** The element's RPC: its stored reply to the RPC of that name for that input. */
    @Override
    public AocExecuteRpcOutput executeRpc(AocExecuteRpcInput input) throws AocEcsException {
        QName rpc = QName.create(input.getRpcInput().getQname());
        String reply;
        try {
            reply = DeviceDataStore.getInstance().rpc(input.getRpcInput().getNodeId(), rpc.getLocalName(),
                    BindingJson.toJson(input.getInputData()));
        } catch (ReflectiveOperationException e) {
            throw new AocEcsException("publicinfocode.operation.failed.0x00c80029", e);
        }
        if (reply == null) {
            throw new AocEcsException("publicinfocode.data.not.exist.0x00c80014", rpc.getLocalName());
        }
        AocExecuteRpcOutput output = new AocExecuteRpcOutput();
        output.setOutputData(((ModelTransformStandIn) ServiceFactory.getIModleTransForm())
                .toRpcOutputDataObject(DocumentUtil.parseXMLDocument(reply), rpc));
        return output;
    }

    /**
     * The RPC "get" (of nokia-r15-cli-content-layer, NETCONF's get) that anyrpc calls by name: the filter
     * names elements as the NEs of inventory-cfg; the answer holds each NE entry that its element holds.
     */
    public Future<RpcResult<DataObject>> get(DataObject filter) {
        List<Ne> held = new ArrayList<>();
        Nes named = ((InventoryCfg) filter).getNes();
        for (Ne ne : named == null || named.getNe() == null ? List.<Ne>of() : named.getNe()) {
            DataObject data = read(ne.getNeId().getValue(), InstanceIdentifier.builder(InventoryCfg.class)
                    .child(Nes.class).child(Ne.class, new NeKey(ne.getNeId())).build());
            if (data != null) {
                held.add((Ne) data);
            }
        }
        return RpcResultBuilder.<DataObject>success(new InventoryCfgBuilder().setNes(new NesBuilder().setNe(held)
                .build()).build()).buildFuture();
    }
}
