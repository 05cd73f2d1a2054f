/*
 * Serves three read-only JAX-RS GET endpoints for network elements: the full NE list, one NE by
 * id, and the LTPs of one NE. Each handler gets the device shell service from NorthboundActivator,
 * calls one RPC and blocks on its future, then passes the RPC output to DtoBuilder. A missing
 * service, a failed RPC or an empty result all give the same error response, built by
 * RestfulInfoCodeUtil from a RestconfException. Any exception thrown is caught and turned into
 * that same response. A null DTO becomes 204 No Content; otherwise the DTO is returned with 200
 * OK.
 */
package com.huawei.controller.northbound.basenetwork.inventory.oper.api;

import com.huawei.controller.northbound.basenetwork.inventory.oper.dto.DtoBuilder;
import com.huawei.controller.northbound.common.exception.BaseNetworkErrorCode;
import com.huawei.controller.northbound.common.serviceprovider.NorthboundActivator;
import com.huawei.controller.northbound.common.tools.MessageDto;
import com.huawei.controller.northbound.common.tools.Tools;
import com.huawei.ncecommon.exceptionconvert.exception.restconf.RestconfException;
import com.huawei.ncecommon.exceptionconvert.model.infocode.RestfulInfoCodeUtil;

import javax.ws.rs.Consumes;
import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;
import javax.ws.rs.core.UriInfo;

import org.opendaylight.yang.gen.v1.com.huawei.controller.device.shell.common.rev160127.DeviceShellCommonService;
import org.opendaylight.yang.gen.v1.com.huawei.controller.device.shell.common.rev160127.QueryAllnesOutput;
import org.opendaylight.yang.gen.v1.com.huawei.controller.device.shell.common.rev160127.QueryNeInput;
import org.opendaylight.yang.gen.v1.com.huawei.controller.device.shell.common.rev160127.QueryNeInputBuilder;
import org.opendaylight.yang.gen.v1.com.huawei.controller.device.shell.common.rev160127.QueryNeOutput;
import org.opendaylight.yang.gen.v1.com.huawei.controller.device.shell.common.rev160127.QueryNeportsInput;
import org.opendaylight.yang.gen.v1.com.huawei.controller.device.shell.common.rev160127.QueryNeportsInputBuilder;
import org.opendaylight.yang.gen.v1.com.huawei.controller.device.shell.common.rev160127.QueryNeportsOutput;
import org.opendaylight.yangtools.yang.common.RpcError;
import org.opendaylight.yangtools.yang.common.RpcResult;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Path("")
public class InventoryOperNorthBound {

    private static final Logger LOGGER = LoggerFactory
            .getLogger(InventoryOperNorthBound.class);
    /**
     * Info-code key used in every RestconfException built here; it goes to
     * RestfulInfoCodeUtil.exceptionToResponse with the APPLICATION error type and the
     * single-argument array.
     */
    private static final String ERROR_CODE_0X00C80012 = "publicinfocode.catch.exception.0x00c80012";
    /**
     * The only argument sent with the info code, and the same whatever the cause, so the cause is
     * told apart only in the log lines and in the message field.
     */
    private static final String THE_SERVICE_IS_ABNORMAL = "The service is abnormal.";
    private static MessageDto messageHaCheckFailed = new MessageDto();
    /**
     * Per-instance holder that each error path fills with an error code and explanatory text; the
     * HTTP response itself is built separately from the RestconfException.
     */
    private final MessageDto message = new MessageDto();

    static {
        messageHaCheckFailed.setErrorCode("B0100");
        messageHaCheckFailed.setMessage("Current cluster status is not right!");
    }

    /**
     * Returns every NE the device shell service knows, calling queryAllnes with a null input. If
     * the output lacks its inventory-oper, nes or ne container, DtoBuilder returns null and the
     * client gets 204. An empty NE list gives 200 with an empty nes list. NEs whose layer is not
     * Physical are dropped inside DtoBuilder.
     */
    @Path("/nes")
    @GET
    @Consumes({MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML})
    @Produces({MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML})
    public Response queryNeList(@Context UriInfo uriInfo) {

        LOGGER.info(Tools.getLogPrefixStart("uriInfo[{}]"),
                uriInfo.getRequestUri().toString());
        // When the activator yields no service, rpcResult stays null and the request falls through
        // to the error branch below.
        DeviceShellCommonService deviceShellCommonService = NorthboundActivator.getDeviceShellCommonService();
        RpcResult<QueryAllnesOutput> rpcResult = null;
        try {
            if (null != deviceShellCommonService) {
                // get() blocks the request thread until the RPC completes; an interruption or an
                // ExecutionException from the RPC lands in the catch block below.
                rpcResult = deviceShellCommonService.queryAllnes(null).get();
            }
            //deal with exception
            if (null == rpcResult || !rpcResult.isSuccessful() ||
                    null == rpcResult.getResult()) {
                // Reached for three causes: no service, an unsuccessful RpcResult, or a successful
                // one with no payload. All three produce the same response.
                LOGGER.error(Tools.getLogPrefixEnd("query all nes error!"));
                message.setErrorCode(BaseNetworkErrorCode.NORTHBOUND_INVENTORY_PROCESS_EXCEPTION.getErrorCode());
                message.setMessage(BaseNetworkErrorCode.NORTHBOUND_INVENTORY_PROCESS_EXCEPTION.getMessage() +
                        " inventory oper process failed!");
                return RestfulInfoCodeUtil.exceptionToResponse(new RestconfException(ERROR_CODE_0X00C80012,
                        RpcError.ErrorType.APPLICATION, "", new String[]{THE_SERVICE_IS_ABNORMAL}));
            }

            // buildDtoList returns null only when one of the nested containers is missing, which
            // maps to 204 below.
            Object dtoResult = DtoBuilder.buildDtoList(rpcResult.getResult());

            if (dtoResult == null) {
                return Response.status(Response.Status.NO_CONTENT).build();
            } else {
                return Response.status(Response.Status.OK).entity(dtoResult).build();
            }
        } catch (Exception e) {
            // Catches anything thrown above, including runtime exceptions from DtoBuilder, and
            // answers with the same error response as the failed-RPC branch; the stack trace goes
            // only to the log.
            LOGGER.error(Tools.getLogPrefixEnd("query all nes Exception!"), e);
            message.setErrorCode(BaseNetworkErrorCode.NORTHBOUND_INVENTORY_PROCESS_EXCEPTION.getErrorCode());
            message.setMessage(BaseNetworkErrorCode.NORTHBOUND_INVENTORY_PROCESS_EXCEPTION.getMessage() +
                    " inventory oper process Exception!");
            return RestfulInfoCodeUtil.exceptionToResponse(new RestconfException(ERROR_CODE_0X00C80012,
                    RpcError.ErrorType.APPLICATION, "", new String[]{THE_SERVICE_IS_ABNORMAL}));
        }
    }

    /**
     * Returns one NE, chosen by the {id} path segment, which becomes the neid of the queryNe RPC
     * input. Unlike the list endpoint, this NE is not filtered by layer. Its id is left unset, not
     * set to N/A, when the output lacks one.
     */
    @Path("/nes/ne/{id}")
    @GET
    @Consumes({MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML})
    @Produces({MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML})
    public Response queryNeById(@Context UriInfo uriInfo, @PathParam("id") String id) {

        LOGGER.debug(Tools.getLogPrefixStart("uriInfo[{}]"),
                uriInfo.getRequestUri().toString());
        DeviceShellCommonService deviceShellCommonService = NorthboundActivator.getDeviceShellCommonService();
        RpcResult<QueryNeOutput> rpcResult = null;
        try {
            if (null != deviceShellCommonService) {
                // The raw path id goes straight into the RPC input; empty or unknown ids are left
                // to the service to reject or answer.
                QueryNeInput queryNeinput = new QueryNeInputBuilder().setNeid(id).build();
                rpcResult = deviceShellCommonService.queryNe(queryNeinput).get();
            }
            //deal with exception
            if (null == rpcResult || !rpcResult.isSuccessful() ||
                    null == rpcResult.getResult()) {
                LOGGER.error(Tools.getLogPrefixEnd("query all nes error!"));
                message.setErrorCode(BaseNetworkErrorCode.NORTHBOUND_INVENTORY_PROCESS_EXCEPTION.getErrorCode());
                message.setMessage(BaseNetworkErrorCode.NORTHBOUND_INVENTORY_PROCESS_EXCEPTION.getMessage() +
                        " inventory oper process failed!");
                return RestfulInfoCodeUtil.exceptionToResponse(new RestconfException(ERROR_CODE_0X00C80012,
                        RpcError.ErrorType.APPLICATION, "", new String[]{THE_SERVICE_IS_ABNORMAL}));
            }

            // buildDto returns a NeDto for any non-null output. When the output has no NE, that
            // DTO has no id and an empty LTP list, and its system part comes from
            // YangToDtoBuilder.
            Object dtoResult = DtoBuilder.buildDto(rpcResult.getResult());

            if (dtoResult == null) {
                message.setErrorCode(BaseNetworkErrorCode.NORTHBOUND_INVENTORY_PROCESS_EXCEPTION.getErrorCode());
                message.setMessage(BaseNetworkErrorCode.NORTHBOUND_INVENTORY_PROCESS_EXCEPTION.getMessage() +
                        " ne not exist");
                return Response.status(Response.Status.NO_CONTENT).build();
            } else {
                return Response.status(Response.Status.OK).entity(dtoResult).build();
            }
        } catch (Exception e) {
            LOGGER.error(Tools.getLogPrefixEnd("query all nes Exception!!!!"), e);
            message.setErrorCode(BaseNetworkErrorCode.NORTHBOUND_INVENTORY_PROCESS_EXCEPTION.getErrorCode());
            message.setMessage(BaseNetworkErrorCode.NORTHBOUND_INVENTORY_PROCESS_EXCEPTION.getMessage() +
                    " inventory oper process Exception!!!!");
            return RestfulInfoCodeUtil.exceptionToResponse(new RestconfException(ERROR_CODE_0X00C80012,
                    RpcError.ErrorType.APPLICATION, "", new String[]{THE_SERVICE_IS_ABNORMAL}));
        }
    }

    /**
     * Returns the LTPs of one NE, built from the port list of the queryNeports RPC. If the output
     * has no port list, the client gets 204. An empty port list gives 200 with an empty ltps list.
     * Otherwise each port becomes one LtpDto, in the same order.
     */
    @Path("/nes/ne/{id}/ltps")
    @GET
    @Consumes({MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML})
    @Produces({MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML})
    public Response queryLtpList(@Context UriInfo uriInfo, @PathParam("id") String id) {
        LOGGER.info(Tools.getLogPrefixStart("uriInfo[{}]"),
                uriInfo.getRequestUri().toString());
        DeviceShellCommonService deviceShellCommonService = NorthboundActivator.getDeviceShellCommonService();
        RpcResult<QueryNeportsOutput> rpcResult = null;
        try {
            if (null != deviceShellCommonService) {
                QueryNeportsInput queryInput = new QueryNeportsInputBuilder().setNeid(id).build();
                rpcResult = deviceShellCommonService.queryNeports(queryInput).get();
            }
            //deal with exception
            if (null == rpcResult || !rpcResult.isSuccessful() ||
                    null == rpcResult.getResult()) {
                // SLF4J fills the {} placeholder with the requested id.
                LOGGER.error(Tools.getLogPrefixEnd("query ne id {} ltps error!"), id);
                message.setErrorCode(BaseNetworkErrorCode.NORTHBOUND_INVENTORY_PROCESS_EXCEPTION.getErrorCode());
                message.setMessage(BaseNetworkErrorCode.NORTHBOUND_INVENTORY_PROCESS_EXCEPTION.getMessage() +
                        " inventory oper process failed!");
                return RestfulInfoCodeUtil.exceptionToResponse(new RestconfException(ERROR_CODE_0X00C80012,
                        RpcError.ErrorType.APPLICATION, "", new String[]{THE_SERVICE_IS_ABNORMAL}));
            }

            Object dtoResult = null;
            dtoResult = DtoBuilder.buildLtpDtoList(rpcResult.getResult());

            if (dtoResult == null) {
                return Response.status(Response.Status.NO_CONTENT).build();
            } else {
                return Response.status(Response.Status.OK).entity(dtoResult).build();
            }
        } catch (Exception e) {
            // SLF4J binds id to the placeholder and, since e is the trailing Throwable with no
            // placeholder left for it, logs it as the stack trace.
            LOGGER.error(Tools.getLogPrefixEnd("query ne id {} ltps Exception!!!!!!"), id, e);
            message.setErrorCode(BaseNetworkErrorCode.NORTHBOUND_INVENTORY_PROCESS_EXCEPTION.getErrorCode());
            message.setMessage(BaseNetworkErrorCode.NORTHBOUND_INVENTORY_PROCESS_EXCEPTION.getMessage() +
                    " inventory oper process Exception!!!!!!");
            return RestfulInfoCodeUtil.exceptionToResponse(new RestconfException(ERROR_CODE_0X00C80012,
                    RpcError.ErrorType.APPLICATION, "", new String[]{THE_SERVICE_IS_ABNORMAL}));
        }
    }
}
