/*
 * Gives one client object over the content, user, configuration and tracing APIs. Nearly every
 * request reads the stored token for the given service through getSessionToken, converts the
 * caller's filter object to a map with toMap, and passes both to ApiContent or ApiUsers. Most
 * operations have a callback form, which wraps the caller's ApiCallback with a factory such as
 * getContentsCallback, and a suspend form, which runs the call on Dispatchers.IO and returns Data.
 * Session creation retries once after registering a user the server did not find. A few results
 * are changed before return: authorized contents are trimmed, EPG gaps can be filled, and banners
 * are unwrapped.
 */
package uy.com.tordevel.cds

import android.text.TextUtils
import android.util.Log
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.Calendar
import java.util.Date
import java.util.concurrent.TimeUnit
import uy.com.tordevel.cds.api.ApiConfiguration
import uy.com.tordevel.cds.api.ApiContent
import uy.com.tordevel.cds.api.ApiTracing
import uy.com.tordevel.cds.api.ApiUsers
import uy.com.tordevel.cds.callback.ApiCallback
import uy.com.tordevel.cds.callback.TokenSessionCallback
import uy.com.tordevel.cds.enums.FilterType
import uy.com.tordevel.cds.enums.TypeOfSession
import uy.com.tordevel.cds.extensions.filterEmpty
import uy.com.tordevel.cds.extensions.getDateDiff
import uy.com.tordevel.cds.extensions.plus
import uy.com.tordevel.cds.extensions.toDate
import uy.com.tordevel.cds.extensions.toFirstTime
import uy.com.tordevel.cds.extensions.toLastTime
import uy.com.tordevel.cds.filter.CategoryFilter
import uy.com.tordevel.cds.filter.ContentFilter
import uy.com.tordevel.cds.filter.ContentListFilter
import uy.com.tordevel.cds.filter.EpgFilter
import uy.com.tordevel.cds.filter.EventFilter
import uy.com.tordevel.cds.filter.Filter
import uy.com.tordevel.cds.filter.ListFilter
import uy.com.tordevel.cds.filter.ProgramFilter
import uy.com.tordevel.cds.filter.TagsFilter
import uy.com.tordevel.cds.filter.VideoCategoryFilter
import uy.com.tordevel.cds.filter.VideoFilter
import uy.com.tordevel.cds.models.CdsAuthorization
import uy.com.tordevel.cds.models.CdsBanner
import uy.com.tordevel.cds.models.CdsBannersList
import uy.com.tordevel.cds.models.CdsCamera
import uy.com.tordevel.cds.models.CdsCategory
import uy.com.tordevel.cds.models.CdsChannel
import uy.com.tordevel.cds.models.CdsConfig
import uy.com.tordevel.cds.models.CdsContent
import uy.com.tordevel.cds.models.CdsContentsConfig
import uy.com.tordevel.cds.models.CdsEpg
import uy.com.tordevel.cds.models.CdsEvent
import uy.com.tordevel.cds.models.CdsList
import uy.com.tordevel.cds.models.CdsPackage
import uy.com.tordevel.cds.models.CdsPlaybackUrl
import uy.com.tordevel.cds.models.CdsRadio
import uy.com.tordevel.cds.models.CdsSerie
import uy.com.tordevel.cds.models.CdsTags
import uy.com.tordevel.cds.models.CdsTemporada
import uy.com.tordevel.cds.models.CdsVideo
import uy.com.tordevel.cds.models.Characteristics
import uy.com.tordevel.cds.models.DataResponse
import uy.com.tordevel.cds.models.Session
import uy.com.tordevel.cds.models.User
import uy.com.tordevel.cds.persistance.IDatabaseManager
import uy.com.tordevel.cds.service.Data
import uy.com.tordevel.cds.utils.EpgUtils

/**
 * dbManager is read only in init, where it seeds the cached user and configuration APIs; the
 * configuration one gets the DAO through a safe call, so a null manager passes null there.
 */
class CDSClient(
        dbManager: IDatabaseManager? = null
) {

    /**
     * Read from CdsConfiguration on every access rather than stored, so a change made through
     * updateFrontendId shows up in later reads, such as the Session that
     * restartSessionUserEnriched builds.
     */
    val frontendId: Int get()= CdsConfiguration.frontendId

    /**
     * ApiContent and ApiTracing are referenced as objects, while apiUser and apiConfig are the
     * instances returned by initFromCache; some session calls below go to the ApiUsers type
     * directly instead of apiUser.
     */
    private val apiContent = ApiContent
    private val apiUser: ApiUsers
    private val apiConfig: ApiConfiguration
    private val apiTrace: ApiTracing
    /**
     * Computed once at construction and copied onto every Session before it is sent to
     * createSession, so all sessions from this client carry the same string.
     */
    private var deviceCharacteristics: String

    init {
        // Built from the database manager so previously stored user state is available before the
        // first request.
        apiUser = ApiUsers.initFromCache(dbManager)
        apiConfig = ApiConfiguration.initFromCache(dbManager?.getConfigurationDao())
        apiTrace = ApiTracing
        deviceCharacteristics = Characteristics().toString()
    }

    fun updateFrontendId(frontendId: Int) {
        CdsConfiguration.addFrontendId(frontendId)
    }

    /**
     * A call with four arguments resolves here, because Kotlin prefers the overload that needs no
     * default; it always allows the one retry.
     */
    fun createSession(
            system: Int, service: Int, session: Session, callback: TokenSessionCallback?
    ) {

        createSession(system, service, session, callback, retry = true)

    }

    /**
     * Sends the session synchronously on the calling thread, then reports the outcome through
     * callback; a null callback means the result is dropped.
     */
    fun createSession(
            system: Int, service: Int, session: Session, callback: TokenSessionCallback?, retry: Boolean = true
    ) {

        // Must be set before the request, since createSession sends the session as given.
        session.characteristics = deviceCharacteristics
        val sessionData = apiUser.createSession(system, service, session)

        when(sessionData){
            is Data.Success -> {
                callback?.sessionCreated(sessionData.data)
            }
            is Data.Error -> {
                // retry is checked first, so the recursive call with retry false can never
                // register the user again or recurse further; onUserNotFound, which may issue a
                // network request, runs only for a not-found error.
                if(retry && sessionData.error.notFound && onUserNotFound(system, service, session)
                ) {
                    // Retry only once
                    createSession(system, service, session, callback, false)
                } else {
                    // Reached for any other error, when automatic user creation is off, when
                    // registration did not succeed, or when the retried creation fails again.
                    callback?.sessionError(sessionData.error)
                }
            }
        }
    }

    /**
     * Suspend form of createSession with the same single retry; the characteristics are assigned
     * on the caller's thread and the requests run on Dispatchers.IO.
     */
    suspend fun createSessionSynced(system: Int, service: Int, session: Session): Data<Session> {
        session.characteristics = deviceCharacteristics
        return withContext(Dispatchers.IO) {
            val data = apiUser.createSession(system, service, session)
            // Retry once after registering a user that was not found
            if (data is Data.Error && data.error.notFound && onUserNotFound(system, service, session)) {
                // The second attempt's result is returned as is, whether success or error.
                apiUser.createSession(system, service, session)
            } else {
                data
            }
        }
    }

    /**
     * Registration needs a token; getSessionTokenOrDefault supplies the stored one or an anonymous
     * session's token.
     */
    private fun registerUser(system: Int, service: Int, userName: String, referenceId: String): Data<User>{
        return apiUser.createUser(system, service, userName, referenceId,
                getSessionTokenOrDefault(system, service))
    }

    /**
     * Returns true only when CdsConfiguration.createCdsUserAutomatically is set and createUser
     * answers Data.Success; a null userName or referenceId in the session is sent as an empty
     * string.
     */
    private fun onUserNotFound(system: Int, service: Int, session: Session): Boolean {
        var created = false
        if (CdsConfiguration.createCdsUserAutomatically) {
            val name = session.userName ?: ""
            val id =  session.referenceId ?: ""

            created = registerUser(system, service, name, id) is Data.Success<*>
        }
        return created
    }

    /**
     * Falls back to creating an anonymous session synchronously when no token is stored for
     * service; if that also yields no session, the empty token is returned unchanged.
     */
    private fun getSessionTokenOrDefault(system: Int, service: Int): String {
        var token = getSessionToken(service)
        if (TextUtils.isEmpty(token)) {
            val session = ApiUsers.createAnonSessionSynced(system, service)
            if (session != null) {
                token = session.getSessionToken()
            }
        }
        return token
    }

    fun deleteSession(service: Int) {
        ApiUsers.deleteSession(service)
    }

    /**
     * Session lookup and token lookup both go to the ApiUsers type, which is where the rest of the
     * client reads the current token from.
     */
    fun getSession(service: Int?): Session? {
        return ApiUsers.getSession(service)
    }

    /**
     * Called by almost every request in this class, so each request uses whichever session is
     * stored for service at the moment of the call.
     */
    fun getSessionToken(service: Int?): String {
        return ApiUsers.getToken(service)
    }

    fun getSessionPreAuthorizations(service: Int): List<Int>? {
        return apiUser.getUserPreAuthorizations(service)
    }

    /**
     * Replaces the current session with a USER session carrying fresh JWT qualifications, in three
     * ordered steps: end the current session, ask ApiUsers.enrichSession for qualifications, then
     * create the new session. Returns null when no session exists for service, when ending it
     * gives no response, or when the final creation yields no response.
     */
    suspend fun restartSessionUserEnriched(system: Int, service: Int):Session? {

        return withContext(Dispatchers.IO) {
            val currentSession = getSession(service) ?: return@withContext null

            val currentAlias = currentSession.domain
            val currentUserName = currentSession.userName
            val currentReferenceId = currentSession.referenceId
            val currentToken = currentSession.token
            val currentSessionData = currentSession.data
            val currentSo = currentSession.so

            // Positional constructor call with 20 arguments; the copied domain, userName,
            // referenceId, so, token and data must stay at these positions, and the rest are null
            // except frontendId and the USER session type.
            val sessionCreationData = Session(frontendId,
                    null,
                    currentAlias,
                    currentUserName,
                    currentReferenceId,
                    TypeOfSession.USER.value,
                    null,
                    null,
                    currentSo,
                    null,
                    null,
                    null,
                    null,
                    null,
                    currentToken,
                    null,
                    currentSessionData,
                    null,
                    null, null)

            // The current session is ended before the new one is created; its fields were copied
            // above first.
            val endSessionData = apiUser.endSession(system, service)

            // A null response means the end request failed, so no new session is created.
            if (endSessionData.response == null) {
                return@withContext null
            }

            // Fetched only after the end request succeeded and attached before creation, so the
            // new session is sent with the qualifications.
            val jwtWithQualifications = ApiUsers.enrichSession()
            sessionCreationData.jwtQualifications = jwtWithQualifications
            apiUser.createSession(system, service, sessionCreationData).response
        }
    }

    /**
     * Adds contentId to the user list listName and, when the list was not among the current
     * favourite lists before the add, restarts the session so its enriched data includes the new
     * list. Example: current lists ["fav"]; adding to "fav" skips the restart, adding to "later"
     * triggers it. The restart runs even when the add failed, and the add's result is returned
     * whatever the restart gives.
     */
    suspend fun addContentToUserListSynced(system: Int, service: Int, listName: String, contentId: String): Data<CdsList>{

        // Must be computed before the add, because afterwards the list may already appear among
        // the favourite lists.
        val needRestartSession =
                getCurrentFavouriteUserLists(service).contains(listName)==false

        val result = withContext(Dispatchers.IO){
            apiUser.addContentToUserList(system, service, listName, contentId)
        }
        if (needRestartSession) {
            restartSessionUserEnriched(system, service)
        }
        return result

    }
    /**
     * Unlike adding, removing content never restarts the session.
     */
    suspend fun removeContentFromListSynced(system: Int, service: Int, listName: String, contentId: String): Data<CdsList>{

        val result = withContext(Dispatchers.IO){
            apiUser.removeContentFromUserList(system, service, listName, contentId)
        }

        return result
    }

    fun getCurrentFavouriteUserLists(service: Int): MutableList<String> {
        // toMutableList returns a new list, so changes by the caller do not reach apiUser.
        return apiUser.getCurrentFavouriteUserLists(service).toMutableList()
    }

    suspend fun closeSessionByToken(system: Int, service: Int, sessionToken:String): Session? {
        return withContext(Dispatchers.IO){
            apiUser.closeSessionByToken(system, service, sessionToken)
        }

    }

    /**
     * Returns the response of the end request, or null when it carries none.
     */
    suspend fun endSessionSynced(system: Int, service: Int): Session? {

        return withContext(Dispatchers.IO){

            apiUser.endSession(system, service).response
        }
    }

    fun endSession(system: Int, service: Int, callback: ApiCallback<Session?>?) {
        // The caller's callback is wrapped by endSessionCallback before the request is issued.
        apiUser.endSession(system, service, endSessionCallback(callback))
    }

    /**
     * Get the client configurations
     *
     * @param serviceId service
     * @return configuration
     */
    fun getCachedConfiguration(serviceId: Int): DataResponse<CdsConfig>? {
        // Read through the ApiConfiguration type by service id rather than through the apiConfig
        // instance built in init.
        return ApiConfiguration.getCachedConfiguration(serviceId)
    }

    /**
     * Get the client configurations
     *
     * @param system  system
     * @param service service
     * @param callback  callback
     */
    fun getConfiguration(system: Int, service: Int, callback: ApiCallback<DataResponse<CdsConfig>>) {
        // The token is taken once, when the request is issued.
        apiConfig.getConfig(system, service, getSessionToken(service), getConfigurationCallback(callback))
    }

    suspend fun getConfigurationSynced(system: Int, service: Int): Data<DataResponse<CdsConfig>> {
        return withContext(Dispatchers.IO){
            apiConfig.getConfiguration(system, service, getSessionToken(service))
        }
    }

    fun getAllList(system: Int, service: Int, callback: ApiCallback<DataResponse<CdsList>>){
        // Uses a default ListFilter, so the filter map holds whatever ListFilter puts in it by
        // default.
        getAllList(system, service, ListFilter(), callback)
    }

    fun getAllList(system: Int, service: Int, listFilter: ListFilter, callback: ApiCallback<DataResponse<CdsList>>){
        apiContent.getAllList(system, service, getSessionToken(service), listFilter.toMap(), getAllListCallback(callback))
    }

    suspend fun getListSynced(system: Int, service: Int, listId: Int, listFilter: ContentListFilter = ContentListFilter()): Data<CdsList>{
        return withContext(Dispatchers.IO){
            // listFilter defaults to an empty ContentListFilter; its map travels with the list id.
            apiContent.getListSynced(system, service, getSessionToken(service), listId, listFilter.toMap())
        }
    }

    /**
     * Search for a list
     *
     * @param system   system
     * @param service  service
     * @param listId   List identifier
     * @param callback callback
     */
    fun getList(system: Int, service: Int, listId: Int, callback: ApiCallback<CdsList>) {
        // Logged under the tag CDSClient before the request is issued.
        Log.d("CDSClient", "getList")
        apiContent.getList(system, service, getSessionToken(service), listId, getListCallback(callback))
    }

    @JvmOverloads
    fun getContentsByCategory(system: Int, service: Int, filter: ContentFilter = ContentFilter()): Data<DataResponse<CdsContent>> {
        return apiContent.getContentsSynched(system, service, getSessionToken(service), filter.toMap())
    }

    suspend fun getContentsByGroupSynced(system: Int, service: Int, id: String, filter: ContentFilter = ContentFilter()): Data<DataResponse<CdsContent>> {
        return withContext(Dispatchers.IO){
            // Contents of the group id, narrowed by the filter map.
            apiContent.getContentsByGroupSynced(system, service, getSessionToken(service), id, filter.toMap())
        }
    }

    /**
     * Search for tags
     *
     * @param system   system
     * @param service  service
     * @param filter   custom [TagsFilter]
     */
    suspend fun getTags(system: Int, service: Int, filter: TagsFilter = TagsFilter()): Data<DataResponse<CdsTags>>{
        return withContext(Dispatchers.IO){
            // Same pattern as the other suspend requests: token and filter map are read first,
            // then ApiContent is called on the IO dispatcher.
            apiContent.getTags(system, service, getSessionToken(service), filter.toMap())
        }
    }
  
    /**
     * Searches contents
     * @param system system
     * @param service service
     * @param filter custom [ContentFilter]
     */
    suspend fun getContents(system: Int, service: Int, filter: ContentFilter = ContentFilter()): Data<DataResponse<CdsContent>>{
        return withContext(Dispatchers.IO){
            apiContent.getContents(system, service, getSessionToken(service), filter.toMap())
        }
    }

    /**
     * Searches contents
     *
     * @param system   system
     * @param service  service
     * @param callback callback
     */
    fun getContents(system: Int, service: Int, callback: ApiCallback<DataResponse<CdsContent>>) {
        // Delegates with a default ContentFilter to the four-argument callback form.
        getContents(system, service, ContentFilter(), callback)
    }

    /**
     * Searches contents
     *
     * @param system   system
     * @param service  service
     * @param filter   custom [ContentFilter]
     * @param callback callback
     */
    fun getContents(system: Int, service: Int, filter: ContentFilter,
                    callback: ApiCallback<DataResponse<CdsContent>>) {
        apiContent.getContents(system, service, getSessionToken(service), filter.toMap(), getContentsCallback(callback))
    }

    /**
     * Get a list of authorized contents, keeping only those whose validity has not ended
     */
    suspend fun getAuthorizedContents(system: Int, service: Int, filters: ContentFilter = ContentFilter()): Data<DataResponse<CdsContent>> {
        val result = withContext(Dispatchers.IO){
            apiContent.getAuthorizedContents(system, service, getSessionToken(service), filters.toMap())
        }
        // An error result, a null response or null data is returned untouched, and an empty array
        // is left as it is.
        result.response?.data?.let { contents ->
            if (contents.isNotEmpty()) {
                result.response?.apply {
                    val cdsContentList: MutableList<CdsContent> = mutableListOf()
                    contents.forEach {
                        // validityEnd is converted with toDate and compared with the current time
                        // in seconds through getDateDiff; the content is kept only when the
                        // difference is above zero. A null validity end or a null conversion gives
                        // a null diff, so that content is dropped. Example: a diff of 3600 keeps
                        // the item, while 0 or -60 removes it.
                        val validityEnd = it.getValidityEnd()

                        val diff = validityEnd
                                ?.toDate()
                                ?.let { date ->
                                    date.getDateDiff(Calendar.getInstance().time, TimeUnit.SECONDS)
                                }?.toInt()
                        if (diff != null && diff > 0) {
                            cdsContentList.add(it)
                        }
                    }
                    // Replaces data on the existing response, so every other response field keeps
                    // what the server sent.
                    data = cdsContentList.toTypedArray()
                }
            }
        }
        return result
    }

    /**
     * Searches contents
     *
     * @param system system
     * @param service service
     * @param filter custom [ContentFilter]
     * @param offset offset
     * @param limit limit
     * @param callback callback
     */
    fun searchContents(
            system: Int, service: Int, filter: ContentFilter = ContentFilter(),
            offset: Int, limit: Int, callback: ApiCallback<DataResponse<CdsContent>>
    ) {
        // offset and limit are passed separately from the filter map.
        apiContent.searchContents(system, service, getSessionToken(service), offset, limit, filter.toMap(), searchContentsCallback(callback))
    }

    /**
     * Searches contents
     *
     * @param system   system
     * @param service  service
     * @param filter   custom [ContentFilter]
     */
    suspend fun searchContents(
            system: Int, service: Int, filter: ContentFilter = ContentFilter()
    ): Data<DataResponse<CdsContent>> {
        return withContext(Dispatchers.IO) {
            // Suspend search without text; only the filter map is sent, with no separate offset or
            // limit.
            apiContent.searchContents(system, service, getSessionToken(service), filter.toMap())
        }
    }

    /**
     * Searches contents for text with the other conditions of filter (the "busqueda" resource).
     *
     * @param system   system
     * @param service  service
     * @param filter   custom [ContentFilter]
     * @param text     text to look for, sent as fieldText
     */
    suspend fun searchContents(
            system: Int, service: Int, filter: ContentFilter, text: String
    ): Data<DataResponse<CdsContent>> {
        return withContext(Dispatchers.IO) {
            // The text is added to the filter map under the FilterType.FIELD_TEXT key, so no
            // separate text argument goes to ApiContent.
            apiContent.searchContents(system, service, getSessionToken(service),
                    filter.toMap() + (FilterType.FIELD_TEXT.value to text))
        }
    }

    /**
     * Delegates with a default ContentFilter.
     */
    fun getLastViewed(system: Int, service: Int, callback: ApiCallback<DataResponse<CdsContent>>) {
        getLastViewed(system, service, ContentFilter(), callback)
    }

    fun getLastViewed(system: Int, service: Int, filter: ContentFilter,
                      callback: ApiCallback<DataResponse<CdsContent>>) {
        apiContent.getLastViewed(system, service, getSessionToken(service), filter.toMap(), getLastViewedCallback(callback))
    }

    /**
     * Suspend form of the last-viewed request with the same filter map.
     */
    suspend fun getLastViewed(system: Int, service: Int, filter: ContentFilter = ContentFilter()): Data<DataResponse<CdsContent>>{
        return withContext(Dispatchers.IO){
            apiContent.getLastViewed(system, service, getSessionToken(service), filter.toMap())
        }
    }

    fun getVideoByCategories(system: Int, service: Int, categoryId: Int, callback: ApiCallback<CdsCategory>) {
        // Delegates with a default VideoCategoryFilter.
        getVideoByCategories(system, service, categoryId, VideoCategoryFilter(), callback)
    }

    fun getVideoByCategories(system: Int, service: Int, categoryId: Int,
                             filter: VideoCategoryFilter, callback: ApiCallback<CdsCategory>) {
        apiContent.getVideosByCategory(system, service, getSessionToken(service), categoryId, filter.toMap(), getVideoByCategoriesCallback(callback))
    }

    @JvmOverloads
    fun getVideosByCategorySynced(system: Int, service: Int, categoryId: Int, filter: VideoCategoryFilter = VideoCategoryFilter()): Data<CdsCategory> {
        return apiContent.getVideosByCategorySynced(system, service, getSessionToken(service), categoryId, filter.toMap())
    }

    /**
     * Search for videos
     *
     * @param system   system
     * @param service  service
     * @param callback callback
     */
    fun getVideos(system: Int, service: Int, callback: ApiCallback<DataResponse<CdsVideo>>) {
        // Delegates with a default VideoFilter.
        getVideos(system, service, VideoFilter(), callback)
    }

    fun getVideos(system: Int, service: Int, filter: VideoFilter,
                  callback: ApiCallback<DataResponse<CdsVideo>>) {
        apiContent.getVideos(system, service, getSessionToken(service), filter.toMap(), getVideosCallback(callback))
    }

    /**
     * Search for Videos
     *
     * @param system   system
     * @param service  service
     * @param videoId  video id
     * @param callback callback
     */
    fun getVideo(system: Int, service: Int, videoId: String, callback: ApiCallback<CdsVideo>) {
        apiContent.getVideo(system, service, getSessionToken(service), videoId, getVideoCallback(callback))
    }

    /**
     * Suspend form of getVideo; the token is read inside the IO block.
     */
    suspend fun getVideo(system: Int, service: Int, videoId: String): Data<CdsVideo> {
        return withContext(Dispatchers.IO){
            apiContent.getVideo(system, service, getSessionToken(service),
                    videoId)
        }
    }

    /**
     * Search for categories
     *
     * @param system   system
     * @param service  service
     * @param callback callback
     */
    fun getCategories(system: Int, service: Int, callback: ApiCallback<DataResponse<CdsCategory>>) {
        // Delegates with a default CategoryFilter to the logging callback form.
        getCategories(system, service, CategoryFilter(), callback)
    }

    fun getCategories(system: Int, service: Int, filter: CategoryFilter,
                      callback: ApiCallback<DataResponse<CdsCategory>>) {
        // Logged under the tag CDSClient before the request is issued.
        Log.d("CDSClient", "getCategories")
        apiContent.getCategories(system, service, getSessionToken(service), filter.toMap(), getCategoriesCallback(callback))
    }

    /**
     * Search for categories
     *
     * @param system   system
     * @param service  service
     * @param filter   custom CategoryFilter
     */
    suspend fun getCategories(system: Int, service: Int, filter: CategoryFilter = CategoryFilter()): Data<DataResponse<CdsCategory>> {
        return withContext(Dispatchers.IO){
            apiContent.getCategories(system, service, getSessionToken(service), filter.toMap())
        }
    }

    /**
     * Search for content details
     *
     * @param system   system
     * @param service  service
     * @param idPublic public path
     * @param callback callback
     */
    fun getContent(system: Int, service: Int, idPublic: String, callback: ApiCallback<CdsContent>) {
        // The callback form sends no filter map, while getContentSynced below sends one.
        apiContent.getContent(system, service, getSessionToken(service), idPublic, getContentCallback(callback))
    }


    /**
     * Search for content details
     *
     * @param system   system
     * @param service  service
     * @param idPublic public path
     * @param filters  custom [ContentFilter]
     */
    suspend fun getContentSynced(system: Int, service: Int, idPublic: String, filters: ContentFilter = ContentFilter()): Data<CdsContent> {
        return withContext(Dispatchers.IO){
            apiContent.getContentSynced(system, service, getSessionToken(service),
                    idPublic,
                    filters.toMap())
        }
    }

    /**
     * The callback form calls apiContent.getTemporada, while the suspend form below calls
     * apiContent.getSeason.
     */
    fun getTemporadaBySerie(system: Int, service: Int, serieId: String, temporadaId: String, callback: ApiCallback<CdsTemporada>) {
        apiContent.getTemporada(system, service, getSessionToken(service), serieId, temporadaId, getTemporadaBySerieCallback(callback))
    }

    suspend fun getSeasonBySerie(system: Int, service: Int, serieId: String, seasonId: String): Data<CdsTemporada> {
        return withContext(Dispatchers.IO){
            apiContent.getSeason(system, service, getSessionToken(service), serieId, seasonId)
        }
    }

    /**
     * Callback and suspend forms of getSerie take the same arguments and differ only in how the
     * result is delivered.
     */
    fun getSerie(system: Int, service: Int, serieId: String, callback: ApiCallback<CdsSerie>) {
        apiContent.getSerie(system, service, getSessionToken(service), serieId, getSerieCallback(callback))
    }

    suspend fun getSerie(system: Int, service: Int, serieId: String): Data<CdsSerie> {
        return withContext(Dispatchers.IO){
            apiContent.getSerie(system, service, getSessionToken(service),
                    serieId)
        }
    }

    fun getEvent(system: Int, service: Int, id: String, callback: ApiCallback<CdsContent>) {
        // The callback here is typed for CdsContent, while getEventSynced returns CdsEvent.
        apiContent.getEvent(system, service, getSessionToken(service), id, getEventCallback(callback))
    }

    suspend fun getEventSynced(system: Int, service: Int, id: String): Data<CdsEvent> {
        return withContext(Dispatchers.IO){
            apiContent.getEventSynced(system, service, getSessionToken(service),
                    id)
        }
    }

    /**
     * Uses ApiContent's getUrl overload that also takes activity, alongside the public id.
     */
    suspend fun getEventUrl(system: Int, service: Int, publicId: String, activity: Int): Data<CdsPlaybackUrl> {
        return withContext(Dispatchers.IO){
            apiContent.getUrl(system, service, getSessionToken(service),
                    publicId, activity)
        }
    }

    /**
     * Search for events
     *
     * @param system   system
     * @param service  service
     * @param callback callback
     */
    fun getEvents(system: Int, service: Int, callback: ApiCallback<DataResponse<CdsContent>>) {
        // Delegates with a default ContentFilter to the callback form of getEvents.
        getEvents(system, service, ContentFilter(), callback)
    }

    fun getEvents(system: Int, service: Int, filter: ContentFilter,
                  callback: ApiCallback<DataResponse<CdsContent>>) {
        apiContent.getEvents(system, service, getSessionToken(service), filter.toMap(), getEventsCallback(callback))
    }

    /**
     * Takes an EventFilter, unlike the callback form, which takes a ContentFilter.
     */
    suspend fun getEventsSynced(system: Int, service: Int, filter: EventFilter = EventFilter()): Data<DataResponse<CdsEvent>> {
        return withContext(Dispatchers.IO){
            apiContent.getEventsSynced(system, service, getSessionToken(service), filter.toMap())
        }
    }

    /**
     * Events of one category that start at date or later.
     *
     * @param system     system
     * @param service    service
     * @param categoryId category of the events
     * @param date       earliest start
     */
    suspend fun getEventsByCategoryFromDate(system: Int, service: Int, categoryId: Int, date: Date): Data<DataResponse<CdsEvent>> {
        // The builder sets only the start bound, and the category is then added to the map as text
        // under FilterType.CATEGORIES; for example, categoryId 12 is sent as "12".
        val filters = EventFilter.EventFilterBuilder().startAfter(date).build().toMap() +
                (FilterType.CATEGORIES.value to categoryId.toString())
        return withContext(Dispatchers.IO){
            apiContent.getEventsSynced(system, service, getSessionToken(service), filters)
        }
    }

    /**
     * Search for content groups
     *
     * @param system   system
     * @param service  service
     * @param filter   custom [ContentFilter]
     */
    suspend fun getGroups(system: Int, service: Int, filter: ContentFilter = ContentFilter()): Data<DataResponse<CdsContent>> {
        return withContext(Dispatchers.IO){
            apiContent.getGroups(system, service, getSessionToken(service), filter.toMap())
        }
    }

    @JvmOverloads
    suspend fun getChannels(system: Int, service: Int, filter: ContentFilter = ContentFilter()): Data<DataResponse<CdsContent>> {
        return withContext(Dispatchers.IO){
            apiContent.getChannels(system, service, getSessionToken(service), filter.toMap())
        }
    }

    suspend fun getChannel(system: Int, service: Int, publicId: String): Data<CdsContent> {
        return withContext(Dispatchers.IO){
            apiContent.getChannel(system, service, getSessionToken(service),
                    publicId)
        }
    }

    /**
     * Live channels and live radios take a required ContentFilter with no default.
     */
    suspend fun getLiveChannels(system: Int, service: Int, filter: ContentFilter): Data<DataResponse<CdsChannel>> {
        return withContext(Dispatchers.IO){
            apiContent.getLiveChannels(system, service, getSessionToken(service), filter.toMap())
        }
    }

    suspend fun getLiveRadios(system: Int, service: Int, filter: ContentFilter): Data<DataResponse<CdsRadio>> {
        return withContext(Dispatchers.IO){
            apiContent.getLiveRadios(system, service, getSessionToken(service), filter.toMap())
        }
    }

    /**
     * The ProgramFilter's map is sent to ApiContent.getPrograms.
     */
    suspend fun getProgramsListSynced(system: Int, service: Int, filter: ProgramFilter): Data<DataResponse<CdsContent>> {
        return withContext(Dispatchers.IO){
            apiContent.getPrograms(system, service, getSessionToken(service), filter.toMap())
        }
    }

    /**
     * Search for Url to Play content
     *
     * @param system   system
     * @param service  service
     * @param idPublic public path
     * @param callback callback
     */
    fun getUrl(system: Int, service: Int, idPublic: String, callback: ApiCallback<CdsPlaybackUrl>) {
        // Callback form of the playback URL request for idPublic, with no activity argument.
        apiContent.getUrl(system, service, getSessionToken(service), idPublic, getUrlCallback(callback))
    }

    suspend fun getUrl(system: Int, service: Int, idPublic: String): Data<CdsPlaybackUrl>{
        return withContext(Dispatchers.IO){
            apiContent.getUrl(system, service, getSessionToken(service),
                    idPublic)
        }
    }

    /**
     * Search for cameras
     *
     * @param system   system
     * @param service  service
     * @param filters   custom [ContentFilter]
     */
    suspend fun getCameras(system: Int, service: Int, filters: ContentFilter): Data<DataResponse<CdsContent>> {
        // filters has no default here, unlike most content searches.
        return withContext(Dispatchers.IO){
            apiContent.getCameras(system, service, getSessionToken(service), filters.toMap())
        }
    }

    /**
     * Fetches a single camera by idPublico rather than a filtered list.
     */
    suspend fun getCameraById(system: Int, service: Int, idPublico: String): Data<CdsCamera>{
        return withContext(Dispatchers.IO){
            apiContent.getCamera(system, service, getSessionToken(service)
                    ,idPublico)
        }
    }

    /**
     * filter has a default but comes before callback, so skipping it from Kotlin requires naming
     * callback.
     */
    fun getRelatedContent(system: Int, service: Int, idPublico: String, filter: ContentFilter = ContentFilter(), callback: ApiCallback<DataResponse<CdsContent>>){
        apiContent.getRelatedContent(system, service, getSessionToken(service), idPublico, filter.toMap(), getRelatedContentCallback(callback))
    }

    suspend fun getRelatedContent(system: Int, service: Int, idPublico: String, filter: ContentFilter = ContentFilter()): Data<DataResponse<CdsContent>>{
        return withContext(Dispatchers.IO){
            apiContent.getRelatedContent(system, service, getSessionToken(service)
                    ,idPublico, filter.toMap())
        }
    }

    /**
     * Same arguments as the suspend getRelatedContent, but calls ApiContent's coming-soon variant.
     */
    suspend fun getComingSoonRelatedContent(system: Int, service: Int, idPublico: String, filter: ContentFilter = ContentFilter()): Data<DataResponse<CdsContent>>{
        return withContext(Dispatchers.IO){
            apiContent.getComingSoonRelatedContent(system, service, getSessionToken(service)
                    ,idPublico, filter.toMap())
        }
    }

    /**
     * Get the live TV channel guide
     *
     * @param system  system
     * @param service service
     * @param filters    filter params
     * @param fillEmptyTime flag to fill empty timetables
     * @param usesWholeDays flag used for the end of the range
     */
    suspend fun getEpg(system: Int, service: Int,
               filters: EpgFilter = EpgFilter(), fillEmptyTime: Boolean = false, usesWholeDays: Boolean = false
    ): Data<DataResponse<CdsChannel>> {

        // Without fillEmptyTime, or when the request fails, the server result is returned
        // unchanged.
        return withContext(Dispatchers.IO){
            var res =
                    apiContent.getEpg(system, service, getSessionToken(service), filters.toMap())

            if (res is Data.Success && fillEmptyTime) {
                // The fill range starts at the filter's base date at its first time and ends
                // getNextDays later at its last time, with usesWholeDays passed to toLastTime.
                // With no base date, both ends are null and are passed to EpgUtils as null.
                val start = filters.getBaseDate()?.toFirstTime()
                val end = start?.plus(filters.getNextDays())?.toLastTime(usesWholeDays)
                val channels = EpgUtils.fillChannelGaps(start, end, res.response?.data)
                // The new Success carries only the filled channels; other fields of the server's
                // DataResponse take DataResponse's defaults.
                res = Data.Success(
                        data = DataResponse(data = channels)
                )
            }
            res

        }
    }

    /**
     * Returns EPG entries as CdsEpg rather than grouped by channel, with no gap filling.
     */
    suspend fun getEpgListed(
            system: Int, service: Int, filters: EpgFilter=EpgFilter()
    ): Data<DataResponse<CdsEpg>> {
        return withContext(Dispatchers.IO) {
            apiContent.getEpgListed(system, service, getSessionToken(service), filters.toMap())
        }
    }

    /**
     * The channel id goes to ApiContent before the token, in the order getEpgByChannelId takes
     * them.
     */
    suspend fun getEpgByChannelId(
            system: Int, service: Int, id: Int, filters: EpgFilter = EpgFilter(), fillEmptyTime: Boolean = false
    ): Data<DataResponse<CdsEpg>> {
        return withContext(Dispatchers.IO){
            var res = apiContent.getEpgByChannelId(system, service, id,
                    getSessionToken(service), filters.toMap())

            if (res is Data.Success && fillEmptyTime) {
                // Unlike getEpg, both ends come from the same base date and getNextDays is not
                // used, so the fill covers a single day.
                val start = filters.getBaseDate()?.toFirstTime()
                val end = filters.getBaseDate()?.toLastTime()

                // The channel id is passed so that the filled entries belong to that channel.
                val fills = EpgUtils.fillGaps(start, end, res.response?.data, id)

                res = Data.Success(DataResponse(data = fills))
            }
            res

        }
    }

    /**
     * The user-list and user-session requests go to apiUser without a token argument from this
     * class.
     */
    suspend fun getUserContentList(system: Int, service: Int, listName: String):Data<CdsList>{
        return withContext(Dispatchers.IO) {
            apiUser.getUserContentList(system, service, listName)
        }
    }

    suspend fun getUserSessions(system: Int, service: Int, user: String, domain: String):Data<List<Session>>{
        return withContext(Dispatchers.IO) {
            apiUser.getUserSessions(system, service, user, domain)
        }
    }

    /**
     * The package is selected only by the id set through Filter.FilterBuilder; the built filter is
     * turned into a map before the request.
     */
    suspend fun getPackageSynced(system: Int, service: Int, id: Int):Data<DataResponse<CdsPackage>>{

        val filter = Filter.FilterBuilder()
                .id(id)
                .build()

        return withContext(Dispatchers.IO){
            apiContent.getPackageSynced(system, service, getSessionToken(service),
                    filter.toMap())
        }
    }

    /**
     * Same id-only filter as getPackageSynced, delivered through getPackageCallback.
     */
    fun getPackage(system: Int, service: Int, id: Int, callback: ApiCallback<DataResponse<CdsPackage>>) {
        val filter = Filter.FilterBuilder()
                .id(id)
                .build()
        apiContent.getPackage(system, service, getSessionToken(service), filter.toMap(), getPackageCallback(callback))
    }

    /**
     * Unlike the other user requests, this one passes the stored session token explicitly.
     */
    suspend fun getUserAuthorizations(system: Int, service: Int, userName: String, userDomain: String, referenceId: String): Data<DataResponse<CdsAuthorization>> {
        return withContext(Dispatchers.IO) {
            apiUser.getUserAuthorizations(system, service, getSessionToken(service), userName, userDomain, referenceId)
        }
    }

    /**
     * Metadata goes through filterEmpty before posting, and ApiTracing receives service before
     * system.
     */
    suspend fun postPlaybackEvent(system: Int, service: Int,
                                  event: String, metadata: Map<String, String> = mapOf()) :Unit{

        return withContext(Dispatchers.IO){
             apiTrace.postPlaybackEvent(service, system, event,
                     metadata.filterEmpty())
        }
    }


    /**
     * A three-argument call resolves to this overload, since Kotlin prefers the one without
     * defaults; it supplies an empty ContentFilter.
     */
    suspend fun getBanners(system: Int, service: Int, listId: Int): Data<List<CdsBanner>> =
        getBanners(system, service, listId, ContentFilter())

    suspend fun getBanners(system: Int, service: Int, listId: Int, filters: ContentFilter = ContentFilter()): Data<List<CdsBanner>> {

        return withContext(Dispatchers.IO) {
            // An error is rewrapped so its type matches Data<List<CdsBanner>>.
            when(val result = apiContent.getBanners(system, service, listId, getSessionToken(service), filters.toMap())) {
                is Data.Error -> Data.Error(result.error)
                is Data.Success -> {
                    // The payload is read as a list of CdsBannersList and only the first entry's
                    // banners are kept; a null payload, an empty list or null banners all give an
                    // empty list, so success never carries null.
                    val bannersList = result.data?.asListOf<CdsBannersList>()?.firstOrNull()?.banners?.toList() ?: emptyList()
                    Data.Success(bannersList)
                }
            }
        }
    }

    /**
     * The contents configuration is requested with the stored token and no filter.
     */
    suspend fun getContentsConfig(system: Int, service: Int): Data<CdsContentsConfig> {
        return withContext(Dispatchers.IO){
            apiContent.getConfig(system, service, getSessionToken(service))
        }
    }

}
