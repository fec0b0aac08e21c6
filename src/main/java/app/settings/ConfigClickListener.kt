/*
 * Handles clicks on the configuration screen, with kind choosing the action: 0 and 1 navigate
 * within the settings activity, and any other value opens the system notification settings for
 * this app.
 */
package app.settings

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import uy.com.adinet.adinettv.R
import uy.com.tordevel.veratv.ui.settings.SettingsActivity
import uy.com.tordevel.veratv.ui.settings.fragments.ConfigurationFragment

internal class ConfigClickListener(val fragment: ConfigurationFragment, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                // The fragment must be attached to a SettingsActivity; a null or different
                // activity makes the cast throw.
                val activity = fragment.getActivity() as SettingsActivity
                activity.navigateTo(R.id.action_configurationFragment_to_devicesConfigFragment, null, false, false)
            }
            1 -> {
                // Kind 1 passes isServiceAssociatesData as true to the associated-services
                // destination.
                val bundle = Bundle().apply { putBoolean("isServiceAssociatesData", true) }
                val activity = fragment.getActivity() as SettingsActivity
                activity.navigateTo(R.id.action_configurationFragment_to_associatedServicesFragment, bundle, false, false)
            }
            else -> {
                // NEW_TASK lets the system settings screen start in its own task, and the package
                // extra names the app whose notification settings are shown.
                val intent: Intent = Intent("android.settings.APP_NOTIFICATION_SETTINGS")
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    .putExtra("android.provider.extra.APP_PACKAGE", (fragment.getActivity() as Context).getPackageName())
                fragment.startActivity(intent)
            }
        }
    }
}
