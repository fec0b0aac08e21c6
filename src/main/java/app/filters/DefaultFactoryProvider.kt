/*
 * Supplies the activity's default ViewModel factory on demand, in the function shape
 * ViewModelFactory accepts as its factory provider.
 */
package app.filters

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class DefaultFactoryProvider(
    private val activity: ComponentActivity
) : () -> ViewModelProvider.Factory? {

    override fun invoke(): ViewModelProvider.Factory? {
        return activity.defaultViewModelProviderFactory
    }
}
