// Generated-style accessor interface of the BatchQueryDevicesPagedEntity message (proto3), which
// BatchQueryDevicesOutputProtos implements but does not declare.
package com.huawei.controller.onosadapter.yangshell.deviceshell.device;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

/**
 * Typed read access to one device row; the paged result message hands rows out through this type
 * from getBatchQueryDevicesPagedEntityOrBuilder(int).
 */
public interface BatchQueryDevicesPagedEntityOrBuilder extends MessageOrBuilder {
    /**
     * Every String getter has a ByteString twin for the same field. After a parse, the test reads
     * getGetChannelIndex and getEsn back, which shows that values set on the builder survive
     * serialisation.
     */
    String getNeId();

    ByteString getNeIdBytes();

    String getOperateName();

    ByteString getOperateNameBytes();

    String getHardWare();

    ByteString getHardWareBytes();

    String getSoftWare();

    ByteString getSoftWareBytes();

    String getManageIp();

    ByteString getManageIpBytes();

    String getType();

    ByteString getTypeBytes();

    String getManufacturer();

    ByteString getManufacturerBytes();

    String getManageMac();

    ByteString getManageMacBytes();

    String getDeviceModel();

    ByteString getDeviceModelBytes();

    String getEsn();

    ByteString getEsnBytes();

    String getLocation();

    ByteString getLocationBytes();

    String getDescription();

    ByteString getDescriptionBytes();

    String getLayer();

    ByteString getLayerBytes();

    String getGetChannelIndex();

    ByteString getGetChannelIndexBytes();

    String getEditChannelIndex();

    ByteString getEditChannelIndexBytes();
}
