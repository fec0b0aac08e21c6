package app.notifications

import android.content.Context
import com.bumptech.glide.Glide
import uy.com.tordevel.veratv.receivers.NotificationReceiver

/**
 * Downloads the content image of a scheduled notification into the receiver's bitmap. It blocks,
 * so it runs off the main thread; a missing or failing image leaves the bitmap as it was.
 */
class LoadLargeIconAction(private val context: Context, private val receiver: NotificationReceiver) {
    fun run() {
        val url = receiver.contentImage ?: return
        try {
            receiver.bitmap = Glide.with(context).asBitmap().load(url).submit().get()
        } catch (e: Exception) {
            // The notification is then posted without a large icon.
        }
    }
}
