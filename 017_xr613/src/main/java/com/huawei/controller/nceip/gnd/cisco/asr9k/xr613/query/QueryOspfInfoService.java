/*
 * Reads the OSPF processes container from the device's operational store and turns each process
 * into a northbound instance entry named after the process. When the default VRF's protocol
 * summary holds a router id, that id is also copied into the entry. genPath supplies the fixed
 * path and transfData does the mapping; a read result that is missing or of the wrong type still
 * returns an object, with an empty instance list, and logs an error.
 */
package com.huawei.controller.nceip.gnd.cisco.asr9k.xr613.query;

import com.huawei.nceip.openem.common.base.AbstractNeQueryConfigService;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.opendaylight.controller.md.sal.common.api.data.LogicalDatastoreType;
import org.opendaylight.yang.gen.v1.cisco_xr63.http.cisco.com.ns.yang.cisco.ios.xr.ipv4.ospf.oper.rev170501.Ospf;
import org.opendaylight.yang.gen.v1.cisco_xr63.http.cisco.com.ns.yang.cisco.ios.xr.ipv4.ospf.oper.rev170501.ospf.Processes;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.nmsbi.nes.rev180201.NeIsisOspfInfoBuilder;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.nmsbi.nes.rev180201.ne.isis.ospf.info.Instance;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.nmsbi.nes.rev180201.ne.isis.ospf.info.InstanceBuilder;
import org.opendaylight.yangtools.yang.binding.DataObject;
import org.opendaylight.yangtools.yang.binding.InstanceIdentifier;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 查询OSPF协议实例信息
 */
public class QueryOspfInfoService extends AbstractNeQueryConfigService {
    /**
     * 日志
     */
    private static final Logger LOGGER = LoggerFactory.getLogger(QueryOspfInfoService.class);

    /**
     * Only the initial capacity of the instance list, not a limit on how many processes are
     * mapped.
     */
    private static final int DEFAULT_ARRAY_SIZE = 8;

    private static final long serialVersionUID = -3453422245667L;

    @Override
    protected InstanceIdentifier genPath(String neID, Map<String, ? extends java.io.Serializable> context) {
        // Ignores neID and context, so every query reads the same processes container.
        return InstanceIdentifier.create(Ospf.class).child(Processes.class);
    }

    @Override
    protected DataObject transfData(DataObject dataObject, String neID,
                                    Map<String, ? extends java.io.Serializable> context) {
        NeIsisOspfInfoBuilder neIsisOspfInfoBuilder = new NeIsisOspfInfoBuilder();
        // 转换对象
        Processes processes = null;
        // A null read result or any other type leaves processes null, which leads to the
        // empty-list branch below.
        if (dataObject instanceof Processes)
            processes = (Processes) dataObject;
        List<Instance> nbiInstances = new ArrayList<>(DEFAULT_ARRAY_SIZE);

        if (processes != null) {
            // The process list is iterated directly, so it is expected to be present whenever the
            // processes container is.
            for (org.opendaylight.yang.gen.v1.cisco_xr63.http.cisco.com.ns.yang.cisco.ios.xr.ipv4.ospf.oper.rev170501.ospf.processes.Process process :
                    processes.getProcess()) {
                InstanceBuilder nbiInstance = new InstanceBuilder();
                nbiInstance.setInstanceName(process.getProcessName().getValue());
                // Router id is set only when the default VRF process information, its protocol
                // summary and the router id are all present.
                if (process.getDefaultVrf() != null && process.getDefaultVrf().getProcessInformation() != null
                        && process.getDefaultVrf().getProcessInformation().getProtocolSummary() != null
                        && process.getDefaultVrf().getProcessInformation().getProtocolSummary()
                        .getProtocolRouterId() != null) {
                    // The router id string is stored in the netWork field; a process without it is
                    // still added, with only its name.
                    nbiInstance.setNetWork(process.getDefaultVrf().getProcessInformation().getProtocolSummary().getProtocolRouterId().getValue());
                }
                nbiInstances.add(nbiInstance.build());
            }
        } else {
            // The method still returns a built object here, just with an empty instance list,
            // never null.
            LOGGER.error("Query Ospf Info Service transfData processes is null");
        }
        neIsisOspfInfoBuilder.setInstance(nbiInstances);
        return neIsisOspfInfoBuilder.build();
    }

    @Override
    protected LogicalDatastoreType getLogicalDatastoreType() {
        // Reads the operational store, where the device exposes running OSPF process data.
        return LogicalDatastoreType.OPERATIONAL;
    }
}
