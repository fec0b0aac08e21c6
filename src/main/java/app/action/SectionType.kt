package app.action

import androidx.databinding.ViewDataBinding
import app.ui.holders.MediaViewHolder
import com.google.firebase.crashlytics.FirebaseCrashlytics

/**
 * One callback object for several callers, chosen by [id]. Id 0 is the holder factory of the
 * series screen's episode rows (MediaViewHolder type 3: name, season/episode and image). Id 7 is
 * the push client's failure callback: the failure is reported to Crashlytics.
 */
class SectionType(val id: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = when (id) {
        0 -> MediaViewHolder(p1 as ViewDataBinding, 3)
        7 -> FirebaseCrashlytics.getInstance().recordException(p1 as Throwable)
        else -> throw IllegalArgumentException("No SectionType callback with id $id")
    }
}
