package uy.com.tordevel.epgboard.model

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.RelativeLayout

import epgboard.R

/**
 * Forwards each touch event to both child recycler views,
 * with its Y coordinate shifted up by the height of the schedule recycler.
 *
 * -> Check dispatchTouchEvent()
 */
class EpgBoardContainer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    val TOUCH_POINTS_ALLOWED = 1

    private val epgRecycler: View
        get() = findViewById(R.id.epgRecycler)

    private val scheduleRecycler: View
        get() = findViewById(R.id.scheduleRecycler)

    // adjust the event's Y coordinate and dispatch it to the target view when a single pointer is down
    fun forwardTouchEvent(event: MotionEvent, view: View) {
        // Example: a schedule recycler 120 px tall turns a touch at y=300 into y=180 for both
        // targets.
        val screenHeight = scheduleRecycler.height.toFloat()
        val translation = MotionEvent.obtain(
            event.downTime, event.eventTime, event.action,
            event.x, event.y - screenHeight, event.metaState
        )
        // Multi-pointer events are dropped; only single-finger gestures reach the children.
        if (event.pointerCount.equals(TOUCH_POINTS_ALLOWED)) {
            view.dispatchTouchEvent(translation)
        }
        translation.recycle()
    }

    /**
     * Always reports the touch as handled, so the raw event never reaches either child. Each child
     * gets a copy shifted up by the schedule recycler's height.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        forwardTouchEvent(ev, scheduleRecycler)
        forwardTouchEvent(ev, epgRecycler)
        return true
    }
}
