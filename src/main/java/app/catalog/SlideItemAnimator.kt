/*
 * An item animator that animates only additions, sliding a new row up from one full height below
 * its place over 500 ms. Removals, moves and changes are reported finished at once, with no
 * animation. Every dispatch happens inside the animate calls, so nothing is left pending for the
 * run, end and isRunning methods.
 */
package app.catalog

import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import androidx.recyclerview.widget.SimpleItemAnimator

class SlideItemAnimator : SimpleItemAnimator() {

    override fun animateRemove(holder: ViewHolder?): Boolean {
        dispatchRemoveFinished(holder)
        // Returning false tells RecyclerView that no runPendingAnimations call is needed for this
        // item.
        return false
    }

    override fun animateAdd(holder: ViewHolder?): Boolean {
        val animation = TranslateAnimation(
            Animation.RELATIVE_TO_SELF, 0.0f,
            Animation.RELATIVE_TO_SELF, 0.0f,
            Animation.RELATIVE_TO_SELF, 1f,
            Animation.RELATIVE_TO_SELF, 0.0f
        )
        animation.duration = 500
        holder?.itemView?.startAnimation(animation)
        // The slide only moves the drawing, so the list is told at once that the add is done.
        dispatchAddFinished(holder)
        return true
    }

    override fun animateMove(
        holder: ViewHolder?,
        fromX: Int,
        fromY: Int,
        toX: Int,
        toY: Int
    ): Boolean {
        dispatchMoveFinished(holder)
        return false
    }

    override fun animateChange(
        oldHolder: ViewHolder?,
        newHolder: ViewHolder?,
        fromLeft: Int,
        fromTop: Int,
        toLeft: Int,
        toTop: Int
    ): Boolean {
        dispatchChangeFinished(oldHolder, true)
        // The new holder is reported separately only when it differs, so a change on a single
        // holder is not finished twice.
        if (newHolder != oldHolder) dispatchChangeFinished(newHolder, false)
        return false
    }

    override fun runPendingAnimations() {
    }

    override fun endAnimation(item: ViewHolder) {
    }

    override fun endAnimations() {
    }

    override fun isRunning(): Boolean {
        return false
    }
}
