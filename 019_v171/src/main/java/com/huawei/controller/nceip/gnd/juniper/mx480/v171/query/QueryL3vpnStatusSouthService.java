/*
 * Builds an L3VPN status result for one network element by combining two sources. For each VRF
 * name among the query context's keys, it calls the device's get-instance-information RPC and
 * records an Up or Down state per VRF. It then walks two SNMP OID tables over the device's
 * management address and records an Up or Down state per interface name. Both results go into
 * instance maps that transfData reads when it assembles the Nes/Ne tree, so the RPC loop and
 * parseIfmStatus must run before transfData. A context value, when it is a String, is a
 * space-separated list of CTP names that are looked up in the interface map.
 */
package com.huawei.controller.nceip.gnd.juniper.mx480.v171.query;

import com.huawei.controller.aoc.ecs.service.cfg.AocEcsNeQuery;
import com.huawei.enterprise.naas.ecs.uni.driver.api.DeviceDataBroker;
import com.huawei.ncecommon.exceptionconvert.exception.BaseException;
import com.huawei.nceip.openem.common.base.AbstractNeQueryConfigService;
import com.huawei.nceip.openem.common.common.util.DeviceUtil;
import com.huawei.nceip.openem.common.common.util.ServiceBeanUtil;
import com.huawei.nceip.openem.common.common.util.SnmpTool;
import com.huawei.nceip.openem.common.model.DeviceBaseInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import org.apache.commons.collections.CollectionUtils;
import org.opendaylight.controller.md.sal.common.api.data.LogicalDatastoreType;
import org.opendaylight.yang.gen.v1.juniper_171.http.xml.juniper.net.junos._17._1r1.junos.routing.rev170104.GetInstanceInformationInput;
import org.opendaylight.yang.gen.v1.juniper_171.http.xml.juniper.net.junos._17._1r1.junos.routing.rev170104.GetInstanceInformationInputBuilder;
import org.opendaylight.yang.gen.v1.juniper_171.http.xml.juniper.net.junos._17._1r1.junos.routing.rev170104.GetInstanceInformationOutput;
import org.opendaylight.yang.gen.v1.juniper_171.http.xml.juniper.net.junos._17._1r1.junos.routing.rev170104.instance.information.block.InstanceCore;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.iapi.snmp.discovery.rev160916.snmp.get.output.Results;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.nmsbi.l3vpn.rev180201.QueryL3vpnStatusResultBuilder;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.nmsbi.l3vpn.rev180201.l3vpn.status.south.result.Ne1;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.nmsbi.l3vpn.rev180201.l3vpn.status.south.result.Ne1Builder;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.nmsbi.l3vpn.rev180201.l3vpn.status.south.result.nes.ne.L3vpnsBuilder;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.nmsbi.l3vpn.rev180201.l3vpn.status.south.result.nes.ne.l3vpns.L3vpn;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.nmsbi.l3vpn.rev180201.l3vpn.status.south.result.nes.ne.l3vpns.L3vpnBuilder;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.nmsbi.l3vpn.rev180201.l3vpn.status.south.result.nes.ne.l3vpns.l3vpn.CtpsBuilder;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.nmsbi.l3vpn.rev180201.l3vpn.status.south.result.nes.ne.l3vpns.l3vpn.ctps.Ctp;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.nmsbi.l3vpn.rev180201.l3vpn.status.south.result.nes.ne.l3vpns.l3vpn.ctps.CtpBuilder;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.nmsbi.nes.rev180201.LogicNeId;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.nmsbi.nes.rev180201.LogicNetworkElement;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.nmsbi.nes.rev180201.nes.service.NesBuilder;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.nmsbi.nes.rev180201.nes.service.nes.Ne;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.nmsbi.nes.rev180201.nes.service.nes.NeBuilder;
import org.opendaylight.yang.gen.v1.urn.ietf.params.xml.ns.yang.ietf.inet.types.rev100924.Ipv4Address;
import org.opendaylight.yang.gen.v1.urn.ietf.params.xml.ns.yang.ietf.yang.types.rev130715.Uuid;
import org.opendaylight.yangtools.yang.binding.DataObject;
import org.opendaylight.yangtools.yang.binding.InstanceIdentifier;
import org.opendaylight.yangtools.yang.common.QName;
import org.opendaylight.yangtools.yang.common.RpcResult;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * This class provides vrf status.
 */
public class QueryL3vpnStatusSouthService extends AbstractNeQueryConfigService {

    private static final Logger LOGGER = LoggerFactory.getLogger(QueryL3vpnStatusSouthService.class);

    private static final long serialVersionUID = -54433412345267L;

    /**
     * Maps a VRF name to "Up" or "Down" and is filled by parseVrfStatus. A VRF whose RPC failed,
     * or which returned no matching instance, gets no entry, so transfData sets its oper status to
     * null.
     */
    private final Map<String, String> vrfInfoMap = new HashMap<>();

    /**
     * Maps an interface name, taken from the first SNMP walk, to "Up" or "Down", taken from the
     * second. It is filled by parseIfmStatus and read by CTP name in transfData.
     */
    private final Map<String, String> ctpInfoMap = new HashMap<>();

    /**
     * VRFs are queried one after another with one RPC each, and each waits up to
     * input.getTimeOut() milliseconds. Total time therefore grows with the number of context
     * entries.
     */
    @Override
    public DataObject queryConfiguration(AocEcsNeQuery<?> input) throws BaseException {
        // Get vrf list from nb input context.
        Map<String, ? extends Serializable> context = input.getContext();
        String neID = input.getNodeId();
        LOGGER.info("QueryL3vpnStatusSouthService, input neID={}, context=[{}]", neID, context);
        DeviceDataBroker service = ServiceBeanUtil.getService(DeviceDataBroker.class);
        // The iterator is raw, so each entry is cast back to the context's entry type below.
        Iterator<?> iterator = context.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, ? extends Serializable> vrfEntry = (Map.Entry<String, ? extends Serializable>)
                    iterator.next();
            LOGGER.info("Query vrf status, vrfName is [{}]", vrfEntry.getKey());
            GetInstanceInformationInputBuilder inputBuilder = new GetInstanceInformationInputBuilder();
            inputBuilder.setInstanceName(vrfEntry.getKey())
                    .setVerbosityLevel(GetInstanceInformationInput.VerbosityLevel.Detail);
            // The QName uses the "(namespace?revision=date)localName" string form. The same
            // timeout is passed to the broker here and to future.get below.
            Future<RpcResult<Object>> future = service.rpc(neID,
                    QName.create("(http://xml.juniper.net/junos/17.1R1/junos"
                            + "-routing?revision=2017-01-04)" + "get-instance-information"),
                    inputBuilder.build(), input.getTimeOut(), null);
            GetInstanceInformationOutput getOutput = null;
            // A timeout, interruption or execution failure is only logged and leaves getOutput
            // null. parseVrfStatus then skips this VRF and the loop carries on with the next one.
            try {
                RpcResult<Object> rpcResult = future.get(input.getTimeOut(), TimeUnit.MILLISECONDS);
                // Only a successful result of the expected output type is kept; any other result
                // leaves getOutput null.
                if (rpcResult.isSuccessful() && rpcResult.getResult() != null
                        && rpcResult.getResult() instanceof GetInstanceInformationOutput) {
                    getOutput = (GetInstanceInformationOutput) rpcResult.getResult();
                }
            } catch (InterruptedException | ExecutionException | TimeoutException e) {
                LOGGER.info("catch an Exception");
            }
            LOGGER.info("queryConfiguration end transf before, dataObject={}", getOutput);
            parseVrfStatus(getOutput, vrfEntry.getKey());
        }
        // Interface states are gathered once per call, after all VRFs, and do not depend on the
        // context.
        parseIfmStatus(neID);
        LOGGER.info("south-vrfs-info is [{}]", vrfInfoMap);
        LOGGER.info("south-ctps-info is [{}]", ctpInfoMap);

        // Null is passed as dataObject because transfData reads only the two maps and the context.
        DataObject rtnObject = transfData(null, neID, context);
        LOGGER.info("queryConfiguration end transf end, dataObject={}", rtnObject);
        return rtnObject;
    }

    @Override
    protected InstanceIdentifier<DataObject> genPath(String neID, Map<String, ? extends Serializable> context) {
        return null;
    }

    /**
     * Produces a single Ne whose device id and NE id both come from neID, holding one L3vpn per
     * context entry in the context's iteration order. For example, context {vpnA -> "ge-0/0/1
     * ge-0/0/2"} with vrfInfoMap {vpnA=Up} and ctpInfoMap {ge-0/0/1=Down} yields vpnA Up with CTPs
     * ge-0/0/1 Down and ge-0/0/2 null.
     */
    @Override
    protected DataObject transfData(DataObject dataObject, String neID,
                                    Map<String, ? extends Serializable> context) {
        NesBuilder nesBuilder = new NesBuilder();
        List<Ne> neList = new ArrayList<>();
        NeBuilder neBuilder = new NeBuilder();
        List<L3vpn> l3vpnList = new ArrayList<>();
        for (final Map.Entry<String, ? extends Serializable> vrfEntry : context.entrySet()) {
            L3vpnBuilder l3vpnBuilder = new L3vpnBuilder();
            l3vpnBuilder.setVrfName(vrfEntry.getKey())
                    .setOperStatus(vrfInfoMap.get(vrfEntry.getKey()));
            CtpsBuilder ctpsBuilder = new CtpsBuilder();
            List<Ctp> ctpList = new ArrayList<>();
            // A null or non-String value yields an empty CTP list, which is still set on the
            // L3vpn.
            if (vrfEntry.getValue() != null && vrfEntry.getValue() instanceof String) {
                String ctps = (String) vrfEntry.getValue();
                // The split is on a single space, so "a  b" gives three names, including an empty
                // one, and "" gives one empty name.
                String[] ctpNameArray = ctps.split(" ");
                for (String ctpName : ctpNameArray) {
                    CtpBuilder ctpBuilder = new CtpBuilder();
                    ctpBuilder.setCtpName(ctpName).setCtpOperStatus(ctpInfoMap.get(ctpName));
                    ctpList.add(ctpBuilder.build());
                }
            }
            l3vpnBuilder.setCtps(ctpsBuilder.setCtp(ctpList).build());
            l3vpnList.add(l3vpnBuilder.build());
        }
        L3vpnsBuilder l3vpnsBuilder = new L3vpnsBuilder();
        // The Ne1 augmentation carries the L3VPN list on the generic Ne node.
        neBuilder.setLocNeType(LogicNetworkElement.Device)
                .setDeviceId(new Uuid(neID))
                .setNeId(new LogicNeId(new Uuid(neID)))
                .addAugmentation(Ne1.class, new Ne1Builder().setL3vpns(l3vpnsBuilder.setL3vpn(l3vpnList).build())
                        .build());
        neList.add(neBuilder.build());
        nesBuilder.setNe(neList);
        QueryL3vpnStatusResultBuilder outputBuilder = new QueryL3vpnStatusResultBuilder();
        outputBuilder.setNes(nesBuilder.build());
        return outputBuilder.build();
    }

    @Override
    protected LogicalDatastoreType getLogicalDatastoreType() {
        return LogicalDatastoreType.OPERATIONAL;
    }

    /**
     * Keeps only instance cores whose name equals the requested VRF exactly; if several match, the
     * last one written wins. For example, an instance state of "Active" is stored as "Up", and any
     * other state as "Down".
     */
    private void parseVrfStatus(GetInstanceInformationOutput output, String vrfName) {
        if (output != null
                && output.getInstanceInformation() != null
                && CollectionUtils.isNotEmpty(output.getInstanceInformation().getInstanceCore())) {
            List<InstanceCore> instanceCoreList =
                    output.getInstanceInformation().getInstanceCore();
            instanceCoreList.stream().filter(core -> vrfName.equals(core.getInstanceName()))
                    .forEach(core -> vrfInfoMap.put(core.getInstanceName(), transStatus(core.getInstanceState())));
        }
    }

    /**
     * Joins the two walks on the last OID segment: the first walk supplies a description per index
     * and the second a status per index. For example, rows 1.3.6.1.2.1.2.2.1.2.5="ge-0/0/0" and
     * 1.3.6.1.2.1.2.2.1.8.5="1" store ge-0/0/0 -> Up.
     */
    private void parseIfmStatus(String neId) {
        Ipv4Address managerIp = null;
        DeviceBaseInfo baseInfo = queryDeviceByNeid(neId);
        LOGGER.info("device[{}] info is [{}]", neId, baseInfo);
        if (baseInfo != null) {
            // When the device lookup returns null, managerIp stays null and is still passed to
            // both walks.
            managerIp = Ipv4Address.getDefaultInstance(baseInfo.getManageIp());
        }
        List<Results> queryPortDescResult = SnmpTool.getSnmpResult(
                SnmpTool.getWalkSnmpOidValue(managerIp, "1.3.6.1.2.1.2.2.1.2"));
        List<Results> queryPortStatusResult = SnmpTool.getSnmpResult(
                SnmpTool.getWalkSnmpOidValue(managerIp, "1.3.6.1.2.1.2.2.1.8"));
        // Logs the first row of each walk, or null when a walk returned no rows.
        LOGGER.info("queryPortDescResult is [{}], queryPortStatusResult is [{}]",
                queryPortDescResult.isEmpty() ? null : queryPortDescResult.get(0),
                queryPortStatusResult.isEmpty() ? null : queryPortStatusResult.get(0));
        Map<String, String> descByIfIndex = new HashMap<>();
        for (Results descResults : queryPortDescResult) {
            // The index is the text after the last dot, so an OID ending in ".17" gives "17".
            String ifIndex = descResults.getOid().substring(descResults.getOid().lastIndexOf(".") + 1);
            descByIfIndex.put(ifIndex, descResults.getValue());
        }
        for (Results statusResults : queryPortStatusResult) {
            String ifIndex = statusResults.getOid().substring(statusResults.getOid().lastIndexOf(".") + 1);
            // A status row with no matching description row gets a null name and is stored under a
            // null key, which HashMap accepts.
            String ifmName = descByIfIndex.get(ifIndex);
            String ifmStatus = transStatus(statusResults.getValue());
            ctpInfoMap.put(ifmName, ifmStatus);
        }
    }

    /**
     * Used for both VRF states and SNMP status values: "Active" and "1" map to "Up", and every
     * other string maps to "Down". Switching on a null String throws NullPointerException.
     */
    private String transStatus(String sta) {
        switch (sta) {
            case "Active":
            case "1":
                return "Up";
            default:
                return "Down";
        }
    }

    /**
     * Delegates to DeviceUtil; the result is used only to obtain the management IP.
     */
    private DeviceBaseInfo queryDeviceByNeid(String neId) {
        return DeviceUtil.queryDeviceByNeid(neId);
    }
}
