package app.types;

import b3.B_2;
import b3.M;
import b3.Q;
import b3.S;
import b3.c0_2;

import app.types.a_2;
import app.types.i;

import java.util.ArrayList;
import java.util.Collection;

import l2.P;

public interface TypeSystemContext {
    boolean isMarkedNullable(e3.c type);

    B_2 makeNotNullable(e3.d type);

    /**
     * Takes an ArrayList rather than a List, so callers must build one even for a single type.
     */
    c0_2 intersectTypes(ArrayList types);

    boolean hasParameter(P parameter, e3.f constructor);

    e3.b_2 asCapturedType(e3.d type);

    Collection possibleIntegerTypes(e3.d type);

    boolean identicalArguments(e3.d first, e3.d second);

    /**
     * lowerBound and upperBound need a b3.s_2. For a plain e3.c, use the IfFlexible variants
     * instead.
     */
    B_2 lowerBound(b3.s_2 type);

    boolean isDenotable(e3.f constructor);

    int argumentListSize(e3.e arguments);

    void checkConstructor(e3.d type, e3.f constructor);

    B_2 lowerBoundIfFlexible(e3.c type);

    M toKotlinType(e3.d type);

    boolean isError(e3.c type);

    boolean isProjectionNotNull(e3.b_2 type);

    void checkSimpleType(e3.d type);

    b3.o_2 asDefinitelyNotNullType(e3.d type);

    boolean isStarProjection(Q argument);

    Q createArgument(O2.b_2 source);

    int getVariance(Q argument);

    int parametersCount(e3.f constructor);

    boolean isClassConstructor(e3.f constructor);

    void checkNotNullType(e3.d type);

    int argumentsCount(e3.c type);

    boolean isDynamic(e3.c type);

    e3.c withoutNullability(e3.c type);

    e3.e asArgumentList(e3.d type);

    c0_2 getArgumentType(Q argument);

    B_2 upperBoundIfFlexible(e3.c type);

    P getParameter(e3.f constructor, int index);

    boolean isStubType(e3.d type);

    B_2 originalType(b3.o_2 type);

    void checkType(e3.c type);

    boolean isAnyConstructor(e3.f constructor);

    boolean isOldCapturedType(e3.b_2 type);

    /**
     * captureStatus, capturedConstructor and capturedLowerType take e3.b_2, the type that
     * asCapturedType returns.
     */
    int captureStatus(e3.b_2 type);

    B_2 withNullability(e3.d type, boolean nullable);

    c0_2 unwrap(e3.c type);

    boolean isIntegerLiteralConstructor(e3.f constructor);

    B_2 asSimpleType(e3.c type);

    M asKotlinType(e3.c type);

    Q argumentAt(e3.e arguments, int index);

    a_2 toCapturedType(e3.d type);

    i capturedConstructor(e3.b_2 type);

    c0_2 capturedLowerType(e3.b_2 type);

    Q getArgument(e3.c type, int index);

    Collection supertypes(e3.f constructor);

    boolean isNullableType(c0_2 type);

    e3.d originalSimpleType(e3.d type);

    boolean isSingleClassifierType(e3.d type);

    /**
     * The lower bound comes first and the upper bound second; swapping them changes the type
     * built.
     */
    c0_2 createFlexibleType(e3.d lower, e3.d upper);

    S asDynamicType(e3.c type);

    boolean isNullableSimpleType(e3.d type);

    boolean isPrimitiveType(e3.d type);

    Q getArgumentOrNull(e3.d type, int index);

    b3.s_2 asFlexibleType(e3.c type);

    int getParameterVariance(P parameter);

    boolean isFinalClassConstructor(e3.f constructor);

    boolean areEqualConstructors(e3.f first, e3.f second);

    B_2 upperBound(b3.s_2 type);

    boolean isNothingConstructor(e3.f constructor);

    boolean isClassType(e3.d type);

    boolean isIntersectionConstructor(e3.f constructor);
}
