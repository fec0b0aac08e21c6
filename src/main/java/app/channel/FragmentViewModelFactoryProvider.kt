package app.channel

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

// Función para obtener el factory de la activity padre
internal class FragmentViewModelFactoryProvider(
    private val fragment: Fragment,
) : () -> ViewModelProvider.Factory {
    /**
     * requireActivity throws IllegalStateException unless the fragment is attached.
     */
    override fun invoke() = fragment.requireActivity().defaultViewModelProviderFactory
}
