/*
 * Reads L2VPN cross-connect operational data from one device and maps each cross-connect into a
 * VPWS instance of the northbound model. queryConfiguration drives the work: for every key in the
 * query context it builds a path with the private genPath, reads that path through the config data
 * broker from the store chosen by getLogicalDatastoreType, and hands the result to transfData.
 * transfData converts the cross-connect, calling parseInterface for the attachment circuit and
 * parseTunnel for the pseudowire. The non-null instances are collected into a single-NE result
 * whose error return is marked successful.
 */
package com.huawei.controller.nceip.gnd.cisco.asr9k.xr613.query;

import com.huawei.controller.aoc.ecs.service.cfg.AocEcsNeQuery;
import com.huawei.controller.ecsconfig.api.IEcsConfigDataBroker;
import com.huawei.ncecommon.exceptionconvert.exception.BaseException;
import com.huawei.nceip.openem.common.base.AbstractNeQueryConfigService;
import com.huawei.nceip.openem.common.common.util.ServiceBeanUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.opendaylight.controller.md.sal.common.api.data.LogicalDatastoreType;
import org.opendaylight.yang.gen.v1.cisco_xr63.http.cisco.com.ns.yang.cisco.ios.xr.l2vpn.oper.rev170626.L2vpnPrefpathOption;
import org.opendaylight.yang.gen.v1.cisco_xr63.http.cisco.com.ns.yang.cisco.ios.xr.l2vpn.oper.rev170626.L2vpnSegmentState;
import org.opendaylight.yang.gen.v1.cisco_xr63.http.cisco.com.ns.yang.cisco.ios.xr.l2vpn.oper.rev170626.L2vpnXcState;
import org.opendaylight.yang.gen.v1.cisco_xr63.http.cisco.com.ns.yang.cisco.ios.xr.l2vpn.oper.rev170626.L2vpnv2;
import org.opendaylight.yang.gen.v1.cisco_xr63.http.cisco.com.ns.yang.cisco.ios.xr.l2vpn.oper.rev170626.group.l2vpn.ac.Interface;
import org.opendaylight.yang.gen.v1.cisco_xr63.http.cisco.com.ns.yang.cisco.ios.xr.l2vpn.oper.rev170626.group.l2vpn.pw.PreferredPath;
import org.opendaylight.yang.gen.v1.cisco_xr63.http.cisco.com.ns.yang.cisco.ios.xr.l2vpn.oper.rev170626.group.l2vpn.segment.AttachmentCircuit;
import org.opendaylight.yang.gen.v1.cisco_xr63.http.cisco.com.ns.yang.cisco.ios.xr.l2vpn.oper.rev170626.group.l2vpn.segment.PseudoWire;
import org.opendaylight.yang.gen.v1.cisco_xr63.http.cisco.com.ns.yang.cisco.ios.xr.l2vpn.oper.rev170626.group.xconnect.table.Xconnects;
import org.opendaylight.yang.gen.v1.cisco_xr63.http.cisco.com.ns.yang.cisco.ios.xr.l2vpn.oper.rev170626.group.xconnect.table.xconnects.Xconnect;
import org.opendaylight.yang.gen.v1.cisco_xr63.http.cisco.com.ns.yang.cisco.ios.xr.l2vpn.oper.rev170626.group.xconnect.table.xconnects.XconnectKey;
import org.opendaylight.yang.gen.v1.cisco_xr63.http.cisco.com.ns.yang.cisco.ios.xr.l2vpn.oper.rev170626.l2vpnv2.Active;
import org.opendaylight.yang.gen.v1.cisco_xr63.http.cisco.com.ns.yang.cisco.xr.types.rev171201.CiscoIosXrString;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.nes.rev160304.Uuid;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.nmsbi.l2vpnvpws.rev181108.QueryL2vpnVpwsResultBuilder;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.nmsbi.l2vpnvpws.rev181108.l2vpn.acs.oper.L2vpnAc;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.nmsbi.l2vpnvpws.rev181108.l2vpn.acs.oper.L2vpnAcBuilder;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.nmsbi.l2vpnvpws.rev181108.l2vpn.vpws.oper.type.VpwsInstance;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.nmsbi.l2vpnvpws.rev181108.l2vpn.vpws.oper.type.VpwsInstanceBuilder;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.nmsbi.l2vpnvpws.rev181108.l2vpn.vpws.oper.type.vpws.instance.L2vpnAcsBuilder;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.nmsbi.l2vpnvpws.rev181108.l2vpn.vpws.oper.type.vpws.instance.VpwsPwsBuilder;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.nmsbi.l2vpnvpws.rev181108.l2vpn.vpws.oper.type.vpws.instance.vpws.pws.VpwsPw;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.nmsbi.l2vpnvpws.rev181108.l2vpn.vpws.oper.type.vpws.instance.vpws.pws.VpwsPwBuilder;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.nmsbi.l2vpnvpws.rev181108.l2vpn.vpws.oper.type.vpws.instance.vpws.pws.vpws.pw.AutoSelectTunnelBuilder;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.nmsbi.l2vpnvpws.rev181108.l2vpn.vpws.oper.type.vpws.instance.vpws.pws.vpws.pw.BindingTunnelsBuilder;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.nmsbi.l2vpnvpws.rev181108.l2vpn.vpws.oper.type.vpws.instance.vpws.pws.vpws.pw.binding.tunnels.BindingTunnel;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.nmsbi.l2vpnvpws.rev181108.l2vpn.vpws.oper.type.vpws.instance.vpws.pws.vpws.pw.binding.tunnels.BindingTunnelBuilder;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.nmsbi.l2vpnvpws.rev181108.l2vpn.vpws.south.result.Ne1;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.nmsbi.l2vpnvpws.rev181108.l2vpn.vpws.south.result.Ne1Builder;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.nmsbi.l2vpnvpws.rev181108.l2vpn.vpws.south.result.nes.ne.ErrorReturnBuilder;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.nmsbi.l2vpnvpws.rev181108.l2vpn.vpws.south.result.nes.ne.L2vpnVpwsBuilder;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.nmsbi.nes.rev180201.LogicNeId;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.nmsbi.nes.rev180201.LogicNetworkElement;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.nmsbi.nes.rev180201.nes.service.NesBuilder;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.nmsbi.nes.rev180201.nes.service.nes.Ne;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.nmsbi.nes.rev180201.nes.service.nes.NeBuilder;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.nmsbi.types.rev180201.L2vpnAcState;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.nmsbi.types.rev180201.L2vpnEncapsulateType;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.nmsbi.types.rev180201.L2vpnInstanceName;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.nmsbi.types.rev180201.L2vpnInstanceState;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.nmsbi.types.rev180201.L2vpnInstanceType;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.nmsbi.types.rev180201.L2vpnPwRoleType;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.nmsbi.types.rev180201.L2vpnPwSignalType;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.nmsbi.types.rev180201.L2vpnPwState;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.nmsbi.types.rev180201.TnlBaseSelTunnelType;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.nmsbi.types.rev180201.VlanId;
import org.opendaylight.yang.gen.v1.urn.ietf.params.xml.ns.yang.ietf.inet.types.rev180302.Ipv4AddressNoZone;
import org.opendaylight.yangtools.yang.binding.DataObject;
import org.opendaylight.yangtools.yang.binding.InstanceIdentifier;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * L2VPN实例与tunnel关系对象查询
 *
 */
public class QueryL2vpnSouthService extends AbstractNeQueryConfigService {
    /**
     * 日志
     */
    private static final Logger LOGGER = LoggerFactory.getLogger(QueryL2vpnSouthService.class);

    private static final long serialVersionUID = -22124344549L;

    /**
     * Overrides the base query flow so that one call can fetch several cross-connects, treating
     * each context key as a cross-connect name; the context values are not read here and the map
     * is passed on unchanged to transfData. Keys whose read does not yield a cross-connect make
     * transfData return null and are skipped without any record, so an empty context or a run of
     * misses still returns one NE with an empty instance list.
     */
    @Override
    public DataObject queryConfiguration(AocEcsNeQuery<?> input) throws BaseException {
        //前期准备
        Map<String, ? extends java.io.Serializable> context = input.getContext();
        // The same node id is the target of every read and becomes both the device id and the
        // logical NE id in the result.
        String neID = input.getNodeId();
        List<VpwsInstance> vpwsInstances = new ArrayList<>();
        L2vpnVpwsBuilder l2vpnVpwsBuilder = new L2vpnVpwsBuilder();

        LOGGER.info("queryConfiguration, neID={}", neID);

        //逐个查询数据
        for (Map.Entry<String, ? extends java.io.Serializable> vllEntry : context.entrySet()) {
            //生成路径
            InstanceIdentifier path = genPath(vllEntry.getKey());
            LOGGER.info("queryConfiguration begin, query ne path={}", path.toString());
            // The broker lookup and the read run once per context key, each read with the input's
            // full timeout, so the total wait can grow with the number of keys.
            IEcsConfigDataBroker service = ServiceBeanUtil.getService(IEcsConfigDataBroker.class);
            DataObject dataObject = service.read(neID, getLogicalDatastoreType(), path, input.getTimeOut());

            LOGGER.info("queryConfiguration end transf before, dataObject={}", dataObject);

            //解析数据
            DataObject rtnObject = transfData(dataObject, neID, context);
            // transfData in this class returns either a VpwsInstance or null, so the cast only
            // ever sees VpwsInstance objects.
            if (rtnObject != null) {
                vpwsInstances.add((VpwsInstance) rtnObject);
            }
        }
        l2vpnVpwsBuilder.setVpwsInstance(vpwsInstances);
        // Success is set unconditionally; keys that produced no instance leave no trace in this
        // error return.
        ErrorReturnBuilder errorReturnBuilder = new ErrorReturnBuilder();
        errorReturnBuilder.setIsSuccess(true);
        Ne1Builder ne1Builder = new Ne1Builder().setL2vpnVpws(l2vpnVpwsBuilder.build());
        ne1Builder.setErrorReturn(errorReturnBuilder.build());
        NeBuilder neBuilder = new NeBuilder();
        // Both ids wrap the same neID string in a Uuid, and the VPWS data is attached through the
        // Ne1 augmentation rather than a direct field of the NE.
        neBuilder.setLocNeType(LogicNetworkElement.Device).setDeviceId(new Uuid(neID))
                .setNeId(new LogicNeId(new Uuid(neID)))
                .addAugmentation(Ne1.class, ne1Builder.build());
        // The result always holds exactly one NE entry, the one queried.
        List<Ne> neList = new ArrayList<>();
        neList.add(neBuilder.build());
        NesBuilder nesBuilder = new NesBuilder();
        nesBuilder.setNe(neList);
        QueryL2vpnVpwsResultBuilder outputBuilder = new QueryL2vpnVpwsResultBuilder();
        outputBuilder.setNes(nesBuilder.build());
        DataObject result = outputBuilder.build();
        LOGGER.info("queryConfiguration end transf end, dataObject={}", result);
        return result;
    }

    /**
     * Builds the operational path L2vpnv2/Active/Xconnects/Xconnect keyed by the given name; for
     * example the context key "vpws1" selects the cross-connect whose key is "vpws1".
     */
    private InstanceIdentifier genPath(String serviceId) {
        return InstanceIdentifier.create(L2vpnv2.class).child(Active.class).child(Xconnects.class).child(Xconnect.class, new XconnectKey(new CiscoIosXrString(serviceId)));
    }

    /**
     * Not used by queryConfiguration in this class, which builds one path per context key through
     * the private one-argument overload instead.
     */
    @Override
    protected InstanceIdentifier genPath(String neID, Map<String, ? extends java.io.Serializable> context) {
        return null;
    }

    @Override
    protected DataObject transfData(DataObject dataObject, String neID, Map<String, ? extends java.io.Serializable> context) {
        // Any input that is not an Xconnect, including a null read result, gives null, which the
        // caller drops. Segment1 is read as the attachment circuit and segment2 as the pseudowire,
        // and their getters are dereferenced directly, so both segments, the AC interface, the
        // pseudowire id, the IPv4 peer id and every state must be present. Encapsulation, instance
        // type, PW role and signal type are fixed values rather than read from the device.
        if (dataObject instanceof Xconnect) {
            //转换对象
            Xconnect xconnect = (Xconnect) dataObject;
            VpwsInstanceBuilder vpwsInstanceBuilder = new VpwsInstanceBuilder();
            //L2vpnEncapsulateType，固定以太网
            vpwsInstanceBuilder.setEncapsulateType(L2vpnEncapsulateType.Ethernet);
            // The instance name comes from the cross-connect's group name, not from the
            // cross-connect key used in the path.
            vpwsInstanceBuilder.setInstanceType(L2vpnInstanceType.VpwsLdp);
            //L2vpnInstanceName
            vpwsInstanceBuilder.setInstanceName(new L2vpnInstanceName(xconnect.getGroupName().getValue()));
            //pe-ac节点
            AttachmentCircuit attachmentCircuit = xconnect.getSegment1().getAttachmentCircuit();
            //ac节点参数
            Interface interfaceInfo = xconnect.getSegment1().getAttachmentCircuit().getInterface();

            // Filled by parseInterface with the interface name and, for a sub-interface, its VLAN
            // id before the state is added.
            L2vpnAcBuilder l2vpnAcBuilder = new L2vpnAcBuilder();
            //接口
            parseInterface(interfaceInfo, l2vpnAcBuilder);
            //状态转换
            if (attachmentCircuit.getState().equals(L2vpnSegmentState.L2vpnSegmentStateUp)
                    || attachmentCircuit.getState().equals(L2vpnSegmentState.L2vpnSegmentStateLocalUp)) {
                // Reached for both the Up and LocalUp segment states; every other segment state
                // falls to Down below.
                l2vpnAcBuilder.setAcState(L2vpnAcState.Up);
            } else {
                l2vpnAcBuilder.setAcState(L2vpnAcState.Down);
            }
            // Each instance carries exactly one AC, the one from segment1.
            List<L2vpnAc> l2vpnAcs = new ArrayList<>();
            l2vpnAcs.add(l2vpnAcBuilder.build());

            //pw节点
            PseudoWire pw = xconnect.getSegment2().getPseudoWire();
            // The numeric pseudowire id is widened to long, and only the IPv4 form of the peer id
            // is read; the role is always Primary and signalling always LDP.
            VpwsPwBuilder vpwsPwBuilder = new VpwsPwBuilder();
            //PW id
            vpwsPwBuilder.setPwId(pw.getPseudoWireId().longValue())
                    //PW 对端地址
                    .setPeerIp(new Ipv4AddressNoZone(pw.getPeerId().getIpv4PeerId().getValue()))
                    //pw是主还是备，默认为Primary
                    .setPwRole(L2vpnPwRoleType.Primary)
                    //pw信令
                    .setPwSignalType(L2vpnPwSignalType.Ldp);
            //状态转换
            if (pw.getState().equals(L2vpnSegmentState.L2vpnSegmentStateUp)
                    || pw.getState().equals(L2vpnSegmentState.L2vpnSegmentStateLocalUp)) {
                // Same rule as the AC: Up and LocalUp both map to Up, anything else to Down.
                vpwsPwBuilder.setPwState(L2vpnPwState.Up);
            } else {
                vpwsPwBuilder.setPwState(L2vpnPwState.Down);
            }
            //tunnel转换
            parseTunnel(pw, vpwsPwBuilder);

            // Each instance carries exactly one pseudowire, the one from segment2.
            List<VpwsPw> vpwsPws = new ArrayList<>();
            vpwsPws.add(vpwsPwBuilder.build());
            //vpws pw
            vpwsInstanceBuilder.setVpwsPws(new VpwsPwsBuilder().setVpwsPw(vpwsPws).build());
            //vpws ac
            vpwsInstanceBuilder.setL2vpnAcs(new L2vpnAcsBuilder().setL2vpnAc(l2vpnAcs).build());
            //instance状态
            if (xconnect.getState().equals(L2vpnXcState.L2vpnXcStateUp)) {
                // Unlike the segments, only the cross-connect Up state counts here; there is no
                // LocalUp equivalent at this level, so every other state gives Down.
                vpwsInstanceBuilder.setInstanceState(L2vpnInstanceState.Up);
            } else {
                vpwsInstanceBuilder.setInstanceState(L2vpnInstanceState.Down);
            }
            return vpwsInstanceBuilder.build();
        }
        return null;
    }

    /**
     * Splits the AC interface name at its last dot: "GigabitEthernet0/0/0/1.100" gives interface
     * "GigabitEthernet0/0/0/1" and VLAN 100, while a name with no dot is kept whole and no VLAN is
     * set. The text after the dot must parse as an int, otherwise Integer.valueOf throws
     * NumberFormatException; a trailing dot leaves an empty suffix and throws the same way.
     */
    private void parseInterface(Interface interfaceInfo, L2vpnAcBuilder l2vpnAcBuilder) {
        String instanceName = interfaceInfo.getName();
        int index = instanceName.lastIndexOf('.');
        if (index != -1) {
            //接口名带vlan子接口号
            l2vpnAcBuilder.setVlanId(new VlanId(Integer.valueOf(instanceName.substring(index + 1))));
            l2vpnAcBuilder.setInterfaceName(new L2vpnInstanceName(instanceName.substring(0, index)));
        } else {
            l2vpnAcBuilder.setInterfaceName(new L2vpnInstanceName(instanceName));
        }
    }

    /**
     * Starts from LDP tunnel selection with no binding tunnels. Only when the preferred path
     * option is a TE tunnel does it bind one tunnel and switch selection to LSP; any other option,
     * or no preferred path, keeps the LDP default. For example TE tunnel interface number 5 binds
     * "tunnel-te5".
     */
    private void parseTunnel(PseudoWire pw, VpwsPwBuilder vpwsPwBuilder) {
        AutoSelectTunnelBuilder autoSelectTunnelBuilder = new AutoSelectTunnelBuilder();
        autoSelectTunnelBuilder.setSelTunnelType(TnlBaseSelTunnelType.Ldp);
        BindingTunnelsBuilder bindingTunnelsBuilder = new BindingTunnelsBuilder();
        List<BindingTunnel> bindingTunnels = new ArrayList<>();
        PreferredPath preferredPath = pw.getPreferredPath();
        if (preferredPath != null) {
            //preferredPath指定TE tunnel时，绑定该tunnel并改为LSP方式
            if (preferredPath.getOption().equals(L2vpnPrefpathOption.L2vpnPwMplsPrefPathTeTunnel)) {
                BindingTunnelBuilder bindingTunnelBuilder = new BindingTunnelBuilder();
                bindingTunnelBuilder.setTunnelName("tunnel-te" + preferredPath.getTeTunnelInterfaceNumber());
                // Changing the selection type here must happen before the auto-select builder is
                // built at the end of the method, or the switch to LSP would be lost.
                autoSelectTunnelBuilder.setSelTunnelType(TnlBaseSelTunnelType.Lsp);
                bindingTunnels.add(bindingTunnelBuilder.build());
                bindingTunnelsBuilder.setBindingTunnel(bindingTunnels);
                vpwsPwBuilder.setBindingTunnels(bindingTunnelsBuilder.build());
            }
        }
        vpwsPwBuilder.setAutoSelectTunnel(autoSelectTunnelBuilder.build());
    }

    /**
     * Reads the operational store, since cross-connect and segment states are runtime values.
     */
    @Override
    protected LogicalDatastoreType getLogicalDatastoreType() {
        return LogicalDatastoreType.OPERATIONAL;
    }

}
