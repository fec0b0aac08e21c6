package activation

import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.WindowInsetsCompat

/**
 * Insets listener of edge-to-edge screens: pads the view by the system bars and paints what shows
 * behind them. [kind] 3 takes [resId] as a colour resource; any other kind as a drawable.
 */
class DrawableSpec(private val resId: Int, private val kind: Int) :
    (View, WindowInsetsCompat) -> WindowInsetsCompat {

    override fun invoke(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        view.setPadding(bars.left, bars.top, bars.right, bars.bottom)
        if (kind == 3) {
            view.setBackgroundColor(ContextCompat.getColor(view.context, resId))
        } else {
            view.setBackgroundResource(resId)
        }
        return WindowInsetsCompat.CONSUMED
    }
}
