/*
 * Reads a device's router ID and AS number through a route-summary RPC and converts the reply into
 * a NeRouteridInfo record. queryConfiguration sends the RPC through the DeviceDataBroker service,
 * waits for its result and hands whatever it got, possibly null, to transfData. A failed,
 * timed-out or wrongly typed reply does not stop the query. Instead it yields a record carrying
 * only the device ID.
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
import org.opendaylight.yang.gen.v1.juniper_171.http.xml.juniper.net.junos._17._1r1.junos.routing.rev170104.GetRouteSummaryInformationInput;
import org.opendaylight.yang.gen.v1.juniper_171.http.xml.juniper.net.junos._17._1r1.junos.routing.rev170104.GetRouteSummaryInformationInputBuilder;
import org.opendaylight.yang.gen.v1.juniper_171.http.xml.juniper.net.junos._17._1r1.junos.routing.rev170104.GetRouteSummaryInformationOutput;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.nmsbi.nes.rev180201.NeRouteridInfoBuilder;
import org.opendaylight.yang.gen.v1.urn.ietf.params.xml.ns.yang.ietf.yang.types.rev130715.Uuid;
import org.opendaylight.yangtools.yang.binding.DataObject;
import org.opendaylight.yangtools.yang.binding.InstanceIdentifier;
import org.opendaylight.yangtools.yang.common.QName;
import org.opendaylight.yangtools.yang.common.RpcResult;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class QueryDefaultGlobalRouterID extends AbstractNeQueryConfigService {
    private static final long serialVersionUID = -56266232421342124L;
    private static final Logger LOGGER = LoggerFactory.getLogger(QueryDefaultGlobalRouterID.class);

    @Override
    public DataObject queryConfiguration(AocEcsNeQuery<?> input) throws BaseException {
        // The node ID is both the RPC target and, in transfData, the device ID of the result.
        String neID = input.getNodeId();

        LOGGER.info("query ne bgp configuration, neID={}", neID);
        // No fields are set, so the request carries no parameters.
        GetRouteSummaryInformationInput getInput =
                new GetRouteSummaryInformationInputBuilder().build();
        LOGGER.info("query ne bgp configuration begin, query ne input={}", getInput.toString());
        DeviceDataBroker service = ServiceBeanUtil.getService(DeviceDataBroker.class);

        // The same timeout goes to the broker and to future.get below, where it is read as
        // milliseconds.
        Future<RpcResult<Object>> future = service.rpc(neID,
                QName.create("(http://xml.juniper.net/junos/17.1R1/junos-routing?revision=2017-01-04)get-route-summary-information"),
                getInput, input.getTimeOut(), null);

        GetRouteSummaryInformationOutput getOutput = null;
        try {
            RpcResult<Object> rpcResult = future.get(input.getTimeOut(),
                    TimeUnit.MILLISECONDS);
            // Anything other than a successful, non-null GetRouteSummaryInformationOutput leaves
            // getOutput null.
            if (rpcResult.isSuccessful() && rpcResult.getResult() != null
                    && rpcResult.getResult() instanceof GetRouteSummaryInformationOutput) {
                getOutput = (GetRouteSummaryInformationOutput) rpcResult.getResult();
            }
        } catch (InterruptedException | ExecutionException | TimeoutException e) {
            // The exception is logged only, not rethrown, so execution continues with getOutput
            // null.
            LOGGER.error("query ne bgp configuration failed with error:{}", e.getMessage());
        }
        LOGGER.info("query ne bgp configuration end, transf before, dataObject={}", getOutput);


        Map<String, ? extends Serializable> context = input.getContext();
        // transfData is called even when getOutput is null.
        DataObject rtnObject = transfData(getOutput, neID, context);
        LOGGER.info("query ne bgp configuration end, transf end, dataObject={}", rtnObject);
        return rtnObject;
    }

    @Override
    protected DataObject transfData(DataObject dataObject, String neID,
            Map<String, ? extends Serializable> context) {
        GetRouteSummaryInformationOutput summaryOutput = null;
        // instanceof is false for null, so a null input skips every field but the device ID.
        if (dataObject instanceof GetRouteSummaryInformationOutput) {
            summaryOutput = (GetRouteSummaryInformationOutput) dataObject;
        }
        NeRouteridInfoBuilder nerb = new NeRouteridInfoBuilder();
        nerb.setDeviceId(new Uuid(neID));
        if ((null != summaryOutput) && null != summaryOutput.getRouteSummaryInformation()) {
            // The router ID is copied only when it is non-null and non-empty; an empty string
            // leaves it unset.
            if (null != summaryOutput.getRouteSummaryInformation().getRouterId() &&
                    null != summaryOutput.getRouteSummaryInformation().getRouterId().getValue() &&
                    !summaryOutput.getRouteSummaryInformation().getRouterId().getValue().isEmpty()) {
                nerb.setRouterId(summaryOutput.getRouteSummaryInformation().getRouterId().getValue());
            }
            if (null != summaryOutput.getRouteSummaryInformation().getAsNumber()) {
                // The AS number is widened to long, so 65001 stays 65001.
                nerb.setAsNumber(summaryOutput.getRouteSummaryInformation().getAsNumber().longValue());
            }
        }
        // The record is built even when only the device ID was set.
        return nerb.build();
    }

    @Override
    protected InstanceIdentifier<DataObject> genPath(String neID,
            Map<String, ? extends Serializable> context) {
        // queryConfiguration above never calls this, and it returns no path.
        return null;
    }

    @Override
    protected LogicalDatastoreType getLogicalDatastoreType() {
        // Likewise returns no datastore type.
        return null;
    }
}
