/*
 * A two-argument composable callback that redraws one banner section. Kind 0 draws
 * Banners.starredDetailsRow and any other kind draws Banners.starredBannerTitle, each with the
 * same banner and changed mask.
 */
package app.ui.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import uy.com.tordevel.veratv.repository.models.Banner;

public final class BannerComposable implements Function2 {
    public final Banner banner;
    public final int changedFlags;
    public final int kind;

    public BannerComposable(Banner banner, int i, int i2) {
        this.kind = i2;
        this.banner = banner;
        this.changedFlags = i;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        int kind = this.kind;
        // The first argument is the Composer for this composition pass.
        Composer composer = (Composer) object;
        ((Integer) object2).intValue();
        switch (kind) {
            case 0:
                // Setting bit 0 of the stored changed mask tells Compose to run the call rather
                // than skip it; a stored mask of 6 becomes 7 before it goes to updateChangedFlags.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                Banner banner = this.banner;
                Banners.starredDetailsRow(banner, composer, updateChangedFlags);
                break;
            default:
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                Banner banner2 = this.banner;
                Banners.starredBannerTitle(banner2, composer, updateChangedFlags2);
                break;
        }
        return Unit.INSTANCE;
    }
}
