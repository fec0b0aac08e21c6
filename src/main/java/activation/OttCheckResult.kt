package activation

import eywa.model.OttSubscription

/** The provision check and the OTT status of one product; either is null when it was not looked up. */
data class OttCheckResult(val provision: ProvisionResult?, val status: OttStatus?)

/** Whether the product's offer includes the OTT. */
interface ProvisionResult

/** The offer lookup answered; the OTT is [included] when an offering matched. */
data class ProvisionedResult(val providerSubscriberId: String?) : ProvisionResult {
    val included: Boolean get() = providerSubscriberId != null
}

/** The product's OTT subscription. */
sealed interface OttStatus

/** The product has this OTT subscription. */
data class OttStatusPresent(val status: OttSubscription) : OttStatus

/** The product has no OTT subscription yet. */
object OttStatusNone : OttStatus

/** The OTT subscription lookup failed. */
object OttNotFound : OttStatus
