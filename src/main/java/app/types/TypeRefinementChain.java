/*
 * Immutable node pairing a KotlinType with a parent node; following parent walks the chain back.
 */
package app.types;

import kotlin.reflect.jvm.internal.impl.types.KotlinType;

public final class TypeRefinementChain {
    public final KotlinType type;
    public final TypeRefinementChain parent;

    public TypeRefinementChain(KotlinType type, TypeRefinementChain parent) {
        this.type = type;
        this.parent = parent;
    }
}
