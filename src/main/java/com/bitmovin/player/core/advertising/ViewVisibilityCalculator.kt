/*
 * Reports what fraction of the observed ad view group is visible, from 0 to 1. The view's
 * on-screen rectangle is intersected with its global visible rectangle. The overlap area is then
 * divided by the view's full width times height.
 */
package com.bitmovin.player.core.advertising

import android.graphics.Rect
import android.view.View

class ViewVisibilityCalculator(private val adViewGroupHolder: ObservableViewGroup) {

    /**
     * Areas are computed as Long, so large width and height products cannot overflow Int.
     */
    fun getVisibilityRatio(): Float {
        return adViewGroupHolder.viewGroup?.let { view ->
            val totalArea = view.width.coerceAtLeast(0).toLong() * view.height.coerceAtLeast(0)

            val isViewAttachedToWindow = view.isAttachedToWindow && view.windowToken != null

            // A zero area, a hidden view, a detached view or an unfocused window returns 0 early,
            // which also prevents a division by zero.
            val appIsVisibleToUser = !(totalArea <= 0 || !view.isShown || !isViewAttachedToWindow || !view.hasWindowFocus())
            if (!appIsVisibleToUser) {
                return 0f
            }

            val viewRect = view.getScreenRect()
            val globalVisibleRect = view.getVisibleRect()

            // For example, a 100x200 view with a 100x50 overlap gives 5000/20000 = 0.25; no
            // overlap gives 0.
            val visibleRect: Rect? = globalVisibleRect?.intersectRects(viewRect)

            val widthVisible = (visibleRect?.width() ?: 0).coerceAtLeast(0).toLong()
            val heightVisible = (visibleRect?.height() ?: 0).coerceAtLeast(0).toLong()

            val visibleArea = widthVisible * heightVisible

            (visibleArea.toFloat() / totalArea)
        } ?: 0.0f
    }

    private fun Rect.intersectRects(rect2: Rect): Rect? {
        // Copying keeps Rect.intersect from changing the receiver.
        val rect = Rect(this)
        return if (rect.intersect(rect2)) rect else null
    }

    private fun View.getScreenRect(): Rect {
        val width = width.coerceAtLeast(0)
        val height = height.coerceAtLeast(0)
        val location = IntArray(2)
        getLocationOnScreen(location)
        val screenX = location[0]
        val screenY = location[1]
        return Rect(screenX, screenY, screenX + width, screenY + height)
    }

    private fun View.getVisibleRect(): Rect? {
        val visibleRect = Rect()
        return if (this.getGlobalVisibleRect(visibleRect)) visibleRect else null
    }
}
