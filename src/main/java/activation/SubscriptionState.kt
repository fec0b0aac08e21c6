package activation

/** Outcome of activating the OTT subscription on a service; anything but OttIdle replaces the screen. */
sealed interface SubscriptionState

/** No activation is running: the service list is shown. */
object OttIdle : SubscriptionState

/** An activation request is in flight. */
object OttLoading : SubscriptionState

/** The subscription of [serviceName] was activated. */
data class OttSuccess(val serviceName: String) : SubscriptionState

/** Activating [serviceName] failed, with an optional error code and an optional reason. */
data class ActivationError(
    val serviceName: String,
    val errorCode: String? = null,
    val reason: ActivationErrorReason? = null
) : SubscriptionState

/** Why an activation failed, when more is known than an error code. */
sealed interface ActivationErrorReason

/** The OTT is not included in the chosen service. */
object ServiceNotEligible : ActivationErrorReason

/** The order was refused by validation: the user must complete it on the web portal. */
object ValidationError : ActivationErrorReason
