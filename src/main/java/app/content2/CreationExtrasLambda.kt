package app.content2

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

// Returns the default CreationExtras for ViewModel factory, either from the
// owner's HasDefaultViewModelProviderFactory or empty extras.
class CreationExtrasLambda(private val lazyOwner: Lazy<ViewModelStoreOwner>) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        // Reading value resolves the lazy owner here, at first invoke, not at construction.
        val owner = lazyOwner.value
        if (owner is HasDefaultViewModelProviderFactory) {
            return owner.defaultViewModelCreationExtras
        }
        // Owners without a default factory get empty extras, never null.
        return CreationExtras.Empty
    }
}
