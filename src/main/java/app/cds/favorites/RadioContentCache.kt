/*
 * Keeps one process-wide, per-user cache of favourite and authorized content ids, favourite
 * content lists per type, and the radio playback queue. Queries load their id list lazily on first
 * use or when asked to refresh, and `isContentFavourite`, `hasAuthorizedId` and `reset` need
 * `sessionHandler` assigned first. `refresh` fetches the radio list, loads the favourite radios
 * into `contentsByType`, then marks and sorts the items before writing them into `radioStore`.
 */
package app.cds.favorites

import app.session.ApiCall
import app.tv.coroutines.CdsListener
import app.cds.CdsRepository
import app.cds.AppConfigRepository
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import uy.com.tordevel.cds.extensions.isNull
import uy.com.tordevel.cds.filter.ContentListFilter
import uy.com.tordevel.cds.models.CdsContent
import uy.com.tordevel.veratv.repository.models.RadioItemVO

internal object RadioContentCache {

    /**
     * Null means not yet loaded, which makes `isContentFavourite` fetch the list.
     */
    var favouriteContentIds: ArrayList<String>? = null
    var authorizationIds: ArrayList<Int>? = null
    /**
     * Each type maps to null until `addContent` or `loadRadioContents` fills it, and `reset` swaps
     * in a fresh map.
     */
    var contentsByType = createDefaultContents()

    var cdsListener: CdsListener? = null
    var favouriteListIds: List<String>? = null
    lateinit var sessionHandler: ApiCall

    /**
     * `reset` clears its items but keeps this same instance.
     */
    val radioStore: PlaybackQueue by lazy {
        PlaybackQueue()
    }

    /**
     * Every access throws while `CdsRepository.instance` is null.
     */
    private val cds: CdsRepository
        get() = CdsRepository.instance ?: throw Exception("CdsClient not initialized")

    fun getContentsOf(type: FavoriteListType): MutableList<CdsContent>? = contentsByType[type]

    suspend fun isContentFavourite(contentId: String, refresh: Boolean = false): Boolean {
        if (!sessionHandler.isSessionActive())
            return false
        if (favouriteContentIds.isNull() || refresh)
            loadFavouriteIds()
        // The `!!` relies on `loadFavouriteIds` having just assigned the list.
        return favouriteContentIds!!.contains(contentId)
    }
    suspend fun hasAuthorizedId(content: List<Number>, checkLatest: Boolean = false): Boolean {
        if (!sessionHandler.isSessionActive())
            return false
        if (authorizationIds.isNull() || checkLatest)
            loadAuthorizedIds()
        content.forEach {
            // Ids are compared as Int, so a Double 12.7 is truncated and matches 12.
            if (authorizationIds!!.contains(it.toInt()))
                return true
        }
        return false
    }
    fun isFavourite(radioItemVO: RadioItemVO) =  radioStore.getById(radioItemVO.contentId)?.isFavourite ?: false
    fun containsContent(content: CdsContent, type: FavoriteListType) =
        contentsByType[type]?.any { c -> c.getPublicId() == content.getPublicId() } ?: false
    fun isFavouriteList(listId: String): Boolean {
        // An empty cached list counts as unloaded, so it is fetched again on each call until it
        // holds an entry.
        if (favouriteListIds.isNullOrEmpty())
            favouriteListIds = cds.client.getCurrentFavouriteUserLists(cds.sessionType)
        return favouriteListIds.orEmpty().contains(listId)
    }
    fun getAllVideoContents(): ArrayList<CdsContent> {
        val out = arrayListOf<CdsContent>()
        val types = listOf(FavoriteListType.VIDEOS)
        types.forEach {type->
            val values = getContentsOf(type)
            if(!values.isNullOrEmpty()){
                out.addAll(values)
            }
        }
        return  out
    }
    /**
     * The radio before or after the one playing, in load order; null when none is playing or the
     * playing one is first (previous) or last (next).
     */
    fun findTrack(action: PlaybackAction): RadioItemVO? {
        val radios = radioStore()
        val index = radios.indexOfFirst { it.contentId == radioStore.current?.contentId }
        if (index < 0) return null
        // For example, with the playing radio at index 0, the previous track is index -1 and
        // `getOrNull` returns null.
        return radios.getOrNull(if (action == PlaybackAction.NEXT_TRACK) index + 1 else index - 1)
    }

    suspend fun getRadioItem(contentId: String, refresh: Boolean = false): RadioItemVO? {
        // The queue is filled only when empty, so `refresh` only decides whether favourites are
        // marked on that first load.
        loadRadios(withFavourites = refresh, forceUpdate = false)
        return radioStore.getById(contentId)
    }
    suspend fun reset(){
        favouriteContentIds = null
        authorizationIds = null
        contentsByType = createDefaultContents()
        // Everything is cleared before the session check, so with no active session the cache
        // stays empty.
        radioStore.items.clear()
        if (!sessionHandler.isSessionActive())
            return
        loadFavouriteIds()
        loadAuthorizedIds()
    }
    fun addContent(content: CdsContent, type: FavoriteListType) {
        if (contentsByType[type] == null)
            contentsByType[type] = arrayListOf()
        // New content is inserted at the front, keeping the most recently added first.
        contentsByType[type]?.add(0, content)
    }
    fun removeContent(content: CdsContent, type: FavoriteListType) {
        // Matching is by public id, and only the first match is removed.
        val index = contentsByType[type]?.indexOfFirst { it.getPublicId() == content.getPublicId() } ?: -1
        if (index >= 0) {
            contentsByType[type]?.removeAt(index)
        }
    }
    suspend fun loadRadios(withFavourites: Boolean, forceUpdate: Boolean):List<RadioItemVO>{
        // A non-empty queue is returned as is unless `forceUpdate` is set.
        if (radioStore().isEmpty() || forceUpdate){
           refresh(withFavourites)
        }
        return radioStore()
    }
    private suspend fun markFavourites(items:List<RadioItemVO>):List<RadioItemVO>{
        val favorites = contentsByType[FavoriteListType.RADIOS]
        return if (!favorites.isNullOrEmpty()){
            val favouritesMap = favorites.mapIndexed { i, c -> c.getPublicId() to i }.toMap()
            items.map {
                // `apply` sets the flag on the passed items themselves rather than on copies.
                it.apply { isFavourite = favouritesMap.containsKey(contentId) }
            }.sortedWith(contentComparator)
        }else{
            items
        }
    }
    suspend fun loadFavouriteIds() {
        favouriteContentIds = ArrayList(cds.fetchAuthorizedVideos().map { (it as CdsContent).getPublicId().orEmpty() })
    }

    private val authorizationIdsMutex = Mutex()

    suspend fun loadAuthorizedIds() {
        authorizationIdsMutex.withLock {
            // Entries without an id are dropped before the conversion to Int.
            authorizationIds = ArrayList(cds.fetchItems().filter { !it.id.isNull() }.map { it.id!!.toInt() })
        }
    }

    private suspend fun loadRadioContents(isWithFavourites: Boolean) {
        val contents: List<CdsContent>
        // The favourite radio list is empty when favourites aren't requested or when the
        // configured key isn't among the user's favourite lists.
        if (!isWithFavourites || !isFavouriteList(AppConfigRepository.getFavoritesKey()))
            contents = listOf()
        else {
            contents = cds.fetchChannelList(AppConfigRepository.getFavoritesKey()).contents?.toList().orEmpty()
        }
        contentsByType[FavoriteListType.RADIOS] = contents.toMutableList()
    }

    suspend fun refresh(favorites: Boolean) {
        // Falls back to list id 0 when no telemetry config is present.
        val radioIds = AppConfigRepository.telemetryConfig?.radiosListId ?: 0
        val items = cds.fetchRelatedContents(radioIds, ContentListFilter()).map {
            RadioItemVO(it as CdsContent)
        }
        loadRadioContents(favorites)
        val contents = if(favorites) markFavourites(items) else items
        val store = radioStore.items
        for (content in contents)
            // Entries with the same `contentId` are overwritten, and older entries missing from
            // this fetch stay in the store.
            store[content.contentId] = content
    }

    // Favourites are sorted before the other radios
    private val contentComparator = Comparator<RadioItemVO> { a, b ->
        fun rateBool(it: Boolean) = if (it) -1 else 1
        // For example, a favourite `a` against a non-favourite `b` gives -1 - 1 = -2, so `a` sorts
        // first, and two equal flags give 0.
        rateBool(a.isFavourite) - rateBool(b.isFavourite)
    }


    /**
     * Builds a new map on each call, so `reset` never shares lists with the previous state.
     */
    fun createDefaultContents(): LinkedHashMap<FavoriteListType, MutableList<CdsContent>?> {
        return linkedMapOf<FavoriteListType, MutableList<CdsContent>?>(
            FavoriteListType.CHANNELS to null,
            FavoriteListType.VIDEOS to null,
            FavoriteListType.RADIOS to null
        )
    }
}
