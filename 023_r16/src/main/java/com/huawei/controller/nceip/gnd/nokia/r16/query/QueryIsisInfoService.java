/*
 * Reads the state of the router instance keyed "Base" and lists its IS-IS instances for one
 * device, each as an instance name paired with the operational system ID. genPath fixes the path
 * and ignores neID and filters. transfData walks the IS-IS list read there, and
 * getLogicalDatastoreType selects operational data. The result always holds an instance list,
 * which is empty when nothing was found.
 */
package com.huawei.controller.nceip.gnd.nokia.r16.query;

import com.huawei.nceip.openem.common.base.AbstractNeQueryConfigService;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.opendaylight.controller.md.sal.common.api.data.LogicalDatastoreType;
import org.opendaylight.yang.gen.v1.nokia_r16.urn.nokia.com.sros.ns.yang.sr.state.rev160706.State;
import org.opendaylight.yang.gen.v1.nokia_r16.urn.nokia.com.sros.ns.yang.sr.state.rev160706.state.router.Router;
import org.opendaylight.yang.gen.v1.nokia_r16.urn.nokia.com.sros.ns.yang.sr.state.rev160706.state.router.RouterKey;
import org.opendaylight.yang.gen.v1.nokia_r16.urn.nokia.com.sros.ns.yang.sr.state.rev160706.state.router.isis.Isis;
import org.opendaylight.yang.gen.v1.nokia_r16.urn.nokia.com.sros.ns.yang.sr.types.sros.rev190522.NamedItem64;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.nmsbi.nes.rev180201.NeIsisOspfInfoBuilder;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.nmsbi.nes.rev180201.ne.isis.ospf.info.Instance;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.nmsbi.nes.rev180201.ne.isis.ospf.info.InstanceBuilder;
import org.opendaylight.yangtools.yang.binding.DataObject;
import org.opendaylight.yangtools.yang.binding.InstanceIdentifier;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 设备isis相关信息查询
 *
 * 
 */
public class QueryIsisInfoService extends AbstractNeQueryConfigService {

    private static final Logger LOGGER = LoggerFactory.getLogger(QueryIsisInfoService.class);

    @Override
    protected InstanceIdentifier genPath(String neID, Map<String, ? extends Serializable> filters) {
        // The whole base router state is read, not just its IS-IS part; transfData picks the IS-IS
        // list out of it.
        return InstanceIdentifier.create(State.class).child(Router.class, new RouterKey(new NamedItem64("Base")));
    }

    @Override
    protected DataObject transfData(DataObject dataObject, String neID,
                                    Map<String, ? extends Serializable> filters) {
        // An absent router or a null IS-IS list is treated as having no IS-IS instances.
        Router router = (Router)dataObject;
        NeIsisOspfInfoBuilder neIsisOspfInfoBuilder = new NeIsisOspfInfoBuilder();
        List<Isis> isisList = (router == null || router.getIsis() == null) ? new ArrayList<Isis>() : router.getIsis();
        // Sized to the IS-IS list because exactly one output instance is built per input entry,
        // kept in the same order.
        List<Instance> nbiInstances = new ArrayList<Instance>(isisList.size());
        for (Isis isis : isisList) {
            InstanceBuilder nbiInstance = new InstanceBuilder();
            // The instance name is the text form of the IS-IS instance key. The operational system
            // ID becomes the network field; it is read without a null check, so each entry must
            // carry it.
            nbiInstance.setInstanceName(isis.getIsisInstance().toString());
            nbiInstance.setNetWork(isis.getOperSystemId().getValue());
            nbiInstances.add(nbiInstance.build());
        }
        LOGGER.info("transfer isis info: {}", nbiInstances);
        neIsisOspfInfoBuilder.setInstance(nbiInstances);
        return neIsisOspfInfoBuilder.build();
    }

    @Override
    protected LogicalDatastoreType getLogicalDatastoreType() {
        return LogicalDatastoreType.OPERATIONAL;
    }
}
