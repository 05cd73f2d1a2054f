/*
 * Reads a device's LSR id by sending "show router-id" through the cli-action RPC and taking the
 * first run of digits and dots in the reply. queryConfiguration waits for the reply within the
 * query's timeout and passes it to transfData. transfData builds an NeLsridInfo record holding the
 * device id and, when one is found, the LSR id. Unlike the router id and IS-IS queries in this
 * package, a failed, timed-out or interrupted wait here is only logged. The caller then still
 * receives a record that carries just the device id.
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
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.nmsbi.nes.rev180201.NeLsridInfoBuilder;
import org.opendaylight.yang.gen.v1.urn.ietf.params.xml.ns.yang.ietf.yang.types.rev130715.Uuid;
import org.opendaylight.yangtools.yang.binding.DataObject;
import org.opendaylight.yangtools.yang.binding.InstanceIdentifier;
import org.opendaylight.yangtools.yang.common.QName;
import org.opendaylight.yangtools.yang.common.RpcResult;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 北向查询LSR ID
 */
public class QueryLsrIDService extends AbstractNeQueryConfigService {

    private static final Logger LOGGER = LoggerFactory.getLogger(QueryLsrIDService.class);

    private static final long serialVersionUID = -2345423777852L;

    private static final String QUERY_CLI = "show router-id";

    private static final String LSRID_REG = "([0-9|\\.]+)";

    @Override
    protected InstanceIdentifier genPath(String neID, Map<String, ? extends Serializable> context) {
        return null;
    }

    @Override
    public DataObject queryConfiguration(AocEcsNeQuery input) throws BaseException {
        Map<String, Serializable> context = input.getContext();
        String neID = input.getNodeId();

        LOGGER.info("query ne lsrid, neID={}", neID);

        CMLSTRINGT cliCmds = new CMLSTRINGT(QUERY_CLI);
        final CliActionInput getInput = new CliActionInputBuilder().setCli(cliCmds).build();
        LOGGER.info("query ne lsrid, query ne input={}", getInput.toString());

        DeviceDataBroker service = ServiceBeanUtil.getService(DeviceDataBroker.class);
        // The timeout value is passed to the broker and used again below as the wait limit in
        // milliseconds.
        Future<RpcResult<CliActionOutput>> future = service.rpc(neID,
            QName.create("(http://www.tellabs.com/CMLSchema/TellabsRPC?revision=2019-05-16)cli-action"),
            getInput, input.getTimeOut(), null);

        // Stays null when the RPC fails, times out, is interrupted or returns no result.
        // transfData then returns a record with only the device id.
        CliActionOutput output = null;
        try {
            RpcResult<CliActionOutput> rpcResult =
                future.get(input.getTimeOut(), TimeUnit.MILLISECONDS);
            if (rpcResult.isSuccessful() && rpcResult.getResult() != null) {
                output = rpcResult.getResult();
            }
        } catch (InterruptedException | ExecutionException | TimeoutException e) {
            // Only the exception's message is logged and nothing is rethrown, so the query goes on
            // with whatever output holds.
            LOGGER.error("query ne lsrid failed with error:{}", e.getMessage());
        }

        LOGGER.info("query ne lsrid end, transf before, dataObject={}", output);
        DataObject rtnObject = this.transfData(output, neID, context);
        LOGGER.info("query ne lsrid end, transf end, dataObject={}", rtnObject);

        return rtnObject;
    }

    @Override
    protected DataObject transfData(DataObject dataObject, String neID,
        Map<String, ? extends Serializable> context) {
        NeLsridInfoBuilder lsrIdBuilder = new NeLsridInfoBuilder();

        // Set before parsing, so the record always carries the device id, even when no LSR id is
        // found.
        lsrIdBuilder.setDeviceId(new Uuid(neID));

        CliActionOutput output = (CliActionOutput)dataObject;
        if (null != output && null != output.getResult()
            && StringUtil.isNotEmpty(output.getResult().getValue())) {
            String result = output.getResult().getValue();
            LOGGER.info("QueryLsrIDService result:{}", result);
            Matcher matcher = Pattern.compile(LSRID_REG).matcher(result);
            if (matcher.find()) {
                String routerId = matcher.group(1);
                lsrIdBuilder.setLsrId(routerId);
            }
        }

        return lsrIdBuilder.build();
    }

    @Override
    protected LogicalDatastoreType getLogicalDatastoreType() {
        // Reported to the base class as this query's datastore type.
        return LogicalDatastoreType.CONFIGURATION;
    }

}
