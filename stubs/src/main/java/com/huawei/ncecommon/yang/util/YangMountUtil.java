/*
 * Stand-in for the YANG utilities' mount paths: an element's data lie under the element's mount point,
 * here the first step "(urn:huawei:yang:huawei-ac-nes)nes/ne[ne-id=<element id>]".
 */
package com.huawei.ncecommon.yang.util;

import java.util.Collections;
import org.opendaylight.yangtools.yang.common.QName;
import org.opendaylight.yangtools.yang.data.api.YangInstanceIdentifier;

public final class YangMountUtil {
    private static final String NES = "urn:huawei:yang:huawei-ac-nes";

    private YangMountUtil() {
    }

    /** The path inside the element's mount point. */
    public static YangInstanceIdentifier buildLongPath(YangInstanceIdentifier path, String neId) {
        QName ne = QName.create(NES, "ne");
        return YangInstanceIdentifier.builder().node(QName.create(NES, "nes")).node(ne)
                .nodeWithKey(ne, Collections.singletonMap(QName.create(NES, "ne-id"), neId))
                .append(path.getPathArguments()).build();
    }
}
