package activation

import androidx.annotation.StringRes

/** Progress of adding a service (mobile by SMS code, or internet) from the activation screen's sheet. */
sealed interface ActivationEvent

/** Nothing is being added. */
object ActivationEventIdle : ActivationEvent

/** A request of the add-service flow is in flight. */
object ActivationEventLoading : ActivationEvent

/** An SMS code was sent to [phoneNumber]; the sheet asks for it. */
data class MobileCodeSent(val phoneNumber: String) : ActivationEvent

/** The service was added and is ready to be activated. */
data class MobileServiceAssociated(val service: ActivationSettings) : ActivationEvent

/** A step failed; [messageRes] is shown in a dialog. */
data class ActivationEventFailure(@StringRes val messageRes: Int) : ActivationEvent
