/*
 * Defers reading the activity's default ViewModel factory until this no-argument lambda is
 * invoked, returning whatever factory the activity holds then.
 */
package app.player2

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider
import kotlin.jvm.internal.Lambda

class ActivityViewModelFactoryProvider(
    val activity: ComponentActivity,
) : Lambda<ViewModelProvider.Factory>(0), () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
