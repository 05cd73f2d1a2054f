/*
 * Reads the IS-IS system ID of a Juniper device through a NETCONF get-isis-overview-information
 * RPC and reports it as a NeIsisOspfInfo holding at most one instance. queryConfiguration sends
 * the RPC and passes the raw reply to resolveXmlData. transfData does the same mapping from a
 * parsed GetIsisOverviewInformationOutput. In both paths the instance is named "0", and the list
 * is empty but not null when nothing usable is found.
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
import org.opendaylight.yang.gen.v1.juniper_182.http.xml.juniper.net.junos._18._2r1.junos.routing.rev180101.GetIsisOverviewInformationOutput;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.nmsbi.nes.rev180201.NeIsisOspfInfoBuilder;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.nmsbi.nes.rev180201.ne.isis.ospf.info.Instance;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.nmsbi.nes.rev180201.ne.isis.ospf.info.InstanceBuilder;
import org.opendaylight.yangtools.yang.binding.DataObject;
import org.opendaylight.yangtools.yang.binding.InstanceIdentifier;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 查询ISIS配置信息
 */
public class QueryIsisInfoService extends AbstractNeQueryConfigService {

    private static final Logger LOGGER = LoggerFactory.getLogger(QueryIsisInfoService.class);
    private static final int TIMEOUT = 45000;
    private static final long serialVersionUID = -234234213534623L;
    /**
     * Only the starting capacity of the instance lists; each list holds at most one entry.
     */
    private static final int ARRAY_DEFAULT_SIZE = 8;

    /**
     * Exceptions from building or sending the RPC propagate to the caller. The reply text is
     * logged whole before it is parsed.
     */
    @Override
    public DataObject queryConfiguration(AocEcsNeQuery<?> input) throws BaseException {
        String neID = input.getNodeId();
        LOGGER.info("query ne isis configuration, neID={}", neID);
        // A random UUID message-id is generated for each call.
        String xmlData = "<rpc message-id=\"" + UUID.randomUUID() + "\""
                + " xmlns=\"urn:ietf:params:xml:ns:netconf:base:1.0\">"
                + "<get-isis-overview-information/></rpc>";
        Rpc rpc = NetconfUtil.buildNetconfRpc(neID, xmlData, TIMEOUT);
        String netconfResp = NetconfUtil.requestNetconfRpc(rpc, neID);
        LOGGER.info("query ne isis configuration end,resolve begin , netconfResp={}", netconfResp);
        DataObject rtnObject = resolveXmlData(netconfResp);
        LOGGER.info("query ne isis configuration end, resolve end, dataObject={}", rtnObject);
        return rtnObject;
    }


    /**
     * A null or empty reply skips parsing, and a reply without the sysid path also adds nothing.
     * In both cases an empty instance list is returned.
     */
    private DataObject resolveXmlData(String netconfResp) {
        List<Instance> nbiInstances = new ArrayList<>(ARRAY_DEFAULT_SIZE);
        if (Objects.nonNull(netconfResp) && !"".equals(netconfResp)) {
            InstanceBuilder nbiInstance = new InstanceBuilder();
            // The instance name is a fixed "0" and does not come from the reply.
            nbiInstance.setInstanceName("0");
            // The dotted key selects isis-router-sysid nested under isis-overview in the reply
            // XML.
            String network = XmlUtil.resolveValueFromXml(netconfResp, "isis-overview.isis-router-sysid");
            if (network != null) {
                nbiInstance.setNetWork(network);
                nbiInstances.add(nbiInstance.build());
            }
        }

        NeIsisOspfInfoBuilder neIsisOspfInfoBuilder = new NeIsisOspfInfoBuilder();
        neIsisOspfInfoBuilder.setInstance(nbiInstances);
        return neIsisOspfInfoBuilder.build();
    }

    /**
     * Whether an instance is added depends on a non-empty instance name in the overview. The
     * network value is then copied from the sysid without any check, so it may be null.
     */
    @Override
    protected DataObject transfData(DataObject dataObject, String neID,
                                    Map<String, ? extends Serializable> context) {

        GetIsisOverviewInformationOutput overview = null;
        if (dataObject instanceof GetIsisOverviewInformationOutput) {
            overview = (GetIsisOverviewInformationOutput) dataObject;
        }
        List<Instance> nbiInstances = new ArrayList<>(ARRAY_DEFAULT_SIZE);
        boolean hasInstance = false;
        if (overview != null) {
            hasInstance = (overview.getIsisOverviewInformation() != null
                    && overview.getIsisOverviewInformation().getIsisOverview() != null
                    && overview.getIsisOverviewInformation().getIsisOverview().getInstanceName() != null
                    && !overview.getIsisOverviewInformation().getIsisOverview().getInstanceName().isEmpty());
        }
        if (hasInstance) {
            InstanceBuilder nbiInstance = new InstanceBuilder();
            // The device's own instance name is not used; "0" is written here, as in
            // resolveXmlData.
            nbiInstance.setInstanceName("0");
            nbiInstance.setNetWork(overview.getIsisOverviewInformation().getIsisOverview().getIsisRouterSysid());
            nbiInstances.add(nbiInstance.build());
        }

        NeIsisOspfInfoBuilder neIsisOspfInfoBuilder = new NeIsisOspfInfoBuilder();
        neIsisOspfInfoBuilder.setInstance(nbiInstances);
        return neIsisOspfInfoBuilder.build();
    }

    @Override
    protected InstanceIdentifier<DataObject> genPath(String neID, Map<String, ? extends Serializable> context) {
        return null;
    }

    @Override
    protected LogicalDatastoreType getLogicalDatastoreType() {
        return null;
    }
}
