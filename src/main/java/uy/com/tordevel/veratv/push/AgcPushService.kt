package uy.com.tordevel.veratv.push

import android.os.Bundle
import androidx.compose.runtime.internal.StabilityInferred
import com.huawei.hms.push.HmsMessageService
import com.huawei.hms.push.RemoteMessage
import com.huawei.hms.support.log.HMSLog
import notification.PushNotificationUtil
import org.json.JSONException
import org.json.JSONObject
import app.reflect2.AppPreferences as PushRepository

@StabilityInferred(parameters = 1)
class AgcPushService : HmsMessageService() {

    /**
     * Runs only when push is enabled in the preferences; otherwise the message is dropped and
     * nothing is shown.
     */
    override fun onMessageReceived(message: RemoteMessage) {
        val pushRepository = PushRepository.getInstance(this)
        if (pushRepository.isPushEnabled()) {
            val dataBundle = message.h
            val notification = dataBundle.getBundle("notification")
            if (message.i == null && notification != null) {
                message.i = RemoteMessage.Notification(notification)
            }

            // When no "notification" bundle exists, message.i is built from an empty Bundle, so it
            // is never null past this point.
            if (message.i == null) {
                message.i = RemoteMessage.Notification(Bundle())
            }

            val dataMessage = message.i
            val linkPush = dataMessage?.h

            val map: MutableMap<String, String> = HashMap()

            try {
                val DATA = "data"
                var json = JSONObject()
                // A missing or whitespace-only "data" string leaves json empty, so map stays empty
                // and map["linkContenido"] is null.
                if (dataBundle.getString(DATA) != null &&
                    !dataBundle.getString(DATA, "").trim { it <= ' ' }.isEmpty()
                ) {
                    json = JSONObject(dataBundle.getString(DATA))
                }
                val keys = json.keys()
                while (keys.hasNext()) {
                    val key = keys.next().toString()
                    // Each value is stored as its string form, so numbers or nested objects become
                    // text.
                    map[key] = json[key].toString()
                }
            } catch (e: JSONException) {
                // Invalid JSON is only logged, and the notification is still shown with whatever
                // entries were copied before the failure.
                HMSLog.w(
                    "RemoteMessage",
                    "JSONException: get data from map failed"
                )
            }
            // linkPush and the "linkContenido" value may each be null here.
            PushNotificationUtil.mostrarNotificacion(
                this,
                linkPush,
                map["linkContenido"]
            )
        }
    }

    // Guarda el token recibido en las preferencias.
    override fun onNewToken(token: String?) {
        // Null or empty tokens are ignored, so any previously stored "fcm_token" is kept.
        if (token.isNullOrEmpty()) return

        val pushRepository = PushRepository.getInstance(this)
        pushRepository.preferences.edit().putString("fcm_token", token).apply()
    }
}
