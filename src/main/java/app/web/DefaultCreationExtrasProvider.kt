/*
 * Supplies the CreationExtras used to create a view model, resolving the owner lazily on each call
 * and taking its default extras when it offers them.
 */
package app.web

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.jvm.internal.Lambda

class DefaultCreationExtrasProvider(
    val viewModelLazy: Lazy<ViewModelStoreOwner>
) : Lambda<CreationExtras>(0), () -> CreationExtras {

    override fun invoke(): CreationExtras {
        viewModelLazy.value.let {
            if (it is HasDefaultViewModelProviderFactory) {
                return it.defaultViewModelCreationExtras
            } else {
                // Owners without default factory support get no extras.
                return CreationExtras.Empty
            }
        }
    }
}
