package activation

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import uy.com.adinet.adinettv.R

class ActivateServiceFunction(
    private val viewModel: OttActivationViewModel,
) : (String, String, String, String, String) -> Unit {
    override fun invoke(p1: String, p2: String, p3: String, p4: String, p5: String) {
        // An already associated name sets the already-associated failure, which the screen shows
        // in its error dialog, and launches no login coroutine.
        if (viewModel.hasSubscriptionNamed(p1)) {
            viewModel._ottState.value = ActivationEventFailure(R.string.subscription_activation_service_already_associated)
        } else {
            viewModel.viewModelScope.launch { ServiceLoginCoroutine(viewModel, p1, p2, p3, p4, p5)() }
        }
    }
}
