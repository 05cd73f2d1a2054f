/*
 * Stand-in for the netconf driver API's BiModelData: a path and its data in normalized form.
 */
package com.huawei.netconf.driver.api;

import org.opendaylight.yangtools.yang.data.api.YangInstanceIdentifier;
import org.opendaylight.yangtools.yang.data.api.schema.NormalizedNode;

public class BiModelData {
    private final YangInstanceIdentifier biPath;
    private final NormalizedNode<?, ?> biData;

    public BiModelData(YangInstanceIdentifier biPath, NormalizedNode<?, ?> biData) {
        this.biPath = biPath;
        this.biData = biData;
    }

    public YangInstanceIdentifier getBiPath() {
        return biPath;
    }

    public NormalizedNode<?, ?> getBiData() {
        return biData;
    }
}
