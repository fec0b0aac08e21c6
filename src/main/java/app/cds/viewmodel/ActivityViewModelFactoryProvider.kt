/*
 * Wraps a ComponentActivity as a no-argument function; each call reads the activity's default
 * ViewModel factory afresh instead of caching it.
 */
package app.cds.viewmodel

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

/** Supplies the activity's default ViewModel factory. */
internal class ActivityViewModelFactoryProvider(
    private val activity: ComponentActivity,
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory =
        activity.defaultViewModelProviderFactory
}
