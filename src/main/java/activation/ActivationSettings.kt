package activation

/**
 * One service card of the activation screen: [title] is the line's number, [subtitle] its alias and
 * [badge] the OTT message; only a [selected] card can be activated, from [type]. [productType] is
 * "mobile" or "internet"; the document fields come from the product's customer id.
 */
data class ActivationSettings(
    val title: String,
    val subtitle: String,
    val badge: String,
    val selected: Boolean,
    val type: ActivationSource?,
    val productType: String?,
    val productId: String,
    val country: String?,
    val documentType: String?,
    val documentNumber: String?,
    val providerSubscriberId: String?
)

/** How a service's OTT subscription is activated. */
sealed interface ActivationSource

/** The service has no OTT subscription yet: a new one is created. */
object NewSubscription : ActivationSource
