/*
 * One Function2 class that stands for three composable restart callbacks, chosen by which
 * constructor ran. Each constructor fixes kind and stores its arguments in loosely typed fields.
 * invoke then casts them back for that kind and calls Banners.starredBanner, Banners.simpleBanner
 * or ButtonsKt.outlinedButton with the Composer and an updated changed mask.
 */
package app.ui.compose;

import kotlin.jvm.functions.Function1;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import java.io.Serializable;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.Function;
import kotlin.Unit;
import app.ui.components.ButtonsKt;
import uy.com.tordevel.veratv.repository.models.Banner;

public final class ComposableWrapper implements Function2 {
    /**
     * Set only by the constructors: 0 for the first, 1 for the second and 2 for the String-based
     * one.
     */
    public final int kind;
    public final Function callback;
    /**
     * Holds a Function2 content lambda for kinds 0 and 1 and a Modifier for kind 2, which is why
     * its type is Object.
     */
    public final Object content;
    public final boolean flag;
    /**
     * Holds a Banner for kinds 0 and 1 and a String for kind 2; both fit the Serializable type.
     */
    public final Serializable primary;
    public final int changedFlags;

    public ComposableWrapper(Banner banner, boolean flag, Function1 callback, Function2 content, int changedFlags) {
        this.kind = 0;
        this.primary = banner;
        this.flag = flag;
        this.callback = callback;
        this.content = content;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        // Each branch casts the fields to the types its constructor stored, and the kind set at
        // construction keeps those casts valid.
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) object;
                ((Integer) object2).intValue();
                // Bit 0 is set before updateChangedFlags so Compose runs the call instead of
                // skipping it.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                Banner banner = (Banner) this.primary;
                boolean flag = this.flag;
                Function1 callback = (Function1) this.callback;
                Banners.starredBanner(updateChangedFlags, (Function2) this.content, composer, callback, banner, flag);
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) object;
                ((Integer) object2).intValue();
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                Banner banner2 = (Banner) this.primary;
                boolean flag2 = this.flag;
                Banners.simpleBanner(updateChangedFlags2, (Function2) this.content, composer2, (Function1) this.callback, banner2, flag2);
                return Unit.INSTANCE;
            default:
                Composer composer3 = (Composer) object;
                ((Integer) object2).intValue();
                int updateChangedFlags3 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                Modifier modifier = (Modifier) this.content;
                boolean flag3 = this.flag;
                ButtonsKt.outlinedButton((String) this.primary, (Function0) this.callback, modifier, flag3, composer3, updateChangedFlags3);
                return Unit.INSTANCE;
        }
    }

    /**
     * This differs from the first constructor only in the order of its Function2 and Function1
     * parameters, so the static argument types at the call site choose between starredBanner and
     * simpleBanner.
     */
    public ComposableWrapper(Banner banner, boolean flag, Function2 content, Function1 callback, int changedFlags) {
        this.kind = 1;
        this.primary = banner;
        this.flag = flag;
        this.content = content;
        this.callback = callback;
        this.changedFlags = changedFlags;
    }

    public ComposableWrapper(String str, Function0 callback, Modifier modifier, boolean z, int i) {
        this.kind = 2;
        this.primary = str;
        this.callback = callback;
        this.content = modifier;
        this.flag = z;
        this.changedFlags = i;
    }
}
