/*
 * A composable restart callback that redraws a banner gradient overlay through
 * Banners.bannerGradientOverlay, using the captured modifier and long value.
 */
package app.ui.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class ModifiedComposable implements Function2 {
    public final int changedFlags;
    public final Modifier modifier;
    /**
     * Passed unchanged as the second argument of bannerGradientOverlay.
     */
    public final long value;

    public ModifiedComposable(Modifier modifier, long j, int i) {
        this.modifier = modifier;
        this.value = j;
        this.changedFlags = i;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        Composer composer = (Composer) object;
        ((Integer) object2).intValue();
        // ORing with 1 sets the force bit, so a stored mask of 0 means the call receives
        // updateChangedFlags(1).
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        Modifier modifier = this.modifier;
        Banners.bannerGradientOverlay(modifier, this.value, composer, updateChangedFlags);

        return Unit.INSTANCE;
    }
}
