/*
 * Restart lambda that re-calls subscriptionActivationContent with the services state, status
 * message, activation event and a long set of callbacks captured from the first call. That
 * composable takes more parameters than one change-flags word can describe, so two flag words are
 * carried. invoke adjusts both and passes them after the composer.
 */
package activation;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function5;

public final class ScreenLayoutComposable implements Function2 {
    public final ServicesState $servicesState;
    public final String $statusMessage;
    public final NoOpCallback $noOpCallback;
    public final ActivationEvent $activationEvent;
    public final Function0 $onExitActivation;
    public final Function0 $onModalDismissed;
    public final Function0 $onCodeSubmitted;
    public final Function0 $onActivationSubmit;
    public final Function1 $onSelectService;
    public final Function0 $onAddServiceFinished;
    public final Function1 $onServiceTypeChange;
    public final Function2 $addServiceModalContent;
    public final Function5 $contactSubmitCallback;
    public final Function0 $onSuccess;
    /**
     * First change-flags word; invoke ORs in 1, the bit Compose reads as a forced run.
     */
    public final int $changed;
    /**
     * Second change-flags word, covering the later parameters. It goes through updateChangedFlags
     * without the extra bit, since that bit lives only in the first word.
     */
    public final int $changed1;

    /**
     * Takes fourteen values followed by the two flag words; each is stored as is and never
     * changed.
     */
    public ScreenLayoutComposable(ServicesState servicesState, String statusMessage, NoOpCallback noOpCallback, ActivationEvent activationEvent, Function0 onExitActivation, Function0 onModalDismissed, Function0 onCodeSubmitted, Function0 onActivationSubmit, Function1 onSelectService, Function0 onAddServiceFinished, Function1 onServiceTypeChange, Function2 addServiceModalContent, Function5 contactSubmitCallback, Function0 onSuccess, int changed, int changed1) {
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
        Composer composer = (Composer) arg1;
        ((Integer) arg2).intValue();
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1);
        int updatedFlags1 = RecomposeScopeImplKt.updateChangedFlags(this.$changed1);
        // Arguments go out in constructor order, with the composer and both adjusted flag words
        // last.
        SubscriptionActivationScreenKt.subscriptionActivationContent(this.$servicesState, this.$statusMessage, this.$noOpCallback, this.$activationEvent, this.$onExitActivation, this.$onModalDismissed, this.$onCodeSubmitted, this.$onActivationSubmit, this.$onSelectService, this.$onAddServiceFinished, this.$onServiceTypeChange, this.$addServiceModalContent, this.$contactSubmitCallback, this.$onSuccess, composer, updatedFlags, updatedFlags1);
        return Unit.INSTANCE;
    }
}
