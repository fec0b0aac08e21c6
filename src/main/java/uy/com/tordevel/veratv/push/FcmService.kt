package uy.com.tordevel.veratv.push

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import kotlin.random.Random
import app.channels.ChannelFactory
import app.reflect2.AppPreferences
import uy.com.tordevel.cds.R
import uy.com.tordevel.veratv.ui.deeplink.DeepLinkActivity

class FcmService : FirebaseMessagingService() {

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)
        // Nothing is shown when the user has push disabled.
        if (!AppPreferences.getInstance(this).isPushEnabled()) return

        val title = remoteMessage.notification?.body
        val pushContent = remoteMessage.data["linkContenido"]
            ?: remoteMessage.data["linkContenido"]
        if (!AppPreferences.getInstance(this).isPushEnabled()) return

        val intent = Intent(this, DeepLinkActivity::class.java).apply {
            // The extra is added only when the message carries linkContenido.
            pushContent?.let { putExtra("pushContent", it) }
        }

        // FLAG_IMMUTABLE is required from Android 12 (S) on. FLAG_ONE_SHOT lets the intent fire
        // once.
        val pendingIntent = PendingIntent.getActivity(
            this,
            0,
            intent,
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
                PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE
            else
                PendingIntent.FLAG_ONE_SHOT
        )

        val notification = NotificationCompat.Builder(this, "veratv_global_notifications")
            .setSmallIcon(uy.com.adinet.adinettv.R.drawable.ic_imago_tordevel)
            .setColor(getColor(uy.com.adinet.adinettv.R.color.colorAccent))
            .setContentTitle(getString(R.string.app_name))
            .setContentText(title)
            .setAutoCancel(true)
            .setContentIntent(pendingIntent)
            .build()

        val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Notification channels exist only from Android O. Creating an existing channel again does
        // not add a second one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = ChannelFactory.create(getString(uy.com.adinet.adinettv.R.string.notification_channel_name))
            notificationManager.createNotificationChannel(channel)
        }
        // A random id keeps each push as its own notification instead of replacing the previous
        // one.
        notificationManager.notify(Random.nextInt(), notification)
    }

    override fun onNewToken(newToken: String) {
        super.onNewToken(newToken)
        // Empty tokens are not stored, so any earlier token stays in place.
        if (newToken.isNotEmpty()) {
            val prefs = AppPreferences.getInstance(this)
            prefs.preferences.edit().putString("fcm_token", newToken).apply()
        }
    }
}
