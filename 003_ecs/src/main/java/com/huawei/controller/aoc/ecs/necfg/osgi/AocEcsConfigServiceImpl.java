/*
 * Sends configuration, configuration queries and arbitrary RPCs toward network elements identified
 * by node id. A configuration push and a CONFIG-type arbitrary RPC register a CountDownLatch in
 * DataManager under a message id, send an ExecuteAsyncRpc through the registry to an actor, then
 * block until a result is stored under that id or the timeout plus a fixed grace period runs out.
 * Queries are delegated to AocQueryCfgRpcHandler and the returned XML is turned into a binding
 * object. Arbitrary RPCs are validated on the calling thread and then run on a shared pool, where
 * they are routed by hook type and RPC type. Unsuccessful RPC results are turned into exceptions
 * by doWithRPCError.
 */
package com.huawei.controller.aoc.ecs.necfg.osgi;

import com.google.common.collect.Maps;
import com.google.common.util.concurrent.Futures;
import com.huawei.bsp.commonlib.threadmgr.concurrent.api.ManagedExecutors;
import com.huawei.controller.aoc.ecs.actor.AocActor;
import com.huawei.controller.aoc.ecs.gnd.rpc.AocEcsRpcGndHandler;
import com.huawei.controller.aoc.ecs.gnd.service.AocEcsGndRpcHander;
import com.huawei.controller.aoc.ecs.necfg.mgr.DataManager;
import com.huawei.controller.aoc.ecs.necfg.util.AocEcsConfigConvertUtil;
import com.huawei.controller.aoc.ecs.necfg.util.AocEcsExceptionUtil;
import com.huawei.controller.aoc.ecs.necfg.util.AocEcsQueryConvertUtil;
import com.huawei.controller.aoc.ecs.necfg.util.YangModelUtil;
import com.huawei.controller.aoc.ecs.service.cfg.AocEcsConfig;
import com.huawei.controller.aoc.ecs.service.cfg.AocEcsNeQuery;
import com.huawei.controller.aoc.ecs.service.cfg.AocEcsQuery;
import com.huawei.controller.aoc.ecs.service.cfg.AocEcsResult;
import com.huawei.controller.aoc.ecs.service.cfg.IAocEcsConfigService;
import com.huawei.controller.aoc.ecs.service.exception.AocEcsException;
import com.huawei.controller.aoc.ecs.service.exception.AocEcsInternalException;
import com.huawei.controller.aoc.ecs.service.exception.AocEcsUnhandledException;
import com.huawei.controller.aoc.ecs.service.handler.rpc.impl.AocQueryCfgRpcHandler;
import com.huawei.controller.aoc.ecs.unisouth.ExecuteOtherRpcHandler;
import com.huawei.enterprise.naas.core.util.SerializeUtil;
import com.huawei.ncecommon.exceptionconvert.exception.BaseException;

import java.io.Serializable;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import javax.annotation.Resource;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.opendaylight.controller.sal.binding.api.RpcProviderRegistry;
import org.opendaylight.controller.sal.core.api.message.ExecuteAsyncRpc;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.aoc.ecs.execute.anyrpc.rev171222.ExecuteAnyRpcInput;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.aoc.ecs.execute.anyrpc.rev171222.ExecuteAnyRpcOutput;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.aoc.ecs.execute.anyrpc.rev171222.ExecuteAnyRpcOutputBuilder;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.aoc.ecs.execute.anyrpc.rev171222.HuaweiAcIapiAocEcsExecuteAnyrpcService;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.aoc.ecs.execute.cfg.rev170922.ExcuteConfigurationOutput;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.aoc.ecs.execute.cfg.rev170922.HuaweiAcIapiAocEcsExecuteCfgService;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.aoc.ecs.query.cfg.rev160801.QueryConfigurationInput;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.aoc.ecs.query.cfg.rev160801.QueryConfigurationOutput;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.aoc.ecs.rev160801.AocEcsOutput;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.aoc.ecs.rev160801.context.context.ContextData;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.unisouth.aoc.ecs.rev170504.RpcTypeDef;
import org.opendaylight.yangtools.yang.binding.DataObject;
import org.opendaylight.yangtools.yang.common.RpcError;
import org.opendaylight.yangtools.yang.common.RpcResult;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

/**
 * 功  能：IAocEcsConfigService的实现类.<br/>
 * 进行实现 配置和查询
 */
@Service("common_aocfrm_AocEcsConfigServiceImpl")
public class AocEcsConfigServiceImpl implements IAocEcsConfigService {
    private static final Logger LOGGER = LoggerFactory.getLogger(AocEcsConfigServiceImpl.class);

    /**
     * Grace period in milliseconds added to the caller's timeout when waiting on a latch; for
     * example, a timeout of 5000 gives a wait of 8000 ms.
     */
    private static final long TIME = 3000;

    /**
     * Shared by all instances and created lazily by getSingleThreadPool; it stays null until the
     * executor factory first returns a non-null pool.
     */
    private static volatile ExecutorService es = null;

    /**
     * Used both to look up RPC services as a presence check and to send asynchronous requests to
     * the actor.
     */
    @Resource(name = "bindingRpcRegistry")
    private RpcProviderRegistry rpcProviderRegistry;

    /**
     * The returned future is already complete, because executeCfg blocks until a reply arrives or
     * the wait times out; invalid input throws before any RPC is sent.
     */
    @Override
    public Future<AocEcsResult> executeConfiguration(AocEcsConfig aocConfig) throws BaseException {

        LOGGER.info("begin to executeConfiguration,input={}.", aocConfig);

        // 检查输入参数有效性
        this.verifyConfig(aocConfig);
        // 调用executeCfg，并简单处理返回结果
        return executeCfg(aocConfig);
    }

    /**
     * The returned future is already complete when handed back; validation failures throw before
     * the query handler is called.
     */
    @Override
    public <T extends DataObject> Future<T> queryConfiguration(AocEcsQuery<T> aocQuery) throws BaseException {

        LOGGER.info("begin to queryConfiguration,neid={},servName={},timeout={}.",
            aocQuery.getNodeId(),
            aocQuery.getServiceName(),
            aocQuery.getTimeOut());
        // 检查输入参数有效性
        this.verifyQuery(aocQuery);
        // 调用queryCfg，并简单处理返回结果
        return queryCfg(aocQuery);
    }

    /**
     * If the factory returns null, es stays null, so the next call tries again and executeRpc
     * returns a failed future instead of submitting.
     */
    private static ExecutorService getSingleThreadPool() {
        if (es == null) {
            es = ManagedExecutors.getInstance().getSingleThreadExecutor("aocecs",
                "AocExecuteRpcThreadPool");
        }
        return es;
    }

    /**
     * Input is checked on the caller's thread, so bad input throws here rather than failing the
     * future; exceptions thrown inside executeAnyRpc surface from Future.get, wrapped in
     * ExecutionException.
     */
    @Override
    public Future<ExecuteAnyRpcOutput> executeRpc(ExecuteAnyRpcInput input) throws BaseException {
        checkExecuteRpcInput(input);
        ExecutorService threadPool = getSingleThreadPool();
        if (threadPool != null) {
            return threadPool.submit(new Callable<ExecuteAnyRpcOutput>() {
                @Override
                public ExecuteAnyRpcOutput call() throws Exception {
                    return executeAnyRpc(input);
                }
            });
        } else {
            LOGGER.error("AocExecuteRpcThreadPool is null");
            return Futures.immediateFailedFuture(new AocEcsException("publicinfocode.service.abnormal.0x00c80012",
                "AocExecuteRpcThreadPool is null"));
        }
    }

    /**
     * 查验输入参数合法性
     *
     * @param cfg 配置信息
     * @throws AocEcsException 异常
     */
    private void verifyConfig(AocEcsConfig cfg) throws BaseException {
        // The null check comes first so that the getter calls below cannot throw a
        // NullPointerException.
        if (cfg == null) {
            throw new AocEcsException("publicinfocode.message.input.null.0x00c80045");
        }
        // A timeout of 0 is accepted and only a negative one is rejected; the message carries all
        // three values so the caller can see which one failed.
        if (cfg.getNodeId() == null || cfg.getServiceName() == null || cfg.getTimeOut() < 0) {
            StringBuilder sb = new StringBuilder();
            sb.append("nodeId : ").append(cfg.getNodeId());
            sb.append("; service name : ").append(cfg.getServiceName());
            sb.append("; timeout : ").append(cfg.getTimeOut());
            throw new AocEcsException("publicinfocode.input.para.invalid.0x00c80035", sb.toString());
        }
    }

    /**
     * 查验输入参数合法性
     *
     * @param query 查询信息
     * @throws AocEcsException 异常
     */
    private void verifyQuery(AocEcsQuery<?> query) throws BaseException {
        if (query == null) {
            throw new AocEcsException("publicinfocode.message.input.null.0x00c80045");
        }
        // Same checks as verifyConfig, plus path, which queryCfg later needs to parse the returned
        // XML.
        if (query.getNodeId() == null || query.getServiceName() == null || query.getTimeOut() < 0
            || query.getPath() == null) {
            StringBuilder sb = new StringBuilder();
            sb.append("nodeId : ").append(query.getNodeId());
            sb.append("; service name : ").append(query.getServiceName());
            sb.append("; timeout : ").append(query.getTimeOut());
            sb.append("; path : ").append(query.getPath());
            throw new AocEcsException("publicinfocode.input.para.invalid.0x00c80035", sb.toString());
        }
    }

    /**
     * RPC 服务调用,实现下发配置的操作
     *
     * @param cfg 配置数据
     * @return AocEcsResult对象，配置相关结果以及返回上下文数据
     * @throws AocEcsException 异常
     * @throws AocEcsInternalException 异常
     */
    private Future<AocEcsResult> executeCfg(AocEcsConfig cfg) throws BaseException {

        // The service instance is used only to confirm it is registered; the call itself goes
        // through rpcRequest to the actor.
        HuaweiAcIapiAocEcsExecuteCfgService cfgSvr = rpcProviderRegistry
            .getRpcService(HuaweiAcIapiAocEcsExecuteCfgService.class);
        if (null == cfgSvr) {
            LOGGER.error("get HuaweiAcIapiAocEcsExecuteCfgService srvice = null");
            throw new AocEcsException("publicinfocode.internal.err.0x00c80018");
        }
        try {
            // A blank id is replaced with a random UUID and written back to cfg; this id keys both
            // the latch and the result in DataManager.
            if (StringUtils.isBlank(cfg.getMsgId())) {
                cfg.setMsgId(String.valueOf(UUID.randomUUID()));
            }
            // The latch is registered before rpcRequest is sent, so it already exists when a reply
            // for this id is handled.
            CountDownLatch latch = new CountDownLatch(1);
            // RPC调用结果返回的时候用
            DataManager.putLatch(cfg.getMsgId(), latch);
            ExecuteAsyncRpc msg = ExecuteAsyncRpc.Builder
                .create(AocEcsConfigConvertUtil.convert(cfg))
                .requestClass(HuaweiAcIapiAocEcsExecuteCfgService.class).requestMethod("excuteConfiguration").build();

            // The caller's timeout is passed to the request, while the local wait below adds TIME
            // on top of it.
            rpcProviderRegistry.rpcRequest(AocActor.getInstance().getExeRef(), msg, cfg.getTimeOut());

            long startTime = System.currentTimeMillis();

            // The wait is the timeout plus 3000 ms; for example, 10000 gives 13000 ms. A timeout
            // removes the latch and throws, and the catch below passes that exception to
            // parseException.
            if (!latch.await(cfg.getTimeOut() + TIME, TimeUnit.MILLISECONDS)) {
                if (LOGGER.isDebugEnabled()) {
                    LOGGER.debug("latch timeout, elapsed {}", System.currentTimeMillis() - startTime);
                }
                DataManager.getAndRemoveLatch(cfg.getMsgId());
                throw new AocEcsException("publicinfocode.exception.timeout.0x00c80025");
            }
            // The stored value is either an Exception, which is rethrown into the catch below, or
            // an RpcResult.
            Object result = DataManager.getAndRemoveResult(cfg.getMsgId());
            if (LOGGER.isDebugEnabled()) {
                LOGGER.debug("Process executeCfg finish,elapsed {}", System.currentTimeMillis() - startTime);
            }

            if (result instanceof Exception) {
                throw (Exception) result;
            }

            @SuppressWarnings("unchecked")
            RpcResult<ExcuteConfigurationOutput> rpcOut = (RpcResult<ExcuteConfigurationOutput>) result;
            // Success requires both an empty error list and isSuccessful; any other case goes to
            // doWithRPCError, which always throws.
            if (CollectionUtils.isEmpty(rpcOut.getErrors()) && rpcOut.isSuccessful()) {
                return Futures.immediateFuture(getAocEcsResult(rpcOut));
            }
            doWithRPCError(rpcOut);
        } catch (Exception exception) {
            LOGGER.error("fail to call method cfgSvr.excuteConfiguration", exception);
            AocEcsExceptionUtil.parseException(exception);
        } finally {
            // Runs on every path, including the successful return, so neither the latch nor the
            // result stays in DataManager under this id.
            DataManager.getAndRemoveResult(cfg.getMsgId());
            DataManager.getAndRemoveLatch(cfg.getMsgId());
        }

        return null;
    }

    /**
     * 将RPC返回的上下文数据反序列化后放入AocEcsResult
     *
     * @param rpcOut RPC返回结果
     * @return AocEcsResult对象
     */
    private AocEcsResult getAocEcsResult(RpcResult<ExcuteConfigurationOutput> rpcOut) {
        // Builds the result context: each ContextData value is a byte array that SerializeUtil
        // turns back into an object, stored under its key item. With no result, no context or no
        // entries, the context is an empty map, not null. If a key repeats, the later entry
        // replaces the earlier one in the HashMap.
        AocEcsResult result = new AocEcsResult();
        Map<String, Serializable> contextMap = Maps.newHashMap();
        // 对结果数据进行拷贝，因为上下文能进行序列化
        if (rpcOut.getResult() != null && rpcOut.getResult().getContext() != null) {
            List<ContextData> datas = rpcOut.getResult().getContext().getContextData();
            if (datas != null && !datas.isEmpty()) {
                datas.forEach(data -> {
                    Serializable serializable = contextMap.put(data.getKeyItem(), (Serializable) SerializeUtil
                        .byteArrayToObject(data.getValueItem()));
                });
            }
        }
        LOGGER.debug("after executeCfg,AocEcsResult-context keys={}", contextMap.keySet());
        result.setContext(contextMap);
        return result;
    }

    /**
     * RPC 服务调用,实现查询的操作
     *
     * @param query 查询参数
     * @param <T> 入参泛型
     * @return 获取的配置数据
     * @throws AocEcsException 系统异常
     * @throws AocEcsInternalException xml解析异常
     */
    private <T extends DataObject> Future<T> queryCfg(AocEcsQuery<T> query) throws BaseException {

        // 1.先构建大对象QueryConfigurationInput
        QueryConfigurationInput queryConfigurationInput = AocEcsQueryConvertUtil.convert(query);
        // 2.调用Outer-Interface
        AocEcsNeQuery<?> aocEcsNeQuery = new AocEcsNeQuery<>();

        // If this returns null, the method skips result handling and returns null instead of a
        // future.
        RpcResult<QueryConfigurationOutput> rpcResult = new AocQueryCfgRpcHandler().doQuery(queryConfigurationInput,
            aocEcsNeQuery);

        // 3.处理结果
        if (null != rpcResult) {
            LOGGER.info("after queryCfg,rpcResult success ={}", rpcResult.isSuccessful());
            if (CollectionUtils.isEmpty(rpcResult.getErrors()) && rpcResult.isSuccessful()) {
                QueryConfigurationOutput output = rpcResult.getResult();
                // 3.3 xml转BA,null值在此处
                DataObject dataObject = YangModelUtil.xmlString2Ba(output.getXmldata(), query.getPath());
                // The context is copied only on success; error paths leave the query's context
                // unchanged.
                query.setContext(aocEcsNeQuery.getContext());
                return Futures.immediateFuture((T) dataObject);
            }
            doWithRPCError(rpcResult);
        }
        return null;
    }

    /**
     * 对RPC的错误信息,做相应的处理
     *
     * @param rpcResult 错误信息
     * @throws BaseException 抛出异常
     */
    private void doWithRPCError(RpcResult<? extends AocEcsOutput> rpcResult) throws BaseException {
        // Always throws. Only the first error is examined: a BaseException cause is rethrown as
        // is, any other cause is wrapped, and an error with no cause is rebuilt from its code,
        // type and message.
        if (rpcResult.getErrors() != null && rpcResult.getErrors().size() > 0) {
            Collection<RpcError> errs = rpcResult.getErrors();
            RpcError er1 = errs.iterator().next();
            Throwable t1 = er1.getCause();
            if (null != t1) {
                if (t1 instanceof BaseException) {
                    throw (BaseException) t1;
                }
                throw new AocEcsInternalException("publicinfocode.catch.exception.0x00c80007", t1);
            } else {
                throw new AocEcsInternalException(er1.getErrorCode(), er1.getErrorType(), er1.getMessage());
            }
        }
        // Reached when the result has no errors but was still not successful, for example
        // isSuccessful false with an empty error list.
        throw new AocEcsInternalException("publicinfocode.catch.exception.0x00c80007",
            new AocEcsUnhandledException("RPC_ERROR"));
    }

    /**
     * The checks run in order and the first failure throws, so a caller sees one problem at a
     * time. Unlike verifyConfig, the timeout here must be strictly positive, and a non-null
     * rpcType is what lets executeOriginAnyRpc switch on it without a NullPointerException.
     */
    private void checkExecuteRpcInput(ExecuteAnyRpcInput input) throws BaseException {
        if (input == null) {
            LOGGER.error("input is null!!");
            throw new AocEcsException("publicinfocode.message.input.null.0x00c80045");
        }
        String service = input.getServiceName();
        if (service == null || service.length() == 0) {
            LOGGER.error("service name is empty!!!");
            throw new AocEcsException("publicinfocode.input.para.invalid.0x00c80035", "service name");
        }
        String msgId = input.getMessageId();
        if (msgId == null || msgId.length() == 0) {
            LOGGER.error("message id is empty!!!");
            throw new AocEcsException("publicinfocode.input.para.invalid.0x00c80035", "msgid");
        }
        String nodeId = input.getNodeId();
        if (nodeId == null || nodeId.isEmpty()) {
            LOGGER.error("node id is empty!!!");
            throw new AocEcsException("publicinfocode.input.para.invalid.0x00c80035", "node id");
        }
        RpcTypeDef rpcType = input.getRpcType();
        if (rpcType == null) {
            LOGGER.error("rpcType is empty!!!");
            throw new AocEcsException("publicinfocode.input.para.invalid.0x00c80035", "rpc type");
        }
        if (input.getTimeout() == null || input.getTimeout().intValue() <= 0) {
            LOGGER.error("invalid timeout parameter!!!");
            throw new AocEcsException("publicinfocode.input.para.invalid.0x00c80035", "rpc type");
        }
    }

    /**
     * Runs on the pool thread. AocEcsGndRpcHander, built from node id and qname, chooses the path:
     * ORIGIN uses the built-in handling by RPC type, the two PRORO types send the raw data string
     * to AocEcsRpcGndHandler, and AOC_RPC_SERVICE_HOOK lets the hander execute the input itself.
     */
    private ExecuteAnyRpcOutput executeAnyRpc(ExecuteAnyRpcInput input) throws Exception {
        String gndRpcOutput = "";
        String inputData = input.getData();
        String neId = input.getNodeId();
        String qName = input.getQname();
        AocEcsGndRpcHander aocEcsGetGndPkg = new AocEcsGndRpcHander(neId, qName);
        ExecuteAnyRpcOutput output = null;
        switch (aocEcsGetGndPkg.getRpcHookType()) {
            case ORIGIN:
                output = executeOriginAnyRpc(input);
                break;
            case PRORO_JAVA:
            case PRORO_PYTHON:
                LOGGER.info("neId {} have GndPkg, enter thirdPkg process, qName is {}.", neId, qName);
                gndRpcOutput = AocEcsRpcGndHandler.getInstance().executeRpc(neId, qName, inputData);
                // Only the message id, the node id and the handler's string reply are copied into
                // the output; the other input fields are not carried over.
                ExecuteAnyRpcOutputBuilder outputBuilder = new ExecuteAnyRpcOutputBuilder();
                outputBuilder.setMessageId(input.getMessageId());
                outputBuilder.setNodeId(input.getNodeId());
                outputBuilder.setData(gndRpcOutput);
                output = outputBuilder.build();
                break;
            case AOC_RPC_SERVICE_HOOK:
                output = aocEcsGetGndPkg.executeRpc(input);
                break;
            // Any hook type not listed above fails with an internal exception instead of returning
            // null.
            default:
                LOGGER.error("unkonwn gnd rpc implement type");
                throw new AocEcsInternalException("unkonwn gnd rpc implement type");
        }

        return output;
    }

    /**
     * CONFIG uses the latch-and-actor path, while GET and OPERATION go to ExecuteOtherRpcHandler;
     * any other RPC type is logged and returns a null output.
     */
    private ExecuteAnyRpcOutput executeOriginAnyRpc(ExecuteAnyRpcInput input) throws BaseException {
        ExecuteAnyRpcOutput output = null;
        RpcTypeDef rpcType = input.getRpcType();
        switch (rpcType) {
            case CONFIG:
                output = executeConfigRpc(input);
                break;
            case GET:
            case OPERATION:
                output = executeOtherRpc(input);
                break;
            default:
                LOGGER.error("unknow rpc type.");
                break;
        }
        return output;
    }

    /**
     * Follows the same latch pattern as executeCfg, but it is keyed by the caller's message id,
     * which checkExecuteRpcInput has already checked is non-empty. It sends to getExeRpcRef and
     * waits timeout plus 3000 ms.
     */
    private ExecuteAnyRpcOutput executeConfigRpc(ExecuteAnyRpcInput input) throws BaseException {
        HuaweiAcIapiAocEcsExecuteAnyrpcService anyrpcService = rpcProviderRegistry
            .getRpcService(HuaweiAcIapiAocEcsExecuteAnyrpcService.class);

        if (null == anyrpcService) {
            LOGGER.error("get HuaweiAcIapiAocEcsExecuteCfgService srvice = null");
            throw new AocEcsException("publicinfocode.internal.err.0x00c80018");
        }
        long startTime = System.currentTimeMillis();
        CountDownLatch latch = new CountDownLatch(1);
        // Registered before the request is sent, so the latch already exists when a reply for this
        // message id is handled.
        DataManager.putLatch(input.getMessageId(), latch);
        ExecuteAsyncRpc msg = ExecuteAsyncRpc.Builder.create(input)
            .requestClass(HuaweiAcIapiAocEcsExecuteAnyrpcService.class).requestMethod("executeAnyRpc").build();
        rpcProviderRegistry.rpcRequest(AocActor.getInstance().getExeRpcRef(), msg, input.getTimeout().intValue());

        try {
            // For example, a timeout of 2000 gives a wait of 5000 ms; on expiry the latch is
            // removed and a timeout exception is thrown.
            if (!latch.await(input.getTimeout().intValue() + TIME, TimeUnit.MILLISECONDS)) {
                if (LOGGER.isDebugEnabled()) {
                    LOGGER.debug("latch timeout, elapsed {}", System.currentTimeMillis() - startTime);
                }
                DataManager.getAndRemoveLatch(input.getMessageId());
                throw new AocEcsException("publicinfocode.exception.timeout.0x00c80025");
            }
            Object obj = DataManager.getAndRemoveResult(input.getMessageId());
            if (LOGGER.isDebugEnabled()) {
                LOGGER.debug("after executeCfg,result={}, elapsed {}",
                    obj,
                    System.currentTimeMillis() - startTime);
            }
            // A stored Exception is rethrown; the catches below pass it on unchanged if it is a
            // BaseException and wrap it otherwise.
            if (obj instanceof Exception) {
                throw (Exception) obj;
            }
            @SuppressWarnings("unchecked")
            RpcResult<ExecuteAnyRpcOutput> rpcResult = (RpcResult<ExecuteAnyRpcOutput>) obj;
            // Only isSuccessful is checked here; the error list is not inspected, and every
            // failure maps to the same operation-failed code.
            if (!rpcResult.isSuccessful()) {
                LOGGER.error("operation failed!!!");
                throw new AocEcsException("publicinfocode.operation.failed.0x00c80029");
            }
            return rpcResult.getResult();

        } catch (BaseException e1) {
            LOGGER.error("catch BaseException!!!");
            throw e1;
        } catch (Throwable t) {
            LOGGER.error("catch exception!!!", t);
            throw new AocEcsException("publicinfocode.catch.exception.0x00c80007", t, t.getClass().getName());
        } finally {
            // Clears both DataManager entries on every path once the wait has started, including
            // the successful return.
            DataManager.getAndRemoveLatch(input.getMessageId());
            DataManager.getAndRemoveResult(input.getMessageId());
        }
    }

    /**
     * Delegates to ExecuteOtherRpcHandler. BaseExceptions are logged with the message and node ids
     * and rethrown unchanged; anything else is wrapped in an AocEcsException carrying the class
     * name.
     */
    private ExecuteAnyRpcOutput executeOtherRpc(ExecuteAnyRpcInput input) throws BaseException {
        try {
            return new ExecuteOtherRpcHandler().doExecuteRpc(input);
        } catch (BaseException e1) {
            LOGGER.error("[AOC-ECS:executeOtherRpc]MessageId : {},NodeId : {},catch BaseException!!!",
                input.getMessageId(),
                input.getNodeId(),
                e1);
            throw e1;
        } catch (Throwable t) {
            LOGGER.error("[AOC-ECS:executeOtherRpc] failed", t);
            throw new AocEcsException("publicinfocode.catch.exception.0x00c80007", t, t.getClass().getName());
        }
    }
}
