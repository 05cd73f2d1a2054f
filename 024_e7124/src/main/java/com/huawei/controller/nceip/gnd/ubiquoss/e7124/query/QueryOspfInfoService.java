/*
 * A placeholder OSPF query for this device. genPath returns no path and transfData returns no
 * object, so no OSPF data is produced. The only concrete choice is the operational datastore type.
 */
package com.huawei.controller.nceip.gnd.ubiquoss.e7124.query;

import com.huawei.nceip.openem.common.base.AbstractNeQueryConfigService;

import java.io.Serializable;
import java.util.Map;

import org.opendaylight.controller.md.sal.common.api.data.LogicalDatastoreType;
import org.opendaylight.yangtools.yang.binding.DataObject;
import org.opendaylight.yangtools.yang.binding.InstanceIdentifier;

/**
 * OspfInfo查询 默认实现
 *
 */
public class QueryOspfInfoService extends AbstractNeQueryConfigService {
    private static final long serialVersionUID = -84234235345667L;

    @Override
    protected InstanceIdentifier<DataObject> genPath(String neID,
                                                     Map<String, ? extends Serializable> context) {
        return null;
    }

    @Override
    protected DataObject transfData(DataObject dataObject, String neID,
                                    Map<String, ? extends Serializable> context) {
        // The incoming data object, neID and context are all ignored.
        return null;
    }

    @Override
    protected LogicalDatastoreType getLogicalDatastoreType() {
        return LogicalDatastoreType.OPERATIONAL;
    }
}
