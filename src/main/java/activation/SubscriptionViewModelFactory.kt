/*
 * Gives the view-model provider a way to build the activation screen's view model, passing it the
 * activity's application.
 */
package activation

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/** Creates the activation screen's [OttActivationViewModel] on the activity's application. */
class SubscriptionViewModelFactory(private val activity: ComponentActivity) : ViewModelProvider.Factory {

    /**
     * modelClass is never consulted; the cast only fits the generic signature.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        OttActivationViewModel(activity.application) as T
}
