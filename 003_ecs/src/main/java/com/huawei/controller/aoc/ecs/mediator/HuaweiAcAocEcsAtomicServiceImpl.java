/*
 * Answers the get-capability RPC by sending a HELLO_SERVER message that describes the device
 * through AocEcsRestClient and returning the content of the JSON reply as the capability.
 * getCapability builds the body with getRequestBody, which uses convert2DeviceInfo, and posts it
 * with TIMEOUT. It then parses the reply into Response and checks, in order, the post, the parse,
 * the success flag and the content. Each BaseException or IOException along the way, and each
 * failed check, becomes a failed RpcResult through buildResult instead of being thrown. The class
 * keeps no state between calls.
 */
package com.huawei.controller.aoc.ecs.mediator;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.common.util.concurrent.Futures;
import com.huawei.controller.aoc.ecs.mediator.exception.AocEcsUnexpectResponseException;
import com.huawei.controller.aoc.ecs.mediator.exception.AocEcsUnsupportDeviceException;
import com.huawei.controller.aoc.ecs.mediator.model.DeviceInfo;
import com.huawei.controller.aoc.ecs.mediator.model.MediatorRequest;
import com.huawei.controller.aoc.ecs.mediator.model.MsgInfo;
import com.huawei.controller.aoc.ecs.mediator.model.Response;
import com.huawei.controller.aoc.ecs.mediator.restclient.AocEcsRestClient;
import com.huawei.controller.aoc.ecs.service.exception.AocEcsException;
import com.huawei.ncecommon.exceptionconvert.exception.BaseException;
import com.huawei.ncecommon.exceptionconvert.exception.restconf.RestconfErrorTag;
import com.huawei.ncecommon.exceptionconvert.resource.MessageUtil;

import java.io.IOException;
import java.util.concurrent.Future;

import org.apache.commons.lang3.StringUtils;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.aoc.ecs.atomic.rev180628.GetCapabilityInput;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.aoc.ecs.atomic.rev180628.GetCapabilityOutput;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.aoc.ecs.atomic.rev180628.GetCapabilityOutputBuilder;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.aoc.ecs.atomic.rev180628.HuaweiAcAocEcsAtomicService;
import org.opendaylight.yangtools.yang.common.RpcError;
import org.opendaylight.yangtools.yang.common.RpcResult;
import org.opendaylight.yangtools.yang.common.RpcResultBuilder;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 接入控制器 get capability接口
 */
public class HuaweiAcAocEcsAtomicServiceImpl implements HuaweiAcAocEcsAtomicService {
    private static final Logger LOGGER = LoggerFactory.getLogger(HuaweiAcAocEcsAtomicServiceImpl.class);
    /**
     * Passed as the second argument to AocEcsRestClient.post on each call; its unit is decided by
     * that client.
     */
    private static final int TIMEOUT = 1000;

    @Override
    public Future<RpcResult<GetCapabilityOutput>> getCapability(GetCapabilityInput input) {
        LOGGER.info("getCapability input: {}", input);
        // Input must be rejected here because convert2DeviceInfo reads the input without a null
        // check.
        if (input == null) {
            LOGGER.error("get Capability input is null.");
            return buildResult(new AocEcsException("publicinfocode.para.is.null.0x00c8000d", new String[]{"input"}));
        }

        String postBody = getRequestBody(input);
        String result;
        try {
            // A BaseException from the client is returned as a failed result that keeps the
            // client's own error code and parameters.
            result = AocEcsRestClient.post(postBody, TIMEOUT);
        } catch (BaseException e) {
            LOGGER.error("get Capability failed, ", e);
            return buildResult(e);
        }

        // Only whether the reply is non-blank is logged, so the reply text itself stays out of the
        // log.
        LOGGER.info("get capability result not blank ={}", StringUtils.isNotBlank(result));
        Response response = null;
        try {
            // The reply must be JSON that maps onto Response; malformed or mismatched JSON raises
            // IOException and becomes an unexpected-response error carrying the parser message.
            ObjectMapper mapper = new ObjectMapper();
            response = mapper.readValue(result, Response.class);
        } catch (IOException e) {
            LOGGER.error("process response exception!!!", e);
            return buildResult(
                new AocEcsUnexpectResponseException("ecsdrivermgr.ecsdriver.unexpected.response.error.0x007a100c",
                    e.getMessage()));
        }

        // A reply with the success flag false is reported as an unsupported device, with one
        // parameter built from the input; for example, hardware A1 and software V2 give
        // "hardware:A1 software:V2", and a missing value appears as "null".
        if (!response.isSuccess()) {
            LOGGER.error("unsupported device type!!!");
            StringBuilder sb = new StringBuilder();
            sb.append("hardware:").append(input.getDeviceHardware()).append(' ');
            sb.append("software:").append(input.getDeviceSoftware());
            return buildResult(
                new AocEcsUnsupportDeviceException("ecsdrivermgr.ecsdriver.device.unsupport.error.0x007a1009",
                    sb.toString()));
        }

        // A successful reply without content is still a failure, so a successful result from this
        // method never holds a null capability.
        if (response.getContent() == null) {
            return buildResult(
                new AocEcsUnexpectResponseException("ecsdrivermgr.ecsdriver.unexpected.response.error.0x007a100c",
                    "content xml is null!!!"));
        }

        GetCapabilityOutputBuilder outputBuilder = new GetCapabilityOutputBuilder();
        outputBuilder.setCapability(response.getContent());

        // The future is already complete when returned, so callers get the result without waiting.
        return Futures.immediateFuture(RpcResultBuilder.success(outputBuilder.build()).build());
    }

    /**
     * 将BaseException转成失败的RpcResult
     */
    public static <T> Future<RpcResult<T>> buildResult(BaseException e) {
        // Turns the exception's error code, path and parameters into one RpcError through
        // MessageUtil, always typed RPC with tag OPERATION_FAILED; the type parameter lets the
        // same failed result serve any RPC output type.
        RpcError rpcError = MessageUtil.getRpcError(e.getErrorCode(), RpcError.ErrorType.RPC,
                RestconfErrorTag.OPERATION_FAILED, e.getErrorPath(), e.getParams());
        return RpcResultBuilder.<T>failed().withRpcError(rpcError).buildFuture();
    }

    /**
     * 构造适配gateway的请求json，由bean直接转成json，减少字符拼接
     */
    private String getRequestBody(GetCapabilityInput input) {
        // The body holds only the device description and the HELLO_SERVER message type, with no
        // content data, and is serialized by the request's own toJson.
        MediatorRequest request = new MediatorRequest();
        request.setDeviceInfo(convert2DeviceInfo(input));

        MsgInfo msgInfo = new MsgInfo();
        msgInfo.setMsgType(MsgInfo.MsgTypeEnum.HELLO_SERVER);
        request.setMsgInfo(msgInfo);

        return request.toJson();
    }

    /**
     * Copies hardware, manufactory and software from the input one to one; the input must not be
     * null, since it is read directly.
     */
    public DeviceInfo convert2DeviceInfo(GetCapabilityInput input) {
        DeviceInfo deviceInfo = new DeviceInfo();
        deviceInfo.setHardware(input.getDeviceHardware());
        deviceInfo.setManufactory(input.getDeviceManufactory());
        deviceInfo.setSoftware(input.getDeviceSoftware());
        return deviceInfo;
    }
}
