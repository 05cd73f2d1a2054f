/*
 * Reads a device's IS-IS overview through an RPC and converts it into a NeIsisOspfInfo record
 * holding at most one instance. queryConfiguration sends the RPC through the DeviceDataBroker
 * service and waits for the reply. An interrupted, failed or timed-out wait ends the query with an
 * IllegalStateException. A reply that is unsuccessful or of another type is not treated as an
 * error, and transfData then returns a record with an empty instance list.
 */
package com.huawei.controller.nceip.gnd.juniper.mx480.v171.query;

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
import org.opendaylight.yang.gen.v1.juniper_171.http.xml.juniper.net.junos._17._1r1.junos.routing.rev170102.GetIsisOverviewInformationInput;
import org.opendaylight.yang.gen.v1.juniper_171.http.xml.juniper.net.junos._17._1r1.junos.routing.rev170102.GetIsisOverviewInformationInputBuilder;
import org.opendaylight.yang.gen.v1.juniper_171.http.xml.juniper.net.junos._17._1r1.junos.routing.rev170102.GetIsisOverviewInformationOutput;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.nmsbi.nes.rev180201.NeIsisOspfInfoBuilder;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.nmsbi.nes.rev180201.ne.isis.ospf.info.Instance;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.nmsbi.nes.rev180201.ne.isis.ospf.info.InstanceBuilder;
import org.opendaylight.yangtools.yang.binding.DataObject;
import org.opendaylight.yangtools.yang.binding.InstanceIdentifier;
import org.opendaylight.yangtools.yang.common.QName;
import org.opendaylight.yangtools.yang.common.RpcResult;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class QueryIsisInfoService extends AbstractNeQueryConfigService {
    private static final Logger LOGGER = LoggerFactory.getLogger(QueryIsisInfoService.class);
    private static final long serialVersionUID = -92756545683232654L;
    // default size of the instance list
    private static final int ARRAY_DEFAULT_SIZE = 8;

    @Override
    public DataObject queryConfiguration(AocEcsNeQuery<?> input) throws BaseException {
        String neID = input.getNodeId();

        LOGGER.info("query ne isis configuration, neID={}", neID);
        // Built with no fields set, so the request carries no parameters.
        GetIsisOverviewInformationInput getInput = new GetIsisOverviewInformationInputBuilder().build();
        LOGGER.info("query ne isis configuration begin, query ne input={}", getInput.toString());
        DeviceDataBroker service = ServiceBeanUtil.getService(DeviceDataBroker.class);

        // The timeout goes both to the broker and to future.get, where it is read as milliseconds.
        Future<RpcResult<Object>> future = service.rpc(neID,
                QName.create("(http://xml.juniper.net/junos/17.1R1/junos-routing?revision=2017-01-02)get-isis-overview-information"),
                getInput, input.getTimeOut(), null);

        GetIsisOverviewInformationOutput getOutput = null;
        try {
            // On timeout, interruption or failure the query fails with an exception.
            RpcResult<Object> rpcResult = future.get(input.getTimeOut(),
                    TimeUnit.MILLISECONDS);
            // Such replies leave getOutput null instead of throwing, which later gives an empty
            // instance list.
            if (rpcResult.isSuccessful() && rpcResult.getResult() != null
                    && rpcResult.getResult() instanceof GetIsisOverviewInformationOutput) {
                getOutput = (GetIsisOverviewInformationOutput) rpcResult.getResult();
            }
        } catch (InterruptedException | ExecutionException | TimeoutException e) {
            // Restores the interrupt flag cleared by catching InterruptedException, so callers
            // further up can still see the interruption.
            if (e instanceof InterruptedException) {
                Thread.currentThread().interrupt();
            }
            LOGGER.error("query ne isis configuration failed with error:{}", e.getMessage());
            // The exception is unchecked, so it passes through the BaseException-only throws
            // clause; the original exception is kept as the cause and neID goes into the message.
            throw new IllegalStateException("query ne isis configuration failed, neID=" + neID, e);
        }
        LOGGER.info("query ne isis configuration end, transf before, dataObject={}", getOutput);

        Map<String, ? extends Serializable> context = input.getContext();
        DataObject rtnObject = transfData(getOutput, neID, context);
        LOGGER.info("query ne isis configuration end, transf end, dataObject={}", rtnObject);
        return rtnObject;
    }

    @Override
    protected DataObject transfData(DataObject dataObject, String neID,
            Map<String, ? extends Serializable> context) {
        GetIsisOverviewInformationOutput overview = null;
        if (dataObject instanceof GetIsisOverviewInformationOutput) {
            overview = (GetIsisOverviewInformationOutput) dataObject;
        }

        // Capacity only; at most one element is ever added.
        List<Instance> nbiInstances = new ArrayList<>(ARRAY_DEFAULT_SIZE);
        boolean hasInstance = false;
        // hasInstance stays false for null input. The chain short-circuits at the first null level
        // and also rejects an empty instance name.
        if (overview != null) {
            hasInstance = null != overview.getIsisOverviewInformation()
                    && null != overview.getIsisOverviewInformation().getIsisOverview()
                    && null != overview.getIsisOverviewInformation().getIsisOverview().getInstanceName()
                    && !overview.getIsisOverviewInformation().getIsisOverview().getInstanceName().isEmpty();
        }

        if (hasInstance) {
            InstanceBuilder nbiInstance = new InstanceBuilder();
            // The name is always set to "0"; the device's own instance name only decides whether
            // an instance exists.
            nbiInstance.setInstanceName("0");

            // The system ID is copied as returned, with no null check.
            nbiInstance.setNetWork(overview.getIsisOverviewInformation().getIsisOverview().getIsisRouterSysid());
            nbiInstances.add(nbiInstance.build());
        }
        NeIsisOspfInfoBuilder neIsisOspfInfoBuilder = new NeIsisOspfInfoBuilder();
        // The list is set even when it is empty, so it is never null.
        neIsisOspfInfoBuilder.setInstance(nbiInstances);
        return neIsisOspfInfoBuilder.build();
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
