package epg

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.lazy.layout.MutableIntervalList

/** Receiver of a GridBox's content: collects the item intervals the grid lays out. */
@OptIn(ExperimentalFoundationApi::class)
class GridBoxScope {
    internal val items = MutableIntervalList<GridBoxItem>()
}
