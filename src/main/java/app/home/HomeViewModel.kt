/*
 * Builds the home screen's rows from the current page layout. loadRow dispatches each list item of
 * currentPage by its feListType to a loader that fetches from CdsRepository.instance and wraps the
 * result in a Section subtype. Rows loaded with notifyGlobalState go into the shared rows list,
 * and loadAllRows fills contents with a flattened agenda; loadFeaturedContents then emits both
 * through setUiState. Favorite lists are cached in RadioContentCache.contentsByType, keyed by
 * FavoriteListType. currentPage must be set before the page-driven methods produce anything, and
 * every loader that reaches the repository throws when its instance is null.
 */
package app.home

import android.app.Application
import uy.com.tordevel.cds.models.*
import app.action.HiddenState
import app.agenda.AgendaFlattener.flattenAgenda
import app.base.BaseViewModel
import app.callbacks.RowUpdatedAction
import app.catalog.PackageCatalog
import app.catalog.ContentFilters.filterForPreviousList
import app.catalog.parseIntOrNull
import app.cds.AppConfigRepository
import app.cds.CdsRepository
import app.cds.favorites.FavoriteListType
import app.cds.favorites.RadioContentCache
import app.compat.addIfNotNull
import app.compat.ServiceLocator.userSession
import app.errors.CrashReporter.reportError
import app.home.rows2.BannerRow
import app.home.rows2.CameraRow
import app.home.rows2.CategoryRow
import app.home.rows2.ChannelRow
import app.home.rows2.ContinueWatchingSection
import app.home.rows2.GroupRow
import app.home.rows2.ListRow
import app.home.rows2.MainBannersSection
import app.home.rows2.ProfileSection
import app.home.rows2.PurchasedSubscriptionRow
import app.home.rows2.Section
import app.home.rows2.TagListRow
import app.home.rows2.TitledBannerRow
import app.home.rows2.TopListRow
import app.home.rows2.UserListSection
import app.home2.ImageOrientation
import app.http.ContentTypeException
import app.events.ContentWrapper
import app.navigation.FeedEntry
import fe.model.FEListItem
import fe.model.ChannelListTarget
import fe.model.FESectionLayout
import uy.com.tordevel.cds.extensions.isNull
import uy.com.tordevel.cds.filter.ContentFilter
import uy.com.tordevel.cds.filter.ContentListFilter
import uy.com.tordevel.cds.filter.Order
import uy.com.tordevel.cds.filter.Type
import uy.com.tordevel.cds.interfaces.IEventContent
import uy.com.tordevel.cds.models.CdsBanner
import uy.com.tordevel.cds.models.CdsContent
import uy.com.tordevel.cds.models.CdsEvent
import uy.com.tordevel.veratv.repository.models.Banner
import uy.com.tordevel.veratv.repository.models.Category
import uy.com.tordevel.veratv.repository.models.ContentsByTag
import uy.com.tordevel.veratv.repository.models.Profile
import java.util.Calendar
import java.util.Locale

/**
 * rows and contents are plain lists mutated in place, and the same instances are handed to
 * FeaturedContent, so later loads change what an emitted state refers to.
 */
abstract class HomeViewModel(application: Application) : BaseViewModel(application) {
    companion object {
        /**
         * Title, filter and whether a preview list is set, for a channel list item
         */
        fun HomeViewModel.channelListArgs(t: FEListItem): Triple<String, ContentListFilter, Boolean> {
            // Uses the same filterForPreviousList call that loadRow makes for SearchList and
            // ChannelList, so these values match the ones loadRow builds. The flag is false for
            // both a null and an empty preview list.
            val previewList = t.previewList
            return Triple(
                t.getTitle(),
                filterForPreviousList(previewList),
                previewList != null && previewList.length > 0,
            )
        }

        /**
         * Maps a lowercase orientation name to an [ImageOrientation]
         */
        fun parseOrientation(value: String?): ImageOrientation {
            // The match is exact and case-sensitive: "horizontal" gives HORIZONTAL, while
            // "Horizontal", "HORIZONTAL", "" or null all fall through to VERTICAL. Locale.ROOT
            // keeps the lowercased constant independent of the device locale.
            return if (value == "HORIZONTAL".lowercase(Locale.ROOT)) {
                ImageOrientation.HORIZONTAL
            } else {
                ImageOrientation.VERTICAL
            }
        }
    }

    /**
     * loadRow appends here only when notifyGlobalState is true, while upsertRow replaces the first
     * entry whose getType() matches.
     */
    val rows = ArrayList<Section>()
    /**
     * Replaced wholesale by loadAllRows, which clears it and then refills it.
     */
    val contents = ArrayList<ContentWrapper>()
    /**
     * Source for loadFeaturedContents, findRowByType, refreshBannerStatuses and the group loaders;
     * each of them returns early or does nothing while this is null.
     */
    var currentPage: FESectionLayout? = null

    /**
     * Every state emission in this class goes through here, including featured content, banner
     * refreshes and event agendas.
     */
    fun setUiState(state: FeedItem) {
        this.state.value = state
    }

    /**
     * The list name comes from the user config, or the fixed fallback when config or field is
     * missing. The result replaces the cached CHANNELS entry, and a null contents array is stored
     * as an empty mutable list rather than null.
     */
    suspend fun loadFavoriteChannels() {
        val client = CdsRepository.instance ?: throw Exception("CdsClient not initialized")
        val videos = client.fetchChannelList(
            AppConfigRepository.userConfig?.favoritesChannelList ?: "mis_favoritos_canales",
        )
        RadioContentCache.contentsByType[FavoriteListType.CHANNELS] =
            videos.contents?.toList().orEmpty().toMutableList()
    }

    /**
     * Same flow as loadFavoriteChannels, but it fills the RADIOS entry from the radios list name.
     */
    suspend fun loadFavoriteRadios() {
        val client = CdsRepository.instance ?: throw Exception("CdsClient not initialized")
        val videos = client.fetchChannelList(
            AppConfigRepository.userConfig?.favoritesRadiosList ?: "mis_favoritos_radios",
        )
        RadioContentCache.contentsByType[FavoriteListType.RADIOS] =
            videos.contents?.toList().orEmpty().toMutableList()
    }

    /**
     * Same flow for VIDEOS. It is called by loadFavoritesForVideos when the cache is still null,
     * and by refreshFavoriteVideos when the cache is empty.
     */
    private suspend fun loadFavoriteVideos() {
        val client = CdsRepository.instance ?: throw Exception("CdsClient not initialized")
        val videos = client.fetchChannelList(
            AppConfigRepository.userConfig?.favoritesVideosList ?: "mis_favoritos_videos",
        )
        RadioContentCache.contentsByType[FavoriteListType.VIDEOS] =
            videos.contents?.toList().orEmpty().toMutableList()
    }

    /**
     * Load banner content
     */
    private suspend fun loadBanners(
        listIdStr: String?,
        title: String,
    ): Section? {
        // A null or non-numeric list id yields no row, before any network call.
        val listId = listIdStr?.parseIntOrNull() ?: return null
        val client = CdsRepository.instance ?: throw Exception("CdsClient not initialized")
        val result = client.fetchResult(listId).map { it.toBanner() }
        if (result.isNullOrEmpty()) return null

        // More than one banner becomes a carousel section holding all of them (e.g. 3 banners give
        // a MainBannersSection of 3). Exactly one becomes a titled single-banner row.
        return if (result.size > 1) {
            MainBannersSection().apply { banners = result }
        } else {
            TitledBannerRow(result.first(), title)
        }
    }

    /**
     * Load category content
     */
    private suspend fun loadCategory(
        id: String?,
        link: String,
        title: String,
    ): CategoryRow? {
        val categoryId = id?.parseIntOrNull() ?: return null

        val client = CdsRepository.instance ?: throw Exception("CdsClient not initialized")
        // Falls back to 21 items when the config or its apps block is missing. The same default is
        // used by loadContentsByTag and loadRecentContent.
        val limit = AppConfigRepository.userConfig?.apps?.contentLimit ?: 21
        val videos = client.fetchByCategory(categoryId, 0, limit)
        if (videos.isEmpty()) return null

        // The emptiness check runs before filterIsInstance, so items that are not CdsContent are
        // dropped afterwards. For example, 21 fetched with 5 of another type leaves a category of
        // 16, and it can even end up empty.
        val category = Category(categoryId, link, title, videos.filterIsInstance<CdsContent>())
        return CategoryRow(category, title)
    }

    private suspend fun loadPlaylistRow(
        id: String?,
        title: String,
    ): CameraRow? {
        // toInt throws NumberFormatException for a non-numeric id; only a null id returns null
        // here.
        val playlistId = id?.toInt() ?: return null
        val cdsRepository = CdsRepository.instance ?: throw Exception("CdsClient not initialized")
        val contents = cdsRepository.defaultFetchContentList(playlistId)

        // There is no emptiness check, so a CameraRow is built even when the list has no contents.
        return CameraRow(title, contents)
    }

    /**
     * Load link row
     */
    private suspend fun loadLinkRow(
        linkUrl: String,
        listIdStr: String?,
        title: String,
        imageUrlStr: String,
    ): ListRow? {
        val listId = listIdStr?.parseIntOrNull() ?: return null
        val client = CdsRepository.instance ?: throw Exception("CdsClient not initialized")
        val videos = client.defaultFetchContentList(listId)

        // loadRow passes t.getOrientation() as imageUrlStr, so this value is an orientation name,
        // not an image URL.
        val orientation = parseOrientation(imageUrlStr)

        return ListRow(linkUrl, videos, title, orientation)
    }

    /**
     * Load schedule row
     */
    private suspend fun loadScheduleRow(
        id: String?,
        title: String,
        imageUrlStr: String,
        link: String,
    ): ListRow? {
        // Same fetch and orientation handling as loadLinkRow, with the link taken from the item's
        // Android link.
        val listId = id?.parseIntOrNull() ?: return null
        val client = CdsRepository.instance ?: throw Exception("CdsClient not initialized")
        val videos = client.defaultFetchContentList(listId)
        val orientation = parseOrientation(imageUrlStr)
        return ListRow(link, videos, title, orientation)
    }

    /**
     * Load content group
     */
    suspend fun loadContentGroup(
        t: FEListItem,
        sendState: (Section) -> Unit,
    ): Section? {
        // Returns null without fetching when there is no page or the page has no lists.
        val page = currentPage ?: return null
        val lists = page.lists ?: return null
        val client = CdsRepository.instance ?: throw Exception("CdsClient not initialized")
        // Fetches the continue-watching contents with an empty string argument; the label of the
        // item becomes the section title.
        val contents = client.fetchContinueWatching("")

        val title = t.label ?: ""
        lists.indexOf(t)

        val ct = ContinueWatchingSection(contents, title)

        // The callback sees the section before it is returned. loadRow's Category case returns
        // this result directly, so the section never reaches rows through loadRow's own append.
        sendState(ct)
        return ct
    }

    /**
     * Load favorite group
     */
    suspend fun loadFavoriteGroup(
        t: FEListItem,
        sendState: (Section) -> Unit,
    ): UserListSection? {
        // A logged-out session returns null before any cache or network access.
        if (!userSession(getApplication<Application>()).isLoggedIn()) return null

        val listId = t.resolveListId()

        // Only the list id "mis_favoritos_videos" is handled, and only while the cache marks it as
        // a favourite list. Any other id returns null.
        if (listId == "mis_favoritos_videos" &&
            RadioContentCache.isFavouriteList("mis_favoritos_videos")
        ) {
            var contents: List<CdsContent>? = RadioContentCache.getContentsOf(FavoriteListType.VIDEOS)
            val title = t.label ?: ""

            // If the cache is not loaded yet, force load for videos
            if (contents.isNull()) {
                contents = loadFavoritesForVideos()
            }

            if (!contents.isNullOrEmpty()) {
                // Even with contents loaded, the section is built only while the current page has
                // lists.
                currentPage?.lists?.let {
                    it.indexOf(t)

                    val ufs = UserListSection(contents, title)

                    sendState(ufs)
                    return ufs
                }
            }
        }
        return null
    }

    /**
     * Refills the VIDEOS cache entry and reads it back, so the result is whatever
     * loadFavoriteVideos stored.
     */
    private suspend fun loadFavoritesForVideos(): List<CdsContent>? {
        loadFavoriteVideos()
        return RadioContentCache.getContentsOf(FavoriteListType.VIDEOS)
    }

    /**
     * Load profile row
     */
    private suspend fun loadProfileRow(
        id: String?,
        title: String,
        icon: String,
    ): ProfileSection? {
        val listId = id?.parseIntOrNull() ?: return null
        val client = CdsRepository.instance ?: throw Exception("CdsClient not initialized")
        val contents = client.defaultFetchContentList(listId)
        // A list without contents yields no section. loadRow passes the item's groupId as the
        // icon.
        if (!contents.hasContents()) return null

        val profile = Profile(listId, title, contents, icon)

        return ProfileSection(profile, title)
    }

    private suspend fun loadVideoRow(
        id: String?,
        pageId: String?,
        label: String,
        imageUrl: String,
        orientation: String,
        link: String,
    ): PurchasedSubscriptionRow? {
        // A null or non-numeric package id yields no row.
        val packageId = id?.parseIntOrNull() ?: return null
        // The row shows only when the single package id is authorized and a page id exists. For
        // example, id "12" authorized with pageId "40" builds a row from list 40. loadRow fills
        // these from packageId and listId in its ContinueWatching case.
        val isPurchased = RadioContentCache.hasAuthorizedId(listOf(packageId))
        if (isPurchased && pageId != null) {
            val listId = pageId.parseIntOrNull() ?: return null
            val client = CdsRepository.instance ?: throw Exception("CdsClient not initialized")
            val videos = client.defaultFetchContentList(listId)
            // This local shadows the orientation parameter, turning the name into an
            // ImageOrientation.
            val orientation = parseOrientation(orientation)

            return PurchasedSubscriptionRow(link, videos, label, imageUrl, orientation)
        }
        return null
    }

    private suspend fun loadChannelList(
        id: String?,
        label: String,
        filter: ContentListFilter,
        feItemGroup: Boolean,
    ): ChannelRow? {
        val listId = id?.toInt() ?: return null
        // The radios cache is loaded before the channel list is fetched, with the current login
        // state. A null contents array becomes an empty row rather than null.
        RadioContentCache.loadRadios(userSession(getApplication<Application>()).isLoggedIn(), true)
        val client = CdsRepository.instance ?: throw Exception("CdsClient not initialized")
        val channels = client.fetchContentList(listId, filter).contents.orEmpty()
        return ChannelRow(label, channels.toList(), feItemGroup)
    }

    private suspend fun loadSearchRow(
        id: String?,
        label: String,
        filter: ContentListFilter,
        feItemGroup: Boolean,
    ): ChannelRow? {
        val listId = id?.toInt() ?: return null
        val client = CdsRepository.instance ?: throw Exception("CdsClient not initialized")
        // Same inputs as loadChannelList, but it fetches related ids and skips the radio cache
        // load.
        val channels = client.fetchRelatedIds(listId, filter)
        return ChannelRow(label, channels.toList(), feItemGroup)
    }

    private suspend fun loadSimpleList(
        id: String?,
        label: String,
    ): TopListRow? {
        val listId = id?.parseIntOrNull() ?: return null
        val client = CdsRepository.instance ?: throw Exception("CdsClient not initialized")
        // The limit is fixed at 10 here, unlike the config-driven limit of the category and tag
        // loaders.
        val filter = ContentListFilter.ContentListFilterBuilder().limit(10).build() as ContentListFilter
        val videos = client.fetchContentList(listId, filter)
        return TopListRow(label, videos)
    }

    private suspend fun loadContentsByTag(
        title: String,
        link: String,
    ): TagListRow? {
        val client = CdsRepository.instance ?: throw Exception("CdsClient not initialized")
        val limit = AppConfigRepository.userConfig?.apps?.contentLimit ?: 21
        // loadRow passes the item's label as the tag link. An empty result yields no row, and
        // items that are not CdsContent are dropped.
        val videos = client.fetchByTag(0, limit, link)
        if (videos.isNotEmpty()) {
            val newContent = ContentsByTag(link, videos.filterIsInstance<CdsContent>())
            return TagListRow(title, newContent)
        }
        return null
    }

    private suspend fun loadRecentContent(
        packageId: String?,
        label: String,
    ): GroupRow? {
        // The package id is passed on as a string and is not parsed; only null stops the load.
        packageId ?: return null
        // Newest first: the config limit (default 21), visible items only, ordered descending by
        // the named creation-date field.
        val filter =
            ContentFilter
                .ContentFilterBuilder()
                .limit(AppConfigRepository.userConfig?.apps?.contentLimit ?: 21)
                .order(Order.DESC)
                .visible(Type.TRUE)
                .orderBy("fecha_creado")
                .build() as ContentFilter
        val client = CdsRepository.instance ?: throw Exception("CdsClient not initialized")
        val videos = client.searchWithFilter(packageId, filter)
        return GroupRow(packageId, label, videos)
    }

    suspend fun loadEventAgenda(
        eventId: String?,
        incomingEvent: CdsEvent?,
    ) {
        // A null or empty id does nothing, even when an event object is supplied.
        if (eventId.isNullOrEmpty()) return
        // A supplied event is used as is; otherwise it is fetched by id. The cast throws
        // ClassCastException if a non-null detail is not a CdsEvent.
        val event =
            incomingEvent ?: run {
                val client = CdsRepository.instance ?: throw Exception("CdsClient not initialized")
                client.fetchDetailById(eventId) as CdsEvent?
            }

        if (event != null) {
            val agenda = event.agenda
            // State is emitted only for an event with a non-empty agenda; otherwise the UI state
            // is left unchanged.
            if (!agenda.isNullOrEmpty()) {
                setUiState(EventFeedItem(event))
            }
        }
    }

    /**
     * Load events and the agenda into the flattened contents
     */
    suspend fun loadAllRows() {
        val allContents = mutableListOf<ContentWrapper>()

        // 1. Obtener eventos y preprogramados
        val fecha = Calendar.getInstance().time
        // Events are fetched for the current time and wrapped with a null second argument.
        // distinct relies on ContentWrapper's equality.
        val eventosYPreprogramadosTemp =
            (CdsRepository.instance ?: throw Exception("CdsClient not initialized"))
                .fetchEventsByDate(fecha)
                .map {
                    ContentWrapper(it as IEventContent, null)
                }

        // Hacer distinct inicial de eventos
        allContents.addAll(eventosYPreprogramadosTemp.distinct())

        // 2. Obtener todo el agenda
        val todoElAgenda =
            (CdsRepository.instance ?: throw Exception("CdsClient not initialized"))
                .fetchEvents(fecha)
        // The agenda (events ending after fecha) also holds the events on now: only those not
        // taken above are appended, so each event reaches flattenAgenda once.
        allContents.addAll(todoElAgenda.filter { agendaItem -> allContents.none { it.id == agendaItem.id } })

        // 3. Actualizar el estado con el agenda aplanado
        contents.clear()
        // contents is cleared only after both fetches succeed, so a thrown fetch leaves the
        // previous contents in place.
        contents.addAll(flattenAgenda(allContents))
    }

    suspend fun refreshFavoriteVideos() {
        // Nothing is fetched unless the cache marks the videos list as a favourite list and it
        // currently holds no video contents.
        val loaded = RadioContentCache.isFavouriteList("mis_favoritos_videos")
        if (!loaded) return
        if (RadioContentCache.getAllVideoContents().isEmpty()) {
            loadFavoriteVideos()
        }
    }

    /**
     * Refresh all banner statuses based on authorization
     */
    suspend fun refreshBannerStatuses() {
        // There is no emission when there is no page, no main content, or the banners list id is
        // null or non-numeric.
        val mainContent = currentPage?.mainContent ?: return
        val listId = mainContent.bannersListId?.parseIntOrNull() ?: return

        val client = CdsRepository.instance ?: throw Exception("CdsClient not initialized")
        // Banners are fetched again rather than taken from rows, so sections already in rows keep
        // their old status.
        val banners = client.fetchResult(listId).map { it.toBanner() }

        // Update each banner's playStatus
        banners.forEach { banner ->
            val content = banner.content
            // A banner without content, or whose monetization check returns null, gets
            // HiddenState.
            val playStatus =
                if (content != null) {
                    PackageCatalog.resolveByMonetization(
                        content,
                        false,
                        false,
                    ) ?: HiddenState
                } else {
                    HiddenState
                }
            banner.playStatus = playStatus
        }

        // Emit updated banners with fresh status
        setUiState(BannersContent(banners))
    }

    /**
     * Cargar todos los rows de la página actual y emitir el estado
     */
    suspend fun loadFeaturedContents() {
        // Items load one after another in page order, each appended to rows. A loader that throws
        // stops the remaining items and skips the emission below.
        currentPage?.lists?.let { lists ->
            lists.forEach { feListItem ->
                loadRow(feListItem, notifyGlobalState = true)
            }
        }

        // This is emitted even when currentPage is null, carrying whatever rows and contents
        // already hold.
        setUiState(FeaturedContent(contents, rows))
    }

    /**
     * Encontrar una lista por tipo
     */
    fun findRowByType(x: ChannelListTarget?): FEListItem? {
        val c = currentPage ?: return null
        val lists = c.lists ?: return null
        // The first match wins. A null argument matches items whose feListType is null.
        return lists.find { it.feListType == x }
    }

    /**
     * Cargar un feed específico por ID
     */
    suspend fun loadSectionById(
        t: FEListItem,
        loader: suspend (Int) -> Section,
    ) {
        // A missing or non-numeric list id returns before the loader runs.
        val listId: Int = t.resolveListId()?.toIntOrNull() ?: return
        val d = loader(listId)
        // The action is passed as sendState, so it fires only when an existing row of the same
        // type is replaced, not on the first insert.
        upsertRow(d, RowUpdatedAction(11, this, d))
    }

    /**
     * Agregar o reemplazar un Section (FeedItem) por tipo.
     * Si ya existe un Section con el mismo tipo, lo reemplaza (update/insert).
     */
    fun upsertRow(
        newRow: Section,
        sendState: () -> Any?,
    ) {
        // Matching is by getType() alone. For example, with rows [A, B] and a new B, the second
        // entry is replaced and sendState runs; a new C is appended silently.
        val existingIndex = rows.indexOfFirst { it.getType() == newRow.getType() }
        if (existingIndex >= 0) {
            rows[existingIndex] = newRow
            sendState()
        } else {
            rows.add(newRow)
        }
    }

    suspend fun loadRow(
        t: FEListItem,
        notifyGlobalState: Boolean,
    ): Section? {
        // An item without a list type yields no row and no error report.
        val feListType = t.feListType ?: return null
        // This empty string is the fallback wherever an item field is null.
        val label = ""
        val row: Section?
        val resourceName = t.linkAndroid
        val previousListGroup = t.previewList

        row =
            when (feListType) {
                // The Category and MisFavoritos cases return immediately, so their sections skip
                // the append at the end and reach callers only through RowClickHandler and the
                // return value.
                ChannelListTarget.Category -> {
                    val callback = RowClickHandler(notifyGlobalState, this, 1)
                    return loadContentGroup(t, callback)
                }

                ChannelListTarget.MisFavoritos -> {
                    val callback = RowClickHandler(notifyGlobalState, this, 0)
                    return loadFavoriteGroup(t, callback)
                }

                ChannelListTarget.Schedule ->
                    loadScheduleRow(
                        id = t.resolveListId(),
                        title = t.getTitle(),
                        imageUrlStr = t.getOrientation(),
                        link = resourceName ?: "",
                    )

                ChannelListTarget.Banners ->
                    loadBanners(
                        listIdStr = t.resolveListId(),
                        title = t.getTitle(),
                    )

                // A TopList item builds a CategoryRow through loadCategory.
                ChannelListTarget.TopList ->
                    loadCategory(
                        id = t.resolveListId(),
                        link = resourceName ?: label,
                        title = t.getTitle(),
                    )

                ChannelListTarget.RelatedContent ->
                    loadLinkRow(
                        linkUrl = resourceName ?: "",
                        listIdStr = t.resolveListId(),
                        title = t.getTitle(),
                        imageUrlStr = t.getOrientation(),
                    )

                // A ContinueWatching item builds a PurchasedSubscriptionRow through loadVideoRow,
                // not a continue-watching section.
                ChannelListTarget.ContinueWatching ->
                    loadVideoRow(
                        id = t.packageId,
                        pageId = t.listId,
                        label = t.getTitle(),
                        imageUrl = t.image ?: "",
                        orientation = t.getOrientation(),
                        link = resourceName ?: "",
                    )

                ChannelListTarget.ContentsByTag ->
                    loadContentsByTag(
                        title = t.getTitle(),
                        link = t.label ?: label,
                    )

                // A null or empty preview list gives feItemGroup false, with the filter from
                // filterForPreviousList.
                ChannelListTarget.SearchList -> {
                    val filter = filterForPreviousList(previousListGroup)
                    val feItemGroup = previousListGroup?.isNotEmpty() == true
                    loadSearchRow(
                        id = t.resolveListId(),
                        label = t.getTitle(),
                        filter = filter,
                        feItemGroup = feItemGroup,
                    )
                }

                ChannelListTarget.ChannelList -> {
                    val filter = filterForPreviousList(previousListGroup)
                    val feItemGroup = previousListGroup?.isNotEmpty() == true
                    loadChannelList(
                        id = t.resolveListId(),
                        label = t.getTitle(),
                        filter = filter,
                        feItemGroup = feItemGroup,
                    )
                }

                ChannelListTarget.CameraList ->
                    loadPlaylistRow(
                        id = t.resolveListId(),
                        title = t.getTitle(),
                    )

                ChannelListTarget.RecentContent ->
                    loadRecentContent(
                        packageId = t.resolveListId(),
                        label = t.getTitle(),
                    )

                ChannelListTarget.UserProfile ->
                    loadProfileRow(
                        id = t.resolveListId(),
                        title = t.getTitle(),
                        icon = t.groupId ?: label,
                    )

                ChannelListTarget.SimpleList ->
                    loadSimpleList(
                        id = t.resolveListId(),
                        label = t.getTitle(),
                    )

                else -> {
                    // Unknown types are reported with the item's type, or an empty string when
                    // that is null, and produce no row.
                    reportError(
                        null,
                        "Frontend",
                        ContentTypeException(
                            "Tipo de lista desconocido: %s".format(t.type ?: label),
                        ),
                    )
                    return null
                }
            }

        // Add the loaded row to the global rows
        if (notifyGlobalState) {
            // addIfNotNull skips rows that were not built, so a failed lookup leaves rows
            // unchanged.
            rows.addIfNotNull(row)
        }

        return row
    }
}

/** A banner of the CDS as the home rows show it; missing texts become empty. */
private fun CdsBanner.toBanner() = Banner(title ?: "", subtitle ?: "", image ?: "", content, link ?: "")
