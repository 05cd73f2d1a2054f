/*
 * Queries the MPLS LSP state of one tunnel on a Junos device over an RPC and reduces the reply to
 * an Up, Down or Unknow tunnel status. queryConfiguration builds the get-mpls-lsp-information
 * input from the tunnel name in the context, sends it through DeviceDataBroker, waits on the
 * future with the request's timeout, and passes the typed output (or null) to transfData. A
 * timeout, an exception, a result of the wrong type and missing reply nodes all end as Unknow
 * rather than as an error. queryConfiguration calls neither genPath nor getLogicalDatastoreType.
 */
package com.huawei.controller.nceip.gnd.juniper.mx480.v171.query;

import com.huawei.controller.aoc.ecs.service.cfg.AocEcsNeQuery;
import com.huawei.enterprise.naas.ecs.uni.driver.api.DeviceDataBroker;
import com.huawei.ncecommon.exceptionconvert.exception.BaseException;
import com.huawei.nceip.openem.common.base.AbstractNeQueryConfigService;
import com.huawei.nceip.openem.common.common.util.ServiceBeanUtil;

import java.io.Serializable;
import java.util.Map;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import org.opendaylight.controller.md.sal.common.api.data.LogicalDatastoreType;
import org.opendaylight.yang.gen.v1.juniper_171.http.xml.juniper.net.junos._17._1r1.junos.routing.rev170101.GetMplsLspInformationInput;
import org.opendaylight.yang.gen.v1.juniper_171.http.xml.juniper.net.junos._17._1r1.junos.routing.rev170101.GetMplsLspInformationInputBuilder;
import org.opendaylight.yang.gen.v1.juniper_171.http.xml.juniper.net.junos._17._1r1.junos.routing.rev170101.GetMplsLspInformationOutput;
import org.opendaylight.yang.gen.v1.juniper_171.http.xml.juniper.net.junos._17._1r1.junos.routing.rev170101.get.mpls.lsp.information.output.MplsLspInformation;
import org.opendaylight.yang.gen.v1.juniper_171.http.xml.juniper.net.junos._17._1r1.junos.routing.rev170101.mpls.lsp.information.block.RsvpSessionData;
import org.opendaylight.yang.gen.v1.juniper_171.http.xml.juniper.net.junos._17._1r1.junos.routing.rev170101.mpls.lsp.information.block.rsvp.session.data.RsvpSession;
import org.opendaylight.yang.gen.v1.juniper_171.http.xml.juniper.net.junos._17._1r1.junos.routing.rev170101.mpls.lsp.information.block.rsvp.session.data.rsvp.session.MplsLsp;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.nmsbi.mpls.te.rev180201.TunnelStatusResultBuilder;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.nmsbi.mpls.te.types.rev171108.TunnelStatus;
import org.opendaylight.yangtools.yang.binding.DataObject;
import org.opendaylight.yangtools.yang.binding.InstanceIdentifier;
import org.opendaylight.yangtools.yang.common.QName;
import org.opendaylight.yangtools.yang.common.RpcResult;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class QueryTunnelStatusSouthService extends AbstractNeQueryConfigService {
    private static final Logger LOGGER = LoggerFactory.getLogger(QueryTunnelStatusSouthService.class);

    private static final long serialVersionUID = -6534624234234L;

    @Override
    public DataObject queryConfiguration(AocEcsNeQuery<?> input) throws BaseException {
        Map<String, ? extends Serializable> context = input.getContext();
        String neID = input.getNodeId();
        LOGGER.info("queryConfiguration,neID = {}", neID);
        // The context must hold "tunnelName" as a String. It gets the "tunnel" prefix, so "5"
        // becomes "tunnel5", and is then sent as an anchored LSP name regex.
        String tunnelName = (String) context.get("tunnelName");
        // 添加前缀
        tunnelName = "^tunnel" + tunnelName + "$";

        GetMplsLspInformationInputBuilder getMplsLspInformationInputBuilder = new GetMplsLspInformationInputBuilder();
        // Only ingress LSPs are requested. The anchors make the name match exactly, so "^tunnel5$"
        // does not also pick up "tunnel50".
        GetMplsLspInformationInput getMplsLspInformationInput = getMplsLspInformationInputBuilder.setRegex(tunnelName)
            .setLspType(GetMplsLspInformationInput.LspType.Ingress)
            .build();
        LOGGER.info("queryConfiguration begin,query ne path = {}", getMplsLspInformationInput.toString());
        DeviceDataBroker service = ServiceBeanUtil.getService(DeviceDataBroker.class);
        // The QName's namespace and revision are those of the imported generated classes, so the
        // reply can be bound as GetMplsLspInformationOutput. The same timeout is also handed to
        // the broker here.
        Future<RpcResult<Object>> future = service.rpc(neID,
            QName.create("(http://xml.juniper.net/junos/17.1R1/junos-routing?revision=2017-01-01)get-mpls-lsp-information"),
            getMplsLspInformationInput, input.getTimeOut(), null);
        // Stays null unless the RPC succeeds with a typed output; a null output makes transfData
        // return Unknow.
        GetMplsLspInformationOutput getMplsLspInformationOutput = null;
        try {
            LOGGER.info("queryConfiguration end transf before, getTimeout={}", input.getTimeOut());
            // The timeout is read as milliseconds. A timeout here raises TimeoutException, which
            // is caught below, rather than blocking the caller indefinitely.
            RpcResult<Object> rpcResult = future.get(input.getTimeOut(), TimeUnit.MILLISECONDS);
            LOGGER.info("queryConfiguration end transf before, rpcResult={}", rpcResult);
            LOGGER.info("queryConfiguration end transf before, rpcResult.getResult={}", rpcResult.getResult());
            if (rpcResult.isSuccessful() && rpcResult.getResult() != null) {
                // Any other result type is ignored and leaves the output null.
                if (rpcResult.getResult() instanceof GetMplsLspInformationOutput) {
                    getMplsLspInformationOutput = (GetMplsLspInformationOutput) rpcResult.getResult();
                }
            }
        } catch (InterruptedException e) {
            // Each of the three exceptions is only logged. The method then goes on to transfData
            // with a null output and returns an Unknow status.
            LOGGER.info("catch an InterruptedException");
        } catch (ExecutionException e) {
            LOGGER.info("catch an ExecutionException");
        } catch (TimeoutException e) {
            LOGGER.info("catch an TimeoutException");
        }
        LOGGER.info("queryConfiguration end transf before, dataObject={}", getMplsLspInformationOutput);
        // 转换
        DataObject rtnObject = transfData(getMplsLspInformationOutput, neID, context);
        LOGGER.info("queryConfiguration end transf end, dataObject={}", rtnObject);
        return rtnObject;
    }

    @Override
    protected InstanceIdentifier<DataObject> genPath(String neID, Map<String, ? extends Serializable> context) {
        // No datastore path is built, because the data is fetched by RPC in queryConfiguration.
        return null;
    }

    @Override
    protected DataObject transfData(DataObject dataObject, String neID, Map<String, ? extends Serializable> context) {
        TunnelStatusResultBuilder tnlStatusResultBuilder = new TunnelStatusResultBuilder();
        // 没有得到查询结果时，返回状态为unknow
        if (dataObject instanceof GetMplsLspInformationOutput) {
            GetMplsLspInformationOutput getMplsLspInformationOutput = (GetMplsLspInformationOutput) dataObject;
            MplsLspInformation mplsLspInformation = getMplsLspInformationOutput.getMplsLspInformation();
            String lspStatus = null;
            if (mplsLspInformation != null && mplsLspInformation.getRsvpSessionData() != null
                && !mplsLspInformation.getRsvpSessionData().isEmpty()) {
                // Only the first RSVP session data entry is read; the exact-name regex is expected
                // to return at most the one tunnel.
                RsvpSessionData rsvpSessionData = mplsLspInformation.getRsvpSessionData().get(0);
                RsvpSession rsvpSession = rsvpSessionData == null ? null : rsvpSessionData.getRsvpSession();
                MplsLsp mplsLsp = rsvpSession == null ? null : rsvpSession.getMplsLsp();
                // A null at any step of the chain leaves lspStatus null.
                lspStatus = mplsLsp == null ? null : mplsLsp.getLspState();
            }
            // The comparison is exact and case-sensitive: "Up" maps to Up, "Dn" to Down, and
            // anything else, including null or "up", maps to Unknow.
            if ("Up".equals(lspStatus)) {
                tnlStatusResultBuilder.setStatus(TunnelStatus.Up);
            } else if ("Dn".equals(lspStatus)) {
                tnlStatusResultBuilder.setStatus(TunnelStatus.Down);
            } else {
                tnlStatusResultBuilder.setStatus(TunnelStatus.Unknow);
            }
        } else {
            tnlStatusResultBuilder.setStatus(TunnelStatus.Unknow);
        }

        return tnlStatusResultBuilder.build();
    }

    @Override
    protected LogicalDatastoreType getLogicalDatastoreType() {
        return LogicalDatastoreType.OPERATIONAL;
    }
}
