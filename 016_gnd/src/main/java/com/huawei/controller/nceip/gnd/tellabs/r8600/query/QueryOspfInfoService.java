/*
 * Fetches a node's OSPF configuration over a CLI RPC and turns the text into a list of OSPF
 * instances, each with a name and a router ID. queryConfiguration sends QUERY_CLI through the
 * DeviceDataBroker cli-action RPC and waits for the reply within the input's timeout. It then
 * passes the reply, or null after a failure, to transfData. transfData splits the text into lines
 * and scans for "router ospf N" headers, taking the first router-id after each header. genPath and
 * getLogicalDatastoreType are fixed answers to the base class.
 */
package com.huawei.controller.nceip.gnd.tellabs.r8600.query;

import com.huawei.controller.aoc.ecs.service.cfg.AocEcsNeQuery;
import com.huawei.enterprise.naas.ecs.uni.driver.api.DeviceDataBroker;
import com.huawei.ncecommon.exceptionconvert.exception.BaseException;
import com.huawei.nceip.openem.common.base.AbstractNeQueryConfigService;
import com.huawei.nceip.openem.common.common.util.ServiceBeanUtil;
import com.huawei.nceip.openem.common.common.util.StringUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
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
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.nmsbi.nes.rev180201.NeIsisOspfInfoBuilder;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.nmsbi.nes.rev180201.ne.isis.ospf.info.Instance;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.nmsbi.nes.rev180201.ne.isis.ospf.info.InstanceBuilder;
import org.opendaylight.yangtools.yang.binding.DataObject;
import org.opendaylight.yangtools.yang.binding.InstanceIdentifier;
import org.opendaylight.yangtools.yang.common.QName;
import org.opendaylight.yangtools.yang.common.RpcResult;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class QueryOspfInfoService extends AbstractNeQueryConfigService {

    private static final Logger LOGGER = LoggerFactory.getLogger(QueryOspfInfoService.class);

    private static final long serialVersionUID = -345667234234L;

    /**
     * 查询ospf命令
     */
    private static final String QUERY_CLI = "show running-config | block \"router ospf\"";

    /**
     * Anchored with ^, so only a line that begins with "router ospf" and digits opens an instance;
     * group 1, the digits, becomes the instance name.
     */
    private static final String OSPF_INSTANCE_KEY = "^router ospf (\\d+)";

    private static final String OSPF_ROUTER_ID_KEY = "ospf router-id (\\d*\\.\\d*\\.\\d*\\.\\d*)";

    /**
     * transfData deletes every \n and then splits on \r, so text whose lines end in "\r\n" gives
     * one array element per device line.
     */
    private static final String LINE_SEPARATOR_R = "\r";

    private static final String LINE_SEPARATOR_N = "\n";

    /**
     * 数组默认长度
     */
    private static final int ARRAY_DEFULT_SIZE = 2;

    /**
     * generate path
     *
     * @param neID    :ne id
     * @param context context
     * @return path
     */
    @Override
    protected InstanceIdentifier genPath(String neID, Map<String, ? extends Serializable> context) {
        // No datastore path is built, because the data comes from the CLI RPC in
        // queryConfiguration.
        return null;
    }

    /**
     * Always hands the outcome to transfData, so the caller gets an NeIsisOspfInfo object even
     * when the RPC fails.
     */
    @Override
    public DataObject queryConfiguration(AocEcsNeQuery input) throws BaseException {
        final Map<String, Serializable> context = input.getContext();
        String neID = input.getNodeId();
        LOGGER.info("query ne ospf, neID={}", neID);

        CMLSTRINGT cliCmds = new CMLSTRINGT(QUERY_CLI);
        CliActionInput getInput = new CliActionInputBuilder().setCli(cliCmds).build();
        LOGGER.info("query ne ospf, query ne input={}", getInput.toString());
        DeviceDataBroker service = ServiceBeanUtil.getService(DeviceDataBroker.class);
        // The input's timeout is given to the broker here and is used again below as the wait
        // limit, read as milliseconds.
        Future future = service.rpc(neID,
                QName.create("(http://www.tellabs.com/CMLSchema/TellabsRPC?revision=2019-05-16)cli-action"),
                getInput, input.getTimeOut(), null);

        CliActionOutput output = null;
        try {
            // An unsuccessful result, a null payload or a caught exception leaves output null,
            // which transfData turns into an empty instance list.
            RpcResult rpcResult = (RpcResult) future.get(input.getTimeOut(), TimeUnit.MILLISECONDS);
            if (rpcResult.isSuccessful() && rpcResult.getResult() != null) {
                output = (CliActionOutput) rpcResult.getResult();
            }
        } catch (InterruptedException | ExecutionException | TimeoutException e) {
            LOGGER.error("query ne ospf failed with error: {}", e.getMessage());
        }

        LOGGER.info("query ne ospf end, transf before, dataObject={}", output);
        DataObject rtnObject = transfData(output, neID, context);
        LOGGER.info("query ne ospf end, transf end, dataObject={}", rtnObject);
        return rtnObject;
    }

    /**
     * 将网元返回的数据转换为北向模型
     *
     * @param dataObject 网元CLI返回的查询数据
     * @param neID       :neID
     * @param context    param map
     * @return 转换后的数据模型
     */
    @Override
    protected DataObject transfData(DataObject dataObject, String neID, Map<String, ? extends Serializable> context) {
        final NeIsisOspfInfoBuilder neIsisOspfInfoBuilder = new NeIsisOspfInfoBuilder();
        // Only the initial capacity; the list grows as more instances are found.
        List<Instance> nbiInstances = new ArrayList<>(ARRAY_DEFULT_SIZE);

        CliActionOutput output = (CliActionOutput) dataObject;
        // Missing output, a missing result or an empty string yields an instance list that is
        // empty, not null.
        if (null == output || null == output.getResult() || StringUtil.isEmpty(output.getResult().getValue())) {
            neIsisOspfInfoBuilder.setInstance(nbiInstances);
            return neIsisOspfInfoBuilder.build();
        }
        String value = output.getResult().getValue().replaceAll(LINE_SEPARATOR_N, "");
        Matcher m;

        String[] lines = value.split(LINE_SEPARATOR_R);
        LOGGER.info("lines length={}", lines.length);
        for (int i = 0; i < lines.length; i++) {
            String line = lines[i];
            LOGGER.info("line1111111={}", line);
            m = Pattern.compile(OSPF_INSTANCE_KEY).matcher(line);
            if (m.find()) {
                InstanceBuilder nbiInstance = new InstanceBuilder();
                nbiInstance.setInstanceName(m.group(1));
                int j = i + 1;
                // Scans forward from the header and stops at the first router-id line or at the
                // next instance header, whichever comes first.
                for (; j < lines.length; j++) {
                    line = lines[j];
                    LOGGER.info("line22222222={}", line);
                    m = Pattern.compile(OSPF_ROUTER_ID_KEY).matcher(line);
                    if (m.find()) {
                        nbiInstance.setNetWork(m.group(1));
                        break;
                    }
                    m = Pattern.compile(OSPF_INSTANCE_KEY).matcher(line);
                    if (m.find()) {
                        // Stepping back one line lets the outer loop's i++ land on this header, so
                        // that instance is still parsed.
                        j -= 1;
                        break;
                    }
                }
                // If neither pattern matched, j equals lines.length and the outer loop ends; the
                // instance is still added, without a netWork value.
                i = j;
                LOGGER.info("transfData nbiOspfMasters build is:{}", nbiInstance);
                nbiInstances.add(nbiInstance.build());
            }
        }
        neIsisOspfInfoBuilder.setInstance(nbiInstances);
        return neIsisOspfInfoBuilder.build();
    }

    /**
     * getLogicalDatastoreType
     *
     * @return LogicalDatastoreType
     */
    @Override
    protected LogicalDatastoreType getLogicalDatastoreType() {
        // Reported to the base class as the datastore type, the same value the tunnel status query
        // returns.
        return LogicalDatastoreType.OPERATIONAL;
    }
}
