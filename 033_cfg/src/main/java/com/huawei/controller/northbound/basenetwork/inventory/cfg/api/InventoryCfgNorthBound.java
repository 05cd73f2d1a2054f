/*
 * Serves REST endpoints that list network elements, fetch one element by id, list an element's
 * ports ("ltps") and post EVPN configuration. Each handler logs the request URI, gets
 * DeviceShellCommonService from NorthboundActivator, calls one RPC and blocks on its future, then
 * checks the RpcResult before converting it with a DTO builder into a Response. A failed or empty
 * RPC result becomes an error response built by RestfulInfoCodeUtil from a RestconfException info
 * code, or a status-coded MessageDto body. The instance field message is overwritten on failure
 * paths and only sometimes returned.
 */
package com.huawei.controller.northbound.basenetwork.inventory.cfg.api;

import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.huawei.controller.northbound.basenetwork.inventory.cfg.dto.DtoBuilder;
import com.huawei.controller.northbound.basenetwork.inventory.cfg.dto.EvpnConfigDto;
import com.huawei.controller.northbound.basenetwork.inventory.cfg.dto.EvpnConfigDtoBuilder;
import com.huawei.controller.northbound.basenetwork.inventory.cfg.dto.EvpnConfigResultDto;
import com.huawei.controller.northbound.basenetwork.inventory.cfg.dto.LtpDtoBuilder;
import com.huawei.controller.northbound.basenetwork.inventory.cfg.dto.NeDtoBuilder;
import com.huawei.controller.northbound.common.exception.BaseNetworkErrorCode;
import com.huawei.controller.northbound.common.serviceprovider.NorthboundActivator;
import com.huawei.controller.northbound.common.tools.MessageDto;
import com.huawei.controller.northbound.common.tools.Tools;
import com.huawei.ncecommon.exceptionconvert.exception.restconf.RestconfException;
import com.huawei.ncecommon.exceptionconvert.model.infocode.RestfulInfoCodeUtil;

import javax.ws.rs.Consumes;
import javax.ws.rs.GET;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;
import javax.ws.rs.core.Response.Status;
import javax.ws.rs.core.UriInfo;

import org.opendaylight.yang.gen.v1.com.huawei.controller.device.shell.common.rev160127.DeviceShellCommonService;
import org.opendaylight.yang.gen.v1.com.huawei.controller.device.shell.common.rev160127.EvpnConfigInput;
import org.opendaylight.yang.gen.v1.com.huawei.controller.device.shell.common.rev160127.EvpnConfigOutput;
import org.opendaylight.yang.gen.v1.com.huawei.controller.device.shell.common.rev160127.QueryAllnesOutput;
import org.opendaylight.yang.gen.v1.com.huawei.controller.device.shell.common.rev160127.QueryNeInput;
import org.opendaylight.yang.gen.v1.com.huawei.controller.device.shell.common.rev160127.QueryNeInputBuilder;
import org.opendaylight.yang.gen.v1.com.huawei.controller.device.shell.common.rev160127.QueryNeOutput;
import org.opendaylight.yang.gen.v1.com.huawei.controller.device.shell.common.rev160127.QueryNeportsInput;
import org.opendaylight.yang.gen.v1.com.huawei.controller.device.shell.common.rev160127.QueryNeportsInputBuilder;
import org.opendaylight.yang.gen.v1.com.huawei.controller.device.shell.common.rev160127.QueryNeportsOutput;
import org.opendaylight.yangtools.yang.common.RpcError.ErrorType;
import org.opendaylight.yangtools.yang.common.RpcResult;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * InventoryCfgNorthBound
 * 现网资源配置信息
 */
@Path("")
public class InventoryCfgNorthBound {
    private static final Logger LOGGER = LoggerFactory.getLogger(InventoryCfgNorthBound.class);
    /**
     * Info-code key used for generic service failures; the RestconfException carrying it is turned
     * into an HTTP Response by RestfulInfoCodeUtil.exceptionToResponse, with
     * THE_SERVICE_IS_ABNORMAL as its single argument.
     */
    private static final String ERROR_CODE_0X00C80012 = "publicinfocode.catch.exception.0x00c80012";
    private static final String THE_SERVICE_IS_ABNORMAL = "The service is abnormal.";
    /**
     * SLF4J pattern whose single placeholder receives the request URI string.
     */
    private static final String URI_INFO = "uriInfo[{}]";
    /**
     * Static, so one instance is shared by every InventoryCfgNorthBound object; its fields are set
     * once in the static initializer below.
     */
    private static MessageDto messageCheckFailed = new MessageDto();
    static {
        messageCheckFailed.setErrorCode("B0100");
        messageCheckFailed.setMessage("Current cluster status is not right!");
    }
    /**
     * Filled with an error code and text on failure paths. Only queryNeById (status 200) and
     * queryLtpList (status 400) put it in a response body; on every other path the text is set
     * here but never sent.
     */
    private final MessageDto message = new MessageDto();

    /**
     * Get network element list API.
     *
     * @param uriInfo request uri info
     * @return response list
     */
    @Path("/nes")
    @GET
    @Consumes({MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML})
    @Produces({MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML})
    public Response queryNeList(@Context UriInfo uriInfo) {
        LOGGER.info(Tools.getLogPrefixStart(URI_INFO), uriInfo.getRequestUri().toString());

        // May return null. In that case rpcResult stays null and the check below takes the failure
        // branch instead of throwing.
        DeviceShellCommonService deviceShellCommonService = NorthboundActivator.getDeviceShellCommonService();

        RpcResult<QueryAllnesOutput> rpcResult = null;
        try {
            if(null != deviceShellCommonService){
                // The RPC takes no input here. get() blocks until the future completes, and its
                // interrupted or execution exceptions land in the catch below.
                rpcResult = deviceShellCommonService.queryAllnes(null).get();
            }

            // The null test comes first so that isSuccessful() and getResult() are only called on
            // a non-null result. Any one of the three conditions is enough to fail the request.
            if (null == rpcResult || !rpcResult.isSuccessful() || null == rpcResult.getResult()) {
                LOGGER.error(Tools.getLogPrefixEnd("query all nes error!!!"));
                message.setErrorCode(BaseNetworkErrorCode.NORTHBOUND_INVENTORY_PROCESS_EXCEPTION.getErrorCode());
                message.setMessage(BaseNetworkErrorCode.NORTHBOUND_INVENTORY_PROCESS_EXCEPTION.getMessage()
                        + " inventory cfg process failed!!!");

                // Returns the generic info-code response. The message field filled just above is
                // not part of this response.
                return RestfulInfoCodeUtil.exceptionToResponse(
                        new RestconfException(ERROR_CODE_0X00C80012, ErrorType.APPLICATION,
                                "", new String[] {THE_SERVICE_IS_ABNORMAL}));
            }

            // When DtoBuilder yields null, the client gets 204 No Content rather than an empty
            // body with 200.
            Object dtoResult = DtoBuilder.buildDtoList(rpcResult.getResult());

            if(dtoResult == null){
                return Response.status(Status.NO_CONTENT).build();
            }

            return Response.status(Status.OK).entity(dtoResult).build();

        } catch (Exception e) {
            LOGGER.error(Tools.getLogPrefixEnd("query all nes Exception!!! "), e);
            message.setErrorCode(BaseNetworkErrorCode.NORTHBOUND_INVENTORY_PROCESS_EXCEPTION.getErrorCode());
            message.setMessage(BaseNetworkErrorCode.NORTHBOUND_INVENTORY_PROCESS_EXCEPTION.getMessage()
                    + " inventory cfg process Exception!");

            return RestfulInfoCodeUtil.exceptionToResponse(
                    new RestconfException(ERROR_CODE_0X00C80012, ErrorType.APPLICATION,
                            "", new String[] {THE_SERVICE_IS_ABNORMAL}));
        }
    }


    /**
     * Get network element API.
     *
     * @param uriInfo        request uri info
     * @param id             id
     * @return response list
     */
    @Path("/nes/ne/{id}")
    @GET
    @Consumes({MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML})
    @Produces({MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML})
    public Response queryNeById(@Context UriInfo uriInfo, @PathParam("id") String id) {
        LOGGER.info(Tools.getLogPrefixStart(URI_INFO), uriInfo.getRequestUri().toString());

        DeviceShellCommonService deviceShellCommonService = NorthboundActivator.getDeviceShellCommonService();

        RpcResult<QueryNeOutput> rpcResult = null;

        try {
            if(null != deviceShellCommonService){
                // The path id is passed to the RPC as the neid without any validation. An unknown
                // id is left for the RPC or NeDtoBuilder to report.
                QueryNeInput queryNeinput = new QueryNeInputBuilder().setNeid(id).build();
                rpcResult = deviceShellCommonService.queryNe(queryNeinput).get();
            }

            if (null == rpcResult || !rpcResult.isSuccessful() || null == rpcResult.getResult()) {
                LOGGER.error(Tools.getLogPrefixEnd("query all nes error!!!"));
                message.setErrorCode(BaseNetworkErrorCode.NORTHBOUND_INVENTORY_PROCESS_EXCEPTION.getErrorCode());
                message.setMessage(BaseNetworkErrorCode.NORTHBOUND_INVENTORY_PROCESS_EXCEPTION.getMessage()
                        + " inventory cfg process failed!!!");
                // Unlike queryNeList, a failed RPC here answers with HTTP 200 and the MessageDto
                // as body, so callers must inspect the error code in the body.
                return Response.status(Status.OK).entity(message).build();
            }
            Object dtoResult = NeDtoBuilder.buildDto(rpcResult.getResult());

            // A null DTO is treated as "ne not exist". The text is stored in message, but the
            // response is a bodiless 204, so it is not sent.
            if(dtoResult == null){
                message.setErrorCode(BaseNetworkErrorCode.NORTHBOUND_INVENTORY_PROCESS_EXCEPTION.getErrorCode());
                message.setMessage(BaseNetworkErrorCode.NORTHBOUND_INVENTORY_PROCESS_EXCEPTION.getMessage()
                        + " ne not exist!!!");
                return Response.status(Status.NO_CONTENT).build();
            }

            return Response.status(Status.OK).entity(dtoResult).build();

        } catch (Exception e) {
            // Same generic info-code mapping as queryNeList's catch block; the id is not included
            // in this log line.
            LOGGER.error(Tools.getLogPrefixEnd("query all nes Exception!!!"), e);
            message.setErrorCode(BaseNetworkErrorCode.NORTHBOUND_INVENTORY_PROCESS_EXCEPTION.getErrorCode());
            message.setMessage(BaseNetworkErrorCode.NORTHBOUND_INVENTORY_PROCESS_EXCEPTION.getMessage()
                    + " inventory cfg process Exception!");

            return RestfulInfoCodeUtil.exceptionToResponse(
                    new RestconfException(ERROR_CODE_0X00C80012, ErrorType.APPLICATION,
                            "", new String[] {THE_SERVICE_IS_ABNORMAL}));
        }
    }

    /**
     * Get network element ltps list API.
     *
     * @param uriInfo        request uri info
     * @param id             id
     * @return response list
     */
    @Path("/nes/ne/{id}/ltps")
    @GET
    @Consumes({MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML})
    @Produces({MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML})
    public Response queryLtpList(@Context UriInfo uriInfo, @PathParam("id") String id) {
        LOGGER.info(Tools.getLogPrefixStart(URI_INFO), uriInfo.getRequestUri().toString());

        DeviceShellCommonService deviceShellCommonService = NorthboundActivator.getDeviceShellCommonService();

        RpcResult<QueryNeportsOutput> rpcResult = null;
        try {
            if(null != deviceShellCommonService){
                // Uses the same neid-from-path pattern as queryNeById, but calls the port query
                // RPC.
                QueryNeportsInput queryNeportsInput = new QueryNeportsInputBuilder().setNeid(id).build();
                rpcResult = deviceShellCommonService.queryNeports(queryNeportsInput).get();
            }

            if (null == rpcResult || !rpcResult.isSuccessful() || null == rpcResult.getResult()) {
                LOGGER.error(Tools.getLogPrefixEnd("query ne id {} ltps error!!!"), id);
                message.setErrorCode(BaseNetworkErrorCode.NORTHBOUND_INVENTORY_PROCESS_EXCEPTION.getErrorCode());
                message.setMessage(BaseNetworkErrorCode.NORTHBOUND_INVENTORY_PROCESS_EXCEPTION.getMessage()
                        + " inventory cfg process failed!!!");
                // A failed port query is answered with 400 Bad Request carrying the MessageDto,
                // whereas queryNeById uses 200 for the same situation.
                return Response.status(Status.BAD_REQUEST).entity(message).build();
            }


            Object dtoResult = null;


            // LtpDtoBuilder converts the QueryNeportsOutput; a null return is turned into 204
            // below.
            dtoResult = LtpDtoBuilder.buildLtpDtoList(rpcResult.getResult());


            if(dtoResult == null){
                LOGGER.error("queryLtpList ltps build null...");
                return Response.status(Status.NO_CONTENT).build();
            }



            return Response.status(Status.OK).entity(dtoResult).build();


        } catch (Exception e) {
            // The id fills the {} placeholder and e is passed last, so SLF4J logs it as the
            // throwable with its stack trace.
            LOGGER.error(Tools.getLogPrefixEnd("query ne id {} ltps Exception!!! "), id, e);
            message.setErrorCode(BaseNetworkErrorCode.NORTHBOUND_INVENTORY_PROCESS_EXCEPTION.getErrorCode());
            message.setMessage(BaseNetworkErrorCode.NORTHBOUND_INVENTORY_PROCESS_EXCEPTION.getMessage()
                    + " inventory cfg process Exception!");


            return RestfulInfoCodeUtil.exceptionToResponse(
                    new RestconfException(ERROR_CODE_0X00C80012, ErrorType.APPLICATION,
                            "", new String[] {THE_SERVICE_IS_ABNORMAL}));

        }
    }



    /**
     * evpn config data API.
     *
     * @param uriInfo        request uri info
     * @param input          evpn config data
     * @return response list
     */
    @Path("/nes/ne/evpnconfig")
    @POST
    @Consumes({MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML})
    @Produces({MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML})
    public Response evpnConfig(@Context UriInfo uriInfo,
                               @JsonSubTypes.Type(value = EvpnConfigDto.class)
                                       EvpnConfigDto input) {
        LOGGER.info(Tools.getLogPrefixStart(URI_INFO), uriInfo.getRequestUri().toString());
        try {
            LOGGER.info(Tools.getLogPrefixStart("uriInfo[{}]."), uriInfo.getRequestUri().toString());


            // A missing request body is rejected before any service lookup, with its own info code
            // and the argument "The input is null.".
            if (input == null) {
                LOGGER.error(Tools.getLogPrefix("Input is wrong . "));
                return
                        RestfulInfoCodeUtil.exceptionToResponse(
                                new RestconfException("publicinfocode.catch.exception.0x00c80045", ErrorType.APPLICATION,
                                        "", new String[] {"The input is null."}));
            }


            // This handler does not null-check the service. A null here makes the evpnConfig call
            // throw a NullPointerException, which the catch block maps to the generic info-code
            // response.
            DeviceShellCommonService deviceShellCommonService = NorthboundActivator.getDeviceShellCommonService();

            // Converts the deserialized EvpnConfigDto into the YANG-generated EvpnConfigInput that
            // the RPC expects.
            EvpnConfigInput evpnConfigInput = EvpnConfigDtoBuilder.dtoToyang(input);

            // Blocks until the device shell service finishes the configuration.
            RpcResult<EvpnConfigOutput> rpcResult = deviceShellCommonService.evpnConfig(evpnConfigInput).get();

            // An unsuccessful or empty RPC result is reported with a separate info code whose
            // argument says the cluster is not the master.
            if(null == rpcResult || !rpcResult.isSuccessful()||null == rpcResult.getResult()){
                LOGGER.error(Tools.getLogPrefixEnd("evpnConfig error!"));
                message.setErrorCode(BaseNetworkErrorCode.NORTHBOUND_INVENTORY_PROCESS_EXCEPTION.getErrorCode());
                message.setMessage(BaseNetworkErrorCode.NORTHBOUND_INVENTORY_PROCESS_EXCEPTION.getMessage()
                        + " evpnConfig process failed!");

                return RestfulInfoCodeUtil.exceptionToResponse(
                        new RestconfException("publicinfocode.catch.exception.0x00c80044", ErrorType.APPLICATION,
                                "", new String[] {"The cluster is not the master."}));
            }

            // The output's boolean is copied into the response DTO. Only true produces 200 with a
            // body such as {result: true}. False falls through to the generic info-code response,
            // so a DTO holding false is never returned.
            boolean result = rpcResult.getResult().isResult();
            EvpnConfigResultDto evpnConfigResultDto = new EvpnConfigResultDto();
            evpnConfigResultDto.setResult(result);
            if(result){
                return Response.status(Status.OK).entity(evpnConfigResultDto).build();
            }else{

                return RestfulInfoCodeUtil.exceptionToResponse(
                        new RestconfException(ERROR_CODE_0X00C80012, ErrorType.APPLICATION,
                                "", new String[] {THE_SERVICE_IS_ABNORMAL}));

            }

        } catch (Exception e) {
            // Logs the failure and then an end-of-request prefix, then reports the generic info
            // code like the other handlers.
            LOGGER.error("evpnConfig InterruptedException! ", e);
            LOGGER.info(Tools.getLogPrefixEnd());
            message.setErrorCode(BaseNetworkErrorCode.NORTHBOUND_INVENTORY_PROCESS_EXCEPTION.getErrorCode());
            message.setMessage(BaseNetworkErrorCode.NORTHBOUND_INVENTORY_PROCESS_EXCEPTION.getMessage()
                    + " evpnConfig process Exception!");
            return RestfulInfoCodeUtil.exceptionToResponse(
                    new RestconfException(ERROR_CODE_0X00C80012, ErrorType.APPLICATION,
                            "", new String[] {THE_SERVICE_IS_ABNORMAL}));
        }
    }

}
