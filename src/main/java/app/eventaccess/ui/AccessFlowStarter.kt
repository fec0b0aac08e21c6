package app.eventaccess.ui

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.result.ActivityResultLauncher
import uy.com.tordevel.veratv.ui.event_association.sms.SmsEventAssociationFormActivity
import uy.com.tordevel.veratv.ui.subscriptionactivation.SubscriptionActivationActivity

/**
 * Starts the flow that gives access to a special event: [kind] 20 the subscription activation,
 * 19 the association of a mobile service by SMS, any other kind the web store.
 */
class AccessFlowStarter(private val kind: Int) {

    fun start(context: Context, launcher: ActivityResultLauncher<Intent>) {
        val intent = when (kind) {
            20 -> Intent(context, SubscriptionActivationActivity::class.java)
            19 -> Intent(context, SmsEventAssociationFormActivity::class.java)
            else -> Intent(Intent.ACTION_VIEW, Uri.parse(STORE_URL))
        }
        launcher.launch(intent)
    }

    private companion object {
        const val STORE_URL = "https://store.example"
    }
}
