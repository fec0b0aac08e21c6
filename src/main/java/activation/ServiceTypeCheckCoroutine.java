/*
 * Coroutine body that checks the captured list of service type items when it runs. If the list is
 * empty, it sets the screen to the service type selector by calling assignSelectedState with both
 * captured states. create makes a fresh copy tied to a new continuation, and invoke runs it
 * straight away. The body never suspends, so it completes inside invoke.
 */
package activation;

import androidx.compose.runtime.MutableState;

import java.util.List;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ServiceTypeCheckCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final List $serviceTypeItems;
    public final MutableState $activationState;
    public final MutableState $selectedServiceTypeLabel;

    public ServiceTypeCheckCoroutine(List list, MutableState mutableState, MutableState mutableState2, Continuation continuation) {
        super(2, continuation);
        this.$serviceTypeItems = list;
        this.$activationState = mutableState;
        this.$selectedServiceTypeLabel = mutableState2;
    }

    /**
     * The scope argument is dropped. The new instance gets the same list and state references, so
     * any state it assigns is the screen's own state.
     */
    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        MutableState mutableState = this.$activationState;
        return new ServiceTypeCheckCoroutine(this.$serviceTypeItems, mutableState, this.$selectedServiceTypeLabel, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ServiceTypeCheckCoroutine serviceTypeCheckCoroutine = (ServiceTypeCheckCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        serviceTypeCheckCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume value is rethrown here, before the list is read.
        ResultKt.throwOnFailure(obj);
        // With no service types to list, fall back to the service type selector.
        if (this.$serviceTypeItems.isEmpty()) {
            SubscriptionActivationScreenKt.assignSelectedState(this.$activationState, this.$selectedServiceTypeLabel, ActivationState.ServiceTypeSelector);
        }
        return Unit.INSTANCE;
    }
}
