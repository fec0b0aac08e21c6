/*
 * Wraps each LazyListItemInfo in a SnapLayoutItemInfo, and its one shared instance,
 * itemInfoMapper, is used when mapping visible items.
 */
package app.snapper

import androidx.compose.foundation.lazy.LazyListItemInfo

class SnapItemInfoMapper private constructor() : (LazyListItemInfo) -> SnapLayoutItemInfo
{
    public override fun invoke(item: LazyListItemInfo): SnapLayoutItemInfo
    {
        return SnapLayoutItemInfo(item)
    }
    
    companion object
    {
        val itemInfoMapper: SnapItemInfoMapper = SnapItemInfoMapper()
    }
}
