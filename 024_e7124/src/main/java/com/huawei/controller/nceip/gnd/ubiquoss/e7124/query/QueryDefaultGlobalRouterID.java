/*
 * Reads the Vr entry with key 0 from the configuration datastore and reduces it to a
 * NeRouteridInfo holding the device id, BGP router ID and AS number. genPath names the entry and
 * getLogicalDatastoreType picks the datastore for the inherited query service. transfData then
 * turns the returned object into the result.
 */
package com.huawei.controller.nceip.gnd.ubiquoss.e7124.query;

import com.huawei.nceip.openem.common.base.AbstractNeQueryConfigService;

import java.io.Serializable;
import java.util.Map;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.opendaylight.controller.md.sal.common.api.data.LogicalDatastoreType;
import org.opendaylight.yang.gen.v1.ubiquoss_e7124.http.www.ubiquoss.com.cmlschema.cml_data_types.rev170512.CMLUINT32T;
import org.opendaylight.yang.gen.v1.ubiquoss_e7124.http.www.ubiquoss.com.cmlschema.ubiquoss.rev170810.Vr;
import org.opendaylight.yang.gen.v1.ubiquoss_e7124.http.www.ubiquoss.com.cmlschema.ubiquoss.rev170810.VrKey;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.nmsbi.nes.rev180201.NeRouteridInfoBuilder;
import org.opendaylight.yang.gen.v1.urn.ietf.params.xml.ns.yang.ietf.yang.types.rev130715.Uuid;
import org.opendaylight.yangtools.yang.binding.DataObject;
import org.opendaylight.yangtools.yang.binding.InstanceIdentifier;

/**
 * 查询VRF路由器全局ID
 *
 */
public class QueryDefaultGlobalRouterID extends AbstractNeQueryConfigService {
    private static final long serialVersionUID = -2634661425155234L;

    @Override
    protected InstanceIdentifier<Vr> genPath(String neID, Map<String, ? extends Serializable> context) {
        // The key is fixed at 0 and neID and context are ignored, so every device is queried at
        // the same Vr entry.
        CMLUINT32T vrId = new CMLUINT32T(0L);
        return InstanceIdentifier.builder(Vr.class, new VrKey(vrId)).build();
    }

    @Override
    protected DataObject transfData(DataObject dataObject, String neID,
                                    Map<String, ? extends Serializable> context) {
        NeRouteridInfoBuilder nerb = new NeRouteridInfoBuilder();
        Vr global =  (Vr) dataObject;
        // The device id is set before any checks, so a null Vr or an empty BGP list still yields a
        // result that carries only the device id.
        nerb.setDeviceId( new Uuid(neID));
        if(null != global && CollectionUtils.isNotEmpty(global.getBgp())){
            // Only the first BGP entry is used. The router ID is copied only when its address
            // object exists and its text is non-empty, otherwise the field stays unset.
            if(null!= global.getBgp().get(0).getRouterIpAddr()&& StringUtils.isNotEmpty(global.getBgp().get(0).getRouterIpAddr().getValue())){
                nerb.setRouterId(global.getBgp().get(0).getRouterIpAddr().getValue());
            }
            // The AS number is copied only when both the wrapper and its value are present,
            // independently of whether a router ID was found.
            if(null!= global.getBgp().get(0).getBgpAs() && null!= global.getBgp().get(0).getBgpAs().getValue()){
                nerb.setAsNumber(global.getBgp().get(0).getBgpAs().getValue());
            }
        }
        return nerb.build();
    }

    @Override
    protected LogicalDatastoreType getLogicalDatastoreType() {
        return LogicalDatastoreType.CONFIGURATION;
    }
}
