/*
 * Builds CLI "show" commands for each service allocated to the context's consumers on the NE,
 * sends them to the device in one RPC, and turns the text replies into a VPWS query result for
 * that NE. queryConfiguration collects the commands, waits for the RPC and hands the reply to
 * transfData, which wraps the parsed instances in a single-NE result. transRespList reads the
 * replies two at a time, matching the order in which the commands were added, and transVpwsPw uses
 * the second reply of each pair for pseudowire tunnel details. Parsing is regex-based through
 * getRst, whose match lists leave out each pattern's trailing group.
 */
package com.huawei.controller.nceip.gnd.nokia.r15.query;

import com.huawei.controller.aoc.ecs.service.cfg.AocEcsNeQuery;
import com.huawei.enterprise.naas.ecs.uni.driver.api.DeviceDataBroker;
import com.huawei.ncecommon.exceptionconvert.exception.BaseException;
import com.huawei.nceip.openem.common.allocate.ResourceAllocateUtil;
import com.huawei.nceip.openem.common.base.AbstractNeQueryConfigService;
import com.huawei.nceip.openem.common.common.util.ServiceBeanUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.opendaylight.controller.md.sal.common.api.data.LogicalDatastoreType;
import org.opendaylight.yang.gen.v1.nokia_r15.urn.alcatel.lucent.com.sros.ns.yang.cli.content.layer.r13.rev150123.GetInput;
import org.opendaylight.yang.gen.v1.nokia_r15.urn.alcatel.lucent.com.sros.ns.yang.cli.content.layer.r13.rev150123.GetInputBuilder;
import org.opendaylight.yang.gen.v1.nokia_r15.urn.alcatel.lucent.com.sros.ns.yang.cli.content.layer.r13.rev150123.GetOutput;
import org.opendaylight.yang.gen.v1.nokia_r15.urn.alcatel.lucent.com.sros.ns.yang.cli.content.layer.r13.rev150123.get.input.FilterBuilder;
import org.opendaylight.yang.gen.v1.nokia_r15.urn.alcatel.lucent.com.sros.ns.yang.cli.content.layer.r13.rev150123.get.input.filter.OperDataFormatCliBlock;
import org.opendaylight.yang.gen.v1.nokia_r15.urn.alcatel.lucent.com.sros.ns.yang.cli.content.layer.r13.rev150123.get.input.filter.OperDataFormatCliBlockBuilder;
import org.opendaylight.yang.gen.v1.nokia_r15.urn.alcatel.lucent.com.sros.ns.yang.cli.content.layer.r13.rev150123.get.output.data.oper.data.format.cli.block.Item;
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
import org.opendaylight.yang.gen.v1.urn.ietf.params.xml.ns.yang.ietf.yang.types.rev130715.Uuid;
import org.opendaylight.yangtools.yang.binding.DataObject;
import org.opendaylight.yangtools.yang.binding.InstanceIdentifier;
import org.opendaylight.yangtools.yang.common.QName;
import org.opendaylight.yangtools.yang.common.RpcResult;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Provides the query, transform and datastore-type hooks of AbstractNeQueryConfigService for this
 * device's L2VPN query.
 */
public class QueryL2vpnSouthService extends AbstractNeQueryConfigService {
    private static final long serialVersionUID = -2363432321987795L;
    private static final Logger LOGGER = LoggerFactory.getLogger(QueryL2vpnSouthService.class);
    /**
     * Stride through the response list: each service contributes one "base" reply followed by one
     * "sdp detail" reply.
     */
    private static final int TWO = 2;

    /**
     * Sends every show command in one RPC and waits for the reply. A timeout, an interruption, an
     * execution failure or an unsuccessful result leaves getOutput null, and transfData then
     * returns null instead of a result object.
     */
    @Override
    public DataObject queryConfiguration(AocEcsNeQuery input) throws BaseException {
        Map<String, Serializable> context = input.getContext();
        String neID = input.getNodeId();

        List<String> clishow = new ArrayList<>();
        // Each context key is looked up as a resource consumer, and only the first allocated
        // service id is queried. Keys with no ids add no commands, so an empty context still sends
        // an RPC with an empty command list.
        for (Map.Entry<String, Serializable> vllEntry : context.entrySet()) {
            List<String> serviceIds = ResourceAllocateUtil.getInstance()
                .getResourcesByConsumer(neID, "serviceID", vllEntry.getKey());
            if (serviceIds != null && !serviceIds.isEmpty()) {
                // This order matters: transRespList expects the base reply at an even index and
                // its sdp detail reply right after it.
                clishow.add("service id \"" + serviceIds.get(0) + "\" base");
                clishow.add("service id \"" + serviceIds.get(0) + "\" sdp detail");
            }
        }

        OperDataFormatCliBlock operDataFormatCliBlock =
            new OperDataFormatCliBlockBuilder().setCliShow(clishow).build();
        FilterBuilder filterBuilder = new FilterBuilder().setOperDataFormatCliBlock(operDataFormatCliBlock);
        GetInput getInput = new GetInputBuilder().setFilter(filterBuilder.build()).build();

        LOGGER.info("queryConfiguration begin, query ne path={}", getInput.toString());

        DeviceDataBroker service = ServiceBeanUtil.getService(DeviceDataBroker.class);
        // The same timeout value is passed to the RPC and also bounds future.get below, where it
        // is read as milliseconds.
        Future<RpcResult<Object>> future =
            service.rpc(neID, QName.create(
                "(urn:alcatel-lucent.com:sros:ns:yang:cli-content-layer-r13?revision=2015-01-23)get"),
                getInput, input.getTimeOut(), null);

        GetOutput getOutput = null;
        RpcResult<Object> rpcResult;
        try {
            rpcResult = future.get(input.getTimeOut(), TimeUnit.MILLISECONDS);
            LOGGER.info("queryConfiguration end transf before, rpcResult={}", rpcResult);
            // Any non-null result is cast straight to GetOutput, so the RPC must reply with that
            // type.
            if (rpcResult.isSuccessful() && rpcResult.getResult() != null) {
                getOutput = (GetOutput) rpcResult.getResult();
            }
        } catch (InterruptedException | ExecutionException | TimeoutException e) {
            LOGGER.error("faild: ", e);
        }

        DataObject rtnObject = transfData(getOutput, neID, context);
        LOGGER.info("queryConfiguration end transf end, dataObject={}", rtnObject);
        return rtnObject;
    }

    @Override
    protected InstanceIdentifier genPath(String neID, Map<String, ? extends Serializable> context) {
        return null;
    }

    /**
     * Returns null for a null reply. Otherwise it always returns one Ne whose device id and
     * logical NE id both come from neID, carrying every parsed instance.
     */
    @Override
    protected DataObject transfData(DataObject dataObject, String neID,
        Map<String, ? extends Serializable> context) {
        if (null != dataObject) {
            L2vpnVpwsBuilder l2vpnVpwsBuilder = new L2vpnVpwsBuilder();
            List<VpwsInstance> vpwsInstances = new ArrayList<>();

            GetOutput getOutput = (GetOutput) dataObject;
            List<Item> responseList = getOutput.getData().getOperDataFormatCliBlock().getItem();
            if (responseList != null) {
                transRespList(responseList, getOutput, vpwsInstances);
            }

            QueryL2vpnVpwsResultBuilder outputBuilder = new QueryL2vpnVpwsResultBuilder();
            NesBuilder nesBuilder = new NesBuilder();
            List<Ne> neList = new ArrayList<>();
            NeBuilder neBuilder = new NeBuilder();

            ErrorReturnBuilder errorReturnBuilder = new ErrorReturnBuilder();
            // The success flag is set whenever a reply exists, even when no instance was parsed
            // from it.
            errorReturnBuilder.setIsSuccess(true);
            errorReturnBuilder.setReason(null);

            l2vpnVpwsBuilder.setVpwsInstance(vpwsInstances);

            Ne1Builder ne1Builder = new Ne1Builder().setL2vpnVpws(
                l2vpnVpwsBuilder.build());
            ne1Builder.setErrorReturn(errorReturnBuilder.build());

            neBuilder.setLocNeType(LogicNetworkElement.Device)
                .setDeviceId(new Uuid(neID))
                .setNeId(new LogicNeId(new Uuid(neID)))
                .addAugmentation(Ne1.class, ne1Builder.build());
            neList.add(neBuilder.build());
            nesBuilder.setNe(neList);
            outputBuilder.setNes(nesBuilder.build());
            return outputBuilder.build();
        }
        return null;
    }

    // Responses come in pairs per service: "base" output followed by "sdp detail" output.
    private void transRespList(List<Item> responseList, GetOutput getOutput, List<VpwsInstance> vpwsInstances) {
        int index = 0;
        // Each pass reads items index and index + 1, so the list needs an even number of items,
        // one pair per service id.
        while (index < responseList.size()) {
            String epipeRresponse = getOutput.getData().getOperDataFormatCliBlock().getItem().get(index).getResponse();

            VpwsInstanceBuilder vpwsInstanceBuilder = new VpwsInstanceBuilder();
            // Encapsulation and instance type are fixed values, not read from the reply.
            vpwsInstanceBuilder.setEncapsulateType(L2vpnEncapsulateType.Ethernet);
            vpwsInstanceBuilder.setInstanceType(L2vpnInstanceType.VpwsLdp);

            // getRst drops the trailing (.*), so each match is [whole line part, name] and only
            // the first match is used. For a line "Name : epipe1 ..." the name is "epipe1".
            List<List<String>> serviceNameRes = getRst("Name\\s*: (\\w*)(.*)", epipeRresponse);
            if (!serviceNameRes.isEmpty() && serviceNameRes.get(0).size() > 1) {
                vpwsInstanceBuilder.setInstanceName(new L2vpnInstanceName(serviceNameRes.get(0).get(1)));
            }

            List<List<String>> statusRes = getRst("Oper State\\s*: (\\w*)(.*)", epipeRresponse);
            if (!statusRes.isEmpty() && statusRes.get(0).size() > 1) {
                // The captured word is passed to valueOf unchanged, so it must spell one of the
                // state type's constant names exactly.
                vpwsInstanceBuilder.setInstanceState(L2vpnInstanceState.valueOf(statusRes.get(0).get(1)));
            }

            // The first pattern is greedy, so (.*) runs to the last colon on the line and (\d*)
            // may be empty. An empty VLAN group is skipped below and no VLAN is set.
            List<List<String>> acRes = getRst("sap:(.*):(\\d*)(.*)", epipeRresponse);
            // The fallback is used only when no sap line has a second colon. Its matches hold just
            // [whole, interface], so the size check below skips the VLAN.
            if (acRes.isEmpty()) {
                acRes = getRst("sap:(\\S*)(.*)", epipeRresponse);
            }

            L2vpnAcsBuilder l2vpnAcsBuilder = new L2vpnAcsBuilder();
            List<L2vpnAc> l2vpnAcs = new ArrayList<>();
            for (List<String> ac : acRes) {
                L2vpnAcBuilder l2vpnAcBuilder = new L2vpnAcBuilder();
                // Trace: for "sap:1/1/1:100 Up Up", the first pattern gives interface "1/1/1" and
                // VLAN 100, and the last token "Up" becomes the AC state.
                l2vpnAcBuilder.setInterfaceName(new L2vpnInstanceName(ac.get(1)));
                if (ac.size() > 2 && !ac.get(2).isEmpty()) {
                    l2vpnAcBuilder.setVlanId(new VlanId(Integer.valueOf(ac.get(2))));
                }
                // Since '.' does not cross line breaks, the whole match ends at the end of its
                // line. Its last whitespace-separated token is taken as the state and must name a
                // constant.
                String[] words = ac.get(0).split("\\s+");
                l2vpnAcBuilder.setAcState(L2vpnAcState.valueOf(words[words.length - 1]));
                l2vpnAcs.add(l2vpnAcBuilder.build());
            }
            l2vpnAcsBuilder.setL2vpnAc(l2vpnAcs);
            vpwsInstanceBuilder.setL2vpnAcs(l2vpnAcsBuilder.build());

            // Each match is [whole line part, pw id, peer address] and yields one pseudowire.
            List<List<String>> pwRes = getRst("sdp:\\w*:(\\d*) S\\((\\S*)\\)(.*)", epipeRresponse);
            VpwsPwsBuilder vpwsPwsBuilder = new VpwsPwsBuilder();
            List<VpwsPw> vpwsPws = new ArrayList<>();
            // This is the sdp detail reply paired with the base reply above. It supplies the
            // tunnel data for every pseudowire of this instance.
            String sdpRresponse = getOutput.getData().getOperDataFormatCliBlock().getItem().get(index + 1).getResponse();
            transVpwsPw(sdpRresponse, pwRes, vpwsPws);

            vpwsPwsBuilder.setVpwsPw(vpwsPws);
            vpwsInstanceBuilder.setVpwsPws(vpwsPwsBuilder.build());

            index += TWO;
            vpwsInstances.add(vpwsInstanceBuilder.build());
        }
    }

    /**
     * Builds one pseudowire per sdp match, always with the Primary role and LDP signalling. Tunnel
     * data comes from the whole sdp detail text rather than from the matched line.
     */
    private void transVpwsPw(String sdpRresponse, List<List<String>> pwRes, List<VpwsPw> vpwsPws) {
        for (List<String> vpwsPw : pwRes) {
            VpwsPwBuilder vpwsPwBuilder = new VpwsPwBuilder();
            // An empty (\d*) capture makes Long.valueOf throw NumberFormatException. The peer
            // capture is used as an IPv4 address without a zone.
            vpwsPwBuilder.setPwId(Long.valueOf(vpwsPw.get(1)));
            vpwsPwBuilder.setPeerIp(new Ipv4AddressNoZone(vpwsPw.get(2)));
            vpwsPwBuilder.setPwRole(L2vpnPwRoleType.Primary);
            vpwsPwBuilder.setPwSignalType(L2vpnPwSignalType.Ldp);

            String[] words = vpwsPw.get(0).split("\\s+");
            vpwsPwBuilder.setPwState(L2vpnPwState.valueOf(words[words.length - 1]));

            // The full sdp detail text is searched again for each pseudowire, so every pseudowire
            // of the instance gets the same list of tunnel names.
            List<List<String>> tunnelNames = getRst("Lsp Name\\s*: (\\S*)(.*)", sdpRresponse);
            LOGGER.info("tunnelNames ={} ", tunnelNames);
            BindingTunnelsBuilder bindingTunnelsBuilder = new BindingTunnelsBuilder();
            List<BindingTunnel> bindingTunnels = new ArrayList<>();

            for (List<String> tunnelName : tunnelNames) {
                if (tunnelName.size() > 1) {
                    BindingTunnelBuilder bindingTunnelBuilder = new BindingTunnelBuilder();
                    bindingTunnelBuilder.setTunnelName(tunnelName.get(1));
                    bindingTunnels.add(bindingTunnelBuilder.build());
                    LOGGER.info("bindingTunnels : {}", bindingTunnels.size());
                }
            }

            // Binding tunnels and the Lsp auto-select type are set only when at least one tunnel
            // name was found.
            if (!bindingTunnels.isEmpty()) {
                bindingTunnelsBuilder.setBindingTunnel(bindingTunnels);
                vpwsPwBuilder.setBindingTunnels(bindingTunnelsBuilder.build());
                AutoSelectTunnelBuilder autoSelectTunnelBuilder = new AutoSelectTunnelBuilder();
                autoSelectTunnelBuilder.setSelTunnelType(TnlBaseSelTunnelType.Lsp);

                vpwsPwBuilder.setAutoSelectTunnel(autoSelectTunnelBuilder.build());
                LOGGER.info("TnlBaseSelTunnelType, lsp");
            }

            // Any "LDP LSP Id" line replaces the Lsp selection with Ldp, because the last
            // setAutoSelectTunnel call wins. With neither kind of line, no auto-select tunnel is
            // set.
            List<List<String>> ldpInfos = getRst("LDP LSP Id\\s*: (\\w*)(.*)", sdpRresponse);
            for (List<String> ldpInfo : ldpInfos) {
                if (ldpInfo.size() > 1) {
                    AutoSelectTunnelBuilder autoSelectTunnelBuilder = new AutoSelectTunnelBuilder();
                    autoSelectTunnelBuilder.setSelTunnelType(TnlBaseSelTunnelType.Ldp);
                    vpwsPwBuilder.setAutoSelectTunnel(autoSelectTunnelBuilder.build());
                    LOGGER.info("TnlBaseSelTunnelType, ldp");
                }
            }
            vpwsPws.add(vpwsPwBuilder.build());
        }
    }

    @Override
    protected LogicalDatastoreType getLogicalDatastoreType() {
        return LogicalDatastoreType.OPERATIONAL;
    }

    // Each match holds the whole match followed by all groups except the last one.
    private List<List<String>> getRst(String reg, String str) {
        List<List<String>> matches = new ArrayList<>();
        Pattern pattern = Pattern.compile(reg);
        Matcher matcher = pattern.matcher(str);
        while (matcher.find()) {
            List<String> item = new ArrayList<>();
            // The loop stops before groupCount, so the last group is dropped. Every pattern here
            // ends in a throwaway (.*) so that the dropped group is that one. For "Oper State\s*:
            // (\w*)(.*)", groupCount is 2 and the item holds group 0 and the state word.
            for (int i = 0; i < matcher.groupCount(); i++) {
                item.add(matcher.group(i));
            }
            matches.add(item);
        }
        return matches;
    }
}
