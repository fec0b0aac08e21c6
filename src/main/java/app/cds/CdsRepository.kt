/*
 * Reads content, events, EPG, packages and configuration from a CDS client and turns the replies
 * into lists and app models. Each server read goes through executeRequest, which runs the call
 * through SessionRequestSender on the IO dispatcher, passes the result to handleError and returns
 * the raw Data. Most callers then cast the response to DataResponse or CdsList and turn a missing
 * or empty payload into an empty list or CdsList.empty(). Configuration entries are cached in
 * configs after the first successful load. The companion builds the Session object, anonymous or
 * user, from device info, push settings and stored credentials.
 */
package app.cds

import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import app.auth.AuthSessionManager
import app.prefs.DeviceInfo
import app.events.SessionLimitEvent
import app.events.ContentWrapper as EventContentItem
import app.reflect2.AppPreferences
import app.result.ResultMapper
import app.comingsoon.SearchMode
import app.session.ApiCall

import uy.com.tordevel.cds.extensions.toSimpleString
import uy.com.tordevel.cds.filter.EpgFilter
import uy.com.tordevel.cds.models.CdsBanner
import uy.com.tordevel.cds.models.CdsAuthorization
import uy.com.tordevel.cds.models.CdsChannel
import uy.com.tordevel.cds.models.CdsEpg
import com.google.gson.Gson
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import uy.com.tordevel.cds.CDSClient
import uy.com.tordevel.cds.CdsRequestHandler
import uy.com.tordevel.cds.enums.TypeOfSession
import uy.com.tordevel.cds.filter.ContentFilter
import uy.com.tordevel.cds.filter.ContentListFilter
import uy.com.tordevel.cds.filter.ContentOrders
import uy.com.tordevel.cds.filter.ContentType
import uy.com.tordevel.cds.filter.EventFilter
import uy.com.tordevel.cds.filter.Filter
import uy.com.tordevel.cds.filter.Order
import uy.com.tordevel.cds.filter.Type
import uy.com.tordevel.cds.filter.Window
import uy.com.tordevel.cds.models.CdsConfig
import uy.com.tordevel.cds.models.CdsContent
import uy.com.tordevel.cds.models.CdsContentsConfig
import uy.com.tordevel.cds.models.CdsEvent
import uy.com.tordevel.cds.models.CdsList
import uy.com.tordevel.cds.models.CdsPackage
import uy.com.tordevel.cds.models.Characteristics
import uy.com.tordevel.cds.models.DataResponse
import uy.com.tordevel.cds.models.Session
import uy.com.tordevel.cds.service.Data
import uy.com.tordevel.veratv.dto.Result
import uy.com.tordevel.veratv.repository.models.ContentSetup
import uy.com.tordevel.veratv.repository.models.DeviceDisplayData
import uy.com.tordevel.veratv.repository.models.OttActivationData
import uy.com.tordevel.veratv.repository.models.Package
import uy.com.tordevel.veratv.repository.models.SearchTypeFilter
import uy.com.tordevel.veratv.repository.models.SessionDeviceData
import uy.com.tordevel.veratv.repository.models.UserSession
import uy.com.tordevel.veratv.repository.serializers.SessionDeviceDataSerializer

/**
 * The client carries every server call. sessionStore supplies the signed-in state and credentials,
 * and remoteSource supplies the ID token used for user sessions.
 */
class CdsRepository(
    val client: CDSClient,
    val sessionStore: ApiCall,
    val remoteSource: AuthSessionManager,
) : ContentPager {

    /**
     * Cache filled by loadConfigs. It stays null until a load returns a response, so while it is
     * null every findConfig call loads again.
     */
    var configs: List<CdsConfig>? = null

    /**
     * appId and sessionType are passed unchanged as the first two arguments of every client call
     * in this class.
     */
    val appId: Int = 1
    val sessionType: Int = 3
    /**
     * Passed as the first Session argument by createSession for both anonymous and user sessions;
     * 1200 seconds is 20 minutes.
     */
    private val timeoutSeconds: Int = 1200

    /**
     * A CoroutineScope on Dispatchers.IO, created once per repository; scope below returns this
     * same object.
     */
    val dispatcher = CoroutineScope(Dispatchers.IO)

    /** The IO scope under the name the players launch in. */
    val scope: CoroutineScope get() = dispatcher

    /**
     * Shortcut for callers that only want the payload: the error handling in executeRequest still
     * runs, but the Data wrapper is dropped, so an error shows up only as whatever its response
     * holds.
     */
    suspend fun request(function: suspend () -> Data<*>): Any? {
        val data: Data<*> = executeRequest(function)

        return data.response
    }

    suspend fun loadConfigs() {
        // The payload is cast to an array of CdsConfig. A null response leaves configs null rather
        // than empty, so the next lookup tries again.
        val data: Data<*> = executeRequest { client.getConfigurationSynced(appId, sessionType) }
        val response: DataResponse<*>? = data.response as DataResponse<*>?
        configs = (response?.data as Array<CdsConfig>?)?.toList()
    }

    // Configs are loaded on the first lookup.
    suspend fun findConfig(property: String): CdsConfig? {
        // Lazy load. An empty but non-null list is kept and is not reloaded.
        if (configs == null) loadConfigs()

        var config: CdsConfig? = null

        // Linear scan that keeps the first entry whose property matches. Duplicate properties
        // after the first are ignored, and no match returns null.
        configs?.let { configList ->
            for (cdsConfig in configList) if (cdsConfig.property == property) {
                config = cdsConfig
                break
            }
        }

        return config
    }

    suspend fun getOttActivationData(asset: String): OttActivationData? {
        // The config value is expected to be a JSON object keyed by asset. Any non-string value,
        // including a missing config, gives null.
        val config: CdsConfig? = findConfig("CDSPaqueteID_DatosActivacion")

        val value: Any? = config?.value

        if (value is String) {
            // runCatching turns malformed JSON into null instead of an exception. takeIf also
            // yields null when the entry for the asset lacks its required fields.
            return runCatching {
                Gson().fromJson<Map<String, OttActivationData>>(value, TypeTokens.contentListType)[asset]
                    ?.takeIf { it.hasRequiredFields() }
            }.getOrNull()
        }

        return null
    }

    suspend fun fetchPackages(contentId: Int): List<Package> {
        // contentId narrows the package query. A null or data-less response returns an empty list.
        val data: Data<*> = executeRequest { client.getPackageSynced(appId, sessionType, contentId) }
        val response: DataResponse<*>? = data.response as DataResponse<*>?

        if (response != null && response.hasData()) {
            // Each item is cast to CdsPackage and reduced to id, sku and name.
            return response.data!!.map {
                val cdsPackage = it as CdsPackage
                Package(cdsPackage.id, cdsPackage.sku, cdsPackage.name)
            }
        }

        return emptyList()
    }

    suspend fun fetchContentIds(idCategory: Int): List<String> {
        // Contents with no public ID are dropped by mapNotNull, so the result can be shorter than
        // the category list.
        val data: Data<*> = executeRequest { client.getListSynced(appId, sessionType, idCategory) }

        return (data.response as CdsList?)
            ?.contents
            ?.mapNotNull { it.getPublicId() }
            ?: emptyList()
    }

    /**
     * A null banner reply becomes an empty list.
     */
    suspend fun fetchResult(category: Int): List<CdsBanner> =
        (request { client.getBanners(appId, sessionType, category) } as List<CdsBanner>?).orEmpty()

    /**
     * Asks for events that end after date, so events already running at that time are included.
     * Null items are skipped, and each event is wrapped with a null second argument. It returns
     * the same values as fetchEvents.
     */
    suspend fun fetchEventContents(date: Date): List<Any> {
        val data: Data<*> = executeRequest { client.getEventsSynced(appId, sessionType, EventFilter.EventFilterBuilder().endsAfter(date).build()) }
        val response: DataResponse<*>? = data.response as DataResponse<*>?

        val contents: List<CdsEvent> =
            if (response != null && response.hasData()) response.data!!.mapNotNull { it as CdsEvent? }
            else emptyList()

        return contents.map { EventContentItem(it, null) }.toMutableList()
    }

    suspend fun fetchItems(): List<CdsAuthorization> {
        // Credentials come from sessionStore; a missing password is sent as an empty string. Every
        // item of the reply is cast to CdsAuthorization.
        val response: DataResponse<*>? = request { client.getUserAuthorizations(appId, sessionType, sessionStore.getUserName(), "lua", sessionStore.getUserPassword() ?: "") } as DataResponse<*>?

        return if (response != null && response.hasData()) response.data!!.map { it as CdsAuthorization } else emptyList()
    }

    /**
     * Returns the raw channel payload uncast, so callers must know its type.
     */
    suspend fun fetchDetail(id: String): Any? {
        val data: Data<*> = executeRequest { client.getChannel(appId, sessionType, id) }

        return data.response
    }

    /**
     * Raw single-event payload, uncast.
     */
    suspend fun fetchDetailById(id: String): Any? {
        val data: Data<*> = executeRequest { client.getEventSynced(appId, sessionType, id) }

        return data.response
    }

    /**
     * Raw content payload, uncast; fetchGenre makes the same call.
     */
    suspend fun fetchContentById(id: String): Any? {
        val data: Data<*> = executeRequest { client.getContentSynced(appId, sessionType, id) }
        return data.response
    }

    /**
     * Raw payload of getSerie, uncast.
     */
    suspend fun fetchContentDetail(id: String): Any? {
        val data: Data<*> = executeRequest { client.getSerie(appId, sessionType, id) }
        return data.response
    }

    /**
     * Two requests: first the category list, filtered by the caller's filter only when signed in,
     * then the full contents for the IDs it holds.
     */
    suspend fun fetchRelatedIds(categoryId: Int, filter: ContentListFilter): Collection<*> {
        val catalog: CdsList =
            if (sessionStore.isAuthenticated()) fetchContentList(categoryId, filter)
            else defaultFetchContentList(categoryId)

        // A list with null contents counts as empty.
        val contentIds: Collection<Int> = catalog.contents?.map { it.getContentId() } ?: emptyList()

        // Skips the second request when there is nothing to look up.
        if (contentIds.isEmpty()) return emptyList<Any>()

        // The IDs travel as one comma-joined string, for example [12, 34] becomes "12,34".
        val relatedFilter: Filter = ContentFilter.ContentFilterBuilder()
            .id(contentIds.joinToString(","))
            .build()
        // The builder's build() returns a Filter, so it is cast back to ContentFilter for
        // getContents.
        val response: Data<*> = executeRequest { client.getContents(appId, sessionType, relatedFilter as ContentFilter) }

        return (response.response as DataResponse<*>?)?.asListOf<Any>() ?: emptyList<Any>()
    }

    /**
     * Central path for server reads; every fetch here uses it except signOut and closeSession.
     */
    suspend fun executeRequest(function: suspend () -> Data<*>): Data<*> {
        // The sender is built with this repository and the call, invoked with the IO coroutine
        // scope, and its result is cast to CdsRequestHandler.
        val handler = withContext(Dispatchers.IO) { SessionRequestSender(this@CdsRepository, function)(this) } as CdsRequestHandler<*>
        val data: Data<*> = handler.getData()

        // Errors are not thrown. Only the session-limit case is reported, and the Data, success or
        // error, still goes back to the caller.
        handleError(data)

        return data
    }

    /**
     * A null response becomes CdsList.empty(), so callers never get null.
     */
    suspend fun fetchContentList(categoryId: Int, filter: ContentListFilter): CdsList {
        val data: Data<*> = executeRequest { client.getListSynced(appId, sessionType, categoryId, filter) }

        return (data.response as CdsList?) ?: CdsList.empty()
    }

    /** The list without the signed-in user's filter, as a guest gets it. */
    suspend fun defaultFetchContentList(categoryId: Int): CdsList = fetchContentList(categoryId, ContentListFilter())

    /**
     * Same two-step lookup as fetchRelatedIds, but the second query keeps only radio contents
     * among those IDs.
     */
    suspend fun fetchRelatedContents(categoryId: Int, filter: ContentListFilter): List<*> {
        val catalog: CdsList =
            if (sessionStore.isAuthenticated()) fetchContentList(categoryId, filter)
            else defaultFetchContentList(categoryId)

        // hasContents guards the non-null assertion on contents below.
        if (!catalog.hasContents()) return emptyList<Any>()

        val contentIds: List<Int> = catalog.contents!!.map { it.getContentId() }
        // isRadio(Type.TRUE) together with the joined IDs restricts the result to radio entries
        // from this category.
        val radioFilter: Filter = ContentFilter.ContentFilterBuilder()
            .isRadio(Type.TRUE)
            .id(contentIds.joinToString(","))
            .build()
        val data: Data<*> = executeRequest { client.getContents(appId, sessionType, radioFilter as ContentFilter) }

        return (data.response as DataResponse<*>?)?.asListOf<Any>() ?: emptyList<Any>()
    }

    /**
     * Sends the add-to-user-list call with type and genre and returns the list the server replies
     * with, or an empty list when it replies with none.
     */
    suspend fun fetchList(type: String, genre: String): CdsList {
        val list: CdsList? = request { client.addContentToUserListSynced(appId, sessionType, type, genre) } as CdsList?

        return list ?: CdsList.empty()
    }

    /**
     * Raw payload of getSeasonBySerie for id and key, uncast.
     */
    suspend fun fetchContentData(id: String, key: String): Any? {
        val data: Data<*> = executeRequest { client.getSeasonBySerie(appId, sessionType, id, key) }

        return data.response
    }

    /**
     * The date is sent as the base date in the form produced by toSimpleString. Every item is cast
     * to CdsChannel.
     */
    suspend fun fetchLiveEvents(date: Date): List<CdsChannel> {
        val data: Data<*> = executeRequest { client.getEpg(appId, sessionType, EpgFilter.EpgFilterBuilder().baseDate(date.toSimpleString()).build()) }
        val response: DataResponse<*>? = data.response as DataResponse<*>?

        return if (response != null && response.hasData()) response.data!!.map { it as CdsChannel } else emptyList()
    }

    /** The programmes of channel [channelId] on the day of [date], gaps filled; empty when there are none. */
    suspend fun fetchChannelEpg(channelId: Int, date: Date): List<CdsEpg> {
        // Same base-date filter as fetchLiveEvents, narrowed to one channel by getEpgByChannelId.
        val filter = EpgFilter.EpgFilterBuilder().baseDate(date.toSimpleString()).build()
        val data: Data<*> = executeRequest { client.getEpgByChannelId(appId, sessionType, channelId, filter, true) }
        val response: DataResponse<*>? = data.response as DataResponse<*>?

        return if (response != null && response.hasData()) response.data!!.map { it as CdsEpg } else emptyList()
    }

    /**
     * Null becomes CdsList.empty().
     */
    suspend fun fetchChannelList(id: String): CdsList {
        val data: Data<*> = executeRequest { client.getUserContentList(appId, sessionType, id) }

        return (data.response as CdsList?) ?: CdsList.empty()
    }

    /**
     * Authorized contents sorted ascending by the library's default authorized-videos order.
     */
    suspend fun fetchAuthorizedVideos(): List<*> {
        val contentFilter: Filter = ContentFilter.ContentFilterBuilder()
            .orderBy(ContentOrders.DEFAULT_AUTHORIZED_VIDEOS_ORDER)
            .order(Order.ASC)
            .build()
        val data: Data<*> = executeRequest { client.getAuthorizedContents(appId, sessionType, contentFilter as ContentFilter) }
        val response: DataResponse<*>? = data.response as DataResponse<*>?

        return if (response != null && response.hasData()) response.data!!.toList() else emptyList<Any>()
    }

    /**
     * Events that end after date, with null items skipped, each wrapped with a null second
     * argument.
     */
    suspend fun fetchEvents(date: Date): List<EventContentItem> {
        val data: Data<*> = executeRequest { client.getEventsSynced(appId, sessionType, EventFilter.EventFilterBuilder().endsAfter(date).build()) }
        val response: DataResponse<*>? = data.response as DataResponse<*>?

        val events: List<CdsEvent> =
            if (response != null && response.hasData()) response.data!!.mapNotNull { it as CdsEvent? }
            else emptyList()

        return events.map { EventContentItem(it, null) }.toMutableList()
    }

    suspend fun fetchUpcomingEvents(): List<CdsEvent> {
        // Only events that start after the current time and are visible and enabled, oldest first.
        val filter: EventFilter =
            EventFilter.EventFilterBuilder().startAfter(Date())
                .visible(Type.TRUE).enable(Type.TRUE).order(Order.ASC).build() as EventFilter
        val data: Data<*> = executeRequest { client.getEventsSynced(appId, sessionType, filter) }
        val response: DataResponse<*>? = data.response as DataResponse<*>?
        val events: MutableList<CdsEvent> = ArrayList()

        if (response != null && response.hasData()) {
            for (item in response.data!!) {
                // Null items are skipped rather than failing the cast.
                val event = item as CdsEvent?
                if (event != null) events.add(event)
            }

            return events
        }

        // Returned when the reply is null or has no data.
        return emptyList()
    }

    /**
     * The category and date go straight to the client; the payload is returned uncast.
     */
    suspend fun fetchEventsFromDate(idCategory: Int, date: Date): List<*> {
        val data: Data<*> = executeRequest { client.getEventsByCategoryFromDate(appId, sessionType, idCategory, date) }
        val response: DataResponse<*>? = data.response as DataResponse<*>?

        return if (response != null && response.hasData()) response.data!!.toList() else emptyList<Any>()
    }

    suspend fun fetchEventsByDate(date: Date): List<*> {
        // starts before date and ends after date selects the events in progress at that moment.
        val data: Data<*> = executeRequest { client.getEventsSynced(appId, sessionType, EventFilter.EventFilterBuilder().startsBefore(date).endsAfter(date).build()) }
        val response: DataResponse<*>? = data.response as DataResponse<*>?

        return if (response != null && response.hasData()) response.data!!.toList() else emptyList<Any>()
    }

    private suspend fun fetchComingSoon(): List<*> {
        val date = Date()
        // Video entries with subtype "pelicula", excluding chapters, windowed contents and
        // invisible or disabled ones. The publish-init-date range gets null and the current time;
        // results are capped at 50, in ascending order.
        val filter: Filter = ContentFilter.ContentFilterBuilder()
            .subtype("pelicula")
            .chapters(Type.FALSE)
            .publishInitDate(null, date)
            .window(Window.FALSE)
            .contentType(arrayOf(ContentType.VIDEO))
            .orderBy(ContentOrders.DEFAULT_COMING_SOON_CONTENTS_ORDER)
            .order(Order.ASC)
            .limit(50)
            .visible(Type.TRUE)
            .enable(Type.TRUE)
            .build()

        return fetchFiltered(filter as ContentFilter)
    }

    suspend fun fetchSeasons(idApi: String, content: CdsContent): CdsList {
        // Sends the remove-from-list call with the content's public ID, or an empty string when it
        // has none, and returns the list the server replies with, or an empty list.
        val list: CdsList? = request { client.removeContentFromListSynced(appId, sessionType, idApi, content.getPublicId() ?: "") } as CdsList?

        return list ?: CdsList.empty()
    }

    /**
     * Guests get an empty list with no server call.
     */
    suspend fun fetchContinueWatching(uid: String): List<*> {
        // Unfinished, visible, non-chapter items, newest first under the continue-watching order,
        // at most 20.
        if (sessionStore.isAuthenticated()) {
            val builder = ContentFilter.ContentFilterBuilder()
            builder.chapters(Type.FALSE)
            builder.finishedPlaybacks(Type.FALSE)
            builder.visible(Type.TRUE)
            builder.limit(20)
            builder.order(Order.DESC)
            builder.orderBy(ContentOrders.DEFAULT_CONTINUE_WATCHING_ORDER)
            // An empty uid leaves the filter unrestricted; otherwise only that content is asked
            // for.
            if (uid.isNotEmpty()) builder.contentId(uid)
            val filter: ContentFilter = builder.build()
            val response: Data<*> = executeRequest { client.getLastViewed(appId, sessionType, filter) }
            val data: DataResponse<*>? = response.response as DataResponse<*>?

            return if (data != null && data.hasData()) data.data!!.toList() else emptyList<Any>()
        } else {
            return emptyList<Any>()
        }
    }

    /**
     * Visible, enabled video entries with subtype "OTRO" and the given tag, excluding chapters,
     * newest first; start and count go straight into paging.
     */
    suspend fun fetchByTag(start: Int, count: Int, tag: String): List<*> {
        val builder = ContentFilter.ContentFilterBuilder()
        builder.chapters(Type.FALSE)
        builder.contentType(ContentType.VIDEO)
        builder.subtype("OTRO")
        builder.tags(tag)
        val filter: Filter = builder
            .orderBy(ContentOrders.DEFAULT_VIDEOS_ORDER)
            .order(Order.DESC)
            .paging(start, count)
            .enable(Type.TRUE)
            .visible(Type.TRUE)
            .build()

        return fetchFiltered(filter as ContentFilter)
    }

    /**
     * Same shape as fetchByTag but filtered by category instead of tag, with no enable condition;
     * page and size go to paging.
     */
    suspend fun fetchByCategory(idCategory: Int, page: Int, size: Int): List<*> {
        val filter: Filter = ContentFilter.ContentFilterBuilder()
            .categories(idCategory)
            .contentType(ContentType.VIDEO)
            .subtype("OTRO")
            .chapters(Type.FALSE)
            .orderBy(ContentOrders.DEFAULT_VIDEOS_ORDER)
            .order(Order.DESC)
            .paging(page, size)
            .visible(Type.TRUE)
            .build()

        return fetchFiltered(filter as ContentFilter)
    }

    /**
     * Gathers coming-soon videos, upcoming events, or both, then sorts the merged list with
     * ContentComparator. The order of the addAll calls therefore does not decide the final order.
     */
    suspend fun fetchByType(type: SearchMode): List<*> {
        val mutableList: MutableList<Any?> = ArrayList()

        when (type) {
            SearchMode.COMING_SOON_AND_UPCOMING_EVENTS -> {
                mutableList.addAll(fetchComingSoon())
                mutableList.addAll(fetchUpcomingEvents())
            }
            SearchMode.UPCOMING_EVENTS -> mutableList.addAll(fetchUpcomingEvents())
            SearchMode.COMING_SOON -> mutableList.addAll(fetchComingSoon())
        }

        return mutableList.sortedWith(ContentComparator())
    }

    /**
     * Returns the raw content payload for id, the same call as fetchContentById.
     */
    suspend fun fetchGenre(id: String): Any? {
        val data: Data<*> = executeRequest { client.getContentSynced(appId, sessionType, id) }

        return data.response
    }

    /**
     * Looks for other "pelicula" videos, excluding chapters; the genre condition is added only
     * when the content has one.
     */
    suspend fun fetchOtherVideos(content: CdsContent): List<Any?> {
        val filter: ContentFilter.ContentFilterBuilder = ContentFilter.ContentFilterBuilder()
            .contentType(ContentType.VIDEO)
            .subtype("pelicula")
            .chapters(Type.FALSE)

        content.getGenre()?.let {
            filter.genre(it)
        }

        val list: DataResponse<*>? = request { client.getContents(appId, sessionType, filter.build()) } as DataResponse<*>?
        val contents: List<Any?> =
            if (list != null && list.hasData()) list.data!!.toList() else emptyList()

        // Removes the content itself by comparing public IDs. Every item must be a CdsContent for
        // the cast to succeed.
        return contents.filter {
            (it as CdsContent).getPublicId() != content.getPublicId()
        }
    }

    suspend fun fetchSimilar(content: CdsContent): List<*> {
        // A missing public ID is sent as an empty string.
        val response: DataResponse<*>? = request { client.getRelatedContent(appId, sessionType, content.getPublicId() ?: "") } as DataResponse<*>?
        val data: List<Any?> =
            if (response != null && response.hasData()) response.data!!.toList() else emptyList()

        // Drops the source content from its own related list. For example, related [A, B, A] with
        // source A leaves [B].
        val filtered: List<Any?> = data.filterNot {
            (it as CdsContent).getPublicId() == content.getPublicId()
        }

        return filtered.toList()
    }

    /**
     * The search key goes to searchContents beside the caller's filter; a null or empty reply
     * becomes an empty list.
     */
    suspend fun searchWithFilter(searchKey: String, filter: ContentFilter): List<*> {
        val response: Data<*> = executeRequest { client.searchContents(appId, sessionType, filter, searchKey) }
        val data: DataResponse<*>? = response.response as DataResponse<*>?

        return if (data != null && data.hasData()) data.data!!.toList() else emptyList<Any>()
    }

    suspend fun search(
        str: String,
        searchTypeFilter: SearchTypeFilter,
        maxQuantity: Int,
    ): List<*> {
        // The search type only chooses the content-type and subtype conditions. The text,
        // deletion, ordering and paging conditions below are shared by all types.
        val builder: ContentFilter.ContentFilterBuilder = ContentFilter.ContentFilterBuilder()

        when (searchTypeFilter) {
            SearchTypeFilter.MOVIE,
            SearchTypeFilter.VIDEO -> {
                // MOVIE resolves the subtype for "peliculas" and VIDEO for the VIDEO content-type
                // value. An unresolved subtype is sent as an empty string, and series inside a
                // series are excluded.
                val subtype: String? = SubtypeResolver.resolve(
                    if (searchTypeFilter == SearchTypeFilter.MOVIE) "peliculas" else ContentType.VIDEO.value
                )
                builder.subtype(subtype ?: "")
                builder.contentType(ContentType.VIDEO)
                builder.inSerie(Type.FALSE)
            }
            SearchTypeFilter.SERIE -> builder.contentType(ContentType.SERIE)
            // Live search clears the subtype and asks for cameras, channels, events and radios
            // together.
            SearchTypeFilter.LIVE -> {
                builder.subtype("")
                builder.contentType(
                    arrayOf(ContentType.CAMERA, ContentType.CHANNEL, ContentType.EVENT, ContentType.RADIO)
                )
            }
        }

        // Always the first page: paging(0, maxQuantity) with count(true), visible, enabled, not
        // deleted and not deleted at origin, newest first.
        val filter: Filter = builder.fieldText(str)
            .deleted(Type.FALSE)
            .originDeleted(Type.FALSE)
            .orderBy(ContentOrders.DEFAULT_VIDEOS_ORDER)
            .order(Order.DESC)
            .count(true)
            .paging(0, maxQuantity)
            .enable(Type.TRUE)
            .visible(Type.TRUE)
            .build()
        val response: Data<*> = executeRequest { client.getContents(appId, sessionType, filter as ContentFilter) }
        val data: DataResponse<*>? = response.response as DataResponse<*>?

        return if (data != null && data.hasData()) data.data!!.toList() else emptyList<Any>()
    }

    /**
     * Shared runner for prebuilt filters, used by the coming-soon, tag and category queries.
     */
    suspend fun fetchFiltered(filter: ContentFilter): List<*> {
        val location: Data<*> = executeRequest { client.getContents(appId, sessionType, filter) }
        val response: DataResponse<*>? = location.response as DataResponse<*>?

        return if (response != null && response.hasData()) response.data!!.toList() else emptyList<Any>()
    }

    suspend fun fetchContentsConfig(): CdsContentsConfig {
        val data: Data<*> = executeRequest { client.getContentsConfig(appId, sessionType) }

        // A missing payload gives a default-constructed CdsContentsConfig instead of null.
        return (data.response as CdsContentsConfig?) ?: CdsContentsConfig()
    }

    suspend fun fetchContents(filter: ContentFilter): List<*> {
        val data: Data<*> = executeRequest { client.getContents(appId, sessionType, filter) }
        val response: DataResponse<*>? = data.response as DataResponse<*>?

        return if (response != null && response.hasData()) response.data!!.toList() else emptyList<Any>()
    }

    /**
     * Asks for the event URL for the content's public ID and duration and maps the Data to a
     * Result. On success the ContentSetup is tied back to the content that was asked for.
     */
    suspend fun fetchContentSetup(content: CdsContent, durationSecond: Int): Result<*> {
        val data: Data<*> = executeRequest { client.getEventUrl(appId, sessionType, content.getPublicId() ?: "", durationSecond) }

        // The success branch asserts its data is non-null before mapping.
        val result: Result<*> = when (data) {
            is Data.Success<*> -> ResultMapper().fromData(data.data!!)
            is Data.Error -> ResultMapper().fromError(data.error)
        }

        // Only a success carries a ContentSetup; errors are returned as mapped.
        if (result is Result.Success<*>) {
            (result.data as ContentSetup).content = content
        }

        return result
    }

    /**
     * Same as fetchContentSetup but uses getUrl with no duration.
     */
    suspend fun getContentSetup(content: CdsContent): Result<*> {
        val data: Data<*> = executeRequest { client.getUrl(appId, sessionType, content.getPublicId() ?: "") }

        val result: Result<*> = when (data) {
            is Data.Success<*> -> ResultMapper().fromData(data.data!!)
            is Data.Error -> ResultMapper().fromError(data.error)
        }

        if (result is Result.Success<*>) {
            (result.data as ContentSetup).content = content
        }

        return result
    }

    /** Ends the user's CDS session on the server once the local account is gone. */
    suspend fun signOut() {
        // Called directly on the client, so it skips executeRequest and its session-limit
        // reporting.
        client.endSessionSynced(appId, sessionType)
    }

    /**
     * Closes the session for token, with null sent as an empty string, without going through
     * executeRequest. Returns null when the server returns no session.
     */
    suspend fun closeSession(token: String?): UserSession? {
        val session: Session? = client.closeSessionByToken(appId, sessionType, token ?: "")
        var userSession: UserSession? = null

        if (session != null) {
            // Null device, OS and token become empty strings. Null data stays null; other data is
            // turned to a string and parsed by SessionDeviceDataSerializer.
            userSession =
                UserSession(
                    session.device ?: "",
                    session.so ?: "",
                    if (session.token == null) "" else session.token.toString(),
                    if (session.data == null) null else SessionDeviceDataSerializer.fromJson(
                        session.data.toString()
                    )
                )
        }

        return userSession
    }

    companion object {
        /**
         * A shared holder for one repository; it starts null.
         */
        var instance: CdsRepository? = null

        @JvmStatic
        fun handleError(data: Data<*>) {
            if (data is Data.Error) {
                // Only errors flagged for multiple sessions or devices are posted; any other error
                // passes through unreported. A sticky post keeps the event on the EventBus, so
                // subscribers that register later still receive it.
                if (data.error.hasMultipleSessionsOrDevices) {
                    val info: String = data.error.info
                    org.greenrobot.eventbus.EventBus.getDefault().postSticky(SessionLimitEvent(info))
                }
            }
        }

        // Builds a user session when logged in, otherwise an anonymous one.
        @JvmStatic
        suspend fun createSession(repository: CdsRepository): Session {
            // The device data JSON carries the device model and a version label built from the OS
            // version, and is sent with both session types.
            val composeAppVersion: String = "Movil - " + DeviceInfo.OS_VERSION
            val sessionDeviceData: SessionDeviceData =
                SessionDeviceData(DeviceDisplayData(DeviceInfo.MODEL, composeAppVersion))
            val deviceData: String? = SessionDeviceDataSerializer.toJson(sessionDeviceData)
            val sessionStore: ApiCall = repository.sessionStore

            // Guests get an anonymous session with no user name, password or token.
            if (!sessionStore.isAuthenticated()) {
                val characteristics: Characteristics = Characteristics()

                // The stored "fcm_token" preference, or an empty string when none is saved.
                characteristics.pushId = (
                    AppPreferences.forContext(AppPreferences.appContext()).preferences.getString(
                        "fcm_token",
                        null
                    ) ?: ""
                )

                val context: Context = AppPreferences.appContext()
                // Push counts as enabled only when the app setting is on and the
                // POST_NOTIFICATIONS permission is granted.
                characteristics.pushEnabled = (
                    AppPreferences.forContext(context).isPushEnabled() &&
                            ContextCompat.checkSelfPermission(
                                context,
                                "android.permission.POST_NOTIFICATIONS",
                            ) == PackageManager.PERMISSION_GRANTED
                )

                // Reads the instance's private timeout, which the companion may access.
                // Characteristics goes in as its toString form.
                return Session(repository.timeoutSeconds, null, null, null, null, TypeOfSession.ANONYMOUS.value, null, null, DeviceInfo.RELEASE, null, null, null, null, characteristics.toString(), null, null, deviceData, null, null, null)
            }

            val type: String = TypeOfSession.USER.value
            val release: String = DeviceInfo.RELEASE
            val userName: String = sessionStore.getUserName()
            val password: String? = sessionStore.getUserPassword()
            // getValidIdToken is suspended on here, so building a user session can wait on the
            // auth source.
            val token: String = repository.remoteSource.getValidIdToken()
            val characteristics: Characteristics = Characteristics()

            characteristics.pushId = (
                AppPreferences.forContext(AppPreferences.appContext()).preferences.getString(
                    "fcm_token",
                    null
                ) ?: ""
            )

            val context: Context = AppPreferences.appContext()
            characteristics.pushEnabled = (
                AppPreferences.forContext(context).isPushEnabled() &&
                        ContextCompat.checkSelfPermission(
                            context,
                            "android.permission.POST_NOTIFICATIONS",
                        ) == PackageManager.PERMISSION_GRANTED
            )

            // Same layout as the anonymous session, plus the literal "lua", the user name, the
            // password (which may be null), the user type and the ID token.
            return Session(repository.timeoutSeconds, null, "lua", userName, password, type, null, null, release, null, null, null, null, characteristics.toString(), token, null, deviceData, null, null, null)
        }
    }
}
