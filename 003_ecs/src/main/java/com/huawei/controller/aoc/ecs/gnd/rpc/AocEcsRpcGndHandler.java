/*
 * Sends a GND rpc request to a remote executor and returns the output text carried in the reply.
 * executeRpc builds a protobuf RpcParameter from the ne id, the rpc name and the optional input.
 * It pairs that request with routing data from getGndRpcPkgRawInfo and calls executeSync on the
 * IAocOpfP2pExecute bean taken from Spring. The returned bytes are then parsed as an RpcResult.
 * One shared instance is handed out by getInstance, and the class keeps no per-call fields.
 */
package com.huawei.controller.aoc.ecs.gnd.rpc;

import com.google.common.util.concurrent.Futures;
import com.google.protobuf.InvalidProtocolBufferException;
import com.huawei.ncecommon.aoccommunication.api.IAocOpfP2pExecute;
import com.huawei.ncecommon.aoccommunication.model.PkgRawInfo;
import com.huawei.ncecommon.exceptionconvert.exception.BaseException;
import com.huawei.ncecommon.gnd.rpc.RpcProtos;
import com.huawei.ncecommon.starter.spring.util.SpringBaseUtil;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

import org.opendaylight.yangtools.yang.common.RpcResult;
import org.opendaylight.yangtools.yang.common.RpcResultBuilder;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 远程调用GND rpc接口实现类
 *
 */

public class AocEcsRpcGndHandler {
    private static final Logger LOGGER = LoggerFactory.getLogger(AocEcsRpcGndHandler.class);
    /**
     * Hook type and function name written into every PkgRawInfo this class builds, so the executor
     * routes the call to a GND rpc hook.
     */
    private static final String RPC_GND_HOOK_TYPE = "gnd-rpc";
    private static final String RPC_GND_FUNCTION = "rpc";
    /**
     * Eagerly created shared instance; since executeRpc only uses locals, concurrent callers do
     * not share request state.
     */
    private static final AocEcsRpcGndHandler INSTANCE = new AocEcsRpcGndHandler();

    /**
     * 取得AocEcsRpcGndHandler实例
     */
    public static AocEcsRpcGndHandler getInstance() {
        return INSTANCE;
    }


    /**
     * 远程调用GND rpc接口
     *
     * @param neId    网元Id
     * @param rpcName rpcName
     * @param inputData 业务报文
     * @return String 返回GND rpc接口报文，取不到远程调用服务时返回null
     * @throws InterruptedException         等待远程调用结果时被中断
     * @throws ExecutionException           远程调用接口执行异常
     * @throws InvalidProtocolBufferException gndpb文件解析异常
     * @throws BaseException                远程调用失败异常
     */
    public String executeRpc(String neId, String rpcName, String inputData) throws InterruptedException,
            ExecutionException, InvalidProtocolBufferException, BaseException {
        LOGGER.info("Begin handle gndRpc, neId is {}, rpcName is {}", neId, rpcName);
        String gndRpcResultString = "";
        //组装请求GND报文
        RpcProtos.RpcParameter.Builder rpcParameter = RpcProtos.RpcParameter.newBuilder();
        rpcParameter.setNeid(neId);
        rpcParameter.setRpcName(rpcName);
        // Input is only set when present, because generated protobuf setters throw
        // NullPointerException on null; absent input leaves the field unset in the request.
        if (inputData != null) {
            rpcParameter.setInputData(inputData);
        }
        // The rpc name is passed as qName, so it becomes both the hook key and the service name of
        // the routing data.
        PkgRawInfo gndRpcPkgRawInfo = getGndRpcPkgRawInfo(rpcName, neId);
        //远程调用executeSync方法
        IAocOpfP2pExecute iAocOpfP2pExecute = SpringBaseUtil.getBean(IAocOpfP2pExecute.class);
        // When no executor bean is registered, the method logs and returns null instead of
        // throwing, so callers must handle a null result separately from an empty string.
        if (iAocOpfP2pExecute != null) {
            try {
                byte[] gndRpcResult = iAocOpfP2pExecute.executeSync(rpcParameter.build().toByteArray(),
                        gndRpcPkgRawInfo);
                // The bytes already returned by the synchronous call are wrapped in a completed
                // future, so the get() below returns at once without waiting.
                Future<RpcResult<byte[]>> output = Futures.immediateFuture(RpcResultBuilder.success(gndRpcResult)
                        .build());
                //切换从接口返回的二进制流到GND报文的对应的java对象，并且取得GND报文对应的output字段
                RpcProtos.RpcResult retFuture = RpcProtos.RpcResult.parseFrom(output.get().getResult());
                gndRpcResultString = retFuture.getOutputData();
            } catch (BaseException e) {
                // Only BaseException from the executor is logged here and then rethrown unchanged;
                // parse and execution exceptions propagate without this log line.
                LOGGER.warn("Catch Exception when third handle rpc!neId is {}, Qname is {}", neId, rpcName);
                throw e;
            }
        } else {
            LOGGER.error("IAocOpfP2pExecute is null, neId is {}, rpcName is {}", neId, rpcName);
            return null;
        }
        return gndRpcResultString;
    }

    /**
     * 初始化调用远程接口参数
     *
     * @param qName Qname
     * @param neId  网元Id
     * @return PkgRawInfo 编排时调用的远程接口参数
     * @see PkgRawInfo
     */
    private PkgRawInfo getGndRpcPkgRawInfo(String qName, String neId) {
        // Fills the routing record with the ne id, the qName as both hook key and service name,
        // and the fixed GND hook type and function.
        PkgRawInfo pkgRawInfo = new PkgRawInfo();
        pkgRawInfo.setNeid(neId);
        pkgRawInfo.setHookKey(qName);
        pkgRawInfo.setHookType(RPC_GND_HOOK_TYPE);
        pkgRawInfo.setFunction(RPC_GND_FUNCTION);
        pkgRawInfo.setServiceName(qName);
        return pkgRawInfo;
    }
}
