/*
 * Exposes two POST endpoints that turn UI request DTOs into generated RPC inputs, call the
 * resource services and map the RPC outputs back into response DTOs. Each endpoint follows the
 * same path: validate the input, build the RPC input, block on the returned future with get(),
 * reject a null or unsuccessful result, then convert the result list and wrap it in an output
 * object. An empty result list still yields 200 OK with a total of 0. Interruption or execution
 * failure of the RPC becomes a 400 response with a fixed message.
 */
package com.huawei.controller.northbound.resource.pool.manager.api;

import com.huawei.controller.northbound.resource.pool.manager.dto.GetResourcesDto;
import com.huawei.controller.northbound.resource.pool.manager.dto.GetResourcesInputDto;
import com.huawei.controller.northbound.resource.pool.manager.dto.GetResourcesOutputDto;
import com.huawei.controller.northbound.resource.pool.manager.dto.GetResourcesResultDto;
import com.huawei.controller.northbound.resource.pool.manager.dto.PoolInfoDto;
import com.huawei.controller.northbound.resource.pool.manager.dto.PoolInfoUIDto;
import com.huawei.controller.northbound.resource.pool.manager.dto.PoolInfoUIOutDto;
import com.huawei.controller.northbound.resource.pool.manager.dto.PoolInfoUIOutputDto;
import com.huawei.controller.northbound.resource.pool.manager.dto.ResourceUVDto;
import com.huawei.controller.onos.core.resourcepool.manager.service.ResourceMgrExpandServiceImpl;
import com.huawei.controller.onos.core.resourcepool.manager.service.ResourcepoolMgrServiceImpl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ExecutionException;

import javax.ws.rs.Consumes;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;
import javax.ws.rs.core.UriInfo;

import org.opendaylight.yang.gen.v1.urn.com.huawei.controller.resourceexpand.rev160420.GetResourcesUiInput;
import org.opendaylight.yang.gen.v1.urn.com.huawei.controller.resourceexpand.rev160420.GetResourcesUiInputBuilder;
import org.opendaylight.yang.gen.v1.urn.com.huawei.controller.resourceexpand.rev160420.GetResourcesUiOutput;
import org.opendaylight.yang.gen.v1.urn.com.huawei.controller.resourceexpand.rev160420.ResourceMgrExpandService;
import org.opendaylight.yang.gen.v1.urn.com.huawei.controller.resourceexpand.rev160420.get.resources.ui.output.ConsumerInfo;
import org.opendaylight.yang.gen.v1.urn.com.huawei.yang.resourcepool.mgr.rev181101.GetResourceUsageInput;
import org.opendaylight.yang.gen.v1.urn.com.huawei.yang.resourcepool.mgr.rev181101.GetResourceUsageInputBuilder;
import org.opendaylight.yang.gen.v1.urn.com.huawei.yang.resourcepool.mgr.rev181101.GetResourceUsageOutput;
import org.opendaylight.yang.gen.v1.urn.com.huawei.yang.resourcepool.mgr.rev181101.ResourcepoolMgrService;
import org.opendaylight.yang.gen.v1.urn.com.huawei.yang.resourcepool.mgr.rev181101.get.resource.usage.output.ResourceUsageInfo;
import org.opendaylight.yang.gen.v1.urn.com.huawei.yang.resourcepool.mgr.rev181101.get.resource.usage.output.resource.usage.info.SegmentUsageInfo;
import org.opendaylight.yang.gen.v1.urn.com.huawei.yang.resourcepool.mgr.rev181101.url.filter.info.UrlFilterMaps;
import org.opendaylight.yang.gen.v1.urn.com.huawei.yang.resourcepool.mgr.rev181101.url.filter.info.UrlFilterMapsBuilder;
import org.opendaylight.yang.gen.v1.urn.com.huawei.yang.resourcepool.mgr.rev181101.url.filter.info.url.filter.maps.UrlFilterMap;
import org.opendaylight.yang.gen.v1.urn.com.huawei.yang.resourcepool.mgr.rev181101.url.filter.info.url.filter.maps.UrlFilterMapBuilder;
import org.opendaylight.yangtools.yang.common.RpcResult;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Resource pool restful api.
 * RestfulApi
 *
 */
@Path("/")
public class RestfulApi {

    /**
     * log.
     */
    private static final Logger LOGGER = LoggerFactory.getLogger(RestfulApi.class);

    /**
     * Each RestfulApi instance builds its own service implementation here instead of receiving
     * one, and the final field keeps that same object for every call made through this instance.
     */
    private final ResourceMgrExpandService resourceMgrExpandService = new ResourceMgrExpandServiceImpl();

    /**
     * Backs get-pool-info-ui in the same way the field above backs get-resources-ui.
     */
    private final ResourcepoolMgrService resourceService =  new ResourcepoolMgrServiceImpl();

    /**
     * Get resource for ui.
     *
     * @param uriInfo uriInfo
     * @param input   the input parameter.
     * @return Response
     */
    @Path("get-resources-ui")
    @POST
    @Consumes({MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML})
    @Produces({MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML})
    public Response getResourcesUi(@Context UriInfo uriInfo, GetResourcesDto input) {
        // The RPC future is resolved with get(), which blocks the request thread until the service
        // answers; both checked exceptions from get() fall through to the 400 response at the end
        // of the method.
        try {
            LOGGER.info("getResources:begin");

            //input is null
            if (input == null || input.getInput() == null) {
                LOGGER.info("getResources: input is null");
                // A missing body or missing inner input gets the same 400 text as the exception
                // path, so a client cannot tell the two apart by the message.
                return Response.status(Response.Status.BAD_REQUEST).entity("get-resources process Exception!").build();
            }

            //convert input to rpc input
            GetResourcesUiInput getResourcesInput = getResourcesInputdtoToRpcInput(input);

            //get result from rpc
            final RpcResult<GetResourcesUiOutput> rpcResult =
                    resourceMgrExpandService.getResourcesUi(getResourcesInput).get();

            //rpcResult error
            if (null == rpcResult) {
                // Unlike get-pool-info-ui, a null or failed RPC result here is reported as 500,
                // not 400.
                LOGGER.info("getResources: rpcResult is null");
                return Response.status(Response.Status.INTERNAL_SERVER_ERROR).entity("get-resources failed!").build();
            }

            //rpc失败
            if (!rpcResult.isSuccessful()) {
                LOGGER.info("getResources: rpcResult is unSuccessful");
                // The whole RpcResult is used as the entity, so whatever errors it carries are
                // serialized into the response body.
                return Response.status(Response.Status.INTERNAL_SERVER_ERROR).entity(rpcResult).build();
            }

            //获取结果失败
            if (null == rpcResult.getResult()) {
                LOGGER.info("getResources: result is null");
                return Response.status(Response.Status.INTERNAL_SERVER_ERROR).entity("get-resources failed!").build();
            }

            //get uv
            List<ConsumerInfo> consumerInfoList = rpcResult.getResult().getConsumerInfo();
            // These objects are created before the empty check so that an empty answer still
            // carries an empty list rather than no list.
            List<ResourceUVDto> resourceList = new ArrayList<>();
            GetResourcesOutputDto getResourcesOutputDto = new GetResourcesOutputDto();
            GetResourcesResultDto output = new GetResourcesResultDto();

            //consumerInfoList为空
            if (consumerInfoList == null || consumerInfoList.isEmpty()) {
                LOGGER.info("getResources: consumerInfoList is null");
                getResourcesOutputDto.setResourceAllocationList(resourceList);
                getResourcesOutputDto.setTotalNum(0L);
                output.setOutput(getResourcesOutputDto);
                return Response.status(Response.Status.OK).entity(output).build();
            }
            // The helper fills resourceList, getResourcesOutputDto and output in place, and it
            // reads rpcResult.getResult() again, which is only safe because the null check above
            // has passed.
            buildGetResourcesResultDto(rpcResult, consumerInfoList, resourceList,
                    getResourcesOutputDto, output);
            return Response.status(Response.Status.OK).entity(output).build();
        } catch (InterruptedException e) {
            LOGGER.error("get-resources InterruptedException!", e);
        } catch (ExecutionException e) {
            LOGGER.error("get-resources ExecutionException!", e);
        }
        return Response.status(Response.Status.BAD_REQUEST).entity("get-resources process Exception!").build();
    }

    /**
     * Copies each ConsumerInfo into a ResourceUVDto in list order, then stores the list and the
     * RPC total in the output objects passed in by the caller.
     */
    private void buildGetResourcesResultDto(final RpcResult<GetResourcesUiOutput> rpcResult,
                                            List<ConsumerInfo> consumerInfoList,
                                            List<ResourceUVDto> resourceList,
                                            GetResourcesOutputDto getResourcesOutputDto,
                                            GetResourcesResultDto output) {
        for (ConsumerInfo consumerInfo : consumerInfoList) {
            ResourceUVDto res = new ResourceUVDto();
            res.setUrlElements(consumerInfo.getUrlElements());
            res.setValue(consumerInfo.getValue());
            // The boolean flag is carried to the UI as the string "true" or "false", not as a JSON
            // boolean.
            if (consumerInfo.isIsNum()) {
                res.setJudgeNum("true");
            } else {
                res.setJudgeNum("false");
            }
            res.setConsumer(consumerInfo.getConsumer());
            resourceList.add(res);
        }
        //将数据放入到返回参数中
        LOGGER.info("getResources: result is success");
        getResourcesOutputDto.setResourceAllocationList(resourceList);
        // The total is copied from the RPC output's totalNum, not counted from resourceList.
        getResourcesOutputDto.setTotalNum(rpcResult.getResult().getTotalNum());
        output.setOutput(getResourcesOutputDto);

    }
    
    /**
     * Copies consumer, limit and pageNum from the inner input DTO into the RPC builder; the caller
     * has already checked that getInput() is not null.
     */
    private GetResourcesUiInput getResourcesInputdtoToRpcInput(GetResourcesDto getResourcesDto) {

        GetResourcesUiInputBuilder getResourcesInputBuilder = new GetResourcesUiInputBuilder();
        GetResourcesInputDto input = getResourcesDto.getInput();
        getResourcesInputBuilder.setConsumer(input.getConsumer()).setLimit(input.getLimit()).setPageNum(input
                .getPageNum());
        
        return getResourcesInputBuilder.build();
    }

    /**
     * get the resource pool information.
     *
     * @param uriInfo the input message context.
     * @param input the input parameter.
     * @return the responding json data
     */
    @Path("get-pool-info-ui")
    @POST
    @Consumes({MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML})
    @Produces({MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML})
    public Response getPoolInfoUi(@Context UriInfo uriInfo,
                                   PoolInfoUIDto input) {

        // The request is logged before validation, and startTime feeds the elapsed-time figures
        // written in the error logs below.
        LOGGER.warn("get-pool-info-ui:Start to invoke get-pool-info, request is [{}]", input);
        long startTime = System.currentTimeMillis();

        try {
            // The request is rejected when either the DTO itself or the value from
            // generatePoolInfoUiInput() is null.
            if (null == input || null == input.generatePoolInfoUiInput()) {
                if (LOGGER.isErrorEnabled()) {
                    LOGGER.error("get-pool-info-ui:input=[{}] is invalid,elapsed time=[{}ms]", input,
                            (System.currentTimeMillis() - startTime));
                }
                return Response.status(Response.Status.BAD_REQUEST).entity("input invalid").build();
            }

            LOGGER.warn("get-pool-info-ui:Start to invoke get-pool-info, request is [{}]",
                   input.getInput().getUrlElements());

            GetResourceUsageInput getResourceInput = buildGetResourceUsageInput(input);
            final RpcResult<GetResourceUsageOutput> rpcResult =
                    resourceService.getResourceUsage(getResourceInput).get();

            if (null == rpcResult) {
                if (LOGGER.isErrorEnabled()) {
                    LOGGER.error("get-pool-info-ui:rpcresult is null,elapsed time=[{}ms]",
                            (System.currentTimeMillis() - startTime));
                }
                // Here a null RPC result is a 400, whereas get-resources-ui answers 500 for the
                // same case.
                return Response.status(Response.Status.BAD_REQUEST).entity("rpcresult is null").build();
            }

            // rpc失败
            if (!rpcResult.isSuccessful()) {
                return Response.status(Response.Status.BAD_REQUEST).entity(rpcResult).build();
            }

            // 转换
            PoolInfoUIOutputDto poolInfoUIOutputDto = new PoolInfoUIOutputDto();
            PoolInfoUIOutDto outPut = new PoolInfoUIOutDto();
            // getResult() is read directly, with no null check like the one in get-resources-ui.
            List<ResourceUsageInfo> poolInfoResult = rpcResult.getResult().getResourceUsageInfo();

            List<PoolInfoDto> poolInfo = convertQueryResultToPoolInfoDtos(poolInfoResult);
            // The converter returns null when the RPC gives no pools, so the response has a total
            // of 0 and its pool list is never set.
            if (poolInfo == null || poolInfo.isEmpty()) {
                poolInfoUIOutputDto.setTotalNum(0L);
                outPut.setOutput(poolInfoUIOutputDto);
                return Response.status(Response.Status.OK).entity(outPut).build();
            }
            poolInfoUIOutputDto.setPoolInfo(poolInfo);
            // The RPC total is narrowed with intValue() and then widened back to long for the DTO.
            poolInfoUIOutputDto.setTotalNum((long)rpcResult.getResult().getTotalNum().intValue());

            // 将数据作为参数放入
            outPut.setOutput(poolInfoUIOutputDto);
            return Response.status(Response.Status.OK).entity(outPut).build();
        } catch (InterruptedException | ExecutionException e) {
            // Both checked exceptions from get() share this handler and the same 400 reply.
            LOGGER.error("dwindle-pool happen", e);
            return Response.status(Response.Status.BAD_REQUEST).entity("get pool info process Exception!").build();
        }
    }

    /**
     * Builds a request with exactly one filter group holding exactly one fuzzy, non-excluding
     * filter on the caller's URL elements, plus the caller's limit and page number.
     */
    private GetResourceUsageInput buildGetResourceUsageInput(PoolInfoUIDto input) {
        // A null urlElements value becomes an empty string here, so the filter element is never
        // set to null.
        String url = "";
        if (null !=  input.getInput().getUrlElements()) {
            url = input.getInput().getUrlElements();
        }

        UrlFilterMap urlFilter = new UrlFilterMapBuilder()
                .setUrlElement(url)
                .setExclude(false)
                .setFuzzy(true)
                .build();
        UrlFilterMaps urlFilters = new UrlFilterMapsBuilder()
                .setUrlFilterMap(Arrays.asList(urlFilter))
                .build();
        return new GetResourceUsageInputBuilder()
                .setUrlFilterMaps(Arrays.asList(urlFilters))
                .setLimit(input.getInput().getLimit())
                .setPageNum(input.getInput().getPageNum())
                .build();
    }

    /**
     * Flattens pools into one PoolInfoDto per segment rather than one per pool, so a pool with
     * three segments yields three entries, each tagged with that pool's URL; null or empty input
     * returns null instead of an empty list.
     */
    private List<PoolInfoDto> convertQueryResultToPoolInfoDtos(List<ResourceUsageInfo> pools) {
        if (null == pools || pools.isEmpty()) {
            return null;
        }
        List<PoolInfoDto> poolInfoDtos = new ArrayList<>();
        for (ResourceUsageInfo pool : pools) {
            List<SegmentUsageInfo> segments = pool.getSegmentUsageInfo();
            for (SegmentUsageInfo segment : segments) {
                PoolInfoDto outputDto = new PoolInfoDto();
                outputDto.setBegin(segment.getPoolBegin());
                outputDto.setEnd(segment.getPoolEnd());
                outputDto.setUsed(segment.getSegmentUsedCount());
                // Capacity counts both ends of the range: a segment from 10 to 19 has capacity 19
                // - 10 + 1 = 10, and with 4 used the next line gives left = 10 - 4 = 6.
                outputDto.setCapacity(segment.getPoolEnd() - segment.getPoolBegin() + 1L);
                outputDto.setLeft((segment.getPoolEnd() - segment.getPoolBegin() + 1L) - segment.getSegmentUsedCount());
                outputDto.setUrlElements(pool.getUrl());
                poolInfoDtos.add(outputDto);
            }
        }
        return poolInfoDtos;
    }
}
