/*
 * Composable call holder that renders one EventItem from the enabled and visible flags, a label,
 * two dates and a click callback captured at construction, using p0 as the Composer.
 */
package app.player2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import java.util.Date;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class DateRangeComposable implements Function2 {
    public final Date startDate;
    public final Date endDate;
    public final int changedFlags;
    public final Function0 onClick;
    public final boolean enabled;
    public final String label;
    public final boolean visible;

    public DateRangeComposable(boolean enabled, boolean visible, String label, Date startDate, Date endDate, Function0 onClick, int changedFlags) {
        super();
        this.enabled = enabled;
        this.visible = visible;
        this.label = label;
        this.startDate = startDate;
        this.endDate = endDate;
        this.onClick = onClick;
        this.changedFlags = changedFlags;
    }

    public final Object invoke(Object p0, Object p1) {
        ((Integer) p1).intValue();
        // Arguments keep the constructor's order apart from the Composer. The captured flags get
        // bit 0 set first, so flags 4 becomes 5.
        EventsGuideActivityKt.EventItem(this.enabled, this.visible, this.label, this.startDate, this.endDate,
                this.onClick, (Composer) p0, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
        return Unit.INSTANCE;
    }

}
