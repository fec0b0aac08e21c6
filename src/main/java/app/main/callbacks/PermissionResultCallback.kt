package app.main.callbacks

import androidx.activity.result.ActivityResultCallback
import app.push.PushSettings
import uy.com.tordevel.veratv.ui.main.MainActivity

/** The answer to the notification permission prompt turns push notifications on or off. */
class PermissionResultCallback(private val activity: MainActivity) : ActivityResultCallback<Boolean> {
    override fun onActivityResult(result: Boolean) {
        PushSettings.setPushEnabled(activity, result)
    }
}
