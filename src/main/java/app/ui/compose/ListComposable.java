/*
 * A composable restart callback that redraws a banner list by calling Banners.banners with the
 * captured items, enabled flag, selection and change handlers, item content and an updated changed
 * mask.
 */
package app.ui.compose;

import java.util.List;

import kotlin.jvm.functions.Function1;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class ListComposable implements Function2 {
    public final int changedFlags;
    public final Function2 content;
    public final boolean enabled;
    public final List items;
    public final Function1 onChange;
    public final Function1 onSelect;

    /**
     * The parameters come in the order items, enabled, onSelect, content, onChange, mask. The two
     * Function1 parameters differ only by position, so swapping them at a call site still compiles
     * but switches the handlers.
     */
    public ListComposable(List list, boolean z, Function1 function1, Function2 content, Function1 function12, int i) {
        this.items = list;
        this.enabled = z;
        this.onSelect = function1;
        this.content = content;
        this.onChange = function12;
        this.changedFlags = i;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        Composer composer = (Composer) object;
        ((Integer) object2).intValue();
        // Bit 0 forces the call to run.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        List list = this.items;
        Function1 function1 = this.onSelect;
        Function2 composable = this.content;
        Function1 onChange = this.onChange;
        Banners.banners(list, this.enabled, function1, composable, onChange, composer, updateChangedFlags);

        return Unit.INSTANCE;
    }
}
