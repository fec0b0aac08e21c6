/*
 * Restart lambda that re-calls addServiceBottomSheet with the state, event, message and six
 * callbacks captured from the first call. This lets Compose redraw the add-service sheet without
 * its parent.
 */
package activation;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function5;

public final class ScreenContentComposable implements Function2 {
    public final ActivationState $state;
    public final ActivationEvent $event;
    public final String $message;
    public final Function0 $onDismiss;
    public final Function0 $onSubmit;
    public final Function1 $onComplete;
    public final Function2 $content;
    public final Function5 $onCodeChanged;
    public final Function0 $onAction;
    /**
     * Change flags from the first call, reused on every redraw.
     */
    public final int $changed;

    public ScreenContentComposable(ActivationState state, ActivationEvent event, String message, Function0 onDismiss, Function0 onSubmit, Function1 onComplete, Function2 content, Function5 onCodeChanged, Function0 onAction, int changed) {
        this.$state = state;
        this.$event = event;
        this.$message = message;
        this.$onDismiss = onDismiss;
        this.$onSubmit = onSubmit;
        this.$onComplete = onComplete;
        this.$content = content;
        this.$onCodeChanged = onCodeChanged;
        this.$onAction = onAction;
        this.$changed = changed;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2) {
        Composer composer = (Composer) arg1;
        ((Integer) arg2).intValue();
        // Setting the lowest bit makes the re-call run its body rather than skip it. The other
        // captured values go through unchanged, in constructor order.
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1);
        SubscriptionActivationScreenKt.addServiceBottomSheet(this.$state, this.$event, this.$message, this.$onDismiss, this.$onSubmit, this.$onComplete, this.$content, this.$onCodeChanged, this.$onAction, composer, updatedFlags);
        return Unit.INSTANCE;
    }
}
