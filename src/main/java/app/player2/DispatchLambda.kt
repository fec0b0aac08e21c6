package app.player2

import android.graphics.drawable.Drawable
import android.view.View
import androidx.core.view.WindowInsetsCompat

/**
 * Insets listener of edge-to-edge screens whose background is a drawable built at run time (kind
 * 2, the splash screen's remote gradient): pads the view by the system bars and paints the
 * drawable behind them.
 */
class DispatchLambda(private val target: Any?, private val kind: Int) :
    (View, WindowInsetsCompat) -> WindowInsetsCompat {

    override fun invoke(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        view.setPadding(bars.left, bars.top, bars.right, bars.bottom)
        view.background = target as Drawable
        return WindowInsetsCompat.CONSUMED
    }
}
