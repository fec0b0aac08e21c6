/*
 * Supplies a ViewModel factory: the lazily resolved owner's default factory when it has one,
 * otherwise the fragment's own default factory.
 */
package app.home2

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.internal.Lambda

class ViewModelFactoryLambda(val fragment: Fragment, val owner: Lazy<ViewModelStoreOwner>) : Lambda<ViewModelProvider.Factory>(0), () -> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory {
        // The owner is resolved only when a factory is requested, not when this object is built.
        val storeOwner = owner.value
        return storeOwner.let { it as? HasDefaultViewModelProviderFactory }
            ?.let { it.defaultViewModelProviderFactory }
            ?: fragment.defaultViewModelProviderFactory
    }
}
