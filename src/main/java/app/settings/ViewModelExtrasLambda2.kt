/*
 * Resolves a view model owner lazily when invoked and returns that owner's creation extras.
 */
package app.settings

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.jvm.functions.Function0

/** Supplies the owner's default creation extras, or empty extras when it has none. */
class ViewModelExtrasLambda2(
    private val ownerLazy: Lazy<ViewModelStoreOwner>
) : Function0<CreationExtras> {
  override fun invoke(): CreationExtras {
    // Reading the lazy value here resolves the owner only when extras are first needed.
    val factory: ViewModelStoreOwner = ownerLazy.value
    val extrasProvider: HasDefaultViewModelProviderFactory? =
        factory as? HasDefaultViewModelProviderFactory
    // Owners that do not implement HasDefaultViewModelProviderFactory get CreationExtras.Empty
    // rather than null.
    return extrasProvider?.defaultViewModelCreationExtras ?: CreationExtras.Empty
  }
}
