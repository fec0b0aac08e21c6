/*
 * Handles a scheduled-content alarm in three steps. It copies the intent's extras into its own
 * fields, hands itself to ScheduledNotificationSender on a background coroutine, and removes the
 * content id from the saved set of scheduled shows. The fields must be filled before the launch,
 * because the sender receives this receiver instance.
 */
package uy.com.tordevel.veratv.receivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import app.notifications.ScheduledNotificationSender
import app.reflect2.AppPreferences
import uy.com.tordevel.veratv.repository.models.ISchedulableContent.ScheduledType

class NotificationReceiver : BroadcastReceiver() {
    var contentName: String? = null
    var contentId: String? = null
    var contentStart: String? = null
    var contentImage: String? = null
    var bitmap: Bitmap? = null
    /**
     * Holds the ids loaded from preferences; because it is an instance field, ids from earlier
     * calls on the same instance stay in it.
     */
    val scheduledShows: MutableSet<String?> = mutableSetOf()

    var scheduledType = ScheduledType.EVENT.type

    override fun onReceive(context: Context, intent: Intent) {
        contentName = intent.getStringExtra("contentName")
        contentId = intent.getStringExtra("contentId")
        contentStart = intent.getStringExtra("contentStart")
        contentImage = intent.getStringExtra("contentImage")
        // When the extra is absent, the type falls back to the event type.
        scheduledType = intent.getIntExtra("scheduledType", ScheduledType.EVENT.type)

        GlobalScope.launch {
            ScheduledNotificationSender(context, this@NotificationReceiver).send()
        }

        // Remove the show from the saved scheduled shows
        val savedSet =
            AppPreferences.getInstance(context).getScheduledShows() ?: mutableSetOf()
        scheduledShows.addAll(savedSet)

        // Preferences are rewritten only when the id was saved. For example, saved {"7","9"} with
        // contentId "9" stores {"7"}, while a missing or unknown id writes nothing.
        if (scheduledShows.contains(contentId)) {
            scheduledShows.remove(contentId)
            AppPreferences.getInstance(context).preferences.edit()
                .putStringSet("scheduled_shows", scheduledShows)
                .apply()
        }
    }

}
