package activation;

import androidx.compose.runtime.MutableState;

import java.util.List;

/**
 * One-shot check that switches to the service type selector when there is nothing to list; a
 * non-empty list leaves both states untouched.
 */
public final class ServiceTypeCheckCoroutine extends O1.j implements V1.m_2 {
    public final List $serviceTypeItems;
    public final MutableState $activationState;
    public final MutableState $selectedServiceTypeLabel;

    public ServiceTypeCheckCoroutine(List list, MutableState mutableState, MutableState mutableState2, M1.e continuation) {
        super(2, continuation);
        this.$serviceTypeItems = list;
        this.$activationState = mutableState;
        this.$selectedServiceTypeLabel = mutableState2;
    }

    @Override
    public final M1.e create(Object obj, M1.e continuation) {
        MutableState mutableState = this.$activationState;
        return new ServiceTypeCheckCoroutine(this.$serviceTypeItems, mutableState, this.$selectedServiceTypeLabel, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ServiceTypeCheckCoroutine serviceTypeCheckCoroutine = (ServiceTypeCheckCoroutine) create((p3.y_2) obj, (M1.e) obj2);
        I1.C_2 unit = I1.C_2.a;
        serviceTypeCheckCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        N1.a_2 coroutineSingletons = N1.a_2.COROUTINE_SUSPENDED;
        n4.b_2.S(obj);
        // With no service types to list, fall back to the service type selector.
        if (this.$serviceTypeItems.isEmpty()) {
            SubscriptionActivationScreenKt.assignSelectedState(this.$activationState, this.$selectedServiceTypeLabel, ActivationState.ServiceTypeSelector);
        }
        return I1.C_2.a;
    }
}
