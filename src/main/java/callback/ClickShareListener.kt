package callback

import android.view.View
import app.databinding.ClickCallback

/** Forwards a click to [callback] with [id]. */
class ClickShareListener(private val callback: ClickCallback, private val id: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        callback.onAction(id)
    }
}
