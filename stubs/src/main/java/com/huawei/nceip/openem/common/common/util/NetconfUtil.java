/*
 * Stand-in for the openem drivers' NETCONF helper: builds a raw RPC for an element and sends it over
 * the platform's NETCONF adapter (NetconfAdapterMgr), returning the reply XML.
 */
package com.huawei.nceip.openem.common.common.util;

import com.huawei.ncecommon.netconf.client.api.NetconfAdapterMgr;
import com.huawei.ncecommon.netconf.client.model.AssembledRpc;
import com.huawei.ncecommon.netconf.client.model.Rpc;
import com.huawei.ncecommon.starter.spring.util.SpringBaseUtil;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class NetconfUtil {
    private static final Logger LOGGER = LoggerFactory.getLogger(NetconfUtil.class);

    private NetconfUtil() {
    }

    public static Rpc buildNetconfRpc(String neId, String xml, int timeout) {
        return new Rpc(neId, xml, timeout);
    }

    /** The reply, or null when the element cannot be reached. */
    public static String requestNetconfRpc(Rpc rpc, String neId) {
        NetconfAdapterMgr adapter = SpringBaseUtil.getBean(NetconfAdapterMgr.class);
        if (adapter == null) {
            LOGGER.error("no NETCONF adapter for element {}", neId);
            return null;
        }
        AssembledRpc request = new AssembledRpc();
        request.setLogicSessionId(neId);
        request.setContentXmlData(rpc.getXml());
        request.setTimeOut(rpc.getTimeout());
        request.setOperationType(AssembledRpc.OperationTypeEnum.USER_DEFINE);
        try {
            return adapter.assembledRpc(request);
        } catch (Exception e) {
            LOGGER.error("NETCONF request to element {} failed: {}", neId, e.getMessage());
            return null;
        }
    }
}
