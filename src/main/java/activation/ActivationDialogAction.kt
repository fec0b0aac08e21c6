package activation

import android.content.Intent
import app.cds.ProviderType
import app.cds.viewmodel.PurchaseFlowDialogData
import uy.com.tordevel.cds.models.CdsContent
import uy.com.tordevel.veratv.ui.base.activity.ContentActionActivity
import uy.com.tordevel.veratv.ui.subscriptionactivation.SubscriptionActivationActivity

/**
 * Positive button of the restricted-content dialog: opens the subscription activation screen with
 * the activation data when the dialog offers activation, otherwise starts the dialog's access flow
 * (web store or service association; NONE starts nothing).
 */
class ActivationDialogAction(
    private val dialogData: PurchaseFlowDialogData,
    private val activity: ContentActionActivity,
    private val content: CdsContent,
) : () -> Unit {

    override fun invoke() {
        if (dialogData.flowAction == ProviderType.ACTIVATION && dialogData.ottActivationData != null) {
            activity.startActivity(
                Intent(activity, SubscriptionActivationActivity::class.java)
                    .putExtra("extra_ott_activation_data", dialogData.ottActivationData)
                    .putExtra("extra_content", content)
            )
        } else {
            activity.launcherHolder.launchFlow(activity, dialogData.flowAction)
        }
    }
}
