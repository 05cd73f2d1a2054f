package com.huawei.controller.cnofig.mgr.device.version.change;

import com.google.protobuf.AbstractMessageLite;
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
import com.google.protobuf.RepeatedFieldBuilderV3;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ConfigMgrDeviceVersionChangeProtos {
    private static Descriptors.FileDescriptor descriptor;

    private static final Descriptors.Descriptor internal_static_ConfigMgrDeviceVersionChange_descriptor;

    private static final GeneratedMessageV3.FieldAccessorTable internal_static_ConfigMgrDeviceVersionChange_fieldAccessorTable;

    private static final Descriptors.Descriptor internal_static_ConfigMgrDeviceVersionChangeBody_descriptor;

    private static final GeneratedMessageV3.FieldAccessorTable internal_static_ConfigMgrDeviceVersionChangeBody_fieldAccessorTable;

    static {
        String[] descriptorData = {"\n\"configmgrdeviceversionchange.proto\"X\n\u001cConfigMgrDeviceVersionChange\u00128\n\rversionChange\u0018\u0001 \u0003(\u000b2!.ConfigMgrDeviceVersionChangeBody\"o\n ConfigMgrDeviceVersionChangeBody\u0012\u000e\n\u0006nodeId\u0018\u0001 \u0001(\t\u0012\u0012\n\nnewVersion\u0018\u0002 \u0001(\t\u0012\u0013\n\u000bfirstOnline\u0018\u0003 \u0001(\b\u0012\u0012\n\noldVersion\u0018\u0004 \u0001(\tB\\\n6com.huawei.controller.cnofig.mgr.device.version.changeB\"ConfigMgrDeviceVersionChangeProtosb\u0006proto3"};
        descriptor = Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData, new Descriptors.FileDescriptor[0]);
        internal_static_ConfigMgrDeviceVersionChange_descriptor = (Descriptors.Descriptor)getDescriptor().getMessageTypes().get(0);
        internal_static_ConfigMgrDeviceVersionChange_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_ConfigMgrDeviceVersionChange_descriptor, new String[] { "VersionChange" });
        internal_static_ConfigMgrDeviceVersionChangeBody_descriptor = (Descriptors.Descriptor)getDescriptor().getMessageTypes().get(1);
        internal_static_ConfigMgrDeviceVersionChangeBody_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_ConfigMgrDeviceVersionChangeBody_descriptor, new String[] { "NodeId", "NewVersion", "FirstOnline", "OldVersion" });
    }

    private ConfigMgrDeviceVersionChangeProtos() {}

    public static void registerAllExtensions(ExtensionRegistryLite registry) {}

    public static void registerAllExtensions(ExtensionRegistry registry) {
        registerAllExtensions((ExtensionRegistryLite)registry);
    }

    public static Descriptors.FileDescriptor getDescriptor() {
        return descriptor;
    }

    public static final class ConfigMgrDeviceVersionChange extends GeneratedMessageV3 implements ConfigMgrDeviceVersionChangeOrBuilder {
        private static final long serialVersionUID = 0L;

        private ConfigMgrDeviceVersionChange(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
        }

        private ConfigMgrDeviceVersionChange() {
            this.versionChange_ = Collections.emptyList();
        }

        protected Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unused) {
            return new ConfigMgrDeviceVersionChange();
        }

        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        private ConfigMgrDeviceVersionChange(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            this();
            if (extensionRegistry == null)
                throw new NullPointerException();
            int mutable_bitField0_ = 0;
            UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
            try {
                boolean done = false;
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            continue;
                        case 10:
                            if ((mutable_bitField0_ & 0x1) == 0) {
                                this.versionChange_ = new ArrayList<>();
                                mutable_bitField0_ |= 0x1;
                            }
                            this.versionChange_.add(input.readMessage(ConfigMgrDeviceVersionChangeProtos.ConfigMgrDeviceVersionChangeBody.parser(), extensionRegistry));
                            continue;
                    }
                    if (!parseUnknownField(input, unknownFields, extensionRegistry, tag))
                        done = true;
                }
            } catch (InvalidProtocolBufferException e) {
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                throw (new InvalidProtocolBufferException(e)).setUnfinishedMessage(this);
            } finally {
                if ((mutable_bitField0_ & 0x1) != 0)
                    this.versionChange_ = Collections.unmodifiableList(this.versionChange_);
                this.unknownFields = unknownFields.build();
                makeExtensionsImmutable();
            }
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return ConfigMgrDeviceVersionChangeProtos.internal_static_ConfigMgrDeviceVersionChange_descriptor;
        }

        protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return ConfigMgrDeviceVersionChangeProtos.internal_static_ConfigMgrDeviceVersionChange_fieldAccessorTable
                    .ensureFieldAccessorsInitialized(ConfigMgrDeviceVersionChange.class, Builder.class);
        }

        public static final int VERSIONCHANGE_FIELD_NUMBER = 1;

        private List<ConfigMgrDeviceVersionChangeBody> versionChange_;

        public List<ConfigMgrDeviceVersionChangeBody> getVersionChangeList() {
            return this.versionChange_;
        }

        public List<? extends ConfigMgrDeviceVersionChangeBodyOrBuilder> getVersionChangeOrBuilderList() {
            return this.versionChange_;
        }

        public int getVersionChangeCount() {
            return this.versionChange_.size();
        }

        public ConfigMgrDeviceVersionChangeBody getVersionChange(int index) {
            return this.versionChange_.get(index);
        }

        public ConfigMgrDeviceVersionChangeBodyOrBuilder getVersionChangeOrBuilder(int index) {
            return this.versionChange_.get(index);
        }

        private byte memoizedIsInitialized = -1;

        public final boolean isInitialized() {
            byte isInitialized = this.memoizedIsInitialized;
            if (isInitialized == 1)
                return true;
            if (isInitialized == 0)
                return false;
            this.memoizedIsInitialized = 1;
            return true;
        }

        public void writeTo(CodedOutputStream output) throws IOException {
            for (int i = 0; i < this.versionChange_.size(); i++)
                output.writeMessage(1, this.versionChange_.get(i));
            this.unknownFields.writeTo(output);
        }

        public int getSerializedSize() {
            int size = this.memoizedSize;
            if (size != -1)
                return size;
            size = 0;
            for (int i = 0; i < this.versionChange_.size(); i++)
                size += CodedOutputStream.computeMessageSize(1, this.versionChange_.get(i));
            size += this.unknownFields.getSerializedSize();
            this.memoizedSize = size;
            return size;
        }

        public boolean equals(Object obj) {
            if (obj == this)
                return true;
            if (!(obj instanceof ConfigMgrDeviceVersionChange))
                return super.equals(obj);
            ConfigMgrDeviceVersionChange other = (ConfigMgrDeviceVersionChange)obj;
            if (!getVersionChangeList().equals(other.getVersionChangeList()))
                return false;
            if (!this.unknownFields.equals(other.unknownFields))
                return false;
            return true;
        }

        public int hashCode() {
            if (this.memoizedHashCode != 0)
                return this.memoizedHashCode;
            int hash = 41;
            hash = 19 * hash + getDescriptor().hashCode();
            if (getVersionChangeCount() > 0) {
                hash = 37 * hash + 1;
                hash = 53 * hash + getVersionChangeList().hashCode();
            }
            hash = 29 * hash + this.unknownFields.hashCode();
            this.memoizedHashCode = hash;
            return hash;
        }

        public static ConfigMgrDeviceVersionChange parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return (ConfigMgrDeviceVersionChange)PARSER.parseFrom(data);
        }

        public static ConfigMgrDeviceVersionChange parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (ConfigMgrDeviceVersionChange)PARSER.parseFrom(data, extensionRegistry);
        }

        public static ConfigMgrDeviceVersionChange parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return (ConfigMgrDeviceVersionChange)PARSER.parseFrom(data);
        }

        public static ConfigMgrDeviceVersionChange parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (ConfigMgrDeviceVersionChange)PARSER.parseFrom(data, extensionRegistry);
        }

        public static ConfigMgrDeviceVersionChange parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return (ConfigMgrDeviceVersionChange)PARSER.parseFrom(data);
        }

        public static ConfigMgrDeviceVersionChange parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (ConfigMgrDeviceVersionChange)PARSER.parseFrom(data, extensionRegistry);
        }

        public static ConfigMgrDeviceVersionChange parseFrom(InputStream input) throws IOException {
            return (ConfigMgrDeviceVersionChange)GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static ConfigMgrDeviceVersionChange parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (ConfigMgrDeviceVersionChange)GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public static ConfigMgrDeviceVersionChange parseDelimitedFrom(InputStream input) throws IOException {
            return (ConfigMgrDeviceVersionChange)GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
        }

        public static ConfigMgrDeviceVersionChange parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (ConfigMgrDeviceVersionChange)GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }

        public static ConfigMgrDeviceVersionChange parseFrom(CodedInputStream input) throws IOException {
            return (ConfigMgrDeviceVersionChange)GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static ConfigMgrDeviceVersionChange parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (ConfigMgrDeviceVersionChange)GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(ConfigMgrDeviceVersionChange prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        public Builder toBuilder() {
            return (this == DEFAULT_INSTANCE) ? new Builder() : (new Builder()).mergeFrom(this);
        }

        protected Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
            Builder builder = new Builder(parent);
            return builder;
        }

        public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements ConfigMgrDeviceVersionChangeProtos.ConfigMgrDeviceVersionChangeOrBuilder {
            public static final Descriptors.Descriptor getDescriptor() {
                return ConfigMgrDeviceVersionChangeProtos.internal_static_ConfigMgrDeviceVersionChange_descriptor;
            }

            protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return ConfigMgrDeviceVersionChangeProtos.internal_static_ConfigMgrDeviceVersionChange_fieldAccessorTable
                        .ensureFieldAccessorsInitialized(ConfigMgrDeviceVersionChangeProtos.ConfigMgrDeviceVersionChange.class, Builder.class);
            }

            private Builder() {
                maybeForceBuilderInitialization();
            }

            private Builder(GeneratedMessageV3.BuilderParent parent) {
                super(parent);
                maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
                if (ConfigMgrDeviceVersionChangeProtos.ConfigMgrDeviceVersionChange.alwaysUseFieldBuilders)
                    getVersionChangeFieldBuilder();
            }

            public Builder clear() {
                super.clear();
                if (this.versionChangeBuilder_ == null) {
                    this.versionChange_ = Collections.emptyList();
                    this.bitField0_ &= 0xFFFFFFFE;
                } else {
                    this.versionChangeBuilder_.clear();
                }
                return this;
            }

            public Descriptors.Descriptor getDescriptorForType() {
                return ConfigMgrDeviceVersionChangeProtos.internal_static_ConfigMgrDeviceVersionChange_descriptor;
            }

            public ConfigMgrDeviceVersionChangeProtos.ConfigMgrDeviceVersionChange getDefaultInstanceForType() {
                return ConfigMgrDeviceVersionChangeProtos.ConfigMgrDeviceVersionChange.getDefaultInstance();
            }

            public ConfigMgrDeviceVersionChangeProtos.ConfigMgrDeviceVersionChange build() {
                ConfigMgrDeviceVersionChangeProtos.ConfigMgrDeviceVersionChange result = buildPartial();
                if (!result.isInitialized())
                    throw newUninitializedMessageException(result);
                return result;
            }

            public ConfigMgrDeviceVersionChangeProtos.ConfigMgrDeviceVersionChange buildPartial() {
                ConfigMgrDeviceVersionChangeProtos.ConfigMgrDeviceVersionChange result = new ConfigMgrDeviceVersionChangeProtos.ConfigMgrDeviceVersionChange(this);
                int from_bitField0_ = this.bitField0_;
                if (this.versionChangeBuilder_ == null) {
                    if ((this.bitField0_ & 0x1) != 0) {
                        this.versionChange_ = Collections.unmodifiableList(this.versionChange_);
                        this.bitField0_ &= 0xFFFFFFFE;
                    }
                    result.versionChange_ = this.versionChange_;
                } else {
                    result.versionChange_ = this.versionChangeBuilder_.build();
                }
                onBuilt();
                return result;
            }

            public Builder clone() {
                return (Builder)super.clone();
            }

            public Builder setField(Descriptors.FieldDescriptor field, Object value) {
                return (Builder)super.setField(field, value);
            }

            public Builder clearField(Descriptors.FieldDescriptor field) {
                return (Builder)super.clearField(field);
            }

            public Builder clearOneof(Descriptors.OneofDescriptor oneof) {
                return (Builder)super.clearOneof(oneof);
            }

            public Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
                return (Builder)super.setRepeatedField(field, index, value);
            }

            public Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
                return (Builder)super.addRepeatedField(field, value);
            }

            public Builder mergeFrom(Message other) {
                if (other instanceof ConfigMgrDeviceVersionChangeProtos.ConfigMgrDeviceVersionChange)
                    return mergeFrom((ConfigMgrDeviceVersionChangeProtos.ConfigMgrDeviceVersionChange)other);
                super.mergeFrom(other);
                return this;
            }

            public Builder mergeFrom(ConfigMgrDeviceVersionChangeProtos.ConfigMgrDeviceVersionChange other) {
                if (other == ConfigMgrDeviceVersionChangeProtos.ConfigMgrDeviceVersionChange.getDefaultInstance())
                    return this;
                if (this.versionChangeBuilder_ == null) {
                    if (!other.versionChange_.isEmpty()) {
                        if (this.versionChange_.isEmpty()) {
                            this.versionChange_ = other.versionChange_;
                            this.bitField0_ &= 0xFFFFFFFE;
                        } else {
                            ensureVersionChangeIsMutable();
                            this.versionChange_.addAll(other.versionChange_);
                        }
                        onChanged();
                    }
                } else if (!other.versionChange_.isEmpty()) {
                    if (this.versionChangeBuilder_.isEmpty()) {
                        this.versionChangeBuilder_.dispose();
                        this.versionChangeBuilder_ = null;
                        this.versionChange_ = other.versionChange_;
                        this.bitField0_ &= 0xFFFFFFFE;
                        this.versionChangeBuilder_ = ConfigMgrDeviceVersionChangeProtos.ConfigMgrDeviceVersionChange.alwaysUseFieldBuilders ? getVersionChangeFieldBuilder() : null;
                    } else {
                        this.versionChangeBuilder_.addAllMessages(other.versionChange_);
                    }
                }
                mergeUnknownFields(other.unknownFields);
                onChanged();
                return this;
            }

            public final boolean isInitialized() {
                return true;
            }

            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                ConfigMgrDeviceVersionChangeProtos.ConfigMgrDeviceVersionChange parsedMessage = null;
                try {
                    parsedMessage = (ConfigMgrDeviceVersionChangeProtos.ConfigMgrDeviceVersionChange)ConfigMgrDeviceVersionChangeProtos.ConfigMgrDeviceVersionChange.PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (ConfigMgrDeviceVersionChangeProtos.ConfigMgrDeviceVersionChange)e.getUnfinishedMessage();
                    throw e.unwrapIOException();
                } finally {
                    if (parsedMessage != null)
                        mergeFrom(parsedMessage);
                }
                return this;
            }

            private int bitField0_;

            private List<ConfigMgrDeviceVersionChangeProtos.ConfigMgrDeviceVersionChangeBody> versionChange_ = Collections.emptyList();

            private RepeatedFieldBuilderV3<ConfigMgrDeviceVersionChangeProtos.ConfigMgrDeviceVersionChangeBody, ConfigMgrDeviceVersionChangeProtos.ConfigMgrDeviceVersionChangeBody.Builder, ConfigMgrDeviceVersionChangeProtos.ConfigMgrDeviceVersionChangeBodyOrBuilder> versionChangeBuilder_;

            private void ensureVersionChangeIsMutable() {
                if ((this.bitField0_ & 0x1) == 0) {
                    this.versionChange_ = new ArrayList<>(this.versionChange_);
                    this.bitField0_ |= 0x1;
                }
            }

            public List<ConfigMgrDeviceVersionChangeProtos.ConfigMgrDeviceVersionChangeBody> getVersionChangeList() {
                if (this.versionChangeBuilder_ == null)
                    return Collections.unmodifiableList(this.versionChange_);
                return this.versionChangeBuilder_.getMessageList();
            }

            public int getVersionChangeCount() {
                if (this.versionChangeBuilder_ == null)
                    return this.versionChange_.size();
                return this.versionChangeBuilder_.getCount();
            }

            public ConfigMgrDeviceVersionChangeProtos.ConfigMgrDeviceVersionChangeBody getVersionChange(int index) {
                if (this.versionChangeBuilder_ == null)
                    return this.versionChange_.get(index);
                return this.versionChangeBuilder_.getMessage(index);
            }

            public Builder setVersionChange(int index, ConfigMgrDeviceVersionChangeProtos.ConfigMgrDeviceVersionChangeBody value) {
                if (this.versionChangeBuilder_ == null) {
                    if (value == null)
                        throw new NullPointerException();
                    ensureVersionChangeIsMutable();
                    this.versionChange_.set(index, value);
                    onChanged();
                } else {
                    this.versionChangeBuilder_.setMessage(index, value);
                }
                return this;
            }

            public Builder setVersionChange(int index, ConfigMgrDeviceVersionChangeProtos.ConfigMgrDeviceVersionChangeBody.Builder builderForValue) {
                if (this.versionChangeBuilder_ == null) {
                    ensureVersionChangeIsMutable();
                    this.versionChange_.set(index, builderForValue.build());
                    onChanged();
                } else {
                    this.versionChangeBuilder_.setMessage(index, builderForValue.build());
                }
                return this;
            }

            public Builder addVersionChange(ConfigMgrDeviceVersionChangeProtos.ConfigMgrDeviceVersionChangeBody value) {
                if (this.versionChangeBuilder_ == null) {
                    if (value == null)
                        throw new NullPointerException();
                    ensureVersionChangeIsMutable();
                    this.versionChange_.add(value);
                    onChanged();
                } else {
                    this.versionChangeBuilder_.addMessage(value);
                }
                return this;
            }

            public Builder addVersionChange(int index, ConfigMgrDeviceVersionChangeProtos.ConfigMgrDeviceVersionChangeBody value) {
                if (this.versionChangeBuilder_ == null) {
                    if (value == null)
                        throw new NullPointerException();
                    ensureVersionChangeIsMutable();
                    this.versionChange_.add(index, value);
                    onChanged();
                } else {
                    this.versionChangeBuilder_.addMessage(index, value);
                }
                return this;
            }

            public Builder addVersionChange(ConfigMgrDeviceVersionChangeProtos.ConfigMgrDeviceVersionChangeBody.Builder builderForValue) {
                if (this.versionChangeBuilder_ == null) {
                    ensureVersionChangeIsMutable();
                    this.versionChange_.add(builderForValue.build());
                    onChanged();
                } else {
                    this.versionChangeBuilder_.addMessage(builderForValue.build());
                }
                return this;
            }

            public Builder addVersionChange(int index, ConfigMgrDeviceVersionChangeProtos.ConfigMgrDeviceVersionChangeBody.Builder builderForValue) {
                if (this.versionChangeBuilder_ == null) {
                    ensureVersionChangeIsMutable();
                    this.versionChange_.add(index, builderForValue.build());
                    onChanged();
                } else {
                    this.versionChangeBuilder_.addMessage(index, builderForValue.build());
                }
                return this;
            }

            public Builder addAllVersionChange(Iterable<? extends ConfigMgrDeviceVersionChangeProtos.ConfigMgrDeviceVersionChangeBody> values) {
                if (this.versionChangeBuilder_ == null) {
                    ensureVersionChangeIsMutable();
                    AbstractMessageLite.Builder.addAll(values, this.versionChange_);
                    onChanged();
                } else {
                    this.versionChangeBuilder_.addAllMessages(values);
                }
                return this;
            }

            public Builder clearVersionChange() {
                if (this.versionChangeBuilder_ == null) {
                    this.versionChange_ = Collections.emptyList();
                    this.bitField0_ &= 0xFFFFFFFE;
                    onChanged();
                } else {
                    this.versionChangeBuilder_.clear();
                }
                return this;
            }

            public Builder removeVersionChange(int index) {
                if (this.versionChangeBuilder_ == null) {
                    ensureVersionChangeIsMutable();
                    this.versionChange_.remove(index);
                    onChanged();
                } else {
                    this.versionChangeBuilder_.remove(index);
                }
                return this;
            }

            public ConfigMgrDeviceVersionChangeProtos.ConfigMgrDeviceVersionChangeBody.Builder getVersionChangeBuilder(int index) {
                return (ConfigMgrDeviceVersionChangeProtos.ConfigMgrDeviceVersionChangeBody.Builder)getVersionChangeFieldBuilder().getBuilder(index);
            }

            public ConfigMgrDeviceVersionChangeProtos.ConfigMgrDeviceVersionChangeBodyOrBuilder getVersionChangeOrBuilder(int index) {
                if (this.versionChangeBuilder_ == null)
                    return this.versionChange_.get(index);
                return (ConfigMgrDeviceVersionChangeProtos.ConfigMgrDeviceVersionChangeBodyOrBuilder)this.versionChangeBuilder_.getMessageOrBuilder(index);
            }

            public List<? extends ConfigMgrDeviceVersionChangeProtos.ConfigMgrDeviceVersionChangeBodyOrBuilder> getVersionChangeOrBuilderList() {
                if (this.versionChangeBuilder_ != null)
                    return this.versionChangeBuilder_.getMessageOrBuilderList();
                return Collections.unmodifiableList(this.versionChange_);
            }

            public ConfigMgrDeviceVersionChangeProtos.ConfigMgrDeviceVersionChangeBody.Builder addVersionChangeBuilder() {
                return (ConfigMgrDeviceVersionChangeProtos.ConfigMgrDeviceVersionChangeBody.Builder)getVersionChangeFieldBuilder().addBuilder(
                        ConfigMgrDeviceVersionChangeProtos.ConfigMgrDeviceVersionChangeBody.getDefaultInstance());
            }

            public ConfigMgrDeviceVersionChangeProtos.ConfigMgrDeviceVersionChangeBody.Builder addVersionChangeBuilder(int index) {
                return (ConfigMgrDeviceVersionChangeProtos.ConfigMgrDeviceVersionChangeBody.Builder)getVersionChangeFieldBuilder().addBuilder(index,
                        ConfigMgrDeviceVersionChangeProtos.ConfigMgrDeviceVersionChangeBody.getDefaultInstance());
            }

            public List<ConfigMgrDeviceVersionChangeProtos.ConfigMgrDeviceVersionChangeBody.Builder> getVersionChangeBuilderList() {
                return getVersionChangeFieldBuilder().getBuilderList();
            }

            private RepeatedFieldBuilderV3<ConfigMgrDeviceVersionChangeProtos.ConfigMgrDeviceVersionChangeBody, ConfigMgrDeviceVersionChangeProtos.ConfigMgrDeviceVersionChangeBody.Builder, ConfigMgrDeviceVersionChangeProtos.ConfigMgrDeviceVersionChangeBodyOrBuilder> getVersionChangeFieldBuilder() {
                if (this.versionChangeBuilder_ == null) {
                    this
                            .versionChangeBuilder_ = new RepeatedFieldBuilderV3<>(this.versionChange_, ((this.bitField0_ & 0x1) != 0), getParentForChildren(), isClean());
                    this.versionChange_ = null;
                }
                return this.versionChangeBuilder_;
            }

            public final Builder setUnknownFields(UnknownFieldSet unknownFields) {
                return (Builder)super.setUnknownFields(unknownFields);
            }

            public final Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
                return (Builder)super.mergeUnknownFields(unknownFields);
            }
        }

        private static final ConfigMgrDeviceVersionChange DEFAULT_INSTANCE = new ConfigMgrDeviceVersionChange();

        public static ConfigMgrDeviceVersionChange getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private static final Parser<ConfigMgrDeviceVersionChange> PARSER = new AbstractParser<ConfigMgrDeviceVersionChange>() {
            public ConfigMgrDeviceVersionChangeProtos.ConfigMgrDeviceVersionChange parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return new ConfigMgrDeviceVersionChangeProtos.ConfigMgrDeviceVersionChange(input, extensionRegistry);
            }
        };

        public static Parser<ConfigMgrDeviceVersionChange> parser() {
            return PARSER;
        }

        public Parser<ConfigMgrDeviceVersionChange> getParserForType() {
            return PARSER;
        }

        public ConfigMgrDeviceVersionChange getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }
    }

    public static final class ConfigMgrDeviceVersionChangeBody extends GeneratedMessageV3 implements ConfigMgrDeviceVersionChangeBodyOrBuilder {
        private static final long serialVersionUID = 0L;

        private ConfigMgrDeviceVersionChangeBody(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
        }

        private ConfigMgrDeviceVersionChangeBody() {
            this.nodeId_ = "";
            this.newVersion_ = "";
            this.oldVersion_ = "";
        }

        protected Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unused) {
            return new ConfigMgrDeviceVersionChangeBody();
        }

        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        private ConfigMgrDeviceVersionChangeBody(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            this();
            if (extensionRegistry == null)
                throw new NullPointerException();
            UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
            try {
                boolean done = false;
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            continue;
                        case 10:
                            this.nodeId_ = input.readStringRequireUtf8();
                            continue;
                        case 18:
                            this.newVersion_ = input.readStringRequireUtf8();
                            continue;
                        case 24:
                            this.firstOnline_ = input.readBool();
                            continue;
                        case 34:
                            this.oldVersion_ = input.readStringRequireUtf8();
                            continue;
                    }
                    if (!parseUnknownField(input, unknownFields, extensionRegistry, tag))
                        done = true;
                }
            } catch (InvalidProtocolBufferException e) {
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                throw (new InvalidProtocolBufferException(e)).setUnfinishedMessage(this);
            } finally {
                this.unknownFields = unknownFields.build();
                makeExtensionsImmutable();
            }
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return ConfigMgrDeviceVersionChangeProtos.internal_static_ConfigMgrDeviceVersionChangeBody_descriptor;
        }

        protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return ConfigMgrDeviceVersionChangeProtos.internal_static_ConfigMgrDeviceVersionChangeBody_fieldAccessorTable
                    .ensureFieldAccessorsInitialized(ConfigMgrDeviceVersionChangeBody.class, Builder.class);
        }

        public static final int NODEID_FIELD_NUMBER = 1;

        private volatile Object nodeId_;

        public String getNodeId() {
            Object ref = this.nodeId_;
            if (ref instanceof String)
                return (String)ref;
            ByteString bs = (ByteString)ref;
            String s = bs.toStringUtf8();
            this.nodeId_ = s;
            return s;
        }

        public ByteString getNodeIdBytes() {
            Object ref = this.nodeId_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String)ref);
                this.nodeId_ = b;
                return b;
            }
            return (ByteString)ref;
        }

        public static final int NEWVERSION_FIELD_NUMBER = 2;

        private volatile Object newVersion_;

        public String getNewVersion() {
            Object ref = this.newVersion_;
            if (ref instanceof String)
                return (String)ref;
            ByteString bs = (ByteString)ref;
            String s = bs.toStringUtf8();
            this.newVersion_ = s;
            return s;
        }

        public ByteString getNewVersionBytes() {
            Object ref = this.newVersion_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String)ref);
                this.newVersion_ = b;
                return b;
            }
            return (ByteString)ref;
        }

        public static final int FIRSTONLINE_FIELD_NUMBER = 3;

        private boolean firstOnline_;

        public boolean getFirstOnline() {
            return this.firstOnline_;
        }

        public static final int OLDVERSION_FIELD_NUMBER = 4;

        private volatile Object oldVersion_;

        public String getOldVersion() {
            Object ref = this.oldVersion_;
            if (ref instanceof String)
                return (String)ref;
            ByteString bs = (ByteString)ref;
            String s = bs.toStringUtf8();
            this.oldVersion_ = s;
            return s;
        }

        public ByteString getOldVersionBytes() {
            Object ref = this.oldVersion_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String)ref);
                this.oldVersion_ = b;
                return b;
            }
            return (ByteString)ref;
        }

        private byte memoizedIsInitialized = -1;

        public final boolean isInitialized() {
            byte isInitialized = this.memoizedIsInitialized;
            if (isInitialized == 1)
                return true;
            if (isInitialized == 0)
                return false;
            this.memoizedIsInitialized = 1;
            return true;
        }

        public void writeTo(CodedOutputStream output) throws IOException {
            if (!getNodeIdBytes().isEmpty())
                GeneratedMessageV3.writeString(output, 1, this.nodeId_);
            if (!getNewVersionBytes().isEmpty())
                GeneratedMessageV3.writeString(output, 2, this.newVersion_);
            if (this.firstOnline_)
                output.writeBool(3, this.firstOnline_);
            if (!getOldVersionBytes().isEmpty())
                GeneratedMessageV3.writeString(output, 4, this.oldVersion_);
            this.unknownFields.writeTo(output);
        }

        public int getSerializedSize() {
            int size = this.memoizedSize;
            if (size != -1)
                return size;
            size = 0;
            if (!getNodeIdBytes().isEmpty())
                size += GeneratedMessageV3.computeStringSize(1, this.nodeId_);
            if (!getNewVersionBytes().isEmpty())
                size += GeneratedMessageV3.computeStringSize(2, this.newVersion_);
            if (this.firstOnline_)
                size += CodedOutputStream.computeBoolSize(3, this.firstOnline_);
            if (!getOldVersionBytes().isEmpty())
                size += GeneratedMessageV3.computeStringSize(4, this.oldVersion_);
            size += this.unknownFields.getSerializedSize();
            this.memoizedSize = size;
            return size;
        }

        public boolean equals(Object obj) {
            if (obj == this)
                return true;
            if (!(obj instanceof ConfigMgrDeviceVersionChangeBody))
                return super.equals(obj);
            ConfigMgrDeviceVersionChangeBody other = (ConfigMgrDeviceVersionChangeBody)obj;
            if (!getNodeId().equals(other.getNodeId()))
                return false;
            if (!getNewVersion().equals(other.getNewVersion()))
                return false;
            if (getFirstOnline() != other.getFirstOnline())
                return false;
            if (!getOldVersion().equals(other.getOldVersion()))
                return false;
            if (!this.unknownFields.equals(other.unknownFields))
                return false;
            return true;
        }

        public int hashCode() {
            if (this.memoizedHashCode != 0)
                return this.memoizedHashCode;
            int hash = 41;
            hash = 19 * hash + getDescriptor().hashCode();
            hash = 37 * hash + 1;
            hash = 53 * hash + getNodeId().hashCode();
            hash = 37 * hash + 2;
            hash = 53 * hash + getNewVersion().hashCode();
            hash = 37 * hash + 3;
            hash = 53 * hash + Internal.hashBoolean(getFirstOnline());
            hash = 37 * hash + 4;
            hash = 53 * hash + getOldVersion().hashCode();
            hash = 29 * hash + this.unknownFields.hashCode();
            this.memoizedHashCode = hash;
            return hash;
        }

        public static ConfigMgrDeviceVersionChangeBody parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return (ConfigMgrDeviceVersionChangeBody)PARSER.parseFrom(data);
        }

        public static ConfigMgrDeviceVersionChangeBody parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (ConfigMgrDeviceVersionChangeBody)PARSER.parseFrom(data, extensionRegistry);
        }

        public static ConfigMgrDeviceVersionChangeBody parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return (ConfigMgrDeviceVersionChangeBody)PARSER.parseFrom(data);
        }

        public static ConfigMgrDeviceVersionChangeBody parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (ConfigMgrDeviceVersionChangeBody)PARSER.parseFrom(data, extensionRegistry);
        }

        public static ConfigMgrDeviceVersionChangeBody parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return (ConfigMgrDeviceVersionChangeBody)PARSER.parseFrom(data);
        }

        public static ConfigMgrDeviceVersionChangeBody parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (ConfigMgrDeviceVersionChangeBody)PARSER.parseFrom(data, extensionRegistry);
        }

        public static ConfigMgrDeviceVersionChangeBody parseFrom(InputStream input) throws IOException {
            return (ConfigMgrDeviceVersionChangeBody)GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static ConfigMgrDeviceVersionChangeBody parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (ConfigMgrDeviceVersionChangeBody)GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public static ConfigMgrDeviceVersionChangeBody parseDelimitedFrom(InputStream input) throws IOException {
            return (ConfigMgrDeviceVersionChangeBody)GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
        }

        public static ConfigMgrDeviceVersionChangeBody parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (ConfigMgrDeviceVersionChangeBody)GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }

        public static ConfigMgrDeviceVersionChangeBody parseFrom(CodedInputStream input) throws IOException {
            return (ConfigMgrDeviceVersionChangeBody)GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static ConfigMgrDeviceVersionChangeBody parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (ConfigMgrDeviceVersionChangeBody)GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(ConfigMgrDeviceVersionChangeBody prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        public Builder toBuilder() {
            return (this == DEFAULT_INSTANCE) ? new Builder() : (new Builder()).mergeFrom(this);
        }

        protected Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
            Builder builder = new Builder(parent);
            return builder;
        }

        public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements ConfigMgrDeviceVersionChangeProtos.ConfigMgrDeviceVersionChangeBodyOrBuilder {
            public static final Descriptors.Descriptor getDescriptor() {
                return ConfigMgrDeviceVersionChangeProtos.internal_static_ConfigMgrDeviceVersionChangeBody_descriptor;
            }

            protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return ConfigMgrDeviceVersionChangeProtos.internal_static_ConfigMgrDeviceVersionChangeBody_fieldAccessorTable
                        .ensureFieldAccessorsInitialized(ConfigMgrDeviceVersionChangeProtos.ConfigMgrDeviceVersionChangeBody.class,
                                Builder.class);
            }

            private Builder() {
                maybeForceBuilderInitialization();
            }

            private Builder(GeneratedMessageV3.BuilderParent parent) {
                super(parent);
                maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
                if (ConfigMgrDeviceVersionChangeProtos.ConfigMgrDeviceVersionChangeBody.alwaysUseFieldBuilders) {}
            }

            public Builder clear() {
                super.clear();
                this.nodeId_ = "";
                this.newVersion_ = "";
                this.firstOnline_ = false;
                this.oldVersion_ = "";
                return this;
            }

            public Descriptors.Descriptor getDescriptorForType() {
                return ConfigMgrDeviceVersionChangeProtos.internal_static_ConfigMgrDeviceVersionChangeBody_descriptor;
            }

            public ConfigMgrDeviceVersionChangeProtos.ConfigMgrDeviceVersionChangeBody getDefaultInstanceForType() {
                return ConfigMgrDeviceVersionChangeProtos.ConfigMgrDeviceVersionChangeBody.getDefaultInstance();
            }

            public ConfigMgrDeviceVersionChangeProtos.ConfigMgrDeviceVersionChangeBody build() {
                ConfigMgrDeviceVersionChangeProtos.ConfigMgrDeviceVersionChangeBody result = buildPartial();
                if (!result.isInitialized())
                    throw newUninitializedMessageException(result);
                return result;
            }

            public ConfigMgrDeviceVersionChangeProtos.ConfigMgrDeviceVersionChangeBody buildPartial() {
                ConfigMgrDeviceVersionChangeProtos.ConfigMgrDeviceVersionChangeBody result = new ConfigMgrDeviceVersionChangeProtos.ConfigMgrDeviceVersionChangeBody(this);
                result.nodeId_ = this.nodeId_;
                result.newVersion_ = this.newVersion_;
                result.firstOnline_ = this.firstOnline_;
                result.oldVersion_ = this.oldVersion_;
                onBuilt();
                return result;
            }

            public Builder clone() {
                return (Builder)super.clone();
            }

            public Builder setField(Descriptors.FieldDescriptor field, Object value) {
                return (Builder)super.setField(field, value);
            }

            public Builder clearField(Descriptors.FieldDescriptor field) {
                return (Builder)super.clearField(field);
            }

            public Builder clearOneof(Descriptors.OneofDescriptor oneof) {
                return (Builder)super.clearOneof(oneof);
            }

            public Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
                return (Builder)super.setRepeatedField(field, index, value);
            }

            public Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
                return (Builder)super.addRepeatedField(field, value);
            }

            public Builder mergeFrom(Message other) {
                if (other instanceof ConfigMgrDeviceVersionChangeProtos.ConfigMgrDeviceVersionChangeBody)
                    return mergeFrom((ConfigMgrDeviceVersionChangeProtos.ConfigMgrDeviceVersionChangeBody)other);
                super.mergeFrom(other);
                return this;
            }

            public Builder mergeFrom(ConfigMgrDeviceVersionChangeProtos.ConfigMgrDeviceVersionChangeBody other) {
                if (other == ConfigMgrDeviceVersionChangeProtos.ConfigMgrDeviceVersionChangeBody.getDefaultInstance())
                    return this;
                if (!other.getNodeId().isEmpty()) {
                    this.nodeId_ = other.nodeId_;
                    onChanged();
                }
                if (!other.getNewVersion().isEmpty()) {
                    this.newVersion_ = other.newVersion_;
                    onChanged();
                }
                if (other.getFirstOnline())
                    setFirstOnline(other.getFirstOnline());
                if (!other.getOldVersion().isEmpty()) {
                    this.oldVersion_ = other.oldVersion_;
                    onChanged();
                }
                mergeUnknownFields(other.unknownFields);
                onChanged();
                return this;
            }

            public final boolean isInitialized() {
                return true;
            }

            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                ConfigMgrDeviceVersionChangeProtos.ConfigMgrDeviceVersionChangeBody parsedMessage = null;
                try {
                    parsedMessage = (ConfigMgrDeviceVersionChangeProtos.ConfigMgrDeviceVersionChangeBody)ConfigMgrDeviceVersionChangeProtos.ConfigMgrDeviceVersionChangeBody.PARSER
                            .parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (ConfigMgrDeviceVersionChangeProtos.ConfigMgrDeviceVersionChangeBody)e.getUnfinishedMessage();
                    throw e.unwrapIOException();
                } finally {
                    if (parsedMessage != null)
                        mergeFrom(parsedMessage);
                }
                return this;
            }

            private Object nodeId_ = "";

            public String getNodeId() {
                Object ref = this.nodeId_;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString)ref;
                    String s = bs.toStringUtf8();
                    this.nodeId_ = s;
                    return s;
                }
                return (String)ref;
            }

            public ByteString getNodeIdBytes() {
                Object ref = this.nodeId_;
                if (ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8((String)ref);
                    this.nodeId_ = b;
                    return b;
                }
                return (ByteString)ref;
            }

            public Builder setNodeId(String value) {
                if (value == null)
                    throw new NullPointerException();
                this.nodeId_ = value;
                onChanged();
                return this;
            }

            public Builder clearNodeId() {
                this.nodeId_ = ConfigMgrDeviceVersionChangeProtos.ConfigMgrDeviceVersionChangeBody.getDefaultInstance().getNodeId();
                onChanged();
                return this;
            }

            public Builder setNodeIdBytes(ByteString value) {
                if (value == null)
                    throw new NullPointerException();
                ConfigMgrDeviceVersionChangeProtos.ConfigMgrDeviceVersionChangeBody.checkByteStringIsUtf8(value);
                this.nodeId_ = value;
                onChanged();
                return this;
            }

            private Object newVersion_ = "";

            private boolean firstOnline_;

            public String getNewVersion() {
                Object ref = this.newVersion_;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString)ref;
                    String s = bs.toStringUtf8();
                    this.newVersion_ = s;
                    return s;
                }
                return (String)ref;
            }

            public ByteString getNewVersionBytes() {
                Object ref = this.newVersion_;
                if (ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8((String)ref);
                    this.newVersion_ = b;
                    return b;
                }
                return (ByteString)ref;
            }

            public Builder setNewVersion(String value) {
                if (value == null)
                    throw new NullPointerException();
                this.newVersion_ = value;
                onChanged();
                return this;
            }

            public Builder clearNewVersion() {
                this.newVersion_ = ConfigMgrDeviceVersionChangeProtos.ConfigMgrDeviceVersionChangeBody.getDefaultInstance().getNewVersion();
                onChanged();
                return this;
            }

            public Builder setNewVersionBytes(ByteString value) {
                if (value == null)
                    throw new NullPointerException();
                ConfigMgrDeviceVersionChangeProtos.ConfigMgrDeviceVersionChangeBody.checkByteStringIsUtf8(value);
                this.newVersion_ = value;
                onChanged();
                return this;
            }

            public boolean getFirstOnline() {
                return this.firstOnline_;
            }

            public Builder setFirstOnline(boolean value) {
                this.firstOnline_ = value;
                onChanged();
                return this;
            }

            public Builder clearFirstOnline() {
                this.firstOnline_ = false;
                onChanged();
                return this;
            }

            private Object oldVersion_ = "";

            public String getOldVersion() {
                Object ref = this.oldVersion_;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString)ref;
                    String s = bs.toStringUtf8();
                    this.oldVersion_ = s;
                    return s;
                }
                return (String)ref;
            }

            public ByteString getOldVersionBytes() {
                Object ref = this.oldVersion_;
                if (ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8((String)ref);
                    this.oldVersion_ = b;
                    return b;
                }
                return (ByteString)ref;
            }

            public Builder setOldVersion(String value) {
                if (value == null)
                    throw new NullPointerException();
                this.oldVersion_ = value;
                onChanged();
                return this;
            }

            public Builder clearOldVersion() {
                this.oldVersion_ = ConfigMgrDeviceVersionChangeProtos.ConfigMgrDeviceVersionChangeBody.getDefaultInstance().getOldVersion();
                onChanged();
                return this;
            }

            public Builder setOldVersionBytes(ByteString value) {
                if (value == null)
                    throw new NullPointerException();
                ConfigMgrDeviceVersionChangeProtos.ConfigMgrDeviceVersionChangeBody.checkByteStringIsUtf8(value);
                this.oldVersion_ = value;
                onChanged();
                return this;
            }

            public final Builder setUnknownFields(UnknownFieldSet unknownFields) {
                return (Builder)super.setUnknownFields(unknownFields);
            }

            public final Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
                return (Builder)super.mergeUnknownFields(unknownFields);
            }
        }

        private static final ConfigMgrDeviceVersionChangeBody DEFAULT_INSTANCE = new ConfigMgrDeviceVersionChangeBody();

        public static ConfigMgrDeviceVersionChangeBody getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private static final Parser<ConfigMgrDeviceVersionChangeBody> PARSER = new AbstractParser<ConfigMgrDeviceVersionChangeBody>() {
            public ConfigMgrDeviceVersionChangeProtos.ConfigMgrDeviceVersionChangeBody parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return new ConfigMgrDeviceVersionChangeProtos.ConfigMgrDeviceVersionChangeBody(input, extensionRegistry);
            }
        };

        public static Parser<ConfigMgrDeviceVersionChangeBody> parser() {
            return PARSER;
        }

        public Parser<ConfigMgrDeviceVersionChangeBody> getParserForType() {
            return PARSER;
        }

        public ConfigMgrDeviceVersionChangeBody getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }
    }

    public static interface ConfigMgrDeviceVersionChangeBodyOrBuilder extends MessageOrBuilder {
        String getNodeId();

        ByteString getNodeIdBytes();

        String getNewVersion();

        ByteString getNewVersionBytes();

        boolean getFirstOnline();

        String getOldVersion();

        ByteString getOldVersionBytes();
    }

    public static interface ConfigMgrDeviceVersionChangeOrBuilder extends MessageOrBuilder {
        List<ConfigMgrDeviceVersionChangeProtos.ConfigMgrDeviceVersionChangeBody> getVersionChangeList();

        ConfigMgrDeviceVersionChangeProtos.ConfigMgrDeviceVersionChangeBody getVersionChange(int index);

        int getVersionChangeCount();

        List<? extends ConfigMgrDeviceVersionChangeProtos.ConfigMgrDeviceVersionChangeBodyOrBuilder> getVersionChangeOrBuilderList();

        ConfigMgrDeviceVersionChangeProtos.ConfigMgrDeviceVersionChangeBodyOrBuilder getVersionChangeOrBuilder(int index);
    }
}
