/*
 * Restart lambda that recomposes one grid item by calling owner.Item again with the captured
 * index, item and flags.
 */
package epg;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

public final class ItemContent implements Function2 {
    public final int changed;
    public final int index;
    public final Object item;
    public final GridBoxItemProvider owner;

    public ItemContent(GridBoxItemProvider gridBoxItemProvider, int i, Object obj, int i2) {
        this.owner = gridBoxItemProvider;
        this.index = i;
        this.item = obj;
        this.changed = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // The composer's int argument is ignored. The saved flags get 1 ORed in and pass through
        // updateChangedFlags before the call.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        this.owner.Item(this.index, this.item, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
