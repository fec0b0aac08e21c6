/*
 * Tests what the launcher does on each start and how pushed and web links are opened, each test
 * starting as a fresh install. @Before clears the cached configuration and the preferences, and
 * @After resets the config server. A test may change one value of the published frontend document
 * with publish, start SplashActivity with launch, and read the intent the splash goes on to. It
 * often builds the next activity from that intent and checks the texts it shows. settle drives the
 * main looper and its clock for up to 8 s, while button, texts and views read the visible view
 * tree in pre-order.
 */
package uy.com.tordevel.veratv.ui

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import app.cds.AppConfigRepository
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
import org.robolectric.shadows.ShadowDialog
import stubs.StubServer
import stubs.frontend.FrontendConfigServer
import uy.com.adinet.adinettv.R
import uy.com.tordevel.veratv.DeviceRunner
import uy.com.tordevel.veratv.services.BackgroundRadioPlaybackService
import uy.com.tordevel.veratv.ui.deeplink.DeepLinkActivity
import uy.com.tordevel.veratv.ui.details.SerieDetailsActivity
import uy.com.tordevel.veratv.ui.main.MainActivity
import uy.com.tordevel.veratv.ui.main.lite.LiteModeActivity
import uy.com.tordevel.veratv.ui.onboarding.StartActivity
import uy.com.tordevel.veratv.ui.splash.SplashActivity
import uy.com.tordevel.veratv.ui.update.ForceUpdateActivity

/** The start and the deep links: the launcher's branches and the onboarding. */
@RunWith(DeviceRunner::class)
class StartFlowTest {
    private val app = RuntimeEnvironment.getApplication()
    private val config = FrontendConfigServer.start()

    @Before
    fun servers() {
        // Each test is a new install of the app: neither its preferences nor the configuration it
        // fetched are kept.
        ResultCache.cachedData = null
        AppPreferences.getInstance(app).preferences.edit().clear().commit()
        shadowOf(app.packageManager).setSystemFeature("android.hardware.touchscreen", true)
    }

    @After
    fun unpublish() {
        // @After also runs after a failing test, so the reset is reached whatever a test
        // published.
        config.reset()
    }

    @Test
    fun offlineTheSplashShowsTheNoInternetDialog() {
        val connectivity = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // With no active default network, launch returns null: the splash starts no activity
        // within the 8 s and shows a dialog instead.
        shadowOf(connectivity).setDefaultNetworkActive(false)
        assertEquals(null, launch())
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog != null && dialog.isShowing)
        // The message is looked for among all visible text views of the dialog's window.
        assertTrue(texts(dialog.window!!.decorView).contains(app.getString(R.string.no_internet_message)))
    }

    @Test
    fun aNewerRequiredVersionOpensTheForcedUpdate() {
        // With the same data file, a required version of 1.0.1 leads to ForceUpdateActivity, while
        // a required 1.0 (next test) leads to StartActivity.
        publish { it.getAsJsonObject("config").getAsJsonObject("apps").addProperty("forzar_actualizacion_version_android", "1.0.1") }
        val next = launch()
        assertEquals(ForceUpdateActivity::class.java.name, next?.component?.className)
        val update = Robolectric.buildActivity(ForceUpdateActivity::class.java, next).setup().get()
        // The expected message is read from the document the server now serves, so the check
        // follows whatever text the data file holds.
        val message = JsonParser.parseString(config.document("android")).asJsonObject
            .getAsJsonObject("mensajes").getAsJsonObject("info").get("forzar_actualizacion_mensaje_android").asString
        assertTrue(texts(update.window.decorView).contains(message))
    }

    @Test
    fun theInstalledVersionGoesOnToTheOnboarding() {
        publish { it.getAsJsonObject("config").getAsJsonObject("apps").addProperty("forzar_actualizacion_version_android", "1.0") }
        assertEquals(StartActivity::class.java.name, launch()?.component?.className)
    }

    @Test
    fun onceTheOnboardingWasShownTheNextStartOpensTheMainScreen() {
        // Both launches share one test's preferences, which are cleared only in @Before, so
        // whatever the first start records about the onboarding is seen by the second.
        assertEquals(StartActivity::class.java.name, launch()?.component?.className)
        assertEquals(MainActivity::class.java.name, launch()?.component?.className)
    }

    @Test
    fun liteModeOpensTheLiteScreen() {
        // Only the lite block's enable flag changes; the rest of the data file is published as it
        // is.
        publish { it.getAsJsonObject("config").getAsJsonObject("apps").getAsJsonObject("lite").addProperty("enable", true) }
        val next = launch()
        assertEquals(LiteModeActivity::class.java.name, next?.component?.className)
        val lite = Robolectric.buildActivity(LiteModeActivity::class.java, next).setup().get()
        assertTrue(texts(lite.window.decorView).contains("Señal en vivo"))
    }

    @Test
    @Config(shadows = [ShadowCastContext::class], qualifiers = "w411dp-h4000dp")
    fun theOnboardingPagesComeFromTheConfigAndAGuestGoesOnToMain() {
        // Selects banner list 10 for the onboarding pages; settle below waits until the first
        // banner's title has rendered.
        publish { it.getAsJsonObject("config").getAsJsonObject("apps").addProperty("banner_onboarding_mobile", 10) }
        val next = launch()
        assertEquals(StartActivity::class.java.name, next?.component?.className)
        val start = Robolectric.buildActivity(StartActivity::class.java, next).setup().get()
        val pager = start.findViewById<ViewPager2>(R.id.viewPager)!!
        settle { texts(start.window.decorView).contains("Estreno") }
        // The CDS banner list 10 holds two banners: a tour page ("Estreno"), then the sign-in page.
        assertEquals(2, pager.adapter?.itemCount)
        assertTrue(texts(start.window.decorView).contains("Estreno"))
        // The banner's title shows in the tour page's title view.
        assertEquals("Estreno", start.findViewById<TextView>(R.id.bannerTitle)!!.text.toString())
        button(start, app.getString(R.string.next))!!.performClick()
        // The page change runs on the looper, so settle waits until the pager reports page 1 and
        // the guest button is visible.
        settle { pager.currentItem == 1 && button(start, app.getString(R.string.onboarding_guest)) != null }
        button(start, app.getString(R.string.onboarding_guest))!!.performClick()
        // The click's work runs, and the buttons' shared debounce (500 ms) runs out.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val main = shadowOf(start).nextStartedActivity
        assertEquals(MainActivity::class.java.name, main?.component?.className)
        // Going on as a guest also finishes the onboarding screen.
        assertTrue(start.isFinishing)
        // The main screen the guest reaches: the home rows, titled by the config, with the CDS's contents.
        shadowOf(app).declareComponentUnbindable(ComponentName(app, BackgroundRadioPlaybackService::class.java))
        val home = Robolectric.buildActivity(MainActivity::class.java, main).setup().get()
        val rows = listOf("Películas", "Goles", "Resumen de la fecha")
        settle { texts(home.window.decorView).containsAll(rows) }
        // The full text list is the failure message, so a failure shows what the screen held.
        assertTrue(texts(home.window.decorView).toString(), texts(home.window.decorView).containsAll(rows))
    }

    @Test
    fun aPushedLinkOpensItsContentThroughTheDeepLinkScreen() {
        // The link passed as "linkContenido" reaches DeepLinkActivity unchanged as "pushContent".
        val next = launch("contenido/401")
        assertEquals(DeepLinkActivity::class.java.name, next?.component?.className)
        assertEquals("contenido/401", next?.getStringExtra("pushContent"))
        val deepLink = Robolectric.buildActivity(DeepLinkActivity::class.java, next).setup().get()
        var details: Intent? = null
        settle { details = shadowOf(deepLink).nextStartedActivity; details != null }
        // CDS content 401 is a series.
        assertEquals(SerieDetailsActivity::class.java.name, details?.component?.className)
    }

    @Test
    @Config(shadows = [ShadowCastContext::class], qualifiers = "w411dp-h4000dp")
    fun aPushedMenuLinkOpensItsSectionOnceNotAgainOnResume() {
        // For a menu link, DeepLinkActivity goes on to an intent whose "link" extra names the
        // section, "series" for menu/series.
        val deepLink = Robolectric.buildActivity(DeepLinkActivity::class.java, launch("menu/series")).setup().get()
        var next: Intent? = null
        settle { next = shadowOf(deepLink).nextStartedActivity; next != null }
        assertEquals("series", next?.getStringExtra("link"))
        shadowOf(app).declareComponentUnbindable(ComponentName(app, BackgroundRadioPlaybackService::class.java))
        val run = Robolectric.buildActivity(MainActivity::class.java, next).setup()
        val main = run.get()
        val sections = main.toolbarBinding!!.firstSpinner
        // Waits for the explore destination with the sections spinner on its second entry, which
        // the next assertion names.
        settle { main.navController.currentDestination?.id == R.id.navigation_explore && sections.selectedItemPosition == 1 }
        assertEquals("Series", sections.entries[sections.selectedItemPosition].pair.first)
        // The user opens another explore section by an internal link (as a banner's does), and the screen pauses and
        // resumes there.
        main.navigateToLink("/peliculas")
        settle { texts(main.window.decorView).contains("Estrenos") }
        // After pause and resume the spinner must still show Películas; a resume that opened the
        // pushed series link again would select Series and fail the assertion.
        run.pause().resume()
        // Waits for any section other than the first, so the assertion then tells Películas apart
        // from Series.
        settle { sections.selectedItemPosition != 0 }
        assertEquals("Películas", sections.entries[sections.selectedItemPosition].pair.first)
    }

    @Test
    fun aLinkOpenedWhileTheScreenTurnsOpensItsContentOnce() {
        // A cold start: the configuration is not loaded yet when the link arrives.
        AppConfigRepository.appConfig = null
        AppConfigRepository.userConfig = null
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://streaming.example/content/401"))
        val run = Robolectric.buildActivity(DeepLinkActivity::class.java, link).setup()
        // recreate destroys the activity and builds a new one from the same intent, as a rotation
        // does, while the first load may still be running.
        run.recreate()
        val opened = mutableListOf<String?>()
        // The condition returns false, so settle runs its full 8 s. Each intent started by the
        // current activity in that time is recorded, and exactly one SerieDetailsActivity start
        // must result.
        settle { shadowOf(run.get()).nextStartedActivity?.let { opened += it.component?.className }; false }
        assertEquals(listOf(SerieDetailsActivity::class.java.name), opened)
    }

    /** Publishes the data file's configuration with one change. */
    private fun publish(change: (JsonObject) -> Unit) {
        // Each publish starts again from the data file, so a change from an earlier call in the
        // same test is not kept.
        val json = JsonParser.parseString(StubServer.data("frontend/android-all.json")).asJsonObject
        change(json)
        config.publish("android", json.toString())
    }

    /** Starts the launcher activity (with a pushed link, if given) and returns the activity it goes on to, or null. */
    private fun launch(link: String? = null): Intent? {
        // A MAIN/LAUNCHER intent as the launcher sends it; with no link the extra is still put,
        // holding null.
        val splash = Robolectric.buildActivity(SplashActivity::class.java,
            Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).putExtra("linkContenido", link)).setup().get()
        var next: Intent? = null
        // next stays null when the splash starts no activity within the 8 s.
        settle { next = shadowOf(splash).nextStartedActivity; next != null }
        return next
    }

    /** Runs the main looper (its clock too, for animations) until done or 8 s have passed. */
    private fun settle(done: () -> Boolean) {
        // Each round advances the looper 50 ms and then sleeps 50 ms of real time so background
        // loads can deliver; at the deadline it returns quietly and callers check the outcome
        // themselves.
        val deadline = System.currentTimeMillis() + 8000
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (done()) return
            Thread.sleep(50)
        }
    }

    private fun button(activity: Activity, text: String): Button? =
        views(activity.window.decorView).filterIsInstance<Button>().firstOrNull { it.text.toString() == text }

    /**
     * Buttons are TextViews, so their labels are listed too; blank texts are kept as empty
     * strings.
     */
    private fun texts(root: View): List<String> =
        views(root).filterIsInstance<TextView>().map { it.text.toString() }

    /** The visible views under root. */
    private fun views(root: View): List<View> = when {
        root.visibility != View.VISIBLE -> emptyList()
        // Pre-order: a group comes before its children, and a group that is not visible drops its
        // whole subtree.
        root is ViewGroup -> listOf(root) + (0 until root.childCount).flatMap { views(root.getChildAt(it)) }
        else -> listOf(root)
    }
}
