package activation;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.jvm.functions.Function1;

/**
 * Captures the nine arguments of addServiceBottomSheet plus its flags so the sheet can be
 * recomposed with the same values; the constructor order must match the call order in invoke.
 */
public final class ScreenContentComposable implements V1.m_2 {
    public final ActivationState $state;
    public final ActivationEvent $event;
    public final String $message;
    public final V1.a_2 $onDismiss;
    public final V1.a_2 $onSubmit;
    public final Function1 $onComplete;
    public final V1.m_2 $content;
    public final V1.p_2 $onCodeChanged;
    public final V1.a_2 $onAction;
    public final int $changed;

    public ScreenContentComposable(ActivationState state, ActivationEvent event, String message, V1.a_2 onDismiss, V1.a_2 onSubmit, Function1 onComplete, V1.m_2 content, V1.p_2 onCodeChanged, V1.a_2 onAction, int changed) {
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
        // Bit 0 forces the repeated call to run; the remaining flags come from the original
        // caller.
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1);
        SubscriptionActivationScreenKt.addServiceBottomSheet(this.$state, this.$event, this.$message, this.$onDismiss, this.$onSubmit, this.$onComplete, this.$content, this.$onCodeChanged, this.$onAction, composer, updatedFlags);
        return I1.C_2.a;
    }
}
