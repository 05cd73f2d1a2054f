/*
 * Round-trips a QueryDevicesPagedResult with two device rows through toByteArray and parseFrom,
 * checking that rows keep their order and their fields.
 */
package com.huawei.controller.onosadapter.yangshell.deviceshell.device;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.huawei.controller.onosadapter.yangshell.deviceshell.device.QueryDevicesOutputProtos.QueryDevicesPagedEntity;
import com.huawei.controller.onosadapter.yangshell.deviceshell.device.QueryDevicesOutputProtos.QueryDevicesPagedResult;
import org.junit.jupiter.api.Test;

class QueryDevicesOutputProtosTest {
    @Test
    void pagedDevicesParseBackEqual() throws Exception {
        // The second row sets only neId and status, so the round trip also covers a sparsely
        // filled row.
        QueryDevicesPagedResult page = QueryDevicesPagedResult.newBuilder()
                .addQueryDevicesPagedEntity(QueryDevicesPagedEntity.newBuilder().setNeId("ne-1").setStatus("online")
                        .setManageIp("127.0.0.11").setEditChannelIndex("netconf"))
                .addQueryDevicesPagedEntity(QueryDevicesPagedEntity.newBuilder().setNeId("ne-2").setStatus("offline"))
                .build();
        QueryDevicesPagedResult parsed = QueryDevicesPagedResult.parseFrom(page.toByteArray());
        assertEquals(page, parsed);
        assertEquals("netconf", parsed.getQueryDevicesPagedEntity(0).getEditChannelIndex());
        assertEquals("offline", parsed.getQueryDevicesPagedEntity(1).getStatus());
    }
}
