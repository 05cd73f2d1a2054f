/*
 * Defines two protobuf message types and the descriptor data behind them: DeviceChangeInfo holds
 * an optional new and an optional old DeviceInfoChangeEntity plus an operation-type string, and
 * DeviceInfoChangeEntity is a flat record of eighteen strings and one int32. Bytes come in through
 * the static parseFrom and parseDelimitedFrom methods, which hand a CodedInputStream to each
 * type's shared PARSER. That parser's private constructor reads tags in a loop, keeps unrecognised
 * fields and merges repeated occurrences of a sub-message. writeTo and getSerializedSize reverse
 * the process, skipping empty strings, a zero admin status and unset sub-messages, so such values
 * read back as defaults. New values are assembled in each type's Builder and frozen by build or
 * buildPartial, while toBuilder and mergeFrom copy an existing message back into a builder;
 * descriptors and reflective accessor tables for both types come from the outer class's static
 * initializer.
 */
package com.huawei.controller.onosadapter.yangshell.deviceshell.device;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors.Descriptor;
import com.google.protobuf.Descriptors.FieldDescriptor;
import com.google.protobuf.Descriptors.FileDescriptor;
import com.google.protobuf.Descriptors.OneofDescriptor;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.GeneratedMessageV3.FieldAccessorTable;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.UnknownFieldSet;

import java.nio.ByteBuffer;

/**
 * Holds the two message types, their read-only interfaces and the shared file and message
 * descriptors. Every member is static or a nested type, so callers never need an instance of this
 * class.
 */
public final class DeviceChangeInfoProtos {

    /**
     * Private, so no code outside this class can create an instance, and nothing inside creates
     * one either.
     */
    private DeviceChangeInfoProtos() {
    }

    /**
     * The body is empty, so this overload leaves any registry it is given unchanged; neither
     * message type here extends an extendable base, so there is nothing to add.
     */
    public static void registerAllExtensions(ExtensionRegistryLite registry) {
    }

    public static void registerAllExtensions(ExtensionRegistry registry) {
        // The cast makes overload resolution pick the ExtensionRegistryLite version. Without it
        // the call would bind to this same method, because ExtensionRegistry is the more specific
        // parameter type, and it would recurse until the stack overflowed.
        registerAllExtensions((ExtensionRegistryLite) registry);
    }

    /**
     * Read side of DeviceChangeInfo, implemented by both the built message and its Builder, so
     * code that only inspects the new value, the old value and the operation type can accept
     * either one.
     */
    public interface DeviceChangeInfoOrBuilder extends
            MessageOrBuilder {

        /**
         * Reports presence of the new snapshot. This differs from comparing getNewValue with the
         * default instance, because a field explicitly set to an empty entity still counts as
         * present.
         */
        boolean hasNewValue();

        /**
         * Both implementations in this class return the shared empty entity instead of null when
         * the field is unset.
         */
        DeviceInfoChangeEntity getNewValue();

        /**
         * Lets a caller read the sub-message without forcing a builder to build it; on a built
         * message it returns the same object as getNewValue.
         */
        DeviceInfoChangeEntityOrBuilder getNewValueOrBuilder();

        /**
         * Presence of the previous snapshot, with the same set-versus-empty distinction as
         * hasNewValue.
         */
        boolean hasOldValue();

        /**
         * Returns the empty entity when old_value is absent, so chained reads such as
         * getOldValue().getName() yield "" instead of failing on null.
         */
        DeviceInfoChangeEntity getOldValue();

        /**
         * Read view of old_value that does not build a sub-builder that is currently being edited.
         */
        DeviceInfoChangeEntityOrBuilder getOldValueOrBuilder();

        /**
         * Text form of the operation type, decoded from UTF-8 on first access when the value
         * arrived as bytes; "" when the field was never set.
         */
        String getOperType();

        /**
         * UTF-8 byte form of the same field; writeTo and getSerializedSize use this form to test
         * for emptiness.
         */
        ByteString
        getOperTypeBytes();
    }

    /**
     * Message pairing an optional new and old DeviceInfoChangeEntity with an operation-type
     * string. Its fields are assigned only by the parsing constructor or by Builder.buildPartial.
     * Afterwards the only state that changes is the cached form of operType_ and the memoized
     * size, hash and initialization values.
     */
    public static final class DeviceChangeInfo extends
            GeneratedMessageV3 implements
            DeviceChangeInfoOrBuilder {
        private static final long serialVersionUID = 0L;
        // Use DeviceChangeInfo.newBuilder() to construct.
        private DeviceChangeInfo(GeneratedMessageV3.Builder<?> builder) {
            // The base constructor takes the builder's unknown fields; buildPartial then copies
            // the typed fields onto the new instance.
            super(builder);
        }
        /**
         * Used for the default instance, by newInstance and as the first step of the parsing
         * constructor; both message fields stay null, which means unset.
         */
        private DeviceChangeInfo() {
            // Starts the string at "" so getOperType never returns null, even when the field never
            // appears in the input and is never set.
            operType_ = "";
        }

        @Override
        protected Object newInstance(
                GeneratedMessageV3.UnusedPrivateParameter unused) {
            // Returns a fresh empty message; the parameter exists only to select this overload and
            // is ignored.
            return new DeviceChangeInfo();
        }

        @Override
        public final UnknownFieldSet
        getUnknownFields() {
            // Exposes the fields whose tags this type does not know, kept by the parsing
            // constructor or carried over from a builder; writeTo emits them again, so they
            // survive a parse-and-serialize round trip.
            return this.unknownFields;
        }
        /**
         * Parses one message. It loops over tags until the input ends or an end-group tag appears,
         * replaces the scalar field on each occurrence and merges repeated occurrences of a
         * message field. On any failure the partly filled instance is attached to the thrown
         * exception.
         */
        private DeviceChangeInfo(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            // Runs the no-argument constructor first so every field holds its default before any
            // tag is seen; fields absent from the input keep those defaults.
            this();
            // The registry is checked before anything is read, so a null registry fails at once,
            // even on empty input.
            if (extensionRegistry == null) {
                throw new NullPointerException();
            }
            // Collects the fields whose tags match no case below; the finally block turns it into
            // this.unknownFields.
            UnknownFieldSet.Builder unknownFields =
                    UnknownFieldSet.newBuilder();
            try {
                boolean done = false;
                while (!done) {
                    // readTag returns 0 when the input or its current limit is exhausted;
                    // otherwise the value is the field number shifted left three bits, with the
                    // wire type in the low three bits.
                    int tag = input.readTag();
                    switch (tag) {
                        // Tag 0 is the normal end of a message and leaves the loop with whatever
                        // fields have been read.
                        case 0:
                            done = true;
                            break;
                        default: {
                            // The library stores the unrecognised field in unknownFields and
                            // returns false only for an end-group tag, which also ends this
                            // message.
                            if (!parseUnknownField(
                                    input, unknownFields,
                                    extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                        }
                        // Tag 10 = (1 << 3) | 2: field 1 with the length-delimited wire type, that
                        // is new_value.
                        case 10: {
                            DeviceInfoChangeEntity.Builder subBuilder = null;
                            // A second occurrence of new_value in the same input must not discard
                            // the first, so the earlier value is copied into a builder and the
                            // later one is merged onto it.
                            if (newValue_ != null) {
                                subBuilder = newValue_.toBuilder();
                            }
                            // readMessage reads the length prefix, then parses exactly that many
                            // bytes with the entity parser and passes the same registry down.
                            newValue_ = input.readMessage(DeviceInfoChangeEntity.parser(),
                                    extensionRegistry);
                            // Merging in this order gives the later occurrence priority: if the
                            // first copy had name "a" and the second name "b", the result has "b",
                            // while a field set only in the first copy survives.
                            if (subBuilder != null) {
                                subBuilder.mergeFrom(newValue_);
                                newValue_ = subBuilder.buildPartial();
                            }

                            break;
                        }
                        // Tag 18 = (2 << 3) | 2 selects old_value; repeated occurrences are merged
                        // exactly as for new_value above.
                        case 18: {
                            DeviceInfoChangeEntity.Builder subBuilder = null;
                            if (oldValue_ != null) {
                                subBuilder = oldValue_.toBuilder();
                            }
                            oldValue_ = input.readMessage(DeviceInfoChangeEntity.parser(),
                                    extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.mergeFrom(oldValue_);
                                oldValue_ = subBuilder.buildPartial();
                            }

                            break;
                        }
                        // Tag 26 = (3 << 3) | 2 selects oper_type; the bytes must be valid UTF-8,
                        // or parsing fails with InvalidProtocolBufferException.
                        case 26: {
                            String s = input.readStringRequireUtf8();

                            // A repeated occurrence simply overwrites the earlier one, so the last
                            // value in the input wins.
                            operType_ = s;
                            break;
                        }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // Attaching this instance lets callers such as Builder.mergeFrom(CodedInputStream,
                // ExtensionRegistryLite) recover the fields read before the error.
                throw e.setUnfinishedMessage(this);
            } catch (java.io.IOException e) {
                // Plain I/O failures are wrapped so that the constructor throws a single exception
                // type, which still carries the partial message.
                throw new InvalidProtocolBufferException(
                        e).setUnfinishedMessage(this);
            } finally {
                // Placed in finally so that a partial message attached to an exception also has
                // its unknown fields in place.
                this.unknownFields = unknownFields.build();
                // Library hook run once parsing ends; this type declares no extensions, so the
                // call has nothing of its own to freeze.
                makeExtensionsImmutable();
            }
        }
        /**
         * Static accessor for the message type at index 0 of the file descriptor. Its first use
         * triggers the outer class's static initializer if that has not yet run.
         */
        public static
        final Descriptor
        getDescriptor()
        {
            return DeviceChangeInfoProtos.internal_static_DeviceChangeInfo_descriptor;
        }

        @Override
        protected FieldAccessorTable
        internalGetFieldAccessorTable()
        {
            // The static initializer creates the table with accessor names only;
            // ensureFieldAccessorsInitialized binds those names to this class's and the Builder's
            // methods on first use and returns the same table after that.
            return DeviceChangeInfoProtos.internal_static_DeviceChangeInfo_fieldAccessorTable
                    .ensureFieldAccessorsInitialized(
                            DeviceChangeInfo.class,
                            Builder.class);
        }

        /**
         * Field number 1; hashCode mixes it in before the value, so the same entity under
         * new_value and under old_value hashes differently.
         */
        public static final int NEW_VALUE_FIELD_NUMBER = 1;
        /**
         * null means unset. A non-null value may still equal the default instance, and hasNewValue
         * then reports true.
         */
        private DeviceInfoChangeEntity newValue_;
        /**
         * <code>.DeviceInfoChangeEntity new_value = 1;</code>
         */
        @Override
        public boolean hasNewValue() {
            // Presence is tracked purely by the reference, never by the contents of the entity.
            return newValue_ != null;
        }
        /**
         * <code>.DeviceInfoChangeEntity new_value = 1;</code>
         */
        @Override
        public DeviceInfoChangeEntity getNewValue() {
            // Substitutes the shared empty entity so readers never handle null; an unset field and
            // one set to an empty entity read the same here and differ only in hasNewValue.
            return newValue_ == null ? DeviceInfoChangeEntity.getDefaultInstance() : newValue_;
        }
        /**
         * <code>.DeviceInfoChangeEntity new_value = 1;</code>
         */
        @Override
        public DeviceInfoChangeEntityOrBuilder getNewValueOrBuilder() {
            // A built message cannot change, so the entity itself serves as its read view.
            return getNewValue();
        }

        /**
         * Field number 2; as a length-delimited field its wire tag is (2 << 3) | 2 = 18.
         */
        public static final int OLD_VALUE_FIELD_NUMBER = 2;
        /**
         * Follows the same null-means-unset convention as newValue_.
         */
        private DeviceInfoChangeEntity oldValue_;
        /**
         * <code>.DeviceInfoChangeEntity old_value = 2;</code>
         */
        @Override
        public boolean hasOldValue() {
            // Reference check only, so an explicitly set empty entity counts as present.
            return oldValue_ != null;
        }
        /**
         * <code>.DeviceInfoChangeEntity old_value = 2;</code>
         */
        @Override
        public DeviceInfoChangeEntity getOldValue() {
            // Falls back to the empty entity when old_value was never set, mirroring getNewValue.
            return oldValue_ == null ? DeviceInfoChangeEntity.getDefaultInstance() : oldValue_;
        }
        /**
         * <code>.DeviceInfoChangeEntity old_value = 2;</code>
         */
        @Override
        public DeviceInfoChangeEntityOrBuilder getOldValueOrBuilder() {
            // Returns the immutable entity as its own read view.
            return getOldValue();
        }

        /**
         * Field number 3, so tag 26 on the wire; hashCode also mixes this number in before the
         * operation-type text.
         */
        public static final int OPER_TYPE_FIELD_NUMBER = 3;
        /**
         * Holds either a String or a ByteString, whichever form was produced last; volatile, so a
         * form cached by one thread is seen whole by others. Readers on different threads may each
         * convert and store, and the values they store are equal.
         */
        private volatile Object operType_;
        /**
         * <code>string oper_type = 3;</code>
         */
        @Override
        public String getOperType() {
            // Reads the field once into a local, so the type test and the cast see the same object
            // even if another thread swaps the form in between.
            Object ref = operType_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                // Decodes once and stores the String, so later calls take the first branch. Bytes
                // stored in a message come either from validated UTF-8 input or from encoding a
                // String.
                String s = bs.toStringUtf8();
                operType_ = s;
                return s;
            }
        }
        /**
         * <code>string oper_type = 3;</code>
         */
        @Override
        public ByteString
        getOperTypeBytes() {
            // The reverse conversion: the String is encoded once and the ByteString cached, so
            // writeTo and getSerializedSize, which both call this, do not encode twice.
            // Alternating calls to getOperType and getOperTypeBytes convert every time, because
            // the field keeps only one form.
            Object ref = operType_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                operType_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        /**
         * Caches the result of isInitialized: -1 means not yet computed, 1 means initialized, 0
         * means not initialized.
         */
        private byte memoizedIsInitialized = -1;
        @Override
        public final boolean isInitialized() {
            // Local copy so the field is read once per call.
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized == 1) {
                return true;
            }
            if (isInitialized == 0) {
                return false;
            }

            // Nothing is checked before recording 1, so this method ends in true on every call.
            memoizedIsInitialized = 1;
            return true;
        }

        @Override
        public void writeTo(CodedOutputStream output)
                throws java.io.IOException {
            // Fields are written in field-number order and an unset message is skipped entirely; a
            // present message is written as its tag, a length prefix and its own encoding.
            if (newValue_ != null) {
                output.writeMessage(1, getNewValue());
            }
            if (oldValue_ != null) {
                output.writeMessage(2, getOldValue());
            }
            // An empty operation type is not written at all, so it reads back as "" just like an
            // absent one; the call also leaves operType_ in ByteString form for the write below.
            if (!getOperTypeBytes().isEmpty()) {
                // writeString accepts either form; here it receives the ByteString just cached, so
                // no second encoding happens.
                GeneratedMessageV3.writeString(output, 3, operType_);
            }
            // Unknown fields go last, after all known fields, wherever they appeared in the
            // original input.
            unknownFields.writeTo(output);
        }

        @Override
        public int getSerializedSize() {
            // memoizedSize starts at -1 in the base class; any other value is the size from an
            // earlier call, still valid because the message cannot change.
            int size = memoizedSize;
            if (size != -1) {
                return size;
            }

            size = 0;
            if (newValue_ != null) {
                // computeMessageSize counts the tag, the length varint and the body. A new_value
                // holding only neId "ab" has a 4-byte body (tag, length, two bytes), so the field
                // costs 1 + 1 + 4 = 6 bytes.
                size += CodedOutputStream
                        .computeMessageSize(1, getNewValue());
            }
            if (oldValue_ != null) {
                // Same accounting for old_value, whose tag 18 also fits in one byte.
                size += CodedOutputStream
                        .computeMessageSize(2, getOldValue());
            }
            if (!getOperTypeBytes().isEmpty()) {
                // For an oper_type of "abc" this adds 1 tag byte, 1 length byte and 3 data bytes,
                // 5 in total.
                size += GeneratedMessageV3.computeStringSize(3, operType_);
            }
            // Unknown fields are counted exactly as writeTo will emit them.
            size += unknownFields.getSerializedSize();
            // Cached for later calls, including a parent message that sizes this one as a
            // sub-message.
            memoizedSize = size;
            return size;
        }

        @Override
        public boolean equals(final Object obj) {
            // The same reference is trivially equal and skips all field comparisons.
            if (obj == this) {
                return true;
            }
            // Any object of another type is handed to the base class, which compares through
            // descriptors.
            if (!(obj instanceof DeviceChangeInfo)) {
                return super.equals(obj);
            }
            DeviceChangeInfo other = (DeviceChangeInfo) obj;

            boolean result = true;
            // Presence must agree first: an unset new_value and one set to an empty entity are
            // unequal, even though getNewValue returns equal values for both.
            result = result && (hasNewValue() == other.hasNewValue());
            if (hasNewValue()) {
                // Contents are compared only when both sides have the field; the presence check
                // above already rules out mixed cases.
                result = result && getNewValue()
                        .equals(other.getNewValue());
            }
            // The same presence-then-contents rule applies to old_value.
            result = result && (hasOldValue() == other.hasOldValue());
            if (hasOldValue()) {
                result = result && getOldValue()
                        .equals(other.getOldValue());
            }
            // Compared as decoded text, so a String on one side and equal UTF-8 bytes on the other
            // still match.
            result = result && getOperType()
                    .equals(other.getOperType());
            // Unrecognised fields count too: two messages that differ only in fields this type
            // does not know are unequal.
            result = result && unknownFields.equals(other.unknownFields);
            return result;
        }

        @Override
        public int hashCode() {
            // 0 marks a hash not yet computed; a hash that happens to come out as 0 is simply
            // recomputed on each call, with the same result.
            if (memoizedHashCode != 0) {
                return memoizedHashCode;
            }
            // Seed 41 and the descriptor's hash come first, so messages of different types with
            // matching fields tend to hash apart.
            int hash = 41;
            hash = (19 * hash) + getDescriptor().hashCode();
            if (hasNewValue()) {
                // Each present message contributes its field number and then its value; absent
                // messages add nothing, consistent with equals comparing presence.
                hash = (37 * hash) + NEW_VALUE_FIELD_NUMBER;
                hash = (53 * hash) + getNewValue().hashCode();
            }
            if (hasOldValue()) {
                hash = (37 * hash) + OLD_VALUE_FIELD_NUMBER;
                hash = (53 * hash) + getOldValue().hashCode();
            }
            // oper_type is mixed in even when empty, matching equals, which always compares it.
            hash = (37 * hash) + OPER_TYPE_FIELD_NUMBER;
            hash = (53 * hash) + getOperType().hashCode();
            // Unknown fields are folded in last, since equals also compares them.
            hash = (29 * hash) + unknownFields.hashCode();
            // Stored in the base-class field so later calls return at the first test.
            memoizedHashCode = hash;
            return hash;
        }

        public static DeviceChangeInfo parseFrom(
                ByteBuffer data)
                throws InvalidProtocolBufferException {
            // Parses a whole buffer as one message; a parse error raises
            // InvalidProtocolBufferException carrying whatever was read before it.
            return PARSER.parseFrom(data);
        }
        public static DeviceChangeInfo parseFrom(
                ByteBuffer data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            // The given registry is passed down to the parsing constructor and on to the nested
            // entity parser.
            return PARSER.parseFrom(data, extensionRegistry);
        }
        public static DeviceChangeInfo parseFrom(ByteString data)
                throws InvalidProtocolBufferException {
            // Same parse over a ByteString; the input holds exactly one message with no length
            // prefix.
            return PARSER.parseFrom(data);
        }
        public static DeviceChangeInfo parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }
        public static DeviceChangeInfo parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            // Treats the whole array as one message with no length prefix.
            return PARSER.parseFrom(data);
        }
        public static DeviceChangeInfo parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }
        public static DeviceChangeInfo parseFrom(java.io.InputStream input)
                throws java.io.IOException {
            // parseWithIOException unwraps the library exception, so a failure of the underlying
            // stream surfaces as its original IOException.
            return GeneratedMessageV3
                    .parseWithIOException(PARSER, input);
        }
        public static DeviceChangeInfo parseFrom(
                java.io.InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return GeneratedMessageV3
                    .parseWithIOException(PARSER, input, extensionRegistry);
        }
        /**
         * Reads a varint length prefix, then exactly that many bytes, leaving the stream at the
         * start of the next message; returns null when the stream is already at its end before the
         * prefix.
         */
        public static DeviceChangeInfo parseDelimitedFrom(java.io.InputStream input)
                throws java.io.IOException {
            return GeneratedMessageV3
                    .parseDelimitedWithIOException(PARSER, input);
        }
        /**
         * Delimited variant with a registry, for streams that hold several length-prefixed
         * messages back to back.
         */
        public static DeviceChangeInfo parseDelimitedFrom(
                java.io.InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return GeneratedMessageV3
                    .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }
        public static DeviceChangeInfo parseFrom(
                CodedInputStream input)
                throws java.io.IOException {
            // Reads from the stream's current position until readTag returns 0, that is until the
            // stream or its current limit ends.
            return GeneratedMessageV3
                    .parseWithIOException(PARSER, input);
        }
        public static DeviceChangeInfo parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return GeneratedMessageV3
                    .parseWithIOException(PARSER, input, extensionRegistry);
        }

        @Override
        public Builder newBuilderForType() {
            // Lets library code obtain an empty builder of this type from an instance without
            // naming the class.
            return newBuilder();
        }
        public static Builder newBuilder() {
            // DEFAULT_INSTANCE.toBuilder() takes the short branch below, so this returns a fresh
            // empty Builder with no merge work.
            return DEFAULT_INSTANCE.toBuilder();
        }
        public static Builder newBuilder(DeviceChangeInfo prototype) {
            // The prototype is merged into an empty builder, so only its present messages, a
            // non-empty operation type and its unknown fields are copied.
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }
        @Override
        public Builder toBuilder() {
            // The default instance has nothing to merge and gets a plain new Builder; any other
            // message is copied in with mergeFrom.
            return this == DEFAULT_INSTANCE
                    ? new Builder() : new Builder().mergeFrom(this);
        }

        @Override
        protected Builder newBuilderForType(
                BuilderParent parent) {
            // Used when this message is edited as a nested field of another builder; the parent is
            // told through onChanged when this builder changes.
            Builder builder = new Builder(parent);
            return builder;
        }
        /**
         * Protobuf type {@code DeviceChangeInfo}
         */
        public static final class Builder extends
                GeneratedMessageV3.Builder<Builder> implements
                DeviceChangeInfoOrBuilder {
            /**
             * Builder-side access to the message type descriptor, the same object that
             * DeviceChangeInfo.getDescriptor returns.
             */
            public static final Descriptor
            getDescriptor() {
                return DeviceChangeInfoProtos.internal_static_DeviceChangeInfo_descriptor;
            }

            @Override
            protected FieldAccessorTable
            internalGetFieldAccessorTable() {
                // Shares the message's accessor table, so the first call from either side binds it
                // for both classes.
                return DeviceChangeInfoProtos.internal_static_DeviceChangeInfo_fieldAccessorTable
                        .ensureFieldAccessorsInitialized(
                                DeviceChangeInfo.class,
                                Builder.class);
            }

            // Construct using com.huawei.controller.onosadapter.yangshell.deviceshell.device.DeviceChangeInfoProtos.DeviceChangeInfo.newBuilder()
            private Builder() {
                // Private: builders are obtained from newBuilder, toBuilder or newBuilderForType.
                maybeForceBuilderInitialization();
            }

            private Builder(
                    BuilderParent parent) {
                // The base class records the parent so that later onChanged calls can mark it
                // dirty.
                super(parent);
                maybeForceBuilderInitialization();
            }
            private void maybeForceBuilderInitialization() {
                if (GeneratedMessageV3
                        .alwaysUseFieldBuilders) {
                }
            }
            @Override
            public Builder clear() {
                // super.clear resets the unknown fields; both messages then return to unset rather
                // than to empty entities, and the operation type returns to "".
                super.clear();
                if (newValueBuilder_ == null) {
                    newValue_ = null;
                } else {
                    // Dropping the field builder instead of clearing it detaches any sub-builder
                    // handed out earlier by getNewValueBuilder, so later edits through that
                    // sub-builder no longer reach this builder.
                    newValue_ = null;
                    newValueBuilder_ = null;
                }
                if (oldValueBuilder_ == null) {
                    // The same reset for old_value; hasOldValue reports false afterwards.
                    oldValue_ = null;
                } else {
                    oldValue_ = null;
                    oldValueBuilder_ = null;
                }
                operType_ = "";

                return this;
            }

            @Override
            public Descriptor
            getDescriptorForType() {
                // Descriptor lookup used by the reflective setField and clearField overrides
                // below.
                return DeviceChangeInfoProtos.internal_static_DeviceChangeInfo_descriptor;
            }

            @Override
            public DeviceChangeInfo getDefaultInstanceForType() {
                // The shared empty DeviceChangeInfo, which is also where clearOperType reads its
                // default.
                return DeviceChangeInfo.getDefaultInstance();
            }

            @Override
            public DeviceChangeInfo build() {
                // buildPartial does the work; isInitialized on the result returns true as shown
                // above, so build and buildPartial yield the same message here.
                DeviceChangeInfo result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            @Override
            public DeviceChangeInfo buildPartial() {
                // The constructor takes the builder's unknown fields; the typed fields are copied
                // next.
                DeviceChangeInfo result = new DeviceChangeInfo(this);
                if (newValueBuilder_ == null) {
                    // With no sub-builder in use, the stored entity or null is shared directly,
                    // since entities cannot change.
                    result.newValue_ = newValue_;
                } else {
                    // With a sub-builder active its current state is built now; later edits
                    // through it change this builder but not the message returned here.
                    result.newValue_ = newValueBuilder_.build();
                }
                if (oldValueBuilder_ == null) {
                    result.oldValue_ = oldValue_;
                } else {
                    result.oldValue_ = oldValueBuilder_.build();
                }
                // Copied in whichever form it has; String and ByteString are both immutable, so
                // the message and the builder can share it.
                result.operType_ = operType_;
                // Marks the builder clean so that its next change notifies the parent builder
                // again.
                onBuilt();
                return result;
            }

            @Override
            public Builder clone() {
                // The base clone returns a Builder; the cast only restores the concrete type for
                // chaining.
                return (Builder) super.clone();
            }
            @Override
            public Builder setField(
                    FieldDescriptor field,
                    Object value) {
                // Reflective setters find the field through the accessor table; these overrides
                // only narrow the return type so that calls can be chained.
                return (Builder) super.setField(field, value);
            }
            @Override
            public Builder clearField(
                    FieldDescriptor field) {
                // Clearing through a descriptor reaches the same per-field clear methods as direct
                // calls do.
                return (Builder) super.clearField(field);
            }
            @Override
            public Builder clearOneof(
                    OneofDescriptor oneof) {
                // The accessor table lists no oneof, but the override keeps the return type
                // consistent with the other reflective methods.
                return (Builder) super.clearOneof(oneof);
            }
            @Override
            public Builder setRepeatedField(
                    FieldDescriptor field,
                    int index, Object value) {
                // All three fields are singular; the override keeps the Builder return type for
                // chained reflective calls.
                return (Builder) super.setRepeatedField(field, index, value);
            }
            @Override
            public Builder addRepeatedField(
                    FieldDescriptor field,
                    Object value) {
                // Like setRepeatedField, this only narrows the return type of the base method.
                return (Builder) super.addRepeatedField(field, value);
            }
            @Override
            public Builder mergeFrom(Message other) {
                // A DeviceChangeInfo goes to the typed merge below; any other message falls
                // through to the base class, which merges field by field through descriptors.
                if (other instanceof DeviceChangeInfo) {
                    return mergeFrom((DeviceChangeInfo) other);
                } else {
                    super.mergeFrom(other);
                    return this;
                }
            }

            public Builder mergeFrom(DeviceChangeInfo other) {
                // Identity check only: merging the shared default instance changes nothing, while
                // an equal but distinct empty message still runs the full path and calls
                // onChanged.
                if (other == DeviceChangeInfo.getDefaultInstance()) {
                    return this;
                }
                // A present sub-message is merged into the current one instead of replacing it; an
                // absent one leaves this builder's value untouched.
                if (other.hasNewValue()) {
                    mergeNewValue(other.getNewValue());
                }
                if (other.hasOldValue()) {
                    mergeOldValue(other.getOldValue());
                }
                // An empty operation type in other counts as unset and cannot overwrite: this
                // builder's "a" with other's "" stays "a", while other's "b" gives "b".
                if (!other.getOperType().isEmpty()) {
                    // Copies the raw field, so whichever form other holds is reused without
                    // conversion.
                    operType_ = other.operType_;
                    onChanged();
                }
                // Unknown fields from other are added to this builder's own.
                this.mergeUnknownFields(other.unknownFields);
                onChanged();
                return this;
            }

            @Override
            public final boolean isInitialized() {
                // Builders of this type have nothing to verify, so this returns true
                // unconditionally.
                return true;
            }

            @Override
            public Builder mergeFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws java.io.IOException {
                DeviceChangeInfo parsedMessage = null;
                try {
                    // The stream is parsed into a complete message first, then merged with the
                    // same rules as mergeFrom(DeviceChangeInfo).
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    // On malformed input the partly read message is kept and merged in the finally
                    // block before the exception leaves, so the builder ends up holding the fields
                    // that preceded the error.
                    parsedMessage = (DeviceChangeInfo) e.getUnfinishedMessage();
                    // Gives back the underlying IOException when the failure came from the stream,
                    // and otherwise the parse exception itself.
                    throw e.unwrapIOException();
                } finally {
                    // Null when parsing failed without leaving a partial message; the builder then
                    // stays as it was.
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            /**
             * Plain storage for new_value while no field builder exists; getNewValueFieldBuilder
             * moves the value into newValueBuilder_ and nulls this, so at most one of the two is
             * set.
             */
            private DeviceInfoChangeEntity newValue_;
            /**
             * Created lazily by getNewValueFieldBuilder; while it exists it owns the value and
             * every accessor below defers to it.
             */
            private SingleFieldBuilderV3<
                    DeviceInfoChangeEntity, DeviceInfoChangeEntity.Builder, DeviceInfoChangeEntityOrBuilder> newValueBuilder_;
            /**
             * <code>.DeviceInfoChangeEntity new_value = 1;</code>
             */
            public boolean hasNewValue() {
                // A field builder counts as present even if nothing was edited through it, so
                // merely calling getNewValueBuilder makes hasNewValue true.
                return newValueBuilder_ != null || newValue_ != null;
            }
            /**
             * <code>.DeviceInfoChangeEntity new_value = 1;</code>
             */
            @Override
            public DeviceInfoChangeEntity getNewValue() {
                if (newValueBuilder_ == null) {
                    return newValue_ == null ? DeviceInfoChangeEntity.getDefaultInstance() : newValue_;
                } else {
                    // Asks the field builder for its current message, built from its sub-builder
                    // if one has been handed out.
                    return newValueBuilder_.getMessage();
                }
            }
            /**
             * <code>.DeviceInfoChangeEntity new_value = 1;</code>
             */
            public Builder setNewValue(DeviceInfoChangeEntity value) {
                if (newValueBuilder_ == null) {
                    // Null is rejected on the direct path; with a field builder active the value
                    // is passed to setMessage instead.
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    // Replaces any previous value outright; mergeNewValue combines fields instead.
                    newValue_ = value;
                    onChanged();
                } else {
                    newValueBuilder_.setMessage(value);
                }

                return this;
            }
            /**
             * <code>.DeviceInfoChangeEntity new_value = 1;</code>
             */
            public Builder setNewValue(
                    DeviceInfoChangeEntity.Builder builderForValue) {
                if (newValueBuilder_ == null) {
                    // The builder argument is built immediately, so later edits to it do not
                    // affect this field.
                    newValue_ = builderForValue.build();
                    onChanged();
                } else {
                    newValueBuilder_.setMessage(builderForValue.build());
                }

                return this;
            }
            /**
             * <code>.DeviceInfoChangeEntity new_value = 1;</code>
             */
            public Builder mergeNewValue(DeviceInfoChangeEntity value) {
                // Combines the argument with any current value instead of replacing it, using the
                // entity's merge rules.
                if (newValueBuilder_ == null) {
                    if (newValue_ != null) {
                        // With both present, the current entity is copied into a new builder and
                        // value is merged on top, so non-empty strings and a non-zero admin status
                        // from value win: a current name "a" with a value name "" stays "a".
                        newValue_ =
                                DeviceInfoChangeEntity.newBuilder(newValue_).mergeFrom(value).buildPartial();
                    } else {
                        // With nothing to merge into, the incoming entity is stored as it is.
                        newValue_ = value;
                    }
                    onChanged();
                } else {
                    // With a field builder active the merge happens inside it, so a sub-builder
                    // handed out earlier sees the merged fields.
                    newValueBuilder_.mergeFrom(value);
                }

                return this;
            }
            /**
             * <code>.DeviceInfoChangeEntity new_value = 1;</code>
             */
            public Builder clearNewValue() {
                if (newValueBuilder_ == null) {
                    // Resets to unset rather than to an empty entity; hasNewValue reports false
                    // afterwards.
                    newValue_ = null;
                    onChanged();
                } else {
                    newValue_ = null;
                    // Both references are dropped, detaching any sub-builder obtained earlier.
                    newValueBuilder_ = null;
                }

                return this;
            }
            /**
             * <code>.DeviceInfoChangeEntity new_value = 1;</code>
             */
            public DeviceInfoChangeEntity.Builder getNewValueBuilder() {

                // Marks this builder changed before handing out a mutable sub-builder, since the
                // caller may edit through it; the field counts as present from here on.
                onChanged();
                // Creates the field builder on first use, then returns its mutable entity builder;
                // edits to it show up in this builder's next build.
                return getNewValueFieldBuilder().getBuilder();
            }
            /**
             * <code>.DeviceInfoChangeEntity new_value = 1;</code>
             */
            @Override
            public DeviceInfoChangeEntityOrBuilder getNewValueOrBuilder() {
                // Returns the field builder's live view when one exists, which avoids building the
                // sub-message.
                if (newValueBuilder_ != null) {
                    return newValueBuilder_.getMessageOrBuilder();
                } else {
                    return newValue_ == null ?
                            DeviceInfoChangeEntity.getDefaultInstance() : newValue_;
                }
            }
            /**
             * <code>.DeviceInfoChangeEntity new_value = 1;</code>
             */
            private SingleFieldBuilderV3<
                    DeviceInfoChangeEntity, DeviceInfoChangeEntity.Builder, DeviceInfoChangeEntityOrBuilder>
            getNewValueFieldBuilder() {
                if (newValueBuilder_ == null) {
                    // Seeded with the current value (the empty entity if unset), this builder as
                    // parent for change notifications, and the clean flag so the sub-builder knows
                    // whether to notify at once.
                    newValueBuilder_ = new SingleFieldBuilderV3<
                            DeviceInfoChangeEntity, DeviceInfoChangeEntity.Builder, DeviceInfoChangeEntityOrBuilder>(
                            getNewValue(),
                            getParentForChildren(),
                            isClean());
                    // Ownership moves to the field builder; clearing the plain field keeps two
                    // copies from drifting apart.
                    newValue_ = null;
                }
                return newValueBuilder_;
            }

            /**
             * Plain storage for old_value, paired with oldValueBuilder_ under the same rule as
             * new_value: at most one of the two is set.
             */
            private DeviceInfoChangeEntity oldValue_;
            /**
             * Lazily created field builder for old_value; while it exists it holds the value.
             */
            private SingleFieldBuilderV3<
                    DeviceInfoChangeEntity, DeviceInfoChangeEntity.Builder, DeviceInfoChangeEntityOrBuilder> oldValueBuilder_;
            /**
             * <code>.DeviceInfoChangeEntity old_value = 2;</code>
             */
            public boolean hasOldValue() {
                // True once either holder is non-null, including a field builder created only to
                // serve getOldValueBuilder.
                return oldValueBuilder_ != null || oldValue_ != null;
            }
            /**
             * <code>.DeviceInfoChangeEntity old_value = 2;</code>
             */
            @Override
            public DeviceInfoChangeEntity getOldValue() {
                if (oldValueBuilder_ == null) {
                    return oldValue_ == null ? DeviceInfoChangeEntity.getDefaultInstance() : oldValue_;
                } else {
                    // Defers to the field builder, which may build from a sub-builder still being
                    // edited.
                    return oldValueBuilder_.getMessage();
                }
            }
            /**
             * <code>.DeviceInfoChangeEntity old_value = 2;</code>
             */
            public Builder setOldValue(DeviceInfoChangeEntity value) {
                if (oldValueBuilder_ == null) {
                    // Null check on the direct path only; the field-builder path hands the value
                    // to setMessage.
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    oldValue_ = value;
                    onChanged();
                } else {
                    oldValueBuilder_.setMessage(value);
                }

                return this;
            }
            /**
             * <code>.DeviceInfoChangeEntity old_value = 2;</code>
             */
            public Builder setOldValue(
                    DeviceInfoChangeEntity.Builder builderForValue) {
                if (oldValueBuilder_ == null) {
                    // Snapshot of builderForValue at this moment; the two are not linked
                    // afterwards.
                    oldValue_ = builderForValue.build();
                    onChanged();
                } else {
                    oldValueBuilder_.setMessage(builderForValue.build());
                }

                return this;
            }
            /**
             * <code>.DeviceInfoChangeEntity old_value = 2;</code>
             */
            public Builder mergeOldValue(DeviceInfoChangeEntity value) {
                if (oldValueBuilder_ == null) {
                    if (oldValue_ != null) {
                        // The existing old value and the argument are merged field by field: an
                        // existing esn "e1" with a value esn "" keeps "e1", and a value admin
                        // status of 3 replaces 0.
                        oldValue_ =
                                DeviceInfoChangeEntity.newBuilder(oldValue_).mergeFrom(value).buildPartial();
                    } else {
                        // No current value, so the incoming entity is stored directly.
                        oldValue_ = value;
                    }
                    onChanged();
                } else {
                    // Merges inside the active field builder.
                    oldValueBuilder_.mergeFrom(value);
                }

                return this;
            }
            /**
             * <code>.DeviceInfoChangeEntity old_value = 2;</code>
             */
            public Builder clearOldValue() {
                if (oldValueBuilder_ == null) {
                    // Afterwards hasOldValue reports false and getOldValue returns the empty
                    // entity.
                    oldValue_ = null;
                    onChanged();
                } else {
                    oldValue_ = null;
                    // Detaches any sub-builder previously handed out for old_value.
                    oldValueBuilder_ = null;
                }

                return this;
            }
            /**
             * <code>.DeviceInfoChangeEntity old_value = 2;</code>
             */
            public DeviceInfoChangeEntity.Builder getOldValueBuilder() {

                // Marks this builder changed before handing out the mutable sub-builder; old_value
                // counts as present from then on.
                onChanged();
                // The first call creates the field builder; later calls return the same
                // sub-builder.
                return getOldValueFieldBuilder().getBuilder();
            }
            /**
             * <code>.DeviceInfoChangeEntity old_value = 2;</code>
             */
            @Override
            public DeviceInfoChangeEntityOrBuilder getOldValueOrBuilder() {
                if (oldValueBuilder_ != null) {
                    // Live view of the field builder without building it.
                    return oldValueBuilder_.getMessageOrBuilder();
                } else {
                    return oldValue_ == null ?
                            DeviceInfoChangeEntity.getDefaultInstance() : oldValue_;
                }
            }
            /**
             * <code>.DeviceInfoChangeEntity old_value = 2;</code>
             */
            private SingleFieldBuilderV3<
                    DeviceInfoChangeEntity, DeviceInfoChangeEntity.Builder, DeviceInfoChangeEntityOrBuilder>
            getOldValueFieldBuilder() {
                if (oldValueBuilder_ == null) {
                    // Seeded from getOldValue, so an unset field starts as an empty entity inside
                    // the field builder.
                    oldValueBuilder_ = new SingleFieldBuilderV3<
                            DeviceInfoChangeEntity, DeviceInfoChangeEntity.Builder, DeviceInfoChangeEntityOrBuilder>(
                            getOldValue(),
                            getParentForChildren(),
                            isClean());
                    // The plain field is cleared once the field builder owns the value.
                    oldValue_ = null;
                }
                return oldValueBuilder_;
            }

            /**
             * Builder copy of the operation type, "" until set; like the message field it holds a
             * String or a ByteString, but it is not volatile.
             */
            private Object operType_ = "";
            /**
             * <code>string oper_type = 3;</code>
             */
            public String getOperType() {
                // The same lazy decode as the message getter with the test inverted; the decoded
                // String replaces the bytes.
                Object ref = operType_;
                if (!(ref instanceof String)) {
                    ByteString bs =
                            (ByteString) ref;
                    String s = bs.toStringUtf8();
                    operType_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }
            /**
             * <code>string oper_type = 3;</code>
             */
            public ByteString
            getOperTypeBytes() {
                Object ref = operType_;
                if (ref instanceof String) {
                    // Encodes once and caches the ByteString, so repeated byte reads reuse it.
                    ByteString b = ByteString.copyFromUtf8((String) ref);
                    operType_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }
            /**
             * <code>string oper_type = 3;</code>
             */
            public Builder setOperType(
                    String value) {
                // Null is refused; an empty string is accepted and means writeTo will not write
                // the field.
                if (value == null) {
                    throw new NullPointerException();
                }

                operType_ = value;
                onChanged();
                return this;
            }
            /**
             * <code>string oper_type = 3;</code>
             */
            public Builder clearOperType() {

                // Takes the default instance's value, which is "", so this has the same effect as
                // setOperType("").
                operType_ = getDefaultInstance().getOperType();
                onChanged();
                return this;
            }
            /**
             * <code>string oper_type = 3;</code>
             */
            public Builder setOperTypeBytes(
                    ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                // Rejects bytes that are not valid UTF-8, so what is stored matches what the
                // parser's readStringRequireUtf8 would accept.
                checkByteStringIsUtf8(value);

                operType_ = value;
                onChanged();
                return this;
            }
            @Override
            public final Builder setUnknownFields(
                    final UnknownFieldSet unknownFields) {
                // Final override that only delegates; it replaces the builder's unknown fields
                // wholesale.
                return super.setUnknownFields(unknownFields);
            }

            @Override
            public final Builder mergeUnknownFields(
                    final UnknownFieldSet unknownFields) {
                // Adds to the existing unknown fields instead of replacing them.
                return super.mergeUnknownFields(unknownFields);
            }
        }

        /**
         * Shared empty message with both sub-messages unset and oper_type "". It is the fallback
         * for getters of unset fields and the identity tested by toBuilder and mergeFrom.
         */
        private static final DeviceChangeInfo DEFAULT_INSTANCE;
        static {
            // Built through the no-argument constructor when the class is initialised.
            DEFAULT_INSTANCE = new DeviceChangeInfo();
        }

        /**
         * Every call returns the same object, so identity comparisons against it hold.
         */
        public static DeviceChangeInfo getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        /**
         * One parser instance serves all static parse methods and the readMessage calls made on
         * this type's behalf.
         */
        private static final Parser<DeviceChangeInfo>
                PARSER = new AbstractParser<DeviceChangeInfo>() {
            @Override
            public DeviceChangeInfo parsePartialFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                // Delegates to the parsing constructor; AbstractParser supplies the
                // complete-message checks that parseFrom adds on top.
                return new DeviceChangeInfo(input, extensionRegistry);
            }
        };

        public static Parser<DeviceChangeInfo> parser() {
            // Public access to the shared parser for code that reads this type from a
            // CodedInputStream itself.
            return PARSER;
        }

        @Override
        public Parser<DeviceChangeInfo> getParserForType() {
            // Instance-level access to the same parser, for code that holds only a message object.
            return PARSER;
        }

        @Override
        public DeviceChangeInfo getDefaultInstanceForType() {
            // The same shared instance as getDefaultInstance, reached through the message
            // interface.
            return DEFAULT_INSTANCE;
        }

    }

    /**
     * Read view of the device snapshot shared by DeviceInfoChangeEntity and its Builder: each of
     * the eighteen string fields has a String and a ByteString accessor, and admin_status is a
     * plain int.
     */
    public interface DeviceInfoChangeEntityOrBuilder extends
            MessageOrBuilder {

        // string neId = 1;
        String getNeId();
        /**
         * Byte form of neId, used by the writer to test for emptiness without decoding.
         */
        ByteString
        getNeIdBytes();

        // string name = 2;
        String getName();
        ByteString
        getNameBytes();

        // string hardWare = 3;
        String getHardWare();
        ByteString
        getHardWareBytes();

        // string softWare = 4;
        String getSoftWare();
        ByteString
        getSoftWareBytes();

        // string manageIp = 5;
        String getManageIp();
        ByteString
        getManageIpBytes();

        // string type = 6;
        String getType();
        ByteString
        getTypeBytes();

        // string manufacturer = 7;
        String getManufacturer();
        ByteString
        getManufacturerBytes();

        // string status = 8;
        String getStatus();
        ByteString
        getStatusBytes();

        // string manageMac = 9;
        String getManageMac();
        ByteString
        getManageMacBytes();

        // string deviceModel = 10;
        String getDeviceModel();
        ByteString
        getDeviceModelBytes();

        // string esn = 11;
        String getEsn();
        ByteString
        getEsnBytes();

        // string location = 12;
        String getLocation();
        ByteString
        getLocationBytes();

        // string description = 13;
        String getDescription();
        ByteString
        getDescriptionBytes();

        // string layer = 14;
        String getLayer();
        ByteString
        getLayerBytes();

        // string get_channel_index = 15;
        String getGetChannelIndex();
        ByteString
        getGetChannelIndexBytes();

        // string edit_channel_index = 16;
        String getEditChannelIndex();
        ByteString
        getEditChannelIndexBytes();

        // int32 admin_status = 17;
        int getAdminStatus();

        // string admin_status_code = 18;
        String getAdminStatusCode();
        ByteString
        getAdminStatusCodeBytes();

        // string tenant_id = 19;
        String getTenantId();
        ByteString
        getTenantIdBytes();
    }

    /**
     * Snapshot of one device with eighteen string fields and one int32. None of its fields tracks
     * presence: an empty string or a zero is indistinguishable from unset in equals, in hashCode
     * and in the wire encoding.
     */
    public static final class DeviceInfoChangeEntity extends
            GeneratedMessageV3 implements
            DeviceInfoChangeEntityOrBuilder {
        private static final long serialVersionUID = 0L;
        // Use DeviceInfoChangeEntity.newBuilder() to construct.
        private DeviceInfoChangeEntity(GeneratedMessageV3.Builder<?> builder) {
            // The base constructor takes the builder's unknown fields; buildPartial copies the
            // nineteen typed fields afterwards.
            super(builder);
        }
        /**
         * Every string starts as "" so no getter returns null; adminStatus_ needs no line because
         * an int field already starts at 0.
         */
        private DeviceInfoChangeEntity() {
            neId_ = "";
            name_ = "";
            hardWare_ = "";
            softWare_ = "";
            manageIp_ = "";
            type_ = "";
            manufacturer_ = "";
            status_ = "";
            manageMac_ = "";
            deviceModel_ = "";
            esn_ = "";
            location_ = "";
            description_ = "";
            layer_ = "";
            getChannelIndex_ = "";
            editChannelIndex_ = "";
            adminStatusCode_ = "";
            tenantId_ = "";
        }

        @Override
        protected Object newInstance(
                GeneratedMessageV3.UnusedPrivateParameter unused) {
            // Fresh empty entity; the parameter only selects the overload.
            return new DeviceInfoChangeEntity();
        }

        @Override
        public final UnknownFieldSet
        getUnknownFields() {
            // Fields with unknown tags kept from parsing or from a builder, emitted again by
            // writeTo.
            return this.unknownFields;
        }
        /**
         * The same tag loop as DeviceChangeInfo's parsing constructor, but every field is scalar,
         * so a repeated occurrence simply replaces the earlier value.
         */
        private DeviceInfoChangeEntity(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            // Defaults first, so fields missing from the input read as "" or 0.
            this();
            // A null registry fails before any byte is read.
            if (extensionRegistry == null) {
                throw new NullPointerException();
            }
            UnknownFieldSet.Builder unknownFields =
                    UnknownFieldSet.newBuilder();
            try {
                boolean done = false;
                while (!done) {
                    // Tags are compared after varint decoding, so field 16's tag 130 matches its
                    // case even though it takes two bytes on the wire.
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        default: {
                            // Unknown tags are kept in unknownFields; only an end-group tag stops
                            // the loop here.
                            if (!parseUnknownField(
                                    input, unknownFields,
                                    extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                        }
                        // Tag 10 = (1 << 3) | 2 carries neId; this and every other string case
                        // fail on bytes that are not valid UTF-8.
                        case 10: {
                            String s = input.readStringRequireUtf8();

                            neId_ = s;
                            break;
                        }
                        // Tag 18 = (2 << 3) | 2 carries name.
                        case 18: {
                            String s = input.readStringRequireUtf8();

                            name_ = s;
                            break;
                        }
                        // Tag 26 = (3 << 3) | 2 carries hardWare.
                        case 26: {
                            String s = input.readStringRequireUtf8();

                            hardWare_ = s;
                            break;
                        }
                        // Tag 34 = (4 << 3) | 2 carries softWare.
                        case 34: {
                            String s = input.readStringRequireUtf8();

                            softWare_ = s;
                            break;
                        }
                        // Tag 42 = (5 << 3) | 2 carries manageIp, read as text with no format
                        // check.
                        case 42: {
                            String s = input.readStringRequireUtf8();

                            manageIp_ = s;
                            break;
                        }
                        // Tag 50 = (6 << 3) | 2 carries type.
                        case 50: {
                            String s = input.readStringRequireUtf8();

                            type_ = s;
                            break;
                        }
                        // Tag 58 = (7 << 3) | 2 carries manufacturer.
                        case 58: {
                            String s = input.readStringRequireUtf8();

                            manufacturer_ = s;
                            break;
                        }
                        // Tag 66 = (8 << 3) | 2 carries status, a string distinct from the int
                        // admin_status below.
                        case 66: {
                            String s = input.readStringRequireUtf8();

                            status_ = s;
                            break;
                        }
                        // Tag 74 = (9 << 3) | 2 carries manageMac.
                        case 74: {
                            String s = input.readStringRequireUtf8();

                            manageMac_ = s;
                            break;
                        }
                        // Tag 82 = (10 << 3) | 2 carries deviceModel.
                        case 82: {
                            String s = input.readStringRequireUtf8();

                            deviceModel_ = s;
                            break;
                        }
                        // Tag 90 = (11 << 3) | 2 carries esn.
                        case 90: {
                            String s = input.readStringRequireUtf8();

                            esn_ = s;
                            break;
                        }
                        // Tag 98 = (12 << 3) | 2 carries location.
                        case 98: {
                            String s = input.readStringRequireUtf8();

                            location_ = s;
                            break;
                        }
                        // Tag 106 = (13 << 3) | 2 carries description.
                        case 106: {
                            String s = input.readStringRequireUtf8();

                            description_ = s;
                            break;
                        }
                        // Tag 114 = (14 << 3) | 2 carries layer.
                        case 114: {
                            String s = input.readStringRequireUtf8();

                            layer_ = s;
                            break;
                        }
                        // Tag 122 = (15 << 3) | 2 carries get_channel_index; it is the last tag
                        // here that fits in one byte.
                        case 122: {
                            String s = input.readStringRequireUtf8();

                            getChannelIndex_ = s;
                            break;
                        }
                        // Tag 130 = (16 << 3) | 2 carries edit_channel_index and is encoded as the
                        // two bytes 0x82 0x01.
                        case 130: {
                            String s = input.readStringRequireUtf8();

                            editChannelIndex_ = s;
                            break;
                        }
                        // Tag 136 = (17 << 3) | 0: field 17 with the varint wire type, the only
                        // numeric field.
                        case 136: {

                            // A negative status arrives as a ten-byte varint and is truncated back
                            // to an int; later occurrences overwrite earlier ones.
                            adminStatus_ = input.readInt32();
                            break;
                        }
                        // Tag 146 = (18 << 3) | 2 carries admin_status_code.
                        case 146: {
                            String s = input.readStringRequireUtf8();

                            adminStatusCode_ = s;
                            break;
                        }
                        // Tag 154 = (19 << 3) | 2 carries tenant_id, the highest field number.
                        case 154: {
                            String s = input.readStringRequireUtf8();

                            tenantId_ = s;
                            break;
                        }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // The partly parsed entity travels with the exception so an enclosing builder can
                // keep what was read.
                throw e.setUnfinishedMessage(this);
            } catch (java.io.IOException e) {
                // Other I/O errors are wrapped into the single exception type this constructor
                // declares.
                throw new InvalidProtocolBufferException(
                        e).setUnfinishedMessage(this);
            } finally {
                // Runs on success and on failure alike, so even a partial entity has its unknown
                // fields set.
                this.unknownFields = unknownFields.build();
                makeExtensionsImmutable();
            }
        }
        public static
        final Descriptor
        getDescriptor()
        {
            // Message type at index 1 of the file descriptor built by the outer static
            // initializer.
            return DeviceChangeInfoProtos.internal_static_DeviceInfoChangeEntity_descriptor;
        }

        @Override
        protected FieldAccessorTable
        internalGetFieldAccessorTable()
        {
            // Binds the nineteen accessor names to this class and its Builder on first reflective
            // use.
            return DeviceChangeInfoProtos.internal_static_DeviceInfoChangeEntity_fieldAccessorTable
                    .ensureFieldAccessorsInitialized(
                            DeviceInfoChangeEntity.class,
                            Builder.class);
        }

        /**
         * Field number 1 with tag 10; hashCode mixes each field number in before that field's
         * value.
         */
        public static final int NEID_FIELD_NUMBER = 1;
        /**
         * A String or a ByteString, whichever form was produced last; volatile, so a cached
         * conversion is published whole to other threads.
         */
        private volatile Object neId_;
        /**
         * <code>string neId = 1;</code>
         */
        @Override
        public String getNeId() {
            // Reads once into a local so the test and the cast see one object.
            Object ref = neId_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                // Decoded once; storing the String lets later calls skip the conversion.
                String s = bs.toStringUtf8();
                neId_ = s;
                return s;
            }
        }
        /**
         * <code>string neId = 1;</code>
         */
        @Override
        public ByteString
        getNeIdBytes() {
            // The byte form is cached for writeTo and getSerializedSize, which test emptiness
            // through it.
            Object ref = neId_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                neId_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        /**
         * Field number 2, tag 18.
         */
        public static final int NAME_FIELD_NUMBER = 2;
        private volatile Object name_;
        /**
         * <code>string name = 2;</code>
         */
        @Override
        public String getName() {
            Object ref = name_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                // Same lazy decode as getNeId, applied to name.
                String s = bs.toStringUtf8();
                name_ = s;
                return s;
            }
        }
        /**
         * <code>string name = 2;</code>
         */
        @Override
        public ByteString
        getNameBytes() {
            Object ref = name_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                name_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        /**
         * Field number 3, tag 26.
         */
        public static final int HARDWARE_FIELD_NUMBER = 3;
        private volatile Object hardWare_;
        /**
         * <code>string hardWare = 3;</code>
         */
        @Override
        public String getHardWare() {
            Object ref = hardWare_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                hardWare_ = s;
                return s;
            }
        }
        /**
         * <code>string hardWare = 3;</code>
         */
        @Override
        public ByteString
        getHardWareBytes() {
            Object ref = hardWare_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                hardWare_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        /**
         * Field number 4, tag 34.
         */
        public static final int SOFTWARE_FIELD_NUMBER = 4;
        private volatile Object softWare_;
        /**
         * <code>string softWare = 4;</code>
         */
        @Override
        public String getSoftWare() {
            Object ref = softWare_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                softWare_ = s;
                return s;
            }
        }
        /**
         * <code>string softWare = 4;</code>
         */
        @Override
        public ByteString
        getSoftWareBytes() {
            Object ref = softWare_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                softWare_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        /**
         * Field number 5, tag 42.
         */
        public static final int MANAGEIP_FIELD_NUMBER = 5;
        private volatile Object manageIp_;
        /**
         * <code>string manageIp = 5;</code>
         */
        @Override
        public String getManageIp() {
            Object ref = manageIp_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                manageIp_ = s;
                return s;
            }
        }
        /**
         * <code>string manageIp = 5;</code>
         */
        @Override
        public ByteString
        getManageIpBytes() {
            Object ref = manageIp_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                manageIp_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        /**
         * Field number 6, tag 50.
         */
        public static final int TYPE_FIELD_NUMBER = 6;
        private volatile Object type_;
        /**
         * <code>string type = 6;</code>
         */
        @Override
        public String getType() {
            Object ref = type_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                type_ = s;
                return s;
            }
        }
        /**
         * <code>string type = 6;</code>
         */
        @Override
        public ByteString
        getTypeBytes() {
            Object ref = type_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                type_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        /**
         * Field number 7, tag 58.
         */
        public static final int MANUFACTURER_FIELD_NUMBER = 7;
        private volatile Object manufacturer_;
        /**
         * <code>string manufacturer = 7;</code>
         */
        @Override
        public String getManufacturer() {
            Object ref = manufacturer_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                manufacturer_ = s;
                return s;
            }
        }
        /**
         * <code>string manufacturer = 7;</code>
         */
        @Override
        public ByteString
        getManufacturerBytes() {
            Object ref = manufacturer_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                manufacturer_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        /**
         * Field number 8, tag 66.
         */
        public static final int STATUS_FIELD_NUMBER = 8;
        private volatile Object status_;
        /**
         * <code>string status = 8;</code>
         */
        @Override
        public String getStatus() {
            Object ref = status_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                status_ = s;
                return s;
            }
        }
        /**
         * <code>string status = 8;</code>
         */
        @Override
        public ByteString
        getStatusBytes() {
            Object ref = status_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                status_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        /**
         * Field number 9, tag 74.
         */
        public static final int MANAGEMAC_FIELD_NUMBER = 9;
        private volatile Object manageMac_;
        /**
         * <code>string manageMac = 9;</code>
         */
        @Override
        public String getManageMac() {
            Object ref = manageMac_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                manageMac_ = s;
                return s;
            }
        }
        /**
         * <code>string manageMac = 9;</code>
         */
        @Override
        public ByteString
        getManageMacBytes() {
            Object ref = manageMac_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                manageMac_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        /**
         * Field number 10, tag 82.
         */
        public static final int DEVICEMODEL_FIELD_NUMBER = 10;
        private volatile Object deviceModel_;
        /**
         * <code>string deviceModel = 10;</code>
         */
        @Override
        public String getDeviceModel() {
            Object ref = deviceModel_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                deviceModel_ = s;
                return s;
            }
        }
        /**
         * <code>string deviceModel = 10;</code>
         */
        @Override
        public ByteString
        getDeviceModelBytes() {
            Object ref = deviceModel_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                deviceModel_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        /**
         * Field number 11, tag 90.
         */
        public static final int ESN_FIELD_NUMBER = 11;
        private volatile Object esn_;
        /**
         * <code>string esn = 11;</code>
         */
        @Override
        public String getEsn() {
            Object ref = esn_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                esn_ = s;
                return s;
            }
        }
        /**
         * <code>string esn = 11;</code>
         */
        @Override
        public ByteString
        getEsnBytes() {
            Object ref = esn_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                esn_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        /**
         * Field number 12, tag 98.
         */
        public static final int LOCATION_FIELD_NUMBER = 12;
        private volatile Object location_;
        /**
         * <code>string location = 12;</code>
         */
        @Override
        public String getLocation() {
            Object ref = location_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                location_ = s;
                return s;
            }
        }
        /**
         * <code>string location = 12;</code>
         */
        @Override
        public ByteString
        getLocationBytes() {
            Object ref = location_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                location_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        /**
         * Field number 13, tag 106.
         */
        public static final int DESCRIPTION_FIELD_NUMBER = 13;
        private volatile Object description_;
        /**
         * <code>string description = 13;</code>
         */
        @Override
        public String getDescription() {
            Object ref = description_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                description_ = s;
                return s;
            }
        }
        /**
         * <code>string description = 13;</code>
         */
        @Override
        public ByteString
        getDescriptionBytes() {
            Object ref = description_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                description_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        /**
         * Field number 14, tag 114.
         */
        public static final int LAYER_FIELD_NUMBER = 14;
        private volatile Object layer_;
        /**
         * <code>string layer = 14;</code>
         */
        @Override
        public String getLayer() {
            Object ref = layer_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                layer_ = s;
                return s;
            }
        }
        /**
         * <code>string layer = 14;</code>
         */
        @Override
        public ByteString
        getLayerBytes() {
            Object ref = layer_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                layer_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        /**
         * Field number 15, tag 122, the last string field whose tag fits in a single byte.
         */
        public static final int GET_CHANNEL_INDEX_FIELD_NUMBER = 15;
        private volatile Object getChannelIndex_;
        /**
         * <code>string get_channel_index = 15;</code>
         */
        @Override
        public String getGetChannelIndex() {
            Object ref = getChannelIndex_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                getChannelIndex_ = s;
                return s;
            }
        }
        /**
         * <code>string get_channel_index = 15;</code>
         */
        @Override
        public ByteString
        getGetChannelIndexBytes() {
            Object ref = getChannelIndex_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                getChannelIndex_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        /**
         * Field number 16, tag 130, the first field whose tag needs two bytes on the wire.
         */
        public static final int EDIT_CHANNEL_INDEX_FIELD_NUMBER = 16;
        private volatile Object editChannelIndex_;
        /**
         * <code>string edit_channel_index = 16;</code>
         */
        @Override
        public String getEditChannelIndex() {
            Object ref = editChannelIndex_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                editChannelIndex_ = s;
                return s;
            }
        }
        /**
         * <code>string edit_channel_index = 16;</code>
         */
        @Override
        public ByteString
        getEditChannelIndexBytes() {
            Object ref = editChannelIndex_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                editChannelIndex_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        /**
         * Field number 17 with the varint wire type, tag 136.
         */
        public static final int ADMIN_STATUS_FIELD_NUMBER = 17;
        /**
         * Plain int with no presence: 0 is both the default and the value of an unset field, and
         * it is not written.
         */
        private int adminStatus_;
        /**
         * <code>int32 admin_status = 17;</code>
         */
        @Override
        public int getAdminStatus() {
            // No conversion or caching applies; an explicit 0 and an unset field both return 0.
            return adminStatus_;
        }

        /**
         * Field number 18, tag 146.
         */
        public static final int ADMIN_STATUS_CODE_FIELD_NUMBER = 18;
        private volatile Object adminStatusCode_;
        /**
         * <code>string admin_status_code = 18;</code>
         */
        @Override
        public String getAdminStatusCode() {
            Object ref = adminStatusCode_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                adminStatusCode_ = s;
                return s;
            }
        }
        /**
         * <code>string admin_status_code = 18;</code>
         */
        @Override
        public ByteString
        getAdminStatusCodeBytes() {
            Object ref = adminStatusCode_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                adminStatusCode_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        /**
         * Field number 19, tag 154.
         */
        public static final int TENANT_ID_FIELD_NUMBER = 19;
        private volatile Object tenantId_;
        /**
         * <code>string tenant_id = 19;</code>
         */
        @Override
        public String getTenantId() {
            Object ref = tenantId_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                tenantId_ = s;
                return s;
            }
        }
        /**
         * <code>string tenant_id = 19;</code>
         */
        @Override
        public ByteString
        getTenantIdBytes() {
            Object ref = tenantId_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                tenantId_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        /**
         * The same three-state cache as in DeviceChangeInfo: -1 not computed, 1 initialized, 0
         * not.
         */
        private byte memoizedIsInitialized = -1;
        @Override
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized == 1) {
                return true;
            }
            if (isInitialized == 0) {
                return false;
            }

            // Nothing is checked before recording 1, so this always ends in true.
            memoizedIsInitialized = 1;
            return true;
        }

        @Override
        public void writeTo(CodedOutputStream output)
                throws java.io.IOException {
            // Each string is written only when its bytes are non-empty; the test also caches the
            // byte form, so writeString does not encode again.
            if (!getNeIdBytes().isEmpty()) {
                GeneratedMessageV3.writeString(output, 1, neId_);
            }
            if (!getNameBytes().isEmpty()) {
                GeneratedMessageV3.writeString(output, 2, name_);
            }
            if (!getHardWareBytes().isEmpty()) {
                GeneratedMessageV3.writeString(output, 3, hardWare_);
            }
            if (!getSoftWareBytes().isEmpty()) {
                GeneratedMessageV3.writeString(output, 4, softWare_);
            }
            if (!getManageIpBytes().isEmpty()) {
                GeneratedMessageV3.writeString(output, 5, manageIp_);
            }
            if (!getTypeBytes().isEmpty()) {
                GeneratedMessageV3.writeString(output, 6, type_);
            }
            if (!getManufacturerBytes().isEmpty()) {
                GeneratedMessageV3.writeString(output, 7, manufacturer_);
            }
            if (!getStatusBytes().isEmpty()) {
                GeneratedMessageV3.writeString(output, 8, status_);
            }
            if (!getManageMacBytes().isEmpty()) {
                GeneratedMessageV3.writeString(output, 9, manageMac_);
            }
            if (!getDeviceModelBytes().isEmpty()) {
                GeneratedMessageV3.writeString(output, 10, deviceModel_);
            }
            if (!getEsnBytes().isEmpty()) {
                GeneratedMessageV3.writeString(output, 11, esn_);
            }
            if (!getLocationBytes().isEmpty()) {
                GeneratedMessageV3.writeString(output, 12, location_);
            }
            if (!getDescriptionBytes().isEmpty()) {
                GeneratedMessageV3.writeString(output, 13, description_);
            }
            if (!getLayerBytes().isEmpty()) {
                GeneratedMessageV3.writeString(output, 14, layer_);
            }
            if (!getGetChannelIndexBytes().isEmpty()) {
                GeneratedMessageV3.writeString(output, 15, getChannelIndex_);
            }
            if (!getEditChannelIndexBytes().isEmpty()) {
                // From field 16 on, the tag exceeds 127, so writeString emits it as two bytes.
                GeneratedMessageV3.writeString(output, 16, editChannelIndex_);
            }
            // Zero is not written; a negative status is written by writeInt32 as a ten-byte
            // varint.
            if (adminStatus_ != 0) {
                output.writeInt32(17, adminStatus_);
            }
            if (!getAdminStatusCodeBytes().isEmpty()) {
                GeneratedMessageV3.writeString(output, 18, adminStatusCode_);
            }
            if (!getTenantIdBytes().isEmpty()) {
                GeneratedMessageV3.writeString(output, 19, tenantId_);
            }
            // Unknown fields go after all nineteen known fields.
            unknownFields.writeTo(output);
        }

        @Override
        public int getSerializedSize() {
            // -1 means not yet computed; the cached value stays valid because the entity cannot
            // change.
            int size = memoizedSize;
            if (size != -1) {
                return size;
            }

            size = 0;
            // computeStringSize(1, "ab") = 1 tag byte + 1 length byte + 2 data bytes = 4.
            if (!getNeIdBytes().isEmpty()) {
                size += GeneratedMessageV3.computeStringSize(1, neId_);
            }
            if (!getNameBytes().isEmpty()) {
                size += GeneratedMessageV3.computeStringSize(2, name_);
            }
            if (!getHardWareBytes().isEmpty()) {
                size += GeneratedMessageV3.computeStringSize(3, hardWare_);
            }
            if (!getSoftWareBytes().isEmpty()) {
                size += GeneratedMessageV3.computeStringSize(4, softWare_);
            }
            if (!getManageIpBytes().isEmpty()) {
                size += GeneratedMessageV3.computeStringSize(5, manageIp_);
            }
            if (!getTypeBytes().isEmpty()) {
                size += GeneratedMessageV3.computeStringSize(6, type_);
            }
            if (!getManufacturerBytes().isEmpty()) {
                size += GeneratedMessageV3.computeStringSize(7, manufacturer_);
            }
            if (!getStatusBytes().isEmpty()) {
                size += GeneratedMessageV3.computeStringSize(8, status_);
            }
            if (!getManageMacBytes().isEmpty()) {
                size += GeneratedMessageV3.computeStringSize(9, manageMac_);
            }
            if (!getDeviceModelBytes().isEmpty()) {
                size += GeneratedMessageV3.computeStringSize(10, deviceModel_);
            }
            if (!getEsnBytes().isEmpty()) {
                size += GeneratedMessageV3.computeStringSize(11, esn_);
            }
            if (!getLocationBytes().isEmpty()) {
                size += GeneratedMessageV3.computeStringSize(12, location_);
            }
            if (!getDescriptionBytes().isEmpty()) {
                size += GeneratedMessageV3.computeStringSize(13, description_);
            }
            if (!getLayerBytes().isEmpty()) {
                size += GeneratedMessageV3.computeStringSize(14, layer_);
            }
            if (!getGetChannelIndexBytes().isEmpty()) {
                size += GeneratedMessageV3.computeStringSize(15, getChannelIndex_);
            }
            if (!getEditChannelIndexBytes().isEmpty()) {
                // computeStringSize(16, "ab") = 2 tag bytes + 1 length byte + 2 data bytes = 5,
                // one more than for field 1.
                size += GeneratedMessageV3.computeStringSize(16, editChannelIndex_);
            }
            if (adminStatus_ != 0) {
                // computeInt32Size(17, 1) = 2 + 1 = 3 bytes, while a status of -1 costs 2 + 10 =
                // 12.
                size += CodedOutputStream
                        .computeInt32Size(17, adminStatus_);
            }
            if (!getAdminStatusCodeBytes().isEmpty()) {
                size += GeneratedMessageV3.computeStringSize(18, adminStatusCode_);
            }
            if (!getTenantIdBytes().isEmpty()) {
                size += GeneratedMessageV3.computeStringSize(19, tenantId_);
            }
            // Unknown fields are counted exactly as writeTo emits them.
            size += unknownFields.getSerializedSize();
            // Cached so a parent message sizing new_value or old_value reuses it.
            memoizedSize = size;
            return size;
        }

        @Override
        public boolean equals(final Object obj) {
            if (obj == this) {
                return true;
            }
            // Objects of other types go to the base class's descriptor-based comparison.
            if (!(obj instanceof DeviceInfoChangeEntity)) {
                return super.equals(obj);
            }
            DeviceInfoChangeEntity other = (DeviceInfoChangeEntity) obj;

            boolean result = true;
            // Strings are compared as decoded text and there is no presence check, so an unset
            // field and an explicitly empty one are equal.
            result = result && getNeId()
                    .equals(other.getNeId());
            result = result && getName()
                    .equals(other.getName());
            result = result && getHardWare()
                    .equals(other.getHardWare());
            result = result && getSoftWare()
                    .equals(other.getSoftWare());
            result = result && getManageIp()
                    .equals(other.getManageIp());
            result = result && getType()
                    .equals(other.getType());
            result = result && getManufacturer()
                    .equals(other.getManufacturer());
            result = result && getStatus()
                    .equals(other.getStatus());
            result = result && getManageMac()
                    .equals(other.getManageMac());
            result = result && getDeviceModel()
                    .equals(other.getDeviceModel());
            result = result && getEsn()
                    .equals(other.getEsn());
            result = result && getLocation()
                    .equals(other.getLocation());
            result = result && getDescription()
                    .equals(other.getDescription());
            result = result && getLayer()
                    .equals(other.getLayer());
            result = result && getGetChannelIndex()
                    .equals(other.getGetChannelIndex());
            result = result && getEditChannelIndex()
                    .equals(other.getEditChannelIndex());
            // The int is compared by value; 0 matches an unset status on the other side.
            result = result && (getAdminStatus()
                    == other.getAdminStatus());
            result = result && getAdminStatusCode()
                    .equals(other.getAdminStatusCode());
            result = result && getTenantId()
                    .equals(other.getTenantId());
            // Differences in unrecognised fields also make two entities unequal.
            result = result && unknownFields.equals(other.unknownFields);
            return result;
        }

        @Override
        public int hashCode() {
            // 0 means not computed; a real hash of 0 is recomputed each call with the same result.
            if (memoizedHashCode != 0) {
                return memoizedHashCode;
            }
            // Unlike DeviceChangeInfo, every field is mixed in unconditionally, since none tracks
            // presence.
            int hash = 41;
            hash = (19 * hash) + getDescriptor().hashCode();
            hash = (37 * hash) + NEID_FIELD_NUMBER;
            hash = (53 * hash) + getNeId().hashCode();
            hash = (37 * hash) + NAME_FIELD_NUMBER;
            hash = (53 * hash) + getName().hashCode();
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
            hash = (37 * hash) + STATUS_FIELD_NUMBER;
            hash = (53 * hash) + getStatus().hashCode();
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
            hash = (37 * hash) + ADMIN_STATUS_FIELD_NUMBER;
            // The int is added directly, as its own hash.
            hash = (53 * hash) + getAdminStatus();
            hash = (37 * hash) + ADMIN_STATUS_CODE_FIELD_NUMBER;
            hash = (53 * hash) + getAdminStatusCode().hashCode();
            hash = (37 * hash) + TENANT_ID_FIELD_NUMBER;
            hash = (53 * hash) + getTenantId().hashCode();
            // Unknown fields are folded in last, matching equals.
            hash = (29 * hash) + unknownFields.hashCode();
            memoizedHashCode = hash;
            return hash;
        }

        public static DeviceInfoChangeEntity parseFrom(
                ByteBuffer data)
                throws InvalidProtocolBufferException {
            // Parses a whole buffer as one entity; malformed data raises
            // InvalidProtocolBufferException.
            return PARSER.parseFrom(data);
        }
        public static DeviceInfoChangeEntity parseFrom(
                ByteBuffer data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }
        public static DeviceInfoChangeEntity parseFrom(ByteString data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }
        public static DeviceInfoChangeEntity parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }
        public static DeviceInfoChangeEntity parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }
        public static DeviceInfoChangeEntity parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }
        public static DeviceInfoChangeEntity parseFrom(java.io.InputStream input)
                throws java.io.IOException {
            // Stream failures surface as their original IOException because parseWithIOException
            // unwraps them.
            return GeneratedMessageV3
                    .parseWithIOException(PARSER, input);
        }
        public static DeviceInfoChangeEntity parseFrom(
                java.io.InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return GeneratedMessageV3
                    .parseWithIOException(PARSER, input, extensionRegistry);
        }
        public static DeviceInfoChangeEntity parseDelimitedFrom(java.io.InputStream input)
                throws java.io.IOException {
            // Reads one length-prefixed entity and returns null when the stream ends before the
            // prefix.
            return GeneratedMessageV3
                    .parseDelimitedWithIOException(PARSER, input);
        }
        public static DeviceInfoChangeEntity parseDelimitedFrom(
                java.io.InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return GeneratedMessageV3
                    .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }
        public static DeviceInfoChangeEntity parseFrom(
                CodedInputStream input)
                throws java.io.IOException {
            return GeneratedMessageV3
                    .parseWithIOException(PARSER, input);
        }
        public static DeviceInfoChangeEntity parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return GeneratedMessageV3
                    .parseWithIOException(PARSER, input, extensionRegistry);
        }

        @Override
        public Builder newBuilderForType() {
            // Fresh empty builder for callers that hold only an instance.
            return newBuilder();
        }
        public static Builder newBuilder() {
            // Takes the short branch in toBuilder, so no merge is done.
            return DEFAULT_INSTANCE.toBuilder();
        }
        public static Builder newBuilder(DeviceInfoChangeEntity prototype) {
            // Only non-empty strings, a non-zero status and unknown fields of the prototype are
            // copied.
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }
        @Override
        public Builder toBuilder() {
            // Copying the shared empty entity would change nothing, so it gets a plain new
            // Builder.
            return this == DEFAULT_INSTANCE
                    ? new Builder() : new Builder().mergeFrom(this);
        }

        @Override
        protected Builder newBuilderForType(
                BuilderParent parent) {
            // Builder attached to a parent, used when this entity is edited as new_value or
            // old_value inside a DeviceChangeInfo builder.
            Builder builder = new Builder(parent);
            return builder;
        }
        /**
         * Protobuf type {@code DeviceInfoChangeEntity}
         */
        public static final class Builder extends
                GeneratedMessageV3.Builder<Builder> implements
                DeviceInfoChangeEntityOrBuilder {
            public static final Descriptor
            getDescriptor() {
                // Same descriptor object as DeviceInfoChangeEntity.getDescriptor.
                return DeviceChangeInfoProtos.internal_static_DeviceInfoChangeEntity_descriptor;
            }

            @Override
            protected FieldAccessorTable
            internalGetFieldAccessorTable() {
                // Shares the entity's accessor table, bound on first reflective use.
                return DeviceChangeInfoProtos.internal_static_DeviceInfoChangeEntity_fieldAccessorTable
                        .ensureFieldAccessorsInitialized(
                                DeviceInfoChangeEntity.class,
                                Builder.class);
            }

            // Construct using com.huawei.controller.onosadapter.yangshell.deviceshell.device.DeviceChangeInfoProtos.DeviceInfoChangeEntity.newBuilder()
            private Builder() {
                // Reached through newBuilder, toBuilder or newBuilderForType.
                maybeForceBuilderInitialization();
            }

            private Builder(
                    BuilderParent parent) {
                super(parent);
                maybeForceBuilderInitialization();
            }
            private void maybeForceBuilderInitialization() {
                if (GeneratedMessageV3
                        .alwaysUseFieldBuilders) {
                }
            }
            @Override
            public Builder clear() {
                // super.clear resets the unknown fields; every string below goes back to "" and
                // the status to 0, matching a fresh builder.
                super.clear();
                neId_ = "";

                name_ = "";

                hardWare_ = "";

                softWare_ = "";

                manageIp_ = "";

                type_ = "";

                manufacturer_ = "";

                status_ = "";

                manageMac_ = "";

                deviceModel_ = "";

                esn_ = "";

                location_ = "";

                description_ = "";

                layer_ = "";

                getChannelIndex_ = "";

                editChannelIndex_ = "";

                // Back to 0, the value writeTo omits.
                adminStatus_ = 0;

                adminStatusCode_ = "";

                tenantId_ = "";

                return this;
            }

            @Override
            public Descriptor
            getDescriptorForType() {
                return DeviceChangeInfoProtos.internal_static_DeviceInfoChangeEntity_descriptor;
            }

            @Override
            public DeviceInfoChangeEntity getDefaultInstanceForType() {
                return DeviceInfoChangeEntity.getDefaultInstance();
            }

            @Override
            public DeviceInfoChangeEntity build() {
                // isInitialized on the result returns true as shown above, so build and
                // buildPartial yield the same entity.
                DeviceInfoChangeEntity result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            @Override
            public DeviceInfoChangeEntity buildPartial() {
                // Each field is copied in whichever form it holds; String and ByteString are
                // immutable, so builder and entity can share them.
                DeviceInfoChangeEntity result = new DeviceInfoChangeEntity(this);
                result.neId_ = neId_;
                result.name_ = name_;
                result.hardWare_ = hardWare_;
                result.softWare_ = softWare_;
                result.manageIp_ = manageIp_;
                result.type_ = type_;
                result.manufacturer_ = manufacturer_;
                result.status_ = status_;
                result.manageMac_ = manageMac_;
                result.deviceModel_ = deviceModel_;
                result.esn_ = esn_;
                result.location_ = location_;
                result.description_ = description_;
                result.layer_ = layer_;
                result.getChannelIndex_ = getChannelIndex_;
                result.editChannelIndex_ = editChannelIndex_;
                result.adminStatus_ = adminStatus_;
                result.adminStatusCode_ = adminStatusCode_;
                result.tenantId_ = tenantId_;
                // Marks the builder clean so its next change notifies the parent builder again.
                onBuilt();
                return result;
            }

            @Override
            public Builder clone() {
                // The cast only restores the concrete Builder type of the base clone.
                return (Builder) super.clone();
            }
            @Override
            public Builder setField(
                    FieldDescriptor field,
                    Object value) {
                // Reflective setter narrowed to this Builder type for chaining.
                return (Builder) super.setField(field, value);
            }
            @Override
            public Builder clearField(
                    FieldDescriptor field) {
                return (Builder) super.clearField(field);
            }
            @Override
            public Builder clearOneof(
                    OneofDescriptor oneof) {
                return (Builder) super.clearOneof(oneof);
            }
            @Override
            public Builder setRepeatedField(
                    FieldDescriptor field,
                    int index, Object value) {
                return (Builder) super.setRepeatedField(field, index, value);
            }
            @Override
            public Builder addRepeatedField(
                    FieldDescriptor field,
                    Object value) {
                return (Builder) super.addRepeatedField(field, value);
            }
            @Override
            public Builder mergeFrom(Message other) {
                // Entities take the typed merge below; other messages go through the base class's
                // descriptor-based merge.
                if (other instanceof DeviceInfoChangeEntity) {
                    return mergeFrom((DeviceInfoChangeEntity) other);
                } else {
                    super.mergeFrom(other);
                    return this;
                }
            }

            public Builder mergeFrom(DeviceInfoChangeEntity other) {
                // Identity shortcut for the shared empty entity, whose merge would copy nothing.
                if (other == DeviceInfoChangeEntity.getDefaultInstance()) {
                    return this;
                }
                // Only non-empty strings overwrite: this builder's neId "n1" with other's "" stays
                // "n1", and other's "n2" gives "n2"; a merge can therefore never clear a string.
                if (!other.getNeId().isEmpty()) {
                    // Copies the raw field, reusing whichever form other holds without conversion.
                    neId_ = other.neId_;
                    onChanged();
                }
                if (!other.getName().isEmpty()) {
                    name_ = other.name_;
                    onChanged();
                }
                if (!other.getHardWare().isEmpty()) {
                    hardWare_ = other.hardWare_;
                    onChanged();
                }
                if (!other.getSoftWare().isEmpty()) {
                    softWare_ = other.softWare_;
                    onChanged();
                }
                if (!other.getManageIp().isEmpty()) {
                    manageIp_ = other.manageIp_;
                    onChanged();
                }
                if (!other.getType().isEmpty()) {
                    type_ = other.type_;
                    onChanged();
                }
                if (!other.getManufacturer().isEmpty()) {
                    manufacturer_ = other.manufacturer_;
                    onChanged();
                }
                if (!other.getStatus().isEmpty()) {
                    status_ = other.status_;
                    onChanged();
                }
                if (!other.getManageMac().isEmpty()) {
                    manageMac_ = other.manageMac_;
                    onChanged();
                }
                if (!other.getDeviceModel().isEmpty()) {
                    deviceModel_ = other.deviceModel_;
                    onChanged();
                }
                if (!other.getEsn().isEmpty()) {
                    esn_ = other.esn_;
                    onChanged();
                }
                if (!other.getLocation().isEmpty()) {
                    location_ = other.location_;
                    onChanged();
                }
                if (!other.getDescription().isEmpty()) {
                    description_ = other.description_;
                    onChanged();
                }
                if (!other.getLayer().isEmpty()) {
                    layer_ = other.layer_;
                    onChanged();
                }
                if (!other.getGetChannelIndex().isEmpty()) {
                    getChannelIndex_ = other.getChannelIndex_;
                    onChanged();
                }
                if (!other.getEditChannelIndex().isEmpty()) {
                    editChannelIndex_ = other.editChannelIndex_;
                    onChanged();
                }
                // Goes through setAdminStatus, which also calls onChanged; a 0 in other cannot
                // reset a current 5.
                if (other.getAdminStatus() != 0) {
                    setAdminStatus(other.getAdminStatus());
                }
                if (!other.getAdminStatusCode().isEmpty()) {
                    adminStatusCode_ = other.adminStatusCode_;
                    onChanged();
                }
                if (!other.getTenantId().isEmpty()) {
                    tenantId_ = other.tenantId_;
                    onChanged();
                }
                // Unknown fields from other are added to this builder's.
                this.mergeUnknownFields(other.unknownFields);
                // Called even when no field changed, so a parent builder is marked dirty by any
                // merge of a non-default entity.
                onChanged();
                return this;
            }

            @Override
            public final boolean isInitialized() {
                // Nothing to verify for this type, so this is unconditionally true.
                return true;
            }

            @Override
            public Builder mergeFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws java.io.IOException {
                DeviceInfoChangeEntity parsedMessage = null;
                try {
                    // Parses a complete entity first, then merges it with the typed merge rules.
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    // On malformed input the partial entity is still merged in the finally block,
                    // before the exception propagates.
                    parsedMessage = (DeviceInfoChangeEntity) e.getUnfinishedMessage();
                    // Gives back the underlying IOException when the stream failed.
                    throw e.unwrapIOException();
                } finally {
                    // Null when parsing left no partial entity; the builder then stays unchanged.
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            /**
             * Builder storage for neId, "" until set; holds a String or a ByteString.
             */
            private Object neId_ = "";
            /**
             * <code>string neId = 1;</code>
             */
            public String getNeId() {
                // Inverted test, same effect as the message getter: bytes are decoded once and
                // replaced by the String.
                Object ref = neId_;
                if (!(ref instanceof String)) {
                    ByteString bs =
                            (ByteString) ref;
                    String s = bs.toStringUtf8();
                    neId_ = s;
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
                Object ref = neId_;
                if (ref instanceof String) {
                    // Encodes once and caches, so repeated byte reads and a later build reuse the
                    // ByteString.
                    ByteString b = ByteString.copyFromUtf8((String) ref);
                    neId_ = b;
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
                // Null is refused; "" is accepted and makes writeTo skip the field.
                if (value == null) {
                    throw new NullPointerException();
                }

                neId_ = value;
                onChanged();
                return this;
            }
            /**
             * <code>string neId = 1;</code>
             */
            public Builder clearNeId() {

                // Reads "" from the default instance, so this equals setNeId("").
                neId_ = getDefaultInstance().getNeId();
                onChanged();
                return this;
            }
            /**
             * <code>string neId = 1;</code>
             */
            public Builder setNeIdBytes(
                    ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                // Rejects bytes that are not valid UTF-8 before they are stored.
                checkByteStringIsUtf8(value);

                neId_ = value;
                onChanged();
                return this;
            }

            private Object name_ = "";
            /**
             * <code>string name = 2;</code>
             */
            public String getName() {
                Object ref = name_;
                if (!(ref instanceof String)) {
                    ByteString bs =
                            (ByteString) ref;
                    String s = bs.toStringUtf8();
                    name_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }
            /**
             * <code>string name = 2;</code>
             */
            @Override
            public ByteString
            getNameBytes() {
                Object ref = name_;
                if (ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8((String) ref);
                    name_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }
            /**
             * <code>string name = 2;</code>
             */
            public Builder setName(
                    String value) {
                // Null is refused here as for every string setter.
                if (value == null) {
                    throw new NullPointerException();
                }

                name_ = value;
                onChanged();
                return this;
            }
            /**
             * <code>string name = 2;</code>
             */
            public Builder clearName() {

                // name returns to "", which writeTo omits.
                name_ = getDefaultInstance().getName();
                onChanged();
                return this;
            }
            /**
             * <code>string name = 2;</code>
             */
            public Builder setNameBytes(
                    ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                // Same UTF-8 validation as setNeIdBytes.
                checkByteStringIsUtf8(value);

                name_ = value;
                onChanged();
                return this;
            }

            private Object hardWare_ = "";
            /**
             * <code>string hardWare = 3;</code>
             */
            public String getHardWare() {
                Object ref = hardWare_;
                if (!(ref instanceof String)) {
                    ByteString bs =
                            (ByteString) ref;
                    String s = bs.toStringUtf8();
                    hardWare_ = s;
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
                Object ref = hardWare_;
                if (ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8((String) ref);
                    hardWare_ = b;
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
                if (value == null) {
                    throw new NullPointerException();
                }

                hardWare_ = value;
                onChanged();
                return this;
            }
            /**
             * <code>string hardWare = 3;</code>
             */
            public Builder clearHardWare() {

                // Reads "" from the default instance, so writeTo will then omit hardWare.
                hardWare_ = getDefaultInstance().getHardWare();
                onChanged();
                return this;
            }
            /**
             * <code>string hardWare = 3;</code>
             */
            public Builder setHardWareBytes(
                    ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                checkByteStringIsUtf8(value);

                hardWare_ = value;
                onChanged();
                return this;
            }

            private Object softWare_ = "";
            /**
             * <code>string softWare = 4;</code>
             */
            public String getSoftWare() {
                Object ref = softWare_;
                if (!(ref instanceof String)) {
                    ByteString bs =
                            (ByteString) ref;
                    String s = bs.toStringUtf8();
                    softWare_ = s;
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
                Object ref = softWare_;
                if (ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8((String) ref);
                    softWare_ = b;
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
                if (value == null) {
                    throw new NullPointerException();
                }

                softWare_ = value;
                onChanged();
                return this;
            }
            /**
             * <code>string softWare = 4;</code>
             */
            public Builder clearSoftWare() {

                softWare_ = getDefaultInstance().getSoftWare();
                onChanged();
                return this;
            }
            /**
             * <code>string softWare = 4;</code>
             */
            public Builder setSoftWareBytes(
                    ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                // Invalid UTF-8 is rejected before softWare is replaced, leaving the old value in
                // place.
                checkByteStringIsUtf8(value);

                softWare_ = value;
                onChanged();
                return this;
            }

            private Object manageIp_ = "";
            /**
             * <code>string manageIp = 5;</code>
             */
            public String getManageIp() {
                Object ref = manageIp_;
                if (!(ref instanceof String)) {
                    ByteString bs =
                            (ByteString) ref;
                    String s = bs.toStringUtf8();
                    manageIp_ = s;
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
                Object ref = manageIp_;
                if (ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8((String) ref);
                    manageIp_ = b;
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
                if (value == null) {
                    throw new NullPointerException();
                }

                // Stored as text; an empty value means the field is left out on write.
                manageIp_ = value;
                onChanged();
                return this;
            }
            /**
             * <code>string manageIp = 5;</code>
             */
            public Builder clearManageIp() {

                manageIp_ = getDefaultInstance().getManageIp();
                onChanged();
                return this;
            }
            /**
             * <code>string manageIp = 5;</code>
             */
            public Builder setManageIpBytes(
                    ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                checkByteStringIsUtf8(value);

                manageIp_ = value;
                onChanged();
                return this;
            }

            private Object type_ = "";
            /**
             * <code>string type = 6;</code>
             */
            public String getType() {
                Object ref = type_;
                if (!(ref instanceof String)) {
                    ByteString bs =
                            (ByteString) ref;
                    String s = bs.toStringUtf8();
                    type_ = s;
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
                Object ref = type_;
                if (ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8((String) ref);
                    type_ = b;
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
                if (value == null) {
                    throw new NullPointerException();
                }

                type_ = value;
                onChanged();
                return this;
            }
            /**
             * <code>string type = 6;</code>
             */
            public Builder clearType() {

                // type returns to the default "".
                type_ = getDefaultInstance().getType();
                onChanged();
                return this;
            }
            /**
             * <code>string type = 6;</code>
             */
            public Builder setTypeBytes(
                    ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                checkByteStringIsUtf8(value);

                type_ = value;
                onChanged();
                return this;
            }

            private Object manufacturer_ = "";
            /**
             * <code>string manufacturer = 7;</code>
             */
            public String getManufacturer() {
                Object ref = manufacturer_;
                if (!(ref instanceof String)) {
                    ByteString bs =
                            (ByteString) ref;
                    String s = bs.toStringUtf8();
                    manufacturer_ = s;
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
                Object ref = manufacturer_;
                if (ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8((String) ref);
                    manufacturer_ = b;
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
                if (value == null) {
                    throw new NullPointerException();
                }

                manufacturer_ = value;
                onChanged();
                return this;
            }
            /**
             * <code>string manufacturer = 7;</code>
             */
            public Builder clearManufacturer() {

                manufacturer_ = getDefaultInstance().getManufacturer();
                onChanged();
                return this;
            }
            /**
             * <code>string manufacturer = 7;</code>
             */
            public Builder setManufacturerBytes(
                    ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                checkByteStringIsUtf8(value);

                manufacturer_ = value;
                onChanged();
                return this;
            }

            private Object status_ = "";
            /**
             * <code>string status = 8;</code>
             */
            public String getStatus() {
                Object ref = status_;
                if (!(ref instanceof String)) {
                    ByteString bs =
                            (ByteString) ref;
                    String s = bs.toStringUtf8();
                    status_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }
            /**
             * <code>string status = 8;</code>
             */
            @Override
            public ByteString
            getStatusBytes() {
                Object ref = status_;
                if (ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8((String) ref);
                    status_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }
            /**
             * <code>string status = 8;</code>
             */
            public Builder setStatus(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }

                // Any non-null text is accepted, including "".
                status_ = value;
                onChanged();
                return this;
            }
            /**
             * <code>string status = 8;</code>
             */
            public Builder clearStatus() {

                status_ = getDefaultInstance().getStatus();
                onChanged();
                return this;
            }
            /**
             * <code>string status = 8;</code>
             */
            public Builder setStatusBytes(
                    ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                checkByteStringIsUtf8(value);

                status_ = value;
                onChanged();
                return this;
            }

            private Object manageMac_ = "";
            /**
             * <code>string manageMac = 9;</code>
             */
            public String getManageMac() {
                Object ref = manageMac_;
                if (!(ref instanceof String)) {
                    ByteString bs =
                            (ByteString) ref;
                    String s = bs.toStringUtf8();
                    manageMac_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }
            /**
             * <code>string manageMac = 9;</code>
             */
            @Override
            public ByteString
            getManageMacBytes() {
                Object ref = manageMac_;
                if (ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8((String) ref);
                    manageMac_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }
            /**
             * <code>string manageMac = 9;</code>
             */
            public Builder setManageMac(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }

                manageMac_ = value;
                onChanged();
                return this;
            }
            /**
             * <code>string manageMac = 9;</code>
             */
            public Builder clearManageMac() {

                manageMac_ = getDefaultInstance().getManageMac();
                onChanged();
                return this;
            }
            /**
             * <code>string manageMac = 9;</code>
             */
            public Builder setManageMacBytes(
                    ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                // Bytes must decode as UTF-8 before manageMac accepts them.
                checkByteStringIsUtf8(value);

                manageMac_ = value;
                onChanged();
                return this;
            }

            private Object deviceModel_ = "";
            /**
             * <code>string deviceModel = 10;</code>
             */
            public String getDeviceModel() {
                Object ref = deviceModel_;
                if (!(ref instanceof String)) {
                    ByteString bs =
                            (ByteString) ref;
                    String s = bs.toStringUtf8();
                    deviceModel_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }
            /**
             * <code>string deviceModel = 10;</code>
             */
            @Override
            public ByteString
            getDeviceModelBytes() {
                Object ref = deviceModel_;
                if (ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8((String) ref);
                    deviceModel_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }
            /**
             * <code>string deviceModel = 10;</code>
             */
            public Builder setDeviceModel(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }

                deviceModel_ = value;
                onChanged();
                return this;
            }
            /**
             * <code>string deviceModel = 10;</code>
             */
            public Builder clearDeviceModel() {

                // deviceModel returns to "".
                deviceModel_ = getDefaultInstance().getDeviceModel();
                onChanged();
                return this;
            }
            /**
             * <code>string deviceModel = 10;</code>
             */
            public Builder setDeviceModelBytes(
                    ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                checkByteStringIsUtf8(value);

                deviceModel_ = value;
                onChanged();
                return this;
            }

            private Object esn_ = "";
            /**
             * <code>string esn = 11;</code>
             */
            public String getEsn() {
                Object ref = esn_;
                if (!(ref instanceof String)) {
                    ByteString bs =
                            (ByteString) ref;
                    String s = bs.toStringUtf8();
                    esn_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }
            /**
             * <code>string esn = 11;</code>
             */
            @Override
            public ByteString
            getEsnBytes() {
                Object ref = esn_;
                if (ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8((String) ref);
                    esn_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }
            /**
             * <code>string esn = 11;</code>
             */
            public Builder setEsn(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }

                esn_ = value;
                onChanged();
                return this;
            }
            /**
             * <code>string esn = 11;</code>
             */
            public Builder clearEsn() {

                // esn returns to "", so equals treats it like an entity that never had one.
                esn_ = getDefaultInstance().getEsn();
                onChanged();
                return this;
            }
            /**
             * <code>string esn = 11;</code>
             */
            public Builder setEsnBytes(
                    ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                checkByteStringIsUtf8(value);

                esn_ = value;
                onChanged();
                return this;
            }

            private Object location_ = "";
            /**
             * <code>string location = 12;</code>
             */
            public String getLocation() {
                Object ref = location_;
                if (!(ref instanceof String)) {
                    ByteString bs =
                            (ByteString) ref;
                    String s = bs.toStringUtf8();
                    location_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }
            /**
             * <code>string location = 12;</code>
             */
            @Override
            public ByteString
            getLocationBytes() {
                Object ref = location_;
                if (ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8((String) ref);
                    location_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }
            /**
             * <code>string location = 12;</code>
             */
            public Builder setLocation(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }

                location_ = value;
                onChanged();
                return this;
            }
            /**
             * <code>string location = 12;</code>
             */
            public Builder clearLocation() {

                // location returns to "".
                location_ = getDefaultInstance().getLocation();
                onChanged();
                return this;
            }
            /**
             * <code>string location = 12;</code>
             */
            public Builder setLocationBytes(
                    ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                checkByteStringIsUtf8(value);

                location_ = value;
                onChanged();
                return this;
            }

            private Object description_ = "";
            /**
             * <code>string description = 13;</code>
             */
            public String getDescription() {
                Object ref = description_;
                if (!(ref instanceof String)) {
                    ByteString bs =
                            (ByteString) ref;
                    String s = bs.toStringUtf8();
                    description_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }
            /**
             * <code>string description = 13;</code>
             */
            @Override
            public ByteString
            getDescriptionBytes() {
                Object ref = description_;
                if (ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8((String) ref);
                    description_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }
            /**
             * <code>string description = 13;</code>
             */
            public Builder setDescription(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }

                description_ = value;
                onChanged();
                return this;
            }
            /**
             * <code>string description = 13;</code>
             */
            public Builder clearDescription() {

                description_ = getDefaultInstance().getDescription();
                onChanged();
                return this;
            }
            /**
             * <code>string description = 13;</code>
             */
            public Builder setDescriptionBytes(
                    ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                // description bytes are validated as UTF-8 first.
                checkByteStringIsUtf8(value);

                description_ = value;
                onChanged();
                return this;
            }

            private Object layer_ = "";
            /**
             * <code>string layer = 14;</code>
             */
            public String getLayer() {
                Object ref = layer_;
                if (!(ref instanceof String)) {
                    ByteString bs =
                            (ByteString) ref;
                    String s = bs.toStringUtf8();
                    layer_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }
            /**
             * <code>string layer = 14;</code>
             */
            @Override
            public ByteString
            getLayerBytes() {
                Object ref = layer_;
                if (ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8((String) ref);
                    layer_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }
            /**
             * <code>string layer = 14;</code>
             */
            public Builder setLayer(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }

                layer_ = value;
                onChanged();
                return this;
            }
            /**
             * <code>string layer = 14;</code>
             */
            public Builder clearLayer() {

                // layer returns to "".
                layer_ = getDefaultInstance().getLayer();
                onChanged();
                return this;
            }
            /**
             * <code>string layer = 14;</code>
             */
            public Builder setLayerBytes(
                    ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                checkByteStringIsUtf8(value);

                layer_ = value;
                onChanged();
                return this;
            }

            private Object getChannelIndex_ = "";
            /**
             * <code>string get_channel_index = 15;</code>
             */
            public String getGetChannelIndex() {
                Object ref = getChannelIndex_;
                if (!(ref instanceof String)) {
                    ByteString bs =
                            (ByteString) ref;
                    String s = bs.toStringUtf8();
                    getChannelIndex_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }
            /**
             * <code>string get_channel_index = 15;</code>
             */
            @Override
            public ByteString
            getGetChannelIndexBytes() {
                Object ref = getChannelIndex_;
                if (ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8((String) ref);
                    getChannelIndex_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }
            /**
             * <code>string get_channel_index = 15;</code>
             */
            public Builder setGetChannelIndex(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }

                getChannelIndex_ = value;
                onChanged();
                return this;
            }
            /**
             * <code>string get_channel_index = 15;</code>
             */
            public Builder clearGetChannelIndex() {

                // get_channel_index returns to "".
                getChannelIndex_ = getDefaultInstance().getGetChannelIndex();
                onChanged();
                return this;
            }
            /**
             * <code>string get_channel_index = 15;</code>
             */
            public Builder setGetChannelIndexBytes(
                    ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                checkByteStringIsUtf8(value);

                getChannelIndex_ = value;
                onChanged();
                return this;
            }

            private Object editChannelIndex_ = "";
            /**
             * <code>string edit_channel_index = 16;</code>
             */
            public String getEditChannelIndex() {
                Object ref = editChannelIndex_;
                if (!(ref instanceof String)) {
                    ByteString bs =
                            (ByteString) ref;
                    String s = bs.toStringUtf8();
                    editChannelIndex_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }
            /**
             * <code>string edit_channel_index = 16;</code>
             */
            @Override
            public ByteString
            getEditChannelIndexBytes() {
                Object ref = editChannelIndex_;
                if (ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8((String) ref);
                    editChannelIndex_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }
            /**
             * <code>string edit_channel_index = 16;</code>
             */
            public Builder setEditChannelIndex(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }

                editChannelIndex_ = value;
                onChanged();
                return this;
            }
            /**
             * <code>string edit_channel_index = 16;</code>
             */
            public Builder clearEditChannelIndex() {

                // edit_channel_index returns to "", so its two-byte tag is not written either.
                editChannelIndex_ = getDefaultInstance().getEditChannelIndex();
                onChanged();
                return this;
            }
            /**
             * <code>string edit_channel_index = 16;</code>
             */
            public Builder setEditChannelIndexBytes(
                    ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                checkByteStringIsUtf8(value);

                editChannelIndex_ = value;
                onChanged();
                return this;
            }

            /**
             * Builder storage for admin_status, starting at 0.
             */
            private int adminStatus_;
            /**
             * <code>int32 admin_status = 17;</code>
             */
            @Override
            public int getAdminStatus() {
                return adminStatus_;
            }
            /**
             * <code>int32 admin_status = 17;</code>
             */
            public Builder setAdminStatus(int value) {

                // Any int is accepted, including 0 and negatives; 0 means the field is left out on
                // write.
                adminStatus_ = value;
                onChanged();
                return this;
            }
            /**
             * <code>int32 admin_status = 17;</code>
             */
            public Builder clearAdminStatus() {

                // Same effect as setAdminStatus(0).
                adminStatus_ = 0;
                onChanged();
                return this;
            }

            private Object adminStatusCode_ = "";
            /**
             * <code>string admin_status_code = 18;</code>
             */
            public String getAdminStatusCode() {
                Object ref = adminStatusCode_;
                if (!(ref instanceof String)) {
                    ByteString bs =
                            (ByteString) ref;
                    String s = bs.toStringUtf8();
                    adminStatusCode_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }
            /**
             * <code>string admin_status_code = 18;</code>
             */
            @Override
            public ByteString
            getAdminStatusCodeBytes() {
                Object ref = adminStatusCode_;
                if (ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8((String) ref);
                    adminStatusCode_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }
            /**
             * <code>string admin_status_code = 18;</code>
             */
            public Builder setAdminStatusCode(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }

                adminStatusCode_ = value;
                onChanged();
                return this;
            }
            /**
             * <code>string admin_status_code = 18;</code>
             */
            public Builder clearAdminStatusCode() {

                // admin_status_code returns to "", independently of the int admin_status.
                adminStatusCode_ = getDefaultInstance().getAdminStatusCode();
                onChanged();
                return this;
            }
            /**
             * <code>string admin_status_code = 18;</code>
             */
            public Builder setAdminStatusCodeBytes(
                    ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                // Validates UTF-8 before the bytes replace the current value.
                checkByteStringIsUtf8(value);

                adminStatusCode_ = value;
                onChanged();
                return this;
            }

            private Object tenantId_ = "";
            /**
             * <code>string tenant_id = 19;</code>
             */
            public String getTenantId() {
                Object ref = tenantId_;
                if (!(ref instanceof String)) {
                    ByteString bs =
                            (ByteString) ref;
                    String s = bs.toStringUtf8();
                    tenantId_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }
            /**
             * <code>string tenant_id = 19;</code>
             */
            @Override
            public ByteString
            getTenantIdBytes() {
                Object ref = tenantId_;
                if (ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8((String) ref);
                    tenantId_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }
            /**
             * <code>string tenant_id = 19;</code>
             */
            public Builder setTenantId(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }

                tenantId_ = value;
                onChanged();
                return this;
            }
            /**
             * <code>string tenant_id = 19;</code>
             */
            public Builder clearTenantId() {

                // tenant_id returns to "".
                tenantId_ = getDefaultInstance().getTenantId();
                onChanged();
                return this;
            }
            /**
             * <code>string tenant_id = 19;</code>
             */
            public Builder setTenantIdBytes(
                    ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                // tenant_id bytes must decode as UTF-8.
                checkByteStringIsUtf8(value);

                tenantId_ = value;
                onChanged();
                return this;
            }
            @Override
            public final Builder setUnknownFields(
                    final UnknownFieldSet unknownFields) {
                // Replaces the builder's unknown fields wholesale.
                return super.setUnknownFields(unknownFields);
            }

            @Override
            public final Builder mergeUnknownFields(
                    final UnknownFieldSet unknownFields) {
                // Adds to the existing unknown fields.
                return super.mergeUnknownFields(unknownFields);
            }
        }

        /**
         * Shared empty entity: all strings "" and status 0. It is the fallback for unset new_value
         * and old_value and the identity tested by toBuilder and mergeFrom.
         */
        private static final DeviceInfoChangeEntity DEFAULT_INSTANCE;
        static {
            // Built through the no-argument constructor when the class is initialised.
            DEFAULT_INSTANCE = new DeviceInfoChangeEntity();
        }

        /**
         * Always returns the same object, so identity comparisons against it hold.
         */
        public static DeviceInfoChangeEntity getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        /**
         * Single parser used by the static parse methods here and by DeviceChangeInfo's
         * readMessage calls.
         */
        private static final Parser<DeviceInfoChangeEntity>
                PARSER = new AbstractParser<DeviceInfoChangeEntity>() {
            @Override
            public DeviceInfoChangeEntity parsePartialFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                // Delegates to the parsing constructor; AbstractParser adds the complete-message
                // checks used by parseFrom.
                return new DeviceInfoChangeEntity(input, extensionRegistry);
            }
        };

        public static Parser<DeviceInfoChangeEntity> parser() {
            // Public access used by DeviceChangeInfo's parsing constructor to read nested
            // entities.
            return PARSER;
        }

        @Override
        public Parser<DeviceInfoChangeEntity> getParserForType() {
            // Instance-level access to the same parser.
            return PARSER;
        }

        @Override
        public DeviceInfoChangeEntity getDefaultInstanceForType() {
            // Same instance as getDefaultInstance, reached through the message interface.
            return DEFAULT_INSTANCE;
        }

    }

    /**
     * Descriptor of DeviceChangeInfo, assigned once in the static block below.
     */
    private static final Descriptor
            internal_static_DeviceChangeInfo_descriptor;
    /**
     * Accessor table for DeviceChangeInfo; created with names only and bound to methods lazily.
     */
    private static final
    FieldAccessorTable internal_static_DeviceChangeInfo_fieldAccessorTable;
    /**
     * Descriptor of DeviceInfoChangeEntity, also assigned in the static block.
     */
    private static final Descriptor
            internal_static_DeviceInfoChangeEntity_descriptor;
    /**
     * Accessor table for DeviceInfoChangeEntity, bound lazily like the one above.
     */
    private static final
    FieldAccessorTable internal_static_DeviceInfoChangeEntity_fieldAccessorTable;

    /**
     * Exposes the file descriptor from which both message descriptors are taken.
     */
    public static FileDescriptor
    getDescriptor() {
        return descriptor;
    }
    /**
     * Assigned exactly once, in the static block below.
     */
    private static  FileDescriptor
            descriptor;
    static {
        // Encoded definition data split into concatenated literals; this class passes it to the
        // library unchanged and never reads it itself.
        String[] descriptorData = {
                "\n\026devicechangeinfo.proto\"}\n\020DeviceChange" +
                        "Info\022*\n\tnew_value\030\001 \001(\0132\027.DeviceInfoChan" +
                        "geEntity\022*\n\told_value\030\002 \001(\0132\027.DeviceInfo" +
                        "ChangeEntity\022\021\n\toper_type\030\003 \001(\t\"\204\003\n\026Dev" +
                        "iceInfoChangeEntity\022\f\n\004neId\030\001 \001(\t\022\f\n\004nam" +
                        "e\030\002 \001(\t\022\020\n\010hardWare\030\003 \001(\t\022\020\n\010softWare\030\004" +
                        " \001(\t\022\020\n\010manageIp\030\005 \001(\t\022\014\n\004type\030\006 \001(\t\022\024\n\014" +
                        "manufacturer\030\007 \001(\t\022\016\n\006status\030\010 \001(\t\022\021\n\tma" +
                        "nageMac\030\t \001(\t\022\023\n\013deviceModel\030\n \001(\t\022\013\n\003e" +
                        "sn\030\013 \001(\t\022\020\n\blocation\030\014 \001(\t\022\023\n\013descriptio" +
                        "n\030\r \001(\t\022\r\n\005layer\030\016 \001(\t\022\031\n\021get_channel_in" +
                        "dex\030\017 \001(\t\022\032\n\022edit_channel_index\030\020 \001(\t\022\024\n" +
                        "\014admin_status\030\021 \001(\005\022\031\n\021admin_status_code" +
                        "\030\022 \001(\t\022\021\n\ttenant_id\030\023 \001(\tBX\n>com.huawei." +
                        "controller.onosadapter.yangshell.devices" +
                        "hell.deviceB\026DeviceChangeInfoProtosb\006pro" +
                        "to3"
        };
        // Builds and cross-links the file descriptor; the empty dependency array means the
        // definitions refer to no other file.
        descriptor = FileDescriptor.internalBuildGeneratedFileFrom(descriptorData,
                new FileDescriptor[]{
                });
        // getMessageTypes lists the types in declaration order; index 0 is the type whose accessor
        // names below match DeviceChangeInfo's methods.
        internal_static_DeviceChangeInfo_descriptor =
                getDescriptor().getMessageTypes().get(0);
        // Three name stems in field-number order; reflection derives accessors such as
        // getNewValue, hasNewValue and setNewValue from them, so each stem must match an existing
        // method name.
        internal_static_DeviceChangeInfo_fieldAccessorTable = new
                FieldAccessorTable(
                internal_static_DeviceChangeInfo_descriptor,
                new String[]{"NewValue", "OldValue", "OperType",});
        // Index 1 is the entity type used by both new_value and old_value.
        internal_static_DeviceInfoChangeEntity_descriptor =
                getDescriptor().getMessageTypes().get(1);
        // Nineteen stems, one per field in field-number order, each naming the get, set and clear
        // methods used by reflection.
        internal_static_DeviceInfoChangeEntity_fieldAccessorTable = new
                FieldAccessorTable(
                internal_static_DeviceInfoChangeEntity_descriptor,
                new String[]{"NeId", "Name", "HardWare", "SoftWare", "ManageIp", "Type", "Manufacturer", "Status", "ManageMac", "DeviceModel", "Esn", "Location", "Description", "Layer", "GetChannelIndex", "EditChannelIndex", "AdminStatus", "AdminStatusCode", "TenantId",});
    }
}
