/*
 * Finds whether a named traffic-engineering tunnel is up by running an RSVP session CLI command on
 * the node and reading the text for a status token. The public queryConfiguration tries the "rsvp"
 * path first. It calls the private overload with "sr" only when that result is Unknow. Before the
 * tunnel name from the caller's context goes into the quoted CLI filter, isQuotableCliArgument
 * checks it. transfData maps the reply to Up, Down or Unknow, and never returns null.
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

import org.opendaylight.controller.md.sal.common.api.data.LogicalDatastoreType;
import org.opendaylight.yang.gen.v1.tellabs_8600.http.www.tellabs.com.cmlschema.cml_data_types.rev170512.CMLSTRINGT;
import org.opendaylight.yang.gen.v1.tellabs_8600.http.www.tellabs.com.cmlschema.tellabsrpc.rev190516.CliActionInput;
import org.opendaylight.yang.gen.v1.tellabs_8600.http.www.tellabs.com.cmlschema.tellabsrpc.rev190516.CliActionInputBuilder;
import org.opendaylight.yang.gen.v1.tellabs_8600.http.www.tellabs.com.cmlschema.tellabsrpc.rev190516.CliActionOutput;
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

    private static final Logger LOGGER = LoggerFactory.getLogger(QueryTunnelStatusSouthService.class);

    /**
     * RSVP会话状态命令
     */
    private static final String QUERY_RSVP_STATUS_CLI = "show rsvp session  | block \"";

    private static final long serialVersionUID = -23425234234L;

    /**
     * Put in front of the caller's tunnel name; a name of 5 becomes tunnel-te5.
     */
    private static final String TUNNEL_NAME_PREFIX = "tunnel-te";

    /**
     * The surrounding spaces make these match Up or Dn only where they stand between spaces, not
     * inside a longer word such as Update.
     */
    private static final String UP = " Up ";

    private static final String DOWN = " Dn ";

    /**
     * 查询隧道状态
     *
     * @param input input
     * @return 网元返回的数据
     */
    @Override
    public DataObject queryConfiguration(AocEcsNeQuery input) throws BaseException {
        DataObject rtnObject;
        // The rsvp path always returns the object built by transfData, a TunnelStatusResult, so
        // the cast below holds.
        rtnObject = queryConfiguration(input, "rsvp");
        TunnelStatusResult status = (TunnelStatusResult) rtnObject;
        // A tunnel that RSVP reports as Unknow is retried as "sr"; when that branch returns null,
        // the Unknow result is kept.
        if (status != null && TunnelStatus.Unknow.equals(status.getStatus())) {
            DataObject srObject = queryConfiguration(input, "sr");
            if (srObject != null) {
                rtnObject = srObject;
            }
        }
        return rtnObject;
    }

    /**
     * Only the "rsvp" type sends a command; any other type logs and returns null, which the public
     * method reads as "keep the rsvp result".
     */
    private DataObject queryConfiguration(AocEcsNeQuery input, String type) throws BaseException {
        final Map<String, Serializable> context = input.getContext();
        String neID = input.getNodeId();
        LOGGER.info("queryConfiguration tunnel, neID={}, type={}", neID, type);
        // A missing "tunnelName" key gives null. Null passes the check below, and Java
        // concatenation then puts the text null after the prefix.
        String tunnelName = (String) context.get("tunnelName");

        if ("rsvp".equals(type)) {
            // A rejected name sends no RPC and returns an Unknow status from transfData.
            if (!isQuotableCliArgument(tunnelName)) {
                LOGGER.error("query ne rsvp tunnel failed, invalid tunnel name.");
                return transfData(null, neID, context);
            }
            // For tunnel name 5 the command is: show rsvp session  | block "tunnel-te5".
            CMLSTRINGT cliCmds = new CMLSTRINGT(QUERY_RSVP_STATUS_CLI + TUNNEL_NAME_PREFIX + tunnelName + "\"");
            CliActionInput getInput = new CliActionInputBuilder().setCli(cliCmds).build();
            LOGGER.info("query ne rsvp tunnel, query ne input={}", getInput.toString());
            DeviceDataBroker service = ServiceBeanUtil.getService(DeviceDataBroker.class);
            // Uses the same TellabsRPC cli-action QName as the OSPF query, with the input's
            // timeout passed to the broker.
            Future future = service.rpc(neID,
                    QName.create("(http://www.tellabs.com/CMLSchema/TellabsRPC?revision=2019-05-16)cli-action"),
                    getInput, input.getTimeOut(), null);

            CliActionOutput output = null;
            try {
                // The wait is also bounded by the input's timeout, in milliseconds. Failure, a
                // null payload or a caught exception leaves output null, and that maps to Unknow.
                RpcResult rpcResult = (RpcResult) future.get(input.getTimeOut(), TimeUnit.MILLISECONDS);
                if (rpcResult.isSuccessful() && rpcResult.getResult() != null) {
                    output = (CliActionOutput) rpcResult.getResult();
                }
            } catch (InterruptedException | ExecutionException | TimeoutException e) {
                LOGGER.error("query ne rsvp tunnel failed with error: {}", e.getMessage());
            }

            LOGGER.info("query ne rsvp tunnel end, transf before, dataObject={}", output);
            DataObject rtnObject = transfData(output, neID, context);
            LOGGER.info("query ne rsvp tunnel end, transf end, dataObject={}", rtnObject);
            return rtnObject;
        } else {
            LOGGER.error("unsupport srte.");
        }
        return null;
    }

    /**
     * Accepts null or any string with no double quote, carriage return or line feed. A quote would
     * close the quoted filter argument early, and a line break would split the command.
     */
    private static boolean isQuotableCliArgument(String value) {
        return value == null
                || (value.indexOf('"') < 0 && value.indexOf('\r') < 0 && value.indexOf('\n') < 0);
    }

    @Override
    protected InstanceIdentifier genPath(String neID, Map<String, ? extends Serializable> context) {
        // No datastore path; the status comes from the CLI RPC instead.
        return null;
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
        final TunnelStatusResultBuilder tunnelBuilder = new TunnelStatusResultBuilder();

        CliActionOutput output = (CliActionOutput) dataObject;
        if (null != output && null != output.getResult() && StringUtil.isNotEmpty(output.getResult().getValue())) {
            String result = output.getResult().getValue();
            LOGGER.info("QueryTunnelStatusSouthService result:{}", result);
            // Up is tested first, so text that contains both " Up " and " Dn " is reported as Up.
            if (result.contains(UP)) {
                tunnelBuilder.setStatus(TunnelStatus.Up);
            } else if (result.contains(DOWN)) {
                tunnelBuilder.setStatus(TunnelStatus.Down);
            } else {
                tunnelBuilder.setStatus(TunnelStatus.Unknow);
            }
        } else {
            // Null output, a null result or an empty string all give Unknow, and that triggers the
            // "sr" retry in the public method.
            tunnelBuilder.setStatus(TunnelStatus.Unknow);
        }
        return tunnelBuilder.build();
    }

    /**
     * getLogicalDatastoreType
     *
     * @return LogicalDatastoreType
     */
    @Override
    protected LogicalDatastoreType getLogicalDatastoreType() {
        // The status query reports the operational datastore to the base class.
        return LogicalDatastoreType.OPERATIONAL;
    }
}
