/*
 * Supplies a ViewModelProvider.Factory on demand, resolving the lazy owner only when invoked, so
 * the owner need not exist before the factory is first asked for.
 */
package app.settings

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

/**
 * Returns the owner's default factory, falling back to the fragment's one.
 */
internal class ActivityViewModelFactoryLambda(val fragment: Fragment, val owner: kotlin.Lazy<ViewModelStoreOwner>) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        val ownerValue = owner.value
        val factory = (ownerValue as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
        // A null factory from the owner is handled like an owner without defaults.
        if (factory != null) return factory
        return fragment.defaultViewModelProviderFactory!!
    }
}
