/*
 * Writes an Avro Device with the Avro binary encoding and reads it back with the specific reader,
 * checking that a nested oldValue record survives.
 */
package com.huawei.controller.onosadapter.yangshell.deviceshell.device.avro.DeviceNode;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.ByteArrayOutputStream;
import org.apache.avro.io.BinaryEncoder;
import org.apache.avro.io.DecoderFactory;
import org.apache.avro.io.EncoderFactory;
import org.apache.avro.specific.SpecificDatumReader;
import org.apache.avro.specific.SpecificDatumWriter;
import org.junit.jupiter.api.Test;

class DeviceTest {
    @Test
    void deviceWithOldValueReadsBackEqual() throws Exception {
        Device old = Device.newBuilder().setNeId("ne-1").setName("PE1").setStatus("offline").setIsThirdparty(false)
                .build();
        // newBuilder(old) starts from a copy of old's fields, so the new record shares neId, name
        // and isThirdparty with old and carries old as its oldValue.
        Device device = Device.newBuilder(old).setStatus("online").setOperType("update").setOldValue(old).build();

        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        BinaryEncoder encoder = EncoderFactory.get().binaryEncoder(bytes, null);
        new SpecificDatumWriter<>(Device.class).write(device, encoder);
        // The binary encoder buffers its output, so without flush the byte array could be
        // incomplete when it is read.
        encoder.flush();
        Device read = new SpecificDatumReader<>(Device.class)
                .read(null, DecoderFactory.get().binaryDecoder(bytes.toByteArray(), null));

        assertEquals(device, read);
        // toString is needed because assertEquals against a String only matches another String,
        // whatever CharSequence type the reader returns.
        assertEquals("offline", read.getOldValue().getStatus().toString());
        // old was built without an oldValue, so the nesting stops after one level.
        assertEquals(null, read.getOldValue().getOldValue());
    }
}
