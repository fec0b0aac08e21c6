/*
 * Composable body that draws Banners with the captured list and loading flag, and hands it three
 * callbacks made from the captured CoverState. Each callback is stored in a composition slot and
 * rebuilt only when the CoverState instance changes or the slot is still empty, so recompositions
 * reuse the same lambda objects. The whole body is skipped when the flags and the composer allow
 * it.
 */
package app.rows;

import kotlin.Unit;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import app.player2.DispatchLambda;
import app.ui.compose.BannersKt;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class BannersComposable implements kotlin.jvm.functions.Function2 {
    public final List $banners;
    public final CoverState $callbacks;
    public final boolean $loading;

    public BannersComposable(List banners, boolean loading, CoverState callbacks) {
        this.$banners = banners;
        this.$loading = loading;
        this.$callbacks = callbacks;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = (Integer) obj2;
        // If the low two bits of the flags equal 2 and the composer may skip, nothing is drawn: 6
        // & 3 is 2, so flags of 6 skip, while flags of 1 or 3 always draw.
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // traceEventStart and traceEventEnd run only while a trace is in progress, and they
            // must stay paired around the Banners call.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(291356344, intValue, -1, "uy.com.tordevel.veratv.ui.components.contentlist.rowholders.MainBannersHolder.load.<anonymous> (MainBannersHolder.kt:23)");
            }
            CoverState coverState = this.$callbacks;
            boolean changedInstance = composer.changedInstance(coverState);
            Object rememberedValue = composer.rememberedValue();
            // Empty marks the first composition, when the slot holds no value yet.
            if (changedInstance || rememberedValue == Composer.Companion.getEmpty()) {
                rememberedValue = new ActionCallback(coverState, 0);
                composer.updateRememberedValue(rememberedValue);
            }
            Function1 function1 = (Function1) rememberedValue;
            CoverState coverState2 = this.$callbacks;
            boolean changedInstance2 = composer.changedInstance(coverState2);
            Object rememberedValue2 = composer.rememberedValue();
            if (changedInstance2 || rememberedValue2 == Composer.Companion.getEmpty()) {
                rememberedValue2 = new DispatchLambda(coverState2, 3);
                composer.updateRememberedValue(rememberedValue2);
            }
            kotlin.jvm.functions.Function2 function2 = (kotlin.jvm.functions.Function2) rememberedValue2;
            CoverState coverState3 = this.$callbacks;
            boolean changedInstance3 = composer.changedInstance(coverState3);
            Object rememberedValue3 = composer.rememberedValue();
            if (changedInstance3 || rememberedValue3 == Composer.Companion.getEmpty()) {
                rememberedValue3 = new ActionCallback(coverState3, 1);
                composer.updateRememberedValue(rememberedValue3);
            }
            Function1 function12 = (Function1) rememberedValue3;
            // 0 is passed as the changed flags for Banners.
            BannersKt.Banners(this.$banners, this.$loading, function1, function2, function12, composer, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
