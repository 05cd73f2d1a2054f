/*
 * Stand-in for the device shell's DeviceShellCommonService: answers the inventory RPCs from the
 * device inventory (each element with its system data and its "ltps") and keeps the EVPN
 * configuration pushed to an element on that element (key "evpn").
 */
package standin.device;

import com.google.common.util.concurrent.Futures;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Future;
import org.opendaylight.yang.gen.v1.com.huawei.controller.device.description.rev160127.DevicePort;
import org.opendaylight.yang.gen.v1.com.huawei.controller.device.description.rev160127.device.port.PortIpv6;
import org.opendaylight.yang.gen.v1.com.huawei.controller.device.description.rev160127.device.port.PortIpv6Builder;
import org.opendaylight.yang.gen.v1.com.huawei.controller.device.shell.common.rev160127.DeviceShellCommonService;
import org.opendaylight.yang.gen.v1.com.huawei.controller.device.shell.common.rev160127.EvpnConfigInput;
import org.opendaylight.yang.gen.v1.com.huawei.controller.device.shell.common.rev160127.EvpnConfigOutput;
import org.opendaylight.yang.gen.v1.com.huawei.controller.device.shell.common.rev160127.EvpnConfigOutputBuilder;
import org.opendaylight.yang.gen.v1.com.huawei.controller.device.shell.common.rev160127.QueryAllnesInput;
import org.opendaylight.yang.gen.v1.com.huawei.controller.device.shell.common.rev160127.QueryAllnesOutput;
import org.opendaylight.yang.gen.v1.com.huawei.controller.device.shell.common.rev160127.QueryAllnesOutputBuilder;
import org.opendaylight.yang.gen.v1.com.huawei.controller.device.shell.common.rev160127.QueryNeInput;
import org.opendaylight.yang.gen.v1.com.huawei.controller.device.shell.common.rev160127.QueryNeOutput;
import org.opendaylight.yang.gen.v1.com.huawei.controller.device.shell.common.rev160127.QueryNeOutputBuilder;
import org.opendaylight.yang.gen.v1.com.huawei.controller.device.shell.common.rev160127.QueryNeportsInput;
import org.opendaylight.yang.gen.v1.com.huawei.controller.device.shell.common.rev160127.QueryNeportsOutput;
import org.opendaylight.yang.gen.v1.com.huawei.controller.device.shell.common.rev160127.QueryNeportsOutputBuilder;
import org.opendaylight.yang.gen.v1.com.huawei.controller.device.shell.common.rev160127.evpn.input.Config;
import org.opendaylight.yang.gen.v1.com.huawei.controller.device.shell.common.rev160127.query.neports.output.PortList;
import org.opendaylight.yang.gen.v1.com.huawei.controller.device.shell.common.rev160127.query.neports.output.PortListBuilder;
import org.opendaylight.yang.gen.v1.com.huawei.controller.device.shell.merge.ne.rev160223.NeLtpNode;
import org.opendaylight.yang.gen.v1.com.huawei.controller.device.shell.merge.ne.rev160223.NeLtpNodeBuilder;
import org.opendaylight.yang.gen.v1.com.huawei.controller.device.shell.merge.ne.rev160223.NeNode;
import org.opendaylight.yang.gen.v1.com.huawei.controller.device.shell.merge.ne.rev160223.NeNodeBuilder;
import org.opendaylight.yang.gen.v1.com.huawei.controller.device.shell.merge.ne.rev160223.NesLtpNode;
import org.opendaylight.yang.gen.v1.com.huawei.controller.device.shell.merge.ne.rev160223.NesLtpNodeBuilder;
import org.opendaylight.yang.gen.v1.com.huawei.controller.device.shell.merge.ne.rev160223.NesNode;
import org.opendaylight.yang.gen.v1.com.huawei.controller.device.shell.merge.ne.rev160223.NesNodeBuilder;
import org.opendaylight.yang.gen.v1.com.huawei.controller.huawei.ac.inventory.rev160203.inventory.oper.InventoryOperBuilder;
import org.opendaylight.yang.gen.v1.com.huawei.controller.huawei.ac.inventory.rev160203.inventory.oper.inventory.oper.NesBuilder;
import org.opendaylight.yang.gen.v1.com.huawei.controller.huawei.ac.inventory.rev160203.inventory.oper.inventory.oper.nes.Ne;
import org.opendaylight.yang.gen.v1.com.huawei.controller.huawei.ac.inventory.rev160203.inventory.oper.inventory.oper.nes.NeBuilder;
import org.opendaylight.yang.gen.v1.com.huawei.controller.huawei.ac.inventory.rev160203.inventory.oper.inventory.oper.nes.ne.LtpsBuilder;
import org.opendaylight.yang.gen.v1.com.huawei.controller.huawei.ac.inventory.rev160203.inventory.oper.inventory.oper.nes.ne.ltps.Ltp;
import org.opendaylight.yang.gen.v1.com.huawei.controller.huawei.ac.inventory.rev160203.inventory.oper.inventory.oper.nes.ne.ltps.LtpBuilder;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.iapi.basenetwork.common.type.rev160630.AdminStatus;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.iapi.basenetwork.common.type.rev160630.Layer;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.iapi.basenetwork.common.type.rev160630.OperateStatus;
import org.opendaylight.yang.gen.v1.urn.ietf.params.xml.ns.yang.ietf.inet.types.rev100924.IpAddress;
import org.opendaylight.yang.gen.v1.urn.ietf.params.xml.ns.yang.ietf.inet.types.rev100924.Ipv4Address;
import org.opendaylight.yang.gen.v1.urn.ietf.params.xml.ns.yang.ietf.inet.types.rev100924.Ipv6Address;
import org.opendaylight.yang.gen.v1.urn.ietf.params.xml.ns.yang.ietf.yang.types.rev130715.DateAndTime;
import org.opendaylight.yang.gen.v1.urn.ietf.params.xml.ns.yang.ietf.yang.types.rev130715.Uuid;
import org.opendaylight.yangtools.yang.common.RpcError.ErrorType;
import org.opendaylight.yangtools.yang.common.RpcResult;
import org.opendaylight.yangtools.yang.common.RpcResultBuilder;

public class DeviceShellCommonStandIn implements DeviceShellCommonService {
    private final DeviceInventory inventory;

    public DeviceShellCommonStandIn(DeviceInventory inventory) {
        this.inventory = inventory;
    }

    @Override
    public Future<RpcResult<QueryAllnesOutput>> queryAllnes(QueryAllnesInput input) {
        List<Ne> nes = new ArrayList<>();
        for (Map<String, Object> element : inventory.getElements()) {
            nes.add(ne(element));
        }
        return done(new QueryAllnesOutputBuilder().setInventoryOper(
                new InventoryOperBuilder().setNes(new NesBuilder().setNe(nes).build()).build()).build());
    }

    @Override
    public Future<RpcResult<QueryNeOutput>> queryNe(QueryNeInput input) {
        Map<String, Object> element = inventory.getElement(input == null ? null : input.getNeid());
        if (element == null) {
            return unknown(input == null ? null : input.getNeid());
        }
        Ne ne = ne(element);
        List<org.opendaylight.yang.gen.v1.com.huawei.controller.huawei.ac.inventory.rev160203.ne.ne.ltps.Ltp> ltps =
                new ArrayList<>();
        for (Ltp ltp : ne.getLtps().getLtp()) {
            ltps.add(new org.opendaylight.yang.gen.v1.com.huawei.controller.huawei.ac.inventory.rev160203.ne.ne.ltps
                    .LtpBuilder(ltp).addAugmentation(NeLtpNode.class,
                            new NeLtpNodeBuilder(ltp.getAugmentation(NesLtpNode.class)).build()).build());
        }
        org.opendaylight.yang.gen.v1.com.huawei.controller.huawei.ac.inventory.rev160203.ne.NeBuilder one =
                new org.opendaylight.yang.gen.v1.com.huawei.controller.huawei.ac.inventory.rev160203.ne.NeBuilder(ne)
                        .setLtps(new org.opendaylight.yang.gen.v1.com.huawei.controller.huawei.ac.inventory.rev160203
                                .ne.ne.LtpsBuilder().setLtp(ltps).build());
        if (ne.getAugmentation(NesNode.class) != null) {
            one.addAugmentation(NeNode.class, new NeNodeBuilder(ne.getAugmentation(NesNode.class)).build());
        }
        return done(new QueryNeOutputBuilder().setNe(one.build()).build());
    }

    @Override
    public Future<RpcResult<QueryNeportsOutput>> queryNeports(QueryNeportsInput input) {
        Map<String, Object> element = inventory.getElement(input == null ? null : input.getNeid());
        if (element == null) {
            return unknown(input == null ? null : input.getNeid());
        }
        List<PortList> ports = new ArrayList<>();
        for (Map<String, Object> ltp : ltps(element)) {
            ports.add(new PortListBuilder(port(ltp)).build());
        }
        return done(new QueryNeportsOutputBuilder().setPortList(ports).build());
    }

    /**
     * Keeps the EVPN configuration on the element: refused (result false) for an element that is
     * not in the inventory, an error when the input lacks the configuration or one of its values.
     */
    @Override
    public Future<RpcResult<EvpnConfigOutput>> evpnConfig(EvpnConfigInput input) {
        Config config = input == null ? null : input.getConfig();
        if (config == null || config.getNeId() == null || config.getVtep() == null || config.getAddress() == null) {
            return Futures.immediateFuture(RpcResultBuilder.<EvpnConfigOutput>failed()
                    .withError(ErrorType.APPLICATION, "missing-element", "ne-id, vtep and address are required")
                    .build());
        }
        Map<String, Object> element = inventory.getElement(config.getNeId());
        if (element != null) {
            Map<String, Object> evpn = new LinkedHashMap<>();
            evpn.put("vtep", config.getVtep());
            evpn.put("address", config.getAddress());
            element.put("evpn", evpn);
        }
        return done(new EvpnConfigOutputBuilder().setResult(element != null).build());
    }

    private static <T> Future<RpcResult<T>> done(T output) {
        return Futures.immediateFuture(RpcResultBuilder.success(output).build());
    }

    private static <T> Future<RpcResult<T>> unknown(String neId) {
        return Futures.immediateFuture(RpcResultBuilder.<T>failed()
                .withError(ErrorType.APPLICATION, "data-missing", "ne " + neId + " does not exist").build());
    }

    private static Ne ne(Map<String, Object> element) {
        List<Ltp> ltps = new ArrayList<>();
        for (Map<String, Object> ltp : ltps(element)) {
            ltps.add(new LtpBuilder().setId(new Uuid(text(ltp, "id"))).setName(text(ltp, "name"))
                    .setLtpName(text(ltp, "name")).setLtpType(text(ltp, "type"))
                    .setLtpUserLabel(text(ltp, "userLabel"))
                    .setLtpAdminStatus(constant(AdminStatus.class, text(ltp, "adminStatus")))
                    .setOperateStatus(constant(OperateStatus.class, text(ltp, "operateStatus")))
                    .addAugmentation(NesLtpNode.class, new NesLtpNodeBuilder(port(ltp)).build()).build());
        }
        NesNode node = new NesNodeBuilder().setLayer(constant(Layer.class, text(element, "layer")))
                .setDeviceModel(text(element, "model")).setLsrid(text(element, "lsrId"))
                .setGisLon(text(element, "longitude")).setGisLat(text(element, "latitude"))
                .setLocation(text(element, "location")).setEsn(text(element, "esn"))
                .setDescription(text(element, "description")).setManageMac(text(element, "mac"))
                .setStartupTime(time(text(element, "startupTime"))).setRegisterTime(time(text(element, "registerTime")))
                .setOnlineTime(text(element, "onlineTime") == null ? null : new BigInteger(text(element, "onlineTime")))
                .setSynchronizeStatus(text(element, "synchronizeStatus"))
                .setIfCollectStatus(text(element, "ifCollectStatus")).setReconcileStatus(text(element, "reconcileStatus"))
                .setInconsistencyDiscoveryStatus(text(element, "inconsistencyDiscoveryStatus")).build();
        String ip = text(element, "ip");
        NeBuilder ne = new NeBuilder().setId(new Uuid(text(element, "id"))).setName(text(element, "name"))
                .setNeUserLabel(text(element, "userLabel")).setDeviceIp(ip)
                .setNeAdminIp(ip == null ? null : new IpAddress(new Ipv4Address(ip)))
                .setNeVendorName(text(element, "vendor")).setNeSoftwareVersion(text(element, "version"))
                .setNeHardwareVersion(text(element, "hardwareVersion"))
                .setOperateStatus(constant(OperateStatus.class, text(element, "operateStatus")))
                .setLtps(new LtpsBuilder().setLtp(ltps).build());
        // an element without any system data has no such augmentation
        if (!node.equals(new NesNodeBuilder().build())) {
            ne.addAugmentation(NesNode.class, node);
        }
        return ne.build();
    }

    /** The port data of an LTP (the device-description grouping shared by the three answers). */
    private static DevicePort port(Map<String, Object> ltp) {
        List<PortIpv6> ipv6 = new ArrayList<>();
        Object addresses = ltp.get("ipv6");
        if (addresses instanceof List) {
            for (Object address : (List<?>) addresses) {
                ipv6.add(new PortIpv6Builder().setPortIpv6(new Ipv6Address(String.valueOf(address))).build());
            }
        }
        String ip = text(ltp, "ip");
        return new PortListBuilder().setPortId(text(ltp, "id")).setPortName(text(ltp, "name"))
                .setPortType(constant(DevicePort.PortType.class, text(ltp, "type")))
                .setUserLabel(text(ltp, "userLabel"))
                .setPortAdminStatus(constant(AdminStatus.class, text(ltp, "adminStatus")))
                .setPortOperateStatus(constant(OperateStatus.class, text(ltp, "operateStatus")))
                .setPortIp(ip == null ? null : new Ipv4Address(ip)).setSubnetMask(text(ltp, "mask"))
                .setPortIpv6(ipv6).setEthtrunk(text(ltp, "ethtrunk")).build();
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> ltps(Map<String, Object> element) {
        Object ltps = element.get("ltps");
        return ltps instanceof List ? (List<Map<String, Object>>) ltps : Collections.emptyList();
    }

    private static String text(Map<String, Object> map, String key) {
        Object value = map.get(key);
        return value == null ? null : String.valueOf(value);
    }

    private static DateAndTime time(String value) {
        return value == null ? null : new DateAndTime(value);
    }

    /** The generated constant of a YANG enum name ("operate-up" -> OperateUp), or null. */
    private static <E extends Enum<E>> E constant(Class<E> type, String yangName) {
        if (yangName == null) {
            return null;
        }
        StringBuilder name = new StringBuilder();
        for (String part : yangName.split("-")) {
            name.append(Character.toUpperCase(part.charAt(0))).append(part.substring(1));
        }
        return Enum.valueOf(type, name.toString());
    }
}
