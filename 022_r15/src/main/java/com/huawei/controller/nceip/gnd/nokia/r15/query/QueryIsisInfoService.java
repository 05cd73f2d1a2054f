/*
 * Queries a device's IS-IS status by sending a CLI-content get RPC through the DeviceDataBroker
 * service with the command "router isis all status". It then turns the returned text into an
 * NeIsisOspfInfo holding one Instance per "ISIS Instance" header. queryConfiguration builds the
 * request, waits up to the query's timeout, and passes the output to transfData. transfData picks
 * the response item for the command and hands its text to analysisIsisResponse, which walks the
 * lines with one shared index. A failure while waiting raises IllegalStateException, while an
 * unsuccessful or empty result gives an info object with an empty instance list.
 */
package com.huawei.controller.nceip.gnd.nokia.r15.query;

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

import org.apache.commons.collections.CollectionUtils;
import org.opendaylight.controller.md.sal.common.api.data.LogicalDatastoreType;
import org.opendaylight.yang.gen.v1.nokia_r15.urn.alcatel.lucent.com.sros.ns.yang.cli.content.layer.r13.rev150123.GetInput;
import org.opendaylight.yang.gen.v1.nokia_r15.urn.alcatel.lucent.com.sros.ns.yang.cli.content.layer.r13.rev150123.GetInputBuilder;
import org.opendaylight.yang.gen.v1.nokia_r15.urn.alcatel.lucent.com.sros.ns.yang.cli.content.layer.r13.rev150123.GetOutput;
import org.opendaylight.yang.gen.v1.nokia_r15.urn.alcatel.lucent.com.sros.ns.yang.cli.content.layer.r13.rev150123.get.input.FilterBuilder;
import org.opendaylight.yang.gen.v1.nokia_r15.urn.alcatel.lucent.com.sros.ns.yang.cli.content.layer.r13.rev150123.get.input.filter.OperDataFormatCliBlock;
import org.opendaylight.yang.gen.v1.nokia_r15.urn.alcatel.lucent.com.sros.ns.yang.cli.content.layer.r13.rev150123.get.input.filter.OperDataFormatCliBlockBuilder;
import org.opendaylight.yang.gen.v1.nokia_r15.urn.alcatel.lucent.com.sros.ns.yang.cli.content.layer.r13.rev150123.get.output.data.oper.data.format.cli.block.Item;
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
 * 查询设备上isis配置信息<br>
 */
public class QueryIsisInfoService extends AbstractNeQueryConfigService {

    private static final long serialVersionUID = -62665687869275L;

    private static final Logger LOGGER = LoggerFactory.getLogger(QueryIsisInfoService.class);

    private static final String ISIS_STATUS_CMD = "router isis all status";

    private static final String ISIS_INSTANCE_KEY = "ISIS Instance";

    /**
     * Used with String.matches, so the whole line must fit. That means an optional "ISIS Oper "
     * prefix, "System Id", optional spaces, a colon, one whitespace character and three
     * dot-separated groups of four hex digits, as in "System Id : 0100.0000.0001".
     */
    private static final String ISIS_SYSTEM_ID_KEY_REG = "(ISIS Oper )?System Id\\s*:\\s[0-9A-Fa-f]{4}\\.[0-9A-Fa-f]{4}\\.[0-9A-Fa-f]{4}";

    /**
     * Only an initial list capacity; the lists still grow past it.
     */
    private static final int DEFAULT_ARRAY_SIZE = 8;

    /**
     * Index of the instance name among the whitespace-split tokens of a header line.
     */
    private static final int NUM_4 = 4;

    @Override
    public DataObject queryConfiguration(AocEcsNeQuery aocEcsNeQuery) throws BaseException {
        Map<String, Serializable> context = aocEcsNeQuery.getContext();
        String neID = aocEcsNeQuery.getNodeId();

        LOGGER.info("query ne isis configuration, neID={}", neID);

        List<String> clishow = new ArrayList<>(DEFAULT_ARRAY_SIZE);
        // transfData later finds the response item by comparing its cliShow with this same
        // constant, so the two must stay identical.
        clishow.add(ISIS_STATUS_CMD);
        OperDataFormatCliBlock operDataFormatCliBlock =
            new OperDataFormatCliBlockBuilder().setCliShow(clishow).build();
        FilterBuilder filterBuilder = new FilterBuilder().setOperDataFormatCliBlock(operDataFormatCliBlock);

        GetInput getInput = new GetInputBuilder().setFilter(filterBuilder.build()).build();

        LOGGER.info("query ne isis configuration begin, query ne input={}", getInput.toString());
        DeviceDataBroker service = ServiceBeanUtil.getService(DeviceDataBroker.class);
        // The QName string follows the "(namespace?revision=date)localName" form and names the get
        // RPC of the CLI content layer model. The query's timeout is passed to the RPC call here
        // and is also used below to bound future.get.
        Future future = service.rpc(neID,
            QName.create("(urn:alcatel-lucent.com:sros:ns:yang:cli-content-layer-r13?revision=2015-01-23)get"),
            getInput, aocEcsNeQuery.getTimeOut(), null);
        GetOutput getOutput = null;
        try {
            // Waits no longer than the caller's timeout; on timeout, interruption or failure
            // the query fails with an exception.
            RpcResult<GetOutput> rpcResult =
                (RpcResult<GetOutput>)(future.get(aocEcsNeQuery.getTimeOut(), TimeUnit.MILLISECONDS));

            // If the result is unsuccessful or empty, getOutput stays null and transfData returns
            // an empty instance list instead of failing.
            if (rpcResult.isSuccessful() && rpcResult.getResult() != null) {
                getOutput = rpcResult.getResult();
            }
        } catch (InterruptedException | ExecutionException | TimeoutException e) {
            // The interrupt flag is restored so callers can see that the thread was interrupted.
            if (e instanceof InterruptedException) {
                Thread.currentThread().interrupt();
            }
            LOGGER.error("query ne isis configuration failed with error:{}", e.getMessage());
            throw new IllegalStateException("query ne isis configuration failed, neID=" + neID, e);
        }

        LOGGER.info("query ne isis configuration end, transf before, dataObject={}", getOutput);
        DataObject dataObject = transfData(getOutput, neID, context);
        LOGGER.info("query ne isis configuration end, transf end, dataObject={}", dataObject);
        return dataObject;
    }

    @Override
    protected DataObject transfData(DataObject dataObject, String neID, Map<String, ? extends Serializable> context) {
        NeIsisOspfInfoBuilder neIsisOspfInfoBuilder = new NeIsisOspfInfoBuilder();
        List<Instance> nbiInstances = new ArrayList<>(DEFAULT_ARRAY_SIZE);

        // Any DataObject that is not a GetOutput makes this cast throw ClassCastException.
        GetOutput getOutput = (GetOutput)dataObject;
        // The null and empty checks run from the outside inward, so a missing data, block or item
        // list skips parsing and returns an info object with no instances.
        if (null != getOutput && null != getOutput.getData() && null != getOutput.getData().getOperDataFormatCliBlock()
            && !CollectionUtils.isEmpty(getOutput.getData().getOperDataFormatCliBlock().getItem())) {
            List<Item> items = getOutput.getData().getOperDataFormatCliBlock().getItem();

            // only the first non-empty isis status response is parsed
            for (Item item : items) {
                // Once the first matching item with a non-empty response is parsed, the loop
                // breaks, so later items are ignored.
                if (ISIS_STATUS_CMD.equals(item.getCliShow()) && null != item.getResponse()
                    && !item.getResponse().isEmpty()) {
                    analysisIsisResponse(item.getResponse(), nbiInstances);
                    break;
                }
            }
        }

        neIsisOspfInfoBuilder.setInstance(nbiInstances);
        return neIsisOspfInfoBuilder.build();
    }

    @Override
    protected LogicalDatastoreType getLogicalDatastoreType() {
        return null;
    }

    @Override
    protected InstanceIdentifier genPath(String neID, Map<String, ? extends Serializable> context) {
        return null;
    }

    /**
     * 解析isis配置
     *
     * @param response isis status命令回显
     * @param nbiInstances 解析出的isis实例
     */
    private void analysisIsisResponse(String response, List<Instance> nbiInstances) {
        // Lines are split on the host's line separator, so a response with other line endings can
        // come through as a single line.
        String[] lines = response.split(System.lineSeparator());
        String line = null;

        for (int i = 0; i < lines.length; i++) {
            line = lines[i];
            if (line.contains(ISIS_INSTANCE_KEY)) {
                // A line with leading whitespace gives an empty first token, which shifts the
                // indexes by one; for " a b c d" the split is ["", "a", "b", "c", "d"], so
                // items[4] is "d". A header with fewer than five tokens throws
                // ArrayIndexOutOfBoundsException.
                String[] items = line.split("\\s+");
                InstanceBuilder nbiInstance = new InstanceBuilder();

                nbiInstance.setInstanceName(items[NUM_4]);

                // The inner loop advances the outer loop's own index and scans forward from the
                // header for that instance's system ID line.
                for (i++; i < lines.length; i++) {
                    line = lines[i];

                    if (line.matches(ISIS_SYSTEM_ID_KEY_REG)) {
                        // Takes the text after the first colon and trims it, so "System Id :
                        // 0100.0000.0001" yields "0100.0000.0001" as the network value.
                        nbiInstance.setNetWork(line.split(":")[1].trim());
                        break;
                    } else if (line.contains(ISIS_INSTANCE_KEY)) {
                        // Steps back one line so the outer loop's i++ lands on this new header
                        // again and starts a new instance; the current instance is kept without a
                        // network value.
                        i--;
                        break;
                    }
                }

                // The instance is added whether or not a system ID line was found, including when
                // the lines run out first.
                nbiInstances.add(nbiInstance.build());
            }
        }
    }
}
