package app.main.callbacks

import android.app.Application
import android.util.Log
import app.cds.viewmodel.ContentViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.cds.AppConfigRepository
import app.cds.CdsRepository
import app.cds.favorites.RadioContentCache
import app.cds.viewmodel.ResultContentState
import fe.model.FEMenuItem
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import uy.com.tordevel.cds.models.CdsContent
import uy.com.tordevel.veratv.ui.main.MainActivity

/**
 * The main screen's view model: the bottom-navigation menu of the front-end configuration, the
 * selected menu entry, links to open, and the radio contents to play in the bottom sheet.
 */
open class BaseCache(app: Application) : ContentViewModel(app) {
    /** The configured menu entries; null until loaded, empty when the configuration has none. */
    val menuItems = MutableLiveData<List<FEMenuItem>?>()

    /** The same entries; the more-menu lists those after the fourth. */
    val items: LiveData<List<FEMenuItem>?> get() = menuItems

    /** Links the main screen should open. */
    val filterItems = MutableLiveData<String>()

    /** Radio contents with their playback setup (ResultContentState), for the bottom sheet. */
    val loadingState = MutableLiveData<Any?>()

    /** The id of the selected bottom-navigation item. */
    val selectedItemId = MutableLiveData<Int>()

    /** The spinner position of the explore section shown last. */
    var currentRowsId = 0

    suspend fun loadMenuItems() {
        menuItems.value = AppConfigRepository.getMenu() ?: emptyList()
    }

    fun selectItem(itemId: Int) {
        selectedItemId.value = itemId
    }

    fun selectPage(itemId: Int) {
        selectedItemId.value = itemId
    }

    /**
     * Fetches the playback setup of [content] and hands both to the radio player. A deep-linked
     * content opens the player sheet expanded.
     */
    suspend fun openContent(activity: MainActivity, content: CdsContent, deepLinked: Boolean) {
        val client = CdsRepository.instance ?: throw Exception("CdsClient not initialized")
        loadingState.value = ResultContentState(client.getContentSetup(content), content, deepLinked)
    }

    /** The same for the radio player's own requests (next, previous, retry). */
    fun openContent(content: CdsContent) {
        viewModelScope.launch(CoroutineExceptionHandler { _, e -> Log.e("BaseCache", "openContent failed", e) }) {
            val client = CdsRepository.instance ?: throw Exception("CdsClient not initialized")
            loadingState.value = ResultContentState(client.getContentSetup(content), content, false)
        }
    }

    /** Plays the radio station with public id [radioId]; an unknown id does nothing. */
    suspend fun openRadioStation(activity: MainActivity, radioId: String) {
        RadioContentCache.getRadioItem(radioId)?.let { openContent(activity, it.content, true) }
    }
}
