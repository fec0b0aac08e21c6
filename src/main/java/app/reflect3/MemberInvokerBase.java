package app.reflect3;

import kotlin.collections.ArraysKt;
import app.builders.ElementCollector;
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

    /**
     * A non-null ownerClass marks an instance member. Its type is put ahead of the explicit types,
     * so parameterTypes has one more entry: two explicit types give three.
     */
    public MemberInvokerBase(Member member, Type returnType,
                             Class ownerClass, Type[] explicitParameterTypes) {
        this.member = member;
        this.returnType = returnType;
        this.ownerClass = ownerClass;
        if (ownerClass != null) {
            // The owner class comes first, followed by the explicit parameter types.
            ElementCollector collector = new ElementCollector(2);
            collector.add(ownerClass);
            collector.addAll(explicitParameterTypes);
            ArrayList elements = collector.elements;
            this.parameterTypes = ArraysKt.toList(elements.toArray(new Type[elements.size()]));
        } else {
            // With no owner class, the explicit types are the whole parameter list.
            this.parameterTypes = ArraysKt.fromArray(explicitParameterTypes);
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

    /**
     * Only checks args against this invoker through CallDispatcher; nothing is invoked here.
     */
    public void invokeInternal(Object[] args) {
        CallDispatcher.checkArguments(this, args);
    }

    /**
     * Used for instance members, where args[0] must be the receiver.
     */
    public final void checkReceiver(Object receiver) {
        if (receiver == null || !member.getDeclaringClass().isInstance(receiver)) {
            throw new IllegalArgumentException("An object member requires the object instance passed as the first argument.");
        }
    }

}
