/*
 * Stand-in for the YANG utilities' YangSchemaContextUtil: the schema context of a domain. The host
 * sets the global one; every domain answers with it.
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
}
