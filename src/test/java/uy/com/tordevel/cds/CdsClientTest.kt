/*
 * Exercises CDSClient against the server that StubServer.start brings up. setUp builds a client
 * with fixed URLs, one service with its key and frontend id 1200, then deletes any session the
 * client holds for that service. Most tests first open an anonymous or user session through
 * openSession, which waits until the client's cached token matches the new one. They then call a
 * client method inside runBlocking and check the Data.Success or Data.Error it returns. Session
 * state is shared through the client's cache, CdsConfiguration and the local database.
 * closeSession therefore restores the service key and ends any session still open.
 */
package uy.com.tordevel.cds

import android.app.Application
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import stubs.StubServer
import uy.com.tordevel.cds.callback.ApiCallback
import uy.com.tordevel.cds.callback.TokenSessionCallback
import uy.com.tordevel.cds.enums.TypeOfSession
import uy.com.tordevel.cds.extensions.propertyAsString
import uy.com.tordevel.cds.filter.ContentFilter
import uy.com.tordevel.cds.filter.ContentType
import uy.com.tordevel.cds.filter.EpgFilter
import uy.com.tordevel.cds.filter.EventFilter
import uy.com.tordevel.cds.models.ApiError
import uy.com.tordevel.cds.models.CdsContent
import uy.com.tordevel.cds.models.DataResponse
import uy.com.tordevel.cds.models.MetadataDetail
import uy.com.tordevel.cds.models.Session
import uy.com.tordevel.cds.persistance.DatabaseManager
import uy.com.tordevel.cds.service.Data
import uy.com.tordevel.cds.utils.getAuthToken

/**
 * The CDS client built as VeraApplication.initCdsClients builds it, against the stand-in CDS of stubs/.
 */
// VeraApplication is not in the build yet (build/excluded-sources.txt): the plain Application stands in for it.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CdsClientTest {
    /**
     * Passed with every client call. service also keys the session token, the service key and the
     * stored session row.
     */
    private val system = 1
    private val service = 3
    /**
     * Rebuilt in setUp for every test.
     */
    private lateinit var client: CDSClient

    @Before
    fun setUp() {
        StubServer.start()
        // The builder receives the URLs, user agent, the key for service, frontend id 1200 and an
        // enrichment operation returning null; init() yields the client.
        client = CDSClientBuilder()
            .withContext(RuntimeEnvironment.getApplication())
            .addBaseUrl("https://cds-frontend.example")
            .addTracingUrl("https://cds-tracking.example")
            .addUserAgent("VeraTV test")
            .addServiceConfig(service, "YOUR_SERVICE_KEY")
            .addFrontendId(1200)
            .addApiKey("YOUR_API_KEY")
            .addEnrichmentOperation { null }
            .init()
        // Drops any session left by an earlier test. It then waits until the cached token reads
        // empty, because that write lands later.
        client.deleteSession(service)
        awaitToken { it.isEmpty() }
    }

    @After
    fun closeSession() {
        // Puts the original key back, since the signature test replaces it. The session is ended
        // on the server only when a token remains.
        CdsConfiguration.addServiceConfig(androidx.collection.ArrayMap<Int, String>().apply { put(service, "YOUR_SERVICE_KEY") })
        if (client.getSessionToken(service).isNotEmpty()) runBlocking { client.endSessionSynced(system, service) }
    }

    /** Session writes reach the client's cache on a background dispatcher: wait for them. */
    private fun awaitToken(done: (String) -> Boolean): String {
        // Polls every 20 ms for up to 5 s and returns whatever token is cached then, even if done
        // never held. Callers that need the condition assert on it themselves.
        val deadline = System.currentTimeMillis() + 5000
        while (!done(client.getSessionToken(service)) && System.currentTimeMillis() < deadline) Thread.sleep(20)
        return client.getSessionToken(service)
    }

    private fun openSession(session: Session): Data<Session> {
        // On success it waits for the new token to reach the cache, so the following calls see it.
        // An error is returned without waiting.
        val result = runBlocking { client.createSessionSynced(system, service, session) }
        if (result is Data.Success) awaitToken { it == result.data.token }
        return result
    }

    /**
     * An anonymous session carries only the frontend id and its type.
     */
    private fun anonymous() = openSession(Session(frontendId = 1200, type = TypeOfSession.ANONYMOUS.value))

    private fun user(name: String) =
        openSession(Session(frontendId = 1200, type = TypeOfSession.USER.value, userName = name, domain = "lua", referenceId = "$name-ref"))

    /**
     * Casts to Success and takes each content's name in the order returned. The cast or a null
     * list fails the test when the call did not succeed.
     */
    private fun names(data: Data<DataResponse<CdsContent>>): List<String?> =
        (data as Data.Success).data.data!!.map { it.getName() }

    @Test
    fun anonymousSessionThenContentsOfAType() {
        assertTrue(anonymous() is Data.Success)
        val movies = runBlocking {
            client.getContents(system, service, ContentFilter.ContentFilterBuilder().contentType(ContentType.VIDEO).subtype("pelicula").build())
        }
        // Filters by type VIDEO and subtype pelicula.
        assertEquals(listOf("El puerto", "La rambla", "Tormenta"), names(movies))
    }

    @Test
    fun aModifiedDateFilterWithOnlyItsStartSendsThatDateAlone() {
        // Only the start is given. The map must hold the start key and no value under the end key.
        val filter = ContentFilter.ContentFilterBuilder().modifyDate(from = Date(0)).build().toMap()
        assertEquals(null, filter["fecha_modificado_hasta"])
        assertTrue(filter.containsKey("fecha_modificado_desde"))
    }

    @Test
    fun metadataIsReadByItsKeysWithItsDates() {
        val metadata = MetadataDetail.fromJson("""[{"clave":"publicidad","propiedad":"anuncios_rambla","created_at":"2024-05-01 10:00:00"}]""")
        // The key exists, so its propiedad is returned rather than the second argument.
        assertEquals("anuncios_rambla", metadata.propertyAsString("publicidad", "noadds"))
    }

    @Test
    fun theSessionIsKeptInTheLocalDatabaseUntilItEnds() {
        // ApiUsers writes and deletes stored sessions on a background dispatcher in no set order:
        // let setUp's deletion reach the database before a new session is stored.
        Thread.sleep(500)
        val token = (anonymous() as Data.Success).data.token!!
        val dao = DatabaseManager.getInstance(RuntimeEnvironment.getApplication()).getSessionDao()
        // Room refuses the main thread.
        val row = { runBlocking(Dispatchers.IO) { dao.get(service) } }
        // One deadline covers both waits. The stored row must contain the token within 5 s. After
        // endSessionSynced, the row must be gone within a further 5 s.
        val deadline = System.currentTimeMillis() + 5000
        while (row()?.jsonSession?.contains(token) != true && System.currentTimeMillis() < deadline) Thread.sleep(20)
        assertTrue(row()!!.jsonSession.contains(token))

        runBlocking { client.endSessionSynced(system, service) }
        while (row() != null && System.currentTimeMillis() < deadline + 5000) Thread.sleep(20)
        assertEquals(null, row())
    }

    @Test
    fun searchFiltersByTheQueryAndAnUnmatchedQueryIsEmpty() {
        anonymous()
        // "drama" matches two titles. "zzz" gives a success with count 0 and an empty list, not an
        // error.
        val found = runBlocking { client.searchContents(system, service, ContentFilter.ContentFilterBuilder().fieldText("drama").build()) }
        assertEquals(listOf("El puerto", "Tormenta"), names(found))
        val none = runBlocking { client.searchContents(system, service, ContentFilter.ContentFilterBuilder().fieldText("zzz").build()) }
        assertEquals(0, (none as Data.Success).data.count)
        assertTrue(names(none).isEmpty())
    }

    @Test
    fun epgOfAChannelForADate() {
        anonymous()
        // baseDate takes yyyy-MM-dd; the built filter is cast to EpgFilter.
        val filter = EpgFilter.EpgFilterBuilder().baseDate("2026-03-02").build() as EpgFilter
        val epg = runBlocking { client.getEpgByChannelId(system, service, 102, filter) } as Data.Success
        val programs = epg.data.data!!
        // The four programmes of channel 102 on that date, in the order returned. Every entry
        // carries the requested channel id.
        assertEquals(listOf("Repeticiones", "Deporte al dia", "Futbol en vivo", "Resumen deportivo"), programs.map { it.showName })
        assertEquals("2026-03-02 12:00:00", programs[2].startDate)
        assertTrue(programs.all { it.channelId == 102 })
    }

    @Test
    fun seriesSeasonHasItsChapters() {
        anonymous()
        // The series id and season number are both passed as strings; the chapters come in
        // infoCapitulos.
        val season = runBlocking { client.getSeasonBySerie(system, service, "serie-la-costa", "1") } as Data.Success
        assertEquals(listOf("El hallazgo", "La carta"), season.data.infoCapitulos!!.map { it.getName() })
    }

    @Test
    fun bannersCarryTheirContentAndLinkExtras() {
        anonymous()
        val banners = (runBlocking { client.getBanners(system, service, 10) } as Data.Success).data
        assertEquals(listOf("Tormenta", "La costa"), banners.map { it.content!!.getName() })
        // The first banner's link is internal and the second's is external.
        assertEquals(listOf(false, true), banners.map { it.bannerExtras!!.bannerLink.isExternal })
    }

    @Test
    fun upcomingEventsAreThoseStartingAfterTheGivenTime() {
        anonymous()
        // startAfter(now) must leave only events beginning later than the test's own clock. One
        // such event is expected.
        val filter = EventFilter.EventFilterBuilder().startAfter(Date()).build() as EventFilter
        val events = (runBlocking { client.getEventsSynced(system, service, filter) } as Data.Success).data.data!!
        assertEquals(listOf("Final del campeonato"), events.map { it.getName() })
        assertTrue(events.single().beginsAt()!!.after(Date()))
    }

    @Test
    fun configurationOfTheServiceIsFetchedAndCached() {
        anonymous()
        val configs = (runBlocking { client.getConfigurationSynced(system, service) } as Data.Success).data.data!!
        assertTrue(configs.any { it.property == "CDSPaqueteID_DatosActivacion" })
        // Every entry must belong to frontend 1200. The cached copy may appear after the call
        // returns, so the cache is polled for up to 5 s before its size is compared.
        assertTrue("only this front end's entries", configs.all { it.frontendId == 1200 })
        val deadline = System.currentTimeMillis() + 5000
        while (client.getCachedConfiguration(service) == null && System.currentTimeMillis() < deadline) Thread.sleep(20)
        assertEquals(configs.size, client.getCachedConfiguration(service)!!.data!!.size)
    }

    @Test
    fun editorialListsAndGroupsResolveTheirContents() {
        anonymous()
        val list = (runBlocking { client.getListSynced(system, service, 1) } as Data.Success).data
        // List 1 resolves to mixed contents, including a channel, in the order returned.
        assertEquals(listOf("El puerto", "La costa", "La rambla", "Canal 10"), list.contents!!.map { it.getName() })
        val group = runBlocking { client.getContentsByGroupSynced(system, service, "grupo-verano") }
        assertEquals(listOf("La rambla", "Resumen de la fecha", "Concierto de verano"), names(group))
    }

    @Test
    fun liveChannelsShowTheProgramOnAir() {
        anonymous()
        val live = (runBlocking { client.getLiveChannels(system, service, ContentFilter()) } as Data.Success).data.data!!
        assertEquals(listOf("Canal 10", "Canal Deportes", "Canal Cine"), live.map { it.getName() })
        // Times are compared as yyyy-MM-dd HH:mm:ss strings, which sort like the times they write.
        // Each channel's current programme must span now.
        val now = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(Date())
        assertTrue(live.all { it.programName != null && it.startDate!! <= now && now < it.endDate!! })
    }

    @Test
    fun catalogueOfCategoriesCamerasAndPackages() {
        anonymous()
        val categories = (runBlocking { client.getCategories(system, service) } as Data.Success).data.data!!
        assertEquals(4, categories.size)
        assertEquals(listOf("Camara Rambla", "Camara Puerto"), names(runBlocking { client.getCameras(system, service, ContentFilter()) }))
        // Package 2 holds a single entry whose sku is SKU-CINE.
        val packages = (runBlocking { client.getPackageSynced(system, service, 2) } as Data.Success).data.data!!
        assertEquals(listOf("SKU-CINE"), packages.map { it.sku })
    }

    @Test
    fun favouriteAddedShowsInItsListAndRemovedGoes() {
        user("ana@example.com")
        // Ana's list "favoritos" holds "La rambla" already.
        runBlocking { client.addContentToUserListSynced(system, service, "favoritos", "serie-la-costa") }
        // After the add, the new item comes first: La costa, then La rambla.
        var list = runBlocking { client.getUserContentList(system, service, "favoritos") } as Data.Success
        assertEquals(listOf("La costa", "La rambla"), list.data.contents!!.map { it.getName() })

        runBlocking { client.removeContentFromListSynced(system, service, "favoritos", "serie-la-costa") }
        list = runBlocking { client.getUserContentList(system, service, "favoritos") } as Data.Success
        assertEquals(listOf("La rambla"), list.data.contents!!.map { it.getName() })
    }

    @Test
    fun sessionsAreCountedAgainstTheMaximumAndClosed() {
        // deleteSession clears only the client's own session, so the first session stays open on
        // the server. The server then counts the second as another session, and both tokens appear
        // in getUserSessions.
        val first = user("beto@example.com") as Data.Success
        client.deleteSession(service)
        val second = user("beto@example.com") as Data.Success
        val sessions = runBlocking { client.getUserSessions(system, service, "beto@example.com", "lua") } as Data.Success
        assertEquals(2, sessions.data.size)

        // A third session is refused with hasMultipleSessionsOrDevices set, so two is the limit
        // for this user here.
        val third = user("beto@example.com") as Data.Error
        assertTrue(third.error.hasMultipleSessionsOrDevices)

        assertTrue(sessions.data.map { it.token }.containsAll(listOf(first.data.token, second.data.token)))

        // Closing the first session by its token and ending the current one frees room, so a new
        // session succeeds.
        runBlocking { client.closeSessionByToken(system, service, first.data.token!!) }
        runBlocking { client.endSessionSynced(system, service) }
        assertTrue(user("beto@example.com") is Data.Success)
    }

    @Test
    fun anUnknownUserIsRegisteredAndTheSessionRetried() {
        // createSession succeeds for this user and returns her name and the USER type. With
        // automatic user creation off, as in aSessionErrorReachesTheCreateSessionCallback, an
        // unknown user fails instead.
        val session = user("carla@example.com") as Data.Success
        assertEquals("carla@example.com", session.data.userName)
        assertEquals(TypeOfSession.USER.value, session.data.type)
    }

    @Test
    fun userAuthorisationsCarryTheirValidity() {
        user("ana@example.com")
        val authorisations = (runBlocking {
            client.getUserAuthorizations(system, service, "ana@example.com", "lua", "ana-ref")
        } as Data.Success).data.data!!
        // The result holds one package and two contents, in the order returned. Afterwards the
        // client holds the pre-authorisation list [2] for the service.
        assertEquals(listOf("paquete", "contenido", "contenido"), authorisations.map { it.kind })
        assertEquals(listOf(2), client.getSessionPreAuthorizations(service))
    }

    @Test
    fun authorisedContentsWhoseValidityEndedAreDropped() {
        user("ana@example.com")
        // Contents whose validity has ended are left out. Compared as yyyy-MM-dd HH:mm:ss strings,
        // every remaining entry's validity end lies after now.
        val authorised = runBlocking { client.getAuthorizedContents(system, service) }
        val names = names(authorised)
        assertTrue(names.contains("El puerto"))
        assertTrue("a rental whose validity ended stays out", !names.contains("Tormenta"))
        val now = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(Date())
        assertTrue((authorised as Data.Success).data.data!!.all { it.getValidityEnd()!! > now })
    }

    @Test
    fun playbackSetupForFreeContentAndRefusalForPaidContentWithoutSignIn() {
        anonymous()
        // Free content returns playback data carrying the current session token.
        val free = runBlocking { client.getUrl(system, service, "pelicula-la-rambla") } as Data.Success
        assertEquals(client.getSessionToken(service), free.data.tokenSession)
        // Paid content under an anonymous session gives an error for which isAuthRestriction is
        // true.
        val paid = runBlocking { client.getUrl(system, service, "pelicula-el-puerto") } as Data.Error
        assertTrue(paid.error.isAuthRestriction())
    }

    @Test
    fun withoutASessionTheCallbackHearsOfTheAuthFailure() {
        // setUp leaves no session, so the callback form of getContents must report onAuthFailed.
        // The latch waits up to 10 s for whichever callback comes, and the flag tells which one it
        // was.
        val latch = CountDownLatch(1)
        var authFailed = false
        client.getContents(system, service, object : ApiCallback<DataResponse<CdsContent>> {
            override fun onResponse(response: DataResponse<CdsContent>?) = latch.countDown()
            override fun onAuthFailed() { authFailed = true; latch.countDown() }
            override fun onError(error: ApiError) = latch.countDown()
        })
        assertTrue(latch.await(10, TimeUnit.SECONDS))
        assertTrue(authFailed)
    }

    @Test
    fun aSessionErrorReachesTheCreateSessionCallback() {
        // An unknown user with automatic user creation turned off.
        CdsConfiguration.addCreateCdsUserAutomatically(false)
        // The flag is global in CdsConfiguration, so finally turns it back on for the other tests.
        // failure is read right after createSession returns, so the callback must have run by
        // then.
        try {
            var failure: ApiError? = null
            client.createSession(system, service,
                Session(frontendId = 1200, type = TypeOfSession.USER.value, userName = "nadie@example.com", domain = "lua"),
                object : TokenSessionCallback {
                    override fun sessionCreated(session: Session) {}
                    override fun sessionError(error: ApiError) { failure = error }
                })
            // notFound is set on the error for the unknown user.
            assertTrue(failure!!.notFound)
        } finally {
            CdsConfiguration.addCreateCdsUserAutomatically(true)
        }
    }

    @Test
    fun hmacSignatureCoversPathHeaderValuesAndParameterValuesWithAtSignsDecoded() {
        val signed = getAuthToken("secret", "/api-contenidos/busqueda", sortedMapOf("x-a" to "1", "x-b" to "2"), sortedMapOf("q" to "ana%40example.com"))
        assertEquals(getAuthToken("secret", "/api-contenidos/busqueda12ana@example.com", emptyMap(), emptyMap()), signed)
        // The token is 64 characters long, and a different secret gives a different token.
        assertEquals(64, signed.length)
        assertTrue(signed != getAuthToken("other", "/api-contenidos/busqueda12ana@example.com", emptyMap(), emptyMap()))

        // The stand-in checks the signature: with another secret for the service the request is refused.
        anonymous()
        // Replacing the service key makes the server reject the next request with 401;
        // closeSession restores the key.
        CdsConfiguration.addServiceConfig(androidx.collection.ArrayMap<Int, String>().apply { put(service, "wrong") })
        val refused = runBlocking { client.getContents(system, service) }
        assertEquals(401, (refused as Data.Error).error.code)
    }

    @Test
    fun playbackEventsReachTheTrackingHost() {
        anonymous()
        // Posts a play event for content 302 at position 120, with the session token and an entry
        // whose value is empty.
        runBlocking { client.postPlaybackEvent(system, service, "play", mapOf("contenido_id" to "302", "sesion_token" to client.getSessionToken(service), "posicion" to "120", "vacio" to "")) }
        val watched = runBlocking { client.getLastViewed(system, service) }
        // The last-viewed list then holds exactly that content with playback position 120.
        val item = (watched as Data.Success).data.data!!.single()
        assertEquals("La rambla", item.getName())
        assertEquals(120, item.getLastPositionPlayback())
    }
}
