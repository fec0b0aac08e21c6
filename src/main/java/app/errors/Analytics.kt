package app.errors

import com.google.firebase.Firebase
import com.google.firebase.analytics.analytics
import com.google.firebase.analytics.logEvent

/**
 * Firebase Analytics events of the app: content views and plays, and contents opened from a
 * deep link or a push ([source] is the kind of link).
 */
object Analytics {
    /** Logs [event] for a content; names are cut to 100 characters, absent values log as "". */
    fun logEvent(event: String, itemId: String?, itemName: String?, itemCategory: String?, detail: String?) {
        Firebase.analytics.logEvent(event) {
            param("item_id", itemId ?: "")
            param("item_name", itemName?.take(100) ?: "")
            param("item_category", itemCategory ?: "")
            if (detail != null) param("detail", detail)
        }
    }

    fun logContentEvent(event: String, itemId: String?, itemName: String?, itemCategory: String?, detail: String?) =
        logEvent(event, itemId, itemName, itemCategory, detail)

    fun logContentEvent(source: Int, itemId: String?, itemName: String?) = logDeepLink(source, itemId, itemName)

    fun track(source: Int, itemId: String?, itemName: String?) = logDeepLink(source, itemId, itemName)

    /** A content (or package, without id and name) was opened from a link of kind [source]. */
    fun logDeepLink(source: Int, itemId: String?, itemName: String?) {
        Firebase.analytics.logEvent("open_link") {
            param("link_source", source.toLong())
            param("item_id", itemId ?: "")
            param("item_name", itemName?.take(100) ?: "")
        }
    }
}
