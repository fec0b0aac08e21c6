package playback

import android.app.Notification
import android.app.Service
import android.content.pm.ServiceInfo
import androidx.core.app.ServiceCompat
import com.bitmovin.player.ui.notification.PlayerNotificationManager

/**
 * Keeps [service] in the foreground while its player notification is ongoing (playing), lets it leave
 * the foreground when playback pauses, and stops it when the user dismisses the notification.
 */
class NotificationCallback(private val service: Service) : PlayerNotificationManager.NotificationListener {
    override fun onNotificationPosted(notificationId: Int, notification: Notification, ongoing: Boolean) {
        if (ongoing) {
            ServiceCompat.startForeground(service, notificationId, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PLAYBACK)
        } else {
            ServiceCompat.stopForeground(service, ServiceCompat.STOP_FOREGROUND_DETACH)
        }
    }

    override fun onNotificationCancelled(notificationId: Int, dismissedByUser: Boolean) {
        ServiceCompat.stopForeground(service, ServiceCompat.STOP_FOREGROUND_REMOVE)
        if (dismissedByUser) service.stopSelf()
    }
}
