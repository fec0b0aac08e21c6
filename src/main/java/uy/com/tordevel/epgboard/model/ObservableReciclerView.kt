/*
 * A RecyclerView that joins its subject's observer list when one is assigned and ignores drags,
 * leaving scrolling to code.
 */
package uy.com.tordevel.epgboard.model

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

import androidx.recyclerview.widget.RecyclerView

import observer.ObserverSubject

/**
 * Observable RecyclerView
 * Registers itself with its subject and consumes move events without scrolling.
 */
class ObservableReciclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    var subject: ObserverSubject? = null
        set(value) {
            field = value
            value?.let {
                // The contains check stops reassigning the same subject from registering this view
                // twice.
                if (!it.observers.contains(this))
                    it.observers.add(this)
            }
        }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        return when (ev.action) {
            // Claims move events without passing them on; other actions still reach the normal
            // handling.
            MotionEvent.ACTION_MOVE -> true
            else -> super.dispatchTouchEvent(ev)
        }
    }
}
