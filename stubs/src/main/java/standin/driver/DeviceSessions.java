/*
 * Stand-in for the NETCONF sessions to the elements: an RPC sent over a session (named by the element
 * id) is answered by the device stand-in from the element's data.
 */
package standin.driver;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.ncecommon.netconf.client.api.NetconfAdapterMgr;
import com.huawei.ncecommon.netconf.client.model.AssembledRpc;
import standin.device.DeviceDataStore;
import standin.device.DeviceInventory;

public class DeviceSessions implements NetconfAdapterMgr {
    @Override
    public String assembledRpc(AssembledRpc input) throws ServiceException {
        String element = input.getLogicSessionId();
        if (DeviceInventory.getInstance().getElement(element) == null) {
            throw new ServiceException("no NETCONF session " + element);
        }
        try {
            return DeviceDataStore.getInstance().netconf(element, input.getContentXmlData());
        } catch (IllegalArgumentException e) {
            throw new ServiceException("bad RPC on session " + element, e);
        }
    }
}
