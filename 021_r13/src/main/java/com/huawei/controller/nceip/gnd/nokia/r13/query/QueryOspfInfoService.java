/*
 * Reads the operational state/router subtree from a device through the DeviceDataBroker and turns
 * each ospf child of that subtree into one Instance entry of an NeIsisOspfInfo result.
 * queryConfiguration builds the two-step YANG path, blocks on the read future, and hands a result
 * that has a value to resolveResConfig. resolveResConfig appends entries to a list that both
 * methods share, and that list is then set on the result builder. A failed or interrupted read is
 * only logged, so the caller gets a result with an empty instance list rather than an exception.
 */
package com.huawei.controller.nceip.gnd.nokia.r13.query;

import com.huawei.controller.aoc.ecs.service.cfg.AocEcsNeQuery;
import com.huawei.enterprise.naas.ecs.uni.driver.api.DeviceDataBroker;
import com.huawei.enterprise.naas.ecs.uni.driver.api.DriverProperties;
import com.huawei.ncecommon.exceptionconvert.exception.BaseException;
import com.huawei.nceip.openem.common.base.AbstractNeQueryConfigService;
import com.huawei.nceip.openem.common.common.util.ServiceBeanUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

import org.opendaylight.controller.md.sal.common.api.data.LogicalDatastoreType;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.nmsbi.nes.rev180201.NeIsisOspfInfoBuilder;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.nmsbi.nes.rev180201.ne.isis.ospf.info.Instance;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.nmsbi.nes.rev180201.ne.isis.ospf.info.InstanceBuilder;
import org.opendaylight.yangtools.yang.binding.DataObject;
import org.opendaylight.yangtools.yang.binding.InstanceIdentifier;
import org.opendaylight.yangtools.yang.common.QName;
import org.opendaylight.yangtools.yang.common.RpcResult;
import org.opendaylight.yangtools.yang.data.api.YangInstanceIdentifier;
import org.opendaylight.yangtools.yang.data.api.schema.NormalizedNode;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class QueryOspfInfoService extends AbstractNeQueryConfigService {

    private static final Logger LOGGER = LoggerFactory.getLogger(QueryOspfInfoService.class);

    private static final long serialVersionUID = -5616941875882780379L;

    @Override
    public DataObject queryConfiguration(AocEcsNeQuery input) throws BaseException {
        LOGGER.info("begin to query ospf for nokiaplus r13");

        DeviceDataBroker deviceDataBroker = ServiceBeanUtil
                .getService(DeviceDataBroker.class);
        YangInstanceIdentifier.InstanceIdentifierBuilder ide = YangInstanceIdentifier.builder();

        QName stateQName = QName.create("urn:nokia.com:sros:ns:yang:sr:state", "2016-07-06", "state").intern();
        QName routeQName = QName.create("urn:nokia.com:sros:ns:yang:sr:state", "2016-07-06", "router").intern();

        // The order matters: router is addressed as a child of state, so appending the two nodes
        // the other way round would name a different path.
        ide.node(stateQName);
        ide.node(routeQName);
        List<Instance> nbiInstances = new ArrayList<>();

        // The read uses the datastore from getLogicalDatastoreType, which is operational here,
        // with default DriverProperties and the timeout carried by the request.
        Future<RpcResult<NormalizedNode<?, ?>>> res = deviceDataBroker.read(input.getNodeId(),
                getLogicalDatastoreType(), ide.build(), new DriverProperties(),
                input.getTimeOut());
        try {

            // get() is called without a timeout argument, so this thread waits until the future
            // completes.
            NormalizedNode<?, ?> config = res.get().getResult();

            LOGGER.info("route id res config :{}", config);

            // A node without a value is not parsed, so nbiInstances stays empty and the result
            // carries no entries.
            if (null != config && null != config.getValue()) {

                resolveResConfig(config, nbiInstances);

            }
        } catch (InterruptedException | ExecutionException e) {
            LOGGER.info("route id res failed", e);
        }

        LOGGER.info("transfer ospf info: {}", nbiInstances);

        final NeIsisOspfInfoBuilder neIsisOspfInfoBuilder = new NeIsisOspfInfoBuilder();

        neIsisOspfInfoBuilder.setInstance(nbiInstances);

        return neIsisOspfInfoBuilder.build();
    }

    /**
     * Walks the children of the router node; the value is cast to a collection of child nodes.
     * Children are matched by the suffix of their identifier's toString form, so namespace and
     * revision do not affect the match.
     */
    private void resolveResConfig(NormalizedNode<?, ?> config, List<Instance> nbiInstances) {
        Collection<NormalizedNode<?, ?>> mapNodeCollection =
                (Collection<NormalizedNode<?, ?>>) config.getValue();

        for (NormalizedNode<?, ?> mapNode : mapNodeCollection) {

            LOGGER.info("ospf mapNode :{}", mapNode);

            // The outer loop picks the ospf child; the inner loop walks that node's children,
            // so one entry is added per matching ospf node.
            if (null != mapNode && mapNode.getIdentifier().toString().endsWith("ospf")) {

                // one instance entry is built from the child nodes of the ospf node
                InstanceBuilder nbiInstance = new InstanceBuilder();
                for (NormalizedNode<?, ?> node : (Collection<NormalizedNode<?, ?>>) mapNode
                        .getValue()) {
                    // Name and network land on the same entry; unmatched children are only
                    // logged.

                    if (null != node.getValue()
                            && node.getIdentifier().toString().endsWith("ospf-instance")) {

                        LOGGER.info("local as key:{},value :{}", node.getIdentifier().toString(),
                                node.getValue());

                        // The instance name is the leaf value's toString form, taken as is.
                        nbiInstance.setInstanceName(node.getValue().toString());
                    } else if (null != node.getValue()
                            && node.getIdentifier().toString().endsWith("oper-router-id")) {
                        LOGGER.info("local as key:{},value :{}", node.getIdentifier().toString(),
                                node.getValue());

                        // The operational router id is stored in the netWork field of the same
                        // entry.
                        nbiInstance.setNetWork(node.getValue().toString());
                    } else {
                        LOGGER.info("local as key:,value null");
                    }
                }
                // An entry is added even when no child matched, leaving its name and network
                // unset; a child seen twice overwrites the earlier value on the builder.
                nbiInstances.add(nbiInstance.build());
            }
        }
    }

    @Override
    protected InstanceIdentifier genPath(String neID, Map<String, ? extends Serializable> context) {
        // queryConfiguration builds its YANG path directly, so this hook returns null.
        return null;
    }

    @Override
    protected DataObject transfData(DataObject dataObject, String neID,
            Map<String, ? extends Serializable> context) {
        // Parsing happens in resolveResConfig, so this hook returns null.
        return null;
    }

    @Override
    protected LogicalDatastoreType getLogicalDatastoreType() {
        // Selects the operational datastore, so the read fetches state data rather than
        // configuration.
        return LogicalDatastoreType.OPERATIONAL;
    }

}
