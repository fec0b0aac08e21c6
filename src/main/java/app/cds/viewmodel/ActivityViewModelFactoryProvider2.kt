/*
 * Same adapter as ActivityViewModelFactoryProvider: invoking it returns the wrapped activity's
 * default ViewModel factory, read at call time without caching.
 */
package app.cds.viewmodel

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

/** Supplies the activity's default ViewModel factory. */
internal class ActivityViewModelFactoryProvider2(
    private val activity: ComponentActivity,
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory =
        activity.defaultViewModelProviderFactory
}
