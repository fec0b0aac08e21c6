/*
 * Exposes channel-list state as read-only LiveData and launches the loaders in viewModelScope; the
 * loader run by loadContentList reads contentId to decide on navigation.
 */
package app.content2

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import uy.com.tordevel.cds.models.CdsContent

class ContentViewModel(app: Application) : AndroidViewModel(app) {
    internal val mutableState = MutableLiveData<ChannelListState>()
    val state: LiveData<ChannelListState> = mutableState

    var contentId: String? = null

    fun fetchContent(content: CdsContent) {
        viewModelScope.launch { load(content) }
    }

    fun loadContentList() {
        viewModelScope.launch { load() }
    }

    internal fun postState(value: ChannelListState) {
        // Setting the value needs the main thread, which the viewModelScope dispatcher provides.
        mutableState.value = value
    }
}
