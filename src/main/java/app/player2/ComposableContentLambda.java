/*
 * Two-argument callback whose mode, fixed at construction, picks one of four calls on the captured
 * target. Modes 0, 2 and any value above 2 render a composable with p1 as the Composer and return
 * Unit. Mode 1 instead forwards flags and both arguments to a static media metadata helper and
 * returns that helper's own result.
 */
package app.player2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.Modifier;
import androidx.media3.common.Metadata;
import androidx.media3.exoplayer.source.MediaSource;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import uy.com.tordevel.veratv.ui.player.TvGuideActivity;

import app.common.SerializationUtils;
import app.ui.compose.Banners;

public final class ComposableContentLambda implements Function2 {
    /**
     * Chooses the switch branch in invoke; values other than 0, 1 and 2 take the default render
     * branch.
     */
    public final int mode;
    public final Object target;
    /**
     * For the render modes this is the captured changed-flags value; mode 1 passes it to its
     * helper unchanged.
     */
    public final int flags;


    public ComposableContentLambda(Object target, int flags, int mode) {
        super();
        this.mode = mode;
        this.target = target;
        this.flags = flags;
    }

    public final Object invoke(Object p1, Object p2) {
        Object unit = Unit.INSTANCE;
        Object target = this.target;
        int flags = this.flags;
        switch (this.mode) {
            case 0:
                int classFlags = TvGuideActivity.CLASS_FLAGS;
                ((TvGuideActivity) target).TvGuideScreenContent((Composer) p1, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                break;
            case 1:
                // Here p1 must be a Metadata and p2 a MediaPeriodId, not a Composer, or the casts
                // throw ClassCastException.
                return com.bitmovin.player.core.U.d.b((com.bitmovin.player.core.U.d) target, flags, (Metadata) p1, (MediaSource.MediaPeriodId) p2);
            case 2:
                Banners.dotSeparator((Modifier) target, (Composer) p1, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                break;
            default:
                SerializationUtils.render((ComposableLambda) target, (Composer) p1, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                break;
        }

        return unit;
    }

}
