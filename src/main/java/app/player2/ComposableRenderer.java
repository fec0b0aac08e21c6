/*
 * Composable call holder for six screens, selected by a mode that each constructor fixes from 0 to
 * 5. The constructors store four payload values in untyped fields, and invoke casts them back in
 * the order its composable expects. The Composer comes from p1, and changedFlags gets bit 0 set
 * before updateChangedFlags. For example, new ComposableRenderer(title, onBack, modifier, actions,
 * 0) sets mode 4, and invoke then calls topAppBar(title, onBack, modifier, actions, composer,
 * updateChangedFlags(1)).
 */
package app.player2;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import activation.ActivationEvent;
import activation.OttActivationViewModel;
import activation.SubscriptionActivationScreenKt;

import app.ui.compose.TvGuideScreenKt;
import app.ui.components.TopBarsKt;

import epg.ProgramGuideScreen;

import java.util.List;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import uy.com.tordevel.veratv.repository.models.OttActivationData;

public final class ComposableRenderer implements Function2 {
    /**
     * Main payload by mode: event list, ActivationEvent, activation view model, GuideViewModel,
     * Modifier or channel list.
     */
    public final Object first;
    /**
     * Declared as kotlin.Function so it can hold a Function0, Function1 or Function2, depending on
     * mode.
     */
    public final Function second;
    /**
     * String in modes 0, 1 and 4, activation data in mode 2, Function2 in mode 3 and PaddingValues
     * in mode 5.
     */
    public final Object third;
    /**
     * Function1, Function0 or Function3, depending on mode.
     */
    public final Function fourth;
    public final int changedFlags;
    /**
     * Set only by the constructors; mode 5 is served by invoke's default branch.
     */
    public final int mode;

    /**
     * Mode 0: invoke passes first, third, fourth and second to EventGuide in that order.
     */
    public ComposableRenderer(List first, String third, Function1 fourth, Function0 second, int changedFlags) {
        super();
        this.mode = 0;
        this.first = first;
        this.third = third;
        this.fourth = fourth;
        this.second = second;
        this.changedFlags = changedFlags;
    }

    public final Object invoke(Object p1, Object p2) {
        switch (this.mode) {
            case 0:
                ((Integer) p2).intValue();
                EventsGuideActivityKt.EventGuide((List) this.first, (String) this.third, (Function1) this.fourth, (Function0) this.second, (Composer) p1, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;

            case 1:
                ((Integer) p2).intValue();
                // The string goes first and the ActivationEvent second, which is the reverse of
                // the field names.
                SubscriptionActivationScreenKt.mobileSmsCodeContent((String) this.third, (ActivationEvent) this.first, (Function2) this.second, (Function1) this.fourth, (Composer) p1, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;

            case 2:
                ((Integer) p2).intValue();
                SubscriptionActivationScreenKt.subscriptionActivationScreen((OttActivationViewModel) this.first, (OttActivationData) this.third, (Function0) this.second, (Function0) this.fourth, (Composer) p1, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;

            case 3:
                ((Integer) p2).intValue();
                TvGuideScreenKt.TvGuideScreen((GuideViewModel) this.first, (Function0) this.second, (Function2) this.third, (Function1) this.fourth, (Composer) p1, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;

            case 4:
                ((Integer) p2).getClass();
                // The Modifier stored in first is the third argument here, after the title and the
                // Function0.
                TopBarsKt.topAppBar((String) this.third, (Function0) this.second, (Modifier) this.first, (Function3) this.fourth, (Composer) p1, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;

            default:
                ((Integer) p2).intValue();
                // Any mode not matched above lands here, and the casts then expect PaddingValues,
                // a List and two Function1 values.
                ProgramGuideScreen.channelList((PaddingValues) this.third, (List) this.first, (Function1) this.fourth, (Function1) this.second, (Composer) p1, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
        }
    }

    /**
     * Mode 2: both callbacks are Function0, stored in second and fourth.
     */
    public ComposableRenderer(OttActivationViewModel first, OttActivationData third, Function0 second, Function0 fourth, int changedFlags) {
        super();
        this.mode = 2;
        this.first = first;
        this.third = third;
        this.second = second;
        this.fourth = fourth;
        this.changedFlags = changedFlags;
    }

    /**
     * Mode 3: the Function2 is kept in third, which for the other modes holds a string or padding.
     */
    public ComposableRenderer(GuideViewModel first, Function0 second, Function2 third, Function1 fourth, int changedFlags) {
        super();
        this.mode = 3;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.changedFlags = changedFlags;
    }

    /**
     * Mode 4: the Modifier is stored in first.
     */
    public ComposableRenderer(String third, Function0 second, Modifier modifier, Function3 fourth, int changedFlags) {
        super();
        this.mode = 4;
        this.third = third;
        this.second = second;
        this.first = modifier;
        this.fourth = fourth;
        this.changedFlags = changedFlags;
    }

    /**
     * Mode 5: padding goes in third and the channel list in first.
     */
    public ComposableRenderer(PaddingValues third, List first, Function1 fourth, Function1 second, int changedFlags) {
        super();
        this.mode = 5;
        this.third = third;
        this.first = first;
        this.fourth = fourth;
        this.second = second;
        this.changedFlags = changedFlags;
    }

    /**
     * Mode 1: the ActivationEvent goes in first and the text in third.
     */
    public ComposableRenderer(String third, ActivationEvent first, Function2 second, Function1 fourth, int changedFlags) {
        super();
        this.mode = 1;
        this.third = third;
        this.first = first;
        this.second = second;
        this.fourth = fourth;
        this.changedFlags = changedFlags;
    }
}
