/*
 * Reads virtual router 0's configuration and turns its first BGP entry into a router-id and
 * AS-number record tagged with the network element ID. genPath supplies the read path and
 * getLogicalDatastoreType the datastore, while transfData converts the returned object.
 */
package com.huawei.controller.nceip.gnd.dasan.m3000.query;

import com.huawei.nceip.openem.common.base.AbstractNeQueryConfigService;

import java.io.Serializable;
import java.util.Map;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.opendaylight.controller.md.sal.common.api.data.LogicalDatastoreType;
import org.opendaylight.yang.gen.v1.dasan_m3000.http.www.ipinfusion.com.cmlschema.cml_data_types.rev171214.CMLUINT32T;
import org.opendaylight.yang.gen.v1.dasan_m3000.http.www.ipinfusion.com.cmlschema.dasan.rev180927.Vr;
import org.opendaylight.yang.gen.v1.dasan_m3000.http.www.ipinfusion.com.cmlschema.dasan.rev180927.VrKey;
import org.opendaylight.yang.gen.v1.dasan_m3000.http.www.ipinfusion.com.cmlschema.dasan.rev180927.bgp.grouping.Bgp;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.nmsbi.nes.rev180201.NeRouteridInfoBuilder;
import org.opendaylight.yang.gen.v1.urn.ietf.params.xml.ns.yang.ietf.yang.types.rev130715.Uuid;
import org.opendaylight.yangtools.yang.binding.DataObject;
import org.opendaylight.yangtools.yang.binding.InstanceIdentifier;

/**
 * 查询设备BGP的router-id及AS号
 */
public class QueryDefaultGlobalRouterID extends AbstractNeQueryConfigService {

    /**
     * 序列化版本号
     */
    private static final long serialVersionUID = -8626614242155234L;

    @Override
    protected InstanceIdentifier<Vr> genPath(String neID, Map<String, ? extends Serializable> context) {
        // The path is always the Vr entry keyed by 0; neither neID nor context affects it.
        Long vrId = 0L;
        CMLUINT32T cmluint32T = new CMLUINT32T(vrId);
        return InstanceIdentifier.builder(Vr.class, new VrKey(cmluint32T)).build();
    }

    @Override
    protected DataObject transfData(DataObject dataObject, String neID,
        Map<String, ? extends Serializable> context) {
        NeRouteridInfoBuilder nerb = new NeRouteridInfoBuilder();
        Vr global = null;
        // Any non-Vr input, including null, leaves global null, so the result carries only the
        // device ID.
        if (dataObject instanceof Vr) {
            global = (Vr) dataObject;
        }
        nerb.setDeviceId(new Uuid(neID));
        // Only the first BGP entry in the list is read; a null or empty list adds neither field.
        if (global != null && CollectionUtils.isNotEmpty(global.getBgp())) {
            // The router ID is set only when the address object exists and its string value is
            // non-empty.
            if (null != global.getBgp().get(0).getRouterIpAddr()
                    && StringUtils.isNotEmpty(global.getBgp().get(0).getRouterIpAddr().getValue())) {
                nerb.setRouterId(global.getBgp().get(0).getRouterIpAddr().getValue());
            }
            // The AS number is copied only when both the wrapper and its value are non-null, so a
            // missing AS leaves the field unset instead of failing.
            if (global.getBgp().get(0).getBgpAs() != null && global.getBgp().get(0).getBgpAs().getValue() != null) {
                nerb.setAsNumber(global.getBgp().get(0).getBgpAs().getValue());
            }
        }


        return nerb.build();
    }

    /**
     * Selects the configuration datastore, so the values reported are configured ones, not learned
     * state.
     */
    @Override
    protected LogicalDatastoreType getLogicalDatastoreType() {
        return LogicalDatastoreType.CONFIGURATION;
    }
}
