package uy.com.tordevel.veratv.ui.player

import android.os.Bundle
import android.os.Looper
import android.view.MotionEvent
import android.widget.TextView
import com.google.gson.Gson
import com.google.gson.JsonParser
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import app.home.ShadowCastContext
import stubs.StubServer
import stubs.cds.CdsStandIn
import uy.com.tordevel.veratv.ui.TestSession
import stubs.licensing.LicensingStandIn
import uy.com.adinet.adinettv.R
import uy.com.tordevel.cds.models.CdsContent
import uy.com.tordevel.veratv.DeviceRunner
import uy.com.tordevel.veratv.repository.models.ContentSetup
import uy.com.tordevel.veratv.ui.details.CollectionDetailActivity
import uy.com.tordevel.veratv.ui.details.ScreenRun

@RunWith(DeviceRunner::class)
@Config(shadows = [ShadowCastContext::class])
class SinglePlayerActivityTest {

    // A tap on a free video of a group asks the CDS for its playback setup and opens the player with it; the
    // player's licence check (its stand-in refuses every key) stops playback and the screen shows its error.
    private lateinit var licensing: LicensingStandIn

    @Test
    fun aFreeVideoGetsItsSetupFromTheCdsAndStopsAtTheLicenceCheck() {
        licensing = LicensingStandIn.register(StubServer.start())
        val player = playRambla()
        val message = ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message)!!
        assertEquals(player.getString(R.string.generic_error_message), message.text.toString())
        assertTrue(!player.isFinishing)
    }

    // For a signed-in user the player tracks the end of the content ("complete") when playback fails.
    @Test
    fun aSignedInUsersFailedPlaybackIsTrackedAsComplete() {
        val cds = CdsStandIn.register(StubServer.start())
        licensing = LicensingStandIn.register(StubServer.start())
        TestSession.signIn("user-1")
        playRambla()
        ScreenRun.settle(2000)
        assertTrue(cds.playbackEvents().toString(), cds.playbackEvents().any { it["accion"] == "complete" })
    }

    // A touch shows the player's bar; it hides 5 s after the last touch, not the first.
    @Test
    fun theBarHidesFiveSecondsAfterTheLastTouch() {
        licensing = LicensingStandIn.register(StubServer.start())
        val player = playRambla()
        val touch = { player.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10f, 10f, 0)) }
        val looper = shadowOf(Looper.getMainLooper())
        touch()
        looper.idleFor(Duration.ofSeconds(3))
        touch()
        looper.idleFor(Duration.ofSeconds(3))
        assertTrue(player.supportActionBar!!.isShowing)
        looper.idleFor(Duration.ofSeconds(3))
        assertFalse(player.supportActionBar!!.isShowing)
    }

    private fun playRambla(): SinglePlayerActivity {
        val app = RuntimeEnvironment.getApplication()
        // Not a licence key: any string in the manifest entry the SDK reads; the licence server refuses it.
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).applicationInfo!!.metaData =
            Bundle().apply { putString("BITMOVIN_PLAYER_LICENSE_KEY", "placeholder-not-a-licence-key") }
        val group = Gson().fromJson("""{"id": 701, "public_id": "grupo-verano", "tipo_contenido": "GRUPO", "nombre": "Verano"}""", CdsContent::class.java)
        val collection = ScreenRun.open(CollectionDetailActivity::class.java) { putExtra("publicId", "grupo-verano"); putExtra("content", group) }
        // What the group's item tap calls (its list is not shown under Robolectric).
        val rambla = Gson().fromJson(JsonParser.parseString(StubServer.data("cds/contents.json")).asJsonArray
            .first { it.asJsonObject["public_id"].asString == "pelicula-la-rambla" }, CdsContent::class.java)
        collection.openContentDetail(rambla)
        ScreenRun.settle(3000)

        val intent = shadowOf(collection).nextStartedActivity
        assertEquals(SinglePlayerActivity::class.java.name, intent.component!!.className)
        val setup = intent.getSerializableExtra("setup") as ContentSetup
        assertEquals("https://streaming.example/pelicula-la-rambla/manifest.mpd", setup.getContentUrl(false))

        val callsBefore = licensing.calls()
        val player = Robolectric.buildActivity(SinglePlayerActivity::class.java, intent).setup().get()
        ScreenRun.settle(5000)
        assertEquals(callsBefore + 1, licensing.calls())
        assertEquals(null, player.playerWrapper.playerView!!.player!!.source)
        return player
    }
}
