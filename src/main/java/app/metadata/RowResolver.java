/*
 * Adds two Property lookups that also take a KotlinType and return untyped objects rather than
 * lists.
 */
package app.metadata;

import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf.Property;

public interface RowResolver extends RowQuery {
    Object resolveFirst(app.metadata.QueryContext queryContext, Property protoDescriptor, kotlin.reflect.jvm.internal.impl.types.KotlinType deferred);

    Object resolveSecond(app.metadata.QueryContext queryContext, Property protoDescriptor, kotlin.reflect.jvm.internal.impl.types.KotlinType deferred);
}
