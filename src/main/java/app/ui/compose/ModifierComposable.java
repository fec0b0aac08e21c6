/*
 * One Function2 class for three composable restart callbacks. Kinds 0 and 1 redraw a main action
 * button through Banners.mainActionButton, and kind 2 redraws a guide channel cell through
 * EPGChannelCellKt.EPGChannelCell. The EpgLine constructor always sets kind 2, while the
 * ButtonAction constructor takes its kind from its last argument.
 */
package app.ui.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import app.buttons.ButtonAction;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import epg.EPGChannelCellKt;
import epg2.EpgLine;

public final class ModifierComposable implements Function2 {
    public final int changedFlags;
    public final Modifier modifier;
    public final Function0 onClick;
    /**
     * Holds a ButtonAction for kinds 0 and 1 and an EpgLine for kind 2.
     */
    public final Object state;
    /**
     * For kinds 0 and 1 this is the extra int passed last to mainActionButton; for kind 2 it is
     * the changed mask.
     */
    public final int repeatFlags;
    public final int kind;

    public ModifierComposable(int i, Modifier modifier, Function0 callback, EpgLine epgLine, int i2) {
        this.kind = 2;
        this.changedFlags = i;
        this.modifier = modifier;
        this.onClick = callback;
        this.state = epgLine;
        this.repeatFlags = i2;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) object;
                ((Integer) object2).intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                ButtonAction buttonAction = (ButtonAction) this.state;
                Function0 callback = this.onClick;
                Modifier modifier = this.modifier;
                Banners.mainActionButton(buttonAction, callback, modifier, composer, updateChangedFlags, this.repeatFlags);
                break;
            case 1:
                Composer composer2 = (Composer) object;
                ((Integer) object2).intValue();
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                ButtonAction buttonAction2 = (ButtonAction) this.state;
                Function0 callback2 = this.onClick;
                Modifier modifier2 = this.modifier;
                Banners.mainActionButton(buttonAction2, callback2, modifier2, composer2, updateChangedFlags2, this.repeatFlags);
                break;
            default:
                Composer composer3 = (Composer) object;
                ((Integer) object2).intValue();
                // Here the roles swap: repeatFlags is the mask and changedFlags becomes
                // EPGChannelCell's first argument. For example, new ModifierComposable(5, m, c,
                // line, 8) calls EPGChannelCell(5, m, c, line, composer, updateChangedFlags(9)).
                int updateChangedFlags3 = RecomposeScopeImplKt.updateChangedFlags(this.repeatFlags | 1);
                Modifier modifier3 = this.modifier;
                Function0 callback3 = this.onClick;
                EpgLine epgLine = (EpgLine) this.state;
                EPGChannelCellKt.EPGChannelCell(this.changedFlags, modifier3, callback3, epgLine, composer3, updateChangedFlags3);
                break;
        }
        return Unit.INSTANCE;
    }

    public ModifierComposable(ButtonAction buttonAction, Function0 callback, Modifier modifier, int i, int i2, int i3) {
        // Callers are expected to pass 0 or 1 here; any other value takes the default branch,
        // which casts state to EpgLine and calls EPGChannelCell instead.
        this.kind = i3;
        this.state = buttonAction;
        this.onClick = callback;
        this.modifier = modifier;
        this.changedFlags = i;
        this.repeatFlags = i2;
    }
}
