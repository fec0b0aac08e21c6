/*
 * Suspend lambda whose invoke makes a fresh copy bound to the given continuation and runs its body
 * at once. The body rethrows a failed result and otherwise yields null.
 */
package app.tv.coroutines;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;

/** Suspend lambda whose body only rethrows a failed resume result and yields nothing. */
public final class DiscardingSuspendLambda extends SuspendLambda implements Function1<Object, Object> {
    public DiscardingSuspendLambda(int arity, Continuation continuation) {
        super(arity, continuation);
    }

    @Override
    public final Continuation create(Continuation continuation) {
        // The copy uses arity 1 and carries no state over from this instance.
        return new DiscardingSuspendLambda(1, continuation);
    }

    @Override
    public final Object invoke(Object o) {
        ((DiscardingSuspendLambda) create((Continuation) o)).invokeSuspend(Unit.INSTANCE);
        return null;
    }

    @Override
    public final Object invokeSuspend(Object o) {
        // Throws the stored exception when o is a failed Result; any other value is ignored.
        ResultKt.throwOnFailure(o);
        return null;
    }
}
