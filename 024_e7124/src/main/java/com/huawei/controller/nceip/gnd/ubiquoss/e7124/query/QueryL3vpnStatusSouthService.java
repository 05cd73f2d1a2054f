/*
 * Builds an L3VPN status result straight from the request context without reading anything from
 * the device. Each context entry becomes one L3vpn: the key is the VRF name and the value is a
 * space-separated list of CTP names. All L3vpns sit under a single Ne for the queried device,
 * attached through the Ne1 augmentation.
 */
package com.huawei.controller.nceip.gnd.ubiquoss.e7124.query;

import com.huawei.controller.aoc.ecs.service.cfg.AocEcsNeQuery;
import com.huawei.ncecommon.exceptionconvert.exception.BaseException;
import com.huawei.nceip.openem.common.base.AbstractNeQueryConfigService;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.opendaylight.controller.md.sal.common.api.data.LogicalDatastoreType;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.nes.rev160304.Uuid;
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
import org.opendaylight.yangtools.yang.binding.DataObject;
import org.opendaylight.yangtools.yang.binding.InstanceIdentifier;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 查询VPN状态
 *
 */
public class QueryL3vpnStatusSouthService extends AbstractNeQueryConfigService {
    private static final Logger LOGGER = LoggerFactory.getLogger(QueryL3vpnStatusSouthService.class);
    private static final long serialVersionUID = -53890556345667L;

    /**
     * Overrides the inherited query so that no datastore read happens. transfData is called with a
     * null data object, because it uses only neID and context.
     */
    @Override
    public DataObject queryConfiguration(AocEcsNeQuery<?> input) throws BaseException {
        Map<String, ? extends Serializable> context = input.getContext();
        String neID = input.getNodeId();
        LOGGER.info("query ne vrf configuration, neID={}, context={}", neID, context);
        DataObject rtnObject = transfData(null, neID, context);
        LOGGER.info("query ne vrf configuration end, transf end, dataObject={}", rtnObject);
        return rtnObject;
    }


    @Override
    protected InstanceIdentifier<DataObject> genPath(String neID,
                                                     Map<String, ? extends Serializable> context) {
        // No device path is needed, since queryConfiguration above never reads the datastore.
        return null;
    }

    @Override
    protected DataObject transfData(DataObject dataObject, String neID,
                                    Map<String, ? extends Serializable> context) {
        //构建返回参数
        QueryL3vpnStatusResultBuilder outputBuilder = new QueryL3vpnStatusResultBuilder();
        NesBuilder nesBuilder = new NesBuilder();
        List<Ne> neList = new ArrayList<>();
        NeBuilder neBuilder = new NeBuilder();

        // One L3vpn per context entry, so an empty context gives an Ne with an empty L3vpn list.
        List<L3vpn> l3vpnList = new ArrayList<>(context.entrySet().size());
        for (Map.Entry<String, ? extends  Serializable> vrfEntry : context.entrySet()) {
            L3vpnBuilder l3vpnBuilder = new L3vpnBuilder();
            l3vpnBuilder.setVrfName(vrfEntry.getKey());
            CtpsBuilder ctpsBuilder = new CtpsBuilder();
            List<Ctp> ctpList = new ArrayList<>();

            // Every context value must be a String. Any other Serializable type fails this cast
            // with a ClassCastException.
            String ctps = (String) vrfEntry.getValue();
            // Splitting is on single spaces. For example, "ge1 ge2" gives two CTPs, "a  b" gives
            // three with an empty middle name, and an empty value gives one CTP with an empty
            // name.
            String[] ctpNameArray = ctps.split(" ");
            for (String name:ctpNameArray) {
                CtpBuilder ctpBuilder = new CtpBuilder();
                ctpBuilder.setCtpName(name);
                ctpList.add(ctpBuilder.build());
            }
            l3vpnBuilder.setCtps(ctpsBuilder.setCtp(ctpList).build());
            l3vpnList.add(l3vpnBuilder.build());
        }

        L3vpnsBuilder l3vpnsBuilder = new L3vpnsBuilder();
        // neID fills both the device id and the logical NE id. The L3vpn list reaches the Ne only
        // through the Ne1 augmentation built here.
        neBuilder.setLocNeType(LogicNetworkElement.Device)
                .setDeviceId(new Uuid(neID))
                .setNeId(new LogicNeId(new Uuid(neID)))
                .addAugmentation(Ne1.class, new Ne1Builder()
                        .setL3vpns(l3vpnsBuilder.setL3vpn(l3vpnList).build()).build());

        // The result always holds exactly one Ne, the queried device.
        neList.add(neBuilder.build());
        nesBuilder.setNe(neList);
        outputBuilder.setNes(nesBuilder.build());
        return outputBuilder.build();
    }

    @Override
    protected LogicalDatastoreType getLogicalDatastoreType() {
        return LogicalDatastoreType.OPERATIONAL;
    }
}
