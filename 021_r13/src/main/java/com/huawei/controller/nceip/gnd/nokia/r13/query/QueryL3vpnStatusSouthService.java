/*
 * Queries the run-time status of L3VPN VRFs and of their interfaces by sending CLI show commands
 * in one get RPC and parsing the text replies. The query context maps each VRF name to a
 * space-separated string of CTP (interface) names. queryConfiguration turns the context into one
 * VRF-status command plus one interface command per VRF, runs the RPC and passes the GetOutput and
 * the same context to transfData. transfData sends each reply item to one of two line parsers,
 * which fill name → status maps. It then builds a result with one NE that holds one L3vpn per
 * context entry, each with its CTPs. A VRF or CTP missing from the parsed maps gets a null status.
 */
package com.huawei.controller.nceip.gnd.nokia.r13.query;

import com.huawei.controller.aoc.ecs.service.cfg.AocEcsNeQuery;
import com.huawei.enterprise.naas.ecs.uni.driver.api.DeviceDataBroker;
import com.huawei.ncecommon.exceptionconvert.exception.BaseException;
import com.huawei.nceip.openem.common.base.AbstractNeQueryConfigService;
import com.huawei.nceip.openem.common.common.util.ServiceBeanUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import org.opendaylight.controller.md.sal.common.api.data.LogicalDatastoreType;
import org.opendaylight.yang.gen.v1.nokia_r13.urn.alcatel.lucent.com.sros.ns.yang.cli.content.layer.r15.rev150123.GetInput;
import org.opendaylight.yang.gen.v1.nokia_r13.urn.alcatel.lucent.com.sros.ns.yang.cli.content.layer.r15.rev150123.GetInputBuilder;
import org.opendaylight.yang.gen.v1.nokia_r13.urn.alcatel.lucent.com.sros.ns.yang.cli.content.layer.r15.rev150123.GetOutput;
import org.opendaylight.yang.gen.v1.nokia_r13.urn.alcatel.lucent.com.sros.ns.yang.cli.content.layer.r15.rev150123.get.input.FilterBuilder;
import org.opendaylight.yang.gen.v1.nokia_r13.urn.alcatel.lucent.com.sros.ns.yang.cli.content.layer.r15.rev150123.get.input.filter.OperDataFormatCliBlock;
import org.opendaylight.yang.gen.v1.nokia_r13.urn.alcatel.lucent.com.sros.ns.yang.cli.content.layer.r15.rev150123.get.input.filter.OperDataFormatCliBlockBuilder;
import org.opendaylight.yang.gen.v1.nokia_r13.urn.alcatel.lucent.com.sros.ns.yang.cli.content.layer.r15.rev150123.get.output.data.oper.data.format.cli.block.Item;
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
import org.opendaylight.yangtools.yang.common.QName;
import org.opendaylight.yangtools.yang.common.RpcResult;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Nokia r13底层L3VPN状态查询类
 *
 * @ClassName: QueryL3vpnStatusSouthService
 */
public class QueryL3vpnStatusSouthService extends AbstractNeQueryConfigService {
    /**
     * LOGGER日志对象
     **/
    private static final Logger LOGGER = LoggerFactory.getLogger(QueryL3vpnStatusSouthService.class);
    /**
     * serialVersionUID字段
     **/
    private static final long serialVersionUID = -2363412345667L;

    /**
     * transfData compares each reply item's command with this constant. A match goes to the VRF
     * parser, and every other item is parsed as interface output.
     */
    private static final String VRF_STATUS_CMD = "service service-using vprn";
    /**
     * The NUM constants index the columns of whitespace-split reply lines. NUM_2 is the interface
     * status column, NUM_3 the VRF status column and NUM_5 the VRF name column. NUM_6 is the
     * column count at which the name is read from NUM_5.
     */
    private static final int NUM_2 = 2;
    private static final int NUM_3 = 3;
    private static final int NUM_5 = 5;
    private static final int NUM_6 = 6;

    @Override
    public DataObject queryConfiguration(AocEcsNeQuery input) throws BaseException {
        // The context keys are VRF names, and each value must be a String because transfData casts
        // it.
        Map<String, Serializable> context = input.getContext();
        String neID = input.getNodeId();
        LOGGER.info("QueryL3vpnStatusSouthService, input neID={}, context=[{}]", neID, context);
        List<String> clishow = new ArrayList<String>();
        // The status command comes first, then one command per VRF. For example, the context
        // {"vpnA" → "1/1/1 1/1/2"} produces the commands "service service-using vprn" and router
        // service-name "vpnA" interface.
        clishow.add(VRF_STATUS_CMD);
        for (Map.Entry<String, Serializable> vrfEntry : context.entrySet()) {
            // The VRF name is placed inside double quotes. An empty context sends only the status
            // command and gives a result with no L3vpn entries.
            clishow.add("router service-name \"" + vrfEntry.getKey() + "\" interface");
        }
        OperDataFormatCliBlock operDataFormatCliBlock = new OperDataFormatCliBlockBuilder()
                .setCliShow(clishow).build();
        FilterBuilder filterBuilder = new FilterBuilder().setOperDataFormatCliBlock(operDataFormatCliBlock);
        GetInput getInput = new GetInputBuilder()
                .setFilter(filterBuilder.build()).build();
        LOGGER.info("queryConfiguration begin, query ne path={}", getInput.toString());

        DeviceDataBroker service = ServiceBeanUtil.getService(DeviceDataBroker.class);
        // The RPC is named by a QName parsed from its string form, and the input timeout is passed
        // both to the RPC and to the wait below.
        Future<RpcResult<Object>> future = service.rpc(neID, QName.create("(urn:alcatel-lucent.com:sros:ns:yang:cli-content-layer-r15?revision=2015-01-23)get"), getInput,
                input.getTimeOut(), null);
        GetOutput getOutput = null;
        try {
            // The wait is bounded by the input timeout, read as milliseconds.
            RpcResult<Object> rpcResult = future.get(input.getTimeOut(), TimeUnit.MILLISECONDS);
            // An unsuccessful RPC or one with no result leaves getOutput null, and transfData then
            // returns null.
            if (rpcResult.isSuccessful() && rpcResult.getResult() != null) {
                getOutput = (GetOutput) rpcResult.getResult();
            }
        } catch (InterruptedException | ExecutionException | TimeoutException e) {
            // A failure or timeout is only logged. The method carries on with a null output and
            // returns null.
            LOGGER.info("catch an Exception");
        }
        LOGGER.info("queryConfiguration end transf before, dataObject={}", getOutput);
        // transfData receives the same context used to build the commands, so the result lists
        // exactly the VRFs that were asked for.
        DataObject rtnObject = transfData(getOutput, neID, context);
        LOGGER.info("queryConfiguration end transf end, dataObject={}", rtnObject);
        return rtnObject;
    }

    @Override
    protected InstanceIdentifier<DataObject> genPath(final String neID, final Map<String, ? extends Serializable> context) {
        return null;
    }

    @Override
    protected DataObject transfData(DataObject dataObject, String neID, Map<String, ? extends Serializable> context) {
        // The instanceof test rejects both null and any other DataObject type, and either case
        // returns null.
        GetOutput getOutput = dataObject instanceof GetOutput ? (GetOutput) dataObject : null;
        if (getOutput == null) {
            return null;
        }
        Map<String, String> vrfInfoMap = new HashMap<String, String>();
        Map<String, String> ctpInfoMap = new HashMap<String, String>();
        // Each item carries the command it answers and that command's raw text reply.
        for (Item item : getOutput.getData().getOperDataFormatCliBlock().getItem()) {
            String response = item.getResponse();
            if (VRF_STATUS_CMD.equals(item.getCliShow())) {
                analysisVrfResponse(response, vrfInfoMap);
            } else {
                analysisCtpResponse(response, ctpInfoMap);
            }
        }

        LOGGER.info("south-vrfs-info is [{}]", vrfInfoMap);
        LOGGER.info("south-ctps-info is [{}]", ctpInfoMap);
        NesBuilder nesBuilder = new NesBuilder();
        List<Ne> neList = new ArrayList<Ne>();
        NeBuilder neBuilder = new NeBuilder();
        List<L3vpn> l3vpnList = new ArrayList<L3vpn>();
        // One L3vpn is built per context entry, in the map's iteration order. A VRF absent from
        // the parsed status lines gets a null oper status.
        for (Map.Entry<String, ? extends Serializable> vrfEntry : context.entrySet()) {
            L3vpnBuilder l3vpnBuilder = new L3vpnBuilder();
            l3vpnBuilder.setVrfName(vrfEntry.getKey())
                    .setOperStatus(vrfInfoMap.get(vrfEntry.getKey()));
            CtpsBuilder ctpsBuilder = new CtpsBuilder();
            List<Ctp> ctpList = new ArrayList<Ctp>();
            String ctps = (String) vrfEntry.getValue();
            // The value is split on single spaces; for example, "1/1/1 1/1/2" gives two CTPs, and
            // an empty string gives one CTP with an empty name.
            String[] ctpNameArray = ctps.split(" ");
            for (String ctpName : ctpNameArray) {
                CtpBuilder ctpBuilder = new CtpBuilder();
                ctpBuilder.setCtpName(ctpName)
                        .setCtpOperStatus(ctpInfoMap.get("i" + ctpName));
                ctpList.add(ctpBuilder.build());
            }
            l3vpnBuilder.setCtps(ctpsBuilder.setCtp(ctpList).build());
            l3vpnList.add(l3vpnBuilder.build());
        }
        L3vpnsBuilder l3vpnsBuilder = new L3vpnsBuilder();
        // A single NE is reported, with both its device ID and its NE ID built as Uuids from neID,
        // so neID must fit the Uuid type's pattern.
        neBuilder.setLocNeType(LogicNetworkElement.Device)
                .setDeviceId(new Uuid(neID)).setNeId(new LogicNeId(new Uuid(neID)))
                .addAugmentation(Ne1.class,
                        new Ne1Builder()
                                .setL3vpns(l3vpnsBuilder.setL3vpn(l3vpnList).build())
                                .build());
        neList.add(neBuilder.build());
        nesBuilder.setNe(neList);
        QueryL3vpnStatusResultBuilder outputBuilder = new QueryL3vpnStatusResultBuilder();
        outputBuilder.setNes(nesBuilder.build());
        return outputBuilder.build();
    }

    @Override
    protected LogicalDatastoreType getLogicalDatastoreType() {
        // The operational store is reported here. The get RPC in queryConfiguration takes no
        // datastore type.
        return LogicalDatastoreType.OPERATIONAL;
    }

    /**
     * Parses the VRF listing. Each line containing "VPRN" is split on whitespace. With six or more
     * columns, column 5 is the VRF name and column 3 its status; for example, "10 VPRN Up Up 1
     * vpnA" maps vpnA to Up. With fewer columns, column 0 is used as the name. A later line with
     * the same name overwrites an earlier one.
     */
    private void analysisVrfResponse(String response, Map<String, String> vrfInfoMap) {
        String[] vrfArray = response.split("\n");
        for (String vrf : vrfArray) {
            if (vrf.contains("VPRN")) {
                String[] singleVrf = vrf.split("\\s+");
                if (singleVrf.length >= NUM_6) {
                    vrfInfoMap.put(singleVrf[NUM_5].trim(), singleVrf[NUM_3].trim());
                } else {
                    vrfInfoMap.put(singleVrf[0].trim(), singleVrf[NUM_3].trim());
                }
            }
        }
    }

    /**
     * Parses interface lines that contain "Up" or "Down" anywhere, mapping column 0 to the part of
     * column 2 before its first slash; for example, "i1/1/1 Up Up/Down x" maps i1/1/1 to Up.
     * Outputs from all VRF commands share one map, so a repeated interface name keeps the last
     * status read.
     */
    private void analysisCtpResponse(String response, Map<String, String> ctpInfoMap) {
        String[] ctpArray = response.split("\n");
        for (String ctp : ctpArray) {
            if (ctp.contains("Up") || ctp.contains("Down")) {
                String[] ctpInfo = ctp.split("\\s+");
                ctpInfoMap.put(ctpInfo[0], ctpInfo[NUM_2].split("\\/")[0]);
            }
        }
    }

}
