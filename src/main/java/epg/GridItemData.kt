package epg

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda

internal class GridItemData(
    val count: Int,
    val span: (Int) -> GridCell,
    val key: (Int) -> Any,
    val contentType: (Int) -> Any?,
    itemContent: ComposableLambda,
) {
    /**
     * Exposes the lambda as a three-argument function taking scope, composer and an Int.
     */
    val itemContent: Function3<GridBoxScope, Composer, Int, Any?> = itemContent
}
