/*
 * Query service on the shared base class that supplies no path and no transform: genPath and
 * transfData both return null, and the datastore it names is operational.
 */
package com.huawei.controller.nceip.gnd.dasan.m3000.query;

import com.huawei.nceip.openem.common.base.AbstractNeQueryConfigService;

import java.io.Serializable;
import java.util.Map;

import org.opendaylight.controller.md.sal.common.api.data.LogicalDatastoreType;
import org.opendaylight.yangtools.yang.binding.DataObject;
import org.opendaylight.yangtools.yang.binding.InstanceIdentifier;

public class QueryOspfInfoService extends AbstractNeQueryConfigService {

    private static final long serialVersionUID = -45055641127L;

    @Override
    protected InstanceIdentifier<DataObject> genPath(String neID, Map<String, ? extends Serializable> context) {
        // No read path is supplied; callers get null.
        return null;
    }

    @Override
    protected DataObject transfData(DataObject dataObject, String neID, Map<String, ? extends Serializable> context) {
        // Any input object is dropped and null is returned.
        return null;
    }

    @Override
    protected LogicalDatastoreType getLogicalDatastoreType() {
        return LogicalDatastoreType.OPERATIONAL;
    }
}
