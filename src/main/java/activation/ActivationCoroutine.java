package activation;

import uy.com.tordevel.veratv.repository.models.OttActivationData;

/**
 * Starts the view model with the captured activation data each time it runs; the body never
 * suspends.
 */
public final class ActivationCoroutine extends O1.j implements V1.m_2 {
    public final OttActivationViewModel $otViewModel;
    public final OttActivationData $ottData;

    public ActivationCoroutine(OttActivationViewModel ottActivationViewModel, OttActivationData ottActivationData, M1.e continuation) {
        super(2, continuation);
        this.$otViewModel = ottActivationViewModel;
        this.$ottData = ottActivationData;
    }

    @Override
    public final M1.e create(Object obj, M1.e continuation) {
        return new ActivationCoroutine(this.$otViewModel, this.$ottData, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ActivationCoroutine activationCoroutine = (ActivationCoroutine) create((p3.y_2) obj, (M1.e) obj2);
        I1.C_2 unit = I1.C_2.a;
        activationCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        N1.a_2 coroutineSingletons = N1.a_2.COROUTINE_SUSPENDED;
        n4.b_2.S(obj);
        this.$otViewModel.start(this.$ottData);
        return I1.C_2.a;
    }
}
