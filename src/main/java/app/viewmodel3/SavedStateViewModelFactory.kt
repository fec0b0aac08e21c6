/*
 * Holds view model parameters, copying any given values into a new list. Asking for
 * SavedStateHandle builds one from the creation extras, and every other class is looked up as in
 * ParametersHolder.
 */
package app.viewmodel3

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.CreationExtras
import parameters.ParametersHolder
import kotlin.reflect.KClass

internal class SavedStateViewModelFactory(
    parametersDefinition: (() -> ParametersHolder)? = null,
    private val creationExtras: CreationExtras,
) : ParametersHolder(
    _values = parametersDefinition?.invoke()?.values?.let { it.toMutableList() }
        ?: ArrayList(),
) {
    override fun <T : Any> findByClass(clazz: KClass<*>): T? {
        @Suppress("UNCHECKED_CAST")
        return when (clazz) {
            // Each request creates a new handle rather than reusing a stored one.
            SavedStateHandle::class ->
                creationExtras.createSavedStateHandle() as T?

            else -> super.findByClass(clazz)
        }
    }
}
