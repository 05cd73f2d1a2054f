/*
 * Defines two protobuf message classes and the schema descriptors behind them.
 * QueryDevicesPagedResult holds an ordered list of QueryDevicesPagedEntity records, and each
 * record carries sixteen string fields. Bytes come in through the static parseFrom overloads,
 * which hand off to each class's PARSER and then to a private stream constructor that reads tags
 * in a loop. Bytes go out through writeTo, sized ahead of time by getSerializedSize. Neither
 * message class has setters, so edits go through its Builder, and build() produces a new message.
 * The outer class's static block builds the descriptors and field accessor tables that both
 * message classes and both builders read for reflection.
 */
package com.huawei.controller.onosadapter.yangshell.deviceshell.device;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.RepeatedFieldBuilderV3;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Holder class for the schema descriptors and the two message types. All of its members are static
 * or nested, so callers use it only as a namespace.
 */
public final class QueryDevicesOutputProtos {
	/**
	 * Descriptor of the paged-result message, assigned once in the static block below from message
	 * type index 0 of the file descriptor.
	 */
	private static final Descriptors.Descriptor internal_static_QueryDevicesPagedResult_descriptor;

	/**
	 * Descriptor of the entity message, assigned once in the static block below from message type
	 * index 1.
	 */
	private static final Descriptors.Descriptor internal_static_QueryDevicesPagedEntity_descriptor;
	
    /**
     * The private constructor blocks instantiation, since the class only groups static members and
     * nested types.
     */
    private QueryDevicesOutputProtos(){ 
    	
    	
    }
    /**
     * The schema declares no extensions, so there is nothing to register and the body is empty.
     */
    public static void registerAllExtensions(com.google.protobuf.ExtensionRegistryLite registry) {}

    /**
     * The cast sends a full registry to the Lite overload, so both registry kinds reach the same
     * empty body.
     */
    public static void registerAllExtensions(com.google.protobuf.ExtensionRegistry registry) {
        registerAllExtensions((com.google.protobuf.ExtensionRegistryLite) registry);
    }
    /**
     * Read-only view shared by the message and its Builder, so code that only reads the entity
     * list can accept either one.
     */
    public interface QueryDevicesPagedResultOrBuilder extends
            
            com.google.protobuf.MessageOrBuilder {

        
        /**
         * Entities come back in the order they were read from the wire or added through the
         * Builder.
         */
        List<QueryDevicesPagedEntity>
            getQueryDevicesPagedEntityList();
        
        /**
         * The index is passed straight to List.get, so a value outside 0..count-1 throws
         * IndexOutOfBoundsException.
         */
        QueryDevicesPagedEntity getQueryDevicesPagedEntity(int index);
        
        int getQueryDevicesPagedEntityCount();
        
        /**
         * Same elements as the list getter, typed as the OrBuilder view. On a Builder that uses a
         * field builder, the elements can be live entity builders rather than built messages.
         */
        List<? extends QueryDevicesPagedEntityOrBuilder>
            getQueryDevicesPagedEntityOrBuilderList();
        
        QueryDevicesPagedEntityOrBuilder getQueryDevicesPagedEntityOrBuilder(
            int index);
        }
    
    /**
     * Immutable result message whose only schema field is the repeated entity list, field 1.
     * Instances come from the stream constructor, from Builder.buildPartial, or are the shared
     * DEFAULT_INSTANCE.
     */
    public  static final class QueryDevicesPagedResult extends GeneratedMessageV3 implements QueryDevicesPagedResultOrBuilder{
    	
	    	/**
	    	 * Fixed serialization version, so Java serialization does not derive one from the
	    	 * class shape.
	    	 */
	    	private static final long serialVersionUID = 0L;
	    	
	    	/**
	    	 * Used by Builder.buildPartial. The base constructor takes the builder's unknown
	    	 * fields, and buildPartial assigns the entity list afterwards.
	    	 */
	    	private QueryDevicesPagedResult(GeneratedMessageV3.Builder<?> builder) {
		        super(builder);
		    }
	    	/**
	    	 * Starts with an immutable empty list so the list getters never see null.
	    	 * DEFAULT_INSTANCE and the parsing constructor both start from this state.
	    	 */
	    	private QueryDevicesPagedResult(){
	    		queryDevicesPagedEntity_= Collections.emptyList();
	    	}
	    	
	    	/**
	    	 * Hook the base class calls when it needs a blank instance reflectively. It returns
	    	 * the same empty state as DEFAULT_INSTANCE.
	    	 */
	    	@Override
		    protected Object newInstance(
		            GeneratedMessageV3.UnusedPrivateParameter unused) {
		        return new QueryDevicesPagedResult();
		    }

		    /**
		     * Returns tags that were read but are not in the schema. writeTo emits them again, so
		     * a parse-then-write round trip keeps them.
		     */
		    @Override
		    public final UnknownFieldSet
		    getUnknownFields() {
		        return this.unknownFields;
		    }
		    /**
		     * Reads one message from the stream until end of input or an end-group tag. Entity
		     * entries are appended in wire order, and unknown tags are collected into a separate
		     * set.
		     */
		    private QueryDevicesPagedResult(
		            CodedInputStream input,
		            ExtensionRegistryLite extensionRegistry)
		            throws InvalidProtocolBufferException {
		        this();
		        // A null registry is rejected before any bytes are read, even though the entity
		        // field itself does not consult it.
		        if (extensionRegistry == null) {
		            throw new NullPointerException();
		        }
		        // Bit 1 records whether the immutable empty list has already been swapped for a
		        // growable ArrayList during this parse.
		        int mutable_bitField0_ = 0;
		        com.google.protobuf.UnknownFieldSet.Builder unknownFields =
		            com.google.protobuf.UnknownFieldSet.newBuilder();
		        try {
		            boolean done = false;
		            while (!done) {
		                // readTag returns 0 once the input is exhausted, which the case below
		                // turns into the end of the loop.
		                int tag = input.readTag();
		                switch (tag) {
		                    case 0:
		                        done = true;
		                        break;
		                    // Any tag other than 10 is stored in unknownFields. parseUnknownField
		                    // returns false only for an end-group tag, and that also ends this
		                    // message.
		                    default: {
		                        if (!parseUnknownField(input, unknownFields,
		                                                 extensionRegistry, tag)) {
		                            done = true;
		                        }
		                        break;
		                    }
		                    // Tag 10 is field number 1 shifted left by three bits and ORed with
		                    // wire type 2 (length-delimited): 1*8 + 2 = 10.
		                    case 10: {
		                        // Only the first entity allocates the ArrayList. With three
		                        // entries on the wire, this branch runs once and add runs three
		                        // times.
		                        if (!((mutable_bitField0_ & 1) != 0)) {
		                        	queryDevicesPagedEntity_= new ArrayList<>();
		                            mutable_bitField0_ |= 1;
		                        }
		                        queryDevicesPagedEntity_.add(
		                            input.readMessage(QueryDevicesPagedEntity.parser(), extensionRegistry));
		                        break;
		                    }
		                }
		            }
		        } catch (InvalidProtocolBufferException e) {
		            // Attaches the partly filled message to the exception, so Builder.mergeFrom
		            // can still merge whatever was read before the failure.
		            throw e.setUnfinishedMessage(this);
		        } catch (java.io.IOException e) {
		            // Any other I/O failure is wrapped so callers see one exception type, with the
		            // same partial message attached.
		            throw new InvalidProtocolBufferException(
		                e).setUnfinishedMessage(this);
		        } finally {
		            // Runs on success and on failure, so even a partial message ends up holding a
		            // read-only list.
		            if (((mutable_bitField0_ & 1) != 0)) {
		                queryDevicesPagedEntity_ = Collections.unmodifiableList(queryDevicesPagedEntity_);
		            }
		            // Unknown fields are frozen only after the loop, because parseUnknownField
		            // kept adding to the builder until then.
		            this.unknownFields = unknownFields.build();
		            makeExtensionsImmutable();
		        }
		    }
		    /**
		     * Looks up the descriptor from the outer class's static field, which the outer static
		     * block has filled by the time this class is used.
		     */
		    public static final Descriptors.Descriptor
		    getDescriptor() {
		        return QueryDevicesOutputProtos.internal_static_QueryDevicesPagedResult_descriptor;
		    }

		    /**
		     * The accessor table is created in the outer static block, but its reflective method
		     * lookups are bound to these two classes only on first use.
		     */
		    @Override
		    protected FieldAccessorTable
		        internalGetFieldAccessorTable() {
		        return QueryDevicesOutputProtos.internal_static_QueryDevicesPagedResult_fieldAccessorTable
		            .ensureFieldAccessorsInitialized(
		                QueryDevicesPagedResult.class, Builder.class);
		    }
		    /**
		     * Field number 1. hashCode mixes it in, and writeTo and getSerializedSize use it as a
		     * literal.
		     */
		    public static final int QUERYDEVICESPAGEDENTITY_FIELD_NUMBER = 1;
		    /**
		     * Never null. It holds the constructor's empty list, the list frozen at the end of
		     * parsing, or whatever buildPartial assigned.
		     */
		    private List<QueryDevicesPagedEntity> queryDevicesPagedEntity_;
		    /**
		     * Returns the internal list itself, not a copy.
		     */
		    @Override
		    public List<QueryDevicesPagedEntity> getQueryDevicesPagedEntityList() {
		        return queryDevicesPagedEntity_;
		    }
		    @Override
		    public List<? extends QueryDevicesPagedEntityOrBuilder>
		        getQueryDevicesPagedEntityOrBuilderList() {
		        // The same list object as the typed getter. Only the element type seen by the
		        // caller differs.
		        return queryDevicesPagedEntity_;
		    }
		    @Override
		    public int getQueryDevicesPagedEntityCount() {
		        // Zero for the default instance, because the no-arg constructor starts from an
		        // empty list.
		        return queryDevicesPagedEntity_.size();
		    }
		    @Override
		    public QueryDevicesPagedEntity getQueryDevicesPagedEntity(int index) {
		        return queryDevicesPagedEntity_.get(index);
		    }
		    @Override
		    public QueryDevicesPagedEntityOrBuilder getQueryDevicesPagedEntityOrBuilder(
		        int index) {
		        return queryDevicesPagedEntity_.get(index);
		    }
		    
		    /**
		     * Tri-state cache: -1 not yet computed, 0 false, 1 true.
		     */
		    private byte memoizedIsInitialized = -1;
		    @Override
		    public final boolean isInitialized() {
		        byte isInitialized = memoizedIsInitialized;
		        if (isInitialized == 1) return true;
		        if (isInitialized == 0) return false;

		        // The schema has no required fields, so the check always settles on true and
		        // caches 1.
		        memoizedIsInitialized = 1;
		        return true;
		    }

		    /**
		     * Writes each entity as field 1 in list order, then the unknown fields. An empty list
		     * writes only the unknown fields, which may be zero bytes.
		     */
		    @Override
		    public void writeTo(CodedOutputStream output)
		                        throws IOException {
		        for (int i = 0; i < queryDevicesPagedEntity_.size(); i++) {
		            output.writeMessage(1, queryDevicesPagedEntity_.get(i));
		        }
		        unknownFields.writeTo(output);
		    }

		    /**
		     * memoizedSize holds -1 until the first call. After that the cached size is reused,
		     * because the message cannot change.
		     */
		    @Override
		    public int getSerializedSize() {
		        int size = memoizedSize;
		        if (size != -1) return size;

		        size = 0;
		        for (int i = 0; i < queryDevicesPagedEntity_.size(); i++) {
		            // Each entry costs a one-byte tag, a varint length and the entity body. An
		            // entity of 20 bytes takes 1 + 1 + 20 = 22 bytes.
		            size += com.google.protobuf.CodedOutputStream
		                .computeMessageSize(1, queryDevicesPagedEntity_.get(i));
		        }
		        // Unknown fields count too, so the total matches exactly what writeTo emits.
		        size += unknownFields.getSerializedSize();
		        memoizedSize = size;
		        return size;
		    }

		    /**
		     * Two results are equal when their entity lists match element by element in order and
		     * their unknown fields match.
		     */
		    @Override
		    public boolean equals(final Object obj) {
		        if (obj == this) {
		         return true;
		        }
		        if (!(obj instanceof QueryDevicesPagedResult)) {
		            // For objects that are not of this class, the decision is handed to the base
		            // class.
		            return super.equals(obj);
		        }
		        QueryDevicesPagedResult other = (QueryDevicesPagedResult) obj;

		        if (!getQueryDevicesPagedEntityList()
		            .equals(other.getQueryDevicesPagedEntityList())) return false;
		        if (!unknownFields.equals(other.unknownFields)) return false;
		        return true;
		    }

		    /**
		     * memoizedHashCode holds 0 until the first call. The result then stays cached, which
		     * relies on the message never changing.
		     */
		    @SuppressWarnings("unchecked")
		    @Override
		    public int hashCode() {
		        if (memoizedHashCode != 0) {
		         return memoizedHashCode;
		        }
		        int hash = 41;
		        // The descriptor hash is folded in first, so messages of different types with
		        // equal contents still tend to hash differently.
		        hash = (19 * hash) + getDescriptor().hashCode();
		        // Field number and list hash are mixed in only when the list has entries. An empty
		        // result hashes from the descriptor and unknown fields alone.
		        if (getQueryDevicesPagedEntityCount() > 0) {
		            hash = (37 * hash) + QUERYDEVICESPAGEDENTITY_FIELD_NUMBER;
		            hash = (53 * hash) + getQueryDevicesPagedEntityList().hashCode();
		        }
		        // Unknown fields are part of the hash, consistent with equals comparing them.
		        hash = (29 * hash) + unknownFields.hashCode();
		        memoizedHashCode = hash;
		        return hash;
		    }

		    /**
		     * The in-memory parseFrom overloads all delegate to PARSER, and malformed data
		     * surfaces as InvalidProtocolBufferException.
		     */
		    public static QueryDevicesPagedResult parseFrom(
		            ByteBuffer data)
		            throws InvalidProtocolBufferException {
		        return PARSER.parseFrom(data);
		    }
		    /**
		     * The registry is forwarded unchanged into the stream constructor, which rejects a
		     * null registry.
		     */
		    public static QueryDevicesPagedResult parseFrom(
		            ByteBuffer data,
		            ExtensionRegistryLite extensionRegistry)
		            throws InvalidProtocolBufferException {
		        return PARSER.parseFrom(data, extensionRegistry);
		    }
		    public static QueryDevicesPagedResult parseFrom(
		            ByteString data)
		            throws InvalidProtocolBufferException {
		        return PARSER.parseFrom(data);
		    }
		    public static QueryDevicesPagedResult parseFrom(
		            ByteString data,
		            ExtensionRegistryLite extensionRegistry)
		            throws InvalidProtocolBufferException {
		        return PARSER.parseFrom(data, extensionRegistry);
		    }
		    public static QueryDevicesPagedResult parseFrom(byte[] data)
		            throws InvalidProtocolBufferException {
		        return PARSER.parseFrom(data);
		    }
		    public static QueryDevicesPagedResult parseFrom(
		            byte[] data,
		            ExtensionRegistryLite extensionRegistry)
		            throws InvalidProtocolBufferException {
		        return PARSER.parseFrom(data, extensionRegistry);
		    }
		    /**
		     * Stream-based overloads use parseWithIOException, so a failing stream throws
		     * IOException instead of a wrapped protobuf exception.
		     */
		    public static QueryDevicesPagedResult parseFrom(
		            InputStream input)
		            throws IOException {
		        return GeneratedMessageV3
		            .parseWithIOException(PARSER, input);
		    }
		    public static QueryDevicesPagedResult parseFrom(
		            InputStream input,
		            ExtensionRegistryLite extensionRegistry)
		            throws IOException {
		        return GeneratedMessageV3
		            .parseWithIOException(PARSER, input, extensionRegistry);
		    }

		    /**
		     * Reads a varint length prefix first and then exactly that many bytes. This lets
		     * several messages be read one after another from one stream.
		     */
		    public static QueryDevicesPagedResult parseDelimitedFrom(InputStream input)
		            throws IOException {
		        return GeneratedMessageV3
		            .parseDelimitedWithIOException(PARSER, input);
		    }

		    public static QueryDevicesPagedResult parseDelimitedFrom(
		            InputStream input,
		            ExtensionRegistryLite extensionRegistry)
		            throws IOException {
		        return GeneratedMessageV3
		            .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
		    }
		    /**
		     * Takes an already-positioned CodedInputStream and reads from its current position
		     * until end of input or an end-group tag.
		     */
		    public static QueryDevicesPagedResult parseFrom(
		            CodedInputStream input)
		            throws IOException {
		        return GeneratedMessageV3
		            .parseWithIOException(PARSER, input);
		    }
		    public static QueryDevicesPagedResult parseFrom(
		            CodedInputStream input,
		            ExtensionRegistryLite extensionRegistry)
		            throws IOException {
		        return GeneratedMessageV3
		            .parseWithIOException(PARSER, input, extensionRegistry);
		    }

		    @Override
		    public Builder newBuilderForType() { return newBuilder(); }
		    public static Builder newBuilder() {
		        // DEFAULT_INSTANCE.toBuilder takes the no-merge branch, so this returns a Builder
		        // with an empty list.
		        return DEFAULT_INSTANCE.toBuilder();
		    }
		    public static Builder newBuilder(QueryDevicesPagedResult prototype) {
		        // Starts empty and merges the prototype. The builder begins by sharing the
		        // prototype's list and copies it only on its first edit.
		        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
		    }
		    @Override
		    public Builder toBuilder() {
		        // The default instance has nothing to copy, so the merge step is skipped for it.
		        return this == DEFAULT_INSTANCE
		            ? new Builder() : new Builder().mergeFrom(this);
		    }

		    /**
		     * Creates a Builder tied to a parent builder, so edits made through it call back to
		     * the parent through onChanged.
		     */
		    @Override
		    protected Builder newBuilderForType(
		        BuilderParent parent) {
		        Builder builder = new Builder(parent);
		        return builder;
		    }
		    /**
		     * Mutable counterpart of the result message. The entity list lives either in a plain
		     * list field or in a RepeatedFieldBuilderV3, never in both, and every accessor checks
		     * which mode is active first.
		     */
		    public static final class Builder extends
		        GeneratedMessageV3.Builder<Builder> implements
		        QueryDevicesPagedResultOrBuilder {
		        
		    	/**
		    	 * Bit 1 set means queryDevicesPagedEntity_ is an ArrayList owned by this builder
		    	 * that can be edited in place. Clear means the list may be shared and must be
		    	 * copied before any edit.
		    	 */
		    	private int bitField0_;
		    	public static final Descriptors.Descriptor
		        getDescriptor() {
		            return QueryDevicesOutputProtos.internal_static_QueryDevicesPagedResult_descriptor;
		        }

		        @Override
		        protected FieldAccessorTable
		            internalGetFieldAccessorTable() {
		            // Binds the builder to the same accessor table as the message, so reflective
		            // setField and getField calls resolve the builder's methods.
		            return QueryDevicesOutputProtos.internal_static_QueryDevicesPagedResult_fieldAccessorTable
		                .ensureFieldAccessorsInitialized(
		                    QueryDevicesPagedResult.class, Builder.class);
		        }

		        private Builder() {
		            // Only has an effect when the base class flag alwaysUseFieldBuilders is on,
		            // which switches the builder to field-builder mode immediately.
		            maybeForceBuilderInitialization();
		        }

		        private Builder(
		            BuilderParent parent) {
		            super(parent);
		            maybeForceBuilderInitialization();
		        }
		        private void maybeForceBuilderInitialization() {
		            if (alwaysUseFieldBuilders) {
		            	// Creating the field builder here moves the list into builder mode for the
		            	// whole life of this Builder.
		            	getQueryDevicesPagedEntityFieldBuilder();
		            }
		        }
		        /**
		         * Resets to the empty state in whichever storage mode is active. A field builder,
		         * once created, stays in place and is only emptied.
		         */
		        @Override
		        public Builder clear() {
		            super.clear();
		            if (queryDevicesPagedEntityBuilder_ == null) {
			            queryDevicesPagedEntity_= Collections.emptyList();
		                // Clearing the ownership bit marks the shared empty list as read-only, so
		                // the next add copies it first.
		                bitField0_ = (bitField0_ & ~1);
		            } else {
		                queryDevicesPagedEntityBuilder_.clear();
		            }
		            
		            return this;
		        }

		        @Override
		        public Descriptors.Descriptor
		        getDescriptorForType() {
		            return QueryDevicesOutputProtos.internal_static_QueryDevicesPagedResult_descriptor;
		        }

		        @Override
		        public QueryDevicesPagedResult getDefaultInstanceForType() {
		            return QueryDevicesPagedResult.getDefaultInstance();
		        }

		        /**
		         * Builds, then checks that the result is initialized. With no required fields that
		         * check passes, so no exception is thrown here.
		         */
		        @Override
		        public QueryDevicesPagedResult build() {
		        	QueryDevicesPagedResult result = buildPartial();
		            if (!result.isInitialized()) {
		                throw newUninitializedMessageException(result);
		            }
		            return result;
		        }

		        /**
		         * Hands the current list to a new message. In list mode the list is frozen and
		         * ownership is dropped, so later edits to this builder copy the list first and the
		         * built message stays unchanged.
		         */
		        @Override
		        public QueryDevicesPagedResult buildPartial() {
		        	QueryDevicesPagedResult result = new QueryDevicesPagedResult(this);
		            int from_bitField0_ = bitField0_;
		            if (queryDevicesPagedEntityBuilder_ == null) {
		                // If the builder owned the list, it is wrapped read-only and the bit is
		                // cleared. The message and the builder then share it until the builder's
		                // next edit.
		                if (((bitField0_ & 1) != 0)) {
		                	queryDevicesPagedEntity_ = Collections.unmodifiableList(queryDevicesPagedEntity_);
		                    bitField0_ = (bitField0_ & ~1);
		                }
		                result.queryDevicesPagedEntity_ = queryDevicesPagedEntity_;
		            } else {
		                // In field-builder mode the field builder produces the list of built
		                // entities.
		                result.queryDevicesPagedEntity_ = queryDevicesPagedEntityBuilder_.build();
		            }
		            
		            // Marks the builder clean so that later changes notify a parent again.
		            onBuilt();
		            return result;
		        }

		        @Override
		        public Builder clone() {
		            // Shallow clone handled by the base class, cast back to this Builder type.
		            return (Builder) super.clone();
		        }
		        @Override
		        public Builder setField(
		            Descriptors.FieldDescriptor field,
		            Object value) {
		            // Reflective setters go through the base class and the accessor table. The
		            // casts only narrow the return type so calls can keep chaining.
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
		            int index, Object value) {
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
		            // A result of the same class takes the typed merge below. Any other message is
		            // merged field by field through reflection.
		            if (other instanceof QueryDevicesPagedResult) {
		                return mergeFrom((QueryDevicesPagedResult)other);
		            } else {
		                super.mergeFrom(other);
		                return this;
		            }
		        }

		        /**
		         * Appends the other result's entities after this builder's own and merges its
		         * unknown fields. Existing entries are never replaced.
		         */
		        public Builder mergeFrom(QueryDevicesPagedResult other) {
		            // Merging the default instance would change nothing, so it returns early
		            // without firing onChanged.
		            if (other == QueryDevicesPagedResult.getDefaultInstance()) return this;
		            if (queryDevicesPagedEntityBuilder_ == null) {
		                if (!other.queryDevicesPagedEntity_.isEmpty()) {
		                    // When this builder's list is empty, it adopts the other list by
		                    // reference and clears ownership. For example, merging a 3-entry
		                    // result into an empty builder shares that list, and a later add
		                    // copies it into a new 4-entry ArrayList.
		                    if (queryDevicesPagedEntity_.isEmpty()) {
		                    	queryDevicesPagedEntity_ = other.queryDevicesPagedEntity_;
		                        bitField0_ = (bitField0_ & ~1);
		                    } else {
		                        // Otherwise the list is made mutable, copying it if shared, and
		                        // the other entries are appended after the existing ones.
		                        ensureQueryDevicesPagedEntityIsMutable();
		                        queryDevicesPagedEntity_.addAll(other.queryDevicesPagedEntity_);
		                    }
		                    onChanged();
		                }
		            } else {
		                if (!other.queryDevicesPagedEntity_.isEmpty()) {
		                    // An empty field builder is disposed and replaced by the other list
		                    // adopted by reference. A new field builder is created only when
		                    // alwaysUseFieldBuilders is on.
		                    if (queryDevicesPagedEntityBuilder_.isEmpty()) {
		                    	queryDevicesPagedEntityBuilder_.dispose();
		                    	queryDevicesPagedEntityBuilder_ = null;
		                    	queryDevicesPagedEntity_ = other.queryDevicesPagedEntity_;
		                        bitField0_ = (bitField0_ & ~1);
		                        queryDevicesPagedEntityBuilder_ = 
		                          alwaysUseFieldBuilders ?
		                            getQueryDevicesPagedEntityFieldBuilder() : null;
		                    } else {
		                    	// A non-empty field builder appends the other entries as new
		                    	// elements after its current ones.
		                    	queryDevicesPagedEntityBuilder_.addAllMessages(other.queryDevicesPagedEntity_);
		                    }
		                }
		            }
		            // Unknown fields are merged after the entities, and onChanged then notifies
		            // any parent builder.
		            this.mergeUnknownFields(other.unknownFields);
		            onChanged();
		            return this;
		        }

		        @Override
		        public final boolean isInitialized() {
		            // No required fields exist, so a builder is always considered complete.
		            return true;
		        }

		        /**
		         * Parses one message from the stream and merges it into this builder. The finally
		         * block merges whatever was parsed even when parsing fails, and the failure is
		         * then rethrown as its underlying IOException.
		         */
		        @Override
		        public Builder mergeFrom(
		                CodedInputStream input,
		                ExtensionRegistryLite extensionRegistry)
		                throws IOException {
		        	QueryDevicesPagedResult parsedMessage = null;
		            try {
		                parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
		            } catch (InvalidProtocolBufferException e) {
		                // The partly filled message attached by the stream constructor is
		                // recovered here so the finally block can merge it.
		                parsedMessage = (QueryDevicesPagedResult) e.getUnfinishedMessage();
		                throw e.unwrapIOException();
		            } finally {
		                if (parsedMessage != null) {
		                    mergeFrom(parsedMessage);
		                }
		            }
		            return this;
		        }
		        /**
		         * Starts as the shared immutable empty list with the ownership bit clear, so the
		         * first edit allocates a private ArrayList.
		         */
		        private List<QueryDevicesPagedEntity> queryDevicesPagedEntity_ = Collections.emptyList();
		        /**
		         * Null until first needed. Once created it owns the entries, and
		         * queryDevicesPagedEntity_ is set to null.
		         */
		        private RepeatedFieldBuilderV3<
		        QueryDevicesPagedEntity, QueryDevicesPagedEntity.Builder, QueryDevicesPagedEntityOrBuilder> queryDevicesPagedEntityBuilder_;

		        /**
		         * Copy-on-write step. It copies the current list into a new ArrayList only when
		         * the bit shows it is not already owned, then sets the bit.
		         */
		        private void ensureQueryDevicesPagedEntityIsMutable() {
		            if (!((bitField0_ & 1) != 0)) {
		            	queryDevicesPagedEntity_ = new ArrayList<QueryDevicesPagedEntity>(queryDevicesPagedEntity_);
		                bitField0_ |= 1;
		             }
		        }
		        /**
		         * List mode returns a read-only view, so callers cannot change entries without
		         * going through the bit bookkeeping.
		         */
		        @Override
		        public List<QueryDevicesPagedEntity> getQueryDevicesPagedEntityList() {
		            if (queryDevicesPagedEntityBuilder_ == null) {
		                return Collections.unmodifiableList(queryDevicesPagedEntity_);
		            } else {
		                // In field-builder mode the list of messages comes from the field builder.
		                return queryDevicesPagedEntityBuilder_.getMessageList();
		            }
		        }
		        @Override
		        public int getQueryDevicesPagedEntityCount() {
		            // Counts entries from whichever store is active, so the answer is the same in
		            // both modes.
		            if (queryDevicesPagedEntityBuilder_ == null) {
		                return queryDevicesPagedEntity_.size();
		            } else {
		                return queryDevicesPagedEntityBuilder_.getCount();
		            }
		        }
		        @Override
		        public QueryDevicesPagedEntity getQueryDevicesPagedEntity(int index) {
		            if (queryDevicesPagedEntityBuilder_ == null) {
		                return queryDevicesPagedEntity_.get(index);
		            } else {
		                return queryDevicesPagedEntityBuilder_.getMessage(index);
		            }
		        }
		        /**
		         * Replaces the entry at index. In list mode a null value is rejected before the
		         * list is copied for editing.
		         */
		        public Builder setQueryDevicesPagedEntity(
		            int index, QueryDevicesPagedEntity value) {
		            if (queryDevicesPagedEntityBuilder_ == null) {
		                if (value == null) {
		                    throw new NullPointerException();
		                }
		                ensureQueryDevicesPagedEntityIsMutable();
		                queryDevicesPagedEntity_.set(index, value);
		                onChanged();
		            } else {
		                queryDevicesPagedEntityBuilder_.setMessage(index, value);
		            }
		            return this;
		        }
		        /**
		         * The given builder is built at the time of the call. Later edits to that builder
		         * do not reach this list.
		         */
		        public Builder setQueryDevicesPagedEntity(
		            int index, QueryDevicesPagedEntity.Builder builderForValue) {
		            if (queryDevicesPagedEntityBuilder_ == null) {
		                ensureQueryDevicesPagedEntityIsMutable();
		                queryDevicesPagedEntity_.set(index, builderForValue.build());
		                onChanged();
		            } else {
		                queryDevicesPagedEntityBuilder_.setMessage(index, builderForValue.build());
		            }
		            return this;
		        }
		        /**
		         * Appends one entity at the end. In list mode a null value is rejected before any
		         * copy is made.
		         */
		        public Builder addQueryDevicesPagedEntity(QueryDevicesPagedEntity value) {
		            if (queryDevicesPagedEntityBuilder_ == null) {
		                if (value == null) {
		                    throw new NullPointerException();
		                }
		                ensureQueryDevicesPagedEntityIsMutable();
		                queryDevicesPagedEntity_.add(value);
		                onChanged();
		            } else {
		                queryDevicesPagedEntityBuilder_.addMessage(value);
		            }
		            return this;
		        }
		        /**
		         * Inserts at index, shifting later entries up by one. Inserting at index count is
		         * the same as appending.
		         */
		        public Builder addQueryDevicesPagedEntity(
		            int index, QueryDevicesPagedEntity value) {
		            if (queryDevicesPagedEntityBuilder_ == null) {
		                if (value == null) {
		                    throw new NullPointerException();
		                }
		                ensureQueryDevicesPagedEntityIsMutable();
		                queryDevicesPagedEntity_.add(index, value);
		                onChanged();
		            } else {
		                queryDevicesPagedEntityBuilder_.addMessage(index, value);
		            }
		            return this;
		        }
		        /**
		         * Appends the built form of the given builder, a snapshot taken at the time of the
		         * call.
		         */
		        public Builder addQueryDevicesPagedEntity(
		            QueryDevicesPagedEntity.Builder builderForValue) {
		            if (queryDevicesPagedEntityBuilder_ == null) {
		                ensureQueryDevicesPagedEntityIsMutable();
		                queryDevicesPagedEntity_.add(builderForValue.build());
		                onChanged();
		            } else {
		                queryDevicesPagedEntityBuilder_.addMessage(builderForValue.build());
		            }
		            return this;
		        }
		        /**
		         * Inserts the built form of the given builder at index, shifting later entries.
		         */
		        public Builder addQueryDevicesPagedEntity(
		            int index, QueryDevicesPagedEntity.Builder builderForValue) {
		            if (queryDevicesPagedEntityBuilder_ == null) {
		                ensureQueryDevicesPagedEntityIsMutable();
		                queryDevicesPagedEntity_.add(index, builderForValue.build());
		                onChanged();
		            } else {
		                queryDevicesPagedEntityBuilder_.addMessage(index, builderForValue.build());
		            }
		            return this;
		        }
		        /**
		         * Appends every element of values in iteration order after the existing entries.
		         */
		        public Builder addAllQueryDevicesPagedEntity(
		            Iterable<? extends QueryDevicesPagedEntity> values) {
		            if (queryDevicesPagedEntityBuilder_ == null) {
		                ensureQueryDevicesPagedEntityIsMutable();
		                AbstractMessageLite.Builder.addAll(
		                    values, queryDevicesPagedEntity_);
		                onChanged();
		            } else {
		                queryDevicesPagedEntityBuilder_.addAllMessages(values);
		            }
		            return this;
		        }
		        /**
		         * Goes back to the shared empty list with ownership cleared in list mode, or
		         * empties the field builder in builder mode.
		         */
		        public Builder clearQueryDevicesPagedEntity() {
		            if (queryDevicesPagedEntityBuilder_ == null) {
		                queryDevicesPagedEntity_ = Collections.emptyList();
		                bitField0_ = (bitField0_ & ~1);
		                onChanged();
		            } else {
		                queryDevicesPagedEntityBuilder_.clear();
		            }
		            return this;
		        }
		        /**
		         * Removes the entry at index and shifts later entries down. The list is copied
		         * first if it is shared.
		         */
		        public Builder removeQueryDevicesPagedEntity(int index) {
		            if (queryDevicesPagedEntityBuilder_ == null) {
		                ensureQueryDevicesPagedEntityIsMutable();
		                queryDevicesPagedEntity_.remove(index);
		                onChanged();
		            } else {
		                queryDevicesPagedEntityBuilder_.remove(index);
		            }
		            return this;
		        }
		        /**
		         * Hands out a live builder for the entry at index. This switches the list into
		         * field-builder mode for good, so later reads go through the field builder.
		         */
		        public QueryDevicesPagedEntity.Builder getQueryDevicesPagedEntityBuilder(
		            int index) {
		            return getQueryDevicesPagedEntityFieldBuilder().getBuilder(index);
		        }
		        @Override
		        public QueryDevicesPagedEntityOrBuilder getQueryDevicesPagedEntityOrBuilder(
		            int index) {
		            if (queryDevicesPagedEntityBuilder_ == null) {
		                return queryDevicesPagedEntity_.get(index);  
		            } else {
		                return queryDevicesPagedEntityBuilder_.getMessageOrBuilder(index);
		            }
		        }
		        @Override
		        public List<? extends QueryDevicesPagedEntityOrBuilder>
		             getQueryDevicesPagedEntityOrBuilderList() {
		            if (queryDevicesPagedEntityBuilder_ != null) {
		                return queryDevicesPagedEntityBuilder_.getMessageOrBuilderList();
		            } else {
		                return Collections.unmodifiableList(queryDevicesPagedEntity_);
		            }
		        }
		        /**
		         * Appends a default entity and returns its builder. Edits made through that
		         * builder appear in the next build of this result.
		         */
		        public QueryDevicesPagedEntity.Builder addQueryDevicesPagedEntityBuilder() {
		            return getQueryDevicesPagedEntityFieldBuilder().addBuilder(
		                QueryDevicesPagedEntity.getDefaultInstance());
		        }
		        /**
		         * Inserts a default entity at index and returns its live builder, shifting later
		         * entries.
		         */
		        public QueryDevicesPagedEntity.Builder addQueryDevicesPagedEntityBuilder(
		            int index) {
		            return getQueryDevicesPagedEntityFieldBuilder().addBuilder(
		                index, QueryDevicesPagedEntity.getDefaultInstance());
		        }
		        public List<QueryDevicesPagedEntity.Builder>
		             getQueryDevicesPagedEntityBuilderList() {
		            // Returns live builders for every entry, which forces field-builder mode.
		            return getQueryDevicesPagedEntityFieldBuilder().getBuilderList();
		        }
		        /**
		         * Lazily switches to field-builder mode. It hands over the current list, whether
		         * that list is owned, the parent link and the clean flag, then nulls the plain
		         * list so only one store is in use.
		         */
		        private RepeatedFieldBuilderV3<
		            QueryDevicesPagedEntity, QueryDevicesPagedEntity.Builder, QueryDevicesPagedEntityOrBuilder>
		            getQueryDevicesPagedEntityFieldBuilder() {
		            if (queryDevicesPagedEntityBuilder_ == null) {
		            	queryDevicesPagedEntityBuilder_ = new RepeatedFieldBuilderV3<
		                		QueryDevicesPagedEntity, QueryDevicesPagedEntity.Builder, QueryDevicesPagedEntityOrBuilder>(
		                		queryDevicesPagedEntity_,
		                    ((bitField0_ & 1) != 0),
		                    getParentForChildren(),
		                    isClean());
		            	queryDevicesPagedEntity_ = null;
		            }
		            return queryDevicesPagedEntityBuilder_;
		        }
		        /**
		         * Overridden only to narrow the return type to this Builder.
		         */
		        @Override
		        public final Builder setUnknownFields(
		            final UnknownFieldSet unknownFields) {
		            return super.setUnknownFields(unknownFields);
		        }

		        @Override
		        public final Builder mergeUnknownFields(
		            final UnknownFieldSet unknownFields) {
		            return super.mergeUnknownFields(unknownFields);
		        }
		    }
		    
		    /**
		     * Shared empty result. getDefaultInstance returns it, toBuilder and the typed
		     * mergeFrom compare against it by reference, and the result Builder's
		     * getDefaultInstanceForType returns it through getDefaultInstance.
		     */
		    private static final QueryDevicesPagedResult DEFAULT_INSTANCE;
		    static {
		    	DEFAULT_INSTANCE = new QueryDevicesPagedResult();
		    }

		    public static QueryDevicesPagedResult getDefaultInstance() {
		        return DEFAULT_INSTANCE;
		    }

		    /**
		     * The only parser for this type. Each call builds a new message through the stream
		     * constructor, and failures carry the partial message.
		     */
		    private static final com.google.protobuf.Parser<QueryDevicesPagedResult>
		            PARSER = new AbstractParser<QueryDevicesPagedResult>() {
		        @Override
		        public QueryDevicesPagedResult parsePartialFrom(
		                CodedInputStream input,
		                ExtensionRegistryLite extensionRegistry)
		                throws InvalidProtocolBufferException {
		        	QueryDevicesPagedResult parsedMessage = new QueryDevicesPagedResult(input, extensionRegistry);
		            return parsedMessage;
		        }
		    };

		    /**
		     * Used by the outer list parsing and by any caller that needs a Parser object for this
		     * type.
		     */
		    public static com.google.protobuf.Parser<QueryDevicesPagedResult> parser() {
		        return PARSER;
		    }

		    @Override
		    public com.google.protobuf.Parser<QueryDevicesPagedResult> getParserForType() {
		        return PARSER;
		    }

		    @Override
		    public QueryDevicesPagedResult getDefaultInstanceForType() {
		        return DEFAULT_INSTANCE;
		    }

    }
    /**
     * Read-only view of an entity shared by the message and its Builder. Every field is a string
     * readable either as a String or as its UTF-8 ByteString.
     */
    public interface QueryDevicesPagedEntityOrBuilder extends
	      com.google.protobuf.MessageOrBuilder {

	    /**
	     * Never null. An unset field reads as the empty string.
	     */
	    String getNeId();
	    
	    /**
	     * UTF-8 bytes of the same value. Calling it may change the cached form the object keeps
	     * internally.
	     */
	    ByteString
	        getNeIdBytes();

	    String getOperateName();
	    
	    ByteString
	    	getOperateNameBytes();
	    
	    String getHardWare();
	    
	    ByteString
	    	getHardWareBytes();
	    
	    String getSoftWare();

	    ByteString
	        getSoftWareBytes();
	    
	    String getManageIp();

	    ByteString
	        getManageIpBytes();

	    String getType();

	    ByteString
	        getTypeBytes();

	    String getManufacturer();

	    ByteString
	        getManufacturerBytes();

	    String getStatus();

	    ByteString
	        getStatusBytes();

	    String getManageMac();

	    ByteString
	        getManageMacBytes();

	    String getDeviceModel();
	    
	    ByteString
	        getDeviceModelBytes();

	    String getEsn();

	    ByteString
	        getEsnBytes();
	    
	    String getLocation();

	    ByteString
	        getLocationBytes();
	    
	    String getDescription();
	    
	    ByteString
	    	getDescriptionBytes();

	    String getLayer();

	    ByteString getLayerBytes();

	    /**
	     * The accessor names carry a doubled Get because the field itself is named
	     * getChannelIndex.
	     */
	    String getGetChannelIndex();

	    ByteString getGetChannelIndexBytes();
	    
	    String getEditChannelIndex();

	    ByteString getEditChannelIndexBytes();
  }

  // QueryDevicesPagedEntity
  public static final class QueryDevicesPagedEntity extends GeneratedMessageV3 implements
	      QueryDevicesPagedEntityOrBuilder {
    
    /**
     * Fixed serialization version, so Java serialization does not derive one from the class shape.
     */
    private static final long serialVersionUID = 0L;
    
    /**
     * Used by Builder.buildPartial. The base class takes the unknown fields, and buildPartial
     * copies the sixteen fields afterwards.
     */
    private QueryDevicesPagedEntity(GeneratedMessageV3.Builder<?> builder) {
        super(builder);
    }
    /**
     * Sets all sixteen fields to the empty string, so every getter returns "" rather than null for
     * a field that was never set.
     */
    private QueryDevicesPagedEntity() {
    	neId_="";
    	operateName_="";
    	hardWare_="";
    	softWare_="";
    	manageIp_="";
    	type_="";
    	manufacturer_="";
    	status_="";
    	manageMac_="";
    	deviceModel_="";
    	esn_="";
    	location_="";
    	description_="";
    	layer_="";
    	getChannelIndex_="";
    	editChannelIndex_="";
    }
    @Override
    protected Object newInstance(
            UnusedPrivateParameter unused) {
        // Reflective blank instance with the same all-empty state as DEFAULT_INSTANCE.
        return new QueryDevicesPagedEntity();
    }
    @Override
    public final UnknownFieldSet
    getUnknownFields() {
        // Tags not in the schema, kept so that writeTo emits them again.
        return this.unknownFields;
    }
    /**
     * Reads one entity from the stream. Each known tag overwrites its field, so when a field
     * appears twice the later value wins.
     */
    private QueryDevicesPagedEntity(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        this();
        // A null registry is rejected before any bytes are read.
        if (extensionRegistry == null) {
            throw new NullPointerException();
        }
        com.google.protobuf.UnknownFieldSet.Builder unknownFields =
            com.google.protobuf.UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            while (!done) {
                // readTag returns 0 once the input is exhausted, and the case below then ends the
                // loop.
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    // Unrecognised tags are stored in unknownFields. An end-group tag makes
                    // parseUnknownField return false and stops the loop.
                    default: {
                        if (!parseUnknownField(input, unknownFields,
                                                 extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                    }
                    // Every field here is a length-delimited string, so the tag is field number
                    // times 8 plus 2. Field 1 gives 10, field 2 gives 18, and so on up to field
                    // 15, which gives 122.
                    case 10: {
                        // readStringRequireUtf8 rejects bytes that are not valid UTF-8 and throws
                        // InvalidProtocolBufferException, which reaches the catch below.
                        String s = input.readStringRequireUtf8();
                        neId_=s;
                    	break;
                    }
                    case 18: {
                    	String s = input.readStringRequireUtf8();
                    	operateName_=s;
                    	break;
                    }
                    case 26: {
                    	String s = input.readStringRequireUtf8();
                    	hardWare_=s;
                    	break;
                    }
                    case 34: {
                    	String s = input.readStringRequireUtf8();
                    	softWare_=s;
                    	break;
                    }
                    case 42: {
                    	String s = input.readStringRequireUtf8();
                    	manageIp_=s;
                    	break;
                    }
                    case 50: {
                    	String s = input.readStringRequireUtf8();
                    	type_=s;
                    	break;
                    }
                    case 58: {
                    	String s = input.readStringRequireUtf8();
                    	manufacturer_=s;
                    	break;
                    }
                    case 66: {
                    	String s = input.readStringRequireUtf8();
                    	status_=s;
                    	break;
                    }
                    case 74: {
                    	String s = input.readStringRequireUtf8();
                    	manageMac_=s;
                    	break;
                    }
                    case 82: {
                    	String s = input.readStringRequireUtf8();
                    	deviceModel_=s;
                    	break;
                    }
                    case 90: {
                    	String s = input.readStringRequireUtf8();
                    	esn_=s;
                    	break;
                    }
                    case 98: {
                    	String s = input.readStringRequireUtf8();
                    	location_=s;
                    	break;
                    }
                    case 106: {
                    	String s = input.readStringRequireUtf8();
                    	description_=s;
                    	break;
                    }
                    case 114: {
                    	String s = input.readStringRequireUtf8();
                    	layer_=s;
                    	break;
                    }
                    case 122: {
                    	String s = input.readStringRequireUtf8();
                    	getChannelIndex_=s;
                    	break;
                    }
                    // Field 16 gives 16*8 + 2 = 130, the only tag here above 127, so on the wire
                    // it takes a two-byte varint.
                    case 130: {
                    	String s = input.readStringRequireUtf8();
                    	editChannelIndex_=s;
                    	break;
                    }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // Attaches the partly read entity so Builder.mergeFrom can keep the fields read before
            // the error.
            throw e.setUnfinishedMessage(this);
        } catch (java.io.IOException e) {
            // Other I/O failures are wrapped into the protobuf exception type with the partial
            // entity attached.
            throw new InvalidProtocolBufferException(
                e).setUnfinishedMessage(this);
        } finally {
            // With no repeated fields, only the unknown field set needs freezing at the end of the
            // parse.
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }
    /**
     * Reads the entity descriptor from the outer class, whose static block has filled it by the
     * time this class is used.
     */
    public static final Descriptors.Descriptor
    getDescriptor() {
        return QueryDevicesOutputProtos.internal_static_QueryDevicesPagedEntity_descriptor;
    }

    /**
     * The accessor table's reflective lookups are bound to this class and its Builder on first
     * use.
     */
    @Override
    protected FieldAccessorTable
        internalGetFieldAccessorTable() {
        return QueryDevicesOutputProtos.internal_static_QueryDevicesPagedEntity_fieldAccessorTable
            .ensureFieldAccessorsInitialized(
                QueryDevicesPagedEntity.class, Builder.class);
    }

    /**
     * Field 1. The same number appears as a literal in writeTo and getSerializedSize, and as tag
     * 10 in the parser.
     */
    public final static int NEID_FIELD_NUMBER = 1;
    /**
     * Holds either a String or a ByteString, whichever form was last asked for. volatile makes a
     * form cached by one thread visible to readers on other threads.
     */
    private volatile Object neId_;
	/**
	 * Decodes a ByteString to String once and stores the result, so later calls return the String
	 * without decoding again.
	 */
	@Override
	public String getNeId() {
		Object ref = neId_;
	      if (ref instanceof String) {
	        return (String) ref;
	      } else {
	        com.google.protobuf.ByteString bs = 
	            (com.google.protobuf.ByteString) ref;
	        String s = bs.toStringUtf8();
	        neId_ = s;
	        return s;
	      }
	}
	/**
	 * Encodes a String to UTF-8 once and stores the ByteString. Calling this and getNeId in turn
	 * flips the stored form back and forth.
	 */
	@Override
	public ByteString getNeIdBytes() {
		Object ref = neId_;
	    if (ref instanceof String) {
	      ByteString b = 
	          ByteString.copyFromUtf8((String) ref);
	      neId_ = b;
	      return b;
	    } else {
	      return (ByteString) ref;
	    }
	}
	
	/**
	 * Field 2, read from tag 2*8 + 2 = 18.
	 */
	public final static int OPERATENAME_FIELD_NUMBER = 2;
    /**
     * Same String-or-ByteString cache as neId_, for the operateName field.
     */
    private volatile Object operateName_;
	@Override
	public String getOperateName() {
		Object ref = operateName_;
	      if (ref instanceof String) {
	        return (String) ref;
	      } else {
	        com.google.protobuf.ByteString bs = 
	            (com.google.protobuf.ByteString) ref;
	        String s = bs.toStringUtf8();
	        operateName_ = s;
	        return s;
	      }
	}
	@Override
	public ByteString getOperateNameBytes() {
		Object ref = operateName_;
	    if (ref instanceof String) {
	      ByteString b = 
	          ByteString.copyFromUtf8((String) ref);
	      operateName_ = b;
	      return b;
	    } else {
	      return (ByteString) ref;
	    }
	}
	
	/**
	 * Field 3, read from tag 3*8 + 2 = 26.
	 */
	public final static int HARDWARE_FIELD_NUMBER = 3;
    /**
     * Holds the hardWare value in whichever form was last requested.
     */
    private volatile Object hardWare_;
	@Override
	public String getHardWare() {
		Object ref = hardWare_;
	      if (ref instanceof String) {
	        return (String) ref;
	      } else {
	        com.google.protobuf.ByteString bs = 
	            (com.google.protobuf.ByteString) ref;
	        String s = bs.toStringUtf8();
	        hardWare_ = s;
	        return s;
	      }
	}
	@Override
	public ByteString getHardWareBytes() {
		Object ref = hardWare_;
	    if (ref instanceof String) {
	      ByteString b = 
	          ByteString.copyFromUtf8((String) ref);
	      hardWare_ = b;
	      return b;
	    } else {
	      return (ByteString) ref;
	    }
	}
	
	/**
	 * Field 4, read from tag 34.
	 */
	public final static int SOFTWARE_FIELD_NUMBER = 4;
    /**
     * Holds the softWare value in whichever form was last requested.
     */
    private volatile Object softWare_;
	@Override
	public String getSoftWare() {
		Object ref = softWare_;
	      if (ref instanceof String) {
	        return (String) ref;
	      } else {
	        com.google.protobuf.ByteString bs = 
	            (com.google.protobuf.ByteString) ref;
	        String s = bs.toStringUtf8();
	        softWare_ = s;
	        return s;
	      }
	}
	@Override
	public ByteString getSoftWareBytes() {
		 Object ref = softWare_;
		    if (ref instanceof String) {
		      ByteString b = 
		          ByteString.copyFromUtf8((String) ref);
		      softWare_ = b;
		      return b;
		    } else {
		      return (ByteString) ref;
		    }
	}
	
	/**
	 * Field 5, read from tag 42.
	 */
	public final static int MANAGEIP_FIELD_NUMBER = 5;
    /**
     * Holds the manageIp value as a String or a ByteString.
     */
    private volatile Object manageIp_;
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
	@Override
	public ByteString getManageIpBytes() {
		Object ref = manageIp_;
	    if (ref instanceof String) {
	      ByteString b = 
	          ByteString.copyFromUtf8((String) ref);
	      manageIp_ = b;
	      return b;
	    } else {
	      return (ByteString) ref;
	    }
	}
	
	/**
	 * Field 6, read from tag 50.
	 */
	public final static int TYPE_FIELD_NUMBER = 6;
    /**
     * Holds the type value as a String or a ByteString.
     */
    private volatile Object type_;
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
	@Override
	public ByteString getTypeBytes() {
		Object ref = type_;
	    if (ref instanceof String) {
	      ByteString b = 
	          ByteString.copyFromUtf8((String) ref);
	      type_ = b;
	      return b;
	    } else {
	      return (ByteString) ref;
	    }
	}
	
	/**
	 * Field 7, read from tag 58.
	 */
	public final static int MANUFACTURER_FIELD_NUMBER = 7;
    /**
     * Holds the manufacturer value as a String or a ByteString.
     */
    private volatile Object manufacturer_;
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
	@Override
	public ByteString getManufacturerBytes() {
		Object ref = manufacturer_;
	    if (ref instanceof String) {
	      ByteString b = 
	          ByteString.copyFromUtf8((String) ref);
	      manufacturer_ = b;
	      return b;
	    } else {
	      return (ByteString) ref;
	    }
	}
	
	/**
	 * Field 8, read from tag 66.
	 */
	public final static int STATUS_FIELD_NUMBER = 8;
    /**
     * Holds the status value as a String or a ByteString.
     */
    private volatile Object status_;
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
	@Override
	public ByteString getStatusBytes() {
		Object ref = status_;
	    if (ref instanceof String) {
	      ByteString b = 
	          ByteString.copyFromUtf8((String) ref);
	      status_ = b;
	      return b;
	    } else {
	      return (ByteString) ref;
	    }
	}
	
	/**
	 * Field 9, read from tag 74.
	 */
	public final static int MANAGEMAC_FIELD_NUMBER = 9;
    /**
     * Holds the manageMac value as a String or a ByteString.
     */
    private volatile Object manageMac_;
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
	@Override
	public ByteString getManageMacBytes() {
		Object ref = manageMac_;
	    if (ref instanceof String) {
	      ByteString b = 
	          ByteString.copyFromUtf8((String) ref);
	      manageMac_ = b;
	      return b;
	    } else {
	      return (ByteString) ref;
	    }
	}
	
	/**
	 * Field 10, read from tag 82.
	 */
	public final static int DEVICEMODEL_FIELD_NUMBER = 10;
    /**
     * Holds the deviceModel value as a String or a ByteString.
     */
    private volatile Object deviceModel_;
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
	@Override
	public ByteString getDeviceModelBytes() {
		Object ref = deviceModel_;
	    if (ref instanceof String) {
	      ByteString b = 
	          ByteString.copyFromUtf8((String) ref);
	      deviceModel_ = b;
	      return b;
	    } else {
	      return (ByteString) ref;
	    }
	}
	
	/**
	 * Field 11, read from tag 90.
	 */
	public final static int ESN_FIELD_NUMBER = 11;
    /**
     * Holds the esn value as a String or a ByteString.
     */
    private volatile Object esn_;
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
	@Override
	public ByteString getEsnBytes() {
		Object ref = esn_;
	    if (ref instanceof String) {
	      ByteString b = 
	          ByteString.copyFromUtf8((String) ref);
	      esn_ = b;
	      return b;
	    } else {
	      return (ByteString) ref;
	    }
	}
	
	/**
	 * Field 12, read from tag 98.
	 */
	public final static int LOCATION_FIELD_NUMBER = 12;
    /**
     * Holds the location value as a String or a ByteString.
     */
    private volatile Object location_;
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
	@Override
	public ByteString getLocationBytes() {
		Object ref = location_;
	    if (ref instanceof String) {
	      ByteString b = 
	          ByteString.copyFromUtf8((String) ref);
	      location_ = b;
	      return b;
	    } else {
	      return (ByteString) ref;
	    }
	}
	
	/**
	 * Field 13, read from tag 106.
	 */
	public final static int DESCRIPTION_FIELD_NUMBER = 13;
    /**
     * Holds the description value as a String or a ByteString.
     */
    private volatile Object description_;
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
	@Override
	public ByteString getDescriptionBytes() {
		Object ref = description_;
	    if (ref instanceof String) {
	      ByteString b = 
	          ByteString.copyFromUtf8((String) ref);
	      description_ = b;
	      return b;
	    } else {
	      return (ByteString) ref;
	    }
	}
	
	/**
	 * Field 14, read from tag 114.
	 */
	public final static int LAYER_FIELD_NUMBER = 14;
    /**
     * Holds the layer value as a String or a ByteString.
     */
    private volatile Object layer_;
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
	@Override
	public ByteString getLayerBytes() {
		Object ref = layer_;
	    if (ref instanceof String) {
	      ByteString b = 
	          ByteString.copyFromUtf8((String) ref);
	      layer_ = b;
	      return b;
	    } else {
	      return (ByteString) ref;
	    }
	}
	
	/**
	 * Field 15, read from tag 122, the last tag that fits in one byte.
	 */
	public final static int GET_CHANNEL_INDEX_FIELD_NUMBER = 15;
    /**
     * Holds the getChannelIndex value as a String or a ByteString.
     */
    private volatile Object getChannelIndex_;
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
	@Override
	public ByteString getGetChannelIndexBytes() {
		Object ref = getChannelIndex_;
	    if (ref instanceof String) {
	      ByteString b = 
	          ByteString.copyFromUtf8((String) ref);
	      getChannelIndex_ = b;
	      return b;
	    } else {
	      return (ByteString) ref;
	    }
	}
	
	/**
	 * Field 16, read from the two-byte tag 130.
	 */
	public final static int EDIT_CHANNEL_INDEX_FIELD_NUMBER = 16;
    /**
     * Holds the editChannelIndex value as a String or a ByteString.
     */
    private volatile Object editChannelIndex_;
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
	@Override
	public ByteString getEditChannelIndexBytes() {
		Object ref = editChannelIndex_;
	    if (ref instanceof String) {
	      ByteString b = 
	          ByteString.copyFromUtf8((String) ref);
	      editChannelIndex_ = b;
	      return b;
	    } else {
	      return (ByteString) ref;
	    }
	}

    /**
     * Tri-state cache: -1 not yet computed, 0 false, 1 true.
     */
    private byte memoizedIsInitialized = -1;
    @Override
    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized == 1) return true;
        if (isInitialized == 0) return false;

        // With no required fields, the check always settles on true.
        memoizedIsInitialized = 1;
        return true;
    }

    /**
     * Writes fields 1 to 16 in number order, skipping any that are empty, then the unknown fields.
     * An all-empty entity with no unknown fields therefore writes zero bytes.
     */
    @Override
    public void writeTo(CodedOutputStream output)
                        throws IOException {
    	// The emptiness test calls the Bytes getter, which caches the UTF-8 form in the field.
    	// writeString is then handed a ByteString and does not encode again.
    	if (!getNeIdBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 1, neId_);
    	}
    	 if (!getOperateNameBytes().isEmpty()) {
    		 GeneratedMessageV3.writeString(output, 2, operateName_);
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
         // Status is field 8 and is skipped when empty, like every other field here.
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
    		 GeneratedMessageV3.writeString(output, 16, editChannelIndex_);
         }
        // Unknown fields always go last, after every known field.
        unknownFields.writeTo(output);
    }

    /**
     * Cached after the first call. It uses the same skip-empty rule as writeTo, so the size
     * matches the bytes written exactly.
     */
    @Override
    public int getSerializedSize() {
        int size = memoizedSize;
        if (size != -1) return size;

        size = 0;
        // A set field costs a tag byte, a varint length and the UTF-8 bytes. For example, neId
        // "ab" adds 1 + 1 + 2 = 4 bytes.
        if(!getNeIdBytes().isEmpty()){
            size += GeneratedMessageV3.computeStringSize(1, neId_);
        }
        if(!getOperateNameBytes().isEmpty()){
            size += GeneratedMessageV3.computeStringSize(2, operateName_);
        }
        if(!getHardWareBytes().isEmpty()){
            size += GeneratedMessageV3.computeStringSize(3, hardWare_);
        }
        if(!getSoftWareBytes().isEmpty()){
            size += GeneratedMessageV3.computeStringSize(4, softWare_);
        }
        if(!getManageIpBytes().isEmpty()){
            size += GeneratedMessageV3.computeStringSize(5, manageIp_);
        }
        if(!getTypeBytes().isEmpty()){
            size += GeneratedMessageV3.computeStringSize(6, type_);
        }
        if(!getManufacturerBytes().isEmpty()){
            size += GeneratedMessageV3.computeStringSize(7, manufacturer_);
        }
        if(!getStatusBytes().isEmpty()){
            size += GeneratedMessageV3.computeStringSize(8, status_);
        }
        if(!getManageMacBytes().isEmpty()){
            size += GeneratedMessageV3.computeStringSize(9, manageMac_);
        }
        if(!getDeviceModelBytes().isEmpty()){
            size += GeneratedMessageV3.computeStringSize(10, deviceModel_);
        }
        if(!getEsnBytes().isEmpty()){
            size += GeneratedMessageV3.computeStringSize(11, esn_);
        }
        if(!getLocationBytes().isEmpty()){
            size += GeneratedMessageV3.computeStringSize(12, location_);
        }
        if(!getDescriptionBytes().isEmpty()){
            size += GeneratedMessageV3.computeStringSize(13, description_);
        }
        if(!getLayerBytes().isEmpty()){
            size += GeneratedMessageV3.computeStringSize(14, layer_);
        }
        if(!getGetChannelIndexBytes().isEmpty()){
            size += GeneratedMessageV3.computeStringSize(15, getChannelIndex_);
        }
        // Field 16's tag takes two bytes, so a one-character value here adds 2 + 1 + 1 = 4 bytes.
        if(!getEditChannelIndexBytes().isEmpty()){
            size += GeneratedMessageV3.computeStringSize(16, editChannelIndex_);
        }
        size += unknownFields.getSerializedSize();
        memoizedSize = size;
        return size;
    }

    /**
     * Compares all sixteen fields in their String form, then unknown fields. Two entities match
     * even if one holds a field as bytes and the other as a String.
     */
    @Override
    public boolean equals(final Object obj) {
        if (obj == this) {
         return true;
        }
        if (!(obj instanceof QueryDevicesPagedEntity)) {
            // Objects that are not entities are handed to the base class.
            return super.equals(obj);
        }
        QueryDevicesPagedEntity other = (QueryDevicesPagedEntity) obj;
        if (!getNeId()
            .equals(other.getNeId())) return false;
        if (!getOperateName()
            .equals(other.getOperateName())) return false;
        if (!getHardWare()
            .equals(other.getHardWare())) return false;
        if (!getSoftWare()
            .equals(other.getSoftWare())) return false;
        if (!getManageIp()
            .equals(other.getManageIp())) return false;
        if (!getType()
            .equals(other.getType())) return false;
        if (!getManufacturer()
            .equals(other.getManufacturer())) return false;
        if (!getStatus()
            .equals(other.getStatus())) return false;
        if (!getManageMac()
            .equals(other.getManageMac())) return false;
        if (!getDeviceModel()
                .equals(other.getDeviceModel())) return false;
        if (!getEsn()
                .equals(other.getEsn())) return false;
        if (!getLocation()
                .equals(other.getLocation())) return false;
        if (!getDescription()
                .equals(other.getDescription())) return false;
        if (!getLayer()
                .equals(other.getLayer())) return false;
        if (!getGetChannelIndex()
                .equals(other.getGetChannelIndex())) return false;
        if (!getEditChannelIndex()
                .equals(other.getEditChannelIndex())) return false;
        if (!unknownFields.equals(other.unknownFields)) return false;
        return true;
    }

    /**
     * Cached in memoizedHashCode, which is 0 until computed. Unlike the result message, every
     * field is mixed in even when empty, so field order and numbers affect the hash.
     */
    @SuppressWarnings("unchecked")
    @Override
    public int hashCode() {
        if (memoizedHashCode != 0) {
         return memoizedHashCode;
        }
        int hash = 41;
        hash = (19 * hash) + getDescriptor().hashCode();
	    hash = (37 * hash) + NEID_FIELD_NUMBER;
	    // Each field contributes 37 times the running hash plus its number, then 53 times that
	    // plus the String hash. With the String-based equals above, equal entities get equal
	    // hashes.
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
        
        // Unknown fields are mixed in last, matching equals.
        hash = (29 * hash) + unknownFields.hashCode();
        memoizedHashCode = hash;
        return hash;
  }

  /**
   * The in-memory parseFrom overloads all go through PARSER, and malformed or non-UTF-8 input
   * throws InvalidProtocolBufferException.
   */
  public static QueryDevicesPagedEntity parseFrom(
	      ByteBuffer data)
	      throws InvalidProtocolBufferException {
	    return PARSER.parseFrom(data);
  }
  public static QueryDevicesPagedEntity parseFrom(
      ByteBuffer data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static QueryDevicesPagedEntity parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static QueryDevicesPagedEntity parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static QueryDevicesPagedEntity parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static QueryDevicesPagedEntity parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  /**
   * Stream overloads surface a failing stream as IOException through parseWithIOException.
   */
  public static QueryDevicesPagedEntity parseFrom(
      InputStream input)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static QueryDevicesPagedEntity parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }
  /**
   * Reads a varint length prefix and then one entity of that length, so several entities can share
   * one stream.
   */
  public static QueryDevicesPagedEntity parseDelimitedFrom(InputStream input)
      throws IOException {
    return GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input);
  }
  public static QueryDevicesPagedEntity parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
  }
  public static QueryDevicesPagedEntity parseFrom(
      CodedInputStream input)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static QueryDevicesPagedEntity parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }

  @Override
  public Builder newBuilderForType() { return newBuilder(); }
  public static Builder newBuilder() {
    // Builder built from the default instance, which skips the merge, so every field starts empty.
    return DEFAULT_INSTANCE.toBuilder();
  }
  public static Builder newBuilder(QueryDevicesPagedEntity prototype) {
    // Copies only the non-empty fields of the prototype, because the typed mergeFrom skips empty
    // ones.
    return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
  }
  @Override
  public Builder toBuilder() {
    // The default instance has nothing to copy, so a plain new Builder is returned.
    return this == DEFAULT_INSTANCE
        ? new Builder() : new Builder().mergeFrom(this);
  }

  @Override
  protected Builder newBuilderForType(
      BuilderParent parent) {
      // Builder attached to a parent, so its edits notify that parent through onChanged.
      Builder builder = new Builder(parent);
      return builder;
  }
  /**
   * Mutable counterpart of the entity. It keeps the same String-or-ByteString slots as the
   * message, and buildPartial copies them across.
   */
  public static final class Builder extends
      GeneratedMessageV3.Builder<Builder> implements
      QueryDevicesPagedEntityOrBuilder {
    
    public static final Descriptors.Descriptor
        getDescriptor() {
            // The builder reports the same descriptor as the message it builds.
            return QueryDevicesOutputProtos.internal_static_QueryDevicesPagedEntity_descriptor;
        }

        @Override
        protected FieldAccessorTable
            internalGetFieldAccessorTable() {
            // Binds reflective access to this Builder's setters and getters through the shared
            // accessor table.
            return QueryDevicesOutputProtos.internal_static_QueryDevicesPagedEntity_fieldAccessorTable
                .ensureFieldAccessorsInitialized(
                    QueryDevicesPagedEntity.class, Builder.class);
        }

        // Construct using QueryDevicesPagedEntity.newBuilder()
        private Builder() {
            maybeForceBuilderInitialization();
        }

        private Builder(
            BuilderParent parent) {
            super(parent);
            maybeForceBuilderInitialization();
        }
        /**
         * The entity has no nested message fields, so even with the flag set there is nothing to
         * create.
         */
        private void maybeForceBuilderInitialization() {
            if (alwaysUseFieldBuilders) {
            }
        }
        /**
         * Resets all sixteen fields to the empty string after the base class clears unknown
         * fields.
         */
        @Override
        public Builder clear() {
            super.clear();
            neId_="";
            operateName_="";
            hardWare_="";
            softWare_="";
            manageIp_="";
            type_="";
            manufacturer_="";
        	status_="";
        	manageMac_="";
        	deviceModel_ = "";
        	esn_="";
        	location_="";
        	description_="";
        	layer_="";
        	getChannelIndex_="";
        	editChannelIndex_="";
            return this;
        }

        @Override
        public Descriptors.Descriptor
        getDescriptorForType() {
            return QueryDevicesOutputProtos.internal_static_QueryDevicesPagedEntity_descriptor;
        }

        @Override
        public QueryDevicesPagedEntity getDefaultInstanceForType() {
            return QueryDevicesPagedEntity.getDefaultInstance();
        }

        @Override
        public QueryDevicesPagedEntity build() {
        	// The initialization check always passes here, since there are no required fields.
        	QueryDevicesPagedEntity result = buildPartial();
            if (!result.isInitialized()) {
                throw newUninitializedMessageException(result);
            }
            return result;
        }

        @Override
        public QueryDevicesPagedEntity buildPartial() {
        	// Copies the sixteen slot references into the new message. Strings and ByteStrings are
        	// immutable, so the builder and the message can share them without copying.
        	QueryDevicesPagedEntity result = new QueryDevicesPagedEntity(this);
            result.neId_ = neId_;
            result.operateName_ = operateName_;
            result.hardWare_ = hardWare_;
            result.softWare_ = softWare_;
            result.manageIp_ = manageIp_;
            result.type_ = type_;
            result.manufacturer_ = manufacturer_;
            result.status_= status_;
    	    result.manageMac_ = manageMac_;
    	    result.deviceModel_ = deviceModel_;
    	    result.esn_ = esn_;
    	    result.location_ = location_;
    	    result.description_ = description_;
    	    result.layer_ = layer_;
    	    result.getChannelIndex_ = getChannelIndex_;
    	    result.editChannelIndex_ = editChannelIndex_;
            // Marks the builder clean so later edits notify a parent again.
            onBuilt();
            return result;
        }

        @Override
        public Builder clone() {
            // Shallow clone by the base class, so the copy shares the same field slot references.
            return (Builder) super.clone();
        }
        @Override
        public Builder setField(
            Descriptors.FieldDescriptor field,
            Object value) {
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
            int index, Object value) {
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
            // An entity uses the typed merge below. Other message types are merged reflectively by
            // the base class.
            if (other instanceof QueryDevicesPagedEntity) {
                return mergeFrom((QueryDevicesPagedEntity)other);
            } else {
                super.mergeFrom(other);
                return this;
            }
        }

        /**
         * Overwrites a field only when the other entity's value is non-empty. For example, if this
         * builder has neId "x" and the other has neId "", the result keeps "x". A merge can never
         * clear a field.
         */
        public Builder mergeFrom(QueryDevicesPagedEntity other) {
            // Merging the default instance changes nothing, so it returns before any onChanged
            // call.
            if (other == QueryDevicesPagedEntity.getDefaultInstance()) return this;
            if (!other.getNeId().isEmpty()) {
            	// Copies the raw slot, which may be a ByteString, so no decode or encode happens
            	// here.
            	neId_ = other.neId_;
                onChanged();
            }
            if (!other.getOperateName().isEmpty()) {
            	operateName_ = other.operateName_;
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
            // Unknown fields are merged even when no known field changed, and onChanged then fires
            // once more.
            this.mergeUnknownFields(other.unknownFields);
            onChanged();
            return this;
        }

        @Override
        public final boolean isInitialized() {
            return true;
        }

        /**
         * Parses one entity and merges its non-empty fields. Fields read before a failure are
         * still merged, in the finally block, before the exception is rethrown.
         */
        @Override
        public Builder mergeFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
        	QueryDevicesPagedEntity parsedMessage = null;
            try {
                parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
                parsedMessage = (QueryDevicesPagedEntity) e.getUnfinishedMessage();
                throw e.unwrapIOException();
            } finally {
                if (parsedMessage != null) {
                    mergeFrom(parsedMessage);
                }
            }
            return this;
        }

        
        /**
         * Builder slot for field 1, either a String or a ByteString, starting as the empty string.
         */
        private Object neId_ = "";
        @Override
        public String getNeId() {
        	// Same caching as the message getter, with the branches in reverse order: a ByteString
        	// is decoded once and replaced by its String.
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

        @Override
        public ByteString getNeIdBytes() {
        	// Encodes to UTF-8 once and caches the bytes in the slot.
        	Object ref = neId_;
  	    if (ref instanceof String) {
  	      ByteString b = 
  	          ByteString.copyFromUtf8((String) ref);
  	      neId_ = b;
  	      return b;
  	    } else {
  	      return (ByteString) ref;
  	    }
         }

        /**
         * Rejects null. A String needs no UTF-8 check, since it is encoded only when the Bytes
         * form is requested.
         */
        public Builder setNeId(
            String value) {
            if (value == null) {
        throw new NullPointerException();
      }
      
      neId_ = value;
      onChanged();
      return this;
        }
        /**
         * Resets to the default instance's value, which is the empty string, so the field is then
         * skipped when written.
         */
        public Builder clearNeId() {
            
        	neId_ = getDefaultInstance().getNeId();
      onChanged();
      return this;
        }
        /**
         * Rejects null and bytes that are not valid UTF-8, so the String getter can always decode
         * what is stored.
         */
        public Builder setNeIdBytes(
            ByteString value) {
            if (value == null) {
        throw new NullPointerException();
      }
      checkByteStringIsUtf8(value);
      
      neId_ = value;
      onChanged();
      return this;
        }
        /**
         * Builder slot for field 2, operateName. It follows the same get, set, clear and setBytes
         * rules as neId.
         */
        private Object operateName_ = "";
        @Override
        public String getOperateName() {
        	Object ref = operateName_;
  	      if (!(ref instanceof String)) {
  	        ByteString bs = 
  	            (ByteString) ref;
  	        String s = bs.toStringUtf8();
  	        operateName_ = s;
  	        return s;
  	      } else {
  	        return (String) ref;
  	      }
        }

        @Override
        public ByteString getOperateNameBytes() {
        	Object ref = operateName_;
  	    if (ref instanceof String) {
  	      ByteString b = 
  	          ByteString.copyFromUtf8((String) ref);
  	      operateName_ = b;
  	      return b;
  	    } else {
  	      return (ByteString) ref;
  	    }
         }

        public Builder setOperateName(
            String value) {
            if (value == null) {
        throw new NullPointerException();
      }
      
      operateName_ = value;
      onChanged();
      return this;
        }
        public Builder clearOperateName() {
            
        	operateName_ = getDefaultInstance().getOperateName();
      onChanged();
      return this;
        }
        public Builder setOperateNameBytes(
            ByteString value) {
            if (value == null) {
        throw new NullPointerException();
      }
      checkByteStringIsUtf8(value);
      
      operateName_ = value;
      onChanged();
      return this;
        }
        
        /**
         * Builder slot for field 3, hardWare, starting as the empty string.
         */
        private Object hardWare_ = "";
        @Override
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

        @Override
        public ByteString getHardWareBytes() {
        	Object ref = hardWare_;
  	    if (ref instanceof String) {
  	      ByteString b = 
  	          ByteString.copyFromUtf8((String) ref);
  	      hardWare_ = b;
  	      return b;
  	    } else {
  	      return (ByteString) ref;
  	    }
         }

        public Builder setHardWare(
            String value) {
            if (value == null) {
        throw new NullPointerException();
      }
      
      hardWare_ = value;
      onChanged();
      return this;
        }
        public Builder clearHardWare() {
            
        	hardWare_ = getDefaultInstance().getHardWare();
      onChanged();
      return this;
        }
        public Builder setHardWareBytes(
            ByteString value) {
            if (value == null) {
        throw new NullPointerException();
      }
      // The UTF-8 check runs before the assignment, so invalid input leaves the old value in
      // place.
      checkByteStringIsUtf8(value);
      
      hardWare_ = value;
      onChanged();
      return this;
        }
        
        /**
         * Builder slot for field 4, softWare, starting as the empty string.
         */
        private Object softWare_ = "";
        @Override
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

        @Override
        public ByteString getSoftWareBytes() {
        	Object ref = softWare_;
  	    if (ref instanceof String) {
  	      ByteString b = 
  	          ByteString.copyFromUtf8((String) ref);
  	      softWare_ = b;
  	      return b;
  	    } else {
  	      return (ByteString) ref;
  	    }
         }

        public Builder setSoftWare(
            String value) {
            if (value == null) {
        throw new NullPointerException();
      }
      
      softWare_ = value;
      onChanged();
      return this;
        }
        public Builder clearSoftWare() {
            
        	softWare_ = getDefaultInstance().getSoftWare();
      onChanged();
      return this;
        }
        public Builder setSoftWareBytes(
            ByteString value) {
            if (value == null) {
        throw new NullPointerException();
      }
      checkByteStringIsUtf8(value);
      
      softWare_ = value;
      onChanged();
      return this;
        }
        
        /**
         * Builder slot for field 5, manageIp. Any UTF-8 text is accepted, with no format check on
         * the value.
         */
        private Object manageIp_ = "";
        @Override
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

        @Override
        public ByteString getManageIpBytes() {
        	Object ref = manageIp_;
  	    if (ref instanceof String) {
  	      ByteString b = 
  	          ByteString.copyFromUtf8((String) ref);
  	      manageIp_ = b;
  	      return b;
  	    } else {
  	      return (ByteString) ref;
  	    }
         }

        public Builder setManageIp(
            String value) {
            if (value == null) {
        throw new NullPointerException();
      }
      
      manageIp_ = value;
      onChanged();
      return this;
        }
        public Builder clearManageIp() {
            
        	manageIp_ = getDefaultInstance().getManageIp();
      onChanged();
      return this;
        }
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
   
        /**
         * Builder slot for field 6, type, starting as the empty string.
         */
        private Object type_ = "";
        @Override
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

        @Override
        public ByteString getTypeBytes() {
        	Object ref = type_;
  	    if (ref instanceof String) {
  	      ByteString b = 
  	          ByteString.copyFromUtf8((String) ref);
  	      type_ = b;
  	      return b;
  	    } else {
  	      return (ByteString) ref;
  	    }
         }

        public Builder setType(
            String value) {
            if (value == null) {
        throw new NullPointerException();
      }
      
      type_ = value;
      onChanged();
      return this;
        }
        public Builder clearType() {
            
        	type_ = getDefaultInstance().getType();
      onChanged();
      return this;
        }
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
   
        /**
         * Builder slot for field 7, manufacturer, starting as the empty string.
         */
        private Object manufacturer_ = "";
        @Override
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

        @Override
        public ByteString getManufacturerBytes() {
        	Object ref = manufacturer_;
  	    if (ref instanceof String) {
  	      ByteString b = 
  	          ByteString.copyFromUtf8((String) ref);
  	      manufacturer_ = b;
  	      return b;
  	    } else {
  	      return (ByteString) ref;
  	    }
         }

        public Builder setManufacturer(
            String value) {
            if (value == null) {
        throw new NullPointerException();
      }
      
      manufacturer_ = value;
      onChanged();
      return this;
        }
        public Builder clearManufacturer() {
            
        	manufacturer_ = getDefaultInstance().getManufacturer();
      onChanged();
      return this;
        }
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
        
        
        /**
         * Builder slot for field 8, status, starting as the empty string.
         */
        private Object status_ = "";
        @Override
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

        @Override
        public ByteString getStatusBytes() {
        	Object ref = status_;
  	    if (ref instanceof String) {
  	      ByteString b = 
  	          ByteString.copyFromUtf8((String) ref);
  	      status_ = b;
  	      return b;
  	    } else {
  	      return (ByteString) ref;
  	    }
         }

        public Builder setStatus(
            String value) {
            if (value == null) {
        throw new NullPointerException();
      }
      
      status_ = value;
      onChanged();
      return this;
        }
        public Builder clearStatus() {
            
        	status_ = getDefaultInstance().getStatus();
      onChanged();
      return this;
        }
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
        
        
        /**
         * Builder slot for field 9, manageMac. Any UTF-8 text is accepted, with no format check on
         * the value.
         */
        private Object manageMac_ = "";
        @Override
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

        @Override
        public ByteString getManageMacBytes() {
        	Object ref = manageMac_;
  	    if (ref instanceof String) {
  	      ByteString b = 
  	          ByteString.copyFromUtf8((String) ref);
  	      manageMac_ = b;
  	      return b;
  	    } else {
  	      return (ByteString) ref;
  	    }
         }

        public Builder setManageMac(
            String value) {
            if (value == null) {
        throw new NullPointerException();
      }
      
      manageMac_ = value;
      onChanged();
      return this;
        }
        public Builder clearManageMac() {
            
        	manageMac_ = getDefaultInstance().getManageMac();
      onChanged();
      return this;
        }
        public Builder setManageMacBytes(
            ByteString value) {
            if (value == null) {
        throw new NullPointerException();
      }
      checkByteStringIsUtf8(value);
      
      manageMac_ = value;
      onChanged();
      return this;
        }
        
        /**
         * Builder slot for field 10, deviceModel, starting as the empty string.
         */
        private Object deviceModel_ = "";
        @Override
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

        @Override
        public ByteString getDeviceModelBytes() {
        	Object ref = deviceModel_;
  	    if (ref instanceof String) {
  	      ByteString b = 
  	          ByteString.copyFromUtf8((String) ref);
  	      deviceModel_ = b;
  	      return b;
  	    } else {
  	      return (ByteString) ref;
  	    }
         }

        public Builder setDeviceModel(
            String value) {
            if (value == null) {
        throw new NullPointerException();
      }
      
      deviceModel_ = value;
      onChanged();
      return this;
        }
        public Builder clearDeviceModel() {
            
        	deviceModel_ = getDefaultInstance().getDeviceModel();
      onChanged();
      return this;
        }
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
      
        /**
         * Builder slot for field 11, esn, starting as the empty string.
         */
        private Object esn_ ="";
        @Override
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

        @Override
        public ByteString getEsnBytes() {
        	Object ref = esn_;
  	    if (ref instanceof String) {
  	      ByteString b = 
  	          ByteString.copyFromUtf8((String) ref);
  	      esn_ = b;
  	      return b;
  	    } else {
  	      return (ByteString) ref;
  	    }
         }

        public Builder setEsn(
            String value) {
            if (value == null) {
        throw new NullPointerException();
      }
      
      esn_ = value;
      onChanged();
      return this;
        }
        public Builder clearEsn() {
            
        	esn_ = getDefaultInstance().getEsn();
      onChanged();
      return this;
        }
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
        
        /**
         * Builder slot for field 12, location, starting as the empty string.
         */
        private Object location_ = "";
        @Override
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

        @Override
        public ByteString getLocationBytes() {
        	Object ref = location_;
  	    if (ref instanceof String) {
  	      ByteString b = 
  	          ByteString.copyFromUtf8((String) ref);
  	      location_ = b;
  	      return b;
  	    } else {
  	      return (ByteString) ref;
  	    }
         }

        public Builder setLocation(
            String value) {
            if (value == null) {
        throw new NullPointerException();
      }
      
      location_ = value;
      onChanged();
      return this;
        }
        public Builder clearLocation() {
            
        	location_ = getDefaultInstance().getLocation();
      onChanged();
      return this;
        }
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
        
        
        /**
         * Builder slot for field 13, description, starting as the empty string.
         */
        private Object description_ = "";
        @Override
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

        @Override
        public ByteString getDescriptionBytes() {
        	Object ref = description_;
  	    if (ref instanceof String) {
  	      ByteString b = 
  	          ByteString.copyFromUtf8((String) ref);
  	      description_ = b;
  	      return b;
  	    } else {
  	      return (ByteString) ref;
  	    }
         }

        public Builder setDescription(
            String value) {
            if (value == null) {
        throw new NullPointerException();
      }
      
      description_ = value;
      onChanged();
      return this;
        }
        public Builder clearDescription() {
            
        	description_ = getDefaultInstance().getDescription();
      onChanged();
      return this;
        }
        public Builder setDescriptionBytes(
            ByteString value) {
            if (value == null) {
        throw new NullPointerException();
      }
      checkByteStringIsUtf8(value);
      
      description_ = value;
      onChanged();
      return this;
        }
        
        /**
         * Builder slot for field 14, layer, starting as the empty string.
         */
        private Object layer_ = "";
        @Override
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

        @Override
        public ByteString getLayerBytes() {
        	Object ref = layer_;
  	    if (ref instanceof String) {
  	      ByteString b = 
  	          ByteString.copyFromUtf8((String) ref);
  	      layer_ = b;
  	      return b;
  	    } else {
  	      return (ByteString) ref;
  	    }
         }

        public Builder setLayer(
            String value) {
            if (value == null) {
        throw new NullPointerException();
      }
      
      layer_ = value;
      onChanged();
      return this;
        }
        public Builder clearLayer() {
            
        	layer_ = getDefaultInstance().getLayer();
      onChanged();
      return this;
        }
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
        
        
        /**
         * Builder slot for field 15, named getChannelIndex, so its accessors read
         * getGetChannelIndex and setGetChannelIndex.
         */
        private Object getChannelIndex_ = "";
        @Override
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

        @Override
        public ByteString getGetChannelIndexBytes() {
        	Object ref = getChannelIndex_;
  	    if (ref instanceof String) {
  	      ByteString b = 
  	          ByteString.copyFromUtf8((String) ref);
  	      getChannelIndex_ = b;
  	      return b;
  	    } else {
  	      return (ByteString) ref;
  	    }
         }

        public Builder setGetChannelIndex(
            String value) {
            if (value == null) {
        throw new NullPointerException();
      }
      
      getChannelIndex_ = value;
      onChanged();
      return this;
        }
        public Builder clearGetChannelIndex() {
            
        	getChannelIndex_ = getDefaultInstance().getGetChannelIndex();
      onChanged();
      return this;
        }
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
        
        /**
         * Builder slot for field 16, editChannelIndex, written with the two-byte tag 130.
         */
        private Object editChannelIndex_ = "";
        @Override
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

        @Override
        public ByteString getEditChannelIndexBytes() {
        	Object ref = editChannelIndex_;
  	    if (ref instanceof String) {
  	      ByteString b = 
  	          ByteString.copyFromUtf8((String) ref);
  	      editChannelIndex_ = b;
  	      return b;
  	    } else {
  	      return (ByteString) ref;
  	    }
         }

        public Builder setEditChannelIndex(
            String value) {
            if (value == null) {
        throw new NullPointerException();
      }
      
      editChannelIndex_ = value;
      onChanged();
      return this;
        }
        public Builder clearEditChannelIndex() {
            
        	editChannelIndex_ = getDefaultInstance().getEditChannelIndex();
      onChanged();
      return this;
        }
        public Builder setEditChannelIndexBytes(
            ByteString value) {
            if (value == null) {
        throw new NullPointerException();
      }
      // Invalid UTF-8 is rejected here before assignment, so the stored field always decodes.
      checkByteStringIsUtf8(value);
      
      editChannelIndex_ = value;
      onChanged();
      return this;
        }
        
        
        /**
         * Overridden only to narrow the return type to this Builder.
         */
        @Override
        public final Builder setUnknownFields(
            final UnknownFieldSet unknownFields) {
            return super.setUnknownFields(unknownFields);
        }

        @Override
        public final Builder mergeUnknownFields(
            final UnknownFieldSet unknownFields) {
            return super.mergeUnknownFields(unknownFields);
        }
    }
    
        /**
         * Shared all-empty entity. getDefaultInstance returns it, toBuilder and the typed
         * mergeFrom compare against it by reference, and the clear methods read their empty
         * default from it.
         */
        private static final QueryDevicesPagedEntity DEFAULT_INSTANCE;
	    static {
	        DEFAULT_INSTANCE = new QueryDevicesPagedEntity();
	    }
	
	    public static QueryDevicesPagedEntity getDefaultInstance() {
	        return DEFAULT_INSTANCE;
	    }
	
	    /**
	     * The only entity parser. The result list's stream constructor uses it for nested entries,
	     * and the static parseFrom methods use it too.
	     */
	    private static final com.google.protobuf.Parser<QueryDevicesPagedEntity>
	            PARSER = new AbstractParser<QueryDevicesPagedEntity>() {
	        @Override
	        public QueryDevicesPagedEntity parsePartialFrom(
	                CodedInputStream input,
	                ExtensionRegistryLite extensionRegistry)
	                throws InvalidProtocolBufferException {
	            return new QueryDevicesPagedEntity(input, extensionRegistry);
	        }
	    };
	
	    /**
	     * Exposes the parser so other code, such as the result message's entry loop, can read
	     * entities.
	     */
	    public static com.google.protobuf.Parser<QueryDevicesPagedEntity> parser() {
	        return PARSER;
	    }
	
	    @Override
	    public com.google.protobuf.Parser<QueryDevicesPagedEntity> getParserForType() {
	        return PARSER;
	    }
	
	    @Override
	    public QueryDevicesPagedEntity getDefaultInstanceForType() {
	        return DEFAULT_INSTANCE;
	    }
    }
  
    
    /**
     * File-level descriptor, set once in the static block below, from which both message
     * descriptors are taken.
     */
    private static Descriptors.FileDescriptor descriptor;
    static {
        // Serialized schema for both messages, split across string literals only to keep each
        // piece short. The runtime parses it as a whole.
        String[] descriptorData = {
                "\n\030querydevicesoutput.proto\"T\n\027QueryDev" + "icesPagedResult\0229\n\027queryDevicesPagedEnt"
                        + "ity\030\001 \003(\0132\030.QueryDevicesPagedEntity\"\310\002\n\027" + "QueryDevicesPagedEntity\022\014\n\004neId\030\001 \001(\t\022" + "\023\n\013operateName\030\002 \001(\t\022\020\n\010hardWare\030\003 \001(\t\022" + "\020\n\010softWare\030\004 \001(\t\022\020\n\010manageIp\030\005 \001(\t\022\014\n\004" + "type\030\006 \001(\t\022\024\n\014manufacturer\030\007 \001(\t\022\016\n\006sta"
                        + "tus\030\010 \001(\t\022\021\n\tmanageMac\030\t \001(\t\022\023\n\013deviceMo" + "del\030\n \001(\t\022\013\n\003esn\030\013 \001(\t\022\020\n\010location\030\014 \001("
                        + "\t\022\023\n\013description\030\r \001(\t\022\r\n\005layer\030\016 \001(\t\022\031" + "\n\021get_channel_index\030\017 \001(\t\022\032\n\022edit_channe"
                        + "l_index\030\020 \001(\tBZ\n>com.huawei.controller.o" + "nosadapter.yangshell.deviceshell.deviceB"
                        + "\030QueryDevicesOutputProtosb\006proto3" };
        // Builds the file descriptor with no dependency files, because the schema refers only to
        // its own two message types.
        descriptor = Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData,
                new Descriptors.FileDescriptor[] {});
        // Index 0 must be the result message and index 1 the entity, matching the order of the
        // message types in the serialized schema above.
        internal_static_QueryDevicesPagedResult_descriptor = getDescriptor().getMessageTypes().get(0);
        // The single name QueryDevicesPagedEntity is combined with get, set and add prefixes to
        // find the list accessors reflectively.
        internal_static_QueryDevicesPagedResult_fieldAccessorTable = new com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
                internal_static_QueryDevicesPagedResult_descriptor,
                new String[] { "QueryDevicesPagedEntity" });
        internal_static_QueryDevicesPagedEntity_descriptor = getDescriptor().getMessageTypes().get(1);
        // The sixteen names must follow the order of fields 1 to 16 in the descriptor, so that
        // reflective access maps each field number to its accessor.
        internal_static_QueryDevicesPagedEntity_fieldAccessorTable = new com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
                internal_static_QueryDevicesPagedEntity_descriptor,
                new String[] { "NeId", "OperateName", "HardWare", "SoftWare", "ManageIp", "Type", "Manufacturer", "Status", "ManageMac", "DeviceModel", "Esn", "Location", "Description", "Layer", "GetChannelIndex", "EditChannelIndex" });
    }

	/**
	 * Declared without an initializer, so the assignment in the static block above is not
	 * overwritten when this declaration is reached.
	 */
	private static GeneratedMessageV3.FieldAccessorTable internal_static_QueryDevicesPagedEntity_fieldAccessorTable;
	private static GeneratedMessageV3.FieldAccessorTable internal_static_QueryDevicesPagedResult_fieldAccessorTable;

	/**
	 * Entry point to the schema for reflection, and the source of both per-message descriptors.
	 */
	public static Descriptors.FileDescriptor getDescriptor() {
		return descriptor;
	}
    
}
