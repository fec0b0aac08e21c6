package activation;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.jvm.functions.Function1;

/**
 * Captures the fourteen arguments of subscriptionActivationContent and both flag words so the
 * content can be recomposed with identical values.
 */
public final class ScreenLayoutComposable implements V1.m_2 {
    public final ServicesState $servicesState;
    public final String $statusMessage;
    public final NoOpCallback $noOpCallback;
    public final ActivationEvent $activationEvent;
    public final V1.a_2 $onExitActivation;
    public final V1.a_2 $onModalDismissed;
    public final V1.a_2 $onCodeSubmitted;
    public final V1.a_2 $onActivationSubmit;
    public final Function1 $onSelectService;
    public final V1.a_2 $onAddServiceFinished;
    public final Function1 $onServiceTypeChange;
    public final V1.m_2 $addServiceModalContent;
    public final V1.p_2 $contactSubmitCallback;
    public final V1.a_2 $onSuccess;
    public final int $changed;
    public final int $changed1;

    /**
     * Constructor order must match the argument order in invoke; the two trailing ints are the
     * caller's flag words.
     */
    public ScreenLayoutComposable(ServicesState servicesState, String statusMessage, NoOpCallback noOpCallback, ActivationEvent activationEvent, V1.a_2 onExitActivation, V1.a_2 onModalDismissed, V1.a_2 onCodeSubmitted, V1.a_2 onActivationSubmit, Function1 onSelectService, V1.a_2 onAddServiceFinished, Function1 onServiceTypeChange, V1.m_2 addServiceModalContent, V1.p_2 contactSubmitCallback, V1.a_2 onSuccess, int changed, int changed1) {
        this.$servicesState = servicesState;
        this.$statusMessage = statusMessage;
        this.$noOpCallback = noOpCallback;
        this.$activationEvent = activationEvent;
        this.$onExitActivation = onExitActivation;
        this.$onModalDismissed = onModalDismissed;
        this.$onCodeSubmitted = onCodeSubmitted;
        this.$onActivationSubmit = onActivationSubmit;
        this.$onSelectService = onSelectService;
        this.$onAddServiceFinished = onAddServiceFinished;
        this.$onServiceTypeChange = onServiceTypeChange;
        this.$addServiceModalContent = addServiceModalContent;
        this.$contactSubmitCallback = contactSubmitCallback;
        this.$onSuccess = onSuccess;
        this.$changed = changed;
        this.$changed1 = changed1;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2) {
        // arg2 must be an Integer; its value is not used.
        Composer composer = (Composer) arg1;
        ((Integer) arg2).intValue();
        // Only the first flag word gets bit 0, which forces the call to run; the second word is
        // updated as passed, without bit 0.
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1);
        int updatedFlags1 = RecomposeScopeImplKt.updateChangedFlags(this.$changed1);
        SubscriptionActivationScreenKt.subscriptionActivationContent(this.$servicesState, this.$statusMessage, this.$noOpCallback, this.$activationEvent, this.$onExitActivation, this.$onModalDismissed, this.$onCodeSubmitted, this.$onActivationSubmit, this.$onSelectService, this.$onAddServiceFinished, this.$onServiceTypeChange, this.$addServiceModalContent, this.$contactSubmitCallback, this.$onSuccess, composer, updatedFlags, updatedFlags1);
        return I1.C_2.a;
    }
}
