/*
 * Asks a device, through a CLI-show RPC, for the details of one MPLS tunnel and maps the reply
 * text to Up, Down or Unknow in a TunnelStatusResult. The public queryConfiguration first runs the
 * RSVP LSP command and runs the SR-TE LSP command for the same name only when the first gives
 * Unknow. The private overload normalizes the tunnel name from the request context, builds the
 * GetInput filter and waits on the RPC future up to the request timeout. It then passes the
 * output, or null on any failure, to transfData, which yields Unknow for null output or for text
 * showing neither state.
 */
package com.huawei.controller.nceip.gnd.nokia.r13.query;

import com.huawei.controller.aoc.ecs.service.cfg.AocEcsNeQuery;
import com.huawei.enterprise.naas.ecs.uni.driver.api.DeviceDataBroker;
import com.huawei.ncecommon.exceptionconvert.exception.BaseException;
import com.huawei.nceip.openem.common.base.AbstractNeQueryConfigService;
import com.huawei.nceip.openem.common.common.util.ServiceBeanUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import org.opendaylight.controller.md.sal.common.api.data.LogicalDatastoreType;
import org.opendaylight.yang.gen.v1.nokia_r13.urn.alcatel.lucent.com.sros.ns.yang.cli.content.layer.r15.rev150123.GetInput;
import org.opendaylight.yang.gen.v1.nokia_r13.urn.alcatel.lucent.com.sros.ns.yang.cli.content.layer.r15.rev150123.GetInputBuilder;
import org.opendaylight.yang.gen.v1.nokia_r13.urn.alcatel.lucent.com.sros.ns.yang.cli.content.layer.r15.rev150123.GetOutput;
import org.opendaylight.yang.gen.v1.nokia_r13.urn.alcatel.lucent.com.sros.ns.yang.cli.content.layer.r15.rev150123.get.input.FilterBuilder;
import org.opendaylight.yang.gen.v1.nokia_r13.urn.alcatel.lucent.com.sros.ns.yang.cli.content.layer.r15.rev150123.get.input.filter.OperDataFormatCliBlock;
import org.opendaylight.yang.gen.v1.nokia_r13.urn.alcatel.lucent.com.sros.ns.yang.cli.content.layer.r15.rev150123.get.input.filter.OperDataFormatCliBlockBuilder;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.nmsbi.mpls.te.rev180201.TunnelStatusResult;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.nmsbi.mpls.te.rev180201.TunnelStatusResultBuilder;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.nmsbi.mpls.te.types.rev171108.TunnelStatus;
import org.opendaylight.yangtools.yang.binding.DataObject;
import org.opendaylight.yangtools.yang.binding.InstanceIdentifier;
import org.opendaylight.yangtools.yang.common.QName;
import org.opendaylight.yangtools.yang.common.RpcResult;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class QueryTunnelStatusSouthService extends AbstractNeQueryConfigService {

    private static final Logger LOGGER =
            LoggerFactory.getLogger(QueryTunnelStatusSouthService.class);

    private static final long serialVersionUID = -2322334235222217L;

    @Override
    public DataObject queryConfiguration(AocEcsNeQuery input) throws BaseException {
        // Each query waits up to the request timeout, so with the retry the whole call can take
        // about twice that timeout.
        DataObject rtnObject = queryConfiguration(input, "rsvp");
        // retry as an SR-TE LSP when the RSVP query gives no known state
        if (rtnObject instanceof TunnelStatusResult
                && ((TunnelStatusResult) rtnObject).getStatus().equals(TunnelStatus.Unknow)) {
            // The sr result replaces the rsvp one even when it is also Unknow, so Unknow comes
            // back only when neither command reports a state.
            rtnObject = queryConfiguration(input, "sr");
        }
        return rtnObject;
    }

    private DataObject queryConfiguration(AocEcsNeQuery<DataObject> input, String type)
            throws BaseException {
        // The context must hold the tunnel name as a String under the key tunnelName.
        Map<String, ? extends Serializable> context = input.getContext();
        String neID = input.getNodeId();
        LOGGER.info("query tunnel status, neID={}, type={}", neID, type);

        String tunnelName = (String) context.get("tunnelName");
        // A name starting with neither Tunnel nor tunnel gets the lowercase prefix, e.g. 5 becomes
        // tunnel5, while Tunnel5 is kept as is.
        if (!tunnelName.startsWith("Tunnel") && !tunnelName.startsWith("tunnel")) {
            tunnelName = "tunnel" + tunnelName;
        }
        // The name is placed into a CLI command line, so a name holding a control character such
        // as a line feed gives Unknow without contacting the device; the public method then
        // retries with sr, which also skips, and the final result is Unknow.
        if (containsControlChar(tunnelName)) {
            LOGGER.info("query tunnel status skipped, tunnel name is not a single-line value, neID={}", neID);
            return transfData(null, neID, context);
        }
        List<String> clishow = new ArrayList<>();
        // Any type other than rsvp selects the SR-TE command.
        if ("rsvp".equals(type)) {
            clishow.add("router mpls lsp detail " + tunnelName);
        } else {
            clishow.add("router mpls sr-te-lsp detail " + tunnelName);
        }

        // Only one show command is sent, which is why transfData reads just the first response
        // item.
        OperDataFormatCliBlock operDataFormatCliBlock =
                new OperDataFormatCliBlockBuilder().setCliShow(clishow).build();
        FilterBuilder filterBuilder = new FilterBuilder();
        filterBuilder.setOperDataFormatCliBlock(operDataFormatCliBlock);
        GetInput getInput = new GetInputBuilder().setFilter(filterBuilder.build()).build();
        LOGGER.info("queryConfiguration begin, query ne path={}", getInput.toString());
        DeviceDataBroker service = ServiceBeanUtil.getService(DeviceDataBroker.class);
        // The QName is parsed from its (namespace?revision=...)localName string form; the request
        // timeout goes to the broker here and again to future.get below.
        Future<RpcResult<Object>> future =
                service.rpc(neID,
                        QName.create("(urn:alcatel-lucent.com:sros:ns:yang:cli-content-layer-r15?revision=2015-01-23)get"),
                        getInput, input.getTimeOut(), null);
        GetOutput getOutput = null;
        try {
            RpcResult<Object> rpcResult = future.get(input.getTimeOut(), TimeUnit.MILLISECONDS);
            LOGGER.info("queryConfiguration end transf before, rpcResult={}", rpcResult);
            // A failed RPC or an empty result leaves getOutput null, which transfData maps to
            // Unknow.
            if (rpcResult.isSuccessful() && null != rpcResult.getResult()) {
                getOutput = (GetOutput) rpcResult.getResult();
            }
        } catch (InterruptedException e) {
            LOGGER.info("catch an InterruptedException");
        } catch (ExecutionException e) {
            LOGGER.info("catch an ExecutionException");
        } catch (TimeoutException e) {
            LOGGER.info("catch an TimeoutException");
        }
        LOGGER.info("queryConfiguration end transf before, dataObject={}", getOutput);
        DataObject rtnObject = transfData(getOutput, neID, context);

        LOGGER.info("queryConfiguration end transf end, dataObject={}", rtnObject);
        return rtnObject;
    }

    private static boolean containsControlChar(String value) {
        // Character.isISOControl is true for code points 0 to 31 and 127 to 159, which include
        // carriage return, line feed and tab.
        return value.chars().anyMatch(Character::isISOControl);
    }

    @Override
    protected InstanceIdentifier<DataObject> genPath(String neID,
            Map<String, ? extends Serializable> context) {
        // The RPC carries its own filter, so no InstanceIdentifier is built here.
        return null;
    }

    @Override
    protected DataObject transfData(DataObject dataObject, String neID,
            Map<String, ? extends Serializable> context) {
        TunnelStatusResultBuilder tunnelBuilder = new TunnelStatusResultBuilder();
        if (null != dataObject) {
            GetOutput getOutput = (GetOutput) dataObject;
            // Reads the response text of the first item, the reply to the single command sent.
            String response =
                    getOutput.getData().getOperDataFormatCliBlock().getItem().get(0).getResponse();
            // Line breaks are removed first because the dot in matches does not cross line
            // terminators, turning the reply into one line. Down is tested before Up, so a reply
            // with both a Down and an Up Oper State reports Down; "Oper State: Up" also matches,
            // since \s* allows no space.
            if (response.replaceAll("\\r", "").replaceAll("\\n", "")
                    .matches("(.*)Oper State\\s*: Down(.*)")) {
                tunnelBuilder.setStatus(TunnelStatus.Down);
            } else if (response.replaceAll("\\r", "").replaceAll("\\n", "")
                    .matches("(.*)Oper State\\s*: Up(.*)")) {
                tunnelBuilder.setStatus(TunnelStatus.Up);
            } else {
                tunnelBuilder.setStatus(TunnelStatus.Unknow);
            }
        } else {
            tunnelBuilder.setStatus(TunnelStatus.Unknow);
        }
        return tunnelBuilder.build();
    }

    @Override
    protected LogicalDatastoreType getLogicalDatastoreType() {
        // Declares the operational datastore for this service; the RPC call in this class does not
        // take the datastore as an argument.
        return LogicalDatastoreType.OPERATIONAL;
    }
}
