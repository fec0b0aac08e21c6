package app.ui.adapter

import android.os.Bundle

/**
 * One entry of a toolbar DialogSpinner: its [id] (a menu or filter id) and [pair], the label
 * shown with the arguments of the section it opens.
 */
class SpinnerItem(val id: Int, val pair: Pair<String, Bundle?>) {
    val label: String get() = pair.first
}
