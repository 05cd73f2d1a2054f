/*
 * Lists a device's IS-IS instances by running one CLI command through the cli-action RPC and
 * parsing the configuration text it returns. queryConfiguration waits for the reply within the
 * query's timeout and hands it to transfData. transfData splits the reply into lines and opens an
 * instance at each "router isis <number>" line. It takes that instance's system id from the first
 * "net" line found before the next header. The result is an NeIsisOspfInfo with one entry per
 * header, each possibly without a network value, and an empty list when there is no reply text.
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

/**
 * 北向查询ISIS信息
 */
public class QueryIsisInfoService extends AbstractNeQueryConfigService {
    private static final Logger LOGGER = LoggerFactory.getLogger(QueryIsisInfoService.class);
    private static final long serialVersionUID = -5742432422314234512L;
    /**
     * Limits the output to the router isis blocks. transfData needs each header and its net line
     * to be among the lines printed.
     */
    private static final String QUERY_CLI = "show running-config | block \"router isis\"";

    /**
     * Each split line is matched on its own, so ^ anchors at the start of that line. For "router
     * isis 1", group 1 is "1", which becomes the instance name. A header with a non-numeric tag
     * does not match.
     */
    private static final String ISIS_INSTANCE_KEY = "^router isis (\\d+)";
    /**
     * Takes the three dot-separated 4-hex-digit groups before the final field of a "net" line. For
     * "net 49.0001.1921.6800.1001.00" group 1 is "1921.6800.1001".
     */
    private static final String ISIS_SYSTEM_ID_KEY_REG = "net\\s*.*([0-9A-Fa-f]{4}\\.[0-9A-Fa-f]{4}\\.[0-9A-Fa-f]{4})\\.\\d+$";
    private static final String LINE_SEPARATOR_R = "\r";
    private static final String LINE_SEPARATOR_N = "\n";
    /**
     * This is only the starting capacity of the instance list, which grows as needed.
     */
    private static final int ARRAY_DEFULT_SIZE = 2;

    @Override
    protected InstanceIdentifier genPath(String neID, Map<String, ? extends Serializable> context) {
        return null;
    }

    @Override
    public DataObject queryConfiguration(AocEcsNeQuery input) throws BaseException {
        Map<String, Serializable> context = input.getContext();
        String neID = input.getNodeId();

        LOGGER.info("query ne isis, neID={}", neID);

        CMLSTRINGT cliCmds = new CMLSTRINGT(QUERY_CLI);
        final CliActionInput getInput = new CliActionInputBuilder().setCli(cliCmds).build();
        LOGGER.info("query ne isis, query ne input={}", getInput.toString());

        DeviceDataBroker service = ServiceBeanUtil.getService(DeviceDataBroker.class);
        // The timeout value is passed to the broker and used again below as the wait limit in
        // milliseconds.
        Future<RpcResult<CliActionOutput>> future = service.rpc(neID,
            QName.create("(http://www.tellabs.com/CMLSchema/TellabsRPC?revision=2019-05-16)cli-action"),
            getInput, input.getTimeOut(), null);

        // Stays null on an empty result, so the reply becomes an empty instance list; on failure,
        // timeout or interruption the query fails with an exception.
        CliActionOutput output = null;
        try {
            RpcResult<CliActionOutput> rpcResult =
                future.get(input.getTimeOut(), TimeUnit.MILLISECONDS);
            // An unsuccessful result is not told apart from a missing one.
            if (rpcResult.isSuccessful() && rpcResult.getResult() != null) {
                output = rpcResult.getResult();
            }
        } catch (InterruptedException | ExecutionException | TimeoutException e) {
            // The interrupt flag is restored because catching InterruptedException cleared it.
            if (e instanceof InterruptedException) {
                Thread.currentThread().interrupt();
            }
            LOGGER.error("query ne isis failed with error:{}", e.getMessage());
            throw new IllegalStateException("query ne isis failed, neID=" + neID, e);
        }

        LOGGER.info("query ne isis end, transf before, dataObject={}", output);
        DataObject rtnObject = this.transfData(output, neID, context);
        LOGGER.info("query ne isis end, transf end, dataObject={}", rtnObject);

        return rtnObject;
    }

    @Override
    protected DataObject transfData(DataObject dataObject, String neID,
        Map<String, ? extends Serializable> context) {
        NeIsisOspfInfoBuilder neIsisOspfInfoBuilder = new NeIsisOspfInfoBuilder();
        // Created before the branch, so both return paths carry a list, which is empty when there
        // is no text.
        List<Instance> nbiInstances = new ArrayList<Instance>(ARRAY_DEFULT_SIZE);
        CliActionOutput output = (CliActionOutput)dataObject;
        if (null != output && null != output.getResult()
            && !StringUtil.isEmpty(output.getResult().getValue())) {

            String value = output.getResult().getValue();
            //回显是多行存储在一个字符串中，去除换行符后按回车符分行
            value = value.replaceAll(LINE_SEPARATOR_N, "");
            String[] lines = value.split(LINE_SEPARATOR_R);

            LOGGER.info("lines length={}", lines.length);

            // i is also moved inside the body. After an instance it jumps to that instance's net
            // line, or to the line just before the next header, so lines already scanned are not
            // checked again as headers.
            for (int i = 0; i < lines.length; i++) {
                String line = lines[i]; // 得到每行数据

                LOGGER.info("line1111111={}", line);

                Matcher m = Pattern.compile(ISIS_INSTANCE_KEY).matcher(line); // 创建Pattern对象
                if (m.find()) {
                    InstanceBuilder nbiInstance = new InstanceBuilder();
                    nbiInstance.setInstanceName(m.group(1));

                    // Example with the lines "router isis 1", " net 49.0001.1921.6800.1001.00",
                    // "router isis 2" and "!". At i=0 header 1 opens, j=1 matches net, the network
                    // becomes "1921.6800.1001" and i becomes 1. At i=2 header 2 opens, j=3 matches
                    // nothing, the loop ends with j=4, and i becomes 4. The result is two
                    // instances, and the second has no network.
                    int j = i + 1;
                    for (; j < lines.length; j++) {
                        line = lines[j]; // 得到每行数据
                        LOGGER.info("line22222222={}", line);

                        m = Pattern.compile(ISIS_SYSTEM_ID_KEY_REG).matcher(line); // 创建Pattern对象
                        // j stays on the net line, so after i = j the outer loop resumes with the
                        // line after it.
                        if (m.find()) {
                            nbiInstance.setNetWork(m.group(1));
                            break;
                        }
                        m = Pattern.compile(ISIS_INSTANCE_KEY).matcher(line);
                        // Reaching the next header first leaves the network unset. j is stepped
                        // back so that after i = j and the outer i++ the header line itself is
                        // examined next.
                        if (m.find()) {
                            j--;
                            break;
                        }
                    }

                    // If neither pattern matched, j equals lines.length here and the outer loop
                    // ends.
                    i = j;
                    LOGGER.info("transfData nbiIsisMasters build is:{}", nbiInstance);
                    // Each header adds an entry, whether or not a net line was found.
                    nbiInstances.add(nbiInstance.build());
                }
            }
            // Both branches return an NeIsisOspfInfo with a non-null instance list. Unlike the
            // router id and LSR id queries, no device id is set on this record.
            neIsisOspfInfoBuilder.setInstance(nbiInstances);
            return neIsisOspfInfoBuilder.build();
        } else {
            neIsisOspfInfoBuilder.setInstance(nbiInstances);
            return neIsisOspfInfoBuilder.build();
        }
    }

    @Override
    protected LogicalDatastoreType getLogicalDatastoreType() {
        // Reported as operational, whereas the other CLI queries in this package report
        // configuration.
        return LogicalDatastoreType.OPERATIONAL;
    }
}
