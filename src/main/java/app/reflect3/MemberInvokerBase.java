/*
 * Keeps a reflected member together with its return type and optional owner class behind the
 * MemberInvoker accessors, and fixes the parameter type list once in the constructor.
 * invokeInternal passes the invoker and its arguments to CallDispatcher.checkArguments.
 * checkReceiver throws IllegalArgumentException when the receiver is null or is not an instance of
 * the member's declaring class.
 */
package app.reflect3;

import kotlin.collections.ArraysKt;
import kotlin.jvm.internal.SpreadBuilder;
import kotlin.collections.ArraysKt;
import app.collections.CallDispatcher;

import java.lang.reflect.Member;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Shared functionality for member invokers.
 */
public abstract class MemberInvokerBase implements MemberInvoker {

    public final Member member;
    public final Type returnType;
    public final List parameterTypes;
    public final Class ownerClass;

    public MemberInvokerBase(Member member, Type returnType,
                             Class ownerClass, Type[] explicitParameterTypes) {
        this.member = member;
        this.returnType = returnType;
        this.ownerClass = ownerClass;
        // With owner Foo and explicit types [String, int], parameterTypes is [Foo, String, int];
        // with a null owner it is just [String, int].
        if (ownerClass != null) {
            // The owner class comes first, followed by the explicit parameter types.
            SpreadBuilder collector = new SpreadBuilder(2);
            collector.add(ownerClass);
            collector.addSpread(explicitParameterTypes);
            // The array is sized to the collected count, which is one plus the number of explicit
            // types.
            this.parameterTypes = ArraysKt.toList(collector.toArray(new Type[collector.size()]));
        } else {
            this.parameterTypes = ArraysKt.toList(explicitParameterTypes);
        }
    }

    @Override
    public final Member member() {
        return member;
    }

    @Override
    public final Type getReturnType() {
        return returnType;
    }

    @Override
    public final List parameterTypes() {
        return parameterTypes;
    }

    public void invokeInternal(Object[] args) {
        CallDispatcher.checkArguments(this, args);
    }

    public final void checkReceiver(Object receiver) {
        if (receiver == null || !member.getDeclaringClass().isInstance(receiver)) {
            throw new IllegalArgumentException("An object member requires the object instance passed as the first argument.");
        }
    }

}
