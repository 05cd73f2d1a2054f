/*
 * Stand-in for the platform's YANG-over-RDB broker: hands out DAOs over a connection and datastore.
 */
package com.huawei.ncecommon.datastore.ext.api;

import com.huawei.ncecommon.datastore.ext.model.YangDaoBuildParam;

public interface RdbDataBroker {
    IReadOnlyYangDao createReadOnlyYangDao(YangDaoBuildParam param);
}
