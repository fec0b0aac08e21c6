/*
 * Firebase Cloud Messaging receiver that turns incoming messages into local notifications only
 * while pushes are enabled in AppPreferences, and stores refreshed tokens under fcm_token.
 */
package uy.com.tordevel.veratv.push

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import app.reflect2.AppPreferences
import notification.PushNotificationUtil

class FcmService : FirebaseMessagingService() {

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)
        if (!AppPreferences.getInstance(this).isPushEnabled()) return

        // The notification body supplies the shown title; it is null when the message has no
        // notification payload.
        val title = remoteMessage.notification?.body
        // The link comes from the data key linkContenido and is null when that key is absent.
        val pushContent = remoteMessage.data["linkContenido"]
            ?: remoteMessage.data["linkContenido"]
        if (!AppPreferences.getInstance(this).isPushEnabled()) return

        // The same notification as a Huawei push message shows: it opens DeepLinkActivity with the link.
        PushNotificationUtil.mostrarNotificacion(this, title, pushContent)
    }

    override fun onNewToken(newToken: String) {
        super.onNewToken(newToken)
        // Empty tokens are not stored; apply() saves asynchronously.
        if (newToken.isNotEmpty()) {
            val prefs = AppPreferences.getInstance(this)
            prefs.preferences.edit().putString("fcm_token", newToken).apply()
        }
    }
}
