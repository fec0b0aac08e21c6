package epg;

import androidx.compose.runtime.internal.ComposableLambda;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

public final class TabBuilder {
    public float padding;
    public GridItemData fifth;
    public GridItemData fourth;
    public GridItemData third;
    public GridItemData second;
    public GridItemData first;

    /**
     * function02 may be null, which leaves the second callback empty. The other two are always
     * wrapped, and ids 0, 1 and 2 tell the wrappers apart. The content is composed with the item's
     * index, which a single item ignores.
     */
    public static GridItemData create(Function0 function0, Function0 function02, Function0 function03, ComposableLambda composableLambda) {
        IndexIgnoringFunction firstCallback = new IndexIgnoringFunction(function0, 0);
        IndexIgnoringFunction secondCallback = function02 != null ? new IndexIgnoringFunction(function02, 1) : null;
        IndexIgnoringFunction thirdCallback = new IndexIgnoringFunction(function03, 2);
        return new GridItemData(1, (Function1) firstCallback, (Function1) secondCallback, (Function1) thirdCallback, (Function3) composableLambda);
    }
}
