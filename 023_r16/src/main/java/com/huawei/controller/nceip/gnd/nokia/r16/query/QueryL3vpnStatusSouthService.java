/*
 * Reports the operational status of the L3VPNs named in the filters, and of their ctps, for one
 * device. The filters map each VRF name to a space separated list of ctp names. transfData first
 * reads every VPRN under the service state, keeps those whose name is a filter key, and stores VRF
 * and interface statuses in two maps. It then builds one L3VPN entry per filter key, looking up
 * statuses in those maps, and wraps all of them in a single NE entry.
 */
package com.huawei.controller.nceip.gnd.nokia.r16.query;

import com.huawei.nceip.openem.common.base.AbstractNeQueryConfigService;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.opendaylight.controller.md.sal.common.api.data.LogicalDatastoreType;
import org.opendaylight.yang.gen.v1.nokia_r16.urn.nokia.com.sros.ns.yang.sr.state.rev160706.State;
import org.opendaylight.yang.gen.v1.nokia_r16.urn.nokia.com.sros.ns.yang.sr.state.rev160706.state.service.Service;
import org.opendaylight.yang.gen.v1.nokia_r16.urn.nokia.com.sros.ns.yang.sr.state.rev160706.state.svc.vprn.Vprn;
import org.opendaylight.yang.gen.v1.nokia_r16.urn.nokia.com.sros.ns.yang.sr.state.rev160706.state.svc.vprn.vprn.Interface;
import org.opendaylight.yang.gen.v1.nokia_r16.urn.nokia.com.sros.ns.yang.sr.types.sros.rev190522.OperState;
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
import org.opendaylight.yang.gen.v1.urn.ietf.params.xml.ns.yang.ietf.yang.types.rev130715.Uuid;
import org.opendaylight.yangtools.yang.binding.DataObject;
import org.opendaylight.yangtools.yang.binding.InstanceIdentifier;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * l3vpn状态查询
 *
 * 
 */
public class QueryL3vpnStatusSouthService extends AbstractNeQueryConfigService {

    private static final long serialVersionUID = -1232667242157567L;

    private static final Logger LOGGER = LoggerFactory.getLogger(QueryL3vpnStatusSouthService.class);
    /**
     * These maps are instance fields and are cleared at the start of each transfData call, so
     * only values read in the current query are reported; they are not guarded for concurrent use.
     */
    private final Map<String, String> vrfInfoMap = new HashMap<>();
    private final Map<String, String> ctpInfoMap = new HashMap<>();

    @Override
    protected InstanceIdentifier genPath(String neID, Map<String, ? extends Serializable> filters) {
        // Filter keys are VRF names; the service container is read, so every VPRN named in the
        // filters is read in one call.
        return InstanceIdentifier
                .create(State.class)
                .child(Service.class);
    }

    @Override
    protected DataObject transfData(DataObject dataObject, String neID,
                                    Map<String, ? extends Serializable> filters) {
        Service service = (Service)dataObject;
        vrfInfoMap.clear();
        ctpInfoMap.clear();
        // A missing service container or VPRN list counts as no VPRNs, so every requested VRF and
        // ctp then ends with a null status.
        List<Vprn> vprns = service == null || service.getVprn() == null ? new ArrayList<>() : service.getVprn();
        for (Vprn output : vprns) {
            String vrfName = output.getServiceName().getValue();
            if (!filters.containsKey(vrfName)) {
                continue;
            }
            // The VRF status is recorded only when state was returned; otherwise the status stays null.
            if (null != output.getOperState()) {
                vrfInfoMap.put(vrfName, transStatus(output.getOperState()));
            }
            if (output.getInterface() != null && output.getInterface().size() > 0) {
                for (Interface intfaceInfo : output.getInterface()) {
                    // Interfaces are keyed by name alone, so the same name in two filtered VPRNs
                    // keeps the status read last. The ctp lookups below search all filtered VPRNs,
                    // not only their own.
                    ctpInfoMap.put(intfaceInfo.getInterfaceName().getValue(),
                            transIfStatus(intfaceInfo.getIfOperStatus()));
                }
            }
        }
        LOGGER.info("south-vrfs-info is [{}], \n south-ctps-info is [{}]", vrfInfoMap, ctpInfoMap);

        // 查询结果填充
        QueryL3vpnStatusResultBuilder outputBuilder = new QueryL3vpnStatusResultBuilder();
        // The result nests as result, NEs, NE, augmentation, L3VPNs, L3VPN, ctps, ctp; each list
        // is filled before it is set on its builder.
        NesBuilder nesBuilder = new NesBuilder();
        List<Ne> neList = new ArrayList<>();
        NeBuilder neBuilder = new NeBuilder();
        List<L3vpn> l3vpnList = new ArrayList<>();
        // A result entry is built for every filter key; a VRF the device does not have gets no status.
        for (Map.Entry<String, ? extends Serializable> vrfEntry : filters.entrySet()) {
            L3vpnBuilder l3vpnBuilder = new L3vpnBuilder();
            // setOperStatus receives null when the VRF was absent or had no state, since
            // vrfInfoMap then has no entry for that name.
            l3vpnBuilder.setVrfName(vrfEntry.getKey()).setOperStatus(vrfInfoMap.get(vrfEntry.getKey()));

            CtpsBuilder ctpsBuilder = new CtpsBuilder();
            List<Ctp> ctpList = new ArrayList<>();
            // Each filter value must be a String. It is split on single spaces, so "a b" yields
            // ctps "a" and "b", while an empty value yields one ctp with an empty name.
            String ctps = (String)vrfEntry.getValue();
            String[] ctpNameArray = ctps.split(" ");
            for (String ctpName : ctpNameArray) {
                CtpBuilder ctpBuilder = new CtpBuilder();
                // The ctp name is looked up with an "i" prefix: ctp "a" takes the status stored
                // under "ia", and gets null when no such interface was read.
                ctpBuilder.setCtpName(ctpName).setCtpOperStatus(ctpInfoMap.get("i" + ctpName));
                ctpList.add(ctpBuilder.build());
            }
            l3vpnBuilder.setCtps(ctpsBuilder.setCtp(ctpList).build());
            l3vpnList.add(l3vpnBuilder.build());
        }
        L3vpnsBuilder l3vpnsBuilder = new L3vpnsBuilder();

        // A single NE entry is built, using neID both as device ID and, wrapped, as logic NE ID,
        // with the L3VPN list attached through the Ne1 augmentation.
        neBuilder.setLocNeType(LogicNetworkElement.Device)
                .setDeviceId(new Uuid(neID))
                .setNeId(new LogicNeId(new Uuid(neID)))
                .addAugmentation(Ne1.class, new Ne1Builder().setL3vpns(
                        l3vpnsBuilder.setL3vpn(l3vpnList)
                        .build()
                ).build());
        neList.add(neBuilder.build());
        nesBuilder.setNe(neList);
        outputBuilder.setNes(nesBuilder.build());
        // The result always holds exactly one NE, even when no requested VRF was found on the
        // device.
        return outputBuilder.build();
    }

    @Override
    protected LogicalDatastoreType getLogicalDatastoreType() {
        // Statuses come from operational data, the state tree of the device.
        return LogicalDatastoreType.OPERATIONAL;
    }

    /**
     * Maps the VRF state to "Up", "Down" or, for any other value, "Unknown"; it is called only
     * with a non-null state.
     */
    private String transStatus(OperState sta) {
        if (OperState.Up.equals(sta)) {
            return "Up";
        } else if (OperState.Down.equals(sta)) {
            return "Down";
        }
        return "Unknown";
    }

    /**
     * Same mapping for interface status. A null status is passed in unchecked and also gives
     * "Unknown", because the constant's equals returns false for null.
     */
    private String transIfStatus(Interface.IfOperStatus sta) {
        if (Interface.IfOperStatus.Up.equals(sta)) {
            return "Up";
        } else if (Interface.IfOperStatus.Down.equals(sta)) {
            return "Down";
        }
        return "Unknown";
    }

}
