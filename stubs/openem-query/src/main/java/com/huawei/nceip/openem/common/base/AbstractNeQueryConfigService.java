/*
 * Stand-in for the openem drivers' query service base (a module of its own on its superclass,
 * 004's AbstractNeConfigService, which stubs cannot reach): a query reads the path the service names from
 * the element through IEcsConfigDataBroker and hands the data to the service's transfData (null when the
 * service names no path).
 */
package com.huawei.nceip.openem.common.base;

import com.huawei.controller.aoc.ecs.service.api.AbstractNeConfigService;
import com.huawei.controller.aoc.ecs.service.cfg.AocEcsNeQuery;
import com.huawei.controller.ecsconfig.api.IEcsConfigDataBroker;
import com.huawei.ncecommon.exceptionconvert.exception.BaseException;
import com.huawei.ncecommon.starter.spring.util.SpringBaseUtil;
import java.io.Serializable;
import java.util.Map;
import org.opendaylight.controller.md.sal.common.api.data.LogicalDatastoreType;
import org.opendaylight.yangtools.yang.binding.DataObject;
import org.opendaylight.yangtools.yang.binding.InstanceIdentifier;

public abstract class AbstractNeQueryConfigService extends AbstractNeConfigService {
    private static final long serialVersionUID = 1L;

    protected abstract InstanceIdentifier<?> genPath(String neID, Map<String, ? extends Serializable> context);

    protected abstract DataObject transfData(DataObject dataObject, String neID,
            Map<String, ? extends Serializable> context);

    protected abstract LogicalDatastoreType getLogicalDatastoreType();

    @Override
    public DataObject queryConfiguration(AocEcsNeQuery<?> input) throws BaseException {
        String neId = input.getNodeId();
        Map<String, ? extends Serializable> context = input.getContext();
        InstanceIdentifier<?> path = genPath(neId, context);
        IEcsConfigDataBroker broker = SpringBaseUtil.getBean(IEcsConfigDataBroker.class);
        if (broker == null) {
            throw new BaseException("-1", "no configuration data broker");
        }
        DataObject data = path == null ? null : broker.read(neId, getLogicalDatastoreType(), path, input.getTimeOut());
        return transfData(data, neId, context);
    }
}
