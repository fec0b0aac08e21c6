package delegates

import app.ui.holders2.OrientationViewHolder
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * Whether the user may play the content a holder shows; starts allowed. A change redraws the
 * holder's title view, dimmed while access is denied.
 */
class ObservableDelegate(private val holder: OrientationViewHolder) : ReadWriteProperty<Any?, Boolean> {
    private var authorized = true

    override fun getValue(thisRef: Any?, property: KProperty<*>): Boolean = authorized

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: Boolean) {
        if (authorized == value) return
        authorized = value
        holder.titleView?.alpha = if (value) 1f else 0.5f
    }
}
