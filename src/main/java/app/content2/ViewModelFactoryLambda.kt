package app.content2

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

// Provides the ViewModelProvider.Factory by checking the lazy owner first,
// then falling back to the fragment's default factory.
class ViewModelFactoryLambda(private val fragment: Fragment, private val lazyOwner: Lazy<ViewModelStoreOwner>) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        val owner = lazyOwner.value
        if (owner is HasDefaultViewModelProviderFactory) {
            // Typed nullable so a null owner factory falls through to the fragment's default.
            val factory: ViewModelProvider.Factory? = owner.defaultViewModelProviderFactory
            if (factory != null) {
                return factory
            }
        }
        // Reached when the owner lacks a default factory or returned null.
        return fragment.defaultViewModelProviderFactory
    }
}
