/*
 * Suspends while collecting snapshots of the grid state, passing each emission to an
 * OffsetCollector built from the callback and visible-index holders.
 */
package epg

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.snapshotFlow

suspend fun collectGridState(
    gridState: GridLayoutState,
    onChange: (Int) -> Unit,
    firstVisible: Lazy<*>,
    visibleIndex: MutableIntState,
    lastVisible: Lazy<*>,
    itemCount: Lazy<*>,
) {
    snapshotFlow { gridState }.collect(
        OffsetCollector(onChange, firstVisible, visibleIndex, lastVisible, itemCount)
    )
}
