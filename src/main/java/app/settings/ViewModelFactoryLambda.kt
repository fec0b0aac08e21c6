/*
 * Invoked to get the factory that builds view models for a lazily resolved owner.
 */
package app.settings

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.functions.Function0

/** Supplies the owner's default factory, falling back to the fragment's. */
class ViewModelFactoryLambda(
    private val fragment: Fragment,
    private val ownerLazy: Lazy<ViewModelStoreOwner>
) : Function0<ViewModelProvider.Factory> {
  override fun invoke(): ViewModelProvider.Factory {
    val factory: ViewModelStoreOwner = ownerLazy.value
    val extrasProvider: HasDefaultViewModelProviderFactory? =
        factory as? HasDefaultViewModelProviderFactory
    // If the owner has no default factory, the fragment's own default factory is used instead, so
    // a factory is always returned.
    return extrasProvider?.defaultViewModelProviderFactory
        ?: fragment.defaultViewModelProviderFactory
  }
}
