/*
 * A composable restart callback that redraws one guide channel row by calling
 * TvGuideScreenKt.ChannelRow with the stored line, two color values, the context, a click handler
 * and an updated changed mask.
 */
package app.ui.compose;

import android.content.Context;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import epg2.EpgLine;

public final class ContextComposable implements Function2 {
    public final EpgLine state;
    public final long colorA;
    public final long colorB;
    public final Context context;
    public final Function0 onClick;
    public final int changedFlags;

    /**
     * All values are captured as given, and every invocation redraws with these same arguments.
     */
    public ContextComposable(EpgLine state, long colorA, long colorB, Context context, Function0 onClick, int changedFlags) {
        this.state = state;
        this.colorA = colorA;
        this.colorB = colorB;
        this.context = context;
        this.onClick = onClick;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object o1, Object o2) {
        Composer composer = (Composer) o1;
        ((Integer) o2).intValue();
        // Bit 0 is set on the stored mask so the redraw is forced and not skipped.
        int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
        TvGuideScreenKt.ChannelRow(state, colorA, colorB, context, onClick, composer, updatedChanged);
        return Unit.INSTANCE;
    }
}
