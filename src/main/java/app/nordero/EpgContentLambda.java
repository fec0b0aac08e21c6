/*
 * Composable content for the programme guide screen, written as a two-argument function that takes
 * a Composer and a change mask. Variant 0 wraps variant 1 in AppTheme.wrap through a remembered
 * composable lambda. Variant 1 reads the fragment's view model, remembers two EpgCallback
 * functions tied to the fragment, and renders EPGScreen with them. Both variants return Unit.
 */
package app.nordero;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import epg.ProgramGuideScreenKt;

import app.ui.theme.AppTheme;

import kotlin.jvm.functions.Function1;

import uy.com.tordevel.veratv.ui.main.live.epg.EpgFragment;

public final class EpgContentLambda implements Function2 {
    /**
     * 0 selects the themed wrapper; any other value runs the screen body.
     */
    public final int variant;
    public final EpgFragment fragment;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                Composer composer = (Composer) obj;
                int changed = ((Number) obj2).intValue();
                // When the mask's low two bits are 2 and the composer allows skipping, the whole
                // group is skipped and nothing is emitted.
                if ((changed & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // Trace start and end calls are paired and run only while a composition trace
                    // is active.
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(899211728, changed, -1, "uy.com.tordevel.veratv.ui.main.live.epg.EpgFragment.onCreateView.<anonymous>.<anonymous> (EpgFragment.kt:49)");
                    }
                    // The key given here is the one variant 1 passes to traceEventStart, and the
                    // lambda is remembered so recomposition reuses the same instance.
                    AppTheme.wrap(ComposableLambdaKt.rememberComposableLambda(-777390550, true, new EpgContentLambda(this.fragment, 1), composer, 54), composer, 6);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                int changed2 = ((Number) obj2).intValue();
                if ((changed2 & 3) == 2 && composer2.getSkipping()) {
                    composer2.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-777390550, changed2, -1, "uy.com.tordevel.veratv.ui.main.live.epg.EpgFragment.onCreateView.<anonymous>.<anonymous>.<anonymous> (EpgFragment.kt:50)");
                    }
                    EpgFragment epgFragment = this.fragment;
                    EpgViewModel epgViewModel = epgFragment.getViewModel();
                    // Each callback is recreated only when the fragment instance changes or its
                    // slot is still empty; otherwise the stored one is reused, keeping EPGScreen's
                    // arguments stable across recompositions.
                    boolean changedInstance = composer2.changedInstance(epgFragment);
                    Object rememberedValue = composer2.rememberedValue();
                    if (changedInstance || rememberedValue == Composer.Companion.getEmpty()) {
                        rememberedValue = new EpgCallback(epgFragment, 0);
                        composer2.updateRememberedValue(rememberedValue);
                    }
                    Function1 function1 = (Function1) rememberedValue;
                    // This second remember reads the next slot, so the two blocks must keep their
                    // order for each callback to get back its own stored value.
                    boolean changedInstance2 = composer2.changedInstance(epgFragment);
                    Object rememberedValue2 = composer2.rememberedValue();
                    if (changedInstance2 || rememberedValue2 == Composer.Companion.getEmpty()) {
                        rememberedValue2 = new EpgCallback(epgFragment, 1);
                        composer2.updateRememberedValue(rememberedValue2);
                    }
                    // The variant 0 callback is passed first and the variant 1 callback second.
                    ProgramGuideScreenKt.EPGScreen(function1, (Function1) rememberedValue2, epgViewModel, composer2, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
        }
    }

    public EpgContentLambda(EpgFragment fragment, int variant) {
        this.variant = variant;
        this.fragment = fragment;
    }
}
