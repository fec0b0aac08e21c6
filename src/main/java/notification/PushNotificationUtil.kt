/*
 * Shows a push message as a notification: the link goes into an intent, the intent into a one-shot
 * PendingIntent, and that becomes the notification's tap action. On Android O and later, a channel
 * from ChannelFactory is registered before posting.
 */
package notification

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import kotlin.random.Random
import app.channels.ChannelFactory
import uy.com.tordevel.cds.R
import uy.com.tordevel.veratv.ui.deeplink.DeepLinkActivity

/**
 * The notification of a push message, from Firebase (FcmService) or the Huawei push service (AgcPushService):
 * it opens DeepLinkActivity with the message's link.
 */
object PushNotificationUtil {

    fun mostrarNotificacion(context: Context, text: String?, link: String?) {
        val intent = Intent(context, DeepLinkActivity::class.java).apply {
            // A null link adds no "pushContent" extra, so the activity opens with none.
            link?.let { putExtra("pushContent", it) }
        }
        // A random request code keeps each PendingIntent distinct, so a later push does not reuse
        // an earlier one's intent. Android 12 and later require the explicit immutability flag.
        val pendingIntent = PendingIntent.getActivity(
            context,
            Random.nextInt(),
            intent,
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
                PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE
            else
                PendingIntent.FLAG_ONE_SHOT
        )
        val notification = NotificationCompat.Builder(context, "veratv_global_notifications")
            .setSmallIcon(uy.com.adinet.adinettv.R.drawable.ic_imago_tordevel)
            .setColor(context.getColor(uy.com.adinet.adinettv.R.color.colorAccent))
            .setContentTitle(context.getString(R.string.app_name))
            .setContentText(text)
            .setAutoCancel(true)
            .setContentIntent(pendingIntent)
            .build()
        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(
                ChannelFactory.create(context.getString(uy.com.adinet.adinettv.R.string.notification_channel_name))
            )
        }
        // A random id posts every message as a new notification instead of replacing the previous
        // one.
        notificationManager.notify(Random.nextInt(), notification)
    }
}
