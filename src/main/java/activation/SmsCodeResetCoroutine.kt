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
        // The pending value is checked before the delay and read again after it, so the latest
        // pending step is the one shown, and only if nothing was shown during the wait.
        val pending = pendingState.value
        if (shownState.value == null && pending != null) {
            delay(120L)
            val latest = pendingState.value
            if (shownState.value == null && latest != null) {
                shownState.value = latest
                // Clearing pending means a second run finds nothing to move.
                pendingState.value = null
            }
        }
    }
}
