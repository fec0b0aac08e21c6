/*
 * A no-argument callback bound to one banner that forwards the banner's content and play status to
 * onPlay.
 */
package app.ui.compose;

import app.action.PlayState;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import uy.com.tordevel.cds.models.CdsContent;
import uy.com.tordevel.veratv.repository.models.Banner;

public final class BannerPlayAction implements Function0 {
    public final int kind;
    public final Function2 onPlay;
    public final Banner banner;

    public BannerPlayAction(Function2 onPlay, Banner banner, int kind) {
        this.kind = kind;
        this.onPlay = onPlay;
        this.banner = banner;
    }

    @Override
    public final Object invoke() {
        // Kind 0, kind 1 and every other value run the same steps, so kind does not change the
        // result.
        switch (this.kind) {
            case 0:
                Banner banner = this.banner;
                // Content and play status are read from the banner on each invocation rather than
                // captured when the callback is built, so onPlay sees the banner's state at the
                // moment it is called.
                CdsContent content = banner.getContent();
                PlayState playStatus = banner.getPlayStatus();
                this.onPlay.invoke(content, playStatus);

                break;
            case 1:
                Banner banner2 = this.banner;
                CdsContent content2 = banner2.getContent();
                PlayState playStatus2 = banner2.getPlayStatus();
                this.onPlay.invoke(content2, playStatus2);

                break;
            default:
                Banner banner3 = this.banner;
                CdsContent content3 = banner3.getContent();
                PlayState playStatus3 = banner3.getPlayStatus();
                this.onPlay.invoke(content3, playStatus3);

                break;
        }
        // Unit.INSTANCE is returned because Function0 requires an object result.
        return Unit.INSTANCE;
    }
}
