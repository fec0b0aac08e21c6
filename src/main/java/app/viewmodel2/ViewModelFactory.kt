package app.viewmodel2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import org.koin.core.qualifier.Qualifier
import kotlin.reflect.KClass
import org.koin.core.scope.Scope
import app.viewmodel3.ExtrasParameters

// ViewModelProvider.Factory that resolves ViewModels through a Scope.
// The creation extras are handed to the scope as parameters of the requested class.
class ViewModelFactory(
    private val kClass: KClass<*>,
    private val scope: Scope,
    private val key: Qualifier?,
    private val factoryProvider: (() -> ViewModelProvider.Factory?)?
) : ViewModelProvider.Factory {

    /**
     * modelClass is not consulted: the instance comes from resolving kClass with key, and the
     * unchecked cast below checks only against ViewModel.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
        // Built once per create call, so the parameters lambda returns this same object every
        // time.
        val defaultArgs = ExtrasParameters(factoryProvider, extras)

        @Suppress("UNCHECKED_CAST")
        return scope.resolve(key, kClass) { defaultArgs } as T
    }
}
