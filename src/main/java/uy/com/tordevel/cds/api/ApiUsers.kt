/*
 * Provides blocking and callback-based calls to the user and session endpoints through Retrofit,
 * with each UserService built on its own OkHttp client so that only its interceptor differs.
 * Sessions returned by the server are cached in memory per serviceId and mirrored to an optional
 * database on a background IO scope. Most request methods take the session token from that cache,
 * so a session must be created or restored before them. initFromCache restores stored sessions
 * asynchronously, createSession stores new ones, and deleteSession or endSession removes them.
 */
package uy.com.tordevel.cds.api

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import uy.com.tordevel.cds.CdsConfiguration
import uy.com.tordevel.cds.enums.TypeOfSession
import uy.com.tordevel.cds.interceptor.ContentRequestInterceptor
import uy.com.tordevel.cds.interceptor.SessionInterceptor
import uy.com.tordevel.cds.interceptor.SessionPutInterceptor
import uy.com.tordevel.cds.interceptor.SessionRequestInterceptor
import uy.com.tordevel.cds.interceptor.UserInterceptor
import uy.com.tordevel.cds.interceptor.UserPostInterceptor
import uy.com.tordevel.cds.models.CdsAuthorization
import uy.com.tordevel.cds.models.CdsList
import uy.com.tordevel.cds.models.DataResponse
import uy.com.tordevel.cds.models.Session
import uy.com.tordevel.cds.models.User
import uy.com.tordevel.cds.persistance.IDatabaseManager
import uy.com.tordevel.cds.persistance.SessionData
import uy.com.tordevel.cds.service.Data
import uy.com.tordevel.cds.service.Result
import uy.com.tordevel.cds.service.UserService
import uy.com.tordevel.cds.service.handleResponse
import uy.com.tordevel.cds.service.resultOf
import uy.com.tordevel.cds.utils.getDeviceIdentifier

internal object ApiUsers {

    /**
     * baseUrl is read once, when the object is initialized. frontendId below is a getter that
     * re-reads the configuration on every request, so later changes to it do take effect.
     */
    private val baseUrl: String = CdsConfiguration.baseUrl

    private val frontendId: Int
        get() = CdsConfiguration.frontendId

    /**
     * Every service built here shares the base URL and the Gson converter. Each one gets its own
     * client, carrying only the given interceptor.
     */
    private fun createService(interceptor: Interceptor): UserService {
        val baseClient = OkHttpClient().newBuilder()
        baseClient.addInterceptor(interceptor)
        val client = baseClient.build()
        val retrofit = Retrofit.Builder()
            .baseUrl(baseUrl)
            .addConverterFactory(GsonConverterFactory.create(Gson()))
            .client(client)
            .build()
        // The return below reads the delegate, so the Retrofit proxy is created while
        // createService runs.
        val service by lazy { retrofit.create(UserService::class.java) }
        return service
    }

    /**
     * All seven services are built when ApiUsers is first accessed. userRequestService and
     * authorizationService use the same interceptor type but are separate clients.
     */
    private val sessionPostService: UserService = createService(SessionRequestInterceptor())
    private val userPostService: UserService = createService(UserPostInterceptor())
    private val userRequestService: UserService = createService(ContentRequestInterceptor())
    private val getService: UserService = createService(SessionInterceptor())
    private val registerService: UserService = createService(UserInterceptor())
    private val putService: UserService = createService(SessionPutInterceptor())
    private val authorizationService: UserService = createService(ContentRequestInterceptor())

    private val serviceSessions: MutableMap<Int, Session> = mutableMapOf()

    /**
     * Jobs launched on this scope are never awaited. A database read made right after
     * updateSession or deleteSession may not see that change yet.
     */
    private val scope = CoroutineScope(Dispatchers.IO)

    /**
     * Creates a new session that carries over the user data of the given session.
     * @return the new Session, or null on error
     */
    internal fun refreshSessionSynced(systemId: Int, serviceId: Int, session: Session): Session? {
        // The new session copies the identity, token and data fields but takes the current device
        // identifier. createSession then puts jwtToken and data back onto the server's reply.
        val data = createSession(
            systemId, serviceId,
            Session(
                frontendId = session.frontendId,
                type = session.type,
                referenceId = session.referenceId,
                userName = session.userName,
                domain = session.domain,
                jwtToken = session.jwtToken,
                device = getDeviceIdentifier(),
                data = session.data,
                jwtQualifications = session.jwtQualifications
            )
        )
        // The error details are dropped, so callers only see null.
        return when (data) {
            is Data.Success -> data.data
            is Data.Error -> null
        }
    }

    /**
     * The caller supplies the token, and the local cache is left untouched.
     */
    fun closeSessionByToken(systemId: Int, serviceId: Int, token: String): Session? {
        val call = putService.endSession(systemId, serviceId, frontendId, token)
        val data = resultOf { call.execute() }
        return when (data) {
            is Data.Success -> data.data
            is Data.Error -> null
        }
    }

    fun endSession(systemId: Int, serviceId: Int): Data<Session> {
        // The token must be read before deleteSession empties the cache; otherwise getToken would
        // return "". The cache is cleared before the request, so the local session is gone even if
        // the call fails.
        val token = getToken(serviceId)
        deleteSession(serviceId)
        val call = putService.endSession(systemId, serviceId, frontendId, token)
        return resultOf { call.execute() }
    }

    @Deprecated("Use endSession(systemId, serviceId) instead")
    fun endSession(system: Int, service: Int, callback: (Data<Session>) -> Unit) {

        val currentToken = getToken(service)

        // Runs asynchronously through enqueue. The cached session is deleted in each of the three
        // outcomes, but only once the call finishes.
        putService.endSession(system, service, frontendId, currentToken)
            .enqueue(object : Callback<Session> {
                override fun onFailure(call: Call<Session>, t: Throwable) {
                    val result = Result.Failure(call, t)
                    deleteSession(service)
                    handleResponse(result, callback)
                }

                override fun onResponse(call: Call<Session>, response: Response<Session>) {
                    // isSuccessful means a 2xx status. Any other status becomes Result.Error,
                    // which carries the response.
                    if (response.raw().isSuccessful) {

                        val result = Result.Success(call, response)
                        deleteSession(service)
                        handleResponse(result, callback)

                    } else {

                        val result = Result.Error(response)
                        deleteSession(service)
                        handleResponse(result, callback)

                    }
                }
            })

    }

    // The operation is a suspend function stored as a Function1 taking the continuation.
    suspend fun enrichSession(): String? =
        suspendCoroutineUninterceptedOrReturn<Any?> { cont -> CdsConfiguration.enrichmentOperation(cont) } as String?

    @Synchronized
    internal fun updateSession(serviceId: Int, session: Session?) {
        // A null session is ignored, leaving both the cache and the database unchanged.
        session?.let {
            // The cache holds it at once, so the request that follows a new session carries its token;
            // the database write runs later on the IO scope.
            serviceSessions[serviceId] = it
            scope.launch {
                dbManager?.getSessionDao()?.insert(SessionData(serviceId, it.serialize()))
            }
        }
    }

    @Synchronized
    fun deleteSession(serviceId: Int) {
        // Besides this service's session, the stored configuration is deleted as well.
        serviceSessions.remove(serviceId)
        scope.launch {
            dbManager?.getSessionDao()?.delete(serviceId)
            dbManager?.getConfigurationDao()?.delete()
        }
    }

    /**
     * Creates a session on the server and stores the result in the local cache.
     * The JWT token and data of the given session are kept on the created one.
     * @param session the Session model we will be using to create the session on the server
     */
    internal fun createSession(systemId: Int, serviceId: Int, session: Session = Session()): Data<Session> {
        // This changes the caller's Session object, which is also the request body.
        session.device = getDeviceIdentifier()
        val call = sessionPostService.createSession(systemId, serviceId, frontendId, session)
        // execute() blocks the calling thread until the server replies.
        var data = resultOf { call.execute() }
        if (data is Data.Success) {
            // Assumes a Success always carries a body; a null one would throw here.
            val createdSession = data.data!!
            // The reply's token and data are replaced with the request's, so the cached session
            // keeps what the caller sent.
            createdSession.jwtToken = session.jwtToken
            createdSession.data = session.data
            updateSession(serviceId, createdSession)
            data = Data.Success(createdSession)
        }
        return data
    }

    /**
     * Creates an anonymous session.
     * @return the new Session, or null on error
     */
    internal fun createAnonSessionSynced(systemId: Int, serviceId: Int): Session? {
        // Only frontendId, type and device are set. Every other field keeps the Session defaults.
        val data = createSession(
            systemId, serviceId,
            Session(
                frontendId = frontendId,
                type = TypeOfSession.ANONYMOUS.value,
                device = getDeviceIdentifier()
            )
        )
        return when (data) {
            is Data.Success -> data.data
            is Data.Error -> null
        }
    }

    /**
     * Registers a user in CDS
     * @param user name of the user
     * @param oid unique Id for the user
     * @param token user token
     */
    fun createUser(systemId: Int, serviceId: Int, user: String, oid: String, token: String): Data<User> {

        // Every registered user gets the fixed domain "lua", and oid becomes the user id.
        val newUser = User(
            id = oid,
            domain = "lua",
            name = user,
            token = token
        )

        val call = registerService.createUser(systemId, serviceId, frontendId, newUser)
        return resultOf { call.execute() }
    }


    /**
     * Reads the current session data from local cache.
     * @return an optional Session object
     */
    @Synchronized
    internal fun getSession(serviceId: Int?): Session? {
        // A null serviceId matches no Int key and yields null.
        return serviceSessions[serviceId]
    }

    /**
     * Returns "" when there is no cached session or it has no token, and callers send that "" as
     * the token.
     */
    @Synchronized
    fun getToken(serviceId: Int?): String =
        getSession(serviceId)?.getSessionToken() ?: ""

    fun getCurrentFavouriteUserLists(
        serviceId: Int
    ): List<String> =
        getSession(serviceId)?.favUserLists ?: emptyList()

    /**
     * Only accreditations of type "paquete" count. For example, two such entries with package ids
     * 5 and 9 yield [5, 9], and no cached session yields an empty list.
     */
    fun getUserPreAuthorizations(
        serviceId: Int
    ): List<Int> =
        getSession(serviceId)?.let { session ->
            session.getParsedEntriesAccreditations().filter { it.type == "paquete" }?.map { it.packageId }
        } ?: emptyList()

    fun getUserContentList(systemId: Int, serviceId: Int, listName: String): Data<CdsList> {
        val call = userRequestService.getUserContentList(
            systemId, serviceId, frontendId, listName, getToken(serviceId), listName
        )
        return resultOf { call.execute() }
    }

    /**
     * The token comes from the cache, so without a session for serviceId the request carries "".
     */
    fun addContentToUserList(systemId: Int, serviceId: Int, listName: String, contentId: String): Data<CdsList> {
        val call = userPostService.addContentToUserList(
            systemId, serviceId, frontendId, getToken(serviceId), listName, contentId
        )
        return resultOf { call.execute() }
    }

    fun removeContentFromUserList(systemId: Int, serviceId: Int, listName: String, contentId: String): Data<CdsList> {
        val call = userPostService.removeContentFromUserList(
            systemId, serviceId, frontendId, getToken(serviceId), listName, contentId
        )
        return resultOf { call.execute() }
    }

    fun getUserSessions(systemId: Int, serviceId: Int, user: String, domain: String): Data<List<Session>> {
        val call = userRequestService.getSessions(
            systemId, serviceId, frontendId, user, domain, getToken(serviceId)
        )
        return resultOf { call.execute() }
    }

    /**
     * Unlike the list calls, this one takes the token from the caller instead of the cache.
     */
    fun getUserAuthorizations(
        systemId: Int,
        serviceId: Int,
        sessionToken: String,
        userName: String,
        userDomain: String,
        referenceId: String
    ): Data<DataResponse<CdsAuthorization>> {
        val call = authorizationService.getUserAuthorizations(
            systemId, serviceId, frontendId, sessionToken, userName, userDomain, referenceId
        )
        return resultOf { call.execute() }
    }

    /**
     * Set only by initFromCache with a non-null db. Until then, the ?. calls skip every database
     * write.
     */
    private var dbManager: IDatabaseManager? = null

    /**
     * Returns at once; the stored sessions arrive later. A getSession call made right after may
     * miss them, and putAll overwrites any session cached for the same serviceId in the meantime.
     * A null db leaves dbManager as it was.
     */
    fun initFromCache(db: IDatabaseManager?): ApiUsers {
        if (db != null) {
            dbManager = db
            scope.launch {
                val stored = db.getSessionDao().getAll().map {
                    // Each row's JSON is parsed back into a Session with a new Gson instance.
                    it.serviceId to Gson().fromJson<Session>(it.jsonSession, object : TypeToken<Session>() {}.type)
                }
                // This locks the same monitor that the @Synchronized methods on this object use,
                // so the map is never written concurrently.
                synchronized(ApiUsers) {
                    serviceSessions.putAll(stored)
                }
            }
        }
        return this
    }
}
