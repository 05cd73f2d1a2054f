/*
 * Builds a BatchQueryDevicesPagedResult with two rows that set different fields, turns it into
 * bytes with toByteArray, parses them back with parseFrom and checks that the copy equals the
 * original.
 */
package com.huawei.controller.onosadapter.yangshell.deviceshell.device;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.huawei.controller.onosadapter.yangshell.deviceshell.device.BatchQueryDevicesOutputProtos.BatchQueryDevicesPagedEntity;
import com.huawei.controller.onosadapter.yangshell.deviceshell.device.BatchQueryDevicesOutputProtos.BatchQueryDevicesPagedResult;
import org.junit.jupiter.api.Test;

class BatchQueryDevicesOutputProtosTest {
    @Test
    void batchPagedDevicesParseBackEqual() throws Exception {
        BatchQueryDevicesPagedResult built = BatchQueryDevicesPagedResult.newBuilder()
                .addBatchQueryDevicesPagedEntity(BatchQueryDevicesPagedEntity.newBuilder().setNeId("ne-1")
                        .setOperateName("up").setGetChannelIndex("snmp").setLayer("physical"))
                .addBatchQueryDevicesPagedEntity(BatchQueryDevicesPagedEntity.newBuilder().setNeId("ne-2")
                        .setEsn("2102351"))
                .build();
        BatchQueryDevicesPagedResult parsed = BatchQueryDevicesPagedResult.parseFrom(built.toByteArray());
        assertEquals(built, parsed);
        // Reads row 0 through the accessor view rather than the message getter, so both access
        // paths are covered.
        assertEquals("snmp", parsed.getBatchQueryDevicesPagedEntityOrBuilder(0).getGetChannelIndex());
        // Row 1 set only neId and esn, and its esn must come back unchanged.
        assertEquals("2102351", parsed.getBatchQueryDevicesPagedEntity(1).getEsn());
    }
}
