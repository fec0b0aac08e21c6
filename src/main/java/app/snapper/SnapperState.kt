/*
 * Answers snapping questions for a Compose LazyList from its LazyListState layout info: whether it
 * can still scroll either way, which item is current, and how far to scroll to snap an index.
 * snapOffsetForItem shifts each item's target position, and endPadding trims the usable end of the
 * viewport. Distances to items off screen are estimated from the average step of the visible ones.
 */
package app.snapper

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import app.compose.CalculationLambda
import app.coroutines.check.SequenceUtils
import app.collections.ListUtils
import app.math.Closeables

class SnapperState(val listState: LazyListState, val snapOffsetForItem: (SnapperState, SnapLayoutItemInfo) -> Int) : SnapperBase()
{
    val endPadding: MutableState<Int> = mutableStateOf(0)
    /**
     * derivedStateOf caches the current item and recomputes it only when the state it reads
     * changes.
     */
    val currentSnapItem: State<SnapLayoutItemInfo?> = derivedStateOf(CalculationLambda(this, 11))
    
    override fun canScrollTowardsEnd(): Boolean
    {
        val listState = this.listState
        val info = ListUtils.lastOrNull(listState.layoutInfo.visibleItemsInfo)
        
        if (info != null)
        {
            // Example: viewport end 420 with endPadding 20 gives 400, and a last visible index 4
            // of 5 at offset 300, size 100 ends at 400, not past it, so the result is false.
            if (info.index < listState.layoutInfo.totalItemsCount - 1 || info.offset + info.size > endScrollOffset()) return true
        }
        
        return false
    }
    
    override fun canScrollTowardsStart(): Boolean
    {
        val info = ListUtils.firstOrNull(listState.layoutInfo.visibleItemsInfo)
        
        // An empty list, or a first item at index 0 not scrolled past the start, cannot move
        // further back.
        if (info == null || (info.index <= 0 && info.offset >= 0))
        {
            return false
        }
        
        return true
    }
    
    override fun distanceToIndexSnap(currentIndex: Int): Int
    {
        val listState = this.listState
        val items = ListUtils.asSequence(listState.layoutInfo.visibleItemsInfo)
        val seq = SequenceUtils.map(items, SnapItemInfoMapper.itemInfoMapper)
        
        val currentItem = seq.firstOrNull({ it.lazyListItem.index == currentIndex })
        val offsetFunc = this.snapOffsetForItem
        
        if (currentItem != null)
        {
            return currentItem.lazyListItem.offset - offsetFunc(this, currentItem)
        }
        
        
        val current = currentItem()
        if (current == null) return 0
        
        val currentInfo = current.lazyListItem
        // For an index off screen, step from the current item by the index difference times
        // distancePerItem. Example: current index 2 at offset 30, target 6, 110 per item gives 30
        // + 440 = 470 before the snap offset.
        val distance = Closeables.roundToInt((currentIndex - currentInfo.index).toFloat() * distancePerItem())
        val offset = currentInfo.offset + distance - offsetFunc(this, current)
        
        return offset
    }
    
    override fun currentItem(): SnapLayoutItemInfo?
    {
        return currentSnapItem.value
    }
    
    override fun endScrollOffset(): Int
    {
        return listState.layoutInfo.viewportEndOffset - endPadding.value
    }
    
    fun distancePerItem(): Float
    {
        val info = listState.layoutInfo
        val visible = info.visibleItemsInfo
        
        if (visible.isEmpty()) return -1.0f
        
        val start = visible.minByOrNull({ it.offset }) ?: return -1.0f
        val end = visible.maxByOrNull({ it.offset + it.size }) ?: return -1.0f
        
        val min = Math.min(start.offset, end.offset)
        // Example: three items of size 100 at offsets 0, 110 and 220 span 320, and adding the gap
        // of 10 between the first two gives 330, or 110 per item.
        val fullSize = maxOf((end.offset + end.size), (start.offset + start.size)) - min
        
        if (!(fullSize == 0)) {
            val visible1 = listState.layoutInfo.visibleItemsInfo
            val gap = if (visible1.size >= 2)
            {
                val item1 = visible1[0]
                val item2 = visible1[1]
                item2.offset - (item1.offset + item1.size)
            }
            else
            {
                0
            }
            
            val expanded = (fullSize + gap).toFloat()
            val count = info.visibleItemsInfo.size.toFloat()
            
            return expanded / count
        }
        
        return -1.0f
    }
}
