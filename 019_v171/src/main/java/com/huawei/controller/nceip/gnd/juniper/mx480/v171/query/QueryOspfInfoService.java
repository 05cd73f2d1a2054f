/*
 * Fetches a device's OSPF overview through one get-ospf-overview-information RPC sent with an
 * empty input. It turns the overview into a NeIsisOspfInfo that holds at most one Instance.
 * queryConfiguration makes the call and passes the raw output, or null on failure, to transfData,
 * which builds the result. The context is passed through to transfData but never read there.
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
import org.opendaylight.yang.gen.v1.juniper_171.http.xml.juniper.net.junos._17._1r1.junos.routing.rev170103.GetOspfOverviewInformationInput;
import org.opendaylight.yang.gen.v1.juniper_171.http.xml.juniper.net.junos._17._1r1.junos.routing.rev170103.GetOspfOverviewInformationInputBuilder;
import org.opendaylight.yang.gen.v1.juniper_171.http.xml.juniper.net.junos._17._1r1.junos.routing.rev170103.GetOspfOverviewInformationOutput;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.nmsbi.nes.rev180201.NeIsisOspfInfoBuilder;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.nmsbi.nes.rev180201.ne.isis.ospf.info.Instance;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.nmsbi.nes.rev180201.ne.isis.ospf.info.InstanceBuilder;
import org.opendaylight.yangtools.yang.binding.DataObject;
import org.opendaylight.yangtools.yang.binding.InstanceIdentifier;
import org.opendaylight.yangtools.yang.common.QName;
import org.opendaylight.yangtools.yang.common.RpcResult;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * class for query ospf info
 */
public class QueryOspfInfoService extends AbstractNeQueryConfigService {
    private static final Logger LOGGER = LoggerFactory.getLogger(QueryOspfInfoService.class);
    private static final long serialVersionUID = -4342432131327L;
    /**
     * This is the initial capacity of the instance list, which holds at most one element here.
     */
    private static final int ARRAY_DEFAULT_SIZE = 8;

    /**
     * Sends the RPC and waits up to input.getTimeOut() milliseconds for the reply. The same value
     * also bounds the broker call itself.
     */
    @Override
    public DataObject queryConfiguration(AocEcsNeQuery<?> input) throws BaseException {
        String neID = input.getNodeId();
        LOGGER.info("query ne ospf configuration, neID={}", neID);
        // Make input parameter.
        GetOspfOverviewInformationInputBuilder inputBuilder = new GetOspfOverviewInformationInputBuilder();
        // Send query to NE.
        GetOspfOverviewInformationInput getInput = inputBuilder.build();
        LOGGER.info("query ne ospf configuration begin, query ne input={}", getInput.toString());
        DeviceDataBroker service = ServiceBeanUtil.getService(DeviceDataBroker.class);
        Future<RpcResult<GetOspfOverviewInformationOutput>> future = service.rpc(neID,
                QName.create("(http://xml.juniper.net/junos/17.1R1/"
                        + "junos-routing?revision=2017-01-03)" + "get-ospf-overview-information"), getInput,
                input.getTimeOut(), null);
        GetOspfOverviewInformationOutput getOutput = null;
        // A failure is logged at error level and leaves getOutput null. The method then returns an
        // empty instance list instead of throwing.
        try {
            RpcResult<GetOspfOverviewInformationOutput> rpcResult = future.get(input.getTimeOut(),
                    TimeUnit.MILLISECONDS);
            // An unsuccessful RPC or a null payload is treated the same way as a failure.
            if (rpcResult.isSuccessful() && rpcResult.getResult() != null) {
                getOutput = rpcResult.getResult();
            }
        } catch (InterruptedException | ExecutionException | TimeoutException e) {
            LOGGER.error("query ne ospf configuration failed with error:{}", e.getMessage());
        }
        DataObject dataObject = getOutput;
        LOGGER.info("query ne ospf configuration end, transf before, dataObject={}", dataObject);
        Map<String, ? extends Serializable> context = input.getContext();
        DataObject rtnObject = transfData(dataObject, neID, context);
        LOGGER.info("query ne ospf configuration end, transf end, dataObject={}", rtnObject);
        return rtnObject;
    }

    @Override
    protected DataObject transfData(DataObject dataObject, String neID,
                                    Map<String, ? extends Serializable> context) {
        GetOspfOverviewInformationOutput overview = null;
        // instanceof is false for null, so overview stays null whenever the RPC produced no
        // output.
        if (dataObject instanceof GetOspfOverviewInformationOutput) {
            overview = (GetOspfOverviewInformationOutput) dataObject;
        }
        List<Instance> nbiInstances = new ArrayList<>(ARRAY_DEFAULT_SIZE);
        boolean hasInstance = false;
        if (overview != null) {
            // An instance is reported only when every level down to the overview exists and the
            // overview's instance name is non-empty.
            hasInstance = overview.getOspfOverviewInformation() != null
                    && overview.getOspfOverviewInformation().getOspfOverview() != null
                    && overview.getOspfOverviewInformation().getOspfOverview().getInstanceName() != null
                    && !overview.getOspfOverviewInformation().getOspfOverview().getInstanceName().isEmpty();
        }
        if (hasInstance) {
            InstanceBuilder nbiInstance = new InstanceBuilder();
            // The instance name is always set to the literal "0". The device's own instance name
            // only decides whether an entry is created at all.
            nbiInstance.setInstanceName("0");
            // The router id value is stored in the netWork field.
            nbiInstance.setNetWork(overview.getOspfOverviewInformation()
                    .getOspfOverview().getOspfRouterId().getValue());
            nbiInstances.add(nbiInstance.build());
        }

        // With no usable overview the builder still receives the empty list, so callers see an
        // Instance list of size zero rather than none.
        NeIsisOspfInfoBuilder neIsisOspfInfoBuilder = new NeIsisOspfInfoBuilder();
        neIsisOspfInfoBuilder.setInstance(nbiInstances);
        return neIsisOspfInfoBuilder.build();
    }

    /**
     * No datastore path is built; the data here comes only from the RPC.
     */
    @Override
    protected InstanceIdentifier<DataObject> genPath(String neID, Map<String, ? extends Serializable> context) {
        return null;
    }

    @Override
    protected LogicalDatastoreType getLogicalDatastoreType() {
        return null;
    }
}
