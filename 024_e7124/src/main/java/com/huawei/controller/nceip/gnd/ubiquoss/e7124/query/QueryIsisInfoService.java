/*
 * Reads the IS-IS master entry with key 0 from the operational datastore and converts each IS-IS
 * instance into an Instance with a name and a network string. An instance is kept only when a
 * system-ID-like part can be cut from its first NET, so the result can hold fewer instances than
 * the device reports. The result is always built, with an empty instance list when nothing
 * qualifies.
 */
package com.huawei.controller.nceip.gnd.ubiquoss.e7124.query;

import com.huawei.nceip.openem.common.base.AbstractNeQueryConfigService;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.opendaylight.controller.md.sal.common.api.data.LogicalDatastoreType;
import org.opendaylight.yang.gen.v1.ubiquoss_e7124.http.www.ubiquoss.com.cmlschema.cml_data_types.rev170512.CMLUINT32T;
import org.opendaylight.yang.gen.v1.ubiquoss_e7124.http.www.ubiquoss.com.cmlschema.ubiquoss.rev170810.Isismaster;
import org.opendaylight.yang.gen.v1.ubiquoss_e7124.http.www.ubiquoss.com.cmlschema.ubiquoss.rev170810.IsismasterKey;
import org.opendaylight.yang.gen.v1.ubiquoss_e7124.http.www.ubiquoss.com.cmlschema.ubiquoss.rev170810.isismaster.Isistop;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.nmsbi.nes.rev180201.NeIsisOspfInfoBuilder;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.nmsbi.nes.rev180201.ne.isis.ospf.info.Instance;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.nmsbi.nes.rev180201.ne.isis.ospf.info.InstanceBuilder;
import org.opendaylight.yangtools.yang.binding.DataObject;
import org.opendaylight.yangtools.yang.binding.InstanceIdentifier;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * IsisInfo查询
 *
 */
public class QueryIsisInfoService extends AbstractNeQueryConfigService {
    private static final Logger LOGGER = LoggerFactory.getLogger(QueryIsisInfoService.class);
    private static final long serialVersionUID = -3453452345L;
    /**
     * 默认数组大小
     */
    private static final int DEFAULT_ARRAY_SIZE = 8;

    @Override
    protected InstanceIdentifier<Isismaster> genPath(String neID,
                                                     Map<String, ? extends Serializable> context) {
        // The key is fixed at 0 whatever neID or context hold.
        CMLUINT32T vrId = new CMLUINT32T(0L);
        return InstanceIdentifier.builder(Isismaster.class, new IsismasterKey(vrId)).build();
    }

    @Override
    protected DataObject transfData(DataObject dataObject, String neID,
                                    Map<String, ? extends Serializable> context) {
        NeIsisOspfInfoBuilder neIsisOspfInfoBuilder = new NeIsisOspfInfoBuilder();
        Isismaster isismaster = (Isismaster)dataObject;
        List<Instance> nbiIsisMasters = new ArrayList<>(DEFAULT_ARRAY_SIZE);

        if (null != isismaster.getIsistop() && !isismaster.getIsistop().isEmpty()) {
            for (Isistop isis : isismaster.getIsistop()) {
                InstanceBuilder nbiIsisMaster = new InstanceBuilder();
                // The raw tag is kept for the log below, while the name actually stored is
                // normalised in the branches that follow.
                String instanceName = isis.getIsisInstanceTag().getValue();
                if(isis.getIsisInstanceTag().getValue() != null && !isis.getIsisInstanceTag().getValue().isEmpty()) {
                    // A tag of "-1" is stored as an empty name, the same as a null or empty tag,
                    // so such instances cannot be told apart by name in the result.
                    if(isis.getIsisInstanceTag().getValue().equals("-1")) {
                        nbiIsisMaster.setInstanceName("");
                    } else {
                        nbiIsisMaster.setInstanceName(instanceName);
                    }
                } else {
                    nbiIsisMaster.setInstanceName("");
                }
                LOGGER.info("transfData instanceName is:{}", instanceName);
                if (isis.getNet() != null && !isis.getNet().isEmpty()) {
                    // Only the first NET of an instance is examined, and any further NETs are
                    // ignored.
                    String netName = isis.getNet().get(0).getValue();
                    // Takes the three four-hex-digit groups just before the final dot-separated number
                    // at the end of the NET, for example "49.0001.1921.6800.1001.00" gives
                    // "1921.6800.1001".
                    String regex = "([0-9A-Fa-f]{4}\\.[0-9A-Fa-f]{4}\\.[0-9A-Fa-f]{4})\\.\\d+$";
                    Pattern p = Pattern.compile(regex);
                    Matcher m = p.matcher(netName);
                    // find locates the pattern anywhere in the string; because of the $ anchor,
                    // only the groups next to the end can match. When the NET does not have that
                    // shape, the network field stays unset.
                    if(m.find()){
                        LOGGER.info("transfData regexNetName is:{}", m.group(1));
                        nbiIsisMaster.setNetWork(m.group(1));
                    }
                }
                // This check is the only filter. An instance whose NET gave no match is dropped,
                // even when it has a valid name.
                if (nbiIsisMaster.getNetWork() != null && nbiIsisMaster.getNetWork().length() > 0) {
                    nbiIsisMasters.add(nbiIsisMaster.build());
                }
            }
        }

        // The list is set even when empty, so callers receive an Instance list rather than a
        // missing one when no instance qualified.
        neIsisOspfInfoBuilder.setInstance(nbiIsisMasters);
        return neIsisOspfInfoBuilder.build();
    }

    @Override
    protected LogicalDatastoreType getLogicalDatastoreType() {
        return LogicalDatastoreType.OPERATIONAL;
    }
}
