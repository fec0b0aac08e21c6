/*
 * Restart lambda for three one-button composables, each taking a click handler and a modifier. The
 * selector picks the target: 0 for the retry button, 1 for the add-service button and any other
 * value for the play button. Each branch ignores the Integer argument and re-calls its target with
 * the captured handler, modifier and adjusted change flags.
 */
package activation;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import app.ui.compose.Banners;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ModifiedComposable implements Function2 {
    public final int selector;
    /**
     * Change flags from the first call; each branch ORs in 1 before the re-call, so Compose runs
     * the body instead of skipping it.
     */
    public final int $changed;
    public final Function0 $onClick;
    public final Modifier $modifier;

    /**
     * The selector comes last here, after the flags. Any value other than 0 or 1, negatives
     * included, selects the play button.
     */
    public ModifiedComposable(Function0 onClick, Modifier modifier, int changed, int selector) {
        this.selector = selector;
        this.$onClick = onClick;
        this.$modifier = modifier;
        this.$changed = changed;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2) {
        Composer composer;
        int updatedFlags;
        switch (this.selector) {
            case 0:
                composer = (Composer) arg1;
                ((Integer) arg2).intValue();
                Function0 function0 = this.$onClick;
                Modifier modifier = this.$modifier;
                int updatedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1);
                SubscriptionActivationScreenKt.retryButton(function0, modifier, composer, updatedFlags2);
                return Unit.INSTANCE;
            case 1:
                composer = (Composer) arg1;
                ((Integer) arg2).intValue();
                Function0 function02 = this.$onClick;
                Modifier modifier2 = this.$modifier;
                int i = this.$changed;
                updatedFlags = RecomposeScopeImplKt.updateChangedFlags(i | 1);
                SubscriptionActivationScreenKt.addServiceButton(function02, modifier2, composer, updatedFlags);
                return Unit.INSTANCE;
            default:
                composer = (Composer) arg1;
                ((Integer) arg2).intValue();
                Function0 function03 = this.$onClick;
                Modifier modifier3 = this.$modifier;
                updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1);
                Banners.playButton(function03, modifier3, composer, updatedFlags);
                return Unit.INSTANCE;
        }
    }
}
