/*
 * Restart lambda that redraws one of six composables chosen by selector, each from values captured
 * when it was built. Every branch ignores the Integer argument, sets the lowest bit of the
 * captured change flags, runs them through updateChangedFlags and calls its target with the
 * composer. Selectors 0 to 4 map to the add-service option, simple banner text, starred banner
 * buttons, the TV guide and the modal bottom sheet. Any other value leads to the program guide
 * screen.
 */
package activation;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.Modifier;

import epg.ProgramGuideScreen;

import java.util.List;

import kotlin.jvm.functions.Function1;

import app.player2.GuideViewModel;
import app.nordero.EpgViewModel;
import app.ui.model.ButtonAction;
import app.ui.compose.Banners;
import app.ui.compose.TvGuideScreenKt;
import app.ui.components.BottomSheetComponents;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ComponentComposable implements Function2 {
    public final int selector;
    public final Object first;
    public final Object second;
    public final Object third;
    /**
     * Change flags from the first call; each branch ORs in 1 before the re-call, so the body is
     * forced to run again.
     */
    public final int changedFlags;

    /**
     * General form: the selector picks the branch, and invoke casts the three Object slots to that
     * branch's types.
     */
    public ComponentComposable(int changedFlags, int selector, Object first, Object second, Object third) {
        this.selector = selector;
        this.first = first;
        this.second = second;
        this.third = third;
        this.changedFlags = changedFlags;
    }

    /**
     * Fixes selector 4. It stores content in first, onDismiss in second and modifier in third, and
     * case 4 reads them back in ModalBottomSheet's order.
     */
    public ComponentComposable(Function0 onDismiss, Modifier modifier, ComposableLambda content, int changedFlags) {
        this.selector = 4;
        this.second = onDismiss;
        this.third = modifier;
        this.first = content;
        this.changedFlags = changedFlags;
    }

    /**
     * Fixes selector 3. It stores items in first, onClick in second and the view model in third.
     */
    public ComponentComposable(List items, GuideViewModel guideViewModel, Function0 onClick, int changedFlags) {
        this.selector = 3;
        this.first = items;
        this.third = guideViewModel;
        this.second = onClick;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2) {
        Composer composer;
        String str;
        int updatedFlags;
        switch (this.selector) {
            case 0:
                composer = (Composer) arg1;
                ((Integer) arg2).intValue();
                str = (String) this.first;
                Function0 onClick = (Function0) this.second;
                Modifier modifier = (Modifier) this.third;
                updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                SubscriptionActivationScreenKt.addServiceTypeOption(str, onClick, modifier, composer, updatedFlags);
                return Unit.INSTANCE;
            case 1:
                composer = (Composer) arg1;
                ((Integer) arg2).intValue();
                str = (String) this.first;
                String str2 = (String) this.second;
                Modifier modifier2 = (Modifier) this.third;
                updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                // Both text values come from first and second as strings, with the modifier in
                // third.
                Banners.simpleBannerText(str, str2, modifier2, composer, updatedFlags);
                return Unit.INSTANCE;
            case 2:
                composer = (Composer) arg1;
                ((Integer) arg2).intValue();
                updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                // Slots are cast straight in the callee's order: a ButtonAction, then two click
                // handlers.
                Banners.starredBannerButtonsRow((ButtonAction) this.first, (Function0) this.second, (Function0) this.third, composer, updatedFlags);
                return Unit.INSTANCE;
            case 3:
                composer = (Composer) arg1;
                ((Integer) arg2).intValue();
                updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                // The slots go out of order here: third (the view model) before second (the click
                // handler), matching how the list constructor stored them.
                TvGuideScreenKt.TvGuide((List) this.first, (GuideViewModel) this.third, (Function0) this.second, composer, updatedFlags);
                return Unit.INSTANCE;
            case 4:
                composer = (Composer) arg1;
                ((Integer) arg2).intValue();
                Function0 onDismiss = (Function0) this.second;
                Modifier modifier3 = (Modifier) this.third;
                ComposableLambda content = (ComposableLambda) this.first;
                updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                BottomSheetComponents.ModalBottomSheet(onDismiss, modifier3, content, composer, updatedFlags);
                return Unit.INSTANCE;
            // Reached by selector 5 and by any other value, including negatives.
            default:
                composer = (Composer) arg1;
                ((Integer) arg2).intValue();
                Function1 onVideoLoaded = (Function1) this.first;
                Function1 onEpgToggled = (Function1) this.second;
                EpgViewModel epgViewModel = (EpgViewModel) this.third;
                updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                ProgramGuideScreen.epgScreen(onVideoLoaded, onEpgToggled, epgViewModel, composer, updatedFlags);
                return Unit.INSTANCE;
        }
    }
}
