/*
 * Posts a notification for scheduled content held by the NotificationReceiver, using its
 * contentName, contentStart, scheduledType and bitmap. When online, LoadLargeIconAction runs on
 * the IO dispatcher before the message text is chosen from remote feature messages or
 * string-resource defaults. The notification opens the splash screen.
 */
package app.notifications

import app.channels.ChannelFactory
import app.catalog.ContentViewUtils
import app.cds.AppConfigRepository
import fe.model.FEMessages
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import uy.com.adinet.adinettv.R
import uy.com.tordevel.veratv.receivers.NotificationReceiver
import uy.com.tordevel.veratv.repository.models.ISchedulableContent
import uy.com.tordevel.veratv.ui.splash.SplashActivity
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.util.Log
import androidx.core.app.NotificationCompat
import kotlin.random.Random

class ScheduledNotificationSender(private val context : Context, private val notificationReceiver: NotificationReceiver) {
    suspend   fun send() {
        if (ContentViewUtils.isNetworkConnected(context)) {
        // withContext suspends until the action finishes, so whatever it does is done before
        // bitmap is checked below; offline, it is skipped.
        withContext(Dispatchers.IO) { LoadLargeIconAction(context, notificationReceiver).run() }}

        val feMessages: FEMessages? = AppConfigRepository.featureConfig

        var notificationContent: String? = null
        val isEvent =  notificationReceiver.scheduledType == ISchedulableContent.ScheduledType.EVENT.type

        // Only an EVENT with a start time gets the event text, with "@HHMM" replaced by
        // contentStart, e.g. "from @HHMM" with "21:00" becomes "from 21:00"; anything else falls
        // back to the coming-soon text.
        if (isEvent && notificationReceiver.contentStart != null) {
            notificationContent = (feMessages?.infoMessages?.eventNotification
                ?: context.getString(R.string.default_starting_event_notification)).replace("@HHMM", notificationReceiver.contentStart!!)
        } else {
            notificationContent = feMessages?.infoMessages?.commingSoonNotification ?: context.getString(R.string.default_coming_soon_notification)
        }

        // Without a title nothing is posted.
        if (notificationReceiver.contentName != null){
            val intent = Intent(context, SplashActivity::class.java)
            // From Android 12 a PendingIntent must declare mutability, hence FLAG_IMMUTABLE there.
            val flags = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE else PendingIntent.FLAG_ONE_SHOT

            val pendingIntent = PendingIntent.getActivity(context, 0, intent,flags)

            var builder = NotificationCompat.Builder(context, "veratv_scheduled_notifications")
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(notificationReceiver.contentName)
                .setContentText(notificationContent)
                .setAutoCancel(true)
                .setContentIntent(pendingIntent)

            // The same bitmap serves as large icon and expanded picture.
            if (notificationReceiver.bitmap != null) {
                builder.setLargeIcon(notificationReceiver.bitmap).setStyle(
                    NotificationCompat.BigPictureStyle().bigPicture(
                        notificationReceiver.bitmap
                    )
                )

            }

            val notificationManager=
                context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

            // Since android Oreo notification channel is needed.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val channel = ChannelFactory.createScheduledChannel(context.getString(R.string.scheduled_notification_channel_name))
                // Repeating this on every send does not duplicate a channel that already exists.
                notificationManager.createNotificationChannel(channel)
            }

            Log.d("Scheduled", "sending scheduled notification!")

            // A random id keeps earlier notifications; a repeated id would replace one.
            notificationManager.notify(Random.nextInt(), builder.build())}
    }
}
