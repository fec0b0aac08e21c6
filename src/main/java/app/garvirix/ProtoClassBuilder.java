/*
 * Mutable builder for ProtoClass. mergeFrom folds a message's lists, tables, extensions and
 * unknown bytes into the builder, and buildPartial hands the current state to a new ProtoClass.
 * Lists are shared with merged messages until the builder first appends, then copied once;
 * bitField0 tracks both which lists the builder owns and which tables are set. build adds an
 * initialization check, and the stream mergeFrom parses through ProtoClass's stream constructor
 * and merges the whole result, or on a parse error the partial one.
 */
package app.garvirix;

import kotlin.NoWhenBranchMatchedException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.reflect.jvm.internal.impl.protobuf.GeneratedMessageLite.ExtendableBuilder;
import kotlin.reflect.jvm.internal.impl.protobuf.ExtensionRegistryLite;
import kotlin.reflect.jvm.internal.impl.protobuf.GeneratedMessageLite;
import kotlin.reflect.jvm.internal.impl.protobuf.InvalidProtocolBufferException;
import app.protobuf.MessageBuilder;
import kotlin.reflect.jvm.internal.impl.protobuf.CodedInputStream;
import kotlin.reflect.jvm.internal.impl.protobuf.MessageLite;

public final class ProtoClassBuilder extends ExtendableBuilder {
    /**
     * Bits 1, 2 and 4: constructors, functions or properties is a private ArrayList safe to append
     * to; bit 8: typeTable set; bit 16: versionRequirementTable set.
     */
    public int bitField0;
    public List<MessageLite> constructors;
    public List<MessageLite> functions;
    public List<MessageLite> properties;
    public TypeTable typeTable;
    public VersionRequirementTable versionRequirementTable;

    /**
     * Starts with empty lists, default tables and no bits set; the bare constructor leaves these
     * fields null, so builders should come from here.
     */
    public static ProtoClassBuilder create() {
        ProtoClassBuilder builder = new ProtoClassBuilder();
        builder.constructors = Collections.emptyList();
        builder.functions = Collections.emptyList();
        builder.properties = Collections.emptyList();
        builder.typeTable = TypeTable.DEFAULT;
        builder.versionRequirementTable = VersionRequirementTable.DEFAULT;
        return builder;
    }

    public final ProtoClass buildPartial() {
        ProtoClass protoClass = new ProtoClass(this);
        // The builder's bits are read once here because the list bits are cleared below; only bits
        // 8 and 16 of this copy are used later.
        int i = this.bitField0;
        int i2 = 1;
        // Owned lists are frozen and their owned bit cleared, so the message and the builder share
        // an unmodifiable list and a later append by the builder copies it first.
        if ((i & 1) == 1) {
            this.constructors = Collections.unmodifiableList(this.constructors);
            this.bitField0 &= -2;
        }
        protoClass.constructors = this.constructors;
        if ((this.bitField0 & 2) == 2) {
            this.functions = Collections.unmodifiableList(this.functions);
            this.bitField0 &= -3;
        }
        protoClass.functions = this.functions;
        if ((this.bitField0 & 4) == 4) {
            this.properties = Collections.unmodifiableList(this.properties);
            this.bitField0 &= -5;
        }
        protoClass.properties = this.properties;
        // Builder bits 8 and 16 become message bits 1 and 2; with both tables set, 8 | 16 = 24
        // maps to 1 | 2 = 3.
        if ((i & 8) != 8) {
            i2 = 0;
        }
        // Tables are copied whether set or not; an unset one is the default instance, and its
        // presence bit of 0 keeps it out of serialization.
        protoClass.typeTable = this.typeTable;
        if ((i & 16) == 16) {
            i2 |= 2;
        }
        protoClass.versionRequirementTable = this.versionRequirementTable;
        protoClass.bitField0 = i2;
        return protoClass;
    }

    @Override
    public final Object clone() {
        // The copy goes through buildPartial, which freezes this builder's lists, so both builders
        // copy a list before their next append to it.
        ProtoClassBuilder builder = create();
        builder.mergeFrom(buildPartial());
        return builder;
    }

    @Override
    public final MessageBuilder mergeFrom(GeneratedMessageLite message) {
        // The cast throws ClassCastException for any message that is not a ProtoClass.
        mergeFrom((ProtoClass) message);
        return this;
    }

    public final void mergeFrom(ProtoClass protoClass) {
        TypeTable typeTable;
        VersionRequirementTable versionRequirementTable;
        // The shared default instance holds nothing, so merging it is skipped.
        if (protoClass == ProtoClass.DEFAULT_INSTANCE) {
            return;
        }
        if (!protoClass.constructors.isEmpty()) {
            // An empty builder list simply adopts the message's list without copying and drops
            // ownership; a non-empty one is copied into a private ArrayList once and then appended
            // to.
            if (this.constructors.isEmpty()) {
                this.constructors = protoClass.constructors;
                this.bitField0 &= -2;
            } else {
                if ((this.bitField0 & 1) != 1) {
                    this.constructors = new ArrayList(this.constructors);
                    this.bitField0 |= 1;
                }
                this.constructors.addAll(protoClass.constructors);
            }
        }
        if (!protoClass.functions.isEmpty()) {
            if (this.functions.isEmpty()) {
                this.functions = protoClass.functions;
                this.bitField0 &= -3;
            } else {
                if ((this.bitField0 & 2) != 2) {
                    this.functions = new ArrayList(this.functions);
                    this.bitField0 |= 2;
                }
                this.functions.addAll(protoClass.functions);
            }
        }
        if (!protoClass.properties.isEmpty()) {
            if (this.properties.isEmpty()) {
                this.properties = protoClass.properties;
                this.bitField0 &= -5;
            } else {
                if ((this.bitField0 & 4) != 4) {
                    this.properties = new ArrayList(this.properties);
                    this.bitField0 |= 4;
                }
                this.properties.addAll(protoClass.properties);
            }
        }
        if ((protoClass.bitField0 & 1) == 1) {
            TypeTable typeTable2 = protoClass.typeTable;
            // When the builder already holds a non-default type table, the two are merged with the
            // incoming table applied last; otherwise the incoming table replaces it.
            if ((this.bitField0 & 8) == 8 && (typeTable = this.typeTable) != TypeTable.DEFAULT) {
                TypeTableBuilder builder = TypeTable.newBuilder(typeTable);
                builder.mergeFrom(typeTable2);
                typeTable2 = builder.buildPartial();
            }
            this.typeTable = typeTable2;
            this.bitField0 |= 8;
        }
        if ((protoClass.bitField0 & 2) == 2) {
            VersionRequirementTable versionRequirementTable2 = protoClass.versionRequirementTable;
            // Same rule for the version requirement table.
            if ((this.bitField0 & 16) == 16 && (versionRequirementTable = this.versionRequirementTable) != VersionRequirementTable.DEFAULT) {
                VersionRequirementTableBuilder versionRequirementTableBuilder = new VersionRequirementTableBuilder(2);
                versionRequirementTableBuilder.entries = Collections.emptyList();
                versionRequirementTableBuilder.mergeFrom(versionRequirementTable);
                versionRequirementTableBuilder.mergeFrom(versionRequirementTable2);
                versionRequirementTable2 = versionRequirementTableBuilder.buildPartial();
            }
            this.versionRequirementTable = versionRequirementTable2;
            this.bitField0 |= 16;
        }
        mergeExtensions(protoClass);
        // Unknown bytes accumulate, with the message's bytes appended after those already held.
        this.unknownFields = this.unknownFields.concat(protoClass.unknownFields);
    }

    @Override
    public final MessageLite build() {
        ProtoClass buildPartial = buildPartial();
        // An uninitialized result is rejected with NoWhenBranchMatchedException instead of being
        // returned; buildPartial skips this check.
        if (!buildPartial.isInitialized()) {
            throw new NoWhenBranchMatchedException();
        }
        return buildPartial;
    }

    @Override
    public final MessageBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
        // Stays null unless parsing fails with InvalidProtocolBufferException.
        ProtoClass partial = null;
        ProtoClass parsed;
        try {
            try {
                parsed = new ProtoClass(input, registry);
            } catch (InvalidProtocolBufferException e) {
                // keep whatever was read before the failure
                partial = (ProtoClass) e.unfinishedMessage;
                throw e;
            }
        } catch (Throwable e) {
            // On a parse error the fields read before the failure are merged into this builder
            // before the exception propagates; other exceptions carry no partial message and leave
            // the builder unchanged.
            if (partial != null) {
                mergeFrom(partial);
            }
            throw e;
        }
        // Reached only after a complete parse.
        mergeFrom(parsed);
        return this;
    }
}
