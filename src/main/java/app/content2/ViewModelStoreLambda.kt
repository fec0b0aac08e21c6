package app.content2

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

// Every index returns the ViewModelStore of the lazily resolved ViewModelStoreOwner.
class ViewModelStoreLambda(private val lazyOwner: Lazy<ViewModelStoreOwner>, private val index: Int) : () -> ViewModelStore {
    /**
     * The when has only else, so any index yields the owner's store.
     */
    override fun invoke(): ViewModelStore = when (index) {
        else -> lazyOwner.value.viewModelStore
    }
}
