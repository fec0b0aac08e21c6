/*
 * Converts a SourceTypeParameter into a TypeParameterDescriptor through its single map method.
 */
package model.mapper;

import kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterDescriptor;

import structure.SourceTypeParameter;

public interface Mapper {
    TypeParameterDescriptor map(SourceTypeParameter entry);
}
