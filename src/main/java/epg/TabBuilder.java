package epg;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.ui.components.SlotLambda;

import kotlin.jvm.functions.Function0;

public final class TabBuilder {
    public float padding;
    public GridItemData fifth;
    public GridItemData fourth;
    public GridItemData third;
    public GridItemData second;
    public GridItemData first;

    /**
     * function02 may be null, which leaves the second callback empty. The other two are always
     * wrapped, and ids 0, 1 and 2 tell the wrappers apart.
     */
    public static GridItemData create(Function0 function0, Function0 function02, Function0 function03, ComposableLambda composableLambda) {
        ProxyFunction1 firstCallback = new ProxyFunction1(function0, 0);
        ProxyFunction1 secondCallback = function02 != null ? new ProxyFunction1(function02, 1) : null;
        ProxyFunction1 thirdCallback = new ProxyFunction1(function03, 2);
        ComposableLambda content = ComposableLambdaKt.composableLambdaInstance(1893845614, true, new SlotLambda(composableLambda, 1));
        return new GridItemData(1, firstCallback, secondCallback, thirdCallback, content);
    }
}
