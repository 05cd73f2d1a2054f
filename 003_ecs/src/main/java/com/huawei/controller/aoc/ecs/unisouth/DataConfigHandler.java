/*
 * Handles a data configuration request synchronously along one of two routes. isNeedEasyMap reads
 * the application-definition extension of every cfg path. When each path carries a non-empty
 * value, the cfgs go to CommitManagerServiceProxy and only a transaction id comes back. Otherwise
 * getAocEcsConfig turns the input into an AocEcsConfig of execution units, and the configuration
 * service bean runs it; the call blocks until the result's context comes back as extension data.
 * Both routes reply with the message id and the node id, and the message id is generated when the
 * input has none.
 */
package com.huawei.controller.aoc.ecs.unisouth;

import com.google.common.collect.Lists;
import com.huawei.controller.aoc.ecs.service.cfg.AocEcsConfig;
import com.huawei.controller.aoc.ecs.service.cfg.AocEcsResult;
import com.huawei.controller.aoc.ecs.service.cfg.AocExcutionUnit;
import com.huawei.controller.aoc.ecs.service.cfg.AocExecuteType;
import com.huawei.controller.aoc.ecs.service.cfg.IAocEcsConfigService;
import com.huawei.controller.aoc.ecs.service.exception.AocEcsException;
import com.huawei.controller.aoc.ecs.service.exception.AocEcsInternalException;
import com.huawei.controller.aoc.ecs.unisouth.easymap.CommitManagerServiceProxy;
import com.huawei.ncecommon.exceptionconvert.exception.BaseException;
import com.huawei.ncecommon.starter.spring.util.SpringBaseUtil;
import com.huawei.ncecommon.yang.util.ExtentionResult;
import com.huawei.ncecommon.yang.util.ServiceNotAvailableException;
import com.huawei.ncecommon.yang.util.YangExtentionUtil;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.unisouth.aoc.ecs.rev170504.DataConfigInput;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.unisouth.aoc.ecs.rev170504.DataConfigOutput;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.unisouth.aoc.ecs.rev170504.DataConfigOutputBuilder;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.unisouth.aoc.ecs.rev170504.config.data.Cfgs;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.unisouth.aoc.ecs.rev170504.extension.ExtensionData;
import org.opendaylight.yangtools.yang.binding.DataObject;
import org.opendaylight.yangtools.yang.binding.InstanceIdentifier;
import org.opendaylight.yangtools.yang.data.api.YangInstanceIdentifier;
import org.opendaylight.yangtools.yang.model.exception.runtime.ModuleNotFoundException;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * DataConfigHandler.
 */
public final class DataConfigHandler {
    /**
     * slf4j Logger.
     */
    private static final Logger LOGGER = LoggerFactory.getLogger(DataConfigHandler.class);

    private static final String DEFINITION = "application-definition";

    private static final String INNER_EXCEPTION = "aoc.aoc.inner.exception.0x0160000f";

    /**
     * Timeout set on the AocEcsConfig when the input gives none.
     */
    private static final int DEFAULT_DATACONFIG_TIMEOUT = 300000;

    /**
     * Construct.
     *
     */
    private DataConfigHandler() {
    }

    /**
     * dataConfig method.
     *
     * @param input DataConfigInput
     * @return DataConfigOutput
     * @throws BaseException baseexception
     */
    public static DataConfigOutput handler(DataConfigInput input) throws BaseException {
        if (null == input) {
            LOGGER.error("DataConfigHandler err, input is null");
            throw new AocEcsException("publicinfocode.input.para.invalid.0x00c80035", new String[]{"input"});
        }
        long startTime = System.currentTimeMillis();
        // A null or empty message id is replaced with a random UUID string, so the reply and the
        // logs always carry an id.
        String msgId = StringUtils.isEmpty(input.getMessageId()) ?
                UUID.randomUUID().toString() : input.getMessageId();
        String nodeId = input.getNodeId();
        LOGGER.info("Begin to handle dataConfig request, msgId={},nodeId={}", msgId, nodeId);
        try {
            // The route check runs first and also rejects input with no cfgs, so neither route
            // sees an empty cfg list.
            if(isNeedEasyMap(input)){
                return processEasyMap(input, msgId, nodeId);
            }
            AocEcsConfig aocEcsConfig = getAocEcsConfig(input, msgId, nodeId);
            IAocEcsConfigService aocEcsConfigService =
                    SpringBaseUtil.getBean("common_aocfrm_AocEcsConfigServiceImpl",
                            IAocEcsConfigService.class);
            //异步转同步
            AocEcsResult aocEcsResult = aocEcsConfigService.executeConfiguration(aocEcsConfig).get();
            // Reached only after the future has completed; the context map of the result becomes
            // the reply's extension data.
            DataConfigOutputBuilder builder = new DataConfigOutputBuilder();
            builder.setMessageId(msgId);
            builder.setNodeId(nodeId);
            builder.setExtensionData(UniSouthServiceUtil.getExtensions(aocEcsResult.getContext()));
            return builder.build();
        } catch (BaseException e) {
            LOGGER.error("catch BaseException!!!");
            throw e;
        } catch (Exception e) {
            LOGGER.error("config failed", e);
            throw new AocEcsException(INNER_EXCEPTION, e, new String[]{e.getMessage()});
        } finally {
            if (LOGGER.isInfoEnabled()) {
                LOGGER.info("Finish to handle dataConfig request,elapsed [{}ms]",
                        System.currentTimeMillis() - startTime);
            }
        }
    }

    private static DataConfigOutput processEasyMap(DataConfigInput input,String msgId, String nodeId) throws BaseException {
        DataConfigOutputBuilder builder = new DataConfigOutputBuilder();
        builder.setMessageId(msgId);
        builder.setNodeId(nodeId);
        // A null or empty cfg list skips the proxy, and the reply then has no transaction id.
        if(input.getCfgs() != null && !input.getCfgs().isEmpty()){
            String transId = CommitManagerServiceProxy.INSTANCE.processCfgs(input);
            builder.setTransId(transId);
        }else {
            LOGGER.warn("input cfg list is empty!");
        }
        return builder.build();
    }

    /**
     * get AocEcsConfig.
     *
     * @param input input
     * @param msgId msgId
     * @param nodeId nodeId
     * @param <T>    DataObject
     * @return AocEcsConfig
     * @throws AocEcsException aocExceptin
     */
    private static <T extends DataObject> AocEcsConfig getAocEcsConfig(DataConfigInput input, String msgId,
                                                                       String nodeId) throws AocEcsException {
        AocEcsConfig aocEcsConfig = new AocEcsConfig();
        aocEcsConfig.setNodeId(nodeId);
        // A null timeout falls back to the default.
        aocEcsConfig.setTimeOut(Optional.ofNullable(input.getTimeout()).orElse(DEFAULT_DATACONFIG_TIMEOUT));
        aocEcsConfig.setMsgId(msgId);
        aocEcsConfig.setServiceName(input.getServiceName());
        aocEcsConfig.setNeedWriteDB(input.isNeedWriteDb());
        aocEcsConfig.setSourcePath(input.getSourcePath());
        // A null override flag counts as false.
        aocEcsConfig.setOverride(input.isOverride() != null && input.isOverride());
        Map<String, Serializable> context = aocEcsConfig.getContext();
        List<ExtensionData> inputExtensions = input.getExtensionData();
        if (inputExtensions != null) {
            // Extensions are copied into the config context by key; a later entry with the same
            // key replaces an earlier one.
            for (ExtensionData extension : inputExtensions) {
                context.put(extension.getKey(), extension.getValue());
            }
        }
        List<AocExcutionUnit<DataObject>> excutions = Lists.newArrayList();
        List<Cfgs> inputCfgs = input.getCfgs();
        if (inputCfgs != null) {
            for (Cfgs cfg : inputCfgs) {
                // Each cfg's path is resolved with the node id, and its data is then decoded
                // against that resolved path.
                InstanceIdentifier<?> path = UniSouthServiceUtil.getPath(cfg.getPath(), nodeId);
                DataObject data = UniSouthServiceUtil.getDataObject(cfg.getData(), path);
                // The string form of the op code must equal an AocExecuteType constant name;
                // otherwise valueOf throws IllegalArgumentException, which handler wraps as an
                // inner exception.
                AocExcutionUnit<DataObject> aocExcutionUnit = new AocExcutionUnit(path, data,
                        AocExecuteType.valueOf(cfg.getOpCode().toString()));
                excutions.add(aocExcutionUnit);
            }
        }
        // The units keep input order, and the list is handed over read-only.
        aocEcsConfig.setExcutions(Collections.unmodifiableList(excutions));
        return aocEcsConfig;
    }


    private static boolean isNeedEasyMap(DataConfigInput input) throws BaseException{
        try {
            // Missing or empty cfgs throw here, before any route is chosen.
            if (null == input.getCfgs() || input.getCfgs().isEmpty()) {
                throw new AocEcsException("publicinfocode.input.para.invalid.0x00c80035", new String[]{"input"});
            }
            // Paths are parsed against the global schema context, one per cfg, in input order.
            List<YangInstanceIdentifier> cfgPaths =  input.getCfgs().stream()
                    .map(cfg -> UniSouthServiceUtil.urlToPathWithGlobalSC(cfg.getPath()))
                    .collect(Collectors.toList());
            List<ExtentionResult> extentionResults = YangExtentionUtil.parserExtention(cfgPaths, DEFINITION);
            // EasyMap is chosen only when no parsed result has a null or empty value. An empty
            // result list also yields true, because noneMatch holds on an empty stream.
            return extentionResults.stream().noneMatch(extentionResult -> null == extentionResult.getExtentionValue()
                    || extentionResult.getExtentionValue().isEmpty());
        }catch (ModuleNotFoundException e){
            // A module missing from the schema sends the request down the regular configuration
            // route instead of failing.
            LOGGER.warn("{}", e.getMessage());
            return false;
        }catch (ServiceNotAvailableException e) {
            // An unavailable service is rethrown as an AocEcsInternalException with an empty
            // message and the original cause.
            throw new AocEcsInternalException("", e);
        }

    }
}
