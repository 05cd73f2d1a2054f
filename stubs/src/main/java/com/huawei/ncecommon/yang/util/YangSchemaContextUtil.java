/*
 * Stand-in for the YANG utilities' YangSchemaContextUtil: the schema context of a domain. The host
 * sets the global one; every domain answers with it, an element with the device stand-in's models.
 */
package com.huawei.ncecommon.yang.util;

import org.opendaylight.yangtools.yang.model.api.SchemaContext;

public final class YangSchemaContextUtil {
    private static volatile SchemaContext global;

    private YangSchemaContextUtil() {
    }

    public static void setGlobalSchemaContext(SchemaContext context) {
        global = context;
    }

    public static SchemaContext getSchemaContextByDomainId(String domainId) {
        return global;
    }

    /** The schema context of an element's models (the device stand-in's, else the global one). */
    public static SchemaContext getSchemaContextByNeId(String neId) throws ServiceNotAvailableException {
        SchemaContext element = standin.device.DeviceDataStore.getInstance().schema();
        if (element != null) {
            return element;
        }
        if (global == null) {
            throw new ServiceNotAvailableException("no schema context for the element " + neId);
        }
        return global;
    }
}
