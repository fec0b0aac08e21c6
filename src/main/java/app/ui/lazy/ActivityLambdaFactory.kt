package app.ui.lazy

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.player2.ContentViewModel
import app.player2.GuideViewModel
import org.koin.core.context.GlobalContext
import kotlin.reflect.KClass

/**
 * Lazy producers of an activity, chosen by [kind]: the events guide view model (6), the TV guide view
 * model (7), both built by the app's Koin definitions and kept in the activity's store; the activity's
 * view-model store (16); otherwise its default creation extras.
 */
class ActivityLambdaFactory<T>(private val activity: ComponentActivity, private val kind: Int) : () -> T {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): T = when (kind) {
        6 -> viewModel(ContentViewModel::class)
        7 -> viewModel(GuideViewModel::class)
        16 -> activity.viewModelStore
        else -> activity.defaultViewModelCreationExtras
    } as T

    private fun <VM : ViewModel> viewModel(type: KClass<VM>): VM =
        ViewModelProvider(activity, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = GlobalContext.get().get<Any>(type, null, null) as T
        })[type.java]
}
