/*
 * Re-invokes ottActivationErrorContent with the title, message, subscription state and three
 * callbacks captured at construction, so Compose can redraw that error screen by itself.
 */
package activation;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ActivationFormComposable implements Function2 {
    public final String $title;
    public final String $message;
    public final SubscriptionState $subscriptionState;
    public final Function0 $onRetry;
    public final Function0 $onContactSupport;
    public final Function0 $onClose;
    /**
     * Change flags from the first call; invoke sets their lowest bit before passing them back.
     */
    public final int $changed;

    public ActivationFormComposable(String str, String str2, SubscriptionState subscriptionState, Function0 function0, Function0 function02, Function0 function03, int i) {
        this.$title = str;
        this.$message = str2;
        this.$subscriptionState = subscriptionState;
        this.$onRetry = function0;
        this.$onContactSupport = function02;
        this.$onClose = function03;
        this.$changed = i;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2) {
        Composer composer = (Composer) arg1;
        ((Integer) arg2).intValue();
        // ORing in 1 sets the bit Compose reads as a forced run of the body rather than a skip;
        // updateChangedFlags then adjusts the flags for the re-call.
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1);
        SubscriptionActivationScreenKt.ottActivationErrorContent(this.$title, this.$message, this.$subscriptionState, this.$onRetry, this.$onContactSupport, this.$onClose, composer, updatedFlags);
        return Unit.INSTANCE;
    }
}
