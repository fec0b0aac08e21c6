/*
 * Turns one ActivationEvent into updates of the screen's Compose state holders. A code request
 * stores the service number and moves to the SMS-code step. The three failure events put a string
 * resource in messageState and show the error. A network error clears the step and the selected
 * service. Every branch except Cancelled and ReadyForActivation ends by calling onDone.
 */
package activation

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import uy.com.adinet.adinettv.R

class ActivationResultHandler(
    private val event: ActivationEvent,
    private val onDone: () -> Unit,
    private val serviceNumberState: MutableState<String?>,
    private val stepState: MutableState<ActivationState?>,
    private val selectedServiceState: MutableState<Any?>,
    private val messageState: MutableState<Int>,
    private val errorVisibleState: MutableState<Boolean>,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when (val k1 = event) {
            is CodeRequested -> {
                serviceNumberState.value = k1.serviceNumber
                // The step is set only when it differs, so a repeated code request just updates
                // the number and leaves the current step as it is.
                if (stepState.value != ActivationState.MobileSmsCode) {
                    setActivationStep(stepState, selectedServiceState, ActivationState.MobileSmsCode)
                }
                onDone()
            }
            GenericError -> {
                messageState.value = R.string.generic_error_message
                setErrorVisible(errorVisibleState, true)
                onDone()
            }
            InvalidCode -> {
                messageState.value = R.string.subscription_activation_invalid_verification_code
                setErrorVisible(errorVisibleState, true)
                onDone()
            }
            ServiceAlreadyAssociated -> {
                messageState.value = R.string.subscription_activation_service_already_associated
                setErrorVisible(errorVisibleState, true)
                onDone()
            }
            is NetworkError -> {
                // No error is shown here; both the step and the selected service are left empty
                // instead.
                stepState.value = null
                selectedServiceState.value = null
                onDone()
            }
            // These two events change no state and skip onDone.
            Cancelled, ReadyForActivation -> Unit
            else -> throw NoWhenBranchMatchedException()
        }
    }
}
