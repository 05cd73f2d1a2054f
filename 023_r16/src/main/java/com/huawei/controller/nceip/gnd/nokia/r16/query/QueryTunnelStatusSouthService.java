/*
 * Looks up one MPLS LSP in the base router's operational state by tunnel name and reports its
 * status as Up, Down or Unknow. genPath builds the LSP key from the "tunnelName" filter.
 * transfData maps the LSP read at that path, or null, to a tunnel status result, and
 * getLogicalDatastoreType selects operational data.
 */
package com.huawei.controller.nceip.gnd.nokia.r16.query;

import com.huawei.nceip.openem.common.base.AbstractNeQueryConfigService;

import java.io.Serializable;
import java.util.Map;

import org.opendaylight.controller.md.sal.common.api.data.LogicalDatastoreType;
import org.opendaylight.yang.gen.v1.nokia_r16.urn.nokia.com.sros.ns.yang.sr.state.rev160706.State;
import org.opendaylight.yang.gen.v1.nokia_r16.urn.nokia.com.sros.ns.yang.sr.state.rev160706.state.router.Router;
import org.opendaylight.yang.gen.v1.nokia_r16.urn.nokia.com.sros.ns.yang.sr.state.rev160706.state.router.RouterKey;
import org.opendaylight.yang.gen.v1.nokia_r16.urn.nokia.com.sros.ns.yang.sr.state.rev160706.state.router.mpls.Mpls;
import org.opendaylight.yang.gen.v1.nokia_r16.urn.nokia.com.sros.ns.yang.sr.state.rev160706.state.router.mpls.mpls.Lsp;
import org.opendaylight.yang.gen.v1.nokia_r16.urn.nokia.com.sros.ns.yang.sr.state.rev160706.state.router.mpls.mpls.LspKey;
import org.opendaylight.yang.gen.v1.nokia_r16.urn.nokia.com.sros.ns.yang.sr.types.sros.rev190522.NamedItem64;
import org.opendaylight.yang.gen.v1.nokia_r16.urn.nokia.com.sros.ns.yang.sr.types.sros.rev190522.OperState;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.nmsbi.mpls.te.rev180201.TunnelStatusResultBuilder;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.nmsbi.mpls.te.types.rev171108.TunnelStatus;
import org.opendaylight.yangtools.yang.binding.DataObject;
import org.opendaylight.yangtools.yang.binding.InstanceIdentifier;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 查询lsp 状态
 *
 * 
 */
public class QueryTunnelStatusSouthService extends AbstractNeQueryConfigService {

    private static final Logger LOGGER = LoggerFactory.getLogger(QueryTunnelStatusSouthService.class);

    private static final long serialVersionUID = -2322334235222217L;

    @Override
    protected InstanceIdentifier genPath(String neID, Map<String, ? extends Serializable> filters) {
        // The filter "tunnelName" must hold a String. The LSP key is that value with a "tunnel"
        // prefix, so a tunnel name "5" reads the LSP named "tunnel5".
        String tunnelName = (String)filters.get("tunnelName");
        return InstanceIdentifier.create(State.class).child(Router.class, new RouterKey(new NamedItem64("Base")))
            .child(Mpls.class).child(Lsp.class , new LspKey(new NamedItem64("tunnel" + tunnelName)));

    }

    @Override
    protected DataObject transfData(DataObject dataObject, String neID,
                                    Map<String, ? extends Serializable> filters) {
        TunnelStatusResultBuilder tunnelBuilder = new TunnelStatusResultBuilder();
        if (null != dataObject) {
            Lsp lsp = (Lsp)dataObject;
            // The raw device state is logged before mapping, so a value that maps to Unknow is
            // still visible in the log.
            LOGGER.info("[Query tnl status] result: {}", lsp.getOperState());
            // Only Down and Up map directly; any other operational state, including a null one, is
            // reported as Unknow.
            if (OperState.Down.equals(lsp.getOperState())) {
                tunnelBuilder.setStatus(TunnelStatus.Down);
            } else if (OperState.Up.equals(lsp.getOperState())) {
                tunnelBuilder.setStatus(TunnelStatus.Up);
            } else {
                tunnelBuilder.setStatus(TunnelStatus.Unknow);
            }
        } else {
            // An LSP that was not found also reports Unknow, so every returned result carries a
            // status.
            tunnelBuilder.setStatus(TunnelStatus.Unknow);
        }
        return tunnelBuilder.build();
    }

    @Override
    protected LogicalDatastoreType getLogicalDatastoreType() {
        return LogicalDatastoreType.OPERATIONAL;
    }

}
