/*
 * Reads one device's OSPF overview over NETCONF and reports its router id as a NeIsisOspfInfo with
 * at most one instance, named "0". queryConfiguration builds the raw RPC XML, sends it through
 * NetconfUtil and hands the reply text to resolveXmlData, which extracts the router id by path.
 * transfData offers a second route from a typed overview object to the same result shape, but
 * queryConfiguration does not call it.
 */
package com.huawei.controller.nceip.gnd.juniper.mx480.v182.query;

import com.huawei.controller.aoc.ecs.service.cfg.AocEcsNeQuery;
import com.huawei.ncecommon.exceptionconvert.exception.BaseException;
import com.huawei.ncecommon.netconf.client.model.Rpc;
import com.huawei.nceip.openem.common.base.AbstractNeQueryConfigService;
import com.huawei.nceip.openem.common.common.util.NetconfUtil;
import com.huawei.nceip.openem.common.common.util.XmlUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;

import org.opendaylight.controller.md.sal.common.api.data.LogicalDatastoreType;
import org.opendaylight.yang.gen.v1.juniper_182.http.xml.juniper.net.junos._18._2r1.junos.routing.rev180103.GetOspfOverviewInformationOutput;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.nmsbi.nes.rev180201.NeIsisOspfInfoBuilder;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.nmsbi.nes.rev180201.ne.isis.ospf.info.Instance;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.nmsbi.nes.rev180201.ne.isis.ospf.info.InstanceBuilder;
import org.opendaylight.yangtools.yang.binding.DataObject;
import org.opendaylight.yangtools.yang.binding.InstanceIdentifier;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Answers the OSPF query with a raw NETCONF exchange rather than a datastore read, so its path and
 * datastore hooks return null.
 */
public class QueryOspfInfoService extends AbstractNeQueryConfigService {
    private static final Logger LOGGER = LoggerFactory.getLogger(QueryOspfInfoService.class);

    private static final long serialVersionUID = -342546127L;

    /**
     * Passed to buildNetconfRpc as the timeout of each OSPF request.
     */
    private static final int TIMEOUT = 45000;

    /**
     * Initial capacity of the instance lists, which hold at most one entry here.
     */
    private static final int ARRAY_DEFAULT_SIZE = 8;

    @Override
    public DataObject queryConfiguration(AocEcsNeQuery input) throws BaseException {
        String neID = input.getNodeId();
        LOGGER.info("query ne ospf configuration, neID={}", neID );
        // A fresh random message-id per call gives each request its own id, so its reply can be
        // matched to it.
        String xmlData = "<rpc message-id=\"" + UUID.randomUUID() + "\" xmlns=\"urn:ietf:params:xml"
            + ":ns:netconf:base:1.0\"><get-ospf-overview-information/></rpc>";
        Rpc rpc = NetconfUtil.buildNetconfRpc(neID, xmlData, TIMEOUT);
        String netconfResp = NetconfUtil.requestNetconfRpc(rpc, neID);
        LOGGER.info("query ne ospf configuration end,resolve begin , netconfResp={}", netconfResp );
        // Parses the reply text directly, bypassing transfData and its typed input.
        DataObject rtnObject = resolveXmlData(netconfResp);
        LOGGER.info("query ne ospf configuration end, resolve end, dataObject={}", rtnObject);
        return rtnObject;
    }


    /**
     * 针对查询的返回的xml数据进行解析
     *
     * @param xmlData 返回的xml数据
     * @return 返回 DataObject 对象
     */
    private DataObject resolveXmlData(String xmlData) {
        NeIsisOspfInfoBuilder neIsisOspfInfoBuilder = new NeIsisOspfInfoBuilder();
        List<Instance> nbiInstances = new ArrayList<>(ARRAY_DEFAULT_SIZE);
        // A null or empty reply yields a result with an empty instance list.
        if (Objects.nonNull(xmlData) && !"".equals(xmlData)) {
            InstanceBuilder nbiInstance = new InstanceBuilder();
            // The instance name is fixed to "0" whatever the device reports.
            nbiInstance.setInstanceName("0");
            String network = XmlUtil.resolveValueFromXml(xmlData,
                "ospf-overview.ospf-router-id");
            // The instance is added only when the router-id element is found, so a reply without
            // it also gives an empty list.
            if (network != null) {
                nbiInstance.setNetWork(network);
                nbiInstances.add(nbiInstance.build());
            }
        }
        neIsisOspfInfoBuilder.setInstance(nbiInstances);
        return neIsisOspfInfoBuilder.build();
    }

    /**
     * 将查询的DataObject 对象转换为南向query的NBI返回对象
     *
     * @param dataObject 查询生成的DataObject对象
     * @return 返回NBI的结果对象
     */
    @Override
    protected DataObject transfData(DataObject dataObject, String neID,
        Map<String, ? extends Serializable> context) {
        // Any dataObject that is not an overview output, including null, gives an empty instance
        // list.
        GetOspfOverviewInformationOutput overview = null;
        if (dataObject instanceof GetOspfOverviewInformationOutput) {
            overview = (GetOspfOverviewInformationOutput) dataObject;
        }
        List<Instance> nbiInstances = new ArrayList<>(ARRAY_DEFAULT_SIZE);
        boolean hasInstance = false;
        // An instance is reported only when the overview carries a non-empty instance name. The
        // router id alone is not checked.
        if (overview != null) {
            hasInstance = overview.getOspfOverviewInformation() != null
                && overview.getOspfOverviewInformation().getOspfOverview() != null
                && overview.getOspfOverviewInformation().getOspfOverview()
                .getInstanceName() != null && !overview.getOspfOverviewInformation()
                .getOspfOverview().getInstanceName().isEmpty();
        }
        if (hasInstance) {
            InstanceBuilder nbiInstance = new InstanceBuilder();
            nbiInstance.setInstanceName("0");
            nbiInstance.setNetWork(
                overview.getOspfOverviewInformation().getOspfOverview().getOspfRouterId()
                    .getValue());
            nbiInstances.add(nbiInstance.build());
        }
        NeIsisOspfInfoBuilder neIsisOspfInfoBuilder = new NeIsisOspfInfoBuilder();
        neIsisOspfInfoBuilder.setInstance(nbiInstances);
        return neIsisOspfInfoBuilder.build();
    }

    @Override
    protected InstanceIdentifier<DataObject> genPath(String neID,
        Map<String, ? extends Serializable> context) {
        // Returns no path. The data comes from the NETCONF RPC in queryConfiguration.
        return null;
    }

    @Override
    protected LogicalDatastoreType getLogicalDatastoreType() {
        // Returns null for the datastore, since this query does not read from a datastore.
        return null;
    }
}
