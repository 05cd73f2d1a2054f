/*
 * Defines two protobuf message types and the schema descriptor behind them: a list message that
 * holds repeated BatchQueryDevicesPagedEntity records, and the record itself, which has fifteen
 * string fields such as neId, manageIp and esn. Bytes come in through the static parseFrom
 * overloads, which pass through each class's PARSER into a constructor that reads tags, and they
 * go out through writeTo, which skips empty strings and writes an empty list as nothing. New
 * messages are put together in each class's nested Builder and fixed by build or buildPartial. The
 * outer static block must run before any descriptor or reflection call, because every
 * getDescriptor and accessor table reads the descriptors it creates.
 */
package com.huawei.controller.onosadapter.yangshell.deviceshell.device;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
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

/**
 * Holder class with no instances; it owns the file descriptor and, for each of the two nested
 * message classes, a message descriptor and a reflection accessor table, all filled once by the
 * static block at the end.
 */
public final class BatchQueryDevicesOutputProtos {

    /**
     * Private so the holder is never instantiated; every member used from outside is static.
     */
    private BatchQueryDevicesOutputProtos() {
    }

    /**
     * The body is empty, so registering with any lite registry adds nothing and leaves the
     * registry unchanged.
     */
    public static void registerAllExtensions(ExtensionRegistryLite registry) {
    }

    public static void registerAllExtensions(ExtensionRegistry registry) {
        // The cast selects the lite overload above instead of calling this same overload again,
        // which would recurse without end; both overloads therefore end up in the one empty
        // implementation.
        registerAllExtensions(
            (ExtensionRegistryLite) registry);
    }

    /**
     * Protobuf type {@code BatchQueryDevicesPagedResult}
     */
    public static final class BatchQueryDevicesPagedResult extends
        GeneratedMessageV3 implements
        // @@protoc_insertion_point(message_implements:BatchQueryDevicesPagedResult)
        BatchQueryDevicesPagedResultOrBuilder {
        /**
         * Fixed serial version for Java serialization of message objects.
         */
        private static final long serialVersionUID = 0L;

        // Use BatchQueryDevicesPagedResult.newBuilder() to construct.
        private BatchQueryDevicesPagedResult(GeneratedMessageV3.Builder<?> builder) {
            // Builder path: the base class takes the builder's unknown fields, and buildPartial
            // assigns the entity list on the new object directly after this returns.
            super(builder);
        }

        private BatchQueryDevicesPagedResult() {
            // Default state is an immutable empty list, so the getters on DEFAULT_INSTANCE, and on
            // messages parsed from bytes that carry no field 1, never see null.
            batchQueryDevicesPagedEntity_ = Collections.emptyList();
        }

        /**
         * Used by the runtime's reflective helpers to get a fresh empty message; it returns a new
         * object each time rather than the shared DEFAULT_INSTANCE.
         */
        @Override
        protected Object newInstance(
            UnusedPrivateParameter unused) {
            return new BatchQueryDevicesPagedResult();
        }

        /**
         * Returns the tags read from the wire that this class does not know; they are kept so
         * writeTo can write them back unchanged and equals can compare them.
         */
        @Override
        public final UnknownFieldSet
        getUnknownFields() {
            return this.unknownFields;
        }

        private BatchQueryDevicesPagedResult(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
            // Runs the no-argument constructor first so the list starts as the shared empty list
            // even if the stream holds no field 1.
            this();
            // A null registry is rejected before any byte is read, instead of failing later inside
            // a nested readMessage call.
            if (extensionRegistry == null) {
                throw new NullPointerException();
            }
            // Bit 0x1 records whether the list has been replaced by a private ArrayList; it stays
            // 0 until the first entity arrives, so a message with no entities keeps the shared
            // empty list and needs no allocation.
            int mutable_bitField0_ = 0;
            UnknownFieldSet.Builder unknownFields =
                UnknownFieldSet.newBuilder();
            try {
                boolean done = false;
                while (!done) {
                    // readTag returns 0 at the end of the input, which case 0 turns into the end
                    // of the loop.
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            continue;
                        default: {
                            // Tags this class does not know are stored in unknownFields; when
                            // parseUnknownField returns false, parsing stops as it does at end of
                            // input.
                            if (!parseUnknownField(
                                    input, unknownFields, extensionRegistry, tag)) {
                                done = true;
                            }
                            continue;
                        }
                        // Tag 10 is field 1 with wire type 2, since (1 << 3) | 2 = 10: a
                        // length-delimited embedded entity. Each occurrence appends one element,
                        // so three such records on the wire give a list of size three in wire
                        // order.
                        case 10:
                            // The first entity replaces the immutable empty list with a new
                            // ArrayList and sets bit 0x1, so later entities are appended to that
                            // same list without another allocation.
                            if ((mutable_bitField0_ & 0x00000001) == 0) {
                                this.batchQueryDevicesPagedEntity_ = new ArrayList<BatchQueryDevicesPagedEntity>();
                                mutable_bitField0_ |= 0x00000001;
                            }
                            // readMessage reads the length prefix and parses exactly that many
                            // bytes into one entity through the entity class's own parser, passing
                            // the same registry down.
                            this.batchQueryDevicesPagedEntity_.add(
                                input.readMessage(BatchQueryDevicesPagedEntity.parser(), extensionRegistry));
                            continue;
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // Attaches this partly built message to the exception so callers such as
                // Builder.mergeFrom can still merge the entities read before the error.
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                // Any other I/O failure is wrapped into the protobuf exception type, again with
                // the partial message attached.
                throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
            } finally {
                // Runs on success and on failure alike: freezing the list here means that even a
                // partial message handed out with an exception cannot be changed through its list
                // getter.
                if ((mutable_bitField0_ & 0x00000001) != 0) {
                    this.batchQueryDevicesPagedEntity_ = Collections.unmodifiableList(this.batchQueryDevicesPagedEntity_);
                }
                // Unknown fields are frozen together with the list, so the message is fully
                // immutable once the constructor returns.
                this.unknownFields = unknownFields.build();
                makeExtensionsImmutable();
            }
        }

        public static final Descriptors.Descriptor
        getDescriptor() {
            // Returns the descriptor that the outer static block took from index 0 of the file's
            // message types.
            return BatchQueryDevicesOutputProtos.internal_static_BatchQueryDevicesPagedResult_descriptor;
        }

        /**
         * Gives the runtime reflective access; ensureFieldAccessorsInitialized binds the accessor
         * names to this class and its Builder the first time it is called.
         */
        @Override
        protected FieldAccessorTable
        internalGetFieldAccessorTable() {
            return BatchQueryDevicesOutputProtos.internal_static_BatchQueryDevicesPagedResult_fieldAccessorTable
                .ensureFieldAccessorsInitialized(
                    BatchQueryDevicesPagedResult.class, Builder.class);
        }

        /**
         * Schema field number of the entity list; hashCode also mixes it in when the list is
         * non-empty.
         */
        public static final int BATCHQUERYDEVICESPAGEDENTITY_FIELD_NUMBER = 1;
        /**
         * Holds either the shared immutable empty list or an unmodifiable list set while parsing
         * or building; no code in this class sets it to null.
         */
        private List<BatchQueryDevicesPagedEntity> batchQueryDevicesPagedEntity_;

        /**
         * <code>repeated .BatchQueryDevicesPagedEntity batchQueryDevicesPagedEntity = 1;</code>
         */
        @Override
        public List<BatchQueryDevicesPagedEntity> getBatchQueryDevicesPagedEntityList() {
            // Returns the stored list itself; it is unmodifiable, so callers cannot change the
            // message through it.
            return this.batchQueryDevicesPagedEntity_;
        }

        /**
         * <code>repeated .BatchQueryDevicesPagedEntity batchQueryDevicesPagedEntity = 1;</code>
         */
        @Override
        public List<? extends BatchQueryDevicesPagedEntityOrBuilder>
        getBatchQueryDevicesPagedEntityOrBuilderList() {
            // Same list object as the plain getter, typed through the read-only OrBuilder
            // interface.
            return this.batchQueryDevicesPagedEntity_;
        }

        /**
         * <code>repeated .BatchQueryDevicesPagedEntity batchQueryDevicesPagedEntity = 1;</code>
         */
        @Override
        public int getBatchQueryDevicesPagedEntityCount() {
            // Number of entities; 0 for the default instance and for any message parsed without
            // field 1.
            return this.batchQueryDevicesPagedEntity_.size();
        }

        /**
         * <code>repeated .BatchQueryDevicesPagedEntity batchQueryDevicesPagedEntity = 1;</code>
         */
        @Override
        public BatchQueryDevicesPagedEntity getBatchQueryDevicesPagedEntity(int index) {
            // An index outside 0 to count minus 1 throws IndexOutOfBoundsException, as List.get
            // does.
            return this.batchQueryDevicesPagedEntity_.get(index);
        }

        /**
         * <code>repeated .BatchQueryDevicesPagedEntity batchQueryDevicesPagedEntity = 1;</code>
         */
        @Override
        public BatchQueryDevicesPagedEntityOrBuilder getBatchQueryDevicesPagedEntityOrBuilder(
            int index) {
            // A built entity is already immutable, so it serves as its own OrBuilder view and is
            // returned as stored.
            return this.batchQueryDevicesPagedEntity_.get(index);
        }

        /**
         * Cache for isInitialized: -1 means not yet checked, 0 means false and 1 means true.
         */
        private byte memoizedIsInitialized = -1;

        @Override
        public final boolean isInitialized() {
            // The only value this class ever stores is 1, so the first call caches 1 and every
            // call returns true; the 0 branch is never taken by this class's own code.
            byte isInitialized = this.memoizedIsInitialized;
            if (isInitialized == 1) {
                return true;
            }
            if (isInitialized == 0) {
                return false;
            }

            this.memoizedIsInitialized = 1;
            return true;
        }

        @Override
        public void writeTo(CodedOutputStream output)
            throws IOException {
            // Writes each entity as field 1, length-delimited, in list order; an empty list writes
            // nothing, so the default instance writes only its unknown fields.
            for (int i = 0; i < this.batchQueryDevicesPagedEntity_.size(); i++) {
                output.writeMessage(1, this.batchQueryDevicesPagedEntity_.get(i));
            }
            // Unknown fields go last, so data this class does not know survives a parse followed
            // by a write.
            this.unknownFields.writeTo(output);
        }

        @Override
        public int getSerializedSize() {
            // A value of -1 marks a size not yet computed; any other value is a cached result,
            // which stays valid because the message cannot change.
            int size = this.memoizedSize;
            if (size != -1) {
                return size;
            }

            size = 0;
            for (int i = 0; i < this.batchQueryDevicesPagedEntity_.size(); i++) {
                // computeMessageSize counts the tag, the length prefix and the entity's own size;
                // for one entity whose body is 20 bytes that is 1 tag byte + 1 length byte + 20 =
                // 22.
                size += CodedOutputStream
                    .computeMessageSize(1, this.batchQueryDevicesPagedEntity_.get(i));
            }
            size += this.unknownFields.getSerializedSize();
            // Cached so later calls, for example when this message is itself nested and its length
            // prefix is needed, return at once.
            this.memoizedSize = size;
            return size;
        }

        @Override
        public boolean equals(final Object obj) {
            // Identity is the fast path; it also makes equals reflexive without comparing any
            // fields.
            if (obj == this) {
                return true;
            }
            // Objects of another class go to the library's generic comparison instead of getting a
            // direct false.
            if (!(obj instanceof BatchQueryDevicesPagedResult)) {
                return super.equals(obj);
            }
            BatchQueryDevicesPagedResult other = (BatchQueryDevicesPagedResult) obj;

            // Compares the entity lists element by element with each entity's equals, so order
            // matters: [a, b] is not equal to [b, a].
            if (!getBatchQueryDevicesPagedEntityList()
                .equals(other.getBatchQueryDevicesPagedEntityList())) {
                return false;
            }
            // Unknown fields count too, so two messages with the same entities but different
            // unrecognised data are not equal.
            if (!this.unknownFields.equals(other.unknownFields)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // 0 means not yet computed; a hash that happens to come out as 0 is simply recomputed
            // on each call, which gives the same value.
            if (this.memoizedHashCode != 0) {
                return this.memoizedHashCode;
            }
            // Starts at 41 and mixes in the descriptor hash, then, only when the list is
            // non-empty, field number 1 and the list hash, then the unknown fields; an empty list
            // skips the middle step, so it hashes the same as an absent field.
            int hash = 41;
            hash = (19 * hash) + getDescriptor().hashCode();
            if (getBatchQueryDevicesPagedEntityCount() > 0) {
                hash = (37 * hash) + BATCHQUERYDEVICESPAGEDENTITY_FIELD_NUMBER;
                hash = (53 * hash) + getBatchQueryDevicesPagedEntityList().hashCode();
            }
            hash = (29 * hash) + this.unknownFields.hashCode();
            this.memoizedHashCode = hash;
            return hash;
        }

        /**
         * Every parseFrom overload for buffers, ByteStrings and arrays goes through PARSER and
         * throws InvalidProtocolBufferException on malformed input.
         */
        public static BatchQueryDevicesPagedResult parseFrom(
            ByteBuffer data)
            throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static BatchQueryDevicesPagedResult parseFrom(
            ByteBuffer data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
            // The registry variants pass the registry down to the parsing constructor and to
            // readMessage for each nested entity.
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static BatchQueryDevicesPagedResult parseFrom(ByteString data)
            throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static BatchQueryDevicesPagedResult parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static BatchQueryDevicesPagedResult parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static BatchQueryDevicesPagedResult parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static BatchQueryDevicesPagedResult parseFrom(InputStream input)
            throws IOException {
            // Stream variants use parseWithIOException so that a plain I/O error from the stream
            // surfaces as IOException rather than as a protocol error.
            return GeneratedMessageV3
                .parseWithIOException(PARSER, input);
        }

        public static BatchQueryDevicesPagedResult parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
            return GeneratedMessageV3
                .parseWithIOException(PARSER, input, extensionRegistry);
        }

        public static BatchQueryDevicesPagedResult parseDelimitedFrom(InputStream input)
            throws IOException {
            // Reads a varint length prefix first and then that many bytes, so several messages
            // written one after another with writeDelimitedTo can share one stream.
            return GeneratedMessageV3
                .parseDelimitedWithIOException(PARSER, input);
        }

        public static BatchQueryDevicesPagedResult parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
            return GeneratedMessageV3
                .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }

        public static BatchQueryDevicesPagedResult parseFrom(
            CodedInputStream input)
            throws IOException {
            // Parses from an already opened CodedInputStream; it takes the same route through
            // PARSER as the other overloads.
            return GeneratedMessageV3
                .parseWithIOException(PARSER, input);
        }

        public static BatchQueryDevicesPagedResult parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
            return GeneratedMessageV3
                .parseWithIOException(PARSER, input, extensionRegistry);
        }

        @Override
        public Builder newBuilderForType() {
            // Delegates to the static newBuilder, so both give a fresh empty builder.
            return newBuilder();
        }

        public static Builder newBuilder() {
            // toBuilder on DEFAULT_INSTANCE takes its short path and returns a new empty Builder
            // without any merge.
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(BatchQueryDevicesPagedResult prototype) {
            // Starts empty and merges the prototype, so the builder begins with the prototype's
            // entities and unknown fields.
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        @Override
        public Builder toBuilder() {
            // The default instance has nothing to merge; any other message is merged into a new
            // builder so the builder starts with its content.
            return this == DEFAULT_INSTANCE
                ? new Builder() : new Builder().mergeFrom(this);
        }

        @Override
        protected Builder newBuilderForType(
            BuilderParent parent) {
            // Used when this message is edited inside a parent builder; the parent passed here is
            // told of later changes through onChanged.
            Builder builder = new Builder(parent);
            return builder;
        }

        /**
         * Protobuf type {@code BatchQueryDevicesPagedResult}
         */
        public static final class Builder extends
            GeneratedMessageV3.Builder<Builder> implements
            // @@protoc_insertion_point(builder_implements:BatchQueryDevicesPagedResult)
            BatchQueryDevicesPagedResultOrBuilder {

            /**
             * The Builder keeps the entity list in one of two forms: a plain list whose ownership
             * is tracked by bit 0x1 of bitField0_, or a RepeatedFieldBuilderV3 once nested
             * builders are needed; every accessor first checks which form is active. This accessor
             * returns the same descriptor as the message class.
             */
            public static final Descriptors.Descriptor
            getDescriptor() {
                return BatchQueryDevicesOutputProtos.internal_static_BatchQueryDevicesPagedResult_descriptor;
            }

            @Override
            protected FieldAccessorTable
            internalGetFieldAccessorTable() {
                // Same accessor table as the message class, bound to this Builder type for
                // reflective get and set calls.
                return BatchQueryDevicesOutputProtos.internal_static_BatchQueryDevicesPagedResult_fieldAccessorTable
                    .ensureFieldAccessorsInitialized(
                        BatchQueryDevicesPagedResult.class, Builder.class);
            }

            private Builder() {
                // Only when the runtime flag alwaysUseFieldBuilders is set does the builder switch
                // to the field-builder form at once; otherwise it stays in plain-list form until a
                // nested builder is asked for.
                maybeForceBuilderInitialization();
            }

            private Builder(
                BuilderParent parent) {
                // Keeps the parent so that onChanged can notify it when this builder is nested
                // inside another.
                super(parent);
                maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
                if (GeneratedMessageV3.alwaysUseFieldBuilders) {
                    // Calling the getter creates the field builder as a side effect; its return
                    // value is not needed here.
                    getBatchQueryDevicesPagedEntityFieldBuilder();
                }
            }

            @Override
            public Builder clear() {
                // Resets the base-class state, such as unknown fields, before clearing the list.
                super.clear();
                if (this.batchQueryDevicesPagedEntityBuilder_ == null) {
                    // In plain form the list is replaced, not emptied in place, because a built
                    // message may share it; clearing bit 0x1 marks the new list as not owned.
                    this.batchQueryDevicesPagedEntity_ = Collections.emptyList();
                    this.bitField0_ = (this.bitField0_ & ~0x00000001);
                } else {
                    // In field-builder form the field builder empties itself and keeps its own
                    // records of ownership.
                    this.batchQueryDevicesPagedEntityBuilder_.clear();
                }
                return this;
            }

            @Override
            public Descriptors.Descriptor
            getDescriptorForType() {
                return BatchQueryDevicesOutputProtos.internal_static_BatchQueryDevicesPagedResult_descriptor;
            }

            @Override
            public BatchQueryDevicesPagedResult getDefaultInstanceForType() {
                return BatchQueryDevicesPagedResult.getDefaultInstance();
            }

            @Override
            public BatchQueryDevicesPagedResult build() {
                // Builds, then checks isInitialized; since the message's check only ever caches 1,
                // the exception is not thrown for this type.
                BatchQueryDevicesPagedResult result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            @Override
            public BatchQueryDevicesPagedResult buildPartial() {
                // Creates the message through the builder constructor, then hands the list over
                // directly.
                BatchQueryDevicesPagedResult result =
                    new BatchQueryDevicesPagedResult(this);
                int from_bitField0_ = this.bitField0_;
                if (this.batchQueryDevicesPagedEntityBuilder_ == null) {
                    // If the builder owns a mutable list, it is wrapped as unmodifiable and the
                    // bit cleared, so message and builder share one frozen list; a later add in
                    // the builder first copies it and cannot change the built message.
                    if ((this.bitField0_ & 0x00000001) != 0) {
                        this.batchQueryDevicesPagedEntity_ = Collections.unmodifiableList(this.batchQueryDevicesPagedEntity_);
                        this.bitField0_ = (this.bitField0_ & ~0x00000001);
                    }
                    result.batchQueryDevicesPagedEntity_ = this.batchQueryDevicesPagedEntity_;
                } else {
                    // In field-builder form, build returns an immutable list of built entities for
                    // the message.
                    result.batchQueryDevicesPagedEntity_ = this.batchQueryDevicesPagedEntityBuilder_.build();
                }
                // Records in the base builder that its current state has been built, which affects
                // how later changes are reported to a parent builder.
                onBuilt();
                return result;
            }

            @Override
            public Builder clone() {
                // Only narrows the return type so callers can keep chaining Builder methods; the
                // base class makes the copy.
                return (Builder) super.clone();
            }

            @Override
            public Builder setField(
                Descriptors.FieldDescriptor field,
                Object value) {
                // This and the reflective overrides below only narrow the return type to Builder;
                // the base class does the work through the accessor table.
                return (Builder) super.setField(field, value);
            }

            @Override
            public Builder clearField(
                Descriptors.FieldDescriptor field) {
                return (Builder) super.clearField(field);
            }

            @Override
            public Builder clearOneof(
                Descriptors.OneofDescriptor oneof) {
                return (Builder) super.clearOneof(oneof);
            }

            @Override
            public Builder setRepeatedField(
                Descriptors.FieldDescriptor field,
                int index,
                Object value) {
                return (Builder) super.setRepeatedField(field, index, value);
            }

            @Override
            public Builder addRepeatedField(
                Descriptors.FieldDescriptor field,
                Object value) {
                return (Builder) super.addRepeatedField(field, value);
            }

            @Override
            public Builder mergeFrom(Message other) {
                // Uses the typed merge when the argument is this message type, and the base
                // class's reflective merge for any other message.
                if (other instanceof BatchQueryDevicesPagedResult) {
                    return mergeFrom((BatchQueryDevicesPagedResult) other);
                } else {
                    super.mergeFrom(other);
                    return this;
                }
            }

            public Builder mergeFrom(BatchQueryDevicesPagedResult other) {
                // Merging the default instance would change nothing, so it returns early without
                // calling onChanged.
                if (other == BatchQueryDevicesPagedResult.getDefaultInstance()) {
                    return this;
                }
                if (this.batchQueryDevicesPagedEntityBuilder_ == null) {
                    // An empty source list leaves this builder's list as it is.
                    if (!other.batchQueryDevicesPagedEntity_.isEmpty()) {
                        // When this builder's list is empty, the other message's frozen list is
                        // adopted without copying and the bit cleared, so the next write copies it
                        // first.
                        if (this.batchQueryDevicesPagedEntity_.isEmpty()) {
                            this.batchQueryDevicesPagedEntity_ = other.batchQueryDevicesPagedEntity_;
                            this.bitField0_ = (this.bitField0_ & ~0x00000001);
                        } else {
                            // Otherwise the list is made private and the other's entities are
                            // appended, so merging [c] into [a, b] gives [a, b, c].
                            ensureBatchQueryDevicesPagedEntityIsMutable();
                            this.batchQueryDevicesPagedEntity_.addAll(other.batchQueryDevicesPagedEntity_);
                        }
                        onChanged();
                    }
                } else {
                    // Field-builder form follows the same rules: an empty source list changes
                    // nothing.
                    if (!other.batchQueryDevicesPagedEntity_.isEmpty()) {
                        if (this.batchQueryDevicesPagedEntityBuilder_.isEmpty()) {
                            // An empty field builder is disposed of and replaced by the other's
                            // list, which repeats the cheap adopt path; a new field builder is
                            // made only if the runtime flag requires that form.
                            this.batchQueryDevicesPagedEntityBuilder_.dispose();
                            this.batchQueryDevicesPagedEntityBuilder_ = null;
                            this.batchQueryDevicesPagedEntity_ = other.batchQueryDevicesPagedEntity_;
                            this.bitField0_ = (this.bitField0_ & ~0x00000001);
                            this.batchQueryDevicesPagedEntityBuilder_ =
                                GeneratedMessageV3.alwaysUseFieldBuilders ?
                                    getBatchQueryDevicesPagedEntityFieldBuilder() : null;
                        } else {
                            // A non-empty field builder appends the other's entities after its
                            // existing ones.
                            this.batchQueryDevicesPagedEntityBuilder_.addAllMessages(other.batchQueryDevicesPagedEntity_);
                        }
                    }
                }
                // Unknown fields are merged as well, and onChanged runs even if only unknown
                // fields differed.
                this.mergeUnknownFields(other.unknownFields);
                onChanged();
                return this;
            }

            @Override
            public final boolean isInitialized() {
                // The builder has no required fields to check, so this returns true for every
                // state.
                return true;
            }

            @Override
            public Builder mergeFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
                // Starts null so the finally block can tell whether any message was produced.
                BatchQueryDevicesPagedResult parsedMessage = null;
                try {
                    // Parses into a separate message first and merges it afterwards, so this
                    // builder is never left half-updated by the parser itself.
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    // On a parse error the partial message attached by the parsing constructor is
                    // recovered, and then the underlying I/O cause is thrown if there is one.
                    parsedMessage = (BatchQueryDevicesPagedResult) e.getUnfinishedMessage();
                    throw e.unwrapIOException();
                } finally {
                    // Runs whether or not parsing failed, so entities read before an error still
                    // end up in this builder.
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            /**
             * Bit 0x1 set means batchQueryDevicesPagedEntity_ is an ArrayList owned by this
             * builder that may be changed in place; clear means it may be shared and must be
             * copied before any write.
             */
            private int bitField0_;

            /**
             * Plain-list storage; it is set to null once the field builder takes over, after which
             * only batchQueryDevicesPagedEntityBuilder_ holds the entities.
             */
            private List<BatchQueryDevicesPagedEntity> batchQueryDevicesPagedEntity_ =
                Collections.emptyList();

            private void ensureBatchQueryDevicesPagedEntityIsMutable() {
                // Copy on write: a shared or empty frozen list is copied into a new ArrayList
                // once, and the set bit stops further copies until buildPartial hands the list to
                // a message.
                if ((this.bitField0_ & 0x00000001) == 0) {
                    this.batchQueryDevicesPagedEntity_ = new ArrayList<BatchQueryDevicesPagedEntity>(this.batchQueryDevicesPagedEntity_);
                    this.bitField0_ |= 0x00000001;
                }
            }

            /**
             * Null while the plain-list form is active; once created it holds the entities
             * together with any nested builders.
             */
            private RepeatedFieldBuilderV3<
                BatchQueryDevicesPagedEntity, BatchQueryDevicesPagedEntity.Builder, BatchQueryDevicesPagedEntityOrBuilder> batchQueryDevicesPagedEntityBuilder_;

            /**
             * <code>repeated .BatchQueryDevicesPagedEntity batchQueryDevicesPagedEntity = 1;</code>
             */
            public List<BatchQueryDevicesPagedEntity> getBatchQueryDevicesPagedEntityList() {
                // Plain form returns an unmodifiable view so callers cannot change the list
                // without going through onChanged; field-builder form returns its own message
                // list.
                if (this.batchQueryDevicesPagedEntityBuilder_ == null) {
                    return Collections.unmodifiableList(this.batchQueryDevicesPagedEntity_);
                } else {
                    return this.batchQueryDevicesPagedEntityBuilder_.getMessageList();
                }
            }

            /**
             * <code>repeated .BatchQueryDevicesPagedEntity batchQueryDevicesPagedEntity = 1;</code>
             */
            public int getBatchQueryDevicesPagedEntityCount() {
                if (this.batchQueryDevicesPagedEntityBuilder_ == null) {
                    // Reads the size from whichever form is active.
                    return this.batchQueryDevicesPagedEntity_.size();
                } else {
                    return this.batchQueryDevicesPagedEntityBuilder_.getCount();
                }
            }

            /**
             * <code>repeated .BatchQueryDevicesPagedEntity batchQueryDevicesPagedEntity = 1;</code>
             */
            public BatchQueryDevicesPagedEntity getBatchQueryDevicesPagedEntity(int index) {
                if (this.batchQueryDevicesPagedEntityBuilder_ == null) {
                    // Reads from whichever form is active; an index out of range throws as
                    // List.get does.
                    return this.batchQueryDevicesPagedEntity_.get(index);
                } else {
                    return this.batchQueryDevicesPagedEntityBuilder_.getMessage(index);
                }
            }

            /**
             * <code>repeated .BatchQueryDevicesPagedEntity batchQueryDevicesPagedEntity = 1;</code>
             */
            public Builder setBatchQueryDevicesPagedEntity(
                int index,
                BatchQueryDevicesPagedEntity value) {
                // In plain form a null value is rejected here, before the list is copied.
                if (this.batchQueryDevicesPagedEntityBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    // Copies the list first if it is shared, so a message built earlier keeps its
                    // old entity at this index.
                    ensureBatchQueryDevicesPagedEntityIsMutable();
                    this.batchQueryDevicesPagedEntity_.set(index, value);
                    onChanged();
                } else {
                    this.batchQueryDevicesPagedEntityBuilder_.setMessage(index, value);
                }
                return this;
            }

            /**
             * <code>repeated .BatchQueryDevicesPagedEntity batchQueryDevicesPagedEntity = 1;</code>
             */
            public Builder setBatchQueryDevicesPagedEntity(
                int index,
                BatchQueryDevicesPagedEntity.Builder builderForValue) {
                // Builds the given builder now, so later edits to builderForValue do not reach
                // this list.
                if (this.batchQueryDevicesPagedEntityBuilder_ == null) {
                    ensureBatchQueryDevicesPagedEntityIsMutable();
                    this.batchQueryDevicesPagedEntity_.set(index, builderForValue.build());
                    onChanged();
                } else {
                    this.batchQueryDevicesPagedEntityBuilder_.setMessage(index, builderForValue.build());
                }
                return this;
            }

            /**
             * <code>repeated .BatchQueryDevicesPagedEntity batchQueryDevicesPagedEntity = 1;</code>
             */
            public Builder addBatchQueryDevicesPagedEntity(BatchQueryDevicesPagedEntity value) {
                // In plain form a null value is rejected before the list is copied.
                if (this.batchQueryDevicesPagedEntityBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    // Copying first means a message built earlier keeps its shorter list after
                    // this add.
                    ensureBatchQueryDevicesPagedEntityIsMutable();
                    this.batchQueryDevicesPagedEntity_.add(value);
                    onChanged();
                } else {
                    this.batchQueryDevicesPagedEntityBuilder_.addMessage(value);
                }
                return this;
            }

            /**
             * <code>repeated .BatchQueryDevicesPagedEntity batchQueryDevicesPagedEntity = 1;</code>
             */
            public Builder addBatchQueryDevicesPagedEntity(
                int index,
                BatchQueryDevicesPagedEntity value) {
                // Inserts at index and shifts later entities right; an index equal to the count
                // appends, and a larger one throws.
                if (this.batchQueryDevicesPagedEntityBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    ensureBatchQueryDevicesPagedEntityIsMutable();
                    this.batchQueryDevicesPagedEntity_.add(index, value);
                    onChanged();
                } else {
                    this.batchQueryDevicesPagedEntityBuilder_.addMessage(index, value);
                }
                return this;
            }

            /**
             * <code>repeated .BatchQueryDevicesPagedEntity batchQueryDevicesPagedEntity = 1;</code>
             */
            public Builder addBatchQueryDevicesPagedEntity(
                BatchQueryDevicesPagedEntity.Builder builderForValue) {
                // The builder argument is built at once, so the stored entity is a fixed snapshot.
                if (this.batchQueryDevicesPagedEntityBuilder_ == null) {
                    ensureBatchQueryDevicesPagedEntityIsMutable();
                    this.batchQueryDevicesPagedEntity_.add(builderForValue.build());
                    onChanged();
                } else {
                    this.batchQueryDevicesPagedEntityBuilder_.addMessage(builderForValue.build());
                }
                return this;
            }

            /**
             * <code>repeated .BatchQueryDevicesPagedEntity batchQueryDevicesPagedEntity = 1;</code>
             */
            public Builder addBatchQueryDevicesPagedEntity(
                int index,
                BatchQueryDevicesPagedEntity.Builder builderForValue) {
                // Same snapshot rule as the other builder overloads, with insertion at the given
                // index.
                if (this.batchQueryDevicesPagedEntityBuilder_ == null) {
                    ensureBatchQueryDevicesPagedEntityIsMutable();
                    this.batchQueryDevicesPagedEntity_.add(index, builderForValue.build());
                    onChanged();
                } else {
                    this.batchQueryDevicesPagedEntityBuilder_.addMessage(index, builderForValue.build());
                }
                return this;
            }

            /**
             * <code>repeated .BatchQueryDevicesPagedEntity batchQueryDevicesPagedEntity = 1;</code>
             */
            public Builder addAllBatchQueryDevicesPagedEntity(
                Iterable<? extends BatchQueryDevicesPagedEntity> values) {
                // The list is made private first, then the helper appends every value from the
                // iterable in order.
                if (this.batchQueryDevicesPagedEntityBuilder_ == null) {
                    ensureBatchQueryDevicesPagedEntityIsMutable();
                    AbstractMessageLite.Builder.addAll(
                        values, this.batchQueryDevicesPagedEntity_);
                    onChanged();
                } else {
                    // In field-builder form the field builder appends every value itself.
                    this.batchQueryDevicesPagedEntityBuilder_.addAllMessages(values);
                }
                return this;
            }

            /**
             * <code>repeated .BatchQueryDevicesPagedEntity batchQueryDevicesPagedEntity = 1;</code>
             */
            public Builder clearBatchQueryDevicesPagedEntity() {
                // Plain form swaps in the shared empty list and clears the ownership bit, rather
                // than emptying a list that a built message may share.
                if (this.batchQueryDevicesPagedEntityBuilder_ == null) {
                    this.batchQueryDevicesPagedEntity_ = Collections.emptyList();
                    this.bitField0_ = (this.bitField0_ & ~0x00000001);
                    onChanged();
                } else {
                    this.batchQueryDevicesPagedEntityBuilder_.clear();
                }
                return this;
            }

            /**
             * <code>repeated .BatchQueryDevicesPagedEntity batchQueryDevicesPagedEntity = 1;</code>
             */
            public Builder removeBatchQueryDevicesPagedEntity(int index) {
                if (this.batchQueryDevicesPagedEntityBuilder_ == null) {
                    // Copies the list if it is shared, then removes the entity, so later entities
                    // move down one index.
                    ensureBatchQueryDevicesPagedEntityIsMutable();
                    this.batchQueryDevicesPagedEntity_.remove(index);
                    onChanged();
                } else {
                    this.batchQueryDevicesPagedEntityBuilder_.remove(index);
                }
                return this;
            }

            /**
             * <code>repeated .BatchQueryDevicesPagedEntity batchQueryDevicesPagedEntity = 1;</code>
             */
            public BatchQueryDevicesPagedEntity.Builder getBatchQueryDevicesPagedEntityBuilder(
                int index) {
                // Asking for a nested builder forces the switch to field-builder form, after which
                // the plain-list field is no longer used.
                return getBatchQueryDevicesPagedEntityFieldBuilder().getBuilder(index);
            }

            /**
             * <code>repeated .BatchQueryDevicesPagedEntity batchQueryDevicesPagedEntity = 1;</code>
             */
            public BatchQueryDevicesPagedEntityOrBuilder getBatchQueryDevicesPagedEntityOrBuilder(
                int index) {
                // Reads from whichever form is active; in field-builder form a live nested builder
                // may be returned instead of a built entity.
                if (this.batchQueryDevicesPagedEntityBuilder_ == null) {
                    return this.batchQueryDevicesPagedEntity_.get(index);
                } else {
                    return this.batchQueryDevicesPagedEntityBuilder_.getMessageOrBuilder(index);
                }
            }

            /**
             * <code>repeated .BatchQueryDevicesPagedEntity batchQueryDevicesPagedEntity = 1;</code>
             */
            public List<? extends BatchQueryDevicesPagedEntityOrBuilder>
            getBatchQueryDevicesPagedEntityOrBuilderList() {
                // Field-builder form may hold live builders, so it returns views that reflect
                // their current state.
                if (this.batchQueryDevicesPagedEntityBuilder_ != null) {
                    return this.batchQueryDevicesPagedEntityBuilder_.getMessageOrBuilderList();
                } else {
                    return Collections.unmodifiableList(this.batchQueryDevicesPagedEntity_);
                }
            }

            /**
             * <code>repeated .BatchQueryDevicesPagedEntity batchQueryDevicesPagedEntity = 1;</code>
             */
            public BatchQueryDevicesPagedEntity.Builder addBatchQueryDevicesPagedEntityBuilder() {
                // Appends a new builder started from the entity default instance and returns it
                // for in-place editing; this forces field-builder form.
                return getBatchQueryDevicesPagedEntityFieldBuilder().addBuilder(
                    BatchQueryDevicesPagedEntity.getDefaultInstance());
            }

            /**
             * <code>repeated .BatchQueryDevicesPagedEntity batchQueryDevicesPagedEntity = 1;</code>
             */
            public BatchQueryDevicesPagedEntity.Builder addBatchQueryDevicesPagedEntityBuilder(
                int index) {
                // Same as the method above but inserts the new builder at index, shifting later
                // entries right.
                return getBatchQueryDevicesPagedEntityFieldBuilder().addBuilder(
                    index, BatchQueryDevicesPagedEntity.getDefaultInstance());
            }

            /**
             * <code>repeated .BatchQueryDevicesPagedEntity batchQueryDevicesPagedEntity = 1;</code>
             */
            public List<BatchQueryDevicesPagedEntity.Builder>
            getBatchQueryDevicesPagedEntityBuilderList() {
                // Returns the nested builders for every entry; this also forces field-builder
                // form.
                return getBatchQueryDevicesPagedEntityFieldBuilder().getBuilderList();
            }

            private RepeatedFieldBuilderV3<
                BatchQueryDevicesPagedEntity, BatchQueryDevicesPagedEntity.Builder, BatchQueryDevicesPagedEntityOrBuilder>
            getBatchQueryDevicesPagedEntityFieldBuilder() {
                // Made on first use from the current list; the ownership bit tells the field
                // builder whether it may change that list in place, and isClean tells it whether
                // this builder has unreported changes.
                if (this.batchQueryDevicesPagedEntityBuilder_ == null) {
                    this.batchQueryDevicesPagedEntityBuilder_ = new RepeatedFieldBuilderV3<BatchQueryDevicesPagedEntity,
                        BatchQueryDevicesPagedEntity.Builder,
                        BatchQueryDevicesPagedEntityOrBuilder>(
                        this.batchQueryDevicesPagedEntity_,
                        (this.bitField0_ & 0x00000001) != 0,
                        getParentForChildren(),
                        isClean());
                    // After the hand-over the plain list is set to null, so from then on every
                    // accessor must take the field-builder branch.
                    this.batchQueryDevicesPagedEntity_ = null;
                }
                return this.batchQueryDevicesPagedEntityBuilder_;
            }

            @Override
            public final Builder setUnknownFields(
                final UnknownFieldSet unknownFields) {
                // Overridden only to make the method final and keep the Builder return type; the
                // base class stores the set.
                return super.setUnknownFields(unknownFields);
            }

            @Override
            public final Builder mergeUnknownFields(
                final UnknownFieldSet unknownFields) {
                // Same as above for merging; the base class combines the two sets.
                return super.mergeUnknownFields(unknownFields);
            }

            // @@protoc_insertion_point(builder_scope:BatchQueryDevicesPagedResult)
        }

        // @@protoc_insertion_point(class_scope:BatchQueryDevicesPagedResult)
        private static final BatchQueryDevicesPagedResult DEFAULT_INSTANCE;

        static {
            // Created once when the class loads; its list is the shared empty list.
            DEFAULT_INSTANCE = new BatchQueryDevicesPagedResult();
        }

        public static BatchQueryDevicesPagedResult getDefaultInstance() {
            // Shared immutable empty message, used as the no-op marker in mergeFrom and as the
            // starting point for newBuilder.
            return DEFAULT_INSTANCE;
        }

        /**
         * Parser used by every parseFrom overload; parsePartialFrom runs the constructor that
         * reads tags.
         */
        private static final Parser<BatchQueryDevicesPagedResult>
            PARSER = new AbstractParser<BatchQueryDevicesPagedResult>() {
            @Override
            public BatchQueryDevicesPagedResult parsePartialFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
                // Each call makes a new message; the caller decides whether an incomplete message
                // is an error.
                return new BatchQueryDevicesPagedResult(input, extensionRegistry);
            }
        };

        public static Parser<BatchQueryDevicesPagedResult> parser() {
            // Exposes the same parser for code that needs a Parser object, such as readMessage in
            // an enclosing message.
            return PARSER;
        }

        @Override
        public Parser<BatchQueryDevicesPagedResult> getParserForType() {
            // Instance form of parser(), for code that only holds a message reference.
            return PARSER;
        }

        @Override
        public BatchQueryDevicesPagedResult getDefaultInstanceForType() {
            // Same shared instance as getDefaultInstance.
            return DEFAULT_INSTANCE;
        }

    }

    /**
     * Protobuf type {@code BatchQueryDevicesPagedEntity}
     */
    public static final class BatchQueryDevicesPagedEntity extends
        GeneratedMessageV3 implements
        // @@protoc_insertion_point(message_implements:BatchQueryDevicesPagedEntity)
        BatchQueryDevicesPagedEntityOrBuilder {
        /**
         * Fixed serial version for Java serialization of entity objects.
         */
        private static final long serialVersionUID = 0L;

        // Use BatchQueryDevicesPagedEntity.newBuilder() to construct.
        private BatchQueryDevicesPagedEntity(GeneratedMessageV3.Builder<?> builder) {
            // Builder path: the base class takes the builder's unknown fields, and buildPartial
            // copies the fifteen string fields right after.
            super(builder);
        }

        private BatchQueryDevicesPagedEntity() {
            // All fifteen fields start as empty strings, so no getter returns null and the default
            // instance writes nothing but its unknown fields.
            this.neId_ = "";
            this.operateName_ = "";
            this.hardWare_ = "";
            this.softWare_ = "";
            this.manageIp_ = "";
            this.type_ = "";
            this.manufacturer_ = "";
            this.manageMac_ = "";
            this.deviceModel_ = "";
            this.esn_ = "";
            this.location_ = "";
            this.description_ = "";
            this.layer_ = "";
            this.getChannelIndex_ = "";
            this.editChannelIndex_ = "";
        }

        @Override
        protected Object newInstance(
            UnusedPrivateParameter unused) {
            // Used by the runtime's reflective helpers to get a fresh empty entity rather than the
            // shared default.
            return new BatchQueryDevicesPagedEntity();
        }

        @Override
        public final UnknownFieldSet
        getUnknownFields() {
            // Tags this class does not know, kept so writeTo can write them back and equals can
            // compare them.
            return this.unknownFields;
        }

        private BatchQueryDevicesPagedEntity(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
            // Runs the no-argument constructor first so every field not on the wire stays as the
            // empty string.
            this();
            // A null registry is rejected before any byte is read.
            if (extensionRegistry == null) {
                throw new NullPointerException();
            }
            UnknownFieldSet.Builder unknownFields =
                UnknownFieldSet.newBuilder();
            try {
                boolean done = false;
                while (!done) {
                    // readTag returns 0 at the end of this entity's bytes; when the entity is
                    // nested, that end is set by the length prefix the outer message read.
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            continue;
                        default: {
                            // Tags this class does not know are kept in unknownFields; a false
                            // return from parseUnknownField stops parsing.
                            if (!parseUnknownField(
                                    input, unknownFields, extensionRegistry, tag)) {
                                done = true;
                            }
                            continue;
                        }
                        // Tag 10 is field 1 with wire type 2, since (1 << 3) | 2 = 10;
                        // readStringRequireUtf8 throws on bytes that are not valid UTF-8, so one
                        // bad neId fails the whole parse.
                        case 10: {
                            String s = input.readStringRequireUtf8();

                            // A repeated tag overwrites the earlier value, so the last neId on the
                            // wire wins.
                            this.neId_ = s;
                            continue;
                        }
                        // Tag 18 = (2 << 3) | 2, field 2, operateName; the same UTF-8 rule and
                        // last-wins rule apply to every string case below.
                        case 18: {
                            String s = input.readStringRequireUtf8();

                            this.operateName_ = s;
                            continue;
                        }
                        // Tag 26 = (3 << 3) | 2, field 3, hardWare.
                        case 26: {
                            String s = input.readStringRequireUtf8();

                            this.hardWare_ = s;
                            continue;
                        }
                        // Tag 34 = (4 << 3) | 2, field 4, softWare.
                        case 34: {
                            String s = input.readStringRequireUtf8();

                            this.softWare_ = s;
                            continue;
                        }
                        // Tag 42 = (5 << 3) | 2, field 5, manageIp.
                        case 42: {
                            String s = input.readStringRequireUtf8();

                            this.manageIp_ = s;
                            continue;
                        }
                        // Tag 50 = (6 << 3) | 2, field 6, type.
                        case 50: {
                            String s = input.readStringRequireUtf8();

                            this.type_ = s;
                            continue;
                        }
                        // Tag 58 = (7 << 3) | 2, field 7, manufacturer.
                        case 58: {
                            String s = input.readStringRequireUtf8();

                            this.manufacturer_ = s;
                            continue;
                        }
                        // Tag 66 = (8 << 3) | 2, field 8, manageMac.
                        case 66: {
                            String s = input.readStringRequireUtf8();

                            this.manageMac_ = s;
                            continue;
                        }
                        // Tag 74 = (9 << 3) | 2, field 9, deviceModel.
                        case 74: {
                            String s = input.readStringRequireUtf8();

                            this.deviceModel_ = s;
                            continue;
                        }
                        // Tag 82 = (10 << 3) | 2, field 10, esn.
                        case 82: {
                            String s = input.readStringRequireUtf8();

                            this.esn_ = s;
                            continue;
                        }
                        // Tag 90 = (11 << 3) | 2, field 11, location.
                        case 90: {
                            String s = input.readStringRequireUtf8();

                            this.location_ = s;
                            continue;
                        }
                        // Tag 98 = (12 << 3) | 2, field 12, description.
                        case 98: {
                            String s = input.readStringRequireUtf8();

                            this.description_ = s;
                            continue;
                        }
                        // Tag 106 = (13 << 3) | 2, field 13, layer.
                        case 106: {
                            String s = input.readStringRequireUtf8();

                            this.layer_ = s;
                            continue;
                        }
                        // Tag 114 = (14 << 3) | 2, field 14, get_channel_index, stored in
                        // getChannelIndex_.
                        case 114: {
                            String s = input.readStringRequireUtf8();

                            this.getChannelIndex_ = s;
                            continue;
                        }
                        // Tag 122 = (15 << 3) | 2, field 15, edit_channel_index; every tag up to
                        // 127 fits in one varint byte.
                        case 122: {
                            String s = input.readStringRequireUtf8();

                            this.editChannelIndex_ = s;
                            continue;
                        }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // Attaches the partial entity so a caller can still merge the fields read before
                // the error.
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                // Other I/O errors are wrapped into the protobuf exception type with the partial
                // entity attached.
                throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
            } finally {
                // Runs on success and failure alike, so even a partial entity has a fixed
                // unknown-field set.
                this.unknownFields = unknownFields.build();
                makeExtensionsImmutable();
            }
        }

        public static final Descriptors.Descriptor
        getDescriptor() {
            // Returns the descriptor that the outer static block took from index 1 of the file's
            // message types.
            return BatchQueryDevicesOutputProtos.internal_static_BatchQueryDevicesPagedEntity_descriptor;
        }

        @Override
        protected FieldAccessorTable
        internalGetFieldAccessorTable() {
            // Binds the fifteen accessor names to this class and its Builder the first time
            // reflection needs them.
            return BatchQueryDevicesOutputProtos.internal_static_BatchQueryDevicesPagedEntity_fieldAccessorTable
                .ensureFieldAccessorsInitialized(
                    BatchQueryDevicesPagedEntity.class, Builder.class);
        }

        /**
         * Schema field number 1; writeTo and hashCode use this number.
         */
        public static final int NEID_FIELD_NUMBER = 1;
        /**
         * Holds either a String or a UTF-8 ByteString, and the two getters swap it between those
         * forms; volatile so a swapped reference written on one thread is seen by other threads
         * that read this entity.
         */
        private volatile Object neId_;

        /**
         * <code>string neId = 1;</code>
         */
        @Override
        public String getNeId() {
            // A String is returned directly; a ByteString, which comes from getNeIdBytes or from a
            // builder set through setNeIdBytes, is decoded once and the String stored back for
            // later calls.
            Object ref = this.neId_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                    (ByteString) ref;
                String s = bs.toStringUtf8();
                this.neId_ = s;
                return s;
            }
        }

        /**
         * <code>string neId = 1;</code>
         */
        @Override
        public ByteString
        getNeIdBytes() {
            // Encodes and stores the UTF-8 bytes, so writeTo and getSerializedSize, which call
            // this first, encode only once; getNeId then has to decode again, because the field
            // now holds bytes.
            Object ref = this.neId_;
            if (ref instanceof String) {
                ByteString b =
                    ByteString.copyFromUtf8(
                        (String) ref);
                this.neId_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        /**
         * Schema field number 2 for operateName.
         */
        public static final int OPERATENAME_FIELD_NUMBER = 2;
        /**
         * Same String or ByteString caching as neId_; a parsed value always arrives as a String,
         * because the parser reads with readStringRequireUtf8.
         */
        private volatile Object operateName_;

        /**
         * <code>string operateName = 2;</code>
         */
        @Override
        public String getOperateName() {
            // Decodes at most once per swap: after a ByteString is turned into a String here,
            // later calls take the first branch.
            Object ref = this.operateName_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                    (ByteString) ref;
                String s = bs.toStringUtf8();
                this.operateName_ = s;
                return s;
            }
        }

        /**
         * <code>string operateName = 2;</code>
         */
        @Override
        public ByteString
        getOperateNameBytes() {
            // Stores the encoded form; for operateName "abc" the ByteString has 3 bytes, and a
            // character outside ASCII such as é takes 2 bytes, so the byte count can exceed the
            // character count.
            Object ref = this.operateName_;
            if (ref instanceof String) {
                ByteString b =
                    ByteString.copyFromUtf8(
                        (String) ref);
                this.operateName_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        /**
         * Schema field number 3 for hardWare.
         */
        public static final int HARDWARE_FIELD_NUMBER = 3;
        /**
         * Same String or ByteString caching as neId_.
         */
        private volatile Object hardWare_;

        /**
         * <code>string hardWare = 3;</code>
         */
        @Override
        public String getHardWare() {
            // A call to getHardWareBytes between two calls here means the text is decoded afresh,
            // since the field then holds bytes again.
            Object ref = this.hardWare_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                    (ByteString) ref;
                String s = bs.toStringUtf8();
                this.hardWare_ = s;
                return s;
            }
        }

        /**
         * <code>string hardWare = 3;</code>
         */
        @Override
        public ByteString
        getHardWareBytes() {
            // Returns the stored ByteString when there is one, so repeated calls without a String
            // getter in between return the same object.
            Object ref = this.hardWare_;
            if (ref instanceof String) {
                ByteString b =
                    ByteString.copyFromUtf8(
                        (String) ref);
                this.hardWare_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        /**
         * Schema field number 4 for softWare.
         */
        public static final int SOFTWARE_FIELD_NUMBER = 4;
        /**
         * Same String or ByteString caching as neId_.
         */
        private volatile Object softWare_;

        /**
         * <code>string softWare = 4;</code>
         */
        @Override
        public String getSoftWare() {
            // Returns the cached String or decodes the stored bytes once and keeps the result.
            Object ref = this.softWare_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                    (ByteString) ref;
                String s = bs.toStringUtf8();
                this.softWare_ = s;
                return s;
            }
        }

        /**
         * <code>string softWare = 4;</code>
         */
        @Override
        public ByteString
        getSoftWareBytes() {
            // Encodes the String with UTF-8 and keeps the bytes; writeTo relies on this call to
            // find empty values.
            Object ref = this.softWare_;
            if (ref instanceof String) {
                ByteString b =
                    ByteString.copyFromUtf8(
                        (String) ref);
                this.softWare_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        /**
         * Schema field number 5 for manageIp.
         */
        public static final int MANAGEIP_FIELD_NUMBER = 5;
        /**
         * Same String or ByteString caching as neId_.
         */
        private volatile Object manageIp_;

        /**
         * <code>string manageIp = 5;</code>
         */
        @Override
        public String getManageIp() {
            // Returns the cached String or decodes the stored bytes once and keeps the result.
            Object ref = this.manageIp_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                    (ByteString) ref;
                String s = bs.toStringUtf8();
                this.manageIp_ = s;
                return s;
            }
        }

        /**
         * <code>string manageIp = 5;</code>
         */
        @Override
        public ByteString
        getManageIpBytes() {
            Object ref = this.manageIp_;
            if (ref instanceof String) {
                ByteString b =
                    ByteString.copyFromUtf8(
                        (String) ref);
                this.manageIp_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        /**
         * Schema field number 6 for type.
         */
        public static final int TYPE_FIELD_NUMBER = 6;
        /**
         * Same String or ByteString caching as neId_.
         */
        private volatile Object type_;

        /**
         * <code>string type = 6;</code>
         */
        @Override
        public String getType() {
            // Returns the cached String or decodes the stored bytes once and keeps the result.
            Object ref = this.type_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                    (ByteString) ref;
                String s = bs.toStringUtf8();
                this.type_ = s;
                return s;
            }
        }

        /**
         * <code>string type = 6;</code>
         */
        @Override
        public ByteString
        getTypeBytes() {
            // Encodes and keeps the bytes; an empty String gives an empty ByteString, which
            // writeTo treats as absent.
            Object ref = this.type_;
            if (ref instanceof String) {
                ByteString b =
                    ByteString.copyFromUtf8(
                        (String) ref);
                this.type_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        /**
         * Schema field number 7 for manufacturer.
         */
        public static final int MANUFACTURER_FIELD_NUMBER = 7;
        /**
         * Same String or ByteString caching as neId_.
         */
        private volatile Object manufacturer_;

        /**
         * <code>string manufacturer = 7;</code>
         */
        @Override
        public String getManufacturer() {
            // Returns the cached String or decodes the stored bytes once and keeps the result.
            Object ref = this.manufacturer_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                    (ByteString) ref;
                String s = bs.toStringUtf8();
                this.manufacturer_ = s;
                return s;
            }
        }

        /**
         * <code>string manufacturer = 7;</code>
         */
        @Override
        public ByteString
        getManufacturerBytes() {
            // Encodes and keeps the bytes so size calculation and writing share one encoding.
            Object ref = this.manufacturer_;
            if (ref instanceof String) {
                ByteString b =
                    ByteString.copyFromUtf8(
                        (String) ref);
                this.manufacturer_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        /**
         * Schema field number 8 for manageMac.
         */
        public static final int MANAGEMAC_FIELD_NUMBER = 8;
        /**
         * Same String or ByteString caching as neId_.
         */
        private volatile Object manageMac_;

        /**
         * <code>string manageMac = 8;</code>
         */
        @Override
        public String getManageMac() {
            // Returns the cached String or decodes the stored bytes once and keeps the result.
            Object ref = this.manageMac_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                    (ByteString) ref;
                String s = bs.toStringUtf8();
                this.manageMac_ = s;
                return s;
            }
        }

        /**
         * <code>string manageMac = 8;</code>
         */
        @Override
        public ByteString
        getManageMacBytes() {
            // Encodes and keeps the bytes; a 17-character ASCII value becomes 17 bytes.
            Object ref = this.manageMac_;
            if (ref instanceof String) {
                ByteString b =
                    ByteString.copyFromUtf8(
                        (String) ref);
                this.manageMac_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        /**
         * Schema field number 9 for deviceModel.
         */
        public static final int DEVICEMODEL_FIELD_NUMBER = 9;
        /**
         * Same String or ByteString caching as neId_.
         */
        private volatile Object deviceModel_;

        /**
         * <code>string deviceModel = 9;</code>
         */
        @Override
        public String getDeviceModel() {
            // Returns the cached String or decodes the stored bytes once and keeps the result.
            Object ref = this.deviceModel_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                    (ByteString) ref;
                String s = bs.toStringUtf8();
                this.deviceModel_ = s;
                return s;
            }
        }

        /**
         * <code>string deviceModel = 9;</code>
         */
        @Override
        public ByteString
        getDeviceModelBytes() {
            // Encodes and keeps the bytes for reuse by writeTo and getSerializedSize.
            Object ref = this.deviceModel_;
            if (ref instanceof String) {
                ByteString b =
                    ByteString.copyFromUtf8(
                        (String) ref);
                this.deviceModel_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        /**
         * Schema field number 10 for esn.
         */
        public static final int ESN_FIELD_NUMBER = 10;
        /**
         * Same String or ByteString caching as neId_.
         */
        private volatile Object esn_;

        /**
         * <code>string esn = 10;</code>
         */
        @Override
        public String getEsn() {
            // Returns the cached String or decodes the stored bytes once and keeps the result.
            Object ref = this.esn_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                    (ByteString) ref;
                String s = bs.toStringUtf8();
                this.esn_ = s;
                return s;
            }
        }

        /**
         * <code>string esn = 10;</code>
         */
        @Override
        public ByteString
        getEsnBytes() {
            // Encodes and keeps the bytes for reuse by writeTo and getSerializedSize.
            Object ref = this.esn_;
            if (ref instanceof String) {
                ByteString b =
                    ByteString.copyFromUtf8(
                        (String) ref);
                this.esn_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        /**
         * Schema field number 11 for location.
         */
        public static final int LOCATION_FIELD_NUMBER = 11;
        /**
         * Same String or ByteString caching as neId_.
         */
        private volatile Object location_;

        /**
         * <code>string location = 11;</code>
         */
        @Override
        public String getLocation() {
            // Returns the cached String or decodes the stored bytes once and keeps the result.
            Object ref = this.location_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                    (ByteString) ref;
                String s = bs.toStringUtf8();
                this.location_ = s;
                return s;
            }
        }

        /**
         * <code>string location = 11;</code>
         */
        @Override
        public ByteString
        getLocationBytes() {
            // Encodes and keeps the bytes; text that is not ASCII takes two to four bytes per
            // character.
            Object ref = this.location_;
            if (ref instanceof String) {
                ByteString b =
                    ByteString.copyFromUtf8(
                        (String) ref);
                this.location_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        /**
         * Schema field number 12 for description.
         */
        public static final int DESCRIPTION_FIELD_NUMBER = 12;
        /**
         * Same String or ByteString caching as neId_.
         */
        private volatile Object description_;

        /**
         * <code>string description = 12;</code>
         */
        @Override
        public String getDescription() {
            // Returns the cached String or decodes the stored bytes once and keeps the result.
            Object ref = this.description_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                    (ByteString) ref;
                String s = bs.toStringUtf8();
                this.description_ = s;
                return s;
            }
        }

        /**
         * <code>string description = 12;</code>
         */
        @Override
        public ByteString
        getDescriptionBytes() {
            // Encodes and keeps the bytes; a long description of 200 bytes needs a 2-byte length
            // prefix, since 200 is above 127.
            Object ref = this.description_;
            if (ref instanceof String) {
                ByteString b =
                    ByteString.copyFromUtf8(
                        (String) ref);
                this.description_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        /**
         * Schema field number 13 for layer.
         */
        public static final int LAYER_FIELD_NUMBER = 13;
        /**
         * Same String or ByteString caching as neId_.
         */
        private volatile Object layer_;

        /**
         * <code>string layer = 13;</code>
         */
        @Override
        public String getLayer() {
            // Returns the cached String or decodes the stored bytes once and keeps the result.
            Object ref = this.layer_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                    (ByteString) ref;
                String s = bs.toStringUtf8();
                this.layer_ = s;
                return s;
            }
        }

        /**
         * <code>string layer = 13;</code>
         */
        @Override
        public ByteString
        getLayerBytes() {
            // Encodes and keeps the bytes for reuse by writeTo and getSerializedSize.
            Object ref = this.layer_;
            if (ref instanceof String) {
                ByteString b =
                    ByteString.copyFromUtf8(
                        (String) ref);
                this.layer_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        /**
         * Schema field number 14; the schema name get_channel_index becomes getChannelIndex_ here,
         * so the getter reads getGetChannelIndex.
         */
        public static final int GET_CHANNEL_INDEX_FIELD_NUMBER = 14;
        /**
         * Same String or ByteString caching as neId_.
         */
        private volatile Object getChannelIndex_;

        /**
         * <code>string get_channel_index = 14;</code>
         */
        @Override
        public String getGetChannelIndex() {
            // Returns the cached String or decodes the stored bytes once and keeps the result.
            Object ref = this.getChannelIndex_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                    (ByteString) ref;
                String s = bs.toStringUtf8();
                this.getChannelIndex_ = s;
                return s;
            }
        }

        /**
         * <code>string get_channel_index = 14;</code>
         */
        @Override
        public ByteString
        getGetChannelIndexBytes() {
            // Encodes and keeps the bytes for reuse by writeTo and getSerializedSize.
            Object ref = this.getChannelIndex_;
            if (ref instanceof String) {
                ByteString b =
                    ByteString.copyFromUtf8(
                        (String) ref);
                this.getChannelIndex_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        /**
         * Schema field number 15, the highest one; its tag 122 still fits in one byte.
         */
        public static final int EDIT_CHANNEL_INDEX_FIELD_NUMBER = 15;
        /**
         * Same String or ByteString caching as neId_.
         */
        private volatile Object editChannelIndex_;

        /**
         * <code>string edit_channel_index = 15;</code>
         */
        @Override
        public String getEditChannelIndex() {
            // Returns the cached String or decodes the stored bytes once and keeps the result.
            Object ref = this.editChannelIndex_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                    (ByteString) ref;
                String s = bs.toStringUtf8();
                this.editChannelIndex_ = s;
                return s;
            }
        }

        /**
         * <code>string edit_channel_index = 15;</code>
         */
        @Override
        public ByteString
        getEditChannelIndexBytes() {
            // Encodes and keeps the bytes for reuse by writeTo and getSerializedSize.
            Object ref = this.editChannelIndex_;
            if (ref instanceof String) {
                ByteString b =
                    ByteString.copyFromUtf8(
                        (String) ref);
                this.editChannelIndex_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        /**
         * Cache for isInitialized: -1 not yet checked, 0 false, 1 true.
         */
        private byte memoizedIsInitialized = -1;

        @Override
        public final boolean isInitialized() {
            // This class only ever stores 1, so every call returns true after the first.
            byte isInitialized = this.memoizedIsInitialized;
            if (isInitialized == 1) {
                return true;
            }
            if (isInitialized == 0) {
                return false;
            }

            this.memoizedIsInitialized = 1;
            return true;
        }

        @Override
        public void writeTo(CodedOutputStream output)
            throws IOException {
            // Each field is written only when its UTF-8 bytes are non-empty, so an empty string is
            // never sent and reads back as the default. The getter runs before this.neId_ is read
            // and leaves a ByteString there, which writeString then writes without encoding again.
            if (!getNeIdBytes().isEmpty()) {
                GeneratedMessageV3.writeString(output, 1, this.neId_);
            }
            // Fields are written in ascending field-number order, 1 to 15, each with the same
            // emptiness test.
            if (!getOperateNameBytes().isEmpty()) {
                GeneratedMessageV3.writeString(output, 2, this.operateName_);
            }
            if (!getHardWareBytes().isEmpty()) {
                GeneratedMessageV3.writeString(output, 3, this.hardWare_);
            }
            if (!getSoftWareBytes().isEmpty()) {
                GeneratedMessageV3.writeString(output, 4, this.softWare_);
            }
            if (!getManageIpBytes().isEmpty()) {
                GeneratedMessageV3.writeString(output, 5, this.manageIp_);
            }
            if (!getTypeBytes().isEmpty()) {
                GeneratedMessageV3.writeString(output, 6, this.type_);
            }
            if (!getManufacturerBytes().isEmpty()) {
                GeneratedMessageV3.writeString(output, 7, this.manufacturer_);
            }
            if (!getManageMacBytes().isEmpty()) {
                GeneratedMessageV3.writeString(output, 8, this.manageMac_);
            }
            if (!getDeviceModelBytes().isEmpty()) {
                GeneratedMessageV3.writeString(output, 9, this.deviceModel_);
            }
            if (!getEsnBytes().isEmpty()) {
                GeneratedMessageV3.writeString(output, 10, this.esn_);
            }
            if (!getLocationBytes().isEmpty()) {
                GeneratedMessageV3.writeString(output, 11, this.location_);
            }
            if (!getDescriptionBytes().isEmpty()) {
                GeneratedMessageV3.writeString(output, 12, this.description_);
            }
            if (!getLayerBytes().isEmpty()) {
                GeneratedMessageV3.writeString(output, 13, this.layer_);
            }
            if (!getGetChannelIndexBytes().isEmpty()) {
                GeneratedMessageV3.writeString(output, 14, this.getChannelIndex_);
            }
            if (!getEditChannelIndexBytes().isEmpty()) {
                GeneratedMessageV3.writeString(output, 15, this.editChannelIndex_);
            }
            // Unknown fields go last, so data this class does not know survives a round trip.
            this.unknownFields.writeTo(output);
        }

        @Override
        public int getSerializedSize() {
            // -1 marks a size not yet computed; any other value is a cached result of this
            // immutable entity.
            int size = this.memoizedSize;
            if (size != -1) {
                return size;
            }

            size = 0;
            // Uses the same emptiness test as writeTo, so the computed size matches the bytes
            // written; for neId "abc" the field costs 1 tag byte + 1 length byte + 3 = 5 bytes.
            if (!getNeIdBytes().isEmpty()) {
                size += GeneratedMessageV3.computeStringSize(1, this.neId_);
            }
            if (!getOperateNameBytes().isEmpty()) {
                size += GeneratedMessageV3.computeStringSize(2, this.operateName_);
            }
            if (!getHardWareBytes().isEmpty()) {
                size += GeneratedMessageV3.computeStringSize(3, this.hardWare_);
            }
            if (!getSoftWareBytes().isEmpty()) {
                size += GeneratedMessageV3.computeStringSize(4, this.softWare_);
            }
            if (!getManageIpBytes().isEmpty()) {
                size += GeneratedMessageV3.computeStringSize(5, this.manageIp_);
            }
            if (!getTypeBytes().isEmpty()) {
                size += GeneratedMessageV3.computeStringSize(6, this.type_);
            }
            if (!getManufacturerBytes().isEmpty()) {
                size += GeneratedMessageV3.computeStringSize(7, this.manufacturer_);
            }
            if (!getManageMacBytes().isEmpty()) {
                size += GeneratedMessageV3.computeStringSize(8, this.manageMac_);
            }
            if (!getDeviceModelBytes().isEmpty()) {
                size += GeneratedMessageV3.computeStringSize(9, this.deviceModel_);
            }
            if (!getEsnBytes().isEmpty()) {
                size += GeneratedMessageV3.computeStringSize(10, this.esn_);
            }
            if (!getLocationBytes().isEmpty()) {
                size += GeneratedMessageV3.computeStringSize(11, this.location_);
            }
            if (!getDescriptionBytes().isEmpty()) {
                size += GeneratedMessageV3.computeStringSize(12, this.description_);
            }
            if (!getLayerBytes().isEmpty()) {
                size += GeneratedMessageV3.computeStringSize(13, this.layer_);
            }
            if (!getGetChannelIndexBytes().isEmpty()) {
                size += GeneratedMessageV3.computeStringSize(14, this.getChannelIndex_);
            }
            if (!getEditChannelIndexBytes().isEmpty()) {
                size += GeneratedMessageV3.computeStringSize(15, this.editChannelIndex_);
            }
            // Adds the unknown fields last, in line with writeTo.
            size += this.unknownFields.getSerializedSize();
            // Cached so an enclosing message's length prefix can be found again without another
            // pass.
            this.memoizedSize = size;
            return size;
        }

        @Override
        public boolean equals(final Object obj) {
            // Identity is the fast path and skips all fifteen string comparisons.
            if (obj == this) {
                return true;
            }
            // Objects of another class go to the library's generic comparison.
            if (!(obj instanceof BatchQueryDevicesPagedEntity)) {
                return super.equals(obj);
            }
            BatchQueryDevicesPagedEntity other = (BatchQueryDevicesPagedEntity) obj;

            // Compares decoded Strings, so a field held as a ByteString in one entity and as a
            // String in the other still counts as equal when the text matches.
            if (!getNeId()
                .equals(other.getNeId())) {
                return false;
            }
            if (!getOperateName()
                .equals(other.getOperateName())) {
                return false;
            }
            if (!getHardWare()
                .equals(other.getHardWare())) {
                return false;
            }
            if (!getSoftWare()
                .equals(other.getSoftWare())) {
                return false;
            }
            if (!getManageIp()
                .equals(other.getManageIp())) {
                return false;
            }
            if (!getType()
                .equals(other.getType())) {
                return false;
            }
            if (!getManufacturer()
                .equals(other.getManufacturer())) {
                return false;
            }
            if (!getManageMac()
                .equals(other.getManageMac())) {
                return false;
            }
            if (!getDeviceModel()
                .equals(other.getDeviceModel())) {
                return false;
            }
            if (!getEsn()
                .equals(other.getEsn())) {
                return false;
            }
            if (!getLocation()
                .equals(other.getLocation())) {
                return false;
            }
            if (!getDescription()
                .equals(other.getDescription())) {
                return false;
            }
            if (!getLayer()
                .equals(other.getLayer())) {
                return false;
            }
            if (!getGetChannelIndex()
                .equals(other.getGetChannelIndex())) {
                return false;
            }
            if (!getEditChannelIndex()
                .equals(other.getEditChannelIndex())) {
                return false;
            }
            // Unknown fields count too, so otherwise identical entities with different
            // unrecognised data are not equal.
            if (!this.unknownFields.equals(other.unknownFields)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // 0 means not yet computed; an actual hash of 0 is recomputed on each call with the
            // same result.
            if (this.memoizedHashCode != 0) {
                return this.memoizedHashCode;
            }
            // Unlike the list message, every field is mixed in even when empty, each as 37 * hash
            // + field number and then 53 * hash + the String's hash; using the decoded String
            // makes the result the same whatever form the field is stored in.
            int hash = 41;
            hash = (19 * hash) + getDescriptor().hashCode();
            hash = (37 * hash) + NEID_FIELD_NUMBER;
            hash = (53 * hash) + getNeId().hashCode();
            hash = (37 * hash) + OPERATENAME_FIELD_NUMBER;
            hash = (53 * hash) + getOperateName().hashCode();
            hash = (37 * hash) + HARDWARE_FIELD_NUMBER;
            hash = (53 * hash) + getHardWare().hashCode();
            hash = (37 * hash) + SOFTWARE_FIELD_NUMBER;
            hash = (53 * hash) + getSoftWare().hashCode();
            hash = (37 * hash) + MANAGEIP_FIELD_NUMBER;
            hash = (53 * hash) + getManageIp().hashCode();
            hash = (37 * hash) + TYPE_FIELD_NUMBER;
            hash = (53 * hash) + getType().hashCode();
            hash = (37 * hash) + MANUFACTURER_FIELD_NUMBER;
            hash = (53 * hash) + getManufacturer().hashCode();
            hash = (37 * hash) + MANAGEMAC_FIELD_NUMBER;
            hash = (53 * hash) + getManageMac().hashCode();
            hash = (37 * hash) + DEVICEMODEL_FIELD_NUMBER;
            hash = (53 * hash) + getDeviceModel().hashCode();
            hash = (37 * hash) + ESN_FIELD_NUMBER;
            hash = (53 * hash) + getEsn().hashCode();
            hash = (37 * hash) + LOCATION_FIELD_NUMBER;
            hash = (53 * hash) + getLocation().hashCode();
            hash = (37 * hash) + DESCRIPTION_FIELD_NUMBER;
            hash = (53 * hash) + getDescription().hashCode();
            hash = (37 * hash) + LAYER_FIELD_NUMBER;
            hash = (53 * hash) + getLayer().hashCode();
            hash = (37 * hash) + GET_CHANNEL_INDEX_FIELD_NUMBER;
            hash = (53 * hash) + getGetChannelIndex().hashCode();
            hash = (37 * hash) + EDIT_CHANNEL_INDEX_FIELD_NUMBER;
            hash = (53 * hash) + getEditChannelIndex().hashCode();
            // Unknown fields are mixed in last, in line with equals.
            hash = (29 * hash) + this.unknownFields.hashCode();
            this.memoizedHashCode = hash;
            return hash;
        }

        public static BatchQueryDevicesPagedEntity parseFrom(
            ByteBuffer data)
            throws InvalidProtocolBufferException {
            // Every parseFrom overload for buffers, ByteStrings and arrays goes through PARSER and
            // throws InvalidProtocolBufferException on malformed input or invalid UTF-8.
            return PARSER.parseFrom(data);
        }

        public static BatchQueryDevicesPagedEntity parseFrom(
            ByteBuffer data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static BatchQueryDevicesPagedEntity parseFrom(ByteString data)
            throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static BatchQueryDevicesPagedEntity parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static BatchQueryDevicesPagedEntity parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static BatchQueryDevicesPagedEntity parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static BatchQueryDevicesPagedEntity parseFrom(InputStream input)
            throws IOException {
            // Stream variants let plain I/O errors from the stream surface as IOException.
            return GeneratedMessageV3
                .parseWithIOException(PARSER, input);
        }

        public static BatchQueryDevicesPagedEntity parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
            return GeneratedMessageV3
                .parseWithIOException(PARSER, input, extensionRegistry);
        }

        public static BatchQueryDevicesPagedEntity parseDelimitedFrom(InputStream input)
            throws IOException {
            // Reads a varint length prefix and then that many bytes, so several entities written
            // with writeDelimitedTo can follow one another in a stream.
            return GeneratedMessageV3
                .parseDelimitedWithIOException(PARSER, input);
        }

        public static BatchQueryDevicesPagedEntity parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
            return GeneratedMessageV3
                .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }

        public static BatchQueryDevicesPagedEntity parseFrom(
            CodedInputStream input)
            throws IOException {
            // Parses from an already opened CodedInputStream through the same PARSER.
            return GeneratedMessageV3
                .parseWithIOException(PARSER, input);
        }

        public static BatchQueryDevicesPagedEntity parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
            return GeneratedMessageV3
                .parseWithIOException(PARSER, input, extensionRegistry);
        }

        @Override
        public Builder newBuilderForType() {
            // Delegates to the static newBuilder, so both give a fresh empty builder.
            return newBuilder();
        }

        public static Builder newBuilder() {
            // toBuilder on DEFAULT_INSTANCE returns a new empty Builder without any merge.
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(BatchQueryDevicesPagedEntity prototype) {
            // mergeFrom skips empty fields of the prototype, which leaves those at the builder's
            // own empty value.
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        @Override
        public Builder toBuilder() {
            // The default instance has nothing to merge; any other entity is merged into a new
            // builder.
            return this == DEFAULT_INSTANCE
                ? new Builder() : new Builder().mergeFrom(this);
        }

        @Override
        protected Builder newBuilderForType(
            BuilderParent parent) {
            // Used when the entity is edited as a child of a parent builder, such as the list
            // message's field builder.
            Builder builder = new Builder(parent);
            return builder;
        }

        /**
         * Protobuf type {@code BatchQueryDevicesPagedEntity}
         */
        public static final class Builder extends
            GeneratedMessageV3.Builder<Builder> implements
            // @@protoc_insertion_point(builder_implements:BatchQueryDevicesPagedEntity)
            BatchQueryDevicesPagedEntityOrBuilder {

            public static final Descriptors.Descriptor
            getDescriptor() {
                // The entity Builder keeps each of the fifteen fields as a String or ByteString,
                // like the message, and copies the references into the message in buildPartial.
                // This accessor returns the same descriptor as the message class.
                return BatchQueryDevicesOutputProtos.internal_static_BatchQueryDevicesPagedEntity_descriptor;
            }

            @Override
            protected FieldAccessorTable
            internalGetFieldAccessorTable() {
                // Same accessor table as the message class, bound to this Builder type.
                return BatchQueryDevicesOutputProtos.internal_static_BatchQueryDevicesPagedEntity_fieldAccessorTable
                    .ensureFieldAccessorsInitialized(
                        BatchQueryDevicesPagedEntity.class, Builder.class);
            }

            private Builder() {
                // Keeps the shared startup step that both constructors run.
                maybeForceBuilderInitialization();
            }

            private Builder(
                BuilderParent parent) {
                // Keeps the parent so that onChanged can notify it of edits.
                super(parent);
                maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
                if (GeneratedMessageV3.alwaysUseFieldBuilders) {
                }
            }

            @Override
            public Builder clear() {
                // Resets the base-class state, then puts each of the fifteen fields back to the
                // empty string, so every getter reads as empty again.
                super.clear();
                this.neId_ = "";

                this.operateName_ = "";

                this.hardWare_ = "";

                this.softWare_ = "";

                this.manageIp_ = "";

                this.type_ = "";

                this.manufacturer_ = "";

                this.manageMac_ = "";

                this.deviceModel_ = "";

                this.esn_ = "";

                this.location_ = "";

                this.description_ = "";

                this.layer_ = "";

                this.getChannelIndex_ = "";

                this.editChannelIndex_ = "";

                return this;
            }

            @Override
            public Descriptors.Descriptor
            getDescriptorForType() {
                return BatchQueryDevicesOutputProtos.internal_static_BatchQueryDevicesPagedEntity_descriptor;
            }

            @Override
            public BatchQueryDevicesPagedEntity getDefaultInstanceForType() {
                return BatchQueryDevicesPagedEntity.getDefaultInstance();
            }

            @Override
            public BatchQueryDevicesPagedEntity build() {
                // Builds, then checks isInitialized; the message's check only ever caches 1, so no
                // exception is thrown for this type.
                BatchQueryDevicesPagedEntity result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            @Override
            public BatchQueryDevicesPagedEntity buildPartial() {
                // Copies each field reference as it is, String or ByteString; the message and the
                // builder may then hold the same immutable object, and later setters replace the
                // builder's reference instead of changing the object.
                BatchQueryDevicesPagedEntity result =
                    new BatchQueryDevicesPagedEntity(this);
                result.neId_ = this.neId_;
                result.operateName_ = this.operateName_;
                result.hardWare_ = this.hardWare_;
                result.softWare_ = this.softWare_;
                result.manageIp_ = this.manageIp_;
                result.type_ = this.type_;
                result.manufacturer_ = this.manufacturer_;
                result.manageMac_ = this.manageMac_;
                result.deviceModel_ = this.deviceModel_;
                result.esn_ = this.esn_;
                result.location_ = this.location_;
                result.description_ = this.description_;
                result.layer_ = this.layer_;
                result.getChannelIndex_ = this.getChannelIndex_;
                result.editChannelIndex_ = this.editChannelIndex_;
                // Records in the base builder that its current state has been built, which affects
                // later change reports to a parent.
                onBuilt();
                return result;
            }

            @Override
            public Builder clone() {
                // Only narrows the return type so calls can keep chaining; the base class makes
                // the copy.
                return (Builder) super.clone();
            }

            @Override
            public Builder setField(
                Descriptors.FieldDescriptor field,
                Object value) {
                // This and the reflective overrides below only narrow the return type; the base
                // class does the work through the accessor table.
                return (Builder) super.setField(field, value);
            }

            @Override
            public Builder clearField(
                Descriptors.FieldDescriptor field) {
                return (Builder) super.clearField(field);
            }

            @Override
            public Builder clearOneof(
                Descriptors.OneofDescriptor oneof) {
                return (Builder) super.clearOneof(oneof);
            }

            @Override
            public Builder setRepeatedField(
                Descriptors.FieldDescriptor field,
                int index,
                Object value) {
                return (Builder) super.setRepeatedField(field, index, value);
            }

            @Override
            public Builder addRepeatedField(
                Descriptors.FieldDescriptor field,
                Object value) {
                return (Builder) super.addRepeatedField(field, value);
            }

            @Override
            public Builder mergeFrom(Message other) {
                // Uses the typed merge for this entity type and the base class's reflective merge
                // for any other message.
                if (other instanceof BatchQueryDevicesPagedEntity) {
                    return mergeFrom((BatchQueryDevicesPagedEntity) other);
                } else {
                    super.mergeFrom(other);
                    return this;
                }
            }

            public Builder mergeFrom(BatchQueryDevicesPagedEntity other) {
                // Merging the default instance would change nothing, so it returns early without
                // onChanged.
                if (other == BatchQueryDevicesPagedEntity.getDefaultInstance()) {
                    return this;
                }
                // Only non-empty fields overwrite this builder: with neId "a" here, merging neId
                // "" keeps "a" and merging "b" gives "b". The test calls getNeId, which leaves
                // other.neId_ as a String, and that reference is copied.
                if (!other.getNeId()
                    .isEmpty()) {
                    this.neId_ = other.neId_;
                    onChanged();
                }
                // Same non-empty rule for operateName; each field that is copied calls onChanged
                // on its own.
                if (!other.getOperateName()
                    .isEmpty()) {
                    this.operateName_ = other.operateName_;
                    onChanged();
                }
                // Same non-empty rule for hardWare.
                if (!other.getHardWare()
                    .isEmpty()) {
                    this.hardWare_ = other.hardWare_;
                    onChanged();
                }
                // Same non-empty rule for softWare.
                if (!other.getSoftWare()
                    .isEmpty()) {
                    this.softWare_ = other.softWare_;
                    onChanged();
                }
                // Same non-empty rule for manageIp.
                if (!other.getManageIp()
                    .isEmpty()) {
                    this.manageIp_ = other.manageIp_;
                    onChanged();
                }
                // Same non-empty rule for type.
                if (!other.getType()
                    .isEmpty()) {
                    this.type_ = other.type_;
                    onChanged();
                }
                // Same non-empty rule for manufacturer.
                if (!other.getManufacturer()
                    .isEmpty()) {
                    this.manufacturer_ = other.manufacturer_;
                    onChanged();
                }
                // Same non-empty rule for manageMac.
                if (!other.getManageMac()
                    .isEmpty()) {
                    this.manageMac_ = other.manageMac_;
                    onChanged();
                }
                // Same non-empty rule for deviceModel.
                if (!other.getDeviceModel()
                    .isEmpty()) {
                    this.deviceModel_ = other.deviceModel_;
                    onChanged();
                }
                // Same non-empty rule for esn.
                if (!other.getEsn()
                    .isEmpty()) {
                    this.esn_ = other.esn_;
                    onChanged();
                }
                // Same non-empty rule for location.
                if (!other.getLocation()
                    .isEmpty()) {
                    this.location_ = other.location_;
                    onChanged();
                }
                // Same non-empty rule for description.
                if (!other.getDescription()
                    .isEmpty()) {
                    this.description_ = other.description_;
                    onChanged();
                }
                // Same non-empty rule for layer.
                if (!other.getLayer()
                    .isEmpty()) {
                    this.layer_ = other.layer_;
                    onChanged();
                }
                // Same non-empty rule for getChannelIndex.
                if (!other.getGetChannelIndex()
                    .isEmpty()) {
                    this.getChannelIndex_ = other.getChannelIndex_;
                    onChanged();
                }
                // Same non-empty rule for editChannelIndex; with this rule a merge can never clear
                // a field back to empty.
                if (!other.getEditChannelIndex()
                    .isEmpty()) {
                    this.editChannelIndex_ = other.editChannelIndex_;
                    onChanged();
                }
                // Unknown fields are merged as well, and onChanged runs once more at the end.
                this.mergeUnknownFields(other.unknownFields);
                onChanged();
                return this;
            }

            @Override
            public final boolean isInitialized() {
                // The builder has no required fields, so this returns true for every state.
                return true;
            }

            @Override
            public Builder mergeFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
                // Starts null so the finally block can tell whether anything was parsed.
                BatchQueryDevicesPagedEntity parsedMessage = null;
                try {
                    // Parses into a separate entity first, then merges it with the non-empty rule
                    // above.
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    // On a parse error the partial entity is recovered and the underlying I/O
                    // cause is thrown if there is one.
                    parsedMessage = (BatchQueryDevicesPagedEntity) e.getUnfinishedMessage();
                    throw e.unwrapIOException();
                } finally {
                    // Runs even after a failure, so fields read before the error are still merged
                    // into this builder.
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            /**
             * Builder copy of field 1, a String or a ByteString, starting empty; unlike the
             * message field it is not volatile.
             */
            private Object neId_ = "";

            /**
             * <code>string neId = 1;</code>
             */
            @Override
            public String getNeId() {
                // A ByteString, set through setNeIdBytes, is decoded once and the String stored
                // back; a String is returned directly.
                Object ref = this.neId_;
                if (!(ref instanceof String)) {
                    ByteString bs =
                        (ByteString) ref;
                    String s = bs.toStringUtf8();
                    this.neId_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            /**
             * <code>string neId = 1;</code>
             */
            @Override
            public ByteString
            getNeIdBytes() {
                // Encodes a String once and stores the bytes, so a following buildPartial passes
                // the ByteString form on to the message.
                Object ref = this.neId_;
                if (ref instanceof String) {
                    ByteString b =
                        ByteString.copyFromUtf8(
                            (String) ref);
                    this.neId_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            /**
             * <code>string neId = 1;</code>
             */
            public Builder setNeId(
                String value) {
                // A null value is rejected here; clearNeId is the way to reset the field.
                if (value == null) {
                    throw new NullPointerException();
                }

                // Stores the String reference and notifies a parent builder through onChanged.
                this.neId_ = value;
                onChanged();
                return this;
            }

            /**
             * <code>string neId = 1;</code>
             */
            public Builder clearNeId() {

                // Resets to the default instance's value, the empty string, which writeTo then
                // leaves out.
                this.neId_ = getDefaultInstance().getNeId();
                onChanged();
                return this;
            }

            /**
             * <code>string neId = 1;</code>
             */
            public Builder setNeIdBytes(
                ByteString value) {
                // A null ByteString is rejected before the UTF-8 check.
                if (value == null) {
                    throw new NullPointerException();
                }
                // checkByteStringIsUtf8 throws for bytes that are not valid UTF-8, the same rule
                // the parser enforces with readStringRequireUtf8.
                checkByteStringIsUtf8(value);

                // Stored as bytes; getNeId decodes them on its first call.
                this.neId_ = value;
                onChanged();
                return this;
            }

            /**
             * Builder copy of field 2, operateName, with the same String or ByteString handling as
             * neId_.
             */
            private Object operateName_ = "";

            /**
             * <code>string operateName = 2;</code>
             */
            @Override
            public String getOperateName() {
                // Decodes a stored ByteString once and keeps the String.
                Object ref = this.operateName_;
                if (!(ref instanceof String)) {
                    ByteString bs =
                        (ByteString) ref;
                    String s = bs.toStringUtf8();
                    this.operateName_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            /**
             * <code>string operateName = 2;</code>
             */
            @Override
            public ByteString
            getOperateNameBytes() {
                // Encodes a String once and keeps the bytes.
                Object ref = this.operateName_;
                if (ref instanceof String) {
                    ByteString b =
                        ByteString.copyFromUtf8(
                            (String) ref);
                    this.operateName_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            /**
             * <code>string operateName = 2;</code>
             */
            public Builder setOperateName(
                String value) {
                // Rejects null, then stores the String and notifies any parent.
                if (value == null) {
                    throw new NullPointerException();
                }

                this.operateName_ = value;
                onChanged();
                return this;
            }

            /**
             * <code>string operateName = 2;</code>
             */
            public Builder clearOperateName() {

                // Resets to the default empty string.
                this.operateName_ = getDefaultInstance().getOperateName();
                onChanged();
                return this;
            }

            /**
             * <code>string operateName = 2;</code>
             */
            public Builder setOperateNameBytes(
                ByteString value) {
                // Rejects null and then bytes that are not valid UTF-8 before storing them.
                if (value == null) {
                    throw new NullPointerException();
                }
                checkByteStringIsUtf8(value);

                this.operateName_ = value;
                onChanged();
                return this;
            }

            /**
             * Builder copy of field 3, hardWare, with the same String or ByteString handling.
             */
            private Object hardWare_ = "";

            /**
             * <code>string hardWare = 3;</code>
             */
            @Override
            public String getHardWare() {
                // Decodes a stored ByteString once and keeps the String.
                Object ref = this.hardWare_;
                if (!(ref instanceof String)) {
                    ByteString bs =
                        (ByteString) ref;
                    String s = bs.toStringUtf8();
                    this.hardWare_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            /**
             * <code>string hardWare = 3;</code>
             */
            @Override
            public ByteString
            getHardWareBytes() {
                // Encodes a String once and keeps the bytes.
                Object ref = this.hardWare_;
                if (ref instanceof String) {
                    ByteString b =
                        ByteString.copyFromUtf8(
                            (String) ref);
                    this.hardWare_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            /**
             * <code>string hardWare = 3;</code>
             */
            public Builder setHardWare(
                String value) {
                // Rejects null, then stores the String and notifies any parent.
                if (value == null) {
                    throw new NullPointerException();
                }

                this.hardWare_ = value;
                onChanged();
                return this;
            }

            /**
             * <code>string hardWare = 3;</code>
             */
            public Builder clearHardWare() {

                // Resets to the default empty string.
                this.hardWare_ = getDefaultInstance().getHardWare();
                onChanged();
                return this;
            }

            /**
             * <code>string hardWare = 3;</code>
             */
            public Builder setHardWareBytes(
                ByteString value) {
                // Rejects null and then bytes that are not valid UTF-8 before storing them.
                if (value == null) {
                    throw new NullPointerException();
                }
                checkByteStringIsUtf8(value);

                this.hardWare_ = value;
                onChanged();
                return this;
            }

            /**
             * Builder copy of field 4, softWare, with the same String or ByteString handling.
             */
            private Object softWare_ = "";

            /**
             * <code>string softWare = 4;</code>
             */
            @Override
            public String getSoftWare() {
                // Decodes a stored ByteString once and keeps the String.
                Object ref = this.softWare_;
                if (!(ref instanceof String)) {
                    ByteString bs =
                        (ByteString) ref;
                    String s = bs.toStringUtf8();
                    this.softWare_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            /**
             * <code>string softWare = 4;</code>
             */
            @Override
            public ByteString
            getSoftWareBytes() {
                // Encodes a String once and keeps the bytes.
                Object ref = this.softWare_;
                if (ref instanceof String) {
                    ByteString b =
                        ByteString.copyFromUtf8(
                            (String) ref);
                    this.softWare_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            /**
             * <code>string softWare = 4;</code>
             */
            public Builder setSoftWare(
                String value) {
                // Rejects null, then stores the String and notifies any parent.
                if (value == null) {
                    throw new NullPointerException();
                }

                this.softWare_ = value;
                onChanged();
                return this;
            }

            /**
             * <code>string softWare = 4;</code>
             */
            public Builder clearSoftWare() {

                // Resets to the default empty string.
                this.softWare_ = getDefaultInstance().getSoftWare();
                onChanged();
                return this;
            }

            /**
             * <code>string softWare = 4;</code>
             */
            public Builder setSoftWareBytes(
                ByteString value) {
                // Rejects null and then bytes that are not valid UTF-8 before storing them.
                if (value == null) {
                    throw new NullPointerException();
                }
                checkByteStringIsUtf8(value);

                this.softWare_ = value;
                onChanged();
                return this;
            }

            /**
             * Builder copy of field 5, manageIp, with the same String or ByteString handling; the
             * value is stored as given, with no format check.
             */
            private Object manageIp_ = "";

            /**
             * <code>string manageIp = 5;</code>
             */
            @Override
            public String getManageIp() {
                // Decodes a stored ByteString once and keeps the String.
                Object ref = this.manageIp_;
                if (!(ref instanceof String)) {
                    ByteString bs =
                        (ByteString) ref;
                    String s = bs.toStringUtf8();
                    this.manageIp_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            /**
             * <code>string manageIp = 5;</code>
             */
            @Override
            public ByteString
            getManageIpBytes() {
                // Encodes a String once and keeps the bytes.
                Object ref = this.manageIp_;
                if (ref instanceof String) {
                    ByteString b =
                        ByteString.copyFromUtf8(
                            (String) ref);
                    this.manageIp_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            /**
             * <code>string manageIp = 5;</code>
             */
            public Builder setManageIp(
                String value) {
                // Rejects null, then stores the String and notifies any parent.
                if (value == null) {
                    throw new NullPointerException();
                }

                this.manageIp_ = value;
                onChanged();
                return this;
            }

            /**
             * <code>string manageIp = 5;</code>
             */
            public Builder clearManageIp() {

                // Resets to the default empty string.
                this.manageIp_ = getDefaultInstance().getManageIp();
                onChanged();
                return this;
            }

            /**
             * <code>string manageIp = 5;</code>
             */
            public Builder setManageIpBytes(
                ByteString value) {
                // Rejects null and then bytes that are not valid UTF-8 before storing them.
                if (value == null) {
                    throw new NullPointerException();
                }
                checkByteStringIsUtf8(value);

                this.manageIp_ = value;
                onChanged();
                return this;
            }

            /**
             * Builder copy of field 6, type, with the same String or ByteString handling.
             */
            private Object type_ = "";

            /**
             * <code>string type = 6;</code>
             */
            @Override
            public String getType() {
                // Decodes a stored ByteString once and keeps the String.
                Object ref = this.type_;
                if (!(ref instanceof String)) {
                    ByteString bs =
                        (ByteString) ref;
                    String s = bs.toStringUtf8();
                    this.type_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            /**
             * <code>string type = 6;</code>
             */
            @Override
            public ByteString
            getTypeBytes() {
                // Encodes a String once and keeps the bytes.
                Object ref = this.type_;
                if (ref instanceof String) {
                    ByteString b =
                        ByteString.copyFromUtf8(
                            (String) ref);
                    this.type_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            /**
             * <code>string type = 6;</code>
             */
            public Builder setType(
                String value) {
                // Rejects null, then stores the String and notifies any parent.
                if (value == null) {
                    throw new NullPointerException();
                }

                this.type_ = value;
                onChanged();
                return this;
            }

            /**
             * <code>string type = 6;</code>
             */
            public Builder clearType() {

                // Resets to the default empty string.
                this.type_ = getDefaultInstance().getType();
                onChanged();
                return this;
            }

            /**
             * <code>string type = 6;</code>
             */
            public Builder setTypeBytes(
                ByteString value) {
                // Rejects null and then bytes that are not valid UTF-8 before storing them.
                if (value == null) {
                    throw new NullPointerException();
                }
                checkByteStringIsUtf8(value);

                this.type_ = value;
                onChanged();
                return this;
            }

            /**
             * Builder copy of field 7, manufacturer, with the same String or ByteString handling.
             */
            private Object manufacturer_ = "";

            /**
             * <code>string manufacturer = 7;</code>
             */
            @Override
            public String getManufacturer() {
                // Decodes a stored ByteString once and keeps the String.
                Object ref = this.manufacturer_;
                if (!(ref instanceof String)) {
                    ByteString bs =
                        (ByteString) ref;
                    String s = bs.toStringUtf8();
                    this.manufacturer_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            /**
             * <code>string manufacturer = 7;</code>
             */
            @Override
            public ByteString
            getManufacturerBytes() {
                // Encodes a String once and keeps the bytes.
                Object ref = this.manufacturer_;
                if (ref instanceof String) {
                    ByteString b =
                        ByteString.copyFromUtf8(
                            (String) ref);
                    this.manufacturer_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            /**
             * <code>string manufacturer = 7;</code>
             */
            public Builder setManufacturer(
                String value) {
                // Rejects null, then stores the String and notifies any parent.
                if (value == null) {
                    throw new NullPointerException();
                }

                this.manufacturer_ = value;
                onChanged();
                return this;
            }

            /**
             * <code>string manufacturer = 7;</code>
             */
            public Builder clearManufacturer() {

                // Resets to the default empty string.
                this.manufacturer_ = getDefaultInstance().getManufacturer();
                onChanged();
                return this;
            }

            /**
             * <code>string manufacturer = 7;</code>
             */
            public Builder setManufacturerBytes(
                ByteString value) {
                // Rejects null and then bytes that are not valid UTF-8 before storing them.
                if (value == null) {
                    throw new NullPointerException();
                }
                checkByteStringIsUtf8(value);

                this.manufacturer_ = value;
                onChanged();
                return this;
            }

            /**
             * Builder copy of field 8, manageMac, with the same String or ByteString handling; the
             * value is stored as given, with no format check.
             */
            private Object manageMac_ = "";

            /**
             * <code>string manageMac = 8;</code>
             */
            @Override
            public String getManageMac() {
                // Decodes a stored ByteString once and keeps the String.
                Object ref = this.manageMac_;
                if (!(ref instanceof String)) {
                    ByteString bs =
                        (ByteString) ref;
                    String s = bs.toStringUtf8();
                    this.manageMac_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            /**
             * <code>string manageMac = 8;</code>
             */
            @Override
            public ByteString
            getManageMacBytes() {
                // Encodes a String once and keeps the bytes.
                Object ref = this.manageMac_;
                if (ref instanceof String) {
                    ByteString b =
                        ByteString.copyFromUtf8(
                            (String) ref);
                    this.manageMac_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            /**
             * <code>string manageMac = 8;</code>
             */
            public Builder setManageMac(
                String value) {
                // Rejects null, then stores the String and notifies any parent.
                if (value == null) {
                    throw new NullPointerException();
                }

                this.manageMac_ = value;
                onChanged();
                return this;
            }

            /**
             * <code>string manageMac = 8;</code>
             */
            public Builder clearManageMac() {

                // Resets to the default empty string.
                this.manageMac_ = getDefaultInstance().getManageMac();
                onChanged();
                return this;
            }

            /**
             * <code>string manageMac = 8;</code>
             */
            public Builder setManageMacBytes(
                ByteString value) {
                // Rejects null and then bytes that are not valid UTF-8 before storing them.
                if (value == null) {
                    throw new NullPointerException();
                }
                checkByteStringIsUtf8(value);

                this.manageMac_ = value;
                onChanged();
                return this;
            }

            /**
             * Builder copy of field 9, deviceModel, with the same String or ByteString handling.
             */
            private Object deviceModel_ = "";

            /**
             * <code>string deviceModel = 9;</code>
             */
            @Override
            public String getDeviceModel() {
                // Decodes a stored ByteString once and keeps the String.
                Object ref = this.deviceModel_;
                if (!(ref instanceof String)) {
                    ByteString bs =
                        (ByteString) ref;
                    String s = bs.toStringUtf8();
                    this.deviceModel_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            /**
             * <code>string deviceModel = 9;</code>
             */
            @Override
            public ByteString
            getDeviceModelBytes() {
                // Encodes a String once and keeps the bytes.
                Object ref = this.deviceModel_;
                if (ref instanceof String) {
                    ByteString b =
                        ByteString.copyFromUtf8(
                            (String) ref);
                    this.deviceModel_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            /**
             * <code>string deviceModel = 9;</code>
             */
            public Builder setDeviceModel(
                String value) {
                // Rejects null, then stores the String and notifies any parent.
                if (value == null) {
                    throw new NullPointerException();
                }

                this.deviceModel_ = value;
                onChanged();
                return this;
            }

            /**
             * <code>string deviceModel = 9;</code>
             */
            public Builder clearDeviceModel() {

                // Resets to the default empty string.
                this.deviceModel_ = getDefaultInstance().getDeviceModel();
                onChanged();
                return this;
            }

            /**
             * <code>string deviceModel = 9;</code>
             */
            public Builder setDeviceModelBytes(
                ByteString value) {
                // Rejects null and then bytes that are not valid UTF-8 before storing them.
                if (value == null) {
                    throw new NullPointerException();
                }
                checkByteStringIsUtf8(value);

                this.deviceModel_ = value;
                onChanged();
                return this;
            }

            /**
             * Builder copy of field 10, esn, with the same String or ByteString handling.
             */
            private Object esn_ = "";

            /**
             * <code>string esn = 10;</code>
             */
            @Override
            public String getEsn() {
                // Decodes a stored ByteString once and keeps the String.
                Object ref = this.esn_;
                if (!(ref instanceof String)) {
                    ByteString bs =
                        (ByteString) ref;
                    String s = bs.toStringUtf8();
                    this.esn_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            /**
             * <code>string esn = 10;</code>
             */
            @Override
            public ByteString
            getEsnBytes() {
                // Encodes a String once and keeps the bytes.
                Object ref = this.esn_;
                if (ref instanceof String) {
                    ByteString b =
                        ByteString.copyFromUtf8(
                            (String) ref);
                    this.esn_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            /**
             * <code>string esn = 10;</code>
             */
            public Builder setEsn(
                String value) {
                // Rejects null, then stores the String and notifies any parent.
                if (value == null) {
                    throw new NullPointerException();
                }

                this.esn_ = value;
                onChanged();
                return this;
            }

            /**
             * <code>string esn = 10;</code>
             */
            public Builder clearEsn() {

                // Resets to the default empty string.
                this.esn_ = getDefaultInstance().getEsn();
                onChanged();
                return this;
            }

            /**
             * <code>string esn = 10;</code>
             */
            public Builder setEsnBytes(
                ByteString value) {
                // Rejects null and then bytes that are not valid UTF-8 before storing them.
                if (value == null) {
                    throw new NullPointerException();
                }
                checkByteStringIsUtf8(value);

                this.esn_ = value;
                onChanged();
                return this;
            }

            /**
             * Builder copy of field 11, location, with the same String or ByteString handling.
             */
            private Object location_ = "";

            /**
             * <code>string location = 11;</code>
             */
            @Override
            public String getLocation() {
                // Decodes a stored ByteString once and keeps the String.
                Object ref = this.location_;
                if (!(ref instanceof String)) {
                    ByteString bs =
                        (ByteString) ref;
                    String s = bs.toStringUtf8();
                    this.location_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            /**
             * <code>string location = 11;</code>
             */
            @Override
            public ByteString
            getLocationBytes() {
                // Encodes a String once and keeps the bytes.
                Object ref = this.location_;
                if (ref instanceof String) {
                    ByteString b =
                        ByteString.copyFromUtf8(
                            (String) ref);
                    this.location_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            /**
             * <code>string location = 11;</code>
             */
            public Builder setLocation(
                String value) {
                // Rejects null, then stores the String and notifies any parent.
                if (value == null) {
                    throw new NullPointerException();
                }

                this.location_ = value;
                onChanged();
                return this;
            }

            /**
             * <code>string location = 11;</code>
             */
            public Builder clearLocation() {

                // Resets to the default empty string.
                this.location_ = getDefaultInstance().getLocation();
                onChanged();
                return this;
            }

            /**
             * <code>string location = 11;</code>
             */
            public Builder setLocationBytes(
                ByteString value) {
                // Rejects null and then bytes that are not valid UTF-8 before storing them.
                if (value == null) {
                    throw new NullPointerException();
                }
                checkByteStringIsUtf8(value);

                this.location_ = value;
                onChanged();
                return this;
            }

            /**
             * Builder copy of field 12, description, with the same String or ByteString handling.
             */
            private Object description_ = "";

            /**
             * <code>string description = 12;</code>
             */
            @Override
            public String getDescription() {
                // Decodes a stored ByteString once and keeps the String.
                Object ref = this.description_;
                if (!(ref instanceof String)) {
                    ByteString bs =
                        (ByteString) ref;
                    String s = bs.toStringUtf8();
                    this.description_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            /**
             * <code>string description = 12;</code>
             */
            @Override
            public ByteString
            getDescriptionBytes() {
                // Encodes a String once and keeps the bytes.
                Object ref = this.description_;
                if (ref instanceof String) {
                    ByteString b =
                        ByteString.copyFromUtf8(
                            (String) ref);
                    this.description_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            /**
             * <code>string description = 12;</code>
             */
            public Builder setDescription(
                String value) {
                // Rejects null, then stores the String and notifies any parent.
                if (value == null) {
                    throw new NullPointerException();
                }

                this.description_ = value;
                onChanged();
                return this;
            }

            /**
             * <code>string description = 12;</code>
             */
            public Builder clearDescription() {

                // Resets to the default empty string.
                this.description_ = getDefaultInstance().getDescription();
                onChanged();
                return this;
            }

            /**
             * <code>string description = 12;</code>
             */
            public Builder setDescriptionBytes(
                ByteString value) {
                // Rejects null and then bytes that are not valid UTF-8 before storing them.
                if (value == null) {
                    throw new NullPointerException();
                }
                checkByteStringIsUtf8(value);

                this.description_ = value;
                onChanged();
                return this;
            }

            /**
             * Builder copy of field 13, layer, with the same String or ByteString handling.
             */
            private Object layer_ = "";

            /**
             * <code>string layer = 13;</code>
             */
            @Override
            public String getLayer() {
                // Decodes a stored ByteString once and keeps the String.
                Object ref = this.layer_;
                if (!(ref instanceof String)) {
                    ByteString bs =
                        (ByteString) ref;
                    String s = bs.toStringUtf8();
                    this.layer_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            /**
             * <code>string layer = 13;</code>
             */
            @Override
            public ByteString
            getLayerBytes() {
                // Encodes a String once and keeps the bytes.
                Object ref = this.layer_;
                if (ref instanceof String) {
                    ByteString b =
                        ByteString.copyFromUtf8(
                            (String) ref);
                    this.layer_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            /**
             * <code>string layer = 13;</code>
             */
            public Builder setLayer(
                String value) {
                // Rejects null, then stores the String and notifies any parent.
                if (value == null) {
                    throw new NullPointerException();
                }

                this.layer_ = value;
                onChanged();
                return this;
            }

            /**
             * <code>string layer = 13;</code>
             */
            public Builder clearLayer() {

                // Resets to the default empty string.
                this.layer_ = getDefaultInstance().getLayer();
                onChanged();
                return this;
            }

            /**
             * <code>string layer = 13;</code>
             */
            public Builder setLayerBytes(
                ByteString value) {
                // Rejects null and then bytes that are not valid UTF-8 before storing them.
                if (value == null) {
                    throw new NullPointerException();
                }
                checkByteStringIsUtf8(value);

                this.layer_ = value;
                onChanged();
                return this;
            }

            /**
             * Builder copy of field 14, get_channel_index, with the same String or ByteString
             * handling.
             */
            private Object getChannelIndex_ = "";

            /**
             * <code>string get_channel_index = 14;</code>
             */
            @Override
            public String getGetChannelIndex() {
                // Decodes a stored ByteString once and keeps the String.
                Object ref = this.getChannelIndex_;
                if (!(ref instanceof String)) {
                    ByteString bs =
                        (ByteString) ref;
                    String s = bs.toStringUtf8();
                    this.getChannelIndex_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            /**
             * <code>string get_channel_index = 14;</code>
             */
            @Override
            public ByteString
            getGetChannelIndexBytes() {
                // Encodes a String once and keeps the bytes.
                Object ref = this.getChannelIndex_;
                if (ref instanceof String) {
                    ByteString b =
                        ByteString.copyFromUtf8(
                            (String) ref);
                    this.getChannelIndex_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            /**
             * <code>string get_channel_index = 14;</code>
             */
            public Builder setGetChannelIndex(
                String value) {
                // Rejects null, then stores the String and notifies any parent.
                if (value == null) {
                    throw new NullPointerException();
                }

                this.getChannelIndex_ = value;
                onChanged();
                return this;
            }

            /**
             * <code>string get_channel_index = 14;</code>
             */
            public Builder clearGetChannelIndex() {

                // Resets to the default empty string.
                this.getChannelIndex_ = getDefaultInstance().getGetChannelIndex();
                onChanged();
                return this;
            }

            /**
             * <code>string get_channel_index = 14;</code>
             */
            public Builder setGetChannelIndexBytes(
                ByteString value) {
                // Rejects null and then bytes that are not valid UTF-8 before storing them.
                if (value == null) {
                    throw new NullPointerException();
                }
                checkByteStringIsUtf8(value);

                this.getChannelIndex_ = value;
                onChanged();
                return this;
            }

            /**
             * Builder copy of field 15, edit_channel_index, with the same String or ByteString
             * handling.
             */
            private Object editChannelIndex_ = "";

            /**
             * <code>string edit_channel_index = 15;</code>
             */
            @Override
            public String getEditChannelIndex() {
                // Decodes a stored ByteString once and keeps the String.
                Object ref = this.editChannelIndex_;
                if (!(ref instanceof String)) {
                    ByteString bs =
                        (ByteString) ref;
                    String s = bs.toStringUtf8();
                    this.editChannelIndex_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            /**
             * <code>string edit_channel_index = 15;</code>
             */
            @Override
            public ByteString
            getEditChannelIndexBytes() {
                // Encodes a String once and keeps the bytes.
                Object ref = this.editChannelIndex_;
                if (ref instanceof String) {
                    ByteString b =
                        ByteString.copyFromUtf8(
                            (String) ref);
                    this.editChannelIndex_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            /**
             * <code>string edit_channel_index = 15;</code>
             */
            public Builder setEditChannelIndex(
                String value) {
                // Rejects null, then stores the String and notifies any parent.
                if (value == null) {
                    throw new NullPointerException();
                }

                this.editChannelIndex_ = value;
                onChanged();
                return this;
            }

            /**
             * <code>string edit_channel_index = 15;</code>
             */
            public Builder clearEditChannelIndex() {

                // Resets to the default empty string.
                this.editChannelIndex_ = getDefaultInstance().getEditChannelIndex();
                onChanged();
                return this;
            }

            /**
             * <code>string edit_channel_index = 15;</code>
             */
            public Builder setEditChannelIndexBytes(
                ByteString value) {
                // Rejects null and then bytes that are not valid UTF-8 before storing them.
                if (value == null) {
                    throw new NullPointerException();
                }
                checkByteStringIsUtf8(value);

                this.editChannelIndex_ = value;
                onChanged();
                return this;
            }

            @Override
            public final Builder setUnknownFields(
                final UnknownFieldSet unknownFields) {
                // Overridden only to make the method final and keep the Builder return type; the
                // base class stores the set.
                return super.setUnknownFields(unknownFields);
            }

            @Override
            public final Builder mergeUnknownFields(
                final UnknownFieldSet unknownFields) {
                // Same as above for merging unknown fields.
                return super.mergeUnknownFields(unknownFields);
            }

            // @@protoc_insertion_point(builder_scope:BatchQueryDevicesPagedEntity)
        }

        // @@protoc_insertion_point(class_scope:BatchQueryDevicesPagedEntity)
        private static final BatchQueryDevicesPagedEntity DEFAULT_INSTANCE;

        static {
            // Created once when the class loads, with all fifteen fields empty.
            DEFAULT_INSTANCE = new BatchQueryDevicesPagedEntity();
        }

        public static BatchQueryDevicesPagedEntity getDefaultInstance() {
            // Shared immutable empty entity, used as the no-op marker in mergeFrom, as the source
            // of clear values and as the seed for new nested builders.
            return DEFAULT_INSTANCE;
        }

        /**
         * Parser behind every parseFrom overload of the entity.
         */
        private static final Parser<BatchQueryDevicesPagedEntity>
            PARSER = new AbstractParser<BatchQueryDevicesPagedEntity>() {
            @Override
            public BatchQueryDevicesPagedEntity parsePartialFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
                // Each call makes a new entity from the stream; the caller decides whether an
                // incomplete one is an error.
                return new BatchQueryDevicesPagedEntity(input, extensionRegistry);
            }
        };

        public static Parser<BatchQueryDevicesPagedEntity> parser() {
            // The list message's parsing constructor passes this parser to readMessage for each
            // length-delimited entity.
            return PARSER;
        }

        @Override
        public Parser<BatchQueryDevicesPagedEntity> getParserForType() {
            // Instance form of parser(), for code that only holds an entity reference.
            return PARSER;
        }

        @Override
        public BatchQueryDevicesPagedEntity getDefaultInstanceForType() {
            // Same shared instance as getDefaultInstance.
            return DEFAULT_INSTANCE;
        }

    }

    /**
     * Descriptor for the list message; the static block below fills it, and every getDescriptor of
     * that class returns it.
     */
    private static final Descriptors.Descriptor
        internal_static_BatchQueryDevicesPagedResult_descriptor;
    /**
     * Reflection accessor table for the list message, built from its descriptor and one accessor
     * name.
     */
    private static final
    GeneratedMessageV3.FieldAccessorTable
        internal_static_BatchQueryDevicesPagedResult_fieldAccessorTable;
    /**
     * Descriptor for the entity message, filled by the static block from message index 1.
     */
    private static final Descriptors.Descriptor
        internal_static_BatchQueryDevicesPagedEntity_descriptor;
    /**
     * Reflection accessor table for the entity message, built from its descriptor and fifteen
     * accessor names.
     */
    private static final
    GeneratedMessageV3.FieldAccessorTable
        internal_static_BatchQueryDevicesPagedEntity_fieldAccessorTable;

    public static Descriptors.FileDescriptor
    getDescriptor() {
        // Returns the file descriptor built in the static block; both nested classes reach their
        // message descriptors through it.
        return descriptor;
    }

    /**
     * Set once in the static block and never reassigned after that.
     */
    private static Descriptors.FileDescriptor
        descriptor;

    static {
        // Serialized schema in two pieces; internalBuildGeneratedFileFrom joins them and parses
        // the result into the file descriptor.
        String[] descriptorData = {
            "\n\035batchquerydevicesoutput.proto\"c\n\034Batc" +
                "hQueryDevicesPagedResult\022C\n\034batchQueryDev" +
                "icesPagedEntity\030\001 \003(\0132\035.BatchQueryDevic" +
                "esPagedEntity\"\275\002\n\034BatchQueryDevicesPaged" +
                "Entity\022\014\n\004neId\030\001 \001(\t\022\023\n\013operateName\030\002 \001(" +
                "\t\022\020\n\010hardWare\030\003 \001(\t\022\020\n\010softWare\030\004 \001(\t\022\020\n" +
                "\010manageIp\030\005 \001(\t\022\014\n\004type\030\006 \001(\t\022\024\n\014manufac" +
                "turer\030\007 \001(\t\022\021\n\tmanageMac\030\010 \001(\t\022\023\n\013device" +
                "Model\030\t \001(\t\022\013\n\003esn\030\n \001(\t\022\020\n\010location\030\013 \001" +
                "(\t\022\023\n\013description\030\014 \001(\t\022\r\n\005layer\030\r \001(\t\022\031" +
                "\n\021get_channel_index\030\016 \001(\t\022\032\n\022edit_channe" +
                "l_index\030\017 \001(\tB_\n>com.huawei.controller.",
            "onosadapter.yangshell.deviceshell.device" +
                "B\035BatchQueryDevicesOutputProtosb\006proto3"
        };
        // The empty array means the schema is built without depending on any other file
        // descriptor.
        descriptor = Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData,
            new Descriptors.FileDescriptor[] {
            });
        // Index 0 is the first message type in the schema, the list message; using the wrong index
        // here would give each class the other's fields.
        internal_static_BatchQueryDevicesPagedResult_descriptor =
            getDescriptor().getMessageTypes().get(0);
        // The single name is the CamelCase form of the repeated field, from which the table finds
        // the list getters on the message and the Builder.
        internal_static_BatchQueryDevicesPagedResult_fieldAccessorTable = new
            GeneratedMessageV3.FieldAccessorTable(
            internal_static_BatchQueryDevicesPagedResult_descriptor,
            new String[] {"BatchQueryDevicesPagedEntity",});
        // Index 1 is the second message type in the schema, the entity message.
        internal_static_BatchQueryDevicesPagedEntity_descriptor =
            getDescriptor().getMessageTypes().get(1);
        // Fifteen names in field-number order, 1 to 15; the table pairs each name with the field
        // at the same position, so the order must match the descriptor.
        internal_static_BatchQueryDevicesPagedEntity_fieldAccessorTable = new
            GeneratedMessageV3.FieldAccessorTable(
            internal_static_BatchQueryDevicesPagedEntity_descriptor,
            new String[] {"NeId", "OperateName", "HardWare", "SoftWare", "ManageIp", "Type", "Manufacturer",
                "ManageMac", "DeviceModel", "Esn", "Location", "Description", "Layer", "GetChannelIndex", "EditChannelIndex",});
    }

    // @@protoc_insertion_point(outer_class_scope)
}
