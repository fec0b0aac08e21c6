/*
 * Declares lookups over Kotlin metadata protobuf messages, namely Type, TypeParameter, Property,
 * ValueParameter, EnumEntry or a plain MessageLite, read either against a QueryContext or directly
 * against a NameResolver. Every method returns a raw List or ArrayList, so callers must cast each
 * element themselves.
 */
package app.metadata;

import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf.Property;
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf.Type;
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf.TypeParameter;
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf.ValueParameter;

import java.util.ArrayList;
import java.util.List;

/**
 * Pagination variants take an kotlin.reflect.jvm.internal.impl.protobuf.MessageLite plus integer bounds; others take a descriptor, selector or
 * projection.
 */
public interface RowQuery {
    /**
     * The one lookup whose argument is a PlaylistStateAggregator rather than a metadata message.
     */
    ArrayList queryByKey(app.metadata.PlaylistStateAggregator key);

    /**
     * Takes a NameResolver directly instead of a QueryContext, as queryFiltered does.
     */
    ArrayList queryOrdered(Type vastMapper, kotlin.reflect.jvm.internal.impl.metadata.deserialization.NameResolver indexProjection);

    List queryPage(app.metadata.QueryContext queryContext, Property protoDescriptor);

    List queryCount(app.metadata.QueryContext queryContext, kotlin.reflect.jvm.internal.impl.protobuf.MessageLite pagination, int offset);

    /**
     * The two ints are told apart only by position, so swapping them at a call site still
     * compiles.
     */
    List queryWindow(app.metadata.QueryContext queryContext, kotlin.reflect.jvm.internal.impl.protobuf.MessageLite pagination, int totalItems, int maxVisible, ValueParameter protoOptions);

    ArrayList queryFiltered(TypeParameter mediaStatusHelper, kotlin.reflect.jvm.internal.impl.metadata.deserialization.NameResolver indexProjection);

    List queryRange(app.metadata.QueryContext queryContext, kotlin.reflect.jvm.internal.impl.protobuf.MessageLite pagination, int totalItems);

    List queryLatest(app.metadata.QueryContext queryContext, Property protoDescriptor);

    List queryAll(app.metadata.QueryContext queryContext, kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf.EnumEntry protoSelector);
}
