/*
 * Stand-in for the atomic component's IAtomicOperations: a raw NETCONF request is answered by the
 * device stand-in (standin.device.DeviceDataStore) of the element.
 */
package standin.ecs;

import com.huawei.controller.ecs.atomic.api.EcsAtomicRpcInput;
import com.huawei.controller.ecs.atomic.api.IAtomicOperations;
import com.huawei.ncecommon.exceptionconvert.exception.BaseException;
import com.huawei.ncecommon.exceptionconvert.exception.common.CommunicateException;
import standin.device.DeviceDataStore;

public class AtomicOperationsStandIn implements IAtomicOperations {
    @Override
    public String execute(EcsAtomicRpcInput input) throws BaseException {
        if (input.getDeviceId() == null || input.getContent() == null) {
            throw new CommunicateException("ecs.atomic.input.invalid", "device id and content are needed");
        }
        String reply = DeviceDataStore.getInstance().netconf(input.getDeviceId(), input.getContent());
        if (reply == null) {
            throw new CommunicateException("ecs.atomic.no.reply", input.getDeviceId());
        }
        return reply;
    }
}
