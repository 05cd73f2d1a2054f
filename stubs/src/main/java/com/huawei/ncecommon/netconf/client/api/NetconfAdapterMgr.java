/*
 * Stand-in for the platform's NETCONF adapter: sends an assembled RPC over an element's session.
 */
package com.huawei.ncecommon.netconf.client.api;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.ncecommon.netconf.client.model.AssembledRpc;

public interface NetconfAdapterMgr {
    /** The reply XML. */
    String assembledRpc(AssembledRpc input) throws ServiceException;
}
