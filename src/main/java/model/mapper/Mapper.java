package model.mapper;

import descriptors.TypeParameter;

import structure.SourceTypeParameter;

/**
 * Converts one source type parameter into a descriptor TypeParameter.
 */
public interface Mapper {
    TypeParameter map(SourceTypeParameter entry);
}
