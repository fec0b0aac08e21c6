package app.metadata;

import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf.Type;

public interface DescriptorBuilder {
    /**
     * Returns a kotlin.reflect.jvm.internal.impl.types.KotlinType built from a name and two lookups.
     */
    kotlin.reflect.jvm.internal.impl.types.KotlinType buildDescriptor(Type vastMapper, String name, kotlin.reflect.jvm.internal.impl.types.SimpleType lookup1, kotlin.reflect.jvm.internal.impl.types.SimpleType lookup2);
}
