/*
 * Shows the OTT subscription activation flow as a Compose screen. It reads the activation data and
 * content passed in the launching intent, then hands the view model, the activation data and two
 * callbacks to SubscriptionActivationScreen. The viewModels delegate builds the view model lazily
 * through SubscriptionViewModelFactory, so it is kept across configuration changes.
 */
package uy.com.tordevel.veratv.ui.subscriptionactivation

import extras.IntentExtras

import activation.OttActivationViewModel
import activation.SubscriptionActivationScreen
import activation.SubscriptionViewModelFactory

import android.os.Build
import android.os.Bundle

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.viewModels

import uy.com.tordevel.cds.models.CdsContent
import uy.com.tordevel.veratv.repository.models.OttActivationData

class SubscriptionActivationActivity : ComponentActivity() {

    private val viewModel: OttActivationViewModel by viewModels { SubscriptionViewModelFactory(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // On API 33 and above the lookup goes through IntentExtras. Below that, the deprecated
        // getSerializableExtra is used, and the as? cast turns a missing or differently typed
        // extra into null instead of throwing.
        val activationData: OttActivationData? =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                IntentExtras.getOttActivationData(intent)
            } else {
                @Suppress("DEPRECATION")
                intent.getSerializableExtra("extra_ott_activation_data") as? OttActivationData
            }

        val content: CdsContent? =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                IntentExtras.getContent(intent)
            } else {
                @Suppress("DEPRECATION")
                intent.getSerializableExtra("extra_content") as? CdsContent
            }

        setContent {
            // Both callbacks close the activity, so either outcome of the screen ends it.
            // activationData may still be null here.
            SubscriptionActivationScreen(viewModel, activationData, { finish() }, { finish() })
        }
    }
}
