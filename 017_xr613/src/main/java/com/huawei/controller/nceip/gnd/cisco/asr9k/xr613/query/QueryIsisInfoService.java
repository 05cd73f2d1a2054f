/*
 * Reads the IS-IS instance configuration of a device and converts it into the instance list of an
 * NeIsisOspfInfo record. transfData walks each configured instance and copies its name. From the
 * first configured NET only, it extracts the system ID through processNetWork. The path and the
 * configuration datastore come from the other two overrides.
 */
package com.huawei.controller.nceip.gnd.cisco.asr9k.xr613.query;

import com.huawei.nceip.openem.common.base.AbstractNeQueryConfigService;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.opendaylight.controller.md.sal.common.api.data.LogicalDatastoreType;
import org.opendaylight.yang.gen.v1.cisco_xr63.http.cisco.com.ns.yang.cisco.ios.xr.clns.isis.cfg.rev171120.Isis;
import org.opendaylight.yang.gen.v1.cisco_xr63.http.cisco.com.ns.yang.cisco.ios.xr.clns.isis.cfg.rev171120.isis.Instances;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.nmsbi.nes.rev180201.NeIsisOspfInfoBuilder;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.nmsbi.nes.rev180201.ne.isis.ospf.info.Instance;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.nmsbi.nes.rev180201.ne.isis.ospf.info.InstanceBuilder;
import org.opendaylight.yangtools.yang.binding.DataObject;
import org.opendaylight.yangtools.yang.binding.InstanceIdentifier;

public class QueryIsisInfoService extends AbstractNeQueryConfigService {

    /**
     * This is only the initial capacity of the result list; more instances still fit.
     */
    private static final int DEFAULT_ARRAY_SIZE = 8;
    private static final long serialVersionUID = -234345467344549L;

    @Override
    protected InstanceIdentifier genPath(String neID, Map<String, ? extends Serializable> context) {
        return InstanceIdentifier.create(Isis.class).child(Instances.class);
    }

    @Override
    protected DataObject transfData(DataObject dataObject, String neID, Map<String, ? extends Serializable> context) {
        NeIsisOspfInfoBuilder neIsisOspfInfoBuilder = new NeIsisOspfInfoBuilder();
        // Any other object type produces a record with no instance list set.
        if (dataObject instanceof Instances) {
            Instances instances = (Instances) dataObject;
            List<Instance> nbiInstances = new ArrayList<>(DEFAULT_ARRAY_SIZE);
            for (org.opendaylight.yang.gen.v1.cisco_xr63.http.cisco.com.ns.yang.cisco.ios.xr
                    .clns.isis.cfg.rev171120.isis.instances.Instance instance : instances.getInstance()) {
                InstanceBuilder nbiInstance = new InstanceBuilder();
                nbiInstance.setInstanceName(instance.getInstanceName().getValue());
                // An instance with no NETs is still added, just without a network value.
                if (instance.getNets() != null && instance.getNets().getNet() != null
                        && !instance.getNets().getNet().isEmpty()) {
                    // Later NETs of the same instance are ignored.
                    String netName = instance.getNets().getNet().get(0).getNetName().getValue();
                    processNetWork(nbiInstance, netName);
                }
                nbiInstances.add(nbiInstance.build());
            }
            neIsisOspfInfoBuilder.setInstance(nbiInstances);
        }
        return neIsisOspfInfoBuilder.build();
    }

    /**
     * Trace: for '49.0001.1921.6800.1001.00', the match starting at '0001' fails because
     * '.1001.00' is not a single final block. find then settles on '1921.6800.1001.00', and group
     * 1 is '1921.6800.1001'. A NET without three dotted four-digit hex blocks before a final hex
     * block leaves the network unset.
     */
    private void processNetWork(InstanceBuilder nbiInstance, String netName) {
        String regex = "([0-9a-fA-F]{4}\\.[0-9a-fA-F]{4}\\.[0-9a-fA-F]{4})\\.[0-9a-fA-F]+$";
        // take the system ID part in front of the trailing selector of the NET
        Matcher matcher = Pattern.compile(regex).matcher(netName);
        if (matcher.find()) {
            nbiInstance.setNetWork(matcher.group(1));
        }
    }

    @Override
    protected LogicalDatastoreType getLogicalDatastoreType() {
        return LogicalDatastoreType.CONFIGURATION;
    }
}
