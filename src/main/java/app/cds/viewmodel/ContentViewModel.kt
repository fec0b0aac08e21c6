/*
 * Loads CDS content, favourites lists, cast requests and play state for a screen, and posts every
 * outcome to the shared state stream that content exposes. Most public methods first post
 * LoadingState(true), then launch work in viewModelScope. That work is either a direct repository
 * call or a loader object invoked with this view model. The three cast methods first look at the
 * shared CastingState and can answer ContentNotCasteable without loading anything. The companion
 * keeps one EPG channel list for all instances and turns it into catch-up player markers.
 */
package app.cds.viewmodel

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import app.action.UserListEmpty
import app.action.UserListLoaded
import app.action.SerieLoaded
import app.base.BaseViewModel
import app.cds.AppConfigRepository
import app.catalog.PackageCatalog
import app.cds.CdsRepository
import app.compat.ServiceLocator
import app.cds.favorites.FavoriteListType
import app.cds.favorites.RadioContentCache
import app.events2.CastingState
import app.player.PlayerMarker
import kotlinx.coroutines.launch
import uy.com.tordevel.cds.extensions.isNull
import uy.com.tordevel.cds.filter.ContentType
import uy.com.tordevel.cds.models.CdsChannel
import uy.com.tordevel.cds.models.CdsContent
import uy.com.tordevel.cds.models.CdsEpg
import uy.com.tordevel.cds.models.CdsSerie
import java.util.Calendar
import java.util.Date
import java.util.concurrent.TimeUnit

abstract class ContentViewModel(app: Application) : BaseViewModel(app) {

    /**
     * A null id is sent as an empty string. VIDEO, EVENT and SERIE each use a different repository
     * call, and any other type gives ContentNotFound. A missing repository throws inside the
     * launched coroutine, after LoadingState(true) has already been posted.
     */
    fun loadContentByType(id: String?, contentType: ContentType) {
        state.value = LoadingState(true)
        viewModelScope.launch {
            var result: CdsContent? = null
            when (contentType) {
                ContentType.VIDEO -> {
                    val client = CdsRepository.instance
                        ?: throw Exception("CdsClient not initialized")
                    result = client.executeRequest { client.client.getVideo(client.appId, client.sessionType, id.orEmpty()) }.response as CdsContent?
                }
                ContentType.EVENT -> {
                    val client = CdsRepository.instance
                        ?: throw Exception("CdsClient not initialized")
                    result = client.fetchDetailById(id.orEmpty()) as CdsContent?
                }
                ContentType.SERIE -> {
                    val client = CdsRepository.instance
                        ?: throw Exception("CdsClient not initialized")
                    result = client.fetchContentDetail(id.orEmpty()) as CdsContent?
                }
                else -> {
                    result = null
                }
            }
            if (result != null) {
                // A CdsSerie result becomes SerieLoaded, and any other content becomes
                // ContentLoaded.
                state.value = if (result is CdsSerie) SerieLoaded(result) else ContentLoaded(result!!)
            } else {
                state.value = ContentNotFound()
            }
        }
    }

    fun loadContentById(id: String) {
        state.value = LoadingState(true)
        viewModelScope.launch {
            ItemListLoader(this@ContentViewModel, id)()
        }
    }

    fun loadChannelById(id: String) {
        state.value = LoadingState(true)
        viewModelScope.launch {
            StringResultLoader(this@ContentViewModel, id)()
        }
    }

    fun loadPublicContent(publicId: String, flag: Boolean) {
        state.value = LoadingState(true)
        viewModelScope.launch {
            ContentByIdLoader(this@ContentViewModel, publicId)()
        }
    }

    fun loadSectionContent(id: String?, isAdultContent: Boolean) {
        state.value = LoadingState(true)
        viewModelScope.launch {
            ContentByIdLoader(this@ContentViewModel, id.orEmpty())()
        }
    }

    /**
     * Returns the outcome instead of posting it, so the caller decides where it goes. A missing
     * repository throws straight to the caller.
     */
    suspend fun findContentById(id: String?): Any {
        val client = CdsRepository.instance
            ?: throw Exception("CdsClient not initialized")
        val channel = client.fetchDetail(id.orEmpty())
        return if (channel == null) {
            ContentNotFound()
        } else {
            ChannelLoaded(channel as CdsContent)
        }
    }

    /**
     * Any type other than CHANNELS or RADIOS uses the videos list. A list id missing from user
     * config falls back to a fixed default name.
     */
    fun loadFavoritesList(content: CdsContent, type: FavoriteListType) {
        val listId = when (type) {
            FavoriteListType.CHANNELS -> AppConfigRepository.userConfig?.favoritesChannelList ?: "mis_favoritos_canales"
            FavoriteListType.RADIOS -> AppConfigRepository.userConfig?.favoritesRadiosList ?: "mis_favoritos_radios"
            else -> AppConfigRepository.userConfig?.favoritesVideosList ?: "mis_favoritos_videos"
        }
        viewModelScope.launch {
            val client = CdsRepository.instance
                ?: throw Exception("CdsClient not initialized")
            val list = client.fetchSeasons(listId, content)
            // A null list posts UserListEmpty. Otherwise the content is first taken out of the
            // local cache for that type, then UserListLoaded is posted.
            state.value = if (list.isNull()) {
                UserListEmpty(type)
            } else {
                RadioContentCache.removeContent(content, type)
                UserListLoaded(type)
            }
        }
    }

    /**
     * LoadingState(false) is posted only when action returns normally. If action throws, the
     * loading state stays on.
     */
    fun runAndHideLoading(action: suspend () -> Unit) {
        state.value = LoadingState(true)
        viewModelScope.launch {
            action()
            state.value = LoadingState(false)
        }
    }

    /**
     * Uses the same list-id choice as loadFavoritesList and posts no loading state before the
     * loader runs.
     */
    fun addToFavorites(content: CdsContent, type: FavoriteListType) {
        val listId = when (type) {
            FavoriteListType.CHANNELS -> AppConfigRepository.userConfig?.favoritesChannelList ?: "mis_favoritos_canales"
            FavoriteListType.RADIOS -> AppConfigRepository.userConfig?.favoritesRadiosList ?: "mis_favoritos_radios"
            else -> AppConfigRepository.userConfig?.favoritesVideosList ?: "mis_favoritos_videos"
        }
        viewModelScope.launch {
            UserListLoader(listId, content, this@ContentViewModel, type)()
        }
    }

    fun fetchContentDetails(content: CdsContent) {
        viewModelScope.launch {
            ContentListLoader(this@ContentViewModel, content)()
        }
    }

    fun castWithCallback(content: CdsContent, callback: (Any) -> Unit) {
        // Checked on the calling thread, so a missing repository throws to the caller before
        // anything is posted.
        val client = CdsRepository.instance ?: throw Exception("CdsClient not initialized")
        // When no casting session exists, one with an empty device name is created and registered,
        // so later calls share it.
        val session = CastingState.getInstance() ?: CastingState().apply {
            deviceName = ""
        }.also { CastingState.setInstance(it) }
        // While a cast device is connected, content that is not cast-enabled is answered through
        // callback alone, and no loading state is posted.
        if (session.isConnected() && !content.isCastEnabled()) {
            callback(ContentNotCasteable())
        } else {
            state.value = LoadingState(true)
            viewModelScope.launch {
                TimeShiftContentCallbackLoader(content, this@ContentViewModel, callback, client)()
            }
        }
    }

    fun castToDevice(content: CdsContent) {
        val client = CdsRepository.instance ?: throw Exception("CdsClient not initialized")
        val session = CastingState.getInstance() ?: CastingState().apply {
            deviceName = ""
        }.also { CastingState.setInstance(it) }
        // Same check as castWithCallback, but the refusal is posted to state.
        if (session.isConnected() && !content.isCastEnabled()) {
            state.value = ContentNotCasteable()
        } else {
            state.value = LoadingState(true)
            viewModelScope.launch {
                TimeShiftContentLoader(content, this@ContentViewModel, client, this@ContentViewModel)()
            }
        }
    }

    /**
     * Unlike the other cast methods it never checks the repository. A refusal goes to callback
     * when one is given and to state otherwise.
     */
    fun castContent(content: CdsContent, seekSeconds: Int, callback: ((Any) -> Unit)?) {
        val session = CastingState.getInstance() ?: CastingState().apply {
            deviceName = ""
        }.also { CastingState.setInstance(it) }
        if (session.isConnected() && !content.isCastEnabled()) {
            val notCasteable = ContentNotCasteable()
            if (callback == null) {
                state.value = notCasteable
            } else {
                callback.invoke(notCasteable)
            }
        } else {
            state.value = LoadingState(true)
            viewModelScope.launch {
                ContentResultDispatcher(content, seekSeconds, content, seekSeconds, callback, this@ContentViewModel)()
            }
        }
    }

    /** The screen's content states (loaded content, season, play state, loading); the same stream as state. */
    val content: LiveData<Any> get() = state

    /**
     * Works out what the viewer may do with [content]'s play button and posts that PlayState.
     * [forceRefresh] reloads the user's favourites and authorizations first; [withPrice] also loads
     * the content's packages and the rent or subscription price.
     */
    fun loadContentState(content: CdsContent, forceRefresh: Boolean, withPrice: Boolean = false) {
        viewModelScope.launch {
            // Whatever PackageCatalog resolves is posted as is, with no loading state before it.
            state.value = PackageCatalog.resolveByMonetization(content, forceRefresh, withPrice)
        }
    }

    /** Loads the episodes of one season of a series; posts SeasonLoaded or NoSeason. */
    fun loadSeason(serieId: String, seasonId: String) {
        viewModelScope.launch { SeasonLoader(serieId, seasonId, this@ContentViewModel)() }
    }

    /** Works out again the user's access to [content] (signed in or not) and posts it as SettingsNavigate. */
    fun checkContentAccess(content: CdsContent) {
        // Sign-in is read on the calling thread before the work is launched.
        val signedIn = ServiceLocator.getInstance(getApplication()).isLoggedIn()
        runAndHideLoading { EventAccessStateCalculator(this, content.getPublicId().orEmpty(), signedIn)() }
    }

    companion object {
        /**
         * Shared by every instance and fetched only while empty, so a fetch that returns no
         * channels is repeated on the next call.
         */
        private var epgChannels: List<CdsChannel> = emptyList()

        /**
         * Always loads without a forced refresh.
         */
        fun openContent(viewModel: ContentViewModel, content: CdsContent) {
            viewModel.viewModelScope.launch {
                RadioItemLoader(content, viewModel, false)()
            }
        }

        /**
         * Returns the window start in epoch seconds with one marker per recent program of the
         * channel matching content, or (0, empty) when no program applies. windowMinutes counts
         * programs before the current one, while windowHours limits how long ago the first program
         * may have ended.
         */
        suspend fun buildCatchUpPlaylist(
            viewModel: ContentViewModel,
            content: CdsContent,
            windowMinutes: Int,
            windowHours: Long,
            reverseOrder: Boolean
        ): Pair<Long, List<PlayerMarker>> {
            if (epgChannels.isEmpty()) {
                val client = CdsRepository.instance
                    ?: throw Exception("CdsClient not initialized")
                epgChannels = client.fetchLiveEvents(Calendar.getInstance().getTime())
            }
            val channel = epgChannels.firstOrNull { it.getId() == content.getId() }
            val epgPrograms = channel?.epg ?: emptyList()
            // With no program on now, recentPrograms stays empty and the result is (0, empty).
            val currentIndex = epgPrograms.indexOfFirst { it.isNow() }
            val nowMs = Date().getTime()
            var recentPrograms: List<CdsEpg> = emptyList()
            if (currentIndex != -1) {
                // For example, currentIndex 5 and windowMinutes 3 give startIndex 2, so programs 2
                // to 5 are kept. currentIndex 1 gives startIndex 0.
                val startIndex = if (currentIndex - windowMinutes >= 0) currentIndex - windowMinutes else 0
                var segment = epgPrograms.subList(startIndex, currentIndex + 1)
                    .sortedWith(compareBy<CdsEpg> { it.beginsAt() })
                // Drop leading programs that ended before the requested window
                while (segment.size > 1) {
                    // The loop always keeps at least one program, and it stops early if the first
                    // program has no end time.
                    val lastEnd = segment.first().endsAt() ?: break
                    val ageMinutes = TimeUnit.MILLISECONDS.toMinutes(nowMs - lastEnd.getTime())
                    // With windowHours 2 the limit is 120 minutes, so a first program that ended
                    // 150 minutes ago is dropped.
                    val windowMinutesTotal = TimeUnit.HOURS.toMinutes(windowHours)
                    if (ageMinutes <= windowMinutesTotal) break
                    segment = segment.drop(1)
                }
                recentPrograms = segment
            }
            val sixHoursMs = TimeUnit.HOURS.toMillis(6L)
            val earliestCutoffMs = nowMs - sixHoursMs
            // The first program needs a begin time for a window to be built.
            val hasPrograms = recentPrograms.firstOrNull()?.beginsAt()?.getTime() != null &&
                              !recentPrograms.isEmpty()
            if (hasPrograms) {
                val firstBeginMs = recentPrograms.firstOrNull()!!.beginsAt()!!.getTime()
                // The lookback adds 2% to the time since the first program began and is capped at
                // 6 hours. A start 100 minutes ago gives 102 minutes, and a start 7 hours ago is
                // cut to 6 hours.
                val requestedLookbackMs = ((nowMs - firstBeginMs) * 1.02).toLong()
                val capMs = TimeUnit.HOURS.toMillis(6L)
                val lookbackMs = Math.min(requestedLookbackMs, capMs)
                // This is zero or negative when the first program begins now or later.
                if (lookbackMs <= 0) {
                    return Pair(0L, emptyList())
                }
                val windowStartMs = nowMs - lookbackMs
                val windowStartSec = TimeUnit.MILLISECONDS.toSeconds(windowStartMs)
                val markers = ArrayList<PlayerMarker>()
                for (program in recentPrograms) {
                    val beginsAt = program.beginsAt() ?: continue
                    // Programs that began over 6 hours ago are skipped. Because of the cap, every
                    // remaining begin is at or after windowStartMs, so relative positions are
                    // never negative.
                    if (beginsAt.getTime() < earliestCutoffMs) continue
                    // Marker position is either absolute or relative to the window start
                    val markerPositionMs = if (reverseOrder) {
                        beginsAt.getTime()
                    } else {
                        // For example, with a window starting 102 minutes ago, a program that
                        // began 100 minutes ago sits at 120 seconds.
                        beginsAt.getTime() - windowStartMs
                    }
                    val sec = TimeUnit.MILLISECONDS.toSeconds(markerPositionMs)
                    markers.add(PlayerMarker(sec, program.getEpgName()))
                }
                val result = if (markers.isEmpty()) emptyList<PlayerMarker>() else markers
                return Pair(windowStartSec, result)
            }
            // No programs found
            return Pair(0L, emptyList())
        }

        /**
         * Checks only the local cache and makes no network call.
         */
        fun isFavoriteVideo(content: CdsContent): Boolean {
            return RadioContentCache.containsContent(content, FavoriteListType.VIDEOS)
        }
    }
}
