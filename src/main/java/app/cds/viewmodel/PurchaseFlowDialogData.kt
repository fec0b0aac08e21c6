package app.cds.viewmodel

import app.cds.ProviderType
import uy.com.tordevel.veratv.repository.models.OttActivationData

/** Dialog configuration for purchase flow actions */
data class PurchaseFlowDialogData(
    val message: String,
    val flowAction: ProviderType,
    val ottActivationData: OttActivationData?,
)
