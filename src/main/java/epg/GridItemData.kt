package epg

import androidx.compose.runtime.Composable

internal class GridItemData(
    val count: Int,
    val span: (Int) -> GridCell,
    val key: ((Int) -> Any)?,
    val contentType: (Int) -> Any?,
    /** The content of the item at an index of the set. */
    val itemContent: @Composable (Int) -> Unit,
)
