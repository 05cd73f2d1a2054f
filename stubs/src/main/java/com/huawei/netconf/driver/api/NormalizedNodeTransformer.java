/*
 * Stand-in for the netconf driver API's NormalizedNodeTransformer: element-specific path and data
 * conversions.
 */
package com.huawei.netconf.driver.api;

import org.opendaylight.yangtools.yang.data.api.YangInstanceIdentifier;

public interface NormalizedNodeTransformer {
    YangInstanceIdentifier toBIWithoutRevision(String neId, String namespace, String localName);

    BiModelData decrypt(String neId, BiModelData data);
}
