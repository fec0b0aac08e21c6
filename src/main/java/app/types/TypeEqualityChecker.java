package app.types;

import kotlin.reflect.jvm.internal.impl.types.KotlinType;

public interface TypeEqualityChecker {
    /**
     * The single method compares two KotlinType values and returns whether they are equal.
     */
    boolean equalTypes(KotlinType first, KotlinType second);
}
