package com.huawei.controller.onosadapter.yangshell.deviceshell.device;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.ProtocolMessageEnum;
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class DeviceEventProtos {
    private static final Descriptors.Descriptor internal_static_DeviceEventNode_descriptor;
    private static final GeneratedMessageV3.FieldAccessorTable internal_static_DeviceEventNode_fieldAccessorTable;
    private static final Descriptors.Descriptor internal_static_DeviceEventEntity_descriptor;
    private static final GeneratedMessageV3.FieldAccessorTable internal_static_DeviceEventEntity_fieldAccessorTable;
    private static Descriptors.FileDescriptor descriptor;

    static {
        String[] descriptorData = new String[]{"\n\u0011deviceevent.proto\"\u0091\u0001\n\u000fDeviceEventNode\u0012%\n\tnew_value\u0018\u0001 \u0001(\u000b2\u0012.DeviceEventEntity\u0012%\n\told_value\u0018\u0002 \u0001(\u000b2\u0012.DeviceEventEntity\u0012\u0011\n\toper_type\u0018\u0003 \u0001(\t\u0012\u001d\n\teventType\u0018\u0004 \u0001(\u000e2\n.EventType\"\u00f2\u0004\n\u0011DeviceEventEntity\u0012\f\n\u0004neId\u0018\u0001 \u0001(\t\u0012\f\n\u0004name\u0018\u0002 \u0001(\t\u0012\u0010\n\bhardWare\u0018\u0003 \u0001(\t\u0012\u0010\n\bsoftWare\u0018\u0004 \u0001(\t\u0012\u0010\n\bmanageIp\u0018\u0005 \u0001(\t\u0012\f\n\u0004type\u0018\u0006 \u0001(\t\u0012\u0014\n\fmanufacturer\u0018\u0007 \u0001(\t\u0012\u000e\n\u0006status\u0018\b \u0001(\t\u0012\u0011\n\tmanageMac\u0018\t \u0001(\t\u0012\u0013\n\u000bdeviceModel\u0018\n \u0001(\t\u0012\u0012\n\nmanage_vpn\u0018\u000b \u0001(\t\u0012\u000b\n\u0003esn\u0018\f \u0001(\t\u0012\u000e\n\u0006family\u0018\r \u0001(\t\u0012\u0015\n\rpatch_version\u0018\u000e \u0001(\t\u0012\u0014\n\fgis_latitude\u0018\u000f \u0001(\t\u0012\u0015\n\rgis_longitude\u0018\u0010 \u0001(\t\u0012\u0010\n\blocation\u0018\u0011 \u0001(\t\u0012\u0013\n\u000bdescription\u0018\u0012 \u0001(\t\u0012\u0015\n\rregister_time\u0018\u0013 \u0001(\t\u0012\u0014\n\fstartup_time\u0018\u0014 \u0001(\t\u0012\u0013\n\u000bonline_time\u0018\u0015 \u0001(\t\u0012\u001b\n\u0013lastest_online_time\u0018\u0016 \u0001(\t\u0012\u0014\n\foffline_time\u0018\u0017 \u0001(\t\u0012\u0015\n\ris_thirdparty\u0018\u0018 \u0001(\b\u0012\u0013\n\u000bis_deleting\u0018\u0019 \u0001(\b\u0012\u000e\n\u0006lsr_id\u0018\u001a \u0001(\t\u0012\u0013\n\u000brouter_vtep\u0018\u001b \u0001(\t\u0012\u0013\n\u000bsource_vtep\u0018\u001c \u0001(\t\u0012\u0016\n\u000esource_address\u0018\u001d \u0001(\t\u0012\r\n\u0005layer\u0018\u001e \u0001(\t\u0012\u0011\n\ttenant_id\u0018\u001f \u0001(\t*O\n\tEventType\u0012\u000b\n\u0007UNKNOWN\u0010\0\u0012\u000b\n\u0007RESTART\u0010\u0001\u0012\u000f\n\u000bFIRSTONLINE\u0010\u0002\u0012\u000b\n\u0007OFFLINE\u0010\u0003\u0012\n\n\u0006ONLINE\u0010\u0004BS\n>com.huawei.controller.onosadapter.yangshell.deviceshell.deviceB\u0011DeviceEventProtosb\u0006proto3"};
        descriptor = Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData, new Descriptors.FileDescriptor[0]);
        internal_static_DeviceEventNode_descriptor = (Descriptors.Descriptor) getDescriptor().getMessageTypes().get(0);
        internal_static_DeviceEventNode_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_DeviceEventNode_descriptor, new String[]{"NewValue", "OldValue", "OperType", "EventType"});
        internal_static_DeviceEventEntity_descriptor = (Descriptors.Descriptor) getDescriptor().getMessageTypes().get(1);
        internal_static_DeviceEventEntity_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_DeviceEventEntity_descriptor, new String[]{"NeId", "Name", "HardWare", "SoftWare", "ManageIp", "Type", "Manufacturer", "Status", "ManageMac", "DeviceModel", "ManageVpn", "Esn", "Family", "PatchVersion", "GisLatitude", "GisLongitude", "Location", "Description", "RegisterTime", "StartupTime", "OnlineTime", "LastestOnlineTime", "OfflineTime", "IsThirdparty", "IsDeleting", "LsrId", "RouterVtep", "SourceVtep", "SourceAddress", "Layer", "TenantId"});
    }

    private DeviceEventProtos() {
    }

    public static void registerAllExtensions(ExtensionRegistryLite registry) {
    }

    public static void registerAllExtensions(ExtensionRegistry registry) {
        registerAllExtensions((ExtensionRegistryLite) registry);
    }

    public static Descriptors.FileDescriptor getDescriptor() {
        return descriptor;
    }

    public interface DeviceEventNodeOrBuilder extends MessageOrBuilder {
        boolean hasNewValue();

        DeviceEventEntity getNewValue();

        DeviceEventEntityOrBuilder getNewValueOrBuilder();

        boolean hasOldValue();

        DeviceEventEntity getOldValue();

        DeviceEventEntityOrBuilder getOldValueOrBuilder();

        String getOperType();

        ByteString getOperTypeBytes();

        int getEventTypeValue();

        DeviceEventProtos.EventType getEventType();
    }

    public interface DeviceEventEntityOrBuilder extends MessageOrBuilder {
        String getNeId();

        ByteString getNeIdBytes();

        String getName();

        ByteString getNameBytes();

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

        String getStatus();

        ByteString getStatusBytes();

        String getManageMac();

        ByteString getManageMacBytes();

        String getDeviceModel();

        ByteString getDeviceModelBytes();

        String getManageVpn();

        ByteString getManageVpnBytes();

        String getEsn();

        ByteString getEsnBytes();

        String getFamily();

        ByteString getFamilyBytes();

        String getPatchVersion();

        ByteString getPatchVersionBytes();

        String getGisLatitude();

        ByteString getGisLatitudeBytes();

        String getGisLongitude();

        ByteString getGisLongitudeBytes();

        String getLocation();

        ByteString getLocationBytes();

        String getDescription();

        ByteString getDescriptionBytes();

        String getRegisterTime();

        ByteString getRegisterTimeBytes();

        String getStartupTime();

        ByteString getStartupTimeBytes();

        String getOnlineTime();

        ByteString getOnlineTimeBytes();

        String getLastestOnlineTime();

        ByteString getLastestOnlineTimeBytes();

        String getOfflineTime();

        ByteString getOfflineTimeBytes();

        boolean getIsThirdparty();

        boolean getIsDeleting();

        String getLsrId();

        ByteString getLsrIdBytes();

        String getRouterVtep();

        ByteString getRouterVtepBytes();

        String getSourceVtep();

        ByteString getSourceVtepBytes();

        String getSourceAddress();

        ByteString getSourceAddressBytes();

        String getLayer();

        ByteString getLayerBytes();

        String getTenantId();

        ByteString getTenantIdBytes();
    }

    public static final class DeviceEventNode extends GeneratedMessageV3 implements DeviceEventProtos.DeviceEventNodeOrBuilder {
        public static final int EVENTTYPE_FIELD_NUMBER = 4;
        public static final int NEW_VALUE_FIELD_NUMBER = 1;
        public static final int OLD_VALUE_FIELD_NUMBER = 2;
        public static final int OPER_TYPE_FIELD_NUMBER = 3;
        private static final DeviceEventProtos.DeviceEventNode DEFAULT_INSTANCE = new DeviceEventProtos.DeviceEventNode();
        private static final Parser<DeviceEventProtos.DeviceEventNode> PARSER = new AbstractParser<DeviceEventProtos.DeviceEventNode>() {
            public DeviceEventProtos.DeviceEventNode parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return new DeviceEventProtos.DeviceEventNode(input, extensionRegistry);
            }
        };
        private static final long serialVersionUID = 0L;
        private DeviceEventProtos.DeviceEventEntity newValue_;
        private DeviceEventProtos.DeviceEventEntity oldValue_;
        private int eventType_;
        private volatile Object operType_;
        private byte memoizedIsInitialized = -1;

        private DeviceEventNode(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
        }

        private DeviceEventNode() {
            this.memoizedIsInitialized = -1;
            this.operType_ = "";
            this.eventType_ = 0;
        }

        public static DeviceEventProtos.DeviceEventNode getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public final UnknownFieldSet getUnknownFields() {
            return unknownFields;
        }

        private DeviceEventNode(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            this();
            if (extensionRegistry == null) {
                throw new NullPointerException();
            } else {
                UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();

                try {
                    boolean done = false;

                    while (!done) {
                        int tag = input.readTag();
                        DeviceEventEntity.Builder subBuilder;
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            case 10:
                                subBuilder = null;
                                if (this.newValue_ != null) {
                                    subBuilder = this.newValue_.toBuilder();
                                }

                                this.newValue_ = (DeviceEventProtos.DeviceEventEntity) input.readMessage(DeviceEventProtos.DeviceEventEntity.parser(), extensionRegistry);
                                if (subBuilder != null) {
                                    subBuilder.mergeFrom(this.newValue_);
                                    this.newValue_ = subBuilder.buildPartial();
                                }
                                break;
                            case 18:
                                subBuilder = null;
                                if (this.oldValue_ != null) {
                                    subBuilder = this.oldValue_.toBuilder();
                                }

                                this.oldValue_ = (DeviceEventProtos.DeviceEventEntity) input.readMessage(DeviceEventProtos.DeviceEventEntity.parser(), extensionRegistry);
                                if (subBuilder != null) {
                                    subBuilder.mergeFrom(this.oldValue_);
                                    this.oldValue_ = subBuilder.buildPartial();
                                }
                                break;
                            case 26:
                                String s = input.readStringRequireUtf8();
                                this.operType_ = s;
                                break;
                            case 32:
                                int rawValue = input.readEnum();
                                this.eventType_ = rawValue;
                                break;
                            default:
                                if (!this.parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                                    done = true;
                                }
                        }
                    }
                } catch (InvalidProtocolBufferException e) {
                    throw e.setUnfinishedMessage(this);
                } catch (IOException e) {
                    throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
                } finally {
                    this.unknownFields = unknownFields.build();
                    this.makeExtensionsImmutable();
                }

            }
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return DeviceEventProtos.internal_static_DeviceEventNode_descriptor;
        }

        public static DeviceEventProtos.DeviceEventNode parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return (DeviceEventProtos.DeviceEventNode) PARSER.parseFrom(data);
        }

        public static DeviceEventProtos.DeviceEventNode parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (DeviceEventProtos.DeviceEventNode) PARSER.parseFrom(data, extensionRegistry);
        }

        public static DeviceEventProtos.DeviceEventNode parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return (DeviceEventProtos.DeviceEventNode) PARSER.parseFrom(data);
        }

        public static DeviceEventProtos.DeviceEventNode parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (DeviceEventProtos.DeviceEventNode) PARSER.parseFrom(data, extensionRegistry);
        }

        public static DeviceEventProtos.DeviceEventNode parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return (DeviceEventProtos.DeviceEventNode) PARSER.parseFrom(data);
        }

        public static DeviceEventProtos.DeviceEventNode parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (DeviceEventProtos.DeviceEventNode) PARSER.parseFrom(data, extensionRegistry);
        }

        public static DeviceEventProtos.DeviceEventNode parseFrom(InputStream input) throws IOException {
            return (DeviceEventProtos.DeviceEventNode) GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static DeviceEventProtos.DeviceEventNode parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (DeviceEventProtos.DeviceEventNode) GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public static DeviceEventProtos.DeviceEventNode parseDelimitedFrom(InputStream input) throws IOException {
            return (DeviceEventProtos.DeviceEventNode) GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
        }

        public static DeviceEventProtos.DeviceEventNode parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (DeviceEventProtos.DeviceEventNode) GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }

        public static DeviceEventProtos.DeviceEventNode parseFrom(CodedInputStream input) throws IOException {
            return (DeviceEventProtos.DeviceEventNode) GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static DeviceEventProtos.DeviceEventNode parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (DeviceEventProtos.DeviceEventNode) GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public static DeviceEventProtos.DeviceEventNode.Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static DeviceEventProtos.DeviceEventNode.Builder newBuilder(DeviceEventProtos.DeviceEventNode prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        public static Parser<DeviceEventProtos.DeviceEventNode> parser() {
            return PARSER;
        }

        protected FieldAccessorTable internalGetFieldAccessorTable() {
            return DeviceEventProtos.internal_static_DeviceEventNode_fieldAccessorTable.ensureFieldAccessorsInitialized(DeviceEventProtos.DeviceEventNode.class, DeviceEventProtos.DeviceEventNode.Builder.class);
        }

        public boolean hasNewValue() {
            return this.newValue_ != null;
        }

        public DeviceEventProtos.DeviceEventEntity getNewValue() {
            return this.newValue_ == null ? DeviceEventProtos.DeviceEventEntity.getDefaultInstance() : this.newValue_;
        }

        public DeviceEventEntityOrBuilder getNewValueOrBuilder() {
            return this.getNewValue();
        }

        public boolean hasOldValue() {
            return this.oldValue_ != null;
        }

        public DeviceEventProtos.DeviceEventEntity getOldValue() {
            return this.oldValue_ == null ? DeviceEventProtos.DeviceEventEntity.getDefaultInstance() : this.oldValue_;
        }

        public DeviceEventEntityOrBuilder getOldValueOrBuilder() {
            return this.getOldValue();
        }

        public String getOperType() {
            Object ref = this.operType_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                this.operType_ = s;
                return s;
            }
        }

        public ByteString getOperTypeBytes() {
            Object ref = this.operType_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.operType_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        public int getEventTypeValue() {
            return this.eventType_;
        }

        public DeviceEventProtos.EventType getEventType() {
            DeviceEventProtos.EventType result = DeviceEventProtos.EventType.valueOf(this.eventType_);
            return result == null ? DeviceEventProtos.EventType.UNRECOGNIZED : result;
        }

        public final boolean isInitialized() {
            byte isInitialized = this.memoizedIsInitialized;
            if (isInitialized == 1) {
                return true;
            } else if (isInitialized == 0) {
                return false;
            } else {
                this.memoizedIsInitialized = 1;
                return true;
            }
        }

        public void writeTo(CodedOutputStream output) throws IOException {
            if (this.newValue_ != null) {
                output.writeMessage(1, this.getNewValue());
            }

            if (this.oldValue_ != null) {
                output.writeMessage(2, this.getOldValue());
            }

            if (!this.getOperTypeBytes().isEmpty()) {
                GeneratedMessageV3.writeString(output, 3, this.operType_);
            }

            if (this.eventType_ != DeviceEventProtos.EventType.UNKNOWN.getNumber()) {
                output.writeEnum(4, this.eventType_);
            }

            this.unknownFields.writeTo(output);
        }

        public int getSerializedSize() {
            int size = this.memoizedSize;
            if (size != -1) {
                return size;
            } else {
                size = 0;
                if (this.newValue_ != null) {
                    size += CodedOutputStream.computeMessageSize(1, this.getNewValue());
                }

                if (this.oldValue_ != null) {
                    size += CodedOutputStream.computeMessageSize(2, this.getOldValue());
                }

                if (!this.getOperTypeBytes().isEmpty()) {
                    size += GeneratedMessageV3.computeStringSize(3, this.operType_);
                }

                if (this.eventType_ != DeviceEventProtos.EventType.UNKNOWN.getNumber()) {
                    size += CodedOutputStream.computeEnumSize(4, this.eventType_);
                }

                size += this.unknownFields.getSerializedSize();
                this.memoizedSize = size;
                return size;
            }
        }

        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            } else if (!(obj instanceof DeviceEventProtos.DeviceEventNode)) {
                return super.equals(obj);
            } else {
                DeviceEventProtos.DeviceEventNode other = (DeviceEventProtos.DeviceEventNode) obj;
                if (this.hasNewValue() != other.hasNewValue()) {
                    return false;
                } else if (this.hasNewValue() && !this.getNewValue().equals(other.getNewValue())) {
                    return false;
                } else if (this.hasOldValue() != other.hasOldValue()) {
                    return false;
                } else if (this.hasOldValue() && !this.getOldValue().equals(other.getOldValue())) {
                    return false;
                } else if (!this.getOperType().equals(other.getOperType())) {
                    return false;
                } else if (this.eventType_ != other.eventType_) {
                    return false;
                } else {
                    return this.unknownFields.equals(other.unknownFields);
                }
            }
        }

        public int hashCode() {
            if (this.memoizedHashCode != 0) {
                return this.memoizedHashCode;
            } else {
                int hash = 41;
                hash = 19 * hash + getDescriptor().hashCode();
                if (this.hasNewValue()) {
                    hash = 37 * hash + 1;
                    hash = 53 * hash + this.getNewValue().hashCode();
                }

                if (this.hasOldValue()) {
                    hash = 37 * hash + 2;
                    hash = 53 * hash + this.getOldValue().hashCode();
                }

                hash = 37 * hash + 3;
                hash = 53 * hash + this.getOperType().hashCode();
                hash = 37 * hash + 4;
                hash = 53 * hash + this.eventType_;
                hash = 29 * hash + this.unknownFields.hashCode();
                this.memoizedHashCode = hash;
                return hash;
            }
        }

        public DeviceEventProtos.DeviceEventNode.Builder newBuilderForType() {
            return newBuilder();
        }

        public DeviceEventProtos.DeviceEventNode.Builder toBuilder() {
            return this == DEFAULT_INSTANCE ? new DeviceEventProtos.DeviceEventNode.Builder() : (new DeviceEventProtos.DeviceEventNode.Builder()).mergeFrom(this);
        }

        protected DeviceEventProtos.DeviceEventNode.Builder newBuilderForType(BuilderParent parent) {
            DeviceEventProtos.DeviceEventNode.Builder builder = new DeviceEventProtos.DeviceEventNode.Builder(parent);
            return builder;
        }

        public DeviceEventProtos.DeviceEventNode getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        protected Object newInstance(UnusedPrivateParameter unused) {
            return new DeviceEventProtos.DeviceEventNode();
        }

        public Parser<DeviceEventProtos.DeviceEventNode> getParserForType() {
            return PARSER;
        }

        public static final class Builder extends GeneratedMessageV3.Builder<DeviceEventProtos.DeviceEventNode.Builder> implements DeviceEventProtos.DeviceEventNodeOrBuilder {
            private DeviceEventProtos.DeviceEventEntity newValue_;
            private SingleFieldBuilderV3<DeviceEventProtos.DeviceEventEntity, DeviceEventProtos.DeviceEventEntity.Builder, DeviceEventEntityOrBuilder> newValueBuilder_;
            private DeviceEventProtos.DeviceEventEntity oldValue_;
            private SingleFieldBuilderV3<DeviceEventProtos.DeviceEventEntity, DeviceEventProtos.DeviceEventEntity.Builder, DeviceEventEntityOrBuilder> oldValueBuilder_;
            private Object operType_;
            private int eventType_;

            private Builder() {
                this.operType_ = "";
                this.eventType_ = 0;
                this.maybeForceBuilderInitialization();
            }

            private Builder(BuilderParent parent) {
                super(parent);
                this.operType_ = "";
                this.eventType_ = 0;
                this.maybeForceBuilderInitialization();
            }

            public static final Descriptors.Descriptor getDescriptor() {
                return DeviceEventProtos.internal_static_DeviceEventNode_descriptor;
            }

            protected FieldAccessorTable internalGetFieldAccessorTable() {
                return DeviceEventProtos.internal_static_DeviceEventNode_fieldAccessorTable.ensureFieldAccessorsInitialized(DeviceEventProtos.DeviceEventNode.class, DeviceEventProtos.DeviceEventNode.Builder.class);
            }

            private void maybeForceBuilderInitialization() {
                if (DeviceEventProtos.DeviceEventNode.alwaysUseFieldBuilders) {
                }

            }

            public DeviceEventProtos.DeviceEventNode.Builder clear() {
                super.clear();
                if (this.newValueBuilder_ == null) {
                    this.newValue_ = null;
                } else {
                    this.newValue_ = null;
                    this.newValueBuilder_ = null;
                }

                if (this.oldValueBuilder_ == null) {
                    this.oldValue_ = null;
                } else {
                    this.oldValue_ = null;
                    this.oldValueBuilder_ = null;
                }

                this.operType_ = "";
                this.eventType_ = 0;
                return this;
            }

            public Descriptors.Descriptor getDescriptorForType() {
                return DeviceEventProtos.internal_static_DeviceEventNode_descriptor;
            }

            public DeviceEventProtos.DeviceEventNode getDefaultInstanceForType() {
                return DeviceEventProtos.DeviceEventNode.getDefaultInstance();
            }

            public DeviceEventProtos.DeviceEventNode build() {
                DeviceEventProtos.DeviceEventNode result = this.buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                } else {
                    return result;
                }
            }

            public DeviceEventProtos.DeviceEventNode buildPartial() {
                DeviceEventProtos.DeviceEventNode result = new DeviceEventProtos.DeviceEventNode(this);
                if (this.newValueBuilder_ == null) {
                    result.newValue_ = this.newValue_;
                } else {
                    result.newValue_ = (DeviceEventProtos.DeviceEventEntity) this.newValueBuilder_.build();
                }

                if (this.oldValueBuilder_ == null) {
                    result.oldValue_ = this.oldValue_;
                } else {
                    result.oldValue_ = (DeviceEventProtos.DeviceEventEntity) this.oldValueBuilder_.build();
                }

                result.operType_ = this.operType_;
                result.eventType_ = this.eventType_;
                this.onBuilt();
                return result;
            }

            public DeviceEventProtos.DeviceEventNode.Builder clone() {
                return (DeviceEventProtos.DeviceEventNode.Builder) super.clone();
            }

            public DeviceEventProtos.DeviceEventNode.Builder setField(Descriptors.FieldDescriptor field, Object value) {
                return (DeviceEventProtos.DeviceEventNode.Builder) super.setField(field, value);
            }

            public DeviceEventProtos.DeviceEventNode.Builder clearField(Descriptors.FieldDescriptor field) {
                return (DeviceEventProtos.DeviceEventNode.Builder) super.clearField(field);
            }

            public DeviceEventProtos.DeviceEventNode.Builder clearOneof(Descriptors.OneofDescriptor oneof) {
                return (DeviceEventProtos.DeviceEventNode.Builder) super.clearOneof(oneof);
            }

            public DeviceEventProtos.DeviceEventNode.Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
                return (DeviceEventProtos.DeviceEventNode.Builder) super.setRepeatedField(field, index, value);
            }

            public DeviceEventProtos.DeviceEventNode.Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
                return (DeviceEventProtos.DeviceEventNode.Builder) super.addRepeatedField(field, value);
            }

            public DeviceEventProtos.DeviceEventNode.Builder mergeFrom(Message other) {
                if (other instanceof DeviceEventProtos.DeviceEventNode) {
                    return this.mergeFrom((DeviceEventProtos.DeviceEventNode) other);
                } else {
                    super.mergeFrom(other);
                    return this;
                }
            }

            public DeviceEventProtos.DeviceEventNode.Builder mergeFrom(DeviceEventProtos.DeviceEventNode other) {
                if (other == DeviceEventProtos.DeviceEventNode.getDefaultInstance()) {
                    return this;
                } else {
                    if (other.hasNewValue()) {
                        this.mergeNewValue(other.getNewValue());
                    }

                    if (other.hasOldValue()) {
                        this.mergeOldValue(other.getOldValue());
                    }

                    if (!other.getOperType().isEmpty()) {
                        this.operType_ = other.operType_;
                        this.onChanged();
                    }

                    if (other.eventType_ != 0) {
                        this.setEventTypeValue(other.getEventTypeValue());
                    }

                    this.mergeUnknownFields(other.unknownFields);
                    this.onChanged();
                    return this;
                }
            }

            public final boolean isInitialized() {
                return true;
            }

            public DeviceEventProtos.DeviceEventNode.Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                DeviceEventProtos.DeviceEventNode parsedMessage = null;

                try {
                    parsedMessage = (DeviceEventProtos.DeviceEventNode) DeviceEventProtos.DeviceEventNode.PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (DeviceEventProtos.DeviceEventNode) e.getUnfinishedMessage();
                    throw e.unwrapIOException();
                } finally {
                    if (parsedMessage != null) {
                        this.mergeFrom(parsedMessage);
                    }

                }

                return this;
            }

            public boolean hasNewValue() {
                return this.newValueBuilder_ != null || this.newValue_ != null;
            }

            public DeviceEventProtos.DeviceEventEntity getNewValue() {
                if (this.newValueBuilder_ == null) {
                    return this.newValue_ == null ? DeviceEventProtos.DeviceEventEntity.getDefaultInstance() : this.newValue_;
                } else {
                    return (DeviceEventProtos.DeviceEventEntity) this.newValueBuilder_.getMessage();
                }
            }

            public DeviceEventProtos.DeviceEventNode.Builder setNewValue(DeviceEventProtos.DeviceEventEntity value) {
                if (this.newValueBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }

                    this.newValue_ = value;
                    this.onChanged();
                } else {
                    this.newValueBuilder_.setMessage(value);
                }

                return this;
            }

            public DeviceEventProtos.DeviceEventNode.Builder setNewValue(DeviceEventProtos.DeviceEventEntity.Builder builderForValue) {
                if (this.newValueBuilder_ == null) {
                    this.newValue_ = builderForValue.build();
                    this.onChanged();
                } else {
                    this.newValueBuilder_.setMessage(builderForValue.build());
                }

                return this;
            }

            public DeviceEventProtos.DeviceEventNode.Builder mergeNewValue(DeviceEventProtos.DeviceEventEntity value) {
                if (this.newValueBuilder_ == null) {
                    if (this.newValue_ != null) {
                        this.newValue_ = DeviceEventProtos.DeviceEventEntity.newBuilder(this.newValue_).mergeFrom(value).buildPartial();
                    } else {
                        this.newValue_ = value;
                    }

                    this.onChanged();
                } else {
                    this.newValueBuilder_.mergeFrom(value);
                }

                return this;
            }

            public DeviceEventProtos.DeviceEventNode.Builder clearNewValue() {
                if (this.newValueBuilder_ == null) {
                    this.newValue_ = null;
                    this.onChanged();
                } else {
                    this.newValue_ = null;
                    this.newValueBuilder_ = null;
                }

                return this;
            }

            public DeviceEventProtos.DeviceEventEntity.Builder getNewValueBuilder() {
                this.onChanged();
                return (DeviceEventProtos.DeviceEventEntity.Builder) this.getNewValueFieldBuilder().getBuilder();
            }

            public DeviceEventEntityOrBuilder getNewValueOrBuilder() {
                if (this.newValueBuilder_ != null) {
                    return (DeviceEventEntityOrBuilder) this.newValueBuilder_.getMessageOrBuilder();
                } else {
                    return this.newValue_ == null ? DeviceEventProtos.DeviceEventEntity.getDefaultInstance() : this.newValue_;
                }
            }

            private SingleFieldBuilderV3<DeviceEventProtos.DeviceEventEntity, DeviceEventProtos.DeviceEventEntity.Builder, DeviceEventEntityOrBuilder> getNewValueFieldBuilder() {
                if (this.newValueBuilder_ == null) {
                    this.newValueBuilder_ = new SingleFieldBuilderV3(this.getNewValue(), this.getParentForChildren(), this.isClean());
                    this.newValue_ = null;
                }

                return this.newValueBuilder_;
            }

            public boolean hasOldValue() {
                return this.oldValueBuilder_ != null || this.oldValue_ != null;
            }

            public DeviceEventProtos.DeviceEventEntity getOldValue() {
                if (this.oldValueBuilder_ == null) {
                    return this.oldValue_ == null ? DeviceEventProtos.DeviceEventEntity.getDefaultInstance() : this.oldValue_;
                } else {
                    return (DeviceEventProtos.DeviceEventEntity) this.oldValueBuilder_.getMessage();
                }
            }

            public DeviceEventProtos.DeviceEventNode.Builder setOldValue(DeviceEventProtos.DeviceEventEntity value) {
                if (this.oldValueBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }

                    this.oldValue_ = value;
                    this.onChanged();
                } else {
                    this.oldValueBuilder_.setMessage(value);
                }

                return this;
            }

            public DeviceEventProtos.DeviceEventNode.Builder setOldValue(DeviceEventProtos.DeviceEventEntity.Builder builderForValue) {
                if (this.oldValueBuilder_ == null) {
                    this.oldValue_ = builderForValue.build();
                    this.onChanged();
                } else {
                    this.oldValueBuilder_.setMessage(builderForValue.build());
                }

                return this;
            }

            public DeviceEventProtos.DeviceEventNode.Builder mergeOldValue(DeviceEventProtos.DeviceEventEntity value) {
                if (this.oldValueBuilder_ == null) {
                    if (this.oldValue_ != null) {
                        this.oldValue_ = DeviceEventProtos.DeviceEventEntity.newBuilder(this.oldValue_).mergeFrom(value).buildPartial();
                    } else {
                        this.oldValue_ = value;
                    }

                    this.onChanged();
                } else {
                    this.oldValueBuilder_.mergeFrom(value);
                }

                return this;
            }

            public DeviceEventProtos.DeviceEventNode.Builder clearOldValue() {
                if (this.oldValueBuilder_ == null) {
                    this.oldValue_ = null;
                    this.onChanged();
                } else {
                    this.oldValue_ = null;
                    this.oldValueBuilder_ = null;
                }

                return this;
            }

            public DeviceEventProtos.DeviceEventEntity.Builder getOldValueBuilder() {
                this.onChanged();
                return (DeviceEventProtos.DeviceEventEntity.Builder) this.getOldValueFieldBuilder().getBuilder();
            }

            public DeviceEventEntityOrBuilder getOldValueOrBuilder() {
                if (this.oldValueBuilder_ != null) {
                    return (DeviceEventEntityOrBuilder) this.oldValueBuilder_.getMessageOrBuilder();
                } else {
                    return this.oldValue_ == null ? DeviceEventProtos.DeviceEventEntity.getDefaultInstance() : this.oldValue_;
                }
            }

            private SingleFieldBuilderV3<DeviceEventProtos.DeviceEventEntity, DeviceEventProtos.DeviceEventEntity.Builder, DeviceEventEntityOrBuilder> getOldValueFieldBuilder() {
                if (this.oldValueBuilder_ == null) {
                    this.oldValueBuilder_ = new SingleFieldBuilderV3(this.getOldValue(), this.getParentForChildren(), this.isClean());
                    this.oldValue_ = null;
                }

                return this.oldValueBuilder_;
            }

            public String getOperType() {
                Object ref = this.operType_;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString) ref;
                    String s = bs.toStringUtf8();
                    this.operType_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            public ByteString getOperTypeBytes() {
                Object ref = this.operType_;
                if (ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8((String) ref);
                    this.operType_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            public DeviceEventProtos.DeviceEventNode.Builder setOperType(String value) {
                if (value == null) {
                    throw new NullPointerException();
                } else {
                    this.operType_ = value;
                    this.onChanged();
                    return this;
                }
            }

            public DeviceEventProtos.DeviceEventNode.Builder clearOperType() {
                this.operType_ = DeviceEventProtos.DeviceEventNode.getDefaultInstance().getOperType();
                this.onChanged();
                return this;
            }

            public DeviceEventProtos.DeviceEventNode.Builder setOperTypeBytes(ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                } else {
                    DeviceEventProtos.DeviceEventNode.checkByteStringIsUtf8(value);
                    this.operType_ = value;
                    this.onChanged();
                    return this;
                }
            }

            public int getEventTypeValue() {
                return this.eventType_;
            }

            public DeviceEventProtos.DeviceEventNode.Builder setEventTypeValue(int value) {
                this.eventType_ = value;
                this.onChanged();
                return this;
            }

            public DeviceEventProtos.EventType getEventType() {
                DeviceEventProtos.EventType result = DeviceEventProtos.EventType.valueOf(this.eventType_);
                return result == null ? DeviceEventProtos.EventType.UNRECOGNIZED : result;
            }

            public DeviceEventProtos.DeviceEventNode.Builder setEventType(DeviceEventProtos.EventType value) {
                if (value == null) {
                    throw new NullPointerException();
                } else {
                    this.eventType_ = value.getNumber();
                    this.onChanged();
                    return this;
                }
            }

            public DeviceEventProtos.DeviceEventNode.Builder clearEventType() {
                this.eventType_ = 0;
                this.onChanged();
                return this;
            }

            public final DeviceEventProtos.DeviceEventNode.Builder setUnknownFields(UnknownFieldSet unknownFields) {
                return (DeviceEventProtos.DeviceEventNode.Builder) super.setUnknownFields(unknownFields);
            }

            public final DeviceEventProtos.DeviceEventNode.Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
                return (DeviceEventProtos.DeviceEventNode.Builder) super.mergeUnknownFields(unknownFields);
            }
        }
    }

    public static final class DeviceEventEntity extends GeneratedMessageV3 implements DeviceEventEntityOrBuilder {
        public static final int DESCRIPTION_FIELD_NUMBER = 18;
        public static final int DEVICEMODEL_FIELD_NUMBER = 10;
        public static final int ESN_FIELD_NUMBER = 12;
        public static final int FAMILY_FIELD_NUMBER = 13;
        public static final int GIS_LATITUDE_FIELD_NUMBER = 15;
        public static final int GIS_LONGITUDE_FIELD_NUMBER = 16;
        public static final int HARDWARE_FIELD_NUMBER = 3;
        public static final int IS_DELETING_FIELD_NUMBER = 25;
        public static final int IS_THIRDPARTY_FIELD_NUMBER = 24;
        public static final int LASTEST_ONLINE_TIME_FIELD_NUMBER = 22;
        public static final int LAYER_FIELD_NUMBER = 30;
        public static final int LOCATION_FIELD_NUMBER = 17;
        public static final int LSR_ID_FIELD_NUMBER = 26;
        public static final int MANAGEIP_FIELD_NUMBER = 5;
        public static final int MANAGEMAC_FIELD_NUMBER = 9;
        public static final int MANAGE_VPN_FIELD_NUMBER = 11;
        public static final int MANUFACTURER_FIELD_NUMBER = 7;
        public static final int NAME_FIELD_NUMBER = 2;
        public static final int NEID_FIELD_NUMBER = 1;
        public static final int OFFLINE_TIME_FIELD_NUMBER = 23;
        public static final int ONLINE_TIME_FIELD_NUMBER = 21;
        public static final int PATCH_VERSION_FIELD_NUMBER = 14;
        public static final int REGISTER_TIME_FIELD_NUMBER = 19;
        public static final int ROUTER_VTEP_FIELD_NUMBER = 27;
        public static final int SOFTWARE_FIELD_NUMBER = 4;
        public static final int SOURCE_ADDRESS_FIELD_NUMBER = 29;
        public static final int SOURCE_VTEP_FIELD_NUMBER = 28;
        public static final int STARTUP_TIME_FIELD_NUMBER = 20;
        public static final int STATUS_FIELD_NUMBER = 8;
        public static final int TENANT_ID_FIELD_NUMBER = 31;
        public static final int TYPE_FIELD_NUMBER = 6;
        private static final DeviceEventProtos.DeviceEventEntity DEFAULT_INSTANCE = new DeviceEventProtos.DeviceEventEntity();
        private static final Parser<DeviceEventProtos.DeviceEventEntity> PARSER = new AbstractParser<DeviceEventProtos.DeviceEventEntity>() {
            public DeviceEventProtos.DeviceEventEntity parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return new DeviceEventProtos.DeviceEventEntity(input, extensionRegistry);
            }
        };
        private static final long serialVersionUID = 0L;
        private boolean isDeleting_;
        private boolean isThirdparty_;
        private volatile Object layer_;
        private volatile Object neId_;
        private volatile Object name_;
        private volatile Object hardWare_;
        private volatile Object softWare_;
        private volatile Object manageIp_;
        private volatile Object type_;
        private volatile Object manufacturer_;
        private volatile Object status_;
        private volatile Object manageMac_;
        private volatile Object deviceModel_;
        private volatile Object manageVpn_;
        private volatile Object esn_;
        private volatile Object family_;
        private volatile Object patchVersion_;
        private volatile Object gisLatitude_;
        private volatile Object gisLongitude_;
        private volatile Object location_;
        private volatile Object description_;
        private volatile Object registerTime_;
        private volatile Object startupTime_;
        private volatile Object onlineTime_;
        private volatile Object lastestOnlineTime_;
        private volatile Object offlineTime_;
        private volatile Object lsrId_;
        private volatile Object routerVtep_;
        private volatile Object sourceVtep_;
        private volatile Object sourceAddress_;
        private volatile Object tenantId_;
        private byte memoizedIsInitialized = -1;

        private DeviceEventEntity(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
        }

        private DeviceEventEntity() {
            this.memoizedIsInitialized = -1;
            this.neId_ = "";
            this.name_ = "";
            this.hardWare_ = "";
            this.softWare_ = "";
            this.manageIp_ = "";
            this.type_ = "";
            this.manufacturer_ = "";
            this.status_ = "";
            this.manageMac_ = "";
            this.deviceModel_ = "";
            this.manageVpn_ = "";
            this.esn_ = "";
            this.family_ = "";
            this.patchVersion_ = "";
            this.gisLatitude_ = "";
            this.gisLongitude_ = "";
            this.location_ = "";
            this.description_ = "";
            this.registerTime_ = "";
            this.startupTime_ = "";
            this.onlineTime_ = "";
            this.lastestOnlineTime_ = "";
            this.offlineTime_ = "";
            this.lsrId_ = "";
            this.routerVtep_ = "";
            this.sourceVtep_ = "";
            this.sourceAddress_ = "";
            this.layer_ = "";
            this.tenantId_ = "";
        }

        public static DeviceEventProtos.DeviceEventEntity getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return DeviceEventProtos.internal_static_DeviceEventEntity_descriptor;
        }

        public static DeviceEventProtos.DeviceEventEntity parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return (DeviceEventProtos.DeviceEventEntity) PARSER.parseFrom(data);
        }

        public static DeviceEventProtos.DeviceEventEntity parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (DeviceEventProtos.DeviceEventEntity) PARSER.parseFrom(data, extensionRegistry);
        }

        public static DeviceEventProtos.DeviceEventEntity parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return (DeviceEventProtos.DeviceEventEntity) PARSER.parseFrom(data);
        }

        public static DeviceEventProtos.DeviceEventEntity parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (DeviceEventProtos.DeviceEventEntity) PARSER.parseFrom(data, extensionRegistry);
        }

        public static DeviceEventProtos.DeviceEventEntity parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return (DeviceEventProtos.DeviceEventEntity) PARSER.parseFrom(data);
        }

        public static DeviceEventProtos.DeviceEventEntity parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (DeviceEventProtos.DeviceEventEntity) PARSER.parseFrom(data, extensionRegistry);
        }

        public static DeviceEventProtos.DeviceEventEntity parseFrom(InputStream input) throws IOException {
            return (DeviceEventProtos.DeviceEventEntity) GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static DeviceEventProtos.DeviceEventEntity parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (DeviceEventProtos.DeviceEventEntity) GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public static DeviceEventProtos.DeviceEventEntity parseDelimitedFrom(InputStream input) throws IOException {
            return (DeviceEventProtos.DeviceEventEntity) GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
        }

        public static DeviceEventProtos.DeviceEventEntity parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (DeviceEventProtos.DeviceEventEntity) GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }

        public static DeviceEventProtos.DeviceEventEntity parseFrom(CodedInputStream input) throws IOException {
            return (DeviceEventProtos.DeviceEventEntity) GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static DeviceEventProtos.DeviceEventEntity parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (DeviceEventProtos.DeviceEventEntity) GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public static DeviceEventProtos.DeviceEventEntity.Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static DeviceEventProtos.DeviceEventEntity.Builder newBuilder(DeviceEventProtos.DeviceEventEntity prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        public static Parser<DeviceEventProtos.DeviceEventEntity> parser() {
            return PARSER;
        }

        public final UnknownFieldSet getUnknownFields() {
            return unknownFields;
        }

        private DeviceEventEntity(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            this();
            if (extensionRegistry == null) {
                throw new NullPointerException();
            } else {
                UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();

                try {
                    boolean done = false;

                    while (!done) {
                        int tag = input.readTag();
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            case 10:
                                String s = input.readStringRequireUtf8();
                                this.neId_ = s;
                                break;
                            case 18:
                                s = input.readStringRequireUtf8();
                                this.name_ = s;
                                break;
                            case 26:
                                s = input.readStringRequireUtf8();
                                this.hardWare_ = s;
                                break;
                            case 34:
                                s = input.readStringRequireUtf8();
                                this.softWare_ = s;
                                break;
                            case 42:
                                s = input.readStringRequireUtf8();
                                this.manageIp_ = s;
                                break;
                            case 50:
                                s = input.readStringRequireUtf8();
                                this.type_ = s;
                                break;
                            case 58:
                                s = input.readStringRequireUtf8();
                                this.manufacturer_ = s;
                                break;
                            case 66:
                                s = input.readStringRequireUtf8();
                                this.status_ = s;
                                break;
                            case 74:
                                s = input.readStringRequireUtf8();
                                this.manageMac_ = s;
                                break;
                            case 82:
                                s = input.readStringRequireUtf8();
                                this.deviceModel_ = s;
                                break;
                            case 90:
                                s = input.readStringRequireUtf8();
                                this.manageVpn_ = s;
                                break;
                            case 98:
                                s = input.readStringRequireUtf8();
                                this.esn_ = s;
                                break;
                            case 106:
                                s = input.readStringRequireUtf8();
                                this.family_ = s;
                                break;
                            case 114:
                                s = input.readStringRequireUtf8();
                                this.patchVersion_ = s;
                                break;
                            case 122:
                                s = input.readStringRequireUtf8();
                                this.gisLatitude_ = s;
                                break;
                            case 130:
                                s = input.readStringRequireUtf8();
                                this.gisLongitude_ = s;
                                break;
                            case 138:
                                s = input.readStringRequireUtf8();
                                this.location_ = s;
                                break;
                            case 146:
                                s = input.readStringRequireUtf8();
                                this.description_ = s;
                                break;
                            case 154:
                                s = input.readStringRequireUtf8();
                                this.registerTime_ = s;
                                break;
                            case 162:
                                s = input.readStringRequireUtf8();
                                this.startupTime_ = s;
                                break;
                            case 170:
                                s = input.readStringRequireUtf8();
                                this.onlineTime_ = s;
                                break;
                            case 178:
                                s = input.readStringRequireUtf8();
                                this.lastestOnlineTime_ = s;
                                break;
                            case 186:
                                s = input.readStringRequireUtf8();
                                this.offlineTime_ = s;
                                break;
                            case 192:
                                this.isThirdparty_ = input.readBool();
                                break;
                            case 200:
                                this.isDeleting_ = input.readBool();
                                break;
                            case 210:
                                s = input.readStringRequireUtf8();
                                this.lsrId_ = s;
                                break;
                            case 218:
                                s = input.readStringRequireUtf8();
                                this.routerVtep_ = s;
                                break;
                            case 226:
                                s = input.readStringRequireUtf8();
                                this.sourceVtep_ = s;
                                break;
                            case 234:
                                s = input.readStringRequireUtf8();
                                this.sourceAddress_ = s;
                                break;
                            case 242:
                                s = input.readStringRequireUtf8();
                                this.layer_ = s;
                                break;
                            case 250:
                                s = input.readStringRequireUtf8();
                                this.tenantId_ = s;
                                break;
                            default:
                                if (!this.parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                                    done = true;
                                }
                        }
                    }
                } catch (InvalidProtocolBufferException e) {
                    throw e.setUnfinishedMessage(this);
                } catch (IOException e) {
                    throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
                } finally {
                    this.unknownFields = unknownFields.build();
                    this.makeExtensionsImmutable();
                }

            }
        }

        protected FieldAccessorTable internalGetFieldAccessorTable() {
            return DeviceEventProtos.internal_static_DeviceEventEntity_fieldAccessorTable.ensureFieldAccessorsInitialized(DeviceEventProtos.DeviceEventEntity.class, DeviceEventProtos.DeviceEventEntity.Builder.class);
        }

        public String getNeId() {
            Object ref = this.neId_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                this.neId_ = s;
                return s;
            }
        }

        public ByteString getNeIdBytes() {
            Object ref = this.neId_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.neId_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        public String getName() {
            Object ref = this.name_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                this.name_ = s;
                return s;
            }
        }

        public ByteString getNameBytes() {
            Object ref = this.name_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.name_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        public String getHardWare() {
            Object ref = this.hardWare_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                this.hardWare_ = s;
                return s;
            }
        }

        public ByteString getHardWareBytes() {
            Object ref = this.hardWare_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.hardWare_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        public String getSoftWare() {
            Object ref = this.softWare_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                this.softWare_ = s;
                return s;
            }
        }

        public ByteString getSoftWareBytes() {
            Object ref = this.softWare_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.softWare_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        public String getManageIp() {
            Object ref = this.manageIp_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                this.manageIp_ = s;
                return s;
            }
        }

        public ByteString getManageIpBytes() {
            Object ref = this.manageIp_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.manageIp_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        public String getType() {
            Object ref = this.type_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                this.type_ = s;
                return s;
            }
        }

        public ByteString getTypeBytes() {
            Object ref = this.type_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.type_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        public String getManufacturer() {
            Object ref = this.manufacturer_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                this.manufacturer_ = s;
                return s;
            }
        }

        public ByteString getManufacturerBytes() {
            Object ref = this.manufacturer_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.manufacturer_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        public String getStatus() {
            Object ref = this.status_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                this.status_ = s;
                return s;
            }
        }

        public ByteString getStatusBytes() {
            Object ref = this.status_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.status_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        public String getManageMac() {
            Object ref = this.manageMac_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                this.manageMac_ = s;
                return s;
            }
        }

        public ByteString getManageMacBytes() {
            Object ref = this.manageMac_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.manageMac_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        public String getDeviceModel() {
            Object ref = this.deviceModel_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                this.deviceModel_ = s;
                return s;
            }
        }

        public ByteString getDeviceModelBytes() {
            Object ref = this.deviceModel_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.deviceModel_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        public String getManageVpn() {
            Object ref = this.manageVpn_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                this.manageVpn_ = s;
                return s;
            }
        }

        public ByteString getManageVpnBytes() {
            Object ref = this.manageVpn_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.manageVpn_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        public String getEsn() {
            Object ref = this.esn_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                this.esn_ = s;
                return s;
            }
        }

        public ByteString getEsnBytes() {
            Object ref = this.esn_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.esn_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        public String getFamily() {
            Object ref = this.family_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                this.family_ = s;
                return s;
            }
        }

        public ByteString getFamilyBytes() {
            Object ref = this.family_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.family_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        public String getPatchVersion() {
            Object ref = this.patchVersion_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                this.patchVersion_ = s;
                return s;
            }
        }

        public ByteString getPatchVersionBytes() {
            Object ref = this.patchVersion_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.patchVersion_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        public String getGisLatitude() {
            Object ref = this.gisLatitude_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                this.gisLatitude_ = s;
                return s;
            }
        }

        public ByteString getGisLatitudeBytes() {
            Object ref = this.gisLatitude_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.gisLatitude_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        public String getGisLongitude() {
            Object ref = this.gisLongitude_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                this.gisLongitude_ = s;
                return s;
            }
        }

        public ByteString getGisLongitudeBytes() {
            Object ref = this.gisLongitude_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.gisLongitude_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        public String getLocation() {
            Object ref = this.location_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                this.location_ = s;
                return s;
            }
        }

        public ByteString getLocationBytes() {
            Object ref = this.location_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.location_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        public String getDescription() {
            Object ref = this.description_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                this.description_ = s;
                return s;
            }
        }

        public ByteString getDescriptionBytes() {
            Object ref = this.description_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.description_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        public String getRegisterTime() {
            Object ref = this.registerTime_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                this.registerTime_ = s;
                return s;
            }
        }

        public ByteString getRegisterTimeBytes() {
            Object ref = this.registerTime_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.registerTime_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        public String getStartupTime() {
            Object ref = this.startupTime_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                this.startupTime_ = s;
                return s;
            }
        }

        public ByteString getStartupTimeBytes() {
            Object ref = this.startupTime_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.startupTime_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        public String getOnlineTime() {
            Object ref = this.onlineTime_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                this.onlineTime_ = s;
                return s;
            }
        }

        public ByteString getOnlineTimeBytes() {
            Object ref = this.onlineTime_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.onlineTime_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        public String getLastestOnlineTime() {
            Object ref = this.lastestOnlineTime_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                this.lastestOnlineTime_ = s;
                return s;
            }
        }

        public ByteString getLastestOnlineTimeBytes() {
            Object ref = this.lastestOnlineTime_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.lastestOnlineTime_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        public String getOfflineTime() {
            Object ref = this.offlineTime_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                this.offlineTime_ = s;
                return s;
            }
        }

        public ByteString getOfflineTimeBytes() {
            Object ref = this.offlineTime_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.offlineTime_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        public boolean getIsThirdparty() {
            return this.isThirdparty_;
        }

        public boolean getIsDeleting() {
            return this.isDeleting_;
        }

        public String getLsrId() {
            Object ref = this.lsrId_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                this.lsrId_ = s;
                return s;
            }
        }

        public ByteString getLsrIdBytes() {
            Object ref = this.lsrId_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.lsrId_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        public String getRouterVtep() {
            Object ref = this.routerVtep_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                this.routerVtep_ = s;
                return s;
            }
        }

        public ByteString getRouterVtepBytes() {
            Object ref = this.routerVtep_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.routerVtep_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        public String getSourceVtep() {
            Object ref = this.sourceVtep_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                this.sourceVtep_ = s;
                return s;
            }
        }

        public ByteString getSourceVtepBytes() {
            Object ref = this.sourceVtep_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.sourceVtep_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        public String getSourceAddress() {
            Object ref = this.sourceAddress_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                this.sourceAddress_ = s;
                return s;
            }
        }

        public ByteString getSourceAddressBytes() {
            Object ref = this.sourceAddress_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.sourceAddress_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        public String getLayer() {
            Object ref = this.layer_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                this.layer_ = s;
                return s;
            }
        }

        public ByteString getLayerBytes() {
            Object ref = this.layer_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.layer_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        public String getTenantId() {
            Object ref = this.tenantId_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                this.tenantId_ = s;
                return s;
            }
        }

        public ByteString getTenantIdBytes() {
            Object ref = this.tenantId_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.tenantId_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        public final boolean isInitialized() {
            byte isInitialized = this.memoizedIsInitialized;
            if (isInitialized == 1) {
                return true;
            } else if (isInitialized == 0) {
                return false;
            } else {
                this.memoizedIsInitialized = 1;
                return true;
            }
        }

        public void writeTo(CodedOutputStream output) throws IOException {
            if (!this.getNeIdBytes().isEmpty()) {
                GeneratedMessageV3.writeString(output, 1, this.neId_);
            }

            if (!this.getNameBytes().isEmpty()) {
                GeneratedMessageV3.writeString(output, 2, this.name_);
            }

            if (!this.getHardWareBytes().isEmpty()) {
                GeneratedMessageV3.writeString(output, 3, this.hardWare_);
            }

            if (!this.getSoftWareBytes().isEmpty()) {
                GeneratedMessageV3.writeString(output, 4, this.softWare_);
            }

            if (!this.getManageIpBytes().isEmpty()) {
                GeneratedMessageV3.writeString(output, 5, this.manageIp_);
            }

            if (!this.getTypeBytes().isEmpty()) {
                GeneratedMessageV3.writeString(output, 6, this.type_);
            }

            if (!this.getManufacturerBytes().isEmpty()) {
                GeneratedMessageV3.writeString(output, 7, this.manufacturer_);
            }

            if (!this.getStatusBytes().isEmpty()) {
                GeneratedMessageV3.writeString(output, 8, this.status_);
            }

            if (!this.getManageMacBytes().isEmpty()) {
                GeneratedMessageV3.writeString(output, 9, this.manageMac_);
            }

            if (!this.getDeviceModelBytes().isEmpty()) {
                GeneratedMessageV3.writeString(output, 10, this.deviceModel_);
            }

            if (!this.getManageVpnBytes().isEmpty()) {
                GeneratedMessageV3.writeString(output, 11, this.manageVpn_);
            }

            if (!this.getEsnBytes().isEmpty()) {
                GeneratedMessageV3.writeString(output, 12, this.esn_);
            }

            if (!this.getFamilyBytes().isEmpty()) {
                GeneratedMessageV3.writeString(output, 13, this.family_);
            }

            if (!this.getPatchVersionBytes().isEmpty()) {
                GeneratedMessageV3.writeString(output, 14, this.patchVersion_);
            }

            if (!this.getGisLatitudeBytes().isEmpty()) {
                GeneratedMessageV3.writeString(output, 15, this.gisLatitude_);
            }

            if (!this.getGisLongitudeBytes().isEmpty()) {
                GeneratedMessageV3.writeString(output, 16, this.gisLongitude_);
            }

            if (!this.getLocationBytes().isEmpty()) {
                GeneratedMessageV3.writeString(output, 17, this.location_);
            }

            if (!this.getDescriptionBytes().isEmpty()) {
                GeneratedMessageV3.writeString(output, 18, this.description_);
            }

            if (!this.getRegisterTimeBytes().isEmpty()) {
                GeneratedMessageV3.writeString(output, 19, this.registerTime_);
            }

            if (!this.getStartupTimeBytes().isEmpty()) {
                GeneratedMessageV3.writeString(output, 20, this.startupTime_);
            }

            if (!this.getOnlineTimeBytes().isEmpty()) {
                GeneratedMessageV3.writeString(output, 21, this.onlineTime_);
            }

            if (!this.getLastestOnlineTimeBytes().isEmpty()) {
                GeneratedMessageV3.writeString(output, 22, this.lastestOnlineTime_);
            }

            if (!this.getOfflineTimeBytes().isEmpty()) {
                GeneratedMessageV3.writeString(output, 23, this.offlineTime_);
            }

            if (this.isThirdparty_) {
                output.writeBool(24, this.isThirdparty_);
            }

            if (this.isDeleting_) {
                output.writeBool(25, this.isDeleting_);
            }

            if (!this.getLsrIdBytes().isEmpty()) {
                GeneratedMessageV3.writeString(output, 26, this.lsrId_);
            }

            if (!this.getRouterVtepBytes().isEmpty()) {
                GeneratedMessageV3.writeString(output, 27, this.routerVtep_);
            }

            if (!this.getSourceVtepBytes().isEmpty()) {
                GeneratedMessageV3.writeString(output, 28, this.sourceVtep_);
            }

            if (!this.getSourceAddressBytes().isEmpty()) {
                GeneratedMessageV3.writeString(output, 29, this.sourceAddress_);
            }

            if (!this.getLayerBytes().isEmpty()) {
                GeneratedMessageV3.writeString(output, 30, this.layer_);
            }

            if (!this.getTenantIdBytes().isEmpty()) {
                GeneratedMessageV3.writeString(output, 31, this.tenantId_);
            }

            this.unknownFields.writeTo(output);
        }

        public int getSerializedSize() {
            int size = this.memoizedSize;
            if (size != -1) {
                return size;
            } else {
                size = 0;
                if (!this.getNeIdBytes().isEmpty()) {
                    size += GeneratedMessageV3.computeStringSize(1, this.neId_);
                }

                if (!this.getNameBytes().isEmpty()) {
                    size += GeneratedMessageV3.computeStringSize(2, this.name_);
                }

                if (!this.getHardWareBytes().isEmpty()) {
                    size += GeneratedMessageV3.computeStringSize(3, this.hardWare_);
                }

                if (!this.getSoftWareBytes().isEmpty()) {
                    size += GeneratedMessageV3.computeStringSize(4, this.softWare_);
                }

                if (!this.getManageIpBytes().isEmpty()) {
                    size += GeneratedMessageV3.computeStringSize(5, this.manageIp_);
                }

                if (!this.getTypeBytes().isEmpty()) {
                    size += GeneratedMessageV3.computeStringSize(6, this.type_);
                }

                if (!this.getManufacturerBytes().isEmpty()) {
                    size += GeneratedMessageV3.computeStringSize(7, this.manufacturer_);
                }

                if (!this.getStatusBytes().isEmpty()) {
                    size += GeneratedMessageV3.computeStringSize(8, this.status_);
                }

                if (!this.getManageMacBytes().isEmpty()) {
                    size += GeneratedMessageV3.computeStringSize(9, this.manageMac_);
                }

                if (!this.getDeviceModelBytes().isEmpty()) {
                    size += GeneratedMessageV3.computeStringSize(10, this.deviceModel_);
                }

                if (!this.getManageVpnBytes().isEmpty()) {
                    size += GeneratedMessageV3.computeStringSize(11, this.manageVpn_);
                }

                if (!this.getEsnBytes().isEmpty()) {
                    size += GeneratedMessageV3.computeStringSize(12, this.esn_);
                }

                if (!this.getFamilyBytes().isEmpty()) {
                    size += GeneratedMessageV3.computeStringSize(13, this.family_);
                }

                if (!this.getPatchVersionBytes().isEmpty()) {
                    size += GeneratedMessageV3.computeStringSize(14, this.patchVersion_);
                }

                if (!this.getGisLatitudeBytes().isEmpty()) {
                    size += GeneratedMessageV3.computeStringSize(15, this.gisLatitude_);
                }

                if (!this.getGisLongitudeBytes().isEmpty()) {
                    size += GeneratedMessageV3.computeStringSize(16, this.gisLongitude_);
                }

                if (!this.getLocationBytes().isEmpty()) {
                    size += GeneratedMessageV3.computeStringSize(17, this.location_);
                }

                if (!this.getDescriptionBytes().isEmpty()) {
                    size += GeneratedMessageV3.computeStringSize(18, this.description_);
                }

                if (!this.getRegisterTimeBytes().isEmpty()) {
                    size += GeneratedMessageV3.computeStringSize(19, this.registerTime_);
                }

                if (!this.getStartupTimeBytes().isEmpty()) {
                    size += GeneratedMessageV3.computeStringSize(20, this.startupTime_);
                }

                if (!this.getOnlineTimeBytes().isEmpty()) {
                    size += GeneratedMessageV3.computeStringSize(21, this.onlineTime_);
                }

                if (!this.getLastestOnlineTimeBytes().isEmpty()) {
                    size += GeneratedMessageV3.computeStringSize(22, this.lastestOnlineTime_);
                }

                if (!this.getOfflineTimeBytes().isEmpty()) {
                    size += GeneratedMessageV3.computeStringSize(23, this.offlineTime_);
                }

                if (this.isThirdparty_) {
                    size += CodedOutputStream.computeBoolSize(24, this.isThirdparty_);
                }

                if (this.isDeleting_) {
                    size += CodedOutputStream.computeBoolSize(25, this.isDeleting_);
                }

                if (!this.getLsrIdBytes().isEmpty()) {
                    size += GeneratedMessageV3.computeStringSize(26, this.lsrId_);
                }

                if (!this.getRouterVtepBytes().isEmpty()) {
                    size += GeneratedMessageV3.computeStringSize(27, this.routerVtep_);
                }

                if (!this.getSourceVtepBytes().isEmpty()) {
                    size += GeneratedMessageV3.computeStringSize(28, this.sourceVtep_);
                }

                if (!this.getSourceAddressBytes().isEmpty()) {
                    size += GeneratedMessageV3.computeStringSize(29, this.sourceAddress_);
                }

                if (!this.getLayerBytes().isEmpty()) {
                    size += GeneratedMessageV3.computeStringSize(30, this.layer_);
                }

                if (!this.getTenantIdBytes().isEmpty()) {
                    size += GeneratedMessageV3.computeStringSize(31, this.tenantId_);
                }

                size += this.unknownFields.getSerializedSize();
                this.memoizedSize = size;
                return size;
            }
        }

        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            } else if (!(obj instanceof DeviceEventProtos.DeviceEventEntity)) {
                return super.equals(obj);
            } else {
                DeviceEventProtos.DeviceEventEntity other = (DeviceEventProtos.DeviceEventEntity) obj;
                if (!this.getNeId().equals(other.getNeId())) {
                    return false;
                } else if (!this.getName().equals(other.getName())) {
                    return false;
                } else if (!this.getHardWare().equals(other.getHardWare())) {
                    return false;
                } else if (!this.getSoftWare().equals(other.getSoftWare())) {
                    return false;
                } else if (!this.getManageIp().equals(other.getManageIp())) {
                    return false;
                } else if (!this.getType().equals(other.getType())) {
                    return false;
                } else if (!this.getManufacturer().equals(other.getManufacturer())) {
                    return false;
                } else if (!this.getStatus().equals(other.getStatus())) {
                    return false;
                } else if (!this.getManageMac().equals(other.getManageMac())) {
                    return false;
                } else if (!this.getDeviceModel().equals(other.getDeviceModel())) {
                    return false;
                } else if (!this.getManageVpn().equals(other.getManageVpn())) {
                    return false;
                } else if (!this.getEsn().equals(other.getEsn())) {
                    return false;
                } else if (!this.getFamily().equals(other.getFamily())) {
                    return false;
                } else if (!this.getPatchVersion().equals(other.getPatchVersion())) {
                    return false;
                } else if (!this.getGisLatitude().equals(other.getGisLatitude())) {
                    return false;
                } else if (!this.getGisLongitude().equals(other.getGisLongitude())) {
                    return false;
                } else if (!this.getLocation().equals(other.getLocation())) {
                    return false;
                } else if (!this.getDescription().equals(other.getDescription())) {
                    return false;
                } else if (!this.getRegisterTime().equals(other.getRegisterTime())) {
                    return false;
                } else if (!this.getStartupTime().equals(other.getStartupTime())) {
                    return false;
                } else if (!this.getOnlineTime().equals(other.getOnlineTime())) {
                    return false;
                } else if (!this.getLastestOnlineTime().equals(other.getLastestOnlineTime())) {
                    return false;
                } else if (!this.getOfflineTime().equals(other.getOfflineTime())) {
                    return false;
                } else if (this.getIsThirdparty() != other.getIsThirdparty()) {
                    return false;
                } else if (this.getIsDeleting() != other.getIsDeleting()) {
                    return false;
                } else if (!this.getLsrId().equals(other.getLsrId())) {
                    return false;
                } else if (!this.getRouterVtep().equals(other.getRouterVtep())) {
                    return false;
                } else if (!this.getSourceVtep().equals(other.getSourceVtep())) {
                    return false;
                } else if (!this.getSourceAddress().equals(other.getSourceAddress())) {
                    return false;
                } else if (!this.getLayer().equals(other.getLayer())) {
                    return false;
                } else if (!this.getTenantId().equals(other.getTenantId())) {
                    return false;
                } else {
                    return this.unknownFields.equals(other.unknownFields);
                }
            }
        }

        public int hashCode() {
            if (this.memoizedHashCode != 0) {
                return this.memoizedHashCode;
            } else {
                int hash = 41;
                hash = 19 * hash + getDescriptor().hashCode();
                hash = 37 * hash + 1;
                hash = 53 * hash + this.getNeId().hashCode();
                hash = 37 * hash + 2;
                hash = 53 * hash + this.getName().hashCode();
                hash = 37 * hash + 3;
                hash = 53 * hash + this.getHardWare().hashCode();
                hash = 37 * hash + 4;
                hash = 53 * hash + this.getSoftWare().hashCode();
                hash = 37 * hash + 5;
                hash = 53 * hash + this.getManageIp().hashCode();
                hash = 37 * hash + 6;
                hash = 53 * hash + this.getType().hashCode();
                hash = 37 * hash + 7;
                hash = 53 * hash + this.getManufacturer().hashCode();
                hash = 37 * hash + 8;
                hash = 53 * hash + this.getStatus().hashCode();
                hash = 37 * hash + 9;
                hash = 53 * hash + this.getManageMac().hashCode();
                hash = 37 * hash + 10;
                hash = 53 * hash + this.getDeviceModel().hashCode();
                hash = 37 * hash + 11;
                hash = 53 * hash + this.getManageVpn().hashCode();
                hash = 37 * hash + 12;
                hash = 53 * hash + this.getEsn().hashCode();
                hash = 37 * hash + 13;
                hash = 53 * hash + this.getFamily().hashCode();
                hash = 37 * hash + 14;
                hash = 53 * hash + this.getPatchVersion().hashCode();
                hash = 37 * hash + 15;
                hash = 53 * hash + this.getGisLatitude().hashCode();
                hash = 37 * hash + 16;
                hash = 53 * hash + this.getGisLongitude().hashCode();
                hash = 37 * hash + 17;
                hash = 53 * hash + this.getLocation().hashCode();
                hash = 37 * hash + 18;
                hash = 53 * hash + this.getDescription().hashCode();
                hash = 37 * hash + 19;
                hash = 53 * hash + this.getRegisterTime().hashCode();
                hash = 37 * hash + 20;
                hash = 53 * hash + this.getStartupTime().hashCode();
                hash = 37 * hash + 21;
                hash = 53 * hash + this.getOnlineTime().hashCode();
                hash = 37 * hash + 22;
                hash = 53 * hash + this.getLastestOnlineTime().hashCode();
                hash = 37 * hash + 23;
                hash = 53 * hash + this.getOfflineTime().hashCode();
                hash = 37 * hash + 24;
                hash = 53 * hash + Internal.hashBoolean(this.getIsThirdparty());
                hash = 37 * hash + 25;
                hash = 53 * hash + Internal.hashBoolean(this.getIsDeleting());
                hash = 37 * hash + 26;
                hash = 53 * hash + this.getLsrId().hashCode();
                hash = 37 * hash + 27;
                hash = 53 * hash + this.getRouterVtep().hashCode();
                hash = 37 * hash + 28;
                hash = 53 * hash + this.getSourceVtep().hashCode();
                hash = 37 * hash + 29;
                hash = 53 * hash + this.getSourceAddress().hashCode();
                hash = 37 * hash + 30;
                hash = 53 * hash + this.getLayer().hashCode();
                hash = 37 * hash + 31;
                hash = 53 * hash + this.getTenantId().hashCode();
                hash = 29 * hash + this.unknownFields.hashCode();
                this.memoizedHashCode = hash;
                return hash;
            }
        }

        public DeviceEventProtos.DeviceEventEntity.Builder newBuilderForType() {
            return newBuilder();
        }

        public DeviceEventProtos.DeviceEventEntity.Builder toBuilder() {
            return this == DEFAULT_INSTANCE ? new DeviceEventProtos.DeviceEventEntity.Builder() : (new DeviceEventProtos.DeviceEventEntity.Builder()).mergeFrom(this);
        }

        protected DeviceEventProtos.DeviceEventEntity.Builder newBuilderForType(BuilderParent parent) {
            DeviceEventProtos.DeviceEventEntity.Builder builder = new DeviceEventProtos.DeviceEventEntity.Builder(parent);
            return builder;
        }

        public DeviceEventProtos.DeviceEventEntity getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        protected Object newInstance(UnusedPrivateParameter unused) {
            return new DeviceEventProtos.DeviceEventEntity();
        }

        public Parser<DeviceEventProtos.DeviceEventEntity> getParserForType() {
            return PARSER;
        }

        public static final class Builder extends GeneratedMessageV3.Builder<DeviceEventProtos.DeviceEventEntity.Builder> implements DeviceEventProtos.DeviceEventEntityOrBuilder {
            private Object neId_ = "";
            private Object name_ = "";
            private Object hardWare_ = "";
            private Object softWare_ = "";
            private Object manageIp_ = "";
            private Object type_ = "";
            private Object manufacturer_ = "";
            private Object status_ = "";
            private Object manageMac_ = "";
            private Object deviceModel_ = "";
            private Object manageVpn_ = "";
            private Object esn_ = "";
            private Object family_ = "";
            private Object patchVersion_ = "";
            private Object gisLatitude_ = "";
            private Object gisLongitude_ = "";
            private Object location_ = "";
            private Object description_ = "";
            private Object registerTime_ = "";
            private Object startupTime_ = "";
            private Object onlineTime_ = "";
            private Object lastestOnlineTime_ = "";
            private Object offlineTime_ = "";
            private boolean isThirdparty_;
            private boolean isDeleting_;
            private Object lsrId_ = "";
            private Object routerVtep_ = "";
            private Object sourceVtep_ = "";
            private Object sourceAddress_ = "";
            private Object layer_ = "";
            private Object tenantId_ = "";

            private Builder() {
                this.maybeForceBuilderInitialization();
            }

            private Builder(BuilderParent parent) {
                super(parent);
                this.maybeForceBuilderInitialization();
            }

            public static final Descriptors.Descriptor getDescriptor() {
                return DeviceEventProtos.internal_static_DeviceEventEntity_descriptor;
            }

            protected FieldAccessorTable internalGetFieldAccessorTable() {
                return DeviceEventProtos.internal_static_DeviceEventEntity_fieldAccessorTable.ensureFieldAccessorsInitialized(DeviceEventProtos.DeviceEventEntity.class, DeviceEventProtos.DeviceEventEntity.Builder.class);
            }

            private void maybeForceBuilderInitialization() {
                if (DeviceEventProtos.DeviceEventEntity.alwaysUseFieldBuilders) {
                }

            }

            public DeviceEventProtos.DeviceEventEntity.Builder clear() {
                super.clear();
                this.neId_ = "";
                this.name_ = "";
                this.hardWare_ = "";
                this.softWare_ = "";
                this.manageIp_ = "";
                this.type_ = "";
                this.manufacturer_ = "";
                this.status_ = "";
                this.manageMac_ = "";
                this.deviceModel_ = "";
                this.manageVpn_ = "";
                this.esn_ = "";
                this.family_ = "";
                this.patchVersion_ = "";
                this.gisLatitude_ = "";
                this.gisLongitude_ = "";
                this.location_ = "";
                this.description_ = "";
                this.registerTime_ = "";
                this.startupTime_ = "";
                this.onlineTime_ = "";
                this.lastestOnlineTime_ = "";
                this.offlineTime_ = "";
                this.isThirdparty_ = false;
                this.isDeleting_ = false;
                this.lsrId_ = "";
                this.routerVtep_ = "";
                this.sourceVtep_ = "";
                this.sourceAddress_ = "";
                this.layer_ = "";
                this.tenantId_ = "";
                return this;
            }

            public Descriptors.Descriptor getDescriptorForType() {
                return DeviceEventProtos.internal_static_DeviceEventEntity_descriptor;
            }

            public DeviceEventProtos.DeviceEventEntity getDefaultInstanceForType() {
                return DeviceEventProtos.DeviceEventEntity.getDefaultInstance();
            }

            public DeviceEventProtos.DeviceEventEntity build() {
                DeviceEventProtos.DeviceEventEntity result = this.buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                } else {
                    return result;
                }
            }

            public DeviceEventProtos.DeviceEventEntity buildPartial() {
                DeviceEventProtos.DeviceEventEntity result = new DeviceEventProtos.DeviceEventEntity(this);
                result.neId_ = this.neId_;
                result.name_ = this.name_;
                result.hardWare_ = this.hardWare_;
                result.softWare_ = this.softWare_;
                result.manageIp_ = this.manageIp_;
                result.type_ = this.type_;
                result.manufacturer_ = this.manufacturer_;
                result.status_ = this.status_;
                result.manageMac_ = this.manageMac_;
                result.deviceModel_ = this.deviceModel_;
                result.manageVpn_ = this.manageVpn_;
                result.esn_ = this.esn_;
                result.family_ = this.family_;
                result.patchVersion_ = this.patchVersion_;
                result.gisLatitude_ = this.gisLatitude_;
                result.gisLongitude_ = this.gisLongitude_;
                result.location_ = this.location_;
                result.description_ = this.description_;
                result.registerTime_ = this.registerTime_;
                result.startupTime_ = this.startupTime_;
                result.onlineTime_ = this.onlineTime_;
                result.lastestOnlineTime_ = this.lastestOnlineTime_;
                result.offlineTime_ = this.offlineTime_;
                result.isThirdparty_ = this.isThirdparty_;
                result.isDeleting_ = this.isDeleting_;
                result.lsrId_ = this.lsrId_;
                result.routerVtep_ = this.routerVtep_;
                result.sourceVtep_ = this.sourceVtep_;
                result.sourceAddress_ = this.sourceAddress_;
                result.layer_ = this.layer_;
                result.tenantId_ = this.tenantId_;
                this.onBuilt();
                return result;
            }

            public DeviceEventProtos.DeviceEventEntity.Builder clone() {
                return (DeviceEventProtos.DeviceEventEntity.Builder) super.clone();
            }

            public DeviceEventProtos.DeviceEventEntity.Builder setField(Descriptors.FieldDescriptor field, Object value) {
                return (DeviceEventProtos.DeviceEventEntity.Builder) super.setField(field, value);
            }

            public DeviceEventProtos.DeviceEventEntity.Builder clearField(Descriptors.FieldDescriptor field) {
                return (DeviceEventProtos.DeviceEventEntity.Builder) super.clearField(field);
            }

            public DeviceEventProtos.DeviceEventEntity.Builder clearOneof(Descriptors.OneofDescriptor oneof) {
                return (DeviceEventProtos.DeviceEventEntity.Builder) super.clearOneof(oneof);
            }

            public DeviceEventProtos.DeviceEventEntity.Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
                return (DeviceEventProtos.DeviceEventEntity.Builder) super.setRepeatedField(field, index, value);
            }

            public DeviceEventProtos.DeviceEventEntity.Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
                return (DeviceEventProtos.DeviceEventEntity.Builder) super.addRepeatedField(field, value);
            }

            public DeviceEventProtos.DeviceEventEntity.Builder mergeFrom(Message other) {
                if (other instanceof DeviceEventProtos.DeviceEventEntity) {
                    return this.mergeFrom((DeviceEventProtos.DeviceEventEntity) other);
                } else {
                    super.mergeFrom(other);
                    return this;
                }
            }

            public DeviceEventProtos.DeviceEventEntity.Builder mergeFrom(DeviceEventProtos.DeviceEventEntity other) {
                if (other == DeviceEventProtos.DeviceEventEntity.getDefaultInstance()) {
                    return this;
                } else {
                    if (!other.getNeId().isEmpty()) {
                        this.neId_ = other.neId_;
                        this.onChanged();
                    }

                    if (!other.getName().isEmpty()) {
                        this.name_ = other.name_;
                        this.onChanged();
                    }

                    if (!other.getHardWare().isEmpty()) {
                        this.hardWare_ = other.hardWare_;
                        this.onChanged();
                    }

                    if (!other.getSoftWare().isEmpty()) {
                        this.softWare_ = other.softWare_;
                        this.onChanged();
                    }

                    if (!other.getManageIp().isEmpty()) {
                        this.manageIp_ = other.manageIp_;
                        this.onChanged();
                    }

                    if (!other.getType().isEmpty()) {
                        this.type_ = other.type_;
                        this.onChanged();
                    }

                    if (!other.getManufacturer().isEmpty()) {
                        this.manufacturer_ = other.manufacturer_;
                        this.onChanged();
                    }

                    if (!other.getStatus().isEmpty()) {
                        this.status_ = other.status_;
                        this.onChanged();
                    }

                    if (!other.getManageMac().isEmpty()) {
                        this.manageMac_ = other.manageMac_;
                        this.onChanged();
                    }

                    if (!other.getDeviceModel().isEmpty()) {
                        this.deviceModel_ = other.deviceModel_;
                        this.onChanged();
                    }

                    if (!other.getManageVpn().isEmpty()) {
                        this.manageVpn_ = other.manageVpn_;
                        this.onChanged();
                    }

                    if (!other.getEsn().isEmpty()) {
                        this.esn_ = other.esn_;
                        this.onChanged();
                    }

                    if (!other.getFamily().isEmpty()) {
                        this.family_ = other.family_;
                        this.onChanged();
                    }

                    if (!other.getPatchVersion().isEmpty()) {
                        this.patchVersion_ = other.patchVersion_;
                        this.onChanged();
                    }

                    if (!other.getGisLatitude().isEmpty()) {
                        this.gisLatitude_ = other.gisLatitude_;
                        this.onChanged();
                    }

                    if (!other.getGisLongitude().isEmpty()) {
                        this.gisLongitude_ = other.gisLongitude_;
                        this.onChanged();
                    }

                    if (!other.getLocation().isEmpty()) {
                        this.location_ = other.location_;
                        this.onChanged();
                    }

                    if (!other.getDescription().isEmpty()) {
                        this.description_ = other.description_;
                        this.onChanged();
                    }

                    if (!other.getRegisterTime().isEmpty()) {
                        this.registerTime_ = other.registerTime_;
                        this.onChanged();
                    }

                    if (!other.getStartupTime().isEmpty()) {
                        this.startupTime_ = other.startupTime_;
                        this.onChanged();
                    }

                    if (!other.getOnlineTime().isEmpty()) {
                        this.onlineTime_ = other.onlineTime_;
                        this.onChanged();
                    }

                    if (!other.getLastestOnlineTime().isEmpty()) {
                        this.lastestOnlineTime_ = other.lastestOnlineTime_;
                        this.onChanged();
                    }

                    if (!other.getOfflineTime().isEmpty()) {
                        this.offlineTime_ = other.offlineTime_;
                        this.onChanged();
                    }

                    if (other.getIsThirdparty()) {
                        this.setIsThirdparty(other.getIsThirdparty());
                    }

                    if (other.getIsDeleting()) {
                        this.setIsDeleting(other.getIsDeleting());
                    }

                    if (!other.getLsrId().isEmpty()) {
                        this.lsrId_ = other.lsrId_;
                        this.onChanged();
                    }

                    if (!other.getRouterVtep().isEmpty()) {
                        this.routerVtep_ = other.routerVtep_;
                        this.onChanged();
                    }

                    if (!other.getSourceVtep().isEmpty()) {
                        this.sourceVtep_ = other.sourceVtep_;
                        this.onChanged();
                    }

                    if (!other.getSourceAddress().isEmpty()) {
                        this.sourceAddress_ = other.sourceAddress_;
                        this.onChanged();
                    }

                    if (!other.getLayer().isEmpty()) {
                        this.layer_ = other.layer_;
                        this.onChanged();
                    }

                    if (!other.getTenantId().isEmpty()) {
                        this.tenantId_ = other.tenantId_;
                        this.onChanged();
                    }

                    this.mergeUnknownFields(other.unknownFields);
                    this.onChanged();
                    return this;
                }
            }

            public final boolean isInitialized() {
                return true;
            }

            public DeviceEventProtos.DeviceEventEntity.Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                DeviceEventProtos.DeviceEventEntity parsedMessage = null;

                try {
                    parsedMessage = (DeviceEventProtos.DeviceEventEntity) DeviceEventProtos.DeviceEventEntity.PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (DeviceEventProtos.DeviceEventEntity) e.getUnfinishedMessage();
                    throw e.unwrapIOException();
                } finally {
                    if (parsedMessage != null) {
                        this.mergeFrom(parsedMessage);
                    }

                }

                return this;
            }

            public String getNeId() {
                Object ref = this.neId_;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString) ref;
                    String s = bs.toStringUtf8();
                    this.neId_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            public ByteString getNeIdBytes() {
                Object ref = this.neId_;
                if (ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8((String) ref);
                    this.neId_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            public DeviceEventProtos.DeviceEventEntity.Builder setNeId(String value) {
                if (value == null) {
                    throw new NullPointerException();
                } else {
                    this.neId_ = value;
                    this.onChanged();
                    return this;
                }
            }

            public DeviceEventProtos.DeviceEventEntity.Builder clearNeId() {
                this.neId_ = DeviceEventProtos.DeviceEventEntity.getDefaultInstance().getNeId();
                this.onChanged();
                return this;
            }

            public DeviceEventProtos.DeviceEventEntity.Builder setNeIdBytes(ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                } else {
                    DeviceEventProtos.DeviceEventEntity.checkByteStringIsUtf8(value);
                    this.neId_ = value;
                    this.onChanged();
                    return this;
                }
            }

            public String getName() {
                Object ref = this.name_;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString) ref;
                    String s = bs.toStringUtf8();
                    this.name_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            public ByteString getNameBytes() {
                Object ref = this.name_;
                if (ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8((String) ref);
                    this.name_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            public DeviceEventProtos.DeviceEventEntity.Builder setName(String value) {
                if (value == null) {
                    throw new NullPointerException();
                } else {
                    this.name_ = value;
                    this.onChanged();
                    return this;
                }
            }

            public DeviceEventProtos.DeviceEventEntity.Builder clearName() {
                this.name_ = DeviceEventProtos.DeviceEventEntity.getDefaultInstance().getName();
                this.onChanged();
                return this;
            }

            public DeviceEventProtos.DeviceEventEntity.Builder setNameBytes(ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                } else {
                    DeviceEventProtos.DeviceEventEntity.checkByteStringIsUtf8(value);
                    this.name_ = value;
                    this.onChanged();
                    return this;
                }
            }

            public String getHardWare() {
                Object ref = this.hardWare_;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString) ref;
                    String s = bs.toStringUtf8();
                    this.hardWare_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            public ByteString getHardWareBytes() {
                Object ref = this.hardWare_;
                if (ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8((String) ref);
                    this.hardWare_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            public DeviceEventProtos.DeviceEventEntity.Builder setHardWare(String value) {
                if (value == null) {
                    throw new NullPointerException();
                } else {
                    this.hardWare_ = value;
                    this.onChanged();
                    return this;
                }
            }

            public DeviceEventProtos.DeviceEventEntity.Builder clearHardWare() {
                this.hardWare_ = DeviceEventProtos.DeviceEventEntity.getDefaultInstance().getHardWare();
                this.onChanged();
                return this;
            }

            public DeviceEventProtos.DeviceEventEntity.Builder setHardWareBytes(ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                } else {
                    DeviceEventProtos.DeviceEventEntity.checkByteStringIsUtf8(value);
                    this.hardWare_ = value;
                    this.onChanged();
                    return this;
                }
            }

            public String getSoftWare() {
                Object ref = this.softWare_;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString) ref;
                    String s = bs.toStringUtf8();
                    this.softWare_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            public ByteString getSoftWareBytes() {
                Object ref = this.softWare_;
                if (ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8((String) ref);
                    this.softWare_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            public DeviceEventProtos.DeviceEventEntity.Builder setSoftWare(String value) {
                if (value == null) {
                    throw new NullPointerException();
                } else {
                    this.softWare_ = value;
                    this.onChanged();
                    return this;
                }
            }

            public DeviceEventProtos.DeviceEventEntity.Builder clearSoftWare() {
                this.softWare_ = DeviceEventProtos.DeviceEventEntity.getDefaultInstance().getSoftWare();
                this.onChanged();
                return this;
            }

            public DeviceEventProtos.DeviceEventEntity.Builder setSoftWareBytes(ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                } else {
                    DeviceEventProtos.DeviceEventEntity.checkByteStringIsUtf8(value);
                    this.softWare_ = value;
                    this.onChanged();
                    return this;
                }
            }

            public String getManageIp() {
                Object ref = this.manageIp_;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString) ref;
                    String s = bs.toStringUtf8();
                    this.manageIp_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            public ByteString getManageIpBytes() {
                Object ref = this.manageIp_;
                if (ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8((String) ref);
                    this.manageIp_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            public DeviceEventProtos.DeviceEventEntity.Builder setManageIp(String value) {
                if (value == null) {
                    throw new NullPointerException();
                } else {
                    this.manageIp_ = value;
                    this.onChanged();
                    return this;
                }
            }

            public DeviceEventProtos.DeviceEventEntity.Builder clearManageIp() {
                this.manageIp_ = DeviceEventProtos.DeviceEventEntity.getDefaultInstance().getManageIp();
                this.onChanged();
                return this;
            }

            public DeviceEventProtos.DeviceEventEntity.Builder setManageIpBytes(ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                } else {
                    DeviceEventProtos.DeviceEventEntity.checkByteStringIsUtf8(value);
                    this.manageIp_ = value;
                    this.onChanged();
                    return this;
                }
            }

            public String getType() {
                Object ref = this.type_;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString) ref;
                    String s = bs.toStringUtf8();
                    this.type_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            public ByteString getTypeBytes() {
                Object ref = this.type_;
                if (ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8((String) ref);
                    this.type_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            public DeviceEventProtos.DeviceEventEntity.Builder setType(String value) {
                if (value == null) {
                    throw new NullPointerException();
                } else {
                    this.type_ = value;
                    this.onChanged();
                    return this;
                }
            }

            public DeviceEventProtos.DeviceEventEntity.Builder clearType() {
                this.type_ = DeviceEventProtos.DeviceEventEntity.getDefaultInstance().getType();
                this.onChanged();
                return this;
            }

            public DeviceEventProtos.DeviceEventEntity.Builder setTypeBytes(ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                } else {
                    DeviceEventProtos.DeviceEventEntity.checkByteStringIsUtf8(value);
                    this.type_ = value;
                    this.onChanged();
                    return this;
                }
            }

            public String getManufacturer() {
                Object ref = this.manufacturer_;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString) ref;
                    String s = bs.toStringUtf8();
                    this.manufacturer_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            public ByteString getManufacturerBytes() {
                Object ref = this.manufacturer_;
                if (ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8((String) ref);
                    this.manufacturer_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            public DeviceEventProtos.DeviceEventEntity.Builder setManufacturer(String value) {
                if (value == null) {
                    throw new NullPointerException();
                } else {
                    this.manufacturer_ = value;
                    this.onChanged();
                    return this;
                }
            }

            public DeviceEventProtos.DeviceEventEntity.Builder clearManufacturer() {
                this.manufacturer_ = DeviceEventProtos.DeviceEventEntity.getDefaultInstance().getManufacturer();
                this.onChanged();
                return this;
            }

            public DeviceEventProtos.DeviceEventEntity.Builder setManufacturerBytes(ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                } else {
                    DeviceEventProtos.DeviceEventEntity.checkByteStringIsUtf8(value);
                    this.manufacturer_ = value;
                    this.onChanged();
                    return this;
                }
            }

            public String getStatus() {
                Object ref = this.status_;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString) ref;
                    String s = bs.toStringUtf8();
                    this.status_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            public ByteString getStatusBytes() {
                Object ref = this.status_;
                if (ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8((String) ref);
                    this.status_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            public DeviceEventProtos.DeviceEventEntity.Builder setStatus(String value) {
                if (value == null) {
                    throw new NullPointerException();
                } else {
                    this.status_ = value;
                    this.onChanged();
                    return this;
                }
            }

            public DeviceEventProtos.DeviceEventEntity.Builder clearStatus() {
                this.status_ = DeviceEventProtos.DeviceEventEntity.getDefaultInstance().getStatus();
                this.onChanged();
                return this;
            }

            public DeviceEventProtos.DeviceEventEntity.Builder setStatusBytes(ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                } else {
                    DeviceEventProtos.DeviceEventEntity.checkByteStringIsUtf8(value);
                    this.status_ = value;
                    this.onChanged();
                    return this;
                }
            }

            public String getManageMac() {
                Object ref = this.manageMac_;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString) ref;
                    String s = bs.toStringUtf8();
                    this.manageMac_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            public ByteString getManageMacBytes() {
                Object ref = this.manageMac_;
                if (ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8((String) ref);
                    this.manageMac_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            public DeviceEventProtos.DeviceEventEntity.Builder setManageMac(String value) {
                if (value == null) {
                    throw new NullPointerException();
                } else {
                    this.manageMac_ = value;
                    this.onChanged();
                    return this;
                }
            }

            public DeviceEventProtos.DeviceEventEntity.Builder clearManageMac() {
                this.manageMac_ = DeviceEventProtos.DeviceEventEntity.getDefaultInstance().getManageMac();
                this.onChanged();
                return this;
            }

            public DeviceEventProtos.DeviceEventEntity.Builder setManageMacBytes(ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                } else {
                    DeviceEventProtos.DeviceEventEntity.checkByteStringIsUtf8(value);
                    this.manageMac_ = value;
                    this.onChanged();
                    return this;
                }
            }

            public String getDeviceModel() {
                Object ref = this.deviceModel_;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString) ref;
                    String s = bs.toStringUtf8();
                    this.deviceModel_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            public ByteString getDeviceModelBytes() {
                Object ref = this.deviceModel_;
                if (ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8((String) ref);
                    this.deviceModel_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            public DeviceEventProtos.DeviceEventEntity.Builder setDeviceModel(String value) {
                if (value == null) {
                    throw new NullPointerException();
                } else {
                    this.deviceModel_ = value;
                    this.onChanged();
                    return this;
                }
            }

            public DeviceEventProtos.DeviceEventEntity.Builder clearDeviceModel() {
                this.deviceModel_ = DeviceEventProtos.DeviceEventEntity.getDefaultInstance().getDeviceModel();
                this.onChanged();
                return this;
            }

            public DeviceEventProtos.DeviceEventEntity.Builder setDeviceModelBytes(ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                } else {
                    DeviceEventProtos.DeviceEventEntity.checkByteStringIsUtf8(value);
                    this.deviceModel_ = value;
                    this.onChanged();
                    return this;
                }
            }

            public String getManageVpn() {
                Object ref = this.manageVpn_;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString) ref;
                    String s = bs.toStringUtf8();
                    this.manageVpn_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            public ByteString getManageVpnBytes() {
                Object ref = this.manageVpn_;
                if (ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8((String) ref);
                    this.manageVpn_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            public DeviceEventProtos.DeviceEventEntity.Builder setManageVpn(String value) {
                if (value == null) {
                    throw new NullPointerException();
                } else {
                    this.manageVpn_ = value;
                    this.onChanged();
                    return this;
                }
            }

            public DeviceEventProtos.DeviceEventEntity.Builder clearManageVpn() {
                this.manageVpn_ = DeviceEventProtos.DeviceEventEntity.getDefaultInstance().getManageVpn();
                this.onChanged();
                return this;
            }

            public DeviceEventProtos.DeviceEventEntity.Builder setManageVpnBytes(ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                } else {
                    DeviceEventProtos.DeviceEventEntity.checkByteStringIsUtf8(value);
                    this.manageVpn_ = value;
                    this.onChanged();
                    return this;
                }
            }

            public String getEsn() {
                Object ref = this.esn_;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString) ref;
                    String s = bs.toStringUtf8();
                    this.esn_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            public ByteString getEsnBytes() {
                Object ref = this.esn_;
                if (ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8((String) ref);
                    this.esn_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            public DeviceEventProtos.DeviceEventEntity.Builder setEsn(String value) {
                if (value == null) {
                    throw new NullPointerException();
                } else {
                    this.esn_ = value;
                    this.onChanged();
                    return this;
                }
            }

            public DeviceEventProtos.DeviceEventEntity.Builder clearEsn() {
                this.esn_ = DeviceEventProtos.DeviceEventEntity.getDefaultInstance().getEsn();
                this.onChanged();
                return this;
            }

            public DeviceEventProtos.DeviceEventEntity.Builder setEsnBytes(ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                } else {
                    DeviceEventProtos.DeviceEventEntity.checkByteStringIsUtf8(value);
                    this.esn_ = value;
                    this.onChanged();
                    return this;
                }
            }

            public String getFamily() {
                Object ref = this.family_;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString) ref;
                    String s = bs.toStringUtf8();
                    this.family_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            public ByteString getFamilyBytes() {
                Object ref = this.family_;
                if (ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8((String) ref);
                    this.family_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            public DeviceEventProtos.DeviceEventEntity.Builder setFamily(String value) {
                if (value == null) {
                    throw new NullPointerException();
                } else {
                    this.family_ = value;
                    this.onChanged();
                    return this;
                }
            }

            public DeviceEventProtos.DeviceEventEntity.Builder clearFamily() {
                this.family_ = DeviceEventProtos.DeviceEventEntity.getDefaultInstance().getFamily();
                this.onChanged();
                return this;
            }

            public DeviceEventProtos.DeviceEventEntity.Builder setFamilyBytes(ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                } else {
                    DeviceEventProtos.DeviceEventEntity.checkByteStringIsUtf8(value);
                    this.family_ = value;
                    this.onChanged();
                    return this;
                }
            }

            public String getPatchVersion() {
                Object ref = this.patchVersion_;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString) ref;
                    String s = bs.toStringUtf8();
                    this.patchVersion_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            public ByteString getPatchVersionBytes() {
                Object ref = this.patchVersion_;
                if (ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8((String) ref);
                    this.patchVersion_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            public DeviceEventProtos.DeviceEventEntity.Builder setPatchVersion(String value) {
                if (value == null) {
                    throw new NullPointerException();
                } else {
                    this.patchVersion_ = value;
                    this.onChanged();
                    return this;
                }
            }

            public DeviceEventProtos.DeviceEventEntity.Builder clearPatchVersion() {
                this.patchVersion_ = DeviceEventProtos.DeviceEventEntity.getDefaultInstance().getPatchVersion();
                this.onChanged();
                return this;
            }

            public DeviceEventProtos.DeviceEventEntity.Builder setPatchVersionBytes(ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                } else {
                    DeviceEventProtos.DeviceEventEntity.checkByteStringIsUtf8(value);
                    this.patchVersion_ = value;
                    this.onChanged();
                    return this;
                }
            }

            public String getGisLatitude() {
                Object ref = this.gisLatitude_;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString) ref;
                    String s = bs.toStringUtf8();
                    this.gisLatitude_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            public ByteString getGisLatitudeBytes() {
                Object ref = this.gisLatitude_;
                if (ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8((String) ref);
                    this.gisLatitude_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            public DeviceEventProtos.DeviceEventEntity.Builder setGisLatitude(String value) {
                if (value == null) {
                    throw new NullPointerException();
                } else {
                    this.gisLatitude_ = value;
                    this.onChanged();
                    return this;
                }
            }

            public DeviceEventProtos.DeviceEventEntity.Builder clearGisLatitude() {
                this.gisLatitude_ = DeviceEventProtos.DeviceEventEntity.getDefaultInstance().getGisLatitude();
                this.onChanged();
                return this;
            }

            public DeviceEventProtos.DeviceEventEntity.Builder setGisLatitudeBytes(ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                } else {
                    DeviceEventProtos.DeviceEventEntity.checkByteStringIsUtf8(value);
                    this.gisLatitude_ = value;
                    this.onChanged();
                    return this;
                }
            }

            public String getGisLongitude() {
                Object ref = this.gisLongitude_;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString) ref;
                    String s = bs.toStringUtf8();
                    this.gisLongitude_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            public ByteString getGisLongitudeBytes() {
                Object ref = this.gisLongitude_;
                if (ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8((String) ref);
                    this.gisLongitude_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            public DeviceEventProtos.DeviceEventEntity.Builder setGisLongitude(String value) {
                if (value == null) {
                    throw new NullPointerException();
                } else {
                    this.gisLongitude_ = value;
                    this.onChanged();
                    return this;
                }
            }

            public DeviceEventProtos.DeviceEventEntity.Builder clearGisLongitude() {
                this.gisLongitude_ = DeviceEventProtos.DeviceEventEntity.getDefaultInstance().getGisLongitude();
                this.onChanged();
                return this;
            }

            public DeviceEventProtos.DeviceEventEntity.Builder setGisLongitudeBytes(ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                } else {
                    DeviceEventProtos.DeviceEventEntity.checkByteStringIsUtf8(value);
                    this.gisLongitude_ = value;
                    this.onChanged();
                    return this;
                }
            }

            public String getLocation() {
                Object ref = this.location_;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString) ref;
                    String s = bs.toStringUtf8();
                    this.location_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            public ByteString getLocationBytes() {
                Object ref = this.location_;
                if (ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8((String) ref);
                    this.location_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            public DeviceEventProtos.DeviceEventEntity.Builder setLocation(String value) {
                if (value == null) {
                    throw new NullPointerException();
                } else {
                    this.location_ = value;
                    this.onChanged();
                    return this;
                }
            }

            public DeviceEventProtos.DeviceEventEntity.Builder clearLocation() {
                this.location_ = DeviceEventProtos.DeviceEventEntity.getDefaultInstance().getLocation();
                this.onChanged();
                return this;
            }

            public DeviceEventProtos.DeviceEventEntity.Builder setLocationBytes(ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                } else {
                    DeviceEventProtos.DeviceEventEntity.checkByteStringIsUtf8(value);
                    this.location_ = value;
                    this.onChanged();
                    return this;
                }
            }

            public String getDescription() {
                Object ref = this.description_;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString) ref;
                    String s = bs.toStringUtf8();
                    this.description_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            public ByteString getDescriptionBytes() {
                Object ref = this.description_;
                if (ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8((String) ref);
                    this.description_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            public DeviceEventProtos.DeviceEventEntity.Builder setDescription(String value) {
                if (value == null) {
                    throw new NullPointerException();
                } else {
                    this.description_ = value;
                    this.onChanged();
                    return this;
                }
            }

            public DeviceEventProtos.DeviceEventEntity.Builder clearDescription() {
                this.description_ = DeviceEventProtos.DeviceEventEntity.getDefaultInstance().getDescription();
                this.onChanged();
                return this;
            }

            public DeviceEventProtos.DeviceEventEntity.Builder setDescriptionBytes(ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                } else {
                    DeviceEventProtos.DeviceEventEntity.checkByteStringIsUtf8(value);
                    this.description_ = value;
                    this.onChanged();
                    return this;
                }
            }

            public String getRegisterTime() {
                Object ref = this.registerTime_;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString) ref;
                    String s = bs.toStringUtf8();
                    this.registerTime_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            public ByteString getRegisterTimeBytes() {
                Object ref = this.registerTime_;
                if (ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8((String) ref);
                    this.registerTime_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            public DeviceEventProtos.DeviceEventEntity.Builder setRegisterTime(String value) {
                if (value == null) {
                    throw new NullPointerException();
                } else {
                    this.registerTime_ = value;
                    this.onChanged();
                    return this;
                }
            }

            public DeviceEventProtos.DeviceEventEntity.Builder clearRegisterTime() {
                this.registerTime_ = DeviceEventProtos.DeviceEventEntity.getDefaultInstance().getRegisterTime();
                this.onChanged();
                return this;
            }

            public DeviceEventProtos.DeviceEventEntity.Builder setRegisterTimeBytes(ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                } else {
                    DeviceEventProtos.DeviceEventEntity.checkByteStringIsUtf8(value);
                    this.registerTime_ = value;
                    this.onChanged();
                    return this;
                }
            }

            public String getStartupTime() {
                Object ref = this.startupTime_;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString) ref;
                    String s = bs.toStringUtf8();
                    this.startupTime_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            public ByteString getStartupTimeBytes() {
                Object ref = this.startupTime_;
                if (ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8((String) ref);
                    this.startupTime_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            public DeviceEventProtos.DeviceEventEntity.Builder setStartupTime(String value) {
                if (value == null) {
                    throw new NullPointerException();
                } else {
                    this.startupTime_ = value;
                    this.onChanged();
                    return this;
                }
            }

            public DeviceEventProtos.DeviceEventEntity.Builder clearStartupTime() {
                this.startupTime_ = DeviceEventProtos.DeviceEventEntity.getDefaultInstance().getStartupTime();
                this.onChanged();
                return this;
            }

            public DeviceEventProtos.DeviceEventEntity.Builder setStartupTimeBytes(ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                } else {
                    DeviceEventProtos.DeviceEventEntity.checkByteStringIsUtf8(value);
                    this.startupTime_ = value;
                    this.onChanged();
                    return this;
                }
            }

            public String getOnlineTime() {
                Object ref = this.onlineTime_;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString) ref;
                    String s = bs.toStringUtf8();
                    this.onlineTime_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            public ByteString getOnlineTimeBytes() {
                Object ref = this.onlineTime_;
                if (ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8((String) ref);
                    this.onlineTime_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            public DeviceEventProtos.DeviceEventEntity.Builder setOnlineTime(String value) {
                if (value == null) {
                    throw new NullPointerException();
                } else {
                    this.onlineTime_ = value;
                    this.onChanged();
                    return this;
                }
            }

            public DeviceEventProtos.DeviceEventEntity.Builder clearOnlineTime() {
                this.onlineTime_ = DeviceEventProtos.DeviceEventEntity.getDefaultInstance().getOnlineTime();
                this.onChanged();
                return this;
            }

            public DeviceEventProtos.DeviceEventEntity.Builder setOnlineTimeBytes(ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                } else {
                    DeviceEventProtos.DeviceEventEntity.checkByteStringIsUtf8(value);
                    this.onlineTime_ = value;
                    this.onChanged();
                    return this;
                }
            }

            public String getLastestOnlineTime() {
                Object ref = this.lastestOnlineTime_;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString) ref;
                    String s = bs.toStringUtf8();
                    this.lastestOnlineTime_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            public ByteString getLastestOnlineTimeBytes() {
                Object ref = this.lastestOnlineTime_;
                if (ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8((String) ref);
                    this.lastestOnlineTime_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            public DeviceEventProtos.DeviceEventEntity.Builder setLastestOnlineTime(String value) {
                if (value == null) {
                    throw new NullPointerException();
                } else {
                    this.lastestOnlineTime_ = value;
                    this.onChanged();
                    return this;
                }
            }

            public DeviceEventProtos.DeviceEventEntity.Builder clearLastestOnlineTime() {
                this.lastestOnlineTime_ = DeviceEventProtos.DeviceEventEntity.getDefaultInstance().getLastestOnlineTime();
                this.onChanged();
                return this;
            }

            public DeviceEventProtos.DeviceEventEntity.Builder setLastestOnlineTimeBytes(ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                } else {
                    DeviceEventProtos.DeviceEventEntity.checkByteStringIsUtf8(value);
                    this.lastestOnlineTime_ = value;
                    this.onChanged();
                    return this;
                }
            }

            public String getOfflineTime() {
                Object ref = this.offlineTime_;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString) ref;
                    String s = bs.toStringUtf8();
                    this.offlineTime_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            public ByteString getOfflineTimeBytes() {
                Object ref = this.offlineTime_;
                if (ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8((String) ref);
                    this.offlineTime_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            public DeviceEventProtos.DeviceEventEntity.Builder setOfflineTime(String value) {
                if (value == null) {
                    throw new NullPointerException();
                } else {
                    this.offlineTime_ = value;
                    this.onChanged();
                    return this;
                }
            }

            public DeviceEventProtos.DeviceEventEntity.Builder clearOfflineTime() {
                this.offlineTime_ = DeviceEventProtos.DeviceEventEntity.getDefaultInstance().getOfflineTime();
                this.onChanged();
                return this;
            }

            public DeviceEventProtos.DeviceEventEntity.Builder setOfflineTimeBytes(ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                } else {
                    DeviceEventProtos.DeviceEventEntity.checkByteStringIsUtf8(value);
                    this.offlineTime_ = value;
                    this.onChanged();
                    return this;
                }
            }

            public boolean getIsThirdparty() {
                return this.isThirdparty_;
            }

            public DeviceEventProtos.DeviceEventEntity.Builder setIsThirdparty(boolean value) {
                this.isThirdparty_ = value;
                this.onChanged();
                return this;
            }

            public DeviceEventProtos.DeviceEventEntity.Builder clearIsThirdparty() {
                this.isThirdparty_ = false;
                this.onChanged();
                return this;
            }

            public boolean getIsDeleting() {
                return this.isDeleting_;
            }

            public DeviceEventProtos.DeviceEventEntity.Builder setIsDeleting(boolean value) {
                this.isDeleting_ = value;
                this.onChanged();
                return this;
            }

            public DeviceEventProtos.DeviceEventEntity.Builder clearIsDeleting() {
                this.isDeleting_ = false;
                this.onChanged();
                return this;
            }

            public String getLsrId() {
                Object ref = this.lsrId_;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString) ref;
                    String s = bs.toStringUtf8();
                    this.lsrId_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            public ByteString getLsrIdBytes() {
                Object ref = this.lsrId_;
                if (ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8((String) ref);
                    this.lsrId_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            public DeviceEventProtos.DeviceEventEntity.Builder setLsrId(String value) {
                if (value == null) {
                    throw new NullPointerException();
                } else {
                    this.lsrId_ = value;
                    this.onChanged();
                    return this;
                }
            }

            public DeviceEventProtos.DeviceEventEntity.Builder clearLsrId() {
                this.lsrId_ = DeviceEventProtos.DeviceEventEntity.getDefaultInstance().getLsrId();
                this.onChanged();
                return this;
            }

            public DeviceEventProtos.DeviceEventEntity.Builder setLsrIdBytes(ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                } else {
                    DeviceEventProtos.DeviceEventEntity.checkByteStringIsUtf8(value);
                    this.lsrId_ = value;
                    this.onChanged();
                    return this;
                }
            }

            public String getRouterVtep() {
                Object ref = this.routerVtep_;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString) ref;
                    String s = bs.toStringUtf8();
                    this.routerVtep_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            public ByteString getRouterVtepBytes() {
                Object ref = this.routerVtep_;
                if (ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8((String) ref);
                    this.routerVtep_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            public DeviceEventProtos.DeviceEventEntity.Builder setRouterVtep(String value) {
                if (value == null) {
                    throw new NullPointerException();
                } else {
                    this.routerVtep_ = value;
                    this.onChanged();
                    return this;
                }
            }

            public DeviceEventProtos.DeviceEventEntity.Builder clearRouterVtep() {
                this.routerVtep_ = DeviceEventProtos.DeviceEventEntity.getDefaultInstance().getRouterVtep();
                this.onChanged();
                return this;
            }

            public DeviceEventProtos.DeviceEventEntity.Builder setRouterVtepBytes(ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                } else {
                    DeviceEventProtos.DeviceEventEntity.checkByteStringIsUtf8(value);
                    this.routerVtep_ = value;
                    this.onChanged();
                    return this;
                }
            }

            public String getSourceVtep() {
                Object ref = this.sourceVtep_;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString) ref;
                    String s = bs.toStringUtf8();
                    this.sourceVtep_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            public ByteString getSourceVtepBytes() {
                Object ref = this.sourceVtep_;
                if (ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8((String) ref);
                    this.sourceVtep_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            public DeviceEventProtos.DeviceEventEntity.Builder setSourceVtep(String value) {
                if (value == null) {
                    throw new NullPointerException();
                } else {
                    this.sourceVtep_ = value;
                    this.onChanged();
                    return this;
                }
            }

            public DeviceEventProtos.DeviceEventEntity.Builder clearSourceVtep() {
                this.sourceVtep_ = DeviceEventProtos.DeviceEventEntity.getDefaultInstance().getSourceVtep();
                this.onChanged();
                return this;
            }

            public DeviceEventProtos.DeviceEventEntity.Builder setSourceVtepBytes(ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                } else {
                    DeviceEventProtos.DeviceEventEntity.checkByteStringIsUtf8(value);
                    this.sourceVtep_ = value;
                    this.onChanged();
                    return this;
                }
            }

            public String getSourceAddress() {
                Object ref = this.sourceAddress_;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString) ref;
                    String s = bs.toStringUtf8();
                    this.sourceAddress_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            public ByteString getSourceAddressBytes() {
                Object ref = this.sourceAddress_;
                if (ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8((String) ref);
                    this.sourceAddress_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            public DeviceEventProtos.DeviceEventEntity.Builder setSourceAddress(String value) {
                if (value == null) {
                    throw new NullPointerException();
                } else {
                    this.sourceAddress_ = value;
                    this.onChanged();
                    return this;
                }
            }

            public DeviceEventProtos.DeviceEventEntity.Builder clearSourceAddress() {
                this.sourceAddress_ = DeviceEventProtos.DeviceEventEntity.getDefaultInstance().getSourceAddress();
                this.onChanged();
                return this;
            }

            public DeviceEventProtos.DeviceEventEntity.Builder setSourceAddressBytes(ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                } else {
                    DeviceEventProtos.DeviceEventEntity.checkByteStringIsUtf8(value);
                    this.sourceAddress_ = value;
                    this.onChanged();
                    return this;
                }
            }

            public String getLayer() {
                Object ref = this.layer_;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString) ref;
                    String s = bs.toStringUtf8();
                    this.layer_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            public ByteString getLayerBytes() {
                Object ref = this.layer_;
                if (ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8((String) ref);
                    this.layer_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            public DeviceEventProtos.DeviceEventEntity.Builder setLayer(String value) {
                if (value == null) {
                    throw new NullPointerException();
                } else {
                    this.layer_ = value;
                    this.onChanged();
                    return this;
                }
            }

            public DeviceEventProtos.DeviceEventEntity.Builder clearLayer() {
                this.layer_ = DeviceEventProtos.DeviceEventEntity.getDefaultInstance().getLayer();
                this.onChanged();
                return this;
            }

            public DeviceEventProtos.DeviceEventEntity.Builder setLayerBytes(ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                } else {
                    DeviceEventProtos.DeviceEventEntity.checkByteStringIsUtf8(value);
                    this.layer_ = value;
                    this.onChanged();
                    return this;
                }
            }

            public String getTenantId() {
                Object ref = this.tenantId_;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString) ref;
                    String s = bs.toStringUtf8();
                    this.tenantId_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            public ByteString getTenantIdBytes() {
                Object ref = this.tenantId_;
                if (ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8((String) ref);
                    this.tenantId_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            public DeviceEventProtos.DeviceEventEntity.Builder setTenantId(String value) {
                if (value == null) {
                    throw new NullPointerException();
                } else {
                    this.tenantId_ = value;
                    this.onChanged();
                    return this;
                }
            }

            public DeviceEventProtos.DeviceEventEntity.Builder clearTenantId() {
                this.tenantId_ = DeviceEventProtos.DeviceEventEntity.getDefaultInstance().getTenantId();
                this.onChanged();
                return this;
            }

            public DeviceEventProtos.DeviceEventEntity.Builder setTenantIdBytes(ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                } else {
                    DeviceEventProtos.DeviceEventEntity.checkByteStringIsUtf8(value);
                    this.tenantId_ = value;
                    this.onChanged();
                    return this;
                }
            }

            public final DeviceEventProtos.DeviceEventEntity.Builder setUnknownFields(UnknownFieldSet unknownFields) {
                return (DeviceEventProtos.DeviceEventEntity.Builder) super.setUnknownFields(unknownFields);
            }

            public final DeviceEventProtos.DeviceEventEntity.Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
                return (DeviceEventProtos.DeviceEventEntity.Builder) super.mergeUnknownFields(unknownFields);
            }
        }
    }

    public enum EventType implements ProtocolMessageEnum {
        UNKNOWN(0),
        RESTART(1),
        FIRSTONLINE(2),
        OFFLINE(3),
        ONLINE(4),
        UNRECOGNIZED(-1);

        public static final int FIRSTONLINE_VALUE = 2;
        public static final int OFFLINE_VALUE = 3;
        public static final int ONLINE_VALUE = 4;
        public static final int RESTART_VALUE = 1;
        public static final int UNKNOWN_VALUE = 0;
        private static final EventType[] VALUES = values();
        private static final Internal.EnumLiteMap<DeviceEventProtos.EventType> internalValueMap = new Internal.EnumLiteMap<DeviceEventProtos.EventType>() {
            public DeviceEventProtos.EventType findValueByNumber(int number) {
                return DeviceEventProtos.EventType.forNumber(number);
            }
        };
        private final int value;

        private EventType(int value) {
            this.value = value;
        }

        @Deprecated
        public static EventType valueOf(int value) {
            return forNumber(value);
        }

        public static EventType forNumber(int value) {
            switch (value) {
                case 0:
                    return UNKNOWN;
                case 1:
                    return RESTART;
                case 2:
                    return FIRSTONLINE;
                case 3:
                    return OFFLINE;
                case 4:
                    return ONLINE;
                default:
                    return null;
            }
        }

        public static Internal.EnumLiteMap<DeviceEventProtos.EventType> internalGetValueMap() {
            return internalValueMap;
        }

        public static final Descriptors.EnumDescriptor getDescriptor() {
            return (Descriptors.EnumDescriptor) DeviceEventProtos.getDescriptor().getEnumTypes().get(0);
        }

        public static EventType valueOf(Descriptors.EnumValueDescriptor desc) {
            if (desc.getType() != getDescriptor()) {
                throw new IllegalArgumentException("EnumValueDescriptor is not for this type.");
            } else {
                return desc.getIndex() == -1 ? DeviceEventProtos.EventType.UNRECOGNIZED : VALUES[desc.getIndex()];
            }
        }

        public final int getNumber() {
            if (this == DeviceEventProtos.EventType.UNRECOGNIZED) {
                throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
            } else {
                return this.value;
            }
        }

        public final Descriptors.EnumValueDescriptor getValueDescriptor() {
            return getDescriptor().getValues().get(this.ordinal());
        }

        public final Descriptors.EnumDescriptor getDescriptorForType() {
            return getDescriptor();
        }
    }
}
