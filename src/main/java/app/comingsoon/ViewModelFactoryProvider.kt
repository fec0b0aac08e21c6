/*
 * Picks a ViewModel factory: the lazily resolved owner's default factory if it has one, else the
 * fragment's own default factory.
 */
package app.comingsoon

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelFactoryProvider(
	private val fragment: Fragment,
	private val lazy: Lazy<ViewModelStoreOwner>
) : () -> ViewModelProvider.Factory {
	override operator fun invoke(): ViewModelProvider.Factory {
		// Reading lazy.value here delays the owner lookup until a factory is first needed.
		val owner = lazy.value
		val hasFactory = owner as? HasDefaultViewModelProviderFactory
		val viewModelFactory = hasFactory?.defaultViewModelProviderFactory

		return viewModelFactory ?: fragment.defaultViewModelProviderFactory
	}
}
