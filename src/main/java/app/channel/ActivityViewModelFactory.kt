package app.channel

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

// Función para obtener el factory del activity
internal class ActivityViewModelFactory(
    private val activity: ComponentActivity,
) : () -> ViewModelProvider.Factory {
    /**
     * Read on each call, not captured when built.
     */
    override fun invoke() = activity.defaultViewModelProviderFactory
}
