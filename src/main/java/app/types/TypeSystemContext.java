/*
 * Operations a type checker needs over Kotlin's type model. Methods take the abstract marker
 * interfaces for types, simple types, constructors, captured types and argument lists, and return
 * concrete kotlin-reflect classes such as SimpleType, UnwrappedType and TypeProjection. Converters
 * named as... or to... move between views of one type, query methods read constructors, arguments
 * and nullability, and the flexible-type methods split a type into lower and upper bounds.
 */
package app.types;

import kotlin.reflect.jvm.internal.impl.types.SimpleType;
import kotlin.reflect.jvm.internal.impl.types.KotlinType;
import kotlin.reflect.jvm.internal.impl.types.TypeProjection;
import kotlin.reflect.jvm.internal.impl.types.DynamicType;
import kotlin.reflect.jvm.internal.impl.types.UnwrappedType;

import kotlin.reflect.jvm.internal.impl.types.checker.NewCapturedType;
import kotlin.reflect.jvm.internal.impl.types.checker.NewCapturedTypeConstructor;

import java.util.ArrayList;
import java.util.Collection;

import kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterDescriptor;

public interface TypeSystemContext {
    /**
     * Works on any type marker; isNullableSimpleType and isNullableType are the simple-type and
     * unwrapped-type nullability queries.
     */
    boolean isMarkedNullable(kotlin.reflect.jvm.internal.impl.types.model.KotlinTypeMarker type);

    /**
     * Takes no flag, unlike withNullability, which gets the wanted nullability as a boolean.
     */
    SimpleType makeNotNullable(kotlin.reflect.jvm.internal.impl.types.model.SimpleTypeMarker type);

    /**
     * The list is a raw ArrayList, so its element type isn't checked here; the result is one
     * UnwrappedType.
     */
    UnwrappedType intersectTypes(ArrayList types);

    /**
     * Looks up by descriptor; getParameter instead reads a constructor's parameter by index, and
     * parametersCount gives the count.
     */
    boolean hasParameter(TypeParameterDescriptor parameter, kotlin.reflect.jvm.internal.impl.types.model.TypeConstructorMarker constructor);

    kotlin.reflect.jvm.internal.impl.types.model.CapturedTypeMarker asCapturedType(kotlin.reflect.jvm.internal.impl.types.model.SimpleTypeMarker type);

    Collection possibleIntegerTypes(kotlin.reflect.jvm.internal.impl.types.model.SimpleTypeMarker type);

    /**
     * Takes two whole simple types; asArgumentList gives a type's argument list when it is needed
     * on its own.
     */
    boolean identicalArguments(kotlin.reflect.jvm.internal.impl.types.model.SimpleTypeMarker first, kotlin.reflect.jvm.internal.impl.types.model.SimpleTypeMarker second);

    /**
     * lowerBound and upperBound need a kotlin.reflect.jvm.internal.impl.types.FlexibleType. For a plain kotlin.reflect.jvm.internal.impl.types.model.KotlinTypeMarker, use the IfFlexible variants
     * instead.
     */
    SimpleType lowerBound(kotlin.reflect.jvm.internal.impl.types.FlexibleType type);

    boolean isDenotable(kotlin.reflect.jvm.internal.impl.types.model.TypeConstructorMarker constructor);

    /**
     * argumentListSize and argumentAt read a TypeArgumentListMarker, such as one from
     * asArgumentList, by count and by index.
     */
    int argumentListSize(kotlin.reflect.jvm.internal.impl.types.model.TypeArgumentListMarker arguments);

    /**
     * checkConstructor, checkSimpleType, checkNotNullType and checkType return nothing, so any
     * outcome shows only as a side effect or an exception.
     */
    void checkConstructor(kotlin.reflect.jvm.internal.impl.types.model.SimpleTypeMarker type, kotlin.reflect.jvm.internal.impl.types.model.TypeConstructorMarker constructor);

    /**
     * Like upperBoundIfFlexible, it takes any type marker and gives a SimpleType back.
     */
    SimpleType lowerBoundIfFlexible(kotlin.reflect.jvm.internal.impl.types.model.KotlinTypeMarker type);

    /**
     * Accepts only a simple type; asKotlinType converts from any type marker.
     */
    KotlinType toKotlinType(kotlin.reflect.jvm.internal.impl.types.model.SimpleTypeMarker type);

    boolean isError(kotlin.reflect.jvm.internal.impl.types.model.KotlinTypeMarker type);

    boolean isProjectionNotNull(kotlin.reflect.jvm.internal.impl.types.model.CapturedTypeMarker type);

    void checkSimpleType(kotlin.reflect.jvm.internal.impl.types.model.SimpleTypeMarker type);

    /**
     * originalType takes the DefinitelyNotNullType returned here and gives back a SimpleType.
     */
    kotlin.reflect.jvm.internal.impl.types.DefinitelyNotNullType asDefinitelyNotNullType(kotlin.reflect.jvm.internal.impl.types.model.SimpleTypeMarker type);

    /**
     * isStarProjection, getVariance and getArgumentType read a TypeProjection, such as one from
     * argumentAt, getArgument or getArgumentOrNull.
     */
    boolean isStarProjection(TypeProjection argument);

    TypeProjection createArgument(O2.b_2 source);

    /**
     * Variance is an int here and in getParameterVariance.
     */
    int getVariance(TypeProjection argument);

    int parametersCount(kotlin.reflect.jvm.internal.impl.types.model.TypeConstructorMarker constructor);

    boolean isClassConstructor(kotlin.reflect.jvm.internal.impl.types.model.TypeConstructorMarker constructor);

    void checkNotNullType(kotlin.reflect.jvm.internal.impl.types.model.SimpleTypeMarker type);

    /**
     * argumentsCount and getArgument accept any type marker, while getArgumentOrNull takes only a
     * simple type.
     */
    int argumentsCount(kotlin.reflect.jvm.internal.impl.types.model.KotlinTypeMarker type);

    boolean isDynamic(kotlin.reflect.jvm.internal.impl.types.model.KotlinTypeMarker type);

    /**
     * Returns a general marker, whereas makeNotNullable and withNullability return SimpleType.
     */
    kotlin.reflect.jvm.internal.impl.types.model.KotlinTypeMarker withoutNullability(kotlin.reflect.jvm.internal.impl.types.model.KotlinTypeMarker type);

    kotlin.reflect.jvm.internal.impl.types.model.TypeArgumentListMarker asArgumentList(kotlin.reflect.jvm.internal.impl.types.model.SimpleTypeMarker type);

    UnwrappedType getArgumentType(TypeProjection argument);

    SimpleType upperBoundIfFlexible(kotlin.reflect.jvm.internal.impl.types.model.KotlinTypeMarker type);

    TypeParameterDescriptor getParameter(kotlin.reflect.jvm.internal.impl.types.model.TypeConstructorMarker constructor, int index);

    boolean isStubType(kotlin.reflect.jvm.internal.impl.types.model.SimpleTypeMarker type);

    SimpleType originalType(kotlin.reflect.jvm.internal.impl.types.DefinitelyNotNullType type);

    void checkType(kotlin.reflect.jvm.internal.impl.types.model.KotlinTypeMarker type);

    /**
     * isAnyConstructor, isNothingConstructor, isClassConstructor, isFinalClassConstructor and
     * isIntersectionConstructor each test a single TypeConstructorMarker.
     */
    boolean isAnyConstructor(kotlin.reflect.jvm.internal.impl.types.model.TypeConstructorMarker constructor);

    boolean isOldCapturedType(kotlin.reflect.jvm.internal.impl.types.model.CapturedTypeMarker type);

    /**
     * captureStatus, capturedConstructor and capturedLowerType take kotlin.reflect.jvm.internal.impl.types.model.CapturedTypeMarker, the type that
     * asCapturedType returns.
     */
    int captureStatus(kotlin.reflect.jvm.internal.impl.types.model.CapturedTypeMarker type);

    SimpleType withNullability(kotlin.reflect.jvm.internal.impl.types.model.SimpleTypeMarker type, boolean nullable);

    /**
     * Accepts any marker and returns an UnwrappedType, the same result type as getArgumentType,
     * capturedLowerType and intersectTypes.
     */
    UnwrappedType unwrap(kotlin.reflect.jvm.internal.impl.types.model.KotlinTypeMarker type);

    boolean isIntegerLiteralConstructor(kotlin.reflect.jvm.internal.impl.types.model.TypeConstructorMarker constructor);

    SimpleType asSimpleType(kotlin.reflect.jvm.internal.impl.types.model.KotlinTypeMarker type);

    KotlinType asKotlinType(kotlin.reflect.jvm.internal.impl.types.model.KotlinTypeMarker type);

    TypeProjection argumentAt(kotlin.reflect.jvm.internal.impl.types.model.TypeArgumentListMarker arguments, int index);

    /**
     * Gives the concrete NewCapturedType, where asCapturedType returns only a CapturedTypeMarker.
     */
    NewCapturedType toCapturedType(kotlin.reflect.jvm.internal.impl.types.model.SimpleTypeMarker type);

    NewCapturedTypeConstructor capturedConstructor(kotlin.reflect.jvm.internal.impl.types.model.CapturedTypeMarker type);

    UnwrappedType capturedLowerType(kotlin.reflect.jvm.internal.impl.types.model.CapturedTypeMarker type);

    TypeProjection getArgument(kotlin.reflect.jvm.internal.impl.types.model.KotlinTypeMarker type, int index);

    /**
     * The result is a raw Collection, as with possibleIntegerTypes, so element types are not fixed
     * here.
     */
    Collection supertypes(kotlin.reflect.jvm.internal.impl.types.model.TypeConstructorMarker constructor);

    boolean isNullableType(UnwrappedType type);

    kotlin.reflect.jvm.internal.impl.types.model.SimpleTypeMarker originalSimpleType(kotlin.reflect.jvm.internal.impl.types.model.SimpleTypeMarker type);

    boolean isSingleClassifierType(kotlin.reflect.jvm.internal.impl.types.model.SimpleTypeMarker type);

    /**
     * Takes the lower bound first, then the upper, matching the lowerBound and upperBound pair.
     */
    UnwrappedType createFlexibleType(kotlin.reflect.jvm.internal.impl.types.model.SimpleTypeMarker lower, kotlin.reflect.jvm.internal.impl.types.model.SimpleTypeMarker upper);

    DynamicType asDynamicType(kotlin.reflect.jvm.internal.impl.types.model.KotlinTypeMarker type);

    boolean isNullableSimpleType(kotlin.reflect.jvm.internal.impl.types.model.SimpleTypeMarker type);

    boolean isPrimitiveType(kotlin.reflect.jvm.internal.impl.types.model.SimpleTypeMarker type);

    TypeProjection getArgumentOrNull(kotlin.reflect.jvm.internal.impl.types.model.SimpleTypeMarker type, int index);

    /**
     * Gives the FlexibleType that lowerBound and upperBound require as input.
     */
    kotlin.reflect.jvm.internal.impl.types.FlexibleType asFlexibleType(kotlin.reflect.jvm.internal.impl.types.model.KotlinTypeMarker type);

    int getParameterVariance(TypeParameterDescriptor parameter);

    boolean isFinalClassConstructor(kotlin.reflect.jvm.internal.impl.types.model.TypeConstructorMarker constructor);

    /**
     * Compares two constructors directly; no type arguments are passed.
     */
    boolean areEqualConstructors(kotlin.reflect.jvm.internal.impl.types.model.TypeConstructorMarker first, kotlin.reflect.jvm.internal.impl.types.model.TypeConstructorMarker second);

    SimpleType upperBound(kotlin.reflect.jvm.internal.impl.types.FlexibleType type);

    boolean isNothingConstructor(kotlin.reflect.jvm.internal.impl.types.model.TypeConstructorMarker constructor);

    boolean isClassType(kotlin.reflect.jvm.internal.impl.types.model.SimpleTypeMarker type);

    boolean isIntersectionConstructor(kotlin.reflect.jvm.internal.impl.types.model.TypeConstructorMarker constructor);
}
