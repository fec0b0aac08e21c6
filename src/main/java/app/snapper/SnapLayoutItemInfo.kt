/*
 * Wraps a LazyListItemInfo for snapping code, and toString prints its index, offset and size under
 * the label SnapperLayoutItemInfo.
 */
package app.snapper

import androidx.compose.foundation.lazy.LazyListItemInfo

class SnapLayoutItemInfo(val lazyListItem: LazyListItemInfo)
{
    override fun toString(): String
    {
        val info = this.lazyListItem
        val index = info.index
        val offset = info.offset
        val size = info.size
        
        return "SnapperLayoutItemInfo(index=" + index + ", offset=" + offset + ", size=" + size + ")"
    }
}
