/*
 * Restart lambda that redraws one of seven composables chosen by selector, using two captured
 * arguments and the captured change flags. Selectors 0 to 5 map to the activation success content,
 * a service card, mobile and internet verification content, the service type selector content and
 * a banner image. Any other value draws the EPG current-time line. Each branch ignores the Integer
 * argument, sets the lowest flag bit, runs updateChangedFlags and casts the two slots to the
 * target's parameter types.
 */
package activation;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function1;

import uy.com.tordevel.veratv.repository.models.Banner;

import app.ui.compose.Banners;
import epg.EPGCurrentTimeLineKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function5;

public final class ScreenDispatcher implements Function2 {
    /**
     * Picks the branch in invoke. Nothing checks that the stored arguments match the types that
     * branch casts them to, so a mismatch throws ClassCastException when Compose redraws.
     */
    public final int selector;
    public final Object firstArg;
    public final Object secondArg;
    /**
     * Change flags from the first call, ORed with 1 on every redraw.
     */
    public final int changedFlags;

    /**
     * The selector is the last parameter, after the flags.
     */
    public ScreenDispatcher(Object firstArg, Object secondArg, int changedFlags, int selector) {
        this.selector = selector;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.changedFlags = changedFlags;
    }

    // Same as the other constructor, but the two arguments are given in reverse order.
    public ScreenDispatcher(Object secondArg, Object firstArg, int changedFlags, int selector, boolean swapped) {
        this.selector = selector;
        this.secondArg = secondArg;
        this.firstArg = firstArg;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2) {
        Composer composer;
        int updatedFlags;
        switch (this.selector) {
            case 0:
                composer = (Composer) arg1;
                ((Integer) arg2).intValue();
                updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                SubscriptionActivationScreenKt.ottActivationSuccessContent((String) this.firstArg, (Function0) this.secondArg, composer, updatedFlags);
                return Unit.INSTANCE;
            case 1:
                composer = (Composer) arg1;
                ((Integer) arg2).intValue();
                updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                SubscriptionActivationScreenKt.serviceCard((ActivationSettings) this.firstArg, (Function0) this.secondArg, composer, updatedFlags);
                return Unit.INSTANCE;
            case 2:
                composer = (Composer) arg1;
                ((Integer) arg2).intValue();
                updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                SubscriptionActivationScreenKt.mobileVerificationContent((ActivationEvent) this.firstArg, (Function1) this.secondArg, composer, updatedFlags);
                return Unit.INSTANCE;
            case 3:
                composer = (Composer) arg1;
                ((Integer) arg2).intValue();
                updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                // Same shape as case 2, but the second slot is a five-argument callback rather
                // than a one-argument one.
                SubscriptionActivationScreenKt.internetVerificationContent((ActivationEvent) this.firstArg, (Function5) this.secondArg, composer, updatedFlags);
                return Unit.INSTANCE;
            case 4:
                composer = (Composer) arg1;
                ((Integer) arg2).intValue();
                updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                // Passed in reverse: secondArg becomes the callee's first parameter and firstArg
                // its second.
                SubscriptionActivationScreenKt.addServiceTypeSelectorContent((Function0) this.secondArg, (Function0) this.firstArg, composer, updatedFlags);
                return Unit.INSTANCE;
            case 5:
                composer = (Composer) arg1;
                ((Integer) arg2).intValue();
                updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                Banners.commonBannerImage((Banner) this.firstArg, (Modifier) this.secondArg, composer, updatedFlags);
                return Unit.INSTANCE;
            default:
                composer = (Composer) arg1;
                ((Integer) arg2).intValue();
                updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                // Also reversed: the Modifier comes from secondArg and the String from firstArg.
                EPGCurrentTimeLineKt.EPGCurrentTimeLine((Modifier) this.secondArg, (String) this.firstArg, composer, updatedFlags);
                return Unit.INSTANCE;
        }
    }
}
