/*
 * Protobuf-lite message holding three repeated message lists (constructors at field 3, functions
 * at 4, properties at 5), an optional type table at field 30, an optional version requirement
 * table at field 32, extensions, and unknown fields kept as raw bytes. The stream constructor
 * parses wire data straight into these fields and, when it stops, even on failure, freezes the
 * lists and captures the unknown bytes. ProtoClassBuilder creates instances through the builder
 * constructor and fills the fields in buildPartial. getSerializedSize and isInitialized cache
 * their answers in fields, and writeTo runs the size pass before writing.
 */
package app.garvirix;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.reflect.jvm.internal.impl.protobuf.ByteString;
import kotlin.reflect.jvm.internal.impl.protobuf.ByteString.Output;
import kotlin.reflect.jvm.internal.impl.protobuf.GeneratedMessageLite.ExtendableBuilder;
import kotlin.reflect.jvm.internal.impl.protobuf.GeneratedMessageLite.ExtendableMessage;
import kotlin.reflect.jvm.internal.impl.protobuf.ExtensionRegistryLite;
import kotlin.reflect.jvm.internal.impl.protobuf.InvalidProtocolBufferException;
import app.protobuf.MessageBuilder;
import kotlin.reflect.jvm.internal.impl.protobuf.CodedInputStream;
import kotlin.reflect.jvm.internal.impl.protobuf.MessageLite;
import kotlin.reflect.jvm.internal.impl.protobuf.CodedOutputStream;
import kotlin.reflect.jvm.internal.impl.protobuf.GeneratedMessageLite.ExtendableMessage.ExtensionWriter;

public final class ProtoClass extends ExtendableMessage {
    /**
     * Shared empty message with empty lists, default tables and no presence bits, so it serialises
     * to nothing and ProtoClassBuilder.mergeFrom skips it.
     */
    public static final ProtoClass DEFAULT_INSTANCE;
    public static final ProtoParser PARSER = new ProtoParser(10);
    /**
     * Presence bits: 1 means typeTable was set, 2 means versionRequirementTable was set; only
     * fields whose bit is set are sized and written.
     */
    public int bitField0;
    public List<MessageLite> constructors;
    public List<MessageLite> functions;
    /**
     * Cached isInitialized answer: -1 not yet computed, 0 false, 1 true.
     */
    public byte memoizedIsInitialized;
    /**
     * Cached result of getSerializedSize; -1 means not yet computed.
     */
    public int memoizedSerializedSize;
    public List<MessageLite> properties;
    /**
     * Fields this class does not recognise, kept as raw bytes and written back unchanged after the
     * known fields and extensions.
     */
    public final ByteString unknownFields;
    public TypeTable typeTable;
    public VersionRequirementTable versionRequirementTable;

    static {
        ProtoClass protoClass = new ProtoClass();
        DEFAULT_INSTANCE = protoClass;
        protoClass.constructors = Collections.emptyList();
        DEFAULT_INSTANCE.functions = Collections.emptyList();
        DEFAULT_INSTANCE.properties = Collections.emptyList();
        DEFAULT_INSTANCE.typeTable = TypeTable.DEFAULT;
        DEFAULT_INSTANCE.versionRequirementTable = VersionRequirementTable.DEFAULT;
    }

    /**
     * Used for the default instance; lists and tables stay null here and are assigned by the
     * static block.
     */
    public ProtoClass() {
        this.memoizedIsInitialized = (byte) -1;
        this.memoizedSerializedSize = -1;
        this.unknownFields = ByteString.EMPTY;
    }

    /**
     * Reads tags until tag 0 or until parseUnknownField returns false. Each repeat of fields 3 to
     * 5 appends one element to its list, while a repeat of field 30 or 32 is merged into the table
     * read earlier.
     */
    public ProtoClass(CodedInputStream input, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
        this.memoizedIsInitialized = (byte) -1;
        this.memoizedSerializedSize = -1;
        this.constructors = Collections.emptyList();
        this.functions = Collections.emptyList();
        this.properties = Collections.emptyList();
        this.typeTable = TypeTable.DEFAULT;
        this.versionRequirementTable = VersionRequirementTable.DEFAULT;
        // Unrecognised fields are copied into this buffer as they are met and become unknownFields
        // in the finally block.
        Output bytes = new Output();
        CodedOutputStream out = CodedOutputStream.newInstance(bytes, 1);
        // Bits 1, 2 and 4 record which of constructors, functions and properties have been
        // replaced by a private ArrayList, so each list is allocated once and frozen at the end.
        int mutableBits = 0;
        boolean done = false;
        try {
            while (!done) {
                try {
                    // tag = field number << 3 | wire type
                    int tag = input.readTag();
                    // readTag returns 0 once the input is exhausted, which ends the loop.
                    if (tag != 0) {
                        TypeTableBuilder typeTableBuilder = null;
                        // 26, 34 and 42 are fields 3, 4 and 5 with wire type 2 (length-delimited);
                        // for example 3 << 3 | 2 = 26, which matches writeMessage(3, ...) in
                        // writeTo.
                        if (tag == 26) {
                            if ((mutableBits & 1) != 1) {
                                this.constructors = new ArrayList();
                                mutableBits |= 1;
                            }
                            this.constructors.add(input.readMessage(DescriptorMessage.PARSER, registry));
                        } else if (tag == 34) {
                            if ((mutableBits & 2) != 2) {
                                this.functions = new ArrayList();
                                mutableBits |= 2;
                            }
                            this.functions.add(input.readMessage(FunctionMessage.PARSER, registry));
                        } else if (tag != 42) {
                            VersionRequirementTableBuilder versionBuilder = null;
                            // 242 is field 30 (30 << 3 | 2) and 258 is field 32 (32 << 3 | 2); any
                            // other tag is handed to parseUnknownField.
                            if (tag != 242) {
                                if (tag != 258) {
                                    if (!parseUnknownField(input, out, registry, tag)) {
                                        done = true;
                                    }
                                } else {
                                    // A second field 32 is merged into the table read earlier
                                    // instead of replacing it: the old table seeds a builder and
                                    // the new one is merged on top.
                                    if ((this.bitField0 & 2) == 2) {
                                        VersionRequirementTable versionRequirementTable = this.versionRequirementTable;
                                        versionBuilder = new VersionRequirementTableBuilder(2);
                                        versionBuilder.entries = Collections.emptyList();
                                        versionBuilder.mergeFrom(versionRequirementTable);
                                    }
                                    this.versionRequirementTable = (VersionRequirementTable) input.readMessage(VersionRequirementTable.PARSER, registry);
                                    if (versionBuilder != null) {
                                        versionBuilder.mergeFrom(this.versionRequirementTable);
                                        this.versionRequirementTable = versionBuilder.buildPartial();
                                    }
                                    this.bitField0 |= 2;
                                }
                            } else {
                                // Same merge rule for a repeated field 30, with the earlier type
                                // table seeding the builder.
                                if ((this.bitField0 & 1) == 1) {
                                    TypeTable typeTable = this.typeTable;
                                    typeTableBuilder = TypeTable.newBuilder(typeTable);
                                }
                                this.typeTable = (TypeTable) input.readMessage(TypeTable.PARSER, registry);
                                if (typeTableBuilder != null) {
                                    typeTableBuilder.mergeFrom(this.typeTable);
                                    this.typeTable = typeTableBuilder.buildPartial();
                                }
                                this.bitField0 |= 1;
                            }
                        } else {
                            if ((mutableBits & 4) != 4) {
                                this.properties = new ArrayList();
                                mutableBits |= 4;
                            }
                            this.properties.add(input.readMessage(PropertyMessage.PARSER, registry));
                        }
                    } else {
                        done = true;
                    }
                } catch (InvalidProtocolBufferException e) {
                    // The partly filled message travels with the exception, so
                    // ProtoClassBuilder.mergeFrom can keep the fields read before the error.
                    e.unfinishedMessage = this;
                    throw e;
                } catch (IOException e2) {
                    // Plain I/O failures are rewrapped as protobuf errors carrying the partial
                    // message, so callers only need to handle one exception type.
                    InvalidProtocolBufferException exception = new InvalidProtocolBufferException(e2.getMessage());
                    exception.unfinishedMessage = this;
                    throw exception;
                }
            }
        } finally {
            // Runs on success and on failure alike: lists built during parsing become
            // unmodifiable, including those of a partial message handed out through an exception.
            if ((mutableBits & 1) == 1) {
                this.constructors = Collections.unmodifiableList(this.constructors);
            }
            if ((mutableBits & 2) == 2) {
                this.functions = Collections.unmodifiableList(this.functions);
            }
            if ((mutableBits & 4) == 4) {
                this.properties = Collections.unmodifiableList(this.properties);
            }
            // A flush failure is ignored; whatever reached the buffer still becomes unknownFields.
            try {
                out.flush();
            } catch (IOException unused) {
            } finally {
                this.unknownFields = bytes.toByteString();
            }
            // Extensions parsed into this message are frozen as the last step.
            makeExtensionsImmutable();
        }
    }

    /**
     * Builder path: the superclass takes the extensions and unknown bytes come from the builder;
     * lists and tables are assigned afterwards by ProtoClassBuilder.buildPartial.
     */
    public ProtoClass(ExtendableBuilder builder) {
        super(builder);
        this.memoizedIsInitialized = (byte) -1;
        this.memoizedSerializedSize = -1;
        this.unknownFields = builder.unknownFields;
    }

    @Override
    public MessageLite getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public int getSerializedSize() {
        // Once a size is stored it is returned without recounting, so the fields must not change
        // after the first call.
        int i = this.memoizedSerializedSize;
        if (i != -1) {
            return i;
        }
        int i2 = 0;
        // Each list element adds its tag, a length prefix and its body, as computeMessageSize
        // works out from the element's field number.
        for (int i3 = 0; i3 < this.constructors.size(); i3++) {
            i2 += CodedOutputStream.computeMessageSize(3, this.constructors.get(i3));
        }
        for (int i4 = 0; i4 < this.functions.size(); i4++) {
            i2 += CodedOutputStream.computeMessageSize(4, this.functions.get(i4));
        }
        for (int i5 = 0; i5 < this.properties.size(); i5++) {
            i2 += CodedOutputStream.computeMessageSize(5, this.properties.get(i5));
        }
        // A table counts only when its presence bit is set; an unset default table adds nothing.
        if ((this.bitField0 & 1) == 1) {
            i2 += CodedOutputStream.computeMessageSize(30, this.typeTable);
        }
        if ((this.bitField0 & 2) == 2) {
            i2 += CodedOutputStream.computeMessageSize(32, this.versionRequirementTable);
        }
        // Total is the known fields plus extensions plus the raw unknown bytes.
        int extensionsSerializedSize = this.unknownFields.size() + getExtensionsSerializedSize() + i2;
        this.memoizedSerializedSize = extensionsSerializedSize;
        return extensionsSerializedSize;
    }

    @Override
    public MessageBuilder newBuilderForType() {
        // Returns an empty builder, not a copy of this message.
        return ProtoClassBuilder.create();
    }

    @Override
    public MessageBuilder toBuilder() {
        // The fresh builder's lists are empty, so mergeFrom lets it share this message's lists
        // until it first appends to one.
        ProtoClassBuilder newBuilder = ProtoClassBuilder.create();
        newBuilder.mergeFrom(this);
        return newBuilder;
    }

    @Override
    public boolean isInitialized() {
        // The answer is cached in memoizedIsInitialized, so the nested checks run at most once.
        byte state = this.memoizedIsInitialized;
        if (state == 1) {
            return true;
        }
        if (state == 0) {
            return false;
        }
        // Every constructor, function and property element must itself be initialized; the first
        // failure caches false and returns.
        for (int i = 0; i < this.constructors.size(); i++) {
            if (!((DescriptorMessage) this.constructors.get(i)).isInitialized()) {
                this.memoizedIsInitialized = (byte) 0;
                return false;
            }
        }
        for (int i2 = 0; i2 < this.functions.size(); i2++) {
            if (!((FunctionMessage) this.functions.get(i2)).isInitialized()) {
                this.memoizedIsInitialized = (byte) 0;
                return false;
            }
        }
        for (int i3 = 0; i3 < this.properties.size(); i3++) {
            if (!((PropertyMessage) this.properties.get(i3)).isInitialized()) {
                this.memoizedIsInitialized = (byte) 0;
                return false;
            }
        }
        // The type table is checked only when its presence bit is set, and extensions are checked
        // last.
        if ((this.bitField0 & 1) == 1 && !this.typeTable.isInitialized()) {
            this.memoizedIsInitialized = (byte) 0;
            return false;
        } else if (!isExtensionsInitialized()) {
            this.memoizedIsInitialized = (byte) 0;
            return false;
        } else {
            this.memoizedIsInitialized = (byte) 1;
            return true;
        }
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        // Fills the size caches of this message and its nested messages, which the length prefixes
        // written below rely on.
        getSerializedSize();
        ExtensionWriter newExtensionWriter = newExtensionWriter();
        // Write order is fields 3, 4, 5, 30, 32, the same order getSerializedSize sums them.
        for (int i = 0; i < this.constructors.size(); i++) {
            output.writeMessage(3, this.constructors.get(i));
        }
        for (int i2 = 0; i2 < this.functions.size(); i2++) {
            output.writeMessage(4, this.functions.get(i2));
        }
        for (int i3 = 0; i3 < this.properties.size(); i3++) {
            output.writeMessage(5, this.properties.get(i3));
        }
        if ((this.bitField0 & 1) == 1) {
            output.writeMessage(30, this.typeTable);
        }
        if ((this.bitField0 & 2) == 2) {
            output.writeMessage(32, this.versionRequirementTable);
        }
        // Writes extensions numbered below 200, then the preserved unknown bytes last.
        newExtensionWriter.writeUntil(200, output);
        output.writeRawBytes(this.unknownFields);
    }
}
