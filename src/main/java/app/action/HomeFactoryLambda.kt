/*
 * Each invocation returns the activity's default ViewModelProvider factory, so this object can
 * serve as a factory supplier.
 */
package app.action

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class HomeFactoryLambda(private val activity: ComponentActivity) : () -> ViewModelProvider.Factory {
    override operator fun invoke(): ViewModelProvider.Factory =
        activity.defaultViewModelProviderFactory
}
