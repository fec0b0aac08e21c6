/*
 * Supplies a ViewModelProvider.Factory when invoked, reading the lazy owner only at that moment,
 * so the owner can be created after this object.
 */
package app.settings

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

/**
 * Returns the owner's default factory, falling back to the fragment's one.
 */
internal class FragmentViewModelFactoryLambda(val fragment: Fragment, val owner: kotlin.Lazy<ViewModelStoreOwner>) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        val ownerValue = owner.value
        if (ownerValue is HasDefaultViewModelProviderFactory) {
            val factory = ownerValue.defaultViewModelProviderFactory
            // A null factory from an owner with defaults still falls through to the fragment's
            // factory below.
            if (factory != null) return factory
        }
        return fragment.defaultViewModelProviderFactory!!
    }
}
