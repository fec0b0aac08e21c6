package channel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import app.cds.AppConfigRepository
import app.cds.CdsRepository
import app.cds.viewmodel.ChannelLoaded
import app.cds.viewmodel.ContentViewModel
import app.channel.ChannelEpgLoaded
import app.channel.VideosPagingSourceFactory
import app.nordero.BooleanState
import events.AccessState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import uy.com.tordevel.cds.extensions.isNull
import uy.com.tordevel.cds.models.CdsContent
import java.util.Date
import uy.com.tordevel.cds.models.providerId
import uy.com.tordevel.cds.models.publicId

/**
 * The channel details screen and its EPG and videos tabs (shared by the activity and its fragments):
 * the channel, its EPG for a day, the provider's videos and whether the channel is a favourite.
 */
class ChannelDetailsViewModel(app: Application) : ContentViewModel(app) {
    /** What the screen and the EPG tab handle: the loaded channel, its EPG, cast results. */
    val dataLiveData get() = state

    /** True while the EPG of a day is loading or came back empty. */
    val loadingState = MutableLiveData<BooleanState>()

    /** AccessState once the channel is known to be in the user's favourite channels. */
    val favoriteState = MutableLiveData<Any?>()

    private var channel: CdsContent? = null

    /** Loads the channel by its public id and publishes ChannelLoaded (or ContentNotFound). */
    fun loadChannel(publicId: String) {
        viewModelScope.launch {
            val result = findContentById(publicId)
            if (result is ChannelLoaded) channel = result.channel
            state.value = result
        }
    }

    /** Checks whether [content] is in the user's favourite channels list. */
    suspend fun load(content: CdsContent) {
        val cds = CdsRepository.instance ?: throw Exception("CdsClient not initialized")
        val listName = AppConfigRepository.userConfig?.favoritesChannelList ?: "mis_favoritos_canales"
        val list = cds.fetchList(listName, content.publicId.orEmpty())
        if (!list.isNull() && !list.contents.isNullOrEmpty()) favoriteState.value = AccessState
    }

    /** Loads the EPG of channel [channelId] for the day of [date]; an empty day sets the empty flag. */
    suspend fun load(channelId: Int, date: Date) {
        val cds = CdsRepository.instance ?: throw Exception("CdsClient not initialized")
        val items = ArrayList(cds.fetchChannelEpg(channelId, date))
        loadingState.value = BooleanState(items.isEmpty())
        state.value = if (items.isEmpty()) BooleanState(true) else ChannelEpgLoaded(items)
    }

    /** The videos of the loaded channel's provider, page by page. */
    fun videos(): Flow<PagingData<CdsContent>> =
        Pager(PagingConfig(PAGE_SIZE), pagingSourceFactory = VideosPagingSourceFactory(channel?.providerId ?: 0))
            .flow
            .cachedIn(viewModelScope)

    private companion object {
        const val PAGE_SIZE = 20
    }
}
