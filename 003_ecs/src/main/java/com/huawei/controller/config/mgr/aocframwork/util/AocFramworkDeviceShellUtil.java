package com.huawei.controller.config.mgr.aocframwork.util;

import com.huawei.controller.aoc.ecs.service.manager.AocEcsServiceManager;
import com.huawei.controller.config.mgr.aocframwork.entity.DeviceQueryEntity;
import com.huawei.controller.device.manager.agent.api.DeviceCacheData;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;
import org.opendaylight.yang.gen.v1.com.huawei.controller.device.shell.common.rev160127.DeviceShellCommonService;
import org.opendaylight.yang.gen.v1.com.huawei.controller.device.shell.common.rev160127.QueryNeInputBuilder;
import org.opendaylight.yang.gen.v1.com.huawei.controller.device.shell.common.rev160127.QueryNeOutput;
import org.opendaylight.yang.gen.v1.com.huawei.controller.huawei.ac.inventory.rev160203.ne.Ne;
import org.opendaylight.yangtools.yang.common.RpcResult;

/**
 * Device queries of the config manager, answered by the device shell's query-ne.
 */
public final class AocFramworkDeviceShellUtil {
    private static final String QUERY_FAILED = "configmgr.device.query.failed";

    private AocFramworkDeviceShellUtil() {
    }

    /**
     * The elements of the ids that the device shell knows (an unknown id is left out); the fields
     * list names what the caller reads, all of them are filled.
     */
    public static List<DeviceQueryEntity> queryDevicesByIds(List<String> fields, List<String> ids)
            throws AocFramworkConfigMgrMgrException {
        List<DeviceQueryEntity> found = new ArrayList<>();
        // Ids are queried one by one in order, so the result keeps their order. An empty id list
        // gives an empty result without asking the shell.
        for (String id : ids) {
            Ne ne = queryNe(id);
            if (ne != null) {
                DeviceQueryEntity entity = new DeviceQueryEntity();
                entity.setId(id);
                entity.setName(ne.getName());
                entity.setManageIp(ne.getDeviceIp());
                // The device type is the element's hardware version.
                entity.setDeviceType(ne.getNeHardwareVersion());
                found.add(entity);
            }
        }
        return found;
    }

    /** Hardware, software and vendor of an element, or null when the device shell does not know it. */
    public static DeviceCacheData queryDeviceCacheData(String neId) throws AocFramworkConfigMgrMgrException {
        Ne ne = queryNe(neId);
        return ne == null ? null
                : new DeviceCacheData(ne.getNeHardwareVersion(), ne.getNeSoftwareVersion(), ne.getNeVendorName());
    }

    /**
     * Blocks until the device shell answers. A failed RPC or an empty result reads as an unknown
     * element (null); a missing shell, or an interrupted or failed call, throws.
     */
    private static Ne queryNe(String neId) throws AocFramworkConfigMgrMgrException {
        DeviceShellCommonService shell = AocEcsServiceManager.getInstance().getDeviceShellCommonService();
        // The shell is looked up on every call, so one that appears after startup is used.
        if (shell == null) {
            throw new AocFramworkConfigMgrMgrException(QUERY_FAILED, new IllegalStateException("no device shell"));
        }
        try {
            RpcResult<QueryNeOutput> result = shell.queryNe(new QueryNeInputBuilder().setNeid(neId).build()).get();
            return result.isSuccessful() && result.getResult() != null ? result.getResult().getNe() : null;
        } catch (InterruptedException | ExecutionException e) {
            throw new AocFramworkConfigMgrMgrException(QUERY_FAILED, e);
        }
    }
}
