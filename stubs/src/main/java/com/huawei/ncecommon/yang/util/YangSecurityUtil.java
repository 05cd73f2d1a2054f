/*
 * Stand-in for the YANG utilities' YangSecurityUtil: values of this build are stored in plain form,
 * so the decrypted data is the data itself.
 */
package com.huawei.ncecommon.yang.util;

import org.opendaylight.yangtools.yang.data.api.YangInstanceIdentifier;
import org.opendaylight.yangtools.yang.data.api.schema.NormalizedNode;

public final class YangSecurityUtil {
    private YangSecurityUtil() {
    }

    public static NormalizedNode<?, ?> decrypt(YangInstanceIdentifier path, NormalizedNode<?, ?> data, String domain) {
        return data;
    }
}
