/*
 * Checks Player creation through the app's PlayerController against a local media server and
 * licence server, both started once for the whole class. Without a key, setupPlayer throws before
 * any view reaches the layout. With a key, the licence server's refusal yields exactly one
 * LicenseAuthenticationFailed error and unloads the source, and the manifest is never requested.
 * Because the servers outlive each test, every check reads their counters first and then asserts
 * on the difference.
 */
package com.bitmovin.player.core.ads

import com.bitmovin.player.core.idleMainLooperUntil
import android.app.Application
import android.os.Looper
import android.widget.LinearLayout
import org.robolectric.RuntimeEnvironment
import app.player.PlayerController
import com.bitmovin.player.api.PlayerConfig
import com.bitmovin.player.api.deficiency.PlayerErrorCode
import com.bitmovin.player.api.deficiency.exception.LicenseKeyMissingException
import com.bitmovin.player.api.event.Event
import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.api.event.SourceEvent
import com.bitmovin.player.api.source.LoadingState
import com.bitmovin.player.api.source.SourceConfig
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.StubServer
import stubs.licensing.LicensingStandIn
import stubs.media.MediaServer

// Player.create as the app's PlayerController calls it: the licence key comes from the config or the
// manifest, and the player's licence check asks the licence server (a stand-in that refuses every key)
// before any playback starts.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PlayerCreationTest {
    /**
     * The servers are held statically, so request and call counts build up across every test in
     * the class.
     */
    companion object {
        private lateinit var media: MediaServer
        private lateinit var licensing: LicensingStandIn

        @BeforeClass
        @JvmStatic
        fun startServers() {
            // Started before the licensing server, so media.base() is available to every test.
            media = MediaServer.start()
            licensing = LicensingStandIn.register(StubServer.start())
        }
    }

    /**
     * The player view that setupPlayer builds is added here, so childCount tells whether a player
     * came into being.
     */
    private val layout = LinearLayout(RuntimeEnvironment.getApplication())

    /**
     * The key is set first and configureBuilder then applies the app's settings. A null key leaves
     * the key to whatever the manifest provides.
     */
    private fun appConfig(key: String?): PlayerConfig {
        val builder = PlayerConfig.Builder().setKey(key)
        PlayerController(layout).configureBuilder(builder, true)
        return builder.build()
    }

    /**
     * The Boolean from idleMainLooperUntil is dropped, so a timeout does not fail here. The
     * assertions that follow fail instead, for example single() when no error arrived.
     */
    private fun idleUntil(timeout: Duration = Duration.ofSeconds(60), done: () -> Boolean) {
        idleMainLooperUntil(timeout, done)
    }

    @Test
    fun withoutAKeyInTheConfigOrTheManifestNoPlayerIsCreated() {
        // Only LicenseKeyMissingException is caught; any other exception, or none at all, fails
        // the test.
        try {
            PlayerController(layout).setupPlayer(appConfig(null), SourceConfig.fromUrl(media.base() + "clip/manifest.mpd"), null, null, null)
            fail("a player must not be created without a licence key")
        } catch (e: LicenseKeyMissingException) {
            // No view was added, so creation stopped before the player view was attached.
            assertEquals(0, layout.childCount)
        }
    }

    @Test
    fun theLicenceServersRefusalStopsPlaybackBeforeTheStreamIsAsked() {
        val controller = PlayerController(layout)
        // Baselines taken before setup, because earlier tests may already have called the shared
        // servers.
        val callsBefore = licensing.calls()
        val manifestRequestsBefore = media.requestCount("/clip/manifest.mpd")
        // Not a licence key: any string; the licence server decides, and its stand-in refuses every key.
        controller.setupPlayer(appConfig("placeholder-not-a-licence-key"), SourceConfig.fromUrl(media.base() + "clip/manifest.mpd"), null, null, null)
        // Both !! require setupPlayer to have built a view holding a player, even though the
        // licence will be refused.
        val player = controller.playerView!!.player!!
        val events = mutableListOf<Event>()
        // Ready, Play and LicenseValidated are listened to only to prove they never fire. Unloaded
        // is listened to in order to prove the source is dropped.
        for (type in listOf(PlayerEvent.Error::class, PlayerEvent.Ready::class, PlayerEvent.Play::class, PlayerEvent.LicenseValidated::class, SourceEvent.Unloaded::class)) {
            player.on(type) { events += it }
        }
        // Captured now, because player.source is null once the refusal has unloaded it.
        val source = player.source!!

        idleUntil { events.any { it is PlayerEvent.Error } }

        // single() fails unless exactly one Error event was seen.
        val error = events.filterIsInstance<PlayerEvent.Error>().single()
        assertEquals(PlayerErrorCode.LicenseAuthenticationFailed, error.code)
        assertTrue(error.message, error.message.contains("Invalid license key"))
        // Exactly one licence request was made for this setup.
        assertEquals(callsBefore + 1, licensing.calls())
        // The request body carries the configured key as a JSON field, so the server judged the
        // key taken from the config.
        assertTrue(licensing.lastRequest(), licensing.lastRequest().contains("\"key\":\"placeholder-not-a-licence-key\""))
        assertFalse(events.any { it is PlayerEvent.Ready || it is PlayerEvent.Play || it is PlayerEvent.LicenseValidated })
        assertTrue(events.any { it is SourceEvent.Unloaded })
        assertEquals(null, player.source)
        assertEquals(LoadingState.Unloaded, source.loadingState)
        // An unchanged count shows the manifest was never fetched.
        assertEquals(manifestRequestsBefore, media.requestCount("/clip/manifest.mpd"))

        // The denial stays: loading again reports the licence error instead of playing.
        events.clear()
        // The error is asserted right after load without idling, so it is emitted during the load
        // call itself.
        player.load(SourceConfig.fromUrl(media.base() + "clip/manifest.mpd"))
        assertEquals(PlayerErrorCode.LicenseAuthenticationFailed, events.filterIsInstance<PlayerEvent.Error>().single().code)
        assertEquals(null, player.source)
        // The call count is still the earlier one plus one: the reload is refused without asking
        // the licence server again.
        assertEquals(callsBefore + 1, licensing.calls())
        assertEquals(manifestRequestsBefore, media.requestCount("/clip/manifest.mpd"))
    }
}
