/*
 * Reads a device's BGP router identifier and local AS number by sending one CLI command through
 * the device's cli-action RPC and parsing the text reply. queryConfiguration builds the command,
 * waits for the RPC within the query's timeout and passes the reply to transfData. transfData
 * fills an NeRouteridInfo record holding the device id and whichever of the two fields the reply
 * matches. Fields that are not found are left unset, not defaulted. genPath is not called in this
 * flow.
 */
package com.huawei.controller.nceip.gnd.tellabs.r8600.query;

import com.huawei.controller.aoc.ecs.service.cfg.AocEcsNeQuery;
import com.huawei.enterprise.naas.ecs.uni.driver.api.DeviceDataBroker;
import com.huawei.ncecommon.exceptionconvert.exception.BaseException;
import com.huawei.nceip.openem.common.base.AbstractNeQueryConfigService;
import com.huawei.nceip.openem.common.common.util.ServiceBeanUtil;
import com.huawei.nceip.openem.common.common.util.StringUtil;

import java.io.Serializable;
import java.util.Map;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.opendaylight.controller.md.sal.common.api.data.LogicalDatastoreType;
import org.opendaylight.yang.gen.v1.tellabs_8600.http.www.tellabs.com.cmlschema.cml_data_types.rev170512.CMLSTRINGT;
import org.opendaylight.yang.gen.v1.tellabs_8600.http.www.tellabs.com.cmlschema.tellabsrpc.rev190516.CliActionInput;
import org.opendaylight.yang.gen.v1.tellabs_8600.http.www.tellabs.com.cmlschema.tellabsrpc.rev190516.CliActionInputBuilder;
import org.opendaylight.yang.gen.v1.tellabs_8600.http.www.tellabs.com.cmlschema.tellabsrpc.rev190516.CliActionOutput;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.nmsbi.nes.rev180201.NeRouteridInfoBuilder;
import org.opendaylight.yang.gen.v1.urn.ietf.params.xml.ns.yang.ietf.yang.types.rev130715.Uuid;
import org.opendaylight.yangtools.yang.binding.DataObject;
import org.opendaylight.yangtools.yang.binding.InstanceIdentifier;
import org.opendaylight.yangtools.yang.common.QName;
import org.opendaylight.yangtools.yang.common.RpcResult;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class QueryDefaultGlobalRouterID extends AbstractNeQueryConfigService {
    private static final long serialVersionUID = -342661434278155234L;
    private static final Logger LOGGER = LoggerFactory.getLogger(QueryDefaultGlobalRouterID.class);

    /**
     * Both patterns below search the text this command prints, so the router id and the AS number
     * must appear in the printed block.
     */
    private static final String QUERY_CLI = "show ip bgp summary | block \"BGP router identifier\"";

    private static final String BGP_ROUTER_ID_REG = "BGP router identifier ([0-9|\\.]+)";
    /**
     * Captures decimal digits only, so the example above yields "65001", which is later parsed as
     * a long.
     */
    private static final String BGP_AS_NUMBER_REG = "local AS number (\\d+)";

    @Override
    protected InstanceIdentifier genPath(String neID, Map<String, ? extends Serializable> context) {
        return null;
    }

    @Override
    public DataObject queryConfiguration(AocEcsNeQuery input) throws BaseException {
        Map<String, Serializable> context = input.getContext();
        String neID = input.getNodeId();

        LOGGER.info("query ne bgp router id, neID={}", neID);

        CMLSTRINGT cliCmds = new CMLSTRINGT(QUERY_CLI);
        final CliActionInput getInput = new CliActionInputBuilder().setCli(cliCmds).build();
        LOGGER.info("query ne bgp router id, query ne input={}", getInput.toString());

        // Looked up anew on each query; the instance keeps no broker of its own.
        DeviceDataBroker service = ServiceBeanUtil.getService(DeviceDataBroker.class);
        // The same timeout value goes to the broker here and is used again below as the wait
        // limit, which get reads as milliseconds.
        Future<RpcResult<CliActionOutput>> future = service.rpc(neID,
            QName.create("(http://www.tellabs.com/CMLSchema/TellabsRPC?revision=2019-05-16)cli-action"),
            getInput, input.getTimeOut(), null);

        // Stays null on an empty result, so transfData still runs and returns a record with only
        // the device id set; on failure, timeout or interruption the query fails with an exception.
        CliActionOutput output = null;
        try {
            RpcResult<CliActionOutput> rpcResult =
                future.get(input.getTimeOut(), TimeUnit.MILLISECONDS);
            // An unsuccessful result is handled like a missing one, and its errors are neither
            // inspected nor logged.
            if (rpcResult.isSuccessful() && rpcResult.getResult() != null) {
                output = rpcResult.getResult();
            }
        } catch (InterruptedException | ExecutionException | TimeoutException e) {
            // Catching InterruptedException clears the thread's interrupt flag, so it is set again
            // here so that callers up the stack can still see the interruption.
            if (e instanceof InterruptedException) {
                Thread.currentThread().interrupt();
            }
            LOGGER.error("query ne bgp router id failed with error:{}", e.getMessage());
            // The original exception is kept as the cause, and the unchecked type is not part of
            // the declared BaseException.
            throw new IllegalStateException("query ne bgp router id failed, neID=" + neID, e);
        }

        LOGGER.info("query ne bgp router id end, transf before, dataObject={}", output);
        DataObject rtnObject = this.transfData(output, neID, context);
        LOGGER.info("query ne bgp router id end, transf end, dataObject={}", rtnObject);

        return rtnObject;
    }

    @Override
    protected DataObject transfData(DataObject dataObject, String neID,
        Map<String, ? extends Serializable> context) {
        NeRouteridInfoBuilder nerb = new NeRouteridInfoBuilder();

        // Set first and unconditionally, so every returned record names the device even when
        // nothing was parsed.
        nerb.setDeviceId(new Uuid(neID));

        // queryConfiguration passes either a CliActionOutput or null, so the cast holds for that
        // caller.
        CliActionOutput output = (CliActionOutput)dataObject;
        if (null != output && null != output.getResult()
            && StringUtil.isNotEmpty(output.getResult().getValue())) {
            String result = output.getResult().getValue();
            LOGGER.info("QueryDefaultGlobalRouterID result:{}", result);
            // find scans the whole text, so if the label appears more than once the first
            // occurrence wins.
            Matcher matcher = Pattern.compile(BGP_ROUTER_ID_REG).matcher(result);
            if (matcher.find()) {
                String routerId = matcher.group(1);
                nerb.setRouterId(routerId);
            }

            // Matched independently of the router id, so either field can be set without the
            // other.
            matcher = Pattern.compile(BGP_AS_NUMBER_REG).matcher(result);
            if (matcher.find()) {
                String asNumber = matcher.group(1);
                // A digit run longer than the long range makes parseLong throw
                // NumberFormatException, and that exception escapes transfData.
                nerb.setAsNumber(Long.parseLong(asNumber));
            }
        }

        return nerb.build();
    }

    @Override
    protected LogicalDatastoreType getLogicalDatastoreType() {
        return LogicalDatastoreType.CONFIGURATION;
    }

}
