package uy.com.tordevel.veratv.ui.player.home_lite

import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.view.View
import app.home.ShadowCastContext
import app.network.ResultCache
import app.reflect2.AppPreferences
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.StubServer
import stubs.frontend.FrontendConfigServer
import stubs.licensing.LicensingStandIn
import uy.com.tordevel.veratv.DeviceRunner
import uy.com.tordevel.veratv.ui.main.lite.LiteModeActivity
import uy.com.tordevel.veratv.ui.splash.SplashActivity

/** Lite mode's player, from the start with lite mode on in the front-end configuration. */
@RunWith(DeviceRunner::class)
@Config(shadows = [ShadowCastContext::class])
class LitePlayerActivityTest {
    private val app = RuntimeEnvironment.getApplication()
    private val config = FrontendConfigServer.start()

    @Before
    fun newInstall() {
        ResultCache.cachedData = null
        AppPreferences.getInstance(app).preferences.edit().clear().commit()
    }

    @After
    fun unpublish() {
        config.reset()
    }

    // The lite screen's play opens the lite player with the configuration's stream; the player's licence
    // check (its stand-in refuses every key) stops it before the stream is asked. Closing the screen destroys the player.
    @Test
    fun theLiteScreensPlayOpensThePlayerWhichStopsAtTheLicenceCheckAndEndsWithTheScreen() {
        val licensing = LicensingStandIn.register(StubServer.start())
        // Not a licence key: any string in the manifest entry the SDK reads; the licence server refuses it.
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).applicationInfo!!.metaData =
            Bundle().apply { putString("BITMOVIN_PLAYER_LICENSE_KEY", "placeholder-not-a-licence-key") }
        val lite = openLiteScreen { it.addProperty("enable", true) }
        assertEquals(View.VISIBLE, lite.binding.button.visibility)
        lite.binding.button.performClick()
        val intent = shadowOf(lite).nextStartedActivity
        assertEquals(LitePlayerActivity::class.java.name, intent.component!!.className)

        val callsBefore = licensing.calls()
        val run = Robolectric.buildActivity(LitePlayerActivity::class.java, intent).setup()
        val player = run.get()
        settle { drawn(player.binding.root) && licensing.calls() > callsBefore && player.playerView!!.player!!.source == null }
        assertEquals("https://streaming.example/live/main.m3u8", player.contentUrl)
        assertEquals("Señal en vivo", player.contentTitle)
        assertEquals(callsBefore + 1, licensing.calls())
        assertEquals(null, player.playerView!!.player!!.source)
        val created = player.playerView!!.player!!
        run.pause().stop().destroy()
        assertTrue(created.isDestroyed)
    }

    // A disabled play button is not shown (the lite screen's binding makes it invisible).
    @Test
    fun withAnEmptyPlaybackUrlThePlayButtonStaysDisabled() {
        val lite = openLiteScreen { it.addProperty("enable", true); it.addProperty("url_playback", "") }
        assertEquals(View.INVISIBLE, lite.binding.button.visibility)
    }

    /** Publishes the configuration with a change to its lite section, starts the app and opens the lite screen it goes to. */
    private fun openLiteScreen(change: (JsonObject) -> Unit): LiteModeActivity {
        val json = JsonParser.parseString(StubServer.data("frontend/android-all.json")).asJsonObject
        change(json.getAsJsonObject("config").getAsJsonObject("apps").getAsJsonObject("lite"))
        config.publish("android", json.toString())
        val splash = Robolectric.buildActivity(SplashActivity::class.java,
            Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get()
        var next: Intent? = null
        settle { next = shadowOf(splash).nextStartedActivity; next != null }
        assertEquals(LiteModeActivity::class.java.name, next?.component?.className)
        val lite = Robolectric.buildActivity(LiteModeActivity::class.java, next).setup().get()
        settle { drawn(lite.binding.button) }
        return lite
    }

    private fun drawn(view: View) = view.isLaidOut && view.width > 0

    /** Runs the main looper (its clock too) until done or 8 s have passed. */
    private fun settle(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 8000
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (done()) return
            Thread.sleep(50)
        }
    }
}
