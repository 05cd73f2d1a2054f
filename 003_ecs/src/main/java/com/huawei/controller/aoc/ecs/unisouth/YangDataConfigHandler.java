/*
 * Turns a YangDataConfig request into the general DataConfig request and runs it. Header fields
 * such as node id, message id, timeout, override flag and edit and commit options are copied
 * unchanged. Each change item becomes one configuration entry, and the built request is passed to
 * DataConfigHandler.handler. The reply keeps only the transaction id from that handler's output.
 */
package com.huawei.controller.aoc.ecs.unisouth;

import com.huawei.ncecommon.exceptionconvert.exception.BaseException;

import java.util.ArrayList;
import java.util.List;

import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.unisouth.aoc.ecs.rev170504.DataConfigInputBuilder;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.unisouth.aoc.ecs.rev170504.DataConfigOutput;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.unisouth.aoc.ecs.rev170504.DataContentTypeDef;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.unisouth.aoc.ecs.rev170504.YangDataConfigInput;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.unisouth.aoc.ecs.rev170504.YangDataConfigOutput;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.unisouth.aoc.ecs.rev170504.YangDataConfigOutputBuilder;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.unisouth.aoc.ecs.rev170504.change.data.ChangeItem;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.unisouth.aoc.ecs.rev170504.config.data.Cfgs;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.unisouth.aoc.ecs.rev170504.config.data.CfgsBuilder;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Description yangDataConfigHandler
 */
public final class YangDataConfigHandler {
    private static final Logger LOGGER = LoggerFactory.getLogger(YangDataConfigHandler.class);

    private YangDataConfigHandler() {
    }

    /**
     * yang data config handler
     *
     * @param input {@link YangDataConfigInput}
     * @return {@link YangDataConfigOutput}
     * @throws BaseException base exception
     */
    public static YangDataConfigOutput handler(YangDataConfigInput input) throws BaseException {
        // Any BaseException thrown by DataConfigHandler propagates unchanged to the caller; this
        // method adds no handling of its own.
        String nodeId = input.getNodeId();
        LOGGER.info("Begin to handle YangDataConfig request, nodeId={}", nodeId);
        DataConfigInputBuilder dataConfigInputBuilder = new DataConfigInputBuilder();
        dataConfigInputBuilder.setNodeId(input.getNodeId());
        dataConfigInputBuilder.setMessageId(input.getMessageId());
        dataConfigInputBuilder.setServiceName(input.getServiceName());
        dataConfigInputBuilder.setNeedWriteDb(input.isNeedWriteDb());
        dataConfigInputBuilder.setTimeout(input.getTimeout());
        dataConfigInputBuilder.setSourcePath(input.getSourcePath());
        dataConfigInputBuilder.setOverride(input.isOverride());
        dataConfigInputBuilder.setEditOptions(input.getEditOptions());
        dataConfigInputBuilder.setCommitOptions(input.getCommitOptions());
        List<Cfgs> cfgsList = new ArrayList<>();
        // Each change item becomes one Cfgs in the same order, with its yang path, yang data and
        // opcode copied and the data type fixed to XML. For example, two change items produce a
        // two-element cfgs list.
        for (ChangeItem changeItem : input.getChangeItem()) {
            CfgsBuilder cfgsBuilder = new CfgsBuilder();
            cfgsBuilder.setPath(changeItem.getYangPath());
            cfgsBuilder.setData(changeItem.getYangData());
            cfgsBuilder.setOpCode(changeItem.getOpCode());
            cfgsBuilder.setDataType(DataContentTypeDef.XML);
            cfgsList.add(cfgsBuilder.build());
        }
        dataConfigInputBuilder.setCfgs(cfgsList);

        DataConfigOutput dataConfigOutput = DataConfigHandler.handler(dataConfigInputBuilder.build());
        YangDataConfigOutputBuilder outputBuilder = new YangDataConfigOutputBuilder();
        // The transaction id is the only value carried from DataConfigOutput into the reply; other
        // output fields are dropped.
        outputBuilder.setTransId(dataConfigOutput.getTransId());
        return outputBuilder.build();
    }
}
