/*
 * Reads the BGP global configuration of one device and turns it into a router-ID record for that
 * device. The overrides give the base query service the data path, the datastore to read and the
 * conversion of the result. transfData fills a record with the device ID and, when present, the
 * router ID and AS number, then logs it as JSON and returns it.
 */
package com.huawei.controller.nceip.gnd.cisco.asr9k.xr613.query;

import com.huawei.nceip.openem.common.base.AbstractNeQueryConfigService;
import com.huawei.nceip.openem.common.common.util.JsonUtil;
import com.huawei.nceip.openem.common.common.util.StringUtil;

import java.io.Serializable;
import java.util.Map;

import org.opendaylight.controller.md.sal.common.api.data.LogicalDatastoreType;
import org.opendaylight.yang.gen.v1.cisco_xr63.http.openconfig.net.yang.bgp.rev160621.Bgp;
import org.opendaylight.yang.gen.v1.cisco_xr63.http.openconfig.net.yang.bgp.rev160621.bgp.Global;
import org.opendaylight.yang.gen.v1.cisco_xr63.http.openconfig.net.yang.bgp.rev160621.bgp.global.base.Config;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.nmsbi.nes.rev180201.NeRouteridInfoBuilder;
import org.opendaylight.yang.gen.v1.urn.ietf.params.xml.ns.yang.ietf.yang.types.rev130715.Uuid;
import org.opendaylight.yangtools.yang.binding.DataObject;
import org.opendaylight.yangtools.yang.binding.InstanceIdentifier;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class QueryDefaultGlobalRouterID extends AbstractNeQueryConfigService {
    private static final long serialVersionUID = -3262667242157865L;

    private static final Logger LOGGER = LoggerFactory.getLogger(QueryDefaultGlobalRouterID.class);

    @Override
    protected InstanceIdentifier genPath(String neID, Map<String, ? extends Serializable> context) {
        // The path takes no input from neID or context, so every device uses the same global
        // config node.
        return InstanceIdentifier.create(Bgp.class)
                .child(Global.class)
                .child(Config.class);
    }

    @Override
    protected DataObject transfData(DataObject dataObject, String neID, Map<String, ? extends Serializable> context) {
        NeRouteridInfoBuilder nerb = new NeRouteridInfoBuilder();
        // Stays null for a missing or differently typed object, which yields a record holding only
        // the device ID.
        Config global = null;
        if (dataObject instanceof Config) {
            global = (Config) dataObject;
        }

        nerb.setDeviceId(new Uuid(neID));
        if (global != null) {
            // An empty router ID string is treated as absent and left unset.
            if (global.getRouterId() != null && StringUtil.isNotEmpty(global.getRouterId().getValue())) {
                nerb.setRouterId(global.getRouterId().getValue());
            }

            if (global.getAs() != null && global.getAs().getValue() != null) {
                nerb.setAsNumber(global.getAs().getValue());
            }
        }
        LOGGER.info("global routerID result :{}", JsonUtil.toJson(nerb));
        return nerb.build();
    }

    @Override
    protected LogicalDatastoreType getLogicalDatastoreType() {
        // Selects configured rather than operational data.
        return LogicalDatastoreType.CONFIGURATION;
    }
}
