/*
 * Reads one MPLS TE LSP from the device's operational store and reduces it to an Up, Down or
 * Unknow tunnel status. genPath builds the LSP key from the tunnel number in the query context,
 * and transfData maps the LSP's operational value to the status.
 */
package com.huawei.controller.nceip.gnd.cisco.asr9k.xr613.query;

import com.huawei.nceip.openem.common.base.AbstractNeQueryConfigService;

import java.util.Map;

import org.opendaylight.controller.md.sal.common.api.data.LogicalDatastoreType;
import org.opendaylight.yang.gen.v1.cisco_xr63.http.cisco.com.ns.yang.cisco.ios.xr.mpls.te.oper.rev170501.MplsPce;
import org.opendaylight.yang.gen.v1.cisco_xr63.http.cisco.com.ns.yang.cisco.ios.xr.mpls.te.oper.rev170501.MplsPceSymbolicName;
import org.opendaylight.yang.gen.v1.cisco_xr63.http.cisco.com.ns.yang.cisco.ios.xr.mpls.te.oper.rev170501.lsp.table.Lsps;
import org.opendaylight.yang.gen.v1.cisco_xr63.http.cisco.com.ns.yang.cisco.ios.xr.mpls.te.oper.rev170501.lsp.table.lsps.Lsp;
import org.opendaylight.yang.gen.v1.cisco_xr63.http.cisco.com.ns.yang.cisco.ios.xr.mpls.te.oper.rev170501.lsp.table.lsps.LspKey;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.nmsbi.mpls.te.rev180201.TunnelStatusResultBuilder;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.nmsbi.mpls.te.types.rev171108.TunnelStatus;
import org.opendaylight.yangtools.yang.binding.DataObject;
import org.opendaylight.yangtools.yang.binding.InstanceIdentifier;

/**
 * 隧道状态-南向接口查询
 */
public class QueryTunnelStatusSouthService extends AbstractNeQueryConfigService {
    private final long serialVersionUID = -63453434234L;

    @Override
    protected InstanceIdentifier genPath(String neID, Map<String, ? extends java.io.Serializable> context) {
        // The context value under "tunnelName" is expected to be only the number; for example 7
        // becomes key "tunnel-te7". A missing value yields "tunnel-tenull".
        return InstanceIdentifier.create(MplsPce.class).child(Lsps.class)
                .child(Lsp.class, new LspKey(new MplsPceSymbolicName("tunnel-te" + context.get("tunnelName"))));
    }

    @Override
    protected DataObject transfData(DataObject dataObject, String neID,
                                    Map<String, ? extends java.io.Serializable> context) {
        TunnelStatusResultBuilder tunnelBuilder = new TunnelStatusResultBuilder();
        // The operational value is mapped by its int form: 1 gives Up, 0 gives Down, and any other
        // value, for example 2, gives Unknow. getOperational() is dereferenced directly, so an LSP
        // read back must carry it.
        if (dataObject instanceof Lsp) {
            Lsp lsp = (Lsp) dataObject;
            int status = lsp.getOperational().getIntValue();
            tunnelBuilder.setStatus(status == 1 ? TunnelStatus.Up : status == 0 ? TunnelStatus.Down
                    : TunnelStatus.Unknow);
        } else {
            // Covers a null read result or any other type as well, so the method always returns a
            // result with a status set.
            tunnelBuilder.setStatus(TunnelStatus.Unknow);
        }
        return tunnelBuilder.build();
    }

    @Override
    protected LogicalDatastoreType getLogicalDatastoreType() {
        // Reads the operational store, since the tunnel status is runtime state rather than
        // configuration.
        return LogicalDatastoreType.OPERATIONAL;
    }
}
