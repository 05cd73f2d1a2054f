/*
 * Serves two operation RPCs. multiOper is handed whole to a new MultiOperHandler on each call.
 * translateCapability posts a HELLO_CLIENT message that carries the device description and the
 * input's capability packet through AocEcsRestClient, then returns the reply content as the
 * capability. It builds the body, posts it with TIMEOUT, parses the reply into Response and checks
 * the success flag, turning BaseException and IOException failures into failed RpcResults through
 * buildResult. Unlike getCapability, it does not reject a successful reply that has no content.
 */
package com.huawei.controller.aoc.ecs.mediator;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.common.util.concurrent.Futures;
import com.huawei.controller.aoc.ecs.mediator.exception.AocEcsUnexpectResponseException;
import com.huawei.controller.aoc.ecs.mediator.exception.AocEcsUnsupportDeviceException;
import com.huawei.controller.aoc.ecs.mediator.handler.MultiOperHandler;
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

import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.aoc.ecs.operation.rev180628.HuaweiAcAocEcsOperationService;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.aoc.ecs.operation.rev180628.MultiOperInput;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.aoc.ecs.operation.rev180628.MultiOperOutput;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.aoc.ecs.operation.rev180628.TranslateCapabilityInput;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.aoc.ecs.operation.rev180628.TranslateCapabilityOutput;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.aoc.ecs.operation.rev180628.TranslateCapabilityOutputBuilder;
import org.opendaylight.yangtools.yang.common.RpcError;
import org.opendaylight.yangtools.yang.common.RpcResult;
import org.opendaylight.yangtools.yang.common.RpcResultBuilder;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 接入控制器 operation 相关接口
 */
public class HuaweiAcAocEcsOperationServiceImpl implements HuaweiAcAocEcsOperationService {
    private static final Logger LOGGER = LoggerFactory.getLogger(HuaweiAcAocEcsOperationServiceImpl.class);
    /**
     * Passed as the second argument to AocEcsRestClient.post; its unit is decided by that client.
     */
    private static final int TIMEOUT = 1000;

    @Override
    public Future<RpcResult<MultiOperOutput>> multiOper(MultiOperInput input) {
        // A fresh handler is made per call, so this class shares no handler state between
        // requests.
        return new MultiOperHandler().handler(input);
    }

    @Override
    public Future<RpcResult<TranslateCapabilityOutput>> translateCapability(TranslateCapabilityInput input) {
        LOGGER.info("translate capability input: {}", input);
        // Rejecting null here means convert2DeviceInfo never sees a null input on this path.
        if (input == null) {
            LOGGER.error("get Capability input is null.");
            return buildResult(new AocEcsException("publicinfocode.para.is.null.0x00c8000d", new String[]{"input"}));
        }

        String postBody = getRequestBody(input);
        String result = null;
        try {
            // A client failure is returned with the client's own error code and parameters instead
            // of being rethrown.
            result = AocEcsRestClient.post(postBody, TIMEOUT);
        } catch (BaseException e) {
            LOGGER.error("translate capability failed, ", e);
            return buildResult(e);
        }

        // The whole reply text is logged here, unlike the get-capability path, which logs only
        // whether it is blank.
        LOGGER.info("translate capability result: {}", result);
        Response response = null;
        try {
            ObjectMapper mapper = new ObjectMapper();
            // Malformed JSON, or JSON that does not map onto Response, raises IOException, which
            // is reported as an unexpected-response error with the parser message.
            response = mapper.readValue(result, Response.class);
        } catch (IOException e) {
            LOGGER.error("process response exception!!!", e);
            return buildResult(
                    new AocEcsUnexpectResponseException("ecsdrivermgr.ecsdriver.unexpected.response.error.0x007a100c"
                            , e.getMessage()));
        }

        // A false success flag is reported as an unsupported device, with the parameter built from
        // the input; hardware A1 and software V2 give "hardware:A1 software:V2".
        if (!response.isSuccess()) {
            LOGGER.error("unsupport device type!!!");
            StringBuilder sb = new StringBuilder();
            sb.append("hardware:").append(input.getDeviceHardware()).append(' ');
            sb.append("software:").append(input.getDeviceSoftware());
            return buildResult(
                    new AocEcsUnsupportDeviceException("ecsdrivermgr.ecsdriver.device.unsupport.error.0x007a1009",
                            sb.toString()));
        }

        TranslateCapabilityOutputBuilder outputBuilder = new TranslateCapabilityOutputBuilder();
        // The content is passed on without a null check, so a successful reply with no content
        // yields a successful result whose capability is null.
        outputBuilder.setCapability(response.getContent());

        return Futures.immediateFuture(RpcResultBuilder.success(outputBuilder.build()).build());
    }

    /**
     * 构造适配gateway的请求json，由bean直接转成json，减少字符拼接
     */
    private String getRequestBody(TranslateCapabilityInput input) {
        // Besides the device description, the body carries the HELLO_CLIENT message type and the
        // capability packet as content data, serialized by the request's toJson.
        MediatorRequest request = new MediatorRequest();
        request.setDeviceInfo(convert2DeviceInfo(input));

        MsgInfo msgInfo = new MsgInfo();
        msgInfo.setMsgType(MsgInfo.MsgTypeEnum.HELLO_CLIENT);
        request.setMsgInfo(msgInfo);

        // The packet from the input is sent as it is, with no parsing or checks here.
        request.setContentXmlData(input.getCapabilityPacket());

        return request.toJson();
    }

    public DeviceInfo convert2DeviceInfo(TranslateCapabilityInput input) {
        // On null input this returns null instead of throwing; through translateCapability this
        // branch is not reached, because null input is rejected first.
        if (input == null) {
            LOGGER.error("input is null");
            return null;
        }
        DeviceInfo deviceInfo = new DeviceInfo();
        deviceInfo.setHardware(input.getDeviceHardware());
        deviceInfo.setManufactory(input.getDeviceManufactory());
        deviceInfo.setSoftware(input.getDeviceSoftware());
        return deviceInfo;
    }

    /**
     * 将BaseException转成失败的RpcResult
     */
    public static <T> Future<RpcResult<T>> buildResult(BaseException e) {
        // Turns the exception's code, path and parameters into one RpcError, always typed RPC with
        // tag OPERATION_FAILED, and wraps it in an already completed failed result of any output
        // type.
        RpcError rpcError = MessageUtil.getRpcError(e.getErrorCode(), RpcError.ErrorType.RPC,
                RestconfErrorTag.OPERATION_FAILED, e.getErrorPath(), e.getParams());
        return RpcResultBuilder.<T>failed().withRpcError(rpcError).buildFuture();
    }
}
