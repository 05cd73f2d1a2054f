/*
 * Reads a device's BGP router ID and AS number by sending one NETCONF get RPC whose filter asks
 * for the CLI output of "router bgp summary". queryConfiguration builds and sends the request,
 * then passes the raw reply text to resolveXmlData. resolveXmlData scans that text with two
 * regular expressions and fills a router-ID record keyed by the device ID. The transfData,
 * datastore-type and path overrides return null, so the result reaches callers only as
 * queryConfiguration's return value.
 */
package com.huawei.controller.nceip.gnd.nokia.r15.query;

import com.huawei.controller.aoc.ecs.service.cfg.AocEcsNeQuery;
import com.huawei.ncecommon.exceptionconvert.exception.BaseException;
import com.huawei.ncecommon.netconf.client.model.Rpc;
import com.huawei.nceip.openem.common.base.AbstractNeQueryConfigService;
import com.huawei.nceip.openem.common.common.util.NetconfUtil;
import com.huawei.nceip.openem.common.common.util.StringUtil;

import java.io.Serializable;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.opendaylight.controller.md.sal.common.api.data.LogicalDatastoreType;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.nmsbi.nes.rev180201.NeRouteridInfoBuilder;
import org.opendaylight.yang.gen.v1.urn.ietf.params.xml.ns.yang.ietf.yang.types.rev130715.Uuid;
import org.opendaylight.yangtools.yang.binding.DataObject;
import org.opendaylight.yangtools.yang.binding.InstanceIdentifier;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 查询默认设备路由信息配置<br>
 */
public class QueryDefaultGlobalRouterID extends AbstractNeQueryConfigService {
    private static final long serialVersionUID = -362661424211344234L;

    private static final Logger LOGGER = LoggerFactory.getLogger(QueryDefaultGlobalRouterID.class);

    // router id key
    private static final String BGP_ROUTER_ID_KEY = "BGP Router ID:";

    /**
     * 回显结果中路由表格式<br>
     * IP地址 xxx.xxx.xxx.xxx<br>
     */
    private static final String BGP_ROUTER_ID_REG = "BGP Router ID:[0-9|\\.]+";

    /**
     * AS号<br>
     */
    private static final String BGP_AS_NUMBER_REG = "       AS:(\\d+) ";

    /**
     * RPC timeout handed to NetconfUtil.buildNetconfRpc; it is fixed here and does not come from
     * the query object.
     */
    private static final int TIMEOUT = 45000;

    @Override
    protected DataObject transfData(DataObject dataObject, String neID, Map<String, ? extends Serializable> context) {
        return null;
    }

    @Override
    public DataObject queryConfiguration(AocEcsNeQuery<?> aocEcsNeQuery) throws BaseException {
        Map<String, ? extends Serializable> context = aocEcsNeQuery.getContext();
        String neID = aocEcsNeQuery.getNodeId();

        LOGGER.info("query ne bgp configuration, neID={}", neID);
        // A fresh random message-id is generated for every request, and the filter carries the CLI
        // show command as plain text inside oper-data-format-cli-block.
        String xmlData =
            "<rpc message-id=\"" + UUID.randomUUID() + "\"" + " xmlns=\"urn:ietf:params:xml:ns:netconf:base:1.0\">"
                + "<get>" + "<filter>" + "<oper-data-format-cli-block>" + "<cli-show>router bgp summary"
                + "</cli-show>" + "</oper-data-format-cli-block>" + "</filter>" + "</get>" + "</rpc>";
        Rpc rpc = NetconfUtil.buildNetconfRpc(neID, xmlData, TIMEOUT);
        String netconfResp = NetconfUtil.requestNetconfRpc(rpc, neID);

        LOGGER.info("query ne bgp configuration end,resolve begin , netconfResp={}", netconfResp);
        // The whole reply string is handed over unparsed, because resolveXmlData searches it as
        // text rather than as XML.
        DataObject rtnObject = resolveXmlData(netconfResp, neID, context);
        LOGGER.info("query ne bgp configuration end, resolve end, dataObject={}", rtnObject);

        return rtnObject;
    }

    private DataObject resolveXmlData(String netconfResp, final String neID,
        Map<String, ? extends Serializable> context) {

        LOGGER.info("context is:{}", context);
        NeRouteridInfoBuilder nerb = new NeRouteridInfoBuilder();
        nerb.setDeviceId(new Uuid(neID));
        // On a null or empty reply only the device ID is set, and the record is still built and
        // returned.
        if (StringUtil.isNotEmpty(netconfResp)) {
            Matcher matcher = Pattern.compile(BGP_ROUTER_ID_REG).matcher(netconfResp);

            // Only the first occurrence in the reply is used.
            if (matcher.find()) {
                String routerId = matcher.group(0).replace(BGP_ROUTER_ID_KEY, "");
                nerb.setRouterId(routerId);
            }

            // The pattern needs exactly seven spaces before "AS:" and a space after the digits;
            // for example "       AS:65000 " gives group(1) "65000", which is stored as 65000L. A
            // digit run too long for a long makes parseLong throw NumberFormatException.
            matcher = Pattern.compile(BGP_AS_NUMBER_REG).matcher(netconfResp);
            if (matcher.find()) {
                String asNumber = matcher.group(1);
                nerb.setAsNumber(Long.parseLong(asNumber));
            }
        }
        return nerb.build();
    }

    @Override
    protected LogicalDatastoreType getLogicalDatastoreType() {
        return null;
    }

    @Override
    protected InstanceIdentifier<DataObject> genPath(String neID, Map<String, ? extends Serializable> context) {
        return null;
    }
}
