/*
 * Restart lambda that redraws one tab by calling ProgramGuideScreen.timeTab with the captured
 * selection, label and click action.
 */
package epg;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlin.Unit;

public final class TabLabelContent implements Function2 {
    public final int changed;
    public final boolean selected;
    public final String label;
    public final Function0 onClick;

    public TabLabelContent(boolean z, String str, Function0 function0, int i) {
        this.selected = z;
        this.label = str;
        this.onClick = function0;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Ignores the composer's int argument and passes the saved flags, with 1 ORed in, through
        // updateChangedFlags, the same pattern ItemContent uses for grid items.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        ProgramGuideScreen.timeTab(this.selected, this.label, this.onClick, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
