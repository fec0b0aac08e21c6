/*
 * Composable that draws a transparent Material 3 Surface with the given modifier and fills it with
 * a remembered MultiCaseLambda, case 2, built from modifier and z. It records change flags, skips
 * when nothing changed, and registers a restart callback so the composer can run it again with the
 * same arguments.
 */
package epg;

import androidx.compose.material3.SurfaceKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Color;

import compose.MultiCaseLambda;

public abstract class EpgTopCornerKt {
    public static final void EpgTopCorner(Modifier modifier, boolean z, Composer composer, int i) {
        int i2;
        Composer startRestartGroup = composer.startRestartGroup(1283834344);
        // When the caller passed no flags for an argument, the composer is asked instead: modifier
        // sets 4 if changed or 2 if not, and z sets 32 or 16.
        if ((i & 6) == 0) {
            i2 = (startRestartGroup.changed(modifier) ? 4 : 2) | i;
        } else {
            i2 = i;
        }
        if ((i & 48) == 0) {
            i2 |= startRestartGroup.changed(z) ? 32 : 16;
        }
        // Skips only when (i2 & 19) == 18, meaning both arguments are reported unchanged and the
        // lowest bit is clear, and the composer allows skipping.
        if ((i2 & 19) != 18 || !startRestartGroup.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1283834344, i2, -1, "uy.com.tordevel.veratv.ui.compose.epg.EPGTopCorner (EPGTopCorner.kt:23)");
            }
            SurfaceKt.Surface_T9BRK9s(modifier, null, Color.Companion.getTransparent_0d7_KjU(), 0L, 0.0f, 0.0f, null, ComposableLambdaKt.rememberComposableLambda(-1998649555, true, new MultiCaseLambda(modifier, z, 2), startRestartGroup, 54), startRestartGroup, (i2 & 14) | 12583296, 122);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            startRestartGroup.skipToGroupEnd();
        }
        ScopeUpdateScope endRestartGroup = startRestartGroup.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope(new DetailsScreenBindingBase(modifier, i, z));
        }
    }
}
