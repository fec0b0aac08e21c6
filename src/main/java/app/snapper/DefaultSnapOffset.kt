/*
 * Snap offset that is 0 for every item, so distanceToIndexSnap returns an item's own offset.
 */
package app.snapper

class DefaultSnapOffset private constructor() : (SnapperBase, SnapLayoutItemInfo) -> Int
{
    public override fun invoke(layout: SnapperBase, item: SnapLayoutItemInfo): Int
    {
        return 0
    }
    
    companion object
    {
        val defaultInstance: DefaultSnapOffset = DefaultSnapOffset()
    }
}
