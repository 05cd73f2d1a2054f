/*
 * Reads a Juniper device's AS number and router ID through a NETCONF get-route-summary-information
 * RPC and returns them in a NeRouteridInfo tagged with the device ID. queryConfiguration sends the
 * RPC and hands the raw reply text to resolveXmlData. transfData builds the same object from an
 * already parsed GetRouteSummaryInformationOutput. genPath and getLogicalDatastoreType return
 * null.
 */
package com.huawei.controller.nceip.gnd.juniper.mx480.v182.query;

import com.huawei.controller.aoc.ecs.service.cfg.AocEcsNeQuery;
import com.huawei.ncecommon.exceptionconvert.exception.BaseException;
import com.huawei.ncecommon.netconf.client.model.Rpc;
import com.huawei.nceip.openem.common.base.AbstractNeQueryConfigService;
import com.huawei.nceip.openem.common.common.util.NetconfUtil;
import com.huawei.nceip.openem.common.common.util.XmlUtil;

import java.io.Serializable;
import java.util.Map;
import java.util.UUID;

import org.opendaylight.controller.md.sal.common.api.data.LogicalDatastoreType;
import org.opendaylight.yang.gen.v1.juniper_182.http.xml.juniper.net.junos._18._2r1.junos.routing.rev180104.GetRouteSummaryInformationOutput;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.nmsbi.nes.rev180201.NeRouteridInfoBuilder;
import org.opendaylight.yang.gen.v1.urn.ietf.params.xml.ns.yang.ietf.yang.types.rev130715.Uuid;
import org.opendaylight.yangtools.yang.binding.DataObject;
import org.opendaylight.yangtools.yang.binding.InstanceIdentifier;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 查询设备全局有效的RouterID
 *
 */
public class QueryDefaultGlobalRouterID extends AbstractNeQueryConfigService {

    private static final Logger LOGGER = LoggerFactory.getLogger(QueryDefaultGlobalRouterID.class);
    /**
     * Passed to NetconfUtil.buildNetconfRpc as that request's timeout.
     */
    private static final int TIMEOUT = 45000;
    private static final long serialVersionUID = -4236612342655434L;

    /**
     * Builds the RPC for the node ID, sends it, and converts the reply text. Exceptions from the
     * NETCONF helpers are not caught here, so they reach the caller. The context is passed on only
     * so that it can be logged.
     */
    @Override
    public DataObject queryConfiguration(AocEcsNeQuery<?> input) throws BaseException {
        Map<String, ? extends Serializable> context = input.getContext();
        String neID = input.getNodeId();
        LOGGER.info("query ne bgp configuration, neID={}", neID);
        // A fresh random UUID becomes the message-id, so each request carries its own ID.
        String xmlData = "<rpc message-id=\"" + UUID.randomUUID()
                + "\" xmlns=\"urn:ietf:params:xml:ns:netconf:base:1.0\"><get-route-summary-information/></rpc>";
        Rpc rpc = NetconfUtil.buildNetconfRpc(neID, xmlData, TIMEOUT);
        String netconfResp = NetconfUtil.requestNetconfRpc(rpc, neID);
        LOGGER.info("query ne bgp configuration end,resolve begin , netconfResp={}", netconfResp);
        DataObject rtnObject = resolveXmlData(netconfResp, neID, context);
        LOGGER.info("query ne bgp configuration end, resolve end, dataObject={}", rtnObject);
        return rtnObject;
    }

    /**
     * Reads the first "as-number" and "router-id" values from the reply text. A field that is
     * missing or empty is left unset, and the device ID is still set.
     */
    private DataObject resolveXmlData(String netconfResp, String neID, Map<String, ? extends Serializable> context) {

        NeRouteridInfoBuilder nerb = new NeRouteridInfoBuilder();
        LOGGER.info("context is:{}", context);
        nerb.setDeviceId(new Uuid(neID));
        String asNumber = XmlUtil.resolveValueFromXml(netconfResp, "as-number");
        String routerId = XmlUtil.resolveValueFromXml(netconfResp, "router-id");
        if (asNumber != null && !"".equals(asNumber)) {
            // Long.valueOf throws NumberFormatException on text that is not a number. A value such
            // as "65000" becomes 65000L.
            nerb.setAsNumber(Long.valueOf(asNumber));
        }
        if (routerId != null && !"".equals(routerId)) {
            nerb.setRouterId(routerId);
        }
        return nerb.build();
    }

    /**
     * Any object that is not a GetRouteSummaryInformationOutput, including null, produces a result
     * that holds only the device ID.
     */
    @Override
    protected DataObject transfData(DataObject dataObject, String neID, Map<String, ? extends Serializable> context) {
        GetRouteSummaryInformationOutput summaryOutput = null;
        if (dataObject instanceof GetRouteSummaryInformationOutput) {
            summaryOutput = (GetRouteSummaryInformationOutput) dataObject;
        }
        NeRouteridInfoBuilder nerb = new NeRouteridInfoBuilder();
        LOGGER.info("context :{}", context);
        nerb.setDeviceId(new Uuid(neID));
        if (summaryOutput != null && summaryOutput.getRouteSummaryInformation() != null) {
            // The router ID is copied only if its wrapper and string are both present and the
            // string is non-empty. The AS number needs only a non-null value.
            if (summaryOutput.getRouteSummaryInformation().getRouterId() != null
                    && summaryOutput.getRouteSummaryInformation().getRouterId().getValue() != null
                    && !summaryOutput.getRouteSummaryInformation().getRouterId().getValue().isEmpty()) {
                nerb.setRouterId(summaryOutput.getRouteSummaryInformation().getRouterId().getValue());
            }
            if (summaryOutput.getRouteSummaryInformation().getAsNumber() != null) {
                nerb.setAsNumber(summaryOutput.getRouteSummaryInformation().getAsNumber().longValue());
            }
        }
        return nerb.build();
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
