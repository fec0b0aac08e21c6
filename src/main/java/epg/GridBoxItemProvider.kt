/*
 * Serves lazy-layout items from an interval list of GridBoxItem entries, resolving each global
 * index to its interval and the index within it. Slot positions and the overall content size are
 * computed once, at construction, so changed spans need a new provider. The measure policy reads
 * positions to decide which items are visible.
 */
package epg

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.lazy.layout.IntervalList
import androidx.compose.foundation.lazy.layout.LazyLayoutItemProvider
import androidx.compose.foundation.lazy.layout.MutableIntervalList
import androidx.compose.foundation.lazy.layout.getDefaultLazyLayoutKey
import androidx.compose.runtime.Composable
import androidx.compose.ui.geometry.Size
import kotlin.math.max

@OptIn(ExperimentalFoundationApi::class)
internal class GridBoxItemProvider(intervals: MutableIntervalList<GridBoxItem>) :
    LazyLayoutItemProvider {
    val intervals: IntervalList<GridBoxItem> = intervals

    // Slot of every item, keyed by its global index
    val positions: Map<Int, GridSlot> = buildMap {
        intervals.forEach { interval ->
            for (indexInSection in 0 until interval.size) {
                put(
                    interval.startIndex + indexInSection,
                    interval.value.span(indexInSection) as GridSlot
                )
            }
        }
    }.toMap()

    /**
     * Far edge of the furthest slot on each axis, with sizes resolved against 0f; for slots at x=0
     * width 100 and x=150 width 50, the width is 200.
     */
    val contentSize: Size = run {
        var width = 0f
        var height = 0f
        positions.entries.forEach { (_, item) ->
            width = max(
                width,
                item.x + item.width.resolve(0f)
            )
            height = max(
                height,
                item.y + item.height.resolve(0f)
            )
        }
        Size(
            width = width,
            height = height
        )
    }

    override val itemCount: Int = intervals.size

    @Composable
    override fun Item(index: Int, key: Any) {
        val interval = intervals[index]
        val indexInSection = index - interval.startIndex

        val item = interval.value

        item.item(indexInSection)
    }

    override fun getKey(index: Int): Any {
        val interval = intervals[index]
        val indexInSection = index - interval.startIndex

        // Falls back to the default index-based key when the interval has no key callback or that
        // callback returns null.
        return interval.value.key?.invoke(indexInSection)
            ?: getDefaultLazyLayoutKey(index)
    }

    override fun getContentType(index: Int): Any? {
        val interval = intervals[index]
        val indexInSection = index - interval.startIndex

        return interval.value.contentType.invoke(indexInSection)
    }
}
