/*
 * Reads the state → router subtree of a device through the DeviceDataBroker and builds an
 * ISIS/OSPF info record with one Instance per isis child found. queryConfiguration builds the
 * path, waits for the read and passes the returned router node to resolveResConfig.
 * resolveResConfig fills the shared nbiInstances list that queryConfiguration then wraps in the
 * result. A read that fails or is interrupted raises an exception, but an empty read still returns
 * a record with an empty instance list.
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

/**
 * 查询Nokia r13设备的ISIS实例信息
 **/
public class QueryIsisInfoService extends AbstractNeQueryConfigService {
    /**
     * LOGGER日志对象
     */
    private static final Logger LOGGER = LoggerFactory.getLogger(QueryIsisInfoService.class);

    @Override
    public DataObject queryConfiguration(AocEcsNeQuery input) throws BaseException {
        LOGGER.info("begin to query isis for nokiaplus r13");
        //deviceDataBroker示例
        DeviceDataBroker deviceDataBroker = ServiceBeanUtil.getService(DeviceDataBroker.class);
        // The path is state → router, so the read returns the router node, whose direct children
        // include the isis containers.
        YangInstanceIdentifier.InstanceIdentifierBuilder ide = YangInstanceIdentifier.builder().node(
                QName.create("urn:nokia.com:sros:ns:yang:sr:state", "2016-07-06", "state").intern())
                .node(QName.create("urn:nokia.com:sros:ns:yang:sr:state", "2016-07-06", "router").intern());
        // The list is created before the read so that an empty result still gives a record with an
        // empty instance list, not a null one.
        List<Instance> nbiInstances = new ArrayList<>();
        // The read is asynchronous. It uses the store from getLogicalDatastoreType (configuration)
        // even though the path is in a state namespace, and it uses the timeout from the query
        // input.
        Future<RpcResult<NormalizedNode<?, ?>>> res = deviceDataBroker.read(input.getNodeId(), getLogicalDatastoreType(),
                ide.build(), new DriverProperties(), input.getTimeOut());
        try {
            //获取设备返回值
            NormalizedNode<?, ?> config = res.get().getResult();

            LOGGER.info("route id res config :{}", config);
            // A null result or a node without a value leaves nbiInstances empty.
            if (null != config && null != config.getValue()) {

                resolveResConfig(config, nbiInstances);
            }
        } catch (InterruptedException | ExecutionException e) {
            // A failed or interrupted read fails the query.
            if (e instanceof InterruptedException) {
                // Restoring the interrupt flag lets code further up the stack still see the
                // interruption after this exception is thrown.
                Thread.currentThread().interrupt();
            }
            LOGGER.info("route id res failed", e);
            // The exception is unchecked, so it passes through the BaseException clause. The node
            // ID in the message names the device whose read failed.
            throw new IllegalStateException("query ne isis failed, neID=" + input.getNodeId(), e);
        }
        LOGGER.info("transfer isis info: {}", nbiInstances);
        // The list is set even when it is empty, so the caller always receives a non-null instance
        // list.
        NeIsisOspfInfoBuilder neIsisOspfInfoBuilder = new NeIsisOspfInfoBuilder();
        neIsisOspfInfoBuilder.setInstance(nbiInstances);
        return neIsisOspfInfoBuilder.build();
    }

    /**
     * Appends one Instance to nbiInstances for each top-level child ending in "isis". Each Instance
     * carries the name and network value found among that child's nodes, if any.
     */
    private void resolveResConfig(NormalizedNode<?, ?> config, List<Instance> nbiInstances) {
        @SuppressWarnings("unchecked")
        Collection<NormalizedNode<?, ?>> immutableMapNodeCollection = (Collection<NormalizedNode<?, ?>>) config.getValue();
        // Instances are added in the iteration order of the router node's children.
        for (NormalizedNode<?, ?> mapNode : immutableMapNodeCollection) {
            LOGGER.info("isis mapNode :{}", mapNode);
            // An isis child adds an Instance even when none of its children match, in which case
            // the name and network stay unset.
            if (null != mapNode && mapNode.getIdentifier().toString().endsWith("isis")) {
                // The inner loop walks the children of the isis node.
                InstanceBuilder nbiInstance = new InstanceBuilder();
                // This cast needs the isis node's value to be a collection of child nodes.
                for (NormalizedNode<?, ?> node : (Collection<NormalizedNode<?, ?>>) mapNode.getValue()) {
                    // Each matching child overwrites the setter, so if several children end in
                    // "isis-instance" the last one wins.
                    if (null != node.getValue() && node.getIdentifier().toString().endsWith("isis-instance")) {
                        LOGGER.info("local as key:{},value :{}", node.getIdentifier().toString(), node.getValue());
                        nbiInstance.setInstanceName(node.getValue().toString());
                    } else if (null != node.getValue() && node.getIdentifier().toString().endsWith("oper-system-id")) {
                        LOGGER.info("local as key:{},value :{}", node.getIdentifier().toString(), node.getValue());
                        // The network field takes the string form of the oper-system-id leaf.
                        nbiInstance.setNetWork(node.getValue().toString());
                    } else {
                        // Children that match neither suffix, and those with a null value, are
                        // only logged.
                        LOGGER.info("local as key,value null");
                    }
                }
                // One Instance is built per isis node after all of that node's children have been
                // scanned.
                nbiInstances.add(nbiInstance.build());
            }
        }
    }

    @Override
    protected InstanceIdentifier genPath(String neID, Map<String, ? extends Serializable> context) {
        return null;
    }

    @Override
    protected DataObject transfData(DataObject dataObject, String neID, Map<String, ? extends Serializable> context) {
        return null;
    }

    /**
     * The configuration store is the one passed to the read in queryConfiguration.
     */
    @Override
    protected LogicalDatastoreType getLogicalDatastoreType() {
        return LogicalDatastoreType.CONFIGURATION;
    }
}
