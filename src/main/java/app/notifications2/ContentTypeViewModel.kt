/*
 * Loads a list of contents for a favourite list type into LiveData that a screen observes.
 * loadContents first posts the idle state, then launches a coroutine in the view model's scope
 * whose result replaces it with a ContentsUiState.
 */
package app.notifications2

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.cds.CdsRepository
import app.cds.favorites.FavoriteListType
import app.cds.favorites.RadioContentCache
import kotlinx.coroutines.launch

class ContentTypeViewModel(application: Application) : AndroidViewModel(application) {
    val state = MutableLiveData<ContentTypeUiState>()
    /**
     * observedState is the same object as state, not a separate read-only copy.
     */
    val observedState: MutableLiveData<ContentTypeUiState> = state

    fun loadContents(type: FavoriteListType) {
        // Observers see the idle state until the launched work sets the contents.
        state.value = IdleState.instance
        viewModelScope.launch {
            // VIDEOS (the favourite videos) reads the local cache, and every other type queries the
            // repository. A null cache result throws.
            val results = if (type != FavoriteListType.VIDEOS) {
                // A missing repository throws inside the coroutine, so the state stays idle.
                val client = CdsRepository.instance ?: throw Exception("CdsClient not initialized")
                client.fetchAuthorizedVideos()
            } else {
                RadioContentCache.getAllVideoContents()!!
            }
            state.value = ContentsUiState(results)
        }
    }
}
