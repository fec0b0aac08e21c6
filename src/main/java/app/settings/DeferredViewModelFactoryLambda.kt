/*
 * Supplies a ViewModelProvider.Factory on demand: invoking it resolves the lazy owner and uses the
 * owner's default factory, or the fragment's when the owner has none.
 */
package app.settings

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

internal class DeferredViewModelFactoryLambda(val fragment: Fragment, val owner: kotlin.Lazy<ViewModelStoreOwner>) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        val ownerVal = owner.value
        val hasFactory = ownerVal as? HasDefaultViewModelProviderFactory
        // A null factory from the owner also falls back to the fragment.
        return hasFactory?.defaultViewModelProviderFactory ?: fragment.defaultViewModelProviderFactory!!
    }
}
