/*
 * Reads virtual router 0's configuration and reports, for each ISIS instance, its name and the
 * system ID cut from its first NET. genPath fixes the read path, and getLogicalDatastoreType picks
 * the configuration datastore. transfData walks the returned Vr's Isistop list, building one
 * Instance per entry that yields a system ID. Instances whose first NET does not match the pattern
 * are left out of the result.
 */
package com.huawei.controller.nceip.gnd.dasan.m3000.query;

import com.huawei.nceip.openem.common.base.AbstractNeQueryConfigService;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.opendaylight.controller.md.sal.common.api.data.LogicalDatastoreType;
import org.opendaylight.yang.gen.v1.dasan_m3000.http.www.ipinfusion.com.cmlschema.cml_data_types.rev171214.CMLSTRINGT;
import org.opendaylight.yang.gen.v1.dasan_m3000.http.www.ipinfusion.com.cmlschema.cml_data_types.rev171214.CMLUINT32T;
import org.opendaylight.yang.gen.v1.dasan_m3000.http.www.ipinfusion.com.cmlschema.dasan.rev180927.Vr;
import org.opendaylight.yang.gen.v1.dasan_m3000.http.www.ipinfusion.com.cmlschema.dasan.rev180927.VrKey;
import org.opendaylight.yang.gen.v1.dasan_m3000.http.www.ipinfusion.com.cmlschema.dasan.rev180927.isismaster.grouping.isismaster.Isistop;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.nmsbi.nes.rev180201.NeIsisOspfInfoBuilder;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.nmsbi.nes.rev180201.ne.isis.ospf.info.Instance;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.nmsbi.nes.rev180201.ne.isis.ospf.info.InstanceBuilder;
import org.opendaylight.yangtools.yang.binding.DataObject;
import org.opendaylight.yangtools.yang.binding.InstanceIdentifier;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 查询设备ISIS实例名称及NET中的系统ID
 */
public class QueryIsisInfoService extends AbstractNeQueryConfigService {
    private static final Logger LOGGER = LoggerFactory.getLogger(QueryIsisInfoService.class);
    /**
     * Initial capacity of the result list; more instances simply grow it.
     */
    private static final int DEFAULT_ARRAY_SIZE = 8;

    /**
     * 序列化版本号
     */
    private static final long serialVersionUID = -236343456349275L;

    @Override
    protected InstanceIdentifier<Vr> genPath(String neID, Map<String, ? extends Serializable> context) {
        // Always targets the Vr keyed by 0, independent of neID and context.
        Long vrId = 0L;
        CMLUINT32T cmluint32T = new CMLUINT32T(vrId);
        return InstanceIdentifier.builder(Vr.class, new VrKey(cmluint32T)).build();
    }

    @Override
    protected DataObject transfData(DataObject dataObject, String neID,
        Map<String, ? extends Serializable> context) {
        NeIsisOspfInfoBuilder neIsisOspfInfoBuilder = new NeIsisOspfInfoBuilder();
        if (dataObject instanceof Vr) {
            Vr global = (Vr) dataObject;
            // Created only for Vr input; a non-Vr or null object leaves the Instance list unset on
            // the result.
            List<Instance> nbiIsisMasters = new ArrayList<>(DEFAULT_ARRAY_SIZE);
            // A missing or empty Isistop list still produces an empty Instance list.
            if (global.getIsismaster() != null && global.getIsismaster().getIsistop() != null
                    && !global.getIsismaster().getIsistop().isEmpty()) {
                for (Isistop isis : global.getIsismaster().getIsistop()) {
                    InstanceBuilder nbiIsisMaster = new InstanceBuilder();
                    //获取IsisInstance
                    String instanceName = isis.getIsisInstanceTag().getValue();
                    // Null or empty tags become an empty name.
                    if (isis.getIsisInstanceTag().getValue() == null || isis.getIsisInstanceTag().getValue().isEmpty()) {
                        nbiIsisMaster.setInstanceName("");
                    } else if (isis.getIsisInstanceTag().getValue().equals("-1")) {
                        nbiIsisMaster.setInstanceName("");
                    } else {
                        nbiIsisMaster.setInstanceName(instanceName);
                    }
                    // Logs the raw tag, so "-1" appears here even though the built name is empty.
                    LOGGER.info("transfData instanceName is:{}", instanceName);

                    //从第一个NET中截取系统ID
                    if (isis.getNet() != null && !isis.getNet().isEmpty()) {
                        // Only the first NET is examined; further NETs of the same instance are
                        // ignored.
                        String netName = isis.getNet().get(0).getValue();
                        // Takes the three 4-hex-digit groups just before the final selector field at
                        // the end of the string.
                        String regex = "([0-9A-Fa-f]{4}\\.[0-9A-Fa-f]{4}\\.[0-9A-Fa-f]{4})\\.\\d+$";
                        Pattern pattern = Pattern.compile(regex);
                        Matcher m = pattern.matcher(netName);
                        if (m.find()) {
                            LOGGER.info("transfData regexNetName is:{}", m.group(1));
                            nbiIsisMaster.setNetWork(m.group(1));
                        }
                    }

                    // An entry is kept only when a system ID was extracted; a name alone is not
                    // enough.
                    if (nbiIsisMaster.getNetWork() != null && nbiIsisMaster.getNetWork().length() > 0) {
                        nbiIsisMasters.add(nbiIsisMaster.build());
                    }
                }
            }
            // Set even when empty, so a Vr with no usable ISIS instance yields an empty list
            // rather than an unset one.
            neIsisOspfInfoBuilder.setInstance(nbiIsisMasters);
        }

        return neIsisOspfInfoBuilder.build();
    }

    @Override
    protected LogicalDatastoreType getLogicalDatastoreType() {
        // Configuration datastore, where the NET values parsed above are read from.
        return LogicalDatastoreType.CONFIGURATION;
    }
}
