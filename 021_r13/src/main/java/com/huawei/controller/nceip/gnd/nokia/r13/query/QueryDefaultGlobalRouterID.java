/*
 * Reads the configure → router → bgp subtree of a device's configuration through the
 * DeviceDataBroker and turns it into a router-ID record that holds an AS number and a router ID.
 * queryConfiguration builds the YANG path, waits for the asynchronous read and passes the returned
 * bgp node to two scanners. One scanner looks for a local-as child that holds an as-number leaf.
 * The other looks for a direct router-id child. Any field a scanner cannot find stays unset in the
 * returned record, and so does every field when the read fails.
 */
package com.huawei.controller.nceip.gnd.nokia.r13.query;

import com.huawei.controller.aoc.ecs.service.cfg.AocEcsNeQuery;
import com.huawei.enterprise.naas.ecs.uni.driver.api.DeviceDataBroker;
import com.huawei.enterprise.naas.ecs.uni.driver.api.DriverProperties;
import com.huawei.ncecommon.exceptionconvert.exception.BaseException;
import com.huawei.nceip.openem.common.base.AbstractNeQueryConfigService;
import com.huawei.nceip.openem.common.common.util.ServiceBeanUtil;

import java.io.Serializable;
import java.util.Collection;
import java.util.Map;
import java.util.Optional;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

import org.opendaylight.controller.md.sal.common.api.data.LogicalDatastoreType;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.nmsbi.nes.rev180201.NeRouteridInfoBuilder;
import org.opendaylight.yangtools.yang.binding.DataObject;
import org.opendaylight.yangtools.yang.binding.InstanceIdentifier;
import org.opendaylight.yangtools.yang.common.QName;
import org.opendaylight.yangtools.yang.common.RpcResult;
import org.opendaylight.yangtools.yang.data.api.YangInstanceIdentifier;
import org.opendaylight.yangtools.yang.data.api.schema.NormalizedNode;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 查询本地路由配置
 */
public class QueryDefaultGlobalRouterID extends AbstractNeQueryConfigService {
    /**
     * 序列号
     */
    private static final long serialVersionUID = -3262667242157865L;

    /**
     * LOGGER日志对象
     */
    private static final Logger LOGGER = LoggerFactory.getLogger(QueryDefaultGlobalRouterID.class);


    @Override
    protected InstanceIdentifier genPath(String neID, Map<String, ? extends Serializable> context) {
        return null;
    }

    @Override
    protected DataObject transfData(DataObject dataObject, String neID, Map<String, ? extends Serializable> context) {
        return null;
    }

    @Override
    public DataObject queryConfiguration(AocEcsNeQuery input) throws BaseException {
        LOGGER.info("begin to query route id for nokiaplus r13");
        //deviceDataBroker示例
        DeviceDataBroker deviceDataBroker = ServiceBeanUtil.getService(DeviceDataBroker.class);
        // The builder is created before the read so that a failed or empty read still returns a
        // record, with both fields left null.
        NeRouteridInfoBuilder neRouteridInfoBuilder = new NeRouteridInfoBuilder();
        // The path is configure → router → bgp in one namespace and revision, so the read returns
        // the bgp container whose children the two scanners inspect.
        YangInstanceIdentifier.InstanceIdentifierBuilder ide = YangInstanceIdentifier.builder().node(
                QName.create("urn:nokia.com:sros:ns:yang:sr:conf", "2016-07-06", "configure").intern())
                .node(QName.create("urn:nokia.com:sros:ns:yang:sr:conf", "2016-07-06", "router").intern())
                .node(QName.create("urn:nokia.com:sros:ns:yang:sr:conf", "2016-07-06", "bgp").intern());
        // The read is asynchronous. It takes the store from getLogicalDatastoreType
        // (configuration) and the timeout carried by the query input.
        Future<RpcResult<NormalizedNode<?, ?>>> res = deviceDataBroker.read(input.getNodeId(), getLogicalDatastoreType(),
                ide.build(), new DriverProperties(), input.getTimeOut());

        try {
            //获取设备返回值
            NormalizedNode<?, ?> config = res.get().getResult();

            LOGGER.info("route id res config :{}", config);
            // A null result or a node without a value skips both scanners, and the caller gets a
            // record with a null AS number and a null router ID.
            if (null != config && null != config.getValue()) {

                // The -1 sentinel becomes null so the AS number is left unset; for example, a
                // local-as child whose as-number leaf holds 65000 gives 65000L. A non-numeric
                // value makes Long.parseLong throw NumberFormatException, which the catch below
                // does not handle.
                Long localAs = resolveAsNumConfig(config) == -1 ? null : resolveAsNumConfig(config);
                // An empty Optional becomes null, so the router ID is left unset rather than set
                // to an empty string.
                String routerId = resolveRouterIdConfig(config).isPresent() ? resolveRouterIdConfig(config).get() : null;
                LOGGER.info("local as :{}, routerId: {}", localAs, routerId);
                neRouteridInfoBuilder.setAsNumber(localAs);
                neRouteridInfoBuilder.setRouterId(routerId);
            }
        } catch (InterruptedException | ExecutionException e) {
            // Only an interrupted or failed read is caught here. It is logged, and the method
            // still returns the record with empty fields.
            LOGGER.info("route id res failed", e);
        }
        return neRouteridInfoBuilder.build();
    }

    /**
     * Returns the AS number as a Long, or -1 when no child matches. A match needs a child whose
     * identifier contains "local-as" and a child of that local-as node whose identifier contains
     * "as-number".
     */
    private Long resolveAsNumConfig(NormalizedNode<?, ?> config) {
        @SuppressWarnings("unchecked")
        Collection<NormalizedNode<?, ?>> immutableMapNodeCollection = (Collection<NormalizedNode<?, ?>>) config.getValue();
        // Children are matched by a substring of their identifier's string form, so the first
        // child in iteration order whose identifier contains "local-as" is searched.
        for (NormalizedNode<?, ?> mapNode : immutableMapNodeCollection) {
            LOGGER.info("router as mapNode :{}", mapNode);
            if (null != mapNode && mapNode.getIdentifier().toString().contains("local-as")) {
                // This cast needs the local-as node's value to be a collection of child nodes, one
                // level below the bgp node.
                for (NormalizedNode<?, ?> node : (Collection<NormalizedNode<?, ?>>) mapNode.getValue()) {
                    if (null != node.getValue() && node.getIdentifier().toString().contains("as-number")) {
                        LOGGER.info("local as key:{},value :{}", node.getIdentifier().toString(), node.getValue());
                        // The leaf value's string form is parsed as a decimal long, and the first
                        // matching leaf ends the search.
                        return Long.parseLong(node.getValue().toString());
                    }
                }
            }
        }
        return -1L;
    }


    /**
     * Returns the string form of the first direct child of the bgp node whose identifier contains
     * "router-id" and whose value is non-null, or an empty Optional. Unlike the AS lookup, it does
     * not descend a level.
     */
    private Optional<String> resolveRouterIdConfig(NormalizedNode<?, ?> config) {
        @SuppressWarnings("unchecked")
        Collection<NormalizedNode<?, ?>> immutableMapNodeCollection = (Collection<NormalizedNode<?, ?>>) config.getValue();
        for (NormalizedNode<?, ?> mapNode : immutableMapNodeCollection) {
            LOGGER.info("router router mapNode :{}", mapNode);
            if (null != mapNode.getValue() && mapNode.getIdentifier().toString().contains("router-id")) {
                LOGGER.info("router id key:{},value :{}", mapNode.getIdentifier().toString(), mapNode.getValue());
                return Optional.of(mapNode.getValue().toString());
            }
        }
        return Optional.empty();
    }

    /**
     * The configuration store is the one queryConfiguration passes to the read.
     */
    @Override
    protected LogicalDatastoreType getLogicalDatastoreType() {
        return LogicalDatastoreType.CONFIGURATION;
    }
}
