package app.ui.lazy

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import app.nordero.EpgViewModel
import org.koin.core.context.GlobalContext

/**
 * Lazy producer of a fragment's view model, chosen by [kind]: the TV guide's view model (1), built by
 * the app's Koin definitions and kept in the store of the owner that [owner] gives (the activity, so
 * the guide keeps its state while the main screen lives).
 */
class ViewModelLazyInitializer<T>(private val kind: Int, private val fragment: Fragment, private val owner: () -> Any) : () -> T {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): T = when (kind) {
        else -> ViewModelProvider(owner() as ViewModelStoreOwner, object : ViewModelProvider.Factory {
            override fun <VM : ViewModel> create(modelClass: Class<VM>): VM = GlobalContext.get().get<Any>(EpgViewModel::class, null, null) as VM
        })[EpgViewModel::class.java]
    } as T
}
