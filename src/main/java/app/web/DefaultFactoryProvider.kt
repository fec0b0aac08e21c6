/*
 * Picks the ViewModelProvider.Factory used to create a view model: the lazily resolved owner's
 * default factory when it has one, otherwise the fragment's own default factory.
 */
package app.web

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.internal.Lambda

class DefaultFactoryProvider(
    val fragment: Fragment,
    val viewModelLazy: Lazy<ViewModelStoreOwner>
) : Lambda<ViewModelProvider.Factory>(0), () -> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory {
        viewModelLazy.value.let {
            if (it is HasDefaultViewModelProviderFactory) {
                val factory: ViewModelProvider.Factory? = it.defaultViewModelProviderFactory
                // A null owner factory, or an owner without one, falls through to the fragment's
                // factory.
                if (factory != null) {
                    return factory
                }
            }
        }
        return fragment.defaultViewModelProviderFactory
    }
}
