/*
 * Refreshes the radio cache for the current sign-in state, then opens one content item through the
 * view model's scope.
 */
package app.cds.viewmodel

import android.content.Context
import androidx.lifecycle.viewModelScope
import app.cds.favorites.RadioContentCache
import app.compat.ServiceLocator
import kotlinx.coroutines.launch
import uy.com.tordevel.cds.models.CdsContent

class OpenContentCoroutine(
    private val context: Context,
    private val viewModel: ContentViewModel,
    private val content: CdsContent,
    private val forceRefresh: Boolean
) {
    /**
     * loadRadios runs before the loader is launched. run returns without waiting for
     * RadioItemLoader to finish.
     */
    suspend fun run() {
        val signed = ServiceLocator.getApiCall(context).isLoggedIn()
        RadioContentCache.loadRadios(signed, false)
        viewModel.viewModelScope.launch {
            RadioItemLoader(content, viewModel, forceRefresh)()
        }
    }
}
