/*
 * For one device, asks each VRF named in the request context for its detailed instance information
 * over an RPC, walks two SNMP tables from the device's manage IP, and turns the answers into "Up"
 * or "Down" strings kept in two shared maps. queryConfiguration drives the sequence. The per-VRF
 * RPC loop fills vrfInfoMap through parseVrfStatus, then one parseIfmStatus call fills ctpInfoMap,
 * and only after both does transfData read the maps. transfData therefore depends on this order:
 * called alone, it reports whatever the last query left in the maps, or null statuses.
 */
package com.huawei.controller.nceip.gnd.juniper.mx480.v182.query;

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
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import org.apache.commons.collections.CollectionUtils;
import org.opendaylight.controller.md.sal.common.api.data.LogicalDatastoreType;
import org.opendaylight.yang.gen.v1.juniper_182.http.xml.juniper.net.junos._18._2r1.junos.routing.rev180104.GetInstanceInformationInput;
import org.opendaylight.yang.gen.v1.juniper_182.http.xml.juniper.net.junos._18._2r1.junos.routing.rev180104.GetInstanceInformationInputBuilder;
import org.opendaylight.yang.gen.v1.juniper_182.http.xml.juniper.net.junos._18._2r1.junos.routing.rev180104.GetInstanceInformationOutput;
import org.opendaylight.yang.gen.v1.juniper_182.http.xml.juniper.net.junos._18._2r1.junos.routing.rev180104.instance.information.block.InstanceCore;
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
 * Queries the operational status of each VRF named in the request context and of its CTPs on one
 * device, then builds a QueryL3vpnStatusResult holding one Ne. The two maps are instance fields
 * and are cleared at the start of each call, which runs while holding the instance lock.
 */
public class QueryL3vpnStatusSouthService extends AbstractNeQueryConfigService {
    private static final Logger LOGGER = LoggerFactory.getLogger(QueryL3vpnStatusSouthService.class);

    private static final long serialVersionUID = -434243523347L;

    /**
     * Maps a VRF instance name to "Up" or "Down". A VRF whose RPC failed or whose name was not
     * echoed back has no entry, so its status in the result is null.
     */
    private final Map<String, String> vrfInfoMap = new HashMap<>();

    /**
     * Maps an interface description, as read over SNMP, to "Up" or "Down". transfData looks CTP
     * names up here, so a CTP name from the context only gets a status if it matches a description
     * exactly.
     */
    private final Map<String, String> ctpInfoMap = new HashMap<>();

    /**
     * Sends one RPC per context key, each awaited before the next is sent. Because the maps are
     * reused, the method is synchronized so two queries cannot interleave their entries.
     */
    @Override
    public synchronized DataObject queryConfiguration(AocEcsNeQuery<?> input) throws BaseException {
        vrfInfoMap.clear();
        ctpInfoMap.clear();
        Map<String, ? extends Serializable> context = input.getContext();
        String neID = input.getNodeId();
        LOGGER.info("QueryL3vpnStatusSouthService, input neID={}, context=[{}]", neID, context);
        DeviceDataBroker service = ServiceBeanUtil.getService(
            DeviceDataBroker.class);
        // Each context key is a VRF name. Its value, the space-separated CTP names, is read only
        // later in transfData.
        for (Map.Entry<String, ? extends Serializable> vrfEntry : context.entrySet()) {
            LOGGER.info("Query vrf status, vrfName is [{}]", vrfEntry.getKey());
            GetInstanceInformationInputBuilder inputBuilder =
                new GetInstanceInformationInputBuilder();
            inputBuilder.setInstanceName(vrfEntry.getKey())
                        .setVerbosityLevel(GetInstanceInformationInput.VerbosityLevel.Detail);
            // The QName carries the operation's namespace and revision. The call's own timeout and
            // the wait on the future below both use input.getTimeOut().
            Future<RpcResult<Object>> future = service.rpc(neID,
                QName.create("(http://xml.juniper.net/junos/18.2R1/junos-routing?revision"
                                 + "=2018-01-04)get-instance-information"), inputBuilder.build(),
                input.getTimeOut(), null);
            GetInstanceInformationOutput getOutput = null;
            try {
                // Waits at most getTimeOut() milliseconds. A timeout, interruption or execution
                // failure lands in the catch below and leaves getOutput null.
                RpcResult<Object> rpcResult = future.get(input.getTimeOut(),
                    TimeUnit.MILLISECONDS);
                // Only a successful result of the expected output type is kept. Anything else also
                // leaves getOutput null, which parseVrfStatus treats as "record nothing".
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
        // Interface statuses are read once for the whole device, not per VRF, after every VRF has
        // been queried.
        parseIfmStatus(neID);
        LOGGER.info("south-vrfs-info is [{}]", vrfInfoMap);
        LOGGER.info("south-ctps-info is [{}]", ctpInfoMap);
        // Passes null because transfData builds its result from the two maps and the context, not
        // from a device data object.
        DataObject rtnObject = transfData(null, neID, context);
        LOGGER.info("queryConfiguration end transf end, dataObject={}", rtnObject);
        return rtnObject;
    }

    /**
     * Returns no path. This class reads the device through the RPC and SNMP calls in
     * queryConfiguration instead.
     */
    @Override
    protected InstanceIdentifier<DataObject> genPath(String neID,
        Map<String, ? extends Serializable> context) {
        return null;
    }

    /**
     * 根据已解析的vrf和ctp状态构造返回的DataObject
     *
     * @param dataObject 未使用
     * @param neID       设备ID
     * @param context    上下文，key为vrf名称，value为以空格分隔的ctp名称
     * @return 转换后的DataObject
     */
    @Override
    protected DataObject transfData(DataObject dataObject, String neID,
        Map<String, ? extends Serializable> context) {
        NesBuilder nesBuilder = new NesBuilder();
        List<Ne> neList = new ArrayList<>();
        NeBuilder neBuilder = new NeBuilder();
        List<L3vpn> l3vpnList = new ArrayList<>();
        // Output order follows the context map's iteration order, so each context key yields
        // exactly one L3vpn entry.
        for (Map.Entry<String, ? extends Serializable> vrfEntry : context.entrySet()) {
            L3vpnBuilder l3vpnBuilder = new L3vpnBuilder();
            l3vpnBuilder.setVrfName(vrfEntry.getKey())
                        .setOperStatus(vrfInfoMap.get(vrfEntry.getKey()));
            CtpsBuilder ctpsBuilder = new CtpsBuilder();
            List<Ctp> ctpList = new ArrayList<>();
            // A null or non-String value yields an L3vpn with an empty CTP list, not a failure.
            if (vrfEntry.getValue() != null && vrfEntry.getValue() instanceof String) {
                String ctps = (String) vrfEntry.getValue();
                // For example, "if1 if2" gives two Ctp entries, each with the status stored under
                // that exact name in ctpInfoMap, or null if none is stored.
                String[] ctpNameArray = ctps.split(" ");
                for (String ctpName : ctpNameArray) {
                    CtpBuilder ctpBuilder = new CtpBuilder();
                    ctpBuilder.setCtpName(ctpName)
                              .setCtpOperStatus(ctpInfoMap.get(ctpName));
                    ctpList.add(ctpBuilder.build());
                }
            }
            l3vpnBuilder.setCtps(ctpsBuilder.setCtp(ctpList).build());
            l3vpnList.add(l3vpnBuilder.build());
        }
        L3vpnsBuilder l3vpnsBuilder = new L3vpnsBuilder();
        // Both the device id and the NE id are built from neID, so neID has to be a string the
        // Uuid type accepts.
        neBuilder.setLocNeType(LogicNetworkElement.Device)
                 .setDeviceId(new Uuid(neID))
                 .setNeId(new LogicNeId(new Uuid(neID)))
                 .addAugmentation(Ne1.class,
                     new Ne1Builder().setL3vpns(l3vpnsBuilder.setL3vpn(l3vpnList).build()).build());
        neList.add(neBuilder.build());
        nesBuilder.setNe(neList);
        QueryL3vpnStatusResultBuilder outputBuilder = new QueryL3vpnStatusResultBuilder();
        outputBuilder.setNes(nesBuilder.build());
        return outputBuilder.build();
    }

    @Override
    protected LogicalDatastoreType getLogicalDatastoreType() {
        // The query reads live device state, so the operational datastore is reported.
        return LogicalDatastoreType.OPERATIONAL;
    }

    /**
     * 解析出vrf的状态，存入map中
     *
     * @param getOutput get-instance-information的结果
     * @param vrfName   查询的vrf名称
     */
    private void parseVrfStatus(GetInstanceInformationOutput getOutput, String vrfName) {
        // Returns without writing when there is no output, no instance information, or an empty
        // core list. The VRF then stays absent from vrfInfoMap.
        if (getOutput == null || getOutput.getInstanceInformation() == null || !CollectionUtils
            .isNotEmpty(getOutput.getInstanceInformation().getInstanceCore())) {
            return;
        }
        List<InstanceCore> instanceCoreList = getOutput.getInstanceInformation().getInstanceCore();
        // Keeps only cores whose name equals the requested VRF. If several match, each put
        // overwrites the last, so the final match wins.
        instanceCoreList.stream()
                        .filter(core -> vrfName.equals(core.getInstanceName()))
                        .forEach(
                            core -> vrfInfoMap.put(core.getInstanceName(),
                                transStatus(core.getInstanceState())));
    }

    /**
     * Fills ctpInfoMap by joining two SNMP walks on their interface index. One walk gives the
     * description, which becomes the key. The other gives the status value, which transStatus
     * converts.
     */
    private void parseIfmStatus(String neId) {
        Ipv4Address managerIp = null;
        DeviceBaseInfo baseInfo = queryDeviceByNeid(neId);
        LOGGER.info("device[{}] info is [{}]", neId, baseInfo);
        if (baseInfo != null) {
            // managerIp stays null when the device lookup finds nothing. The walks below are still
            // issued with that value.
            managerIp = Ipv4Address.getDefaultInstance(baseInfo.getManageIp());
        }
        List<Results> queryPortDescResult = SnmpTool.getSnmpResult(
            SnmpTool.getWalkSnmpOidValue(managerIp, "1.3.6.1.2.1.2.2.1.2"));
        List<Results> queryPortStatusResult = SnmpTool.getSnmpResult(
            SnmpTool.getWalkSnmpOidValue(managerIp, "1.3.6.1.2.1.2.2.1.8"));
        LOGGER.info("queryPortDescResult is [{}], queryPortStatusResult is [{}]",
            queryPortDescResult.isEmpty() ? null : queryPortDescResult.get(0),
            queryPortStatusResult.isEmpty() ? null : queryPortStatusResult.get(0));
        // The index is the text after the last dot of each result's OID. An OID ending in ".5" is
        // keyed "5" in both walks, which lets a status row find its description.
        Map<String, String> descByIfIndex = new HashMap<>();
        for (Results descResults : queryPortDescResult) {
            String ifIndex = descResults.getOid()
                                        .substring(descResults.getOid().lastIndexOf(".") + 1);
            descByIfIndex.put(ifIndex, descResults.getValue());
        }
        for (Results statusResults : queryPortStatusResult) {
            String ifIndex = statusResults.getOid()
                                          .substring(statusResults.getOid().lastIndexOf(".") + 1);
            String ifmName = descByIfIndex.get(ifIndex);
            String ifmStatus = transStatus(statusResults.getValue());
            // A later row with the same description overwrites an earlier one. A status row whose
            // index has no description is stored under whatever descByIfIndex returns for it.
            ctpInfoMap.put(ifmName, ifmStatus);
        }
    }

    /**
     * Only "Active" (from the RPC instance state) and "1" (from the SNMP status walk) map to "Up".
     * Every other value, such as "2" or "Inactive", maps to "Down".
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

    private DeviceBaseInfo queryDeviceByNeid(String neId) {
        return DeviceUtil.queryDeviceByNeid(neId);
    }
}
