package app.push

import android.content.Context
import app.reflect2.AppPreferences
import app.ui.DispatchingFunction
import app.ui.StateDispatcher

/**
 * Turns push notifications on or off and stores the choice in the preferences.
 */
object PushSettings {

    /**
     * Registers with the push client when [enabled] is set, otherwise unregisters.
     * Without a stored FCM token, registration goes through the callback variant.
     */
    fun setPushEnabled(context: Context, enabled: Boolean) {
        if (enabled) {
            // A missing token reads as an empty string, so absent and empty tokens both take the
            // callback path.
            val token = AppPreferences.get(context).preferences.getString("fcm_token", null).orEmpty()
            if (token.isNotEmpty()) {
                PushClient.getInstance().register(context, null)
            } else {
                PushClient.getInstance().registerWithCallbacks(context, StateDispatcher(context, 11), DispatchingFunction(1))
            }
            // The flag is stored once registration is requested, whatever that call's outcome.
            AppPreferences.get(context).preferences.edit().putBoolean("push_enabled", true).apply()
        } else {
            // Disabling stores the flag before unregistering.
            AppPreferences.get(context).preferences.edit().putBoolean("push_enabled", false).apply()
            PushClient.getInstance().unregister(context, null)
        }
    }

}
