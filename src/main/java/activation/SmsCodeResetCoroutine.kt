package activation

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class SmsCodeResetCoroutine(
    private val pendingState: MutableState<ActivationState?>,
    private val shownState: MutableState<ActivationState?>,
) : suspend (CoroutineScope) -> Unit {

    // Moves the pending step into the shown state after a short delay, if nothing is shown yet.
    override suspend fun invoke(scope: CoroutineScope) {
        // The pending value is read before the delay, so it is the one shown even if pendingState
        // changes during the wait.
        val pending = pendingState.value
        if (shownState.value == null && pending != null) {
            delay(120L)
            shownState.value = pending
            // Clearing pending means a second run finds nothing to move.
            pendingState.value = null
        }
    }
}
