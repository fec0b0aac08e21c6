/*
 * Supplies creation extras for a lazily resolved ViewModelStoreOwner when a ViewModel is created.
 */
package app.comingsoon

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class ViewModelExtrasProvider(
	private val lazy: Lazy<ViewModelStoreOwner>
) : () -> CreationExtras {
	override operator fun invoke(): CreationExtras {
		// The owner is resolved only on invoke; an owner without default extras gives
		// CreationExtras.Empty.
		val owner = lazy.value
		val hasFactory = owner as? HasDefaultViewModelProviderFactory
		val extrasFactory = hasFactory?.defaultViewModelCreationExtras
		return extrasFactory ?: CreationExtras.Empty
	}
}
