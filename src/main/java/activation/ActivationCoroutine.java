/*
 * Coroutine body that calls start on the captured view model with the captured activation data.
 * create builds a fresh copy bound to a new continuation, and invoke runs that copy straight away.
 * The body never suspends, so it finishes within the invoke call.
 */
package activation;

import uy.com.tordevel.veratv.repository.models.OttActivationData;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ActivationCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final OttActivationViewModel $otViewModel;
    public final OttActivationData $ottData;

    public ActivationCoroutine(OttActivationViewModel ottActivationViewModel, OttActivationData ottActivationData, Continuation continuation) {
        super(2, continuation);
        this.$otViewModel = ottActivationViewModel;
        this.$ottData = ottActivationData;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new ActivationCoroutine(this.$otViewModel, this.$ottData, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        ActivationCoroutine activationCoroutine = (ActivationCoroutine) create((CoroutineScope) scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        activationCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows if the resume value carries a failure, so start is not called in that case.
        ResultKt.throwOnFailure(result);
        this.$otViewModel.start(this.$ottData);
        return Unit.INSTANCE;
    }
}
