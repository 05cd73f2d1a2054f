/*
 * Handles a unisouth data-query RPC by building a configuration query from the input, running it
 * through the ECS config service and returning the result as an XML string. handler first rejects
 * a null input, then has getAocEcsQuery fill the query with node id, service name, resolved path,
 * timeout and any extension key/value pairs. It then blocks on the service's future and builds the
 * output, which echoes the message and node ids and carries extensions read back from the query
 * context. One static config service instance is shared by every call. BaseExceptions pass through
 * unchanged, and any other failure is wrapped in an AocEcsException.
 */
package com.huawei.controller.aoc.ecs.unisouth;

import com.huawei.controller.aoc.ecs.necfg.osgi.AocEcsConfigServiceImpl;
import com.huawei.controller.aoc.ecs.necfg.util.YangModelUtil;
import com.huawei.controller.aoc.ecs.service.cfg.AocEcsQuery;
import com.huawei.controller.aoc.ecs.service.cfg.IAocEcsConfigService;
import com.huawei.controller.aoc.ecs.service.exception.AocEcsException;
import com.huawei.ncecommon.exceptionconvert.exception.BaseException;

import java.util.List;

import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.unisouth.aoc.ecs.rev170504.DataQueryInput;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.unisouth.aoc.ecs.rev170504.DataQueryOutput;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.unisouth.aoc.ecs.rev170504.DataQueryOutputBuilder;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.unisouth.aoc.ecs.rev170504.extension.ExtensionData;
import org.opendaylight.yangtools.yang.binding.DataObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/*
 * dataQuery handler
 */
public final class DataQueryHandler {
    private static final Logger LOGGER = LoggerFactory.getLogger(DataQueryHandler.class);

    /**
     * Created once when the class loads, because handler is static and has no instance in which to
     * hold a service.
     */
    private static IAocEcsConfigService aocEcsConfigService = new AocEcsConfigServiceImpl();

    private DataQueryHandler() {

    }

    /**
     * @param input para
     * @return DataQueryOutput
     * @throws BaseException exception
     */
    public static DataQueryOutput handler(DataQueryInput input) throws BaseException {
        // A null input is rejected before timing starts, so it produces no elapsed-time log.
        if (null == input) {
            LOGGER.error("dataQuery err, input is invalid");
            throw new AocEcsException("publicinfocode.message.input.null.0x00c80045");
        }

        // start time for the elapsed-time log
        long startTime = System.currentTimeMillis();

        String msgId = input.getMessageId();
        String nodeId = input.getNodeId();

        LOGGER.info("Begin to handle dataQuery request, msgId={},nodeId={}.", msgId, nodeId);

        // Built outside the try, so an AocEcsException from path resolution propagates unwrapped
        // and skips the elapsed-time log in the finally block.
        AocEcsQuery<?> query = getAocEcsQuery(input, nodeId);

        try {
            // get() blocks until the service's future completes; an interrupt or execution failure
            // reaches the generic catch below and is wrapped.
            DataObject result = aocEcsConfigService.queryConfiguration(query).get();

            DataQueryOutputBuilder outputBuilder = new DataQueryOutputBuilder();
            outputBuilder.setMessageId(msgId);
            outputBuilder.setNodeId(nodeId);
            // The query path is passed along with the result so the serializer knows where in the
            // model the data object sits.
            outputBuilder.setOutputData(YangModelUtil.ba2XmlString(query.getPath(), result));
            // Extensions come from the query context, which getAocEcsQuery seeded with the input's
            // extension entries.
            outputBuilder.setExtensionData(UniSouthServiceUtil.getExtensions(query.getContext()));

            return outputBuilder.build();
        } catch (BaseException e) {
            // already convert exception, so no need convert again.
            LOGGER.error("catch BaseException!!!");
            // Rethrown as is so its error code is kept rather than replaced by the generic failure
            // code.
            throw e;
        } catch (Exception e) {
            LOGGER.error("query failed", e);
            throw new AocEcsException("publicinfocode.operation.failed.0x00c80029", e);
        } finally {
            // Runs on success and on failure alike; the guard skips computing the elapsed time
            // when info logging is off.
            if (LOGGER.isInfoEnabled()) {
                LOGGER.info("Finish to handle dataQuery request,elapsed [{}ms]",
                        System.currentTimeMillis() - startTime);
            }
        }
    }

    /**
     * Copies the request fields into a fresh query; the path is resolved against the node id, and
     * this call may throw AocEcsException.
     */
    private static AocEcsQuery<?> getAocEcsQuery(DataQueryInput input, String nodeId)
            throws AocEcsException {
        AocEcsQuery<?> query = new AocEcsQuery<DataObject>();
        query.setNodeId(nodeId);
        query.setServiceName(input.getServiceName());
        query.setPath(UniSouthServiceUtil.getPath(input.getPath(), nodeId));
        query.setTimeOut(input.getTimeout());

        List<ExtensionData> inputExtensions = input.getExtensionData();
        // With no extension list the context is left as the query created it.
        if (inputExtensions != null) {
            // 给扩展数据传递值
            for (ExtensionData extension : inputExtensions) {
                query.getContext().put(extension.getKey(), extension.getValue());
            }
        }

        return query;
    }
}
