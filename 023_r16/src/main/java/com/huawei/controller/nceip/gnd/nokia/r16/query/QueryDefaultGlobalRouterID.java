/*
 * Reads the BGP settings of the router instance keyed "Base" from the operational datastore and
 * reduces them to a router ID record for one device. genPath gives the path to read, and
 * transfData turns the object found there, or null, into the record. getLogicalDatastoreType names
 * the datastore. Neither method uses the filters.
 */
package com.huawei.controller.nceip.gnd.nokia.r16.query;

import com.huawei.nceip.openem.common.base.AbstractNeQueryConfigService;

import java.io.Serializable;
import java.util.Map;

import org.opendaylight.controller.md.sal.common.api.data.LogicalDatastoreType;
import org.opendaylight.yang.gen.v1.nokia_r16.urn.nokia.com.sros.ns.yang.sr.conf.rev160706.Configure;
import org.opendaylight.yang.gen.v1.nokia_r16.urn.nokia.com.sros.ns.yang.sr.conf.rev160706.conf.router.Router;
import org.opendaylight.yang.gen.v1.nokia_r16.urn.nokia.com.sros.ns.yang.sr.conf.rev160706.conf.router.RouterKey;
import org.opendaylight.yang.gen.v1.nokia_r16.urn.nokia.com.sros.ns.yang.sr.conf.rev160706.conf.router.bgp.Bgp;
import org.opendaylight.yang.gen.v1.nokia_r16.urn.nokia.com.sros.ns.yang.sr.types.sros.rev190522.NamedItem64;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.nmsbi.nes.rev180201.NeRouteridInfoBuilder;
import org.opendaylight.yang.gen.v1.urn.ietf.params.xml.ns.yang.ietf.yang.types.rev130715.Uuid;
import org.opendaylight.yangtools.yang.binding.DataObject;
import org.opendaylight.yangtools.yang.binding.InstanceIdentifier;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 *
 * 获取默认实例的router ID<br/>
 *
 */
public class QueryDefaultGlobalRouterID extends AbstractNeQueryConfigService {

    private static final long serialVersionUID = -1232667242157865l;

    private static final Logger LOGGER = LoggerFactory.getLogger(QueryIsisInfoService.class);

    @Override
    protected InstanceIdentifier genPath(String neID, Map<String, ? extends Serializable> filters) {
        // The path is fixed at Configure, router "Base", BGP, so the same node is read for every
        // device and neID plays no part in it.
        return InstanceIdentifier.create(Configure.class).child(Router.class, new RouterKey(new NamedItem64("Base")))
            .child(Bgp.class);
    }

    @Override
    protected DataObject transfData(DataObject dataObject, String neID,
                                    Map<String, ? extends Serializable> filters) {
        NeRouteridInfoBuilder nerb = new NeRouteridInfoBuilder();
        // The device ID is set before the null check, so a read that finds nothing still returns a
        // record naming the device, with router ID and AS number unset.
        nerb.setDeviceId(new Uuid(neID));
        if (null != dataObject) {
            Bgp bgp = (Bgp)dataObject;
            // A BGP container that is present may lack router ID or local AS; either one missing
            // is left unset in the record.
            if (null != bgp.getRouterId()) {
                // The router ID is unwrapped to its plain value before being stored, and the AS
                // number is taken out of the local AS container the same way.
                nerb.setRouterId(bgp.getRouterId().getValue());
            }
            if (null != bgp.getLocalAs()) {
                nerb.setAsNumber(bgp.getLocalAs().getAsNumber());
            }
        }
        LOGGER.info("transfer router info: {}", nerb);
        return nerb.build();
    }

    @Override
    protected LogicalDatastoreType getLogicalDatastoreType() {
        return LogicalDatastoreType.OPERATIONAL;
    }

}
