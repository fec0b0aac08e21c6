package app.action

import com.google.firebase.crashlytics.FirebaseCrashlytics

/**
 * One callback object for several callers, chosen by [id]. Id 7 is the push client's failure
 * callback: the failure is reported to Crashlytics.
 */
class SectionType(val id: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = when (id) {
        7 -> FirebaseCrashlytics.getInstance().recordException(p1 as Throwable)
        else -> throw IllegalArgumentException("No SectionType callback with id $id")
    }
}
