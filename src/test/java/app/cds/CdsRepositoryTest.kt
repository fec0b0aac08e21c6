/*
 * Runs CdsRepository end to end against StubServer, calling each repository method inside
 * runBlocking and checking names, counts and errors from the served data. setUp replaces the
 * shared instance with one built on the current test application's ApiCall and clears the client's
 * session for service 3. endSession restores that service's key and signs out if a token is still
 * held. Sign-in is a matter of adding an account to the AccountManager: the request handler then
 * opens a user session for it instead of a guest's anonymous one.
 */
package app.cds

import android.accounts.Account
import android.accounts.AccountManager
import android.os.Bundle
import app.events.SessionLimitEvent
import app.session.ApiCall
import java.text.SimpleDateFormat
import java.util.Locale
import kotlinx.coroutines.runBlocking
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import stubs.StubServer
import uy.com.tordevel.cds.CdsConfiguration
import uy.com.tordevel.cds.enums.TypeOfSession
import uy.com.tordevel.cds.filter.ContentFilter
import uy.com.tordevel.cds.filter.ContentType
import uy.com.tordevel.cds.models.CdsContent
import uy.com.tordevel.cds.models.CdsTemporada
import uy.com.tordevel.cds.models.Session
import uy.com.tordevel.cds.service.Data
import uy.com.tordevel.veratv.DeviceRunner
import uy.com.tordevel.veratv.dto.Result
import uy.com.tordevel.veratv.repository.models.ContentSetup
import uy.com.tordevel.veratv.repository.models.SearchTypeFilter
import app.cds.viewmodel.AuthRestrictionError
import app.cds.viewmodel.ContentSubscriptionRequired

/**
 * The CDS as the app reaches it: the CdsRepository that VeraApplication builds, its sessions opened by
 * the request handler (a guest's anonymous one, or the signed-in account's), against the stand-in CDS.
 */
@RunWith(DeviceRunner::class)
class CdsRepositoryTest {
    /**
     * The service id whose session and key the tests open, close and overwrite; every session call
     * on the client passes it.
     */
    private val service = 3
    /**
     * Rebuilt for each test and also installed as CdsRepository.instance, so code that reaches the
     * shared instance uses this same repository.
     */
    private lateinit var repo: CdsRepository

    @Before
    fun setUp() {
        // Started before anything reaches the repository, since the first fetch of a test opens a
        // session against this server.
        StubServer.start()
        // VeraApplication builds the repository with the process's one ApiCall (ServiceLocator), which keeps the
        // AccountManager of the first test's application: give this test's application its own, as on a device.
        val app = RuntimeEnvironment.getApplication()
        // Requires the application to have built CdsRepository.instance already; the !! fails the
        // test if it has not. The client and remote source are reused, and only the ApiCall is
        // new.
        val built = CdsRepository.instance!!
        repo = CdsRepository(built.client, ApiCall(app, built.remoteSource), built.remoteSource)
        CdsRepository.instance = repo
        // The client keeps its session per service for the whole process: each test starts without one.
        repo.client.deleteSession(service)
    }

    @After
    fun endSession() {
        // Puts the service key back because one test overwrites it with "wrong" and the
        // configuration outlives the test. This runs before signOut, so the sign-out request goes
        // out with the right key.
        CdsConfiguration.addServiceConfig(androidx.collection.ArrayMap<Int, String>().apply { put(service, "YOUR_SERVICE_KEY") })
        // Signs out only when the client still holds a token, so tests that never opened a session
        // skip it.
        if (repo.client.getSessionToken(service).isNotEmpty()) runBlocking { repo.signOut() }
    }

    /** The account that sign-in stores; the CDS reference id is its "sub". */
    private fun signIn(user: String) {
        // The account has no password. Its "sub" extra is the part before '@' plus "-ref", so a
        // user "x@y" gets "x-ref".
        AccountManager.get(RuntimeEnvironment.getApplication())
            .addAccountExplicitly(Account(user, "uy.com.tordevel.veratv"), null, Bundle().apply { putString("sub", user.substringBefore('@') + "-ref") })
    }

    /**
     * The cast fails the test when the lookup returns anything other than a CdsContent.
     */
    private fun content(publicId: String) = runBlocking { repo.fetchContentById(publicId) } as CdsContent

    /**
     * Every item must be a CdsContent, or the cast fails.
     */
    private fun names(items: List<*>) = items.map { (it as CdsContent).getName() }

    /**
     * Counts SessionLimitEvent deliveries while registered on the EventBus, so a test can check
     * that one request posts exactly one.
     */
    class ErrorEvents {
        var count = 0

        @Subscribe
        fun onError(event: SessionLimitEvent) {
            count++
        }
    }

    @Test
    fun contentsByIdAndOtherMoviesOfItsGenre() {
        val port = content("pelicula-el-puerto")
        assertEquals("El puerto", port.getName())
        // The other movies of this film's genre, excluding the film itself, are only "Tormenta".
        assertEquals(listOf("Tormenta"), names(runBlocking { repo.fetchOtherVideos(port) }))
        // A series' season carries its chapters.
        val season = runBlocking { repo.fetchContentData("serie-la-costa", "2") } as CdsTemporada
        assertEquals(listOf("El faro"), season.infoCapitulos!!.map { it.getName() })
    }

    @Test
    fun epgOfAChannelByDateAndOfEveryChannel() {
        // Locale.ROOT keeps the parse independent of the device's language; the resulting day
        // selects which EPG date is asked for.
        val day = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ROOT).parse("2026-03-02 15:00")!!
        val programs = runBlocking { repo.fetchChannelEpg(103, day) }
        assertEquals(listOf("Cine clasico", "Estrenos"), programs.map { it.showName })
        // Every program returned for the day has a startDate string beginning with that date.
        assertTrue(programs.all { it.startDate!!.startsWith("2026-03-02") })
        val channels = runBlocking { repo.fetchLiveEvents(day) }
        // Every channel is listed, radios included, in the served order; the first one carries
        // seven programs.
        assertEquals(listOf("Canal 10", "Canal Deportes", "Canal Cine", "Radio Centro", "Radio Jazz"), channels.map { it.getName() })
        assertEquals(7, channels.first().epg!!.size)
    }

    @Test
    fun aFavouriteAddedShowsInTheUsersListAndRemovedGoes() {
        signIn("ana@example.com")
        val list = "mis_favoritos_videos"
        // Given a content id, fetchList returns the updated list, with the added item first.
        val added = runBlocking { repo.fetchList(list, "pelicula-tormenta") }
        assertEquals(listOf("Tormenta", "La rambla"), added.contents!!.map { it.getName() })
        assertEquals(listOf("Tormenta", "La rambla"), runBlocking { repo.fetchChannelList(list) }.contents!!.map { it.getName() })

        // Called with the list and a content already on it, fetchSeasons takes that content off:
        // the next read holds only the remaining item.
        runBlocking { repo.fetchSeasons(list, content("pelicula-tormenta")) }
        assertEquals(listOf("La rambla"), runBlocking { repo.fetchChannelList(list) }.contents!!.map { it.getName() })
    }

    @Test
    fun searchFiltersByTheQueryAndTypeAndAnUnmatchedQueryIsEmpty() {
        // search takes a query, a type filter and a limit of 50. The type decides which matches
        // come back: "puerto" as LIVE gives only the camera, not the movie.
        assertEquals(listOf("El puerto", "Tormenta"), names(runBlocking { repo.search("drama", SearchTypeFilter.MOVIE, 50) }))
        assertEquals(listOf("Camara Puerto"), names(runBlocking { repo.search("puerto", SearchTypeFilter.LIVE, 50) }))
        // A query with no match gives an empty list, not an error.
        assertTrue(runBlocking { repo.search("zzz", SearchTypeFilter.MOVIE, 50) }.isEmpty())
    }

    @Test
    fun sessionsBeyondTheMaximumAreRefusedUntilOneIsClosed() {
        signIn("beto@example.com")
        // Beto is already watching on two other devices.
        val others = (1..2).map {
            // Opens a user session directly on the client. deleteSession right after drops it from
            // the client's store so the next open creates another, and the token is kept so the
            // session can be closed at the end.
            val opened = runBlocking {
                repo.client.createSessionSynced(1, service, Session(frontendId = 1200, type = TypeOfSession.USER.value, userName = "beto@example.com", domain = "lua"))
            } as Data.Success
            repo.client.deleteSession(service)
            opened.data.token!!
        }
        // Clears any sticky event left from earlier, so the getStickyEvent below can only see one
        // posted by this fetch.
        EventBus.getDefault().removeStickyEvent(SessionLimitEvent::class.java)
        // The two open sessions reach the maximum of 2 that configurationOfThisFrontEnd reads. The
        // repository's own session is then refused, the fetch returns empty, and a sticky
        // SessionLimitEvent is posted.
        assertTrue(runBlocking { repo.fetchContents(ContentFilter()) }.isEmpty())
        assertTrue(EventBus.getDefault().getStickyEvent(SessionLimitEvent::class.java).message.contains("maximo"))
        // A request that meets the refusal reports it once (one error dialog).
        val reported = ErrorEvents()
        // Only events posted while this listener is registered are counted; unregistering before
        // the assertion keeps later requests out of the count.
        EventBus.getDefault().register(reported)
        assertTrue(runBlocking { repo.fetchItems() }.isEmpty())
        EventBus.getDefault().unregister(reported)
        assertEquals(1, reported.count)

        // closeSession returns the closed session, identified by its token. With one slot freed,
        // the next fetch opens a session and gets contents.
        val closed = runBlocking { repo.closeSession(others[0]) }!!
        assertEquals(others[0], closed.token)
        assertFalse(runBlocking { repo.fetchContents(ContentFilter()) }.isEmpty())
        // The second session is closed too, so the next test does not start at the limit.
        runBlocking { repo.closeSession(others[1]) }
    }

    @Test
    fun authorisationsCarryTheirValidityAndARentalThatEndedNeitherListsNorPlays() {
        signIn("ana@example.com")
        // The signed-in user's authorisations, in order: one package, then two single contents.
        assertEquals(listOf("paquete", "contenido", "contenido"), runBlocking { repo.fetchItems() }.map { it.kind })
        val authorised = names(runBlocking { repo.fetchAuthorizedVideos() })
        assertTrue(authorised.containsAll(listOf("El puerto", "La costa")))
        assertFalse(authorised.contains("Tormenta"))

        // With no current authorisation for the content, the setup fails with
        // ContentSubscriptionRequired rather than a sign-in request.
        val ended = runBlocking { repo.getContentSetup(content("pelicula-tormenta")) } as Result.Fail
        // Not authorised (9601-PREAUTH): the subscription or rental is offered again.
        assertTrue(ended.error is ContentSubscriptionRequired)
        assertTrue(runBlocking { repo.getContentSetup(content("pelicula-el-puerto")) } is Result.Success)
    }

    @Test
    fun configurationOfThisFrontEnd() {
        // findConfig looks an entry up by key. getOttActivationData gives the OTT ids of a SKU, or
        // null for a SKU it does not know.
        assertEquals("favoritos", runBlocking { repo.findConfig("listaFavoritos") }!!.value)
        assertEquals(listOf("10"), runBlocking { repo.getOttActivationData("SKU-DEP") }!!.ottIds)
        assertNull(runBlocking { repo.getOttActivationData("SKU-NADA") })
        assertEquals(2, runBlocking { repo.fetchContentsConfig() }.cantidadMaximaSesionesSimultaneas)
    }

    @Test
    fun playbackSetupForAGuestPlaysFreeContentAndAsksSignInForPaidContent() {
        val free = content("pelicula-la-rambla")
        // A guest gets a setup for free content that carries the content itself and the session
        // token the client currently holds.
        val setup = (runBlocking { repo.getContentSetup(free) } as Result.Success).data as ContentSetup
        assertEquals(free, setup.content)
        assertEquals(repo.client.getSessionToken(service), setup.sessionToken)
        val paid = runBlocking { repo.getContentSetup(content("pelicula-el-puerto")) } as Result.Fail
        // Paid content for a guest fails with AuthRestrictionError. Compare the signed-in case,
        // which gets ContentSubscriptionRequired.
        assertTrue(paid.error is AuthRestrictionError)
    }

    @Test
    fun aPlaybackReportedToTheTrackingHostIsResumedInContinueWatching() {
        signIn("ana@example.com")
        val rambla = content("pelicula-la-rambla")
        val token = repo.client.getSessionToken(service)
        // Posts a play event at position 120 with the content id and session token.
        // fetchContinueWatching("") then returns that content alone, resumed at 120.
        runBlocking { repo.postPlaybackEventCoroutine("play", mapOf("contenido_id" to rambla.getId(), "sesion_token" to token, "posicion" to 120)) }
        val watched = runBlocking { repo.fetchContinueWatching("") }.single() as CdsContent
        assertEquals("La rambla", watched.getName())
        assertEquals(120, watched.getLastPositionPlayback())
    }

    @Test
    fun aSessionTheServerLostIsOpenedAgainAndAWrongServiceKeyGivesNothing() {
        assertFalse(runBlocking { repo.fetchContents(ContentFilter()) }.isEmpty())
        val lost = repo.client.getSessionToken(service)
        // Closes the session on the server while the client keeps its token. The next fetch still
        // succeeds, so it must have opened a new session with a different token.
        runBlocking { repo.client.closeSessionByToken(1, service, lost) }
        val cameras = runBlocking { repo.fetchContents(ContentFilter.ContentFilterBuilder().contentType(ContentType.CAMERA).build()) }
        assertEquals(listOf("Camara Rambla", "Camara Puerto"), names(cameras))
        assertNotEquals(lost, repo.client.getSessionToken(service))

        // With a wrong key no session opens and the fetch returns empty; endSession restores the
        // key afterwards.
        CdsConfiguration.addServiceConfig(androidx.collection.ArrayMap<Int, String>().apply { put(service, "wrong") })
        assertTrue(runBlocking { repo.fetchContents(ContentFilter()) }.isEmpty())
    }
}
