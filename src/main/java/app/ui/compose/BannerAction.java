/*
 * A no-argument callback bound to one banner; it forwards either the banner itself or its content
 * to a click handler, depending on kind.
 */
package app.ui.compose;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import uy.com.tordevel.cds.models.CdsContent;
import uy.com.tordevel.veratv.repository.models.Banner;

public final class BannerAction implements Function0 {
    public final int kind;
    public final Function1 onClick;
    public final Banner banner;

    public BannerAction(Function1 onClick, Banner banner, int kind) {
        this.kind = kind;
        this.onClick = onClick;
        this.banner = banner;
    }

    @Override
    public final Object invoke() {
        // Kind 0 passes the Banner, and any other kind passes banner.getContent(), which is read
        // at call time. The handler must therefore accept the type that matches its kind.
        switch (this.kind) {
            case 0:
                this.onClick.invoke(this.banner);
                return Unit.INSTANCE;
            default:
                CdsContent content = this.banner.getContent();
                this.onClick.invoke(content);
                return Unit.INSTANCE;
        }
    }
}
