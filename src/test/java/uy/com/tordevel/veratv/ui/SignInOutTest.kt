/*
 * Runs one full sign-in and sign-out against servers from the test's stub package: the frontend
 * config server and an OIDC provider answer over HTTP, and a fake browser package lets AppAuth
 * start its authorization. The test clicks through the onboarding to the sign-in button and
 * captures the authorization intent that StartActivity starts. It posts the provider's login form
 * itself and feeds the redirect back as the activity result. It then checks the stored session,
 * and checks that SignOutActivity ends that session at the provider. settle polls the main looper
 * before each check, and button finds a visible button by its text.
 */
package uy.com.tordevel.veratv.ui

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.Signature
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import app.compat.ServiceLocator
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration
import net.openid.appauth.AuthorizationRequest
import net.openid.appauth.AuthorizationResponse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.StubServer
import stubs.frontend.FrontendConfigServer
import stubs.oidc.SignInService
import uy.com.adinet.adinettv.R
import uy.com.tordevel.veratv.DeviceRunner
import uy.com.tordevel.veratv.ui.login.SignOutActivity
import uy.com.tordevel.veratv.ui.main.MainActivity
import uy.com.tordevel.veratv.ui.onboarding.StartActivity

/** Signing in from the onboarding through the OIDC provider, then signing out. */
@RunWith(DeviceRunner::class)
class SignInOutTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun aUserSignsInFromTheOnboardingAndSignsOut() {
        // Both servers must be up before StartActivity is built; the provider handle kept here is
        // asked at the end which sessions it ended.
        FrontendConfigServer.start()
        val provider = SignInService.register(StubServer.start())
        // Installed before the sign-in click, so an http(s) VIEW intent can resolve to an activity
        // when AppAuth starts the authorization.
        installBrowser()
        val start = Robolectric.buildActivity(StartActivity::class.java).setup().get()
        // The onboarding's tour pages come first; the sign-in button is on the last page.
        while (true) {
            // Waits up to 8 s for either button; if neither shows, the !! on the next-button click
            // throws and the test fails there.
            settle { button(start, app.getString(R.string.signin)) != null || button(start, app.getString(R.string.next)) != null }
            if (button(start, app.getString(R.string.signin)) != null) break
            button(start, app.getString(R.string.next))!!.performClick()
            // 600 ms of looper time outlasts the 500 ms debounce the buttons share, so the next
            // round's click is not swallowed.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        }
        button(start, app.getString(R.string.signin))!!.performClick()
        // The click's work runs, and the buttons' shared debounce (500 ms) runs out.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

        // The browser: the provider's login form, answered with the user's password.
        val auth = shadowOf(start).nextStartedActivityForResult
        // The authorization is started for a result with request code 230. The same intent is also
        // recorded as a plain start, and the next assertion takes it off that list so the later
        // poll for MainActivity does not find it.
        assertEquals(230, auth.requestCode)
        assertEquals(auth.intent, shadowOf(start).nextStartedActivity)
        // The started intent carries the serialized request under "authRequest" and the browser
        // intent under "authIntent"; that intent's data is the provider's authorize URI with all
        // its query parameters.
        val request = AuthorizationRequest.jsonDeserialize(auth.intent.getStringExtra("authRequest")!!)
        val redirect = signInForm(auth.intent.getParcelableExtra<Intent>("authIntent")!!.data!!, "ana@example.com", "ana-clave")
        // The response is rebuilt from the redirect URI's query and handed to StartActivity as a
        // RESULT_OK result for the same intent, as the browser's return would reach it.
        shadowOf(start).receiveResult(auth.intent, Activity.RESULT_OK,
            AuthorizationResponse.Builder(request).fromUri(redirect).build().toIntent())
        var main: Intent? = null
        // main is assigned inside the lambda so that the intent found by the last poll is still
        // there after settle returns.
        settle { main = shadowOf(start).nextStartedActivity; main != null }
        assertEquals(MainActivity::class.java.name, main?.component?.className)
        val session = ServiceLocator.of(app)
        assertEquals("ana@example.com", session.getUserName())
        // The password slot holds "ana-ref", not the typed password; the provider lists that same
        // value as the ended session at the end of the test.
        assertEquals("ana-ref", session.getUserPassword())

        val signOut = Robolectric.buildActivity(SignOutActivity::class.java).setup().get()
        // setup runs the activity through resume; settle waits up to 8 s for it to finish itself,
        // and the next assertion fails if it has not.
        settle { signOut.isFinishing }
        assertTrue(signOut.isFinishing)
        assertFalse(session.isLoggedIn())
        assertEquals(listOf("ana-ref"), provider.endedSessions())
    }

    /** A browser as the device has one: AppAuth opens the provider's login page in it. */
    private fun installBrowser() {
        // A package with one activity whose filter accepts ACTION_VIEW with BROWSABLE and DEFAULT
        // for the http and https schemes, so an intent for a web URI resolves to it.
        val pm = shadowOf(app.packageManager)
        val browser = ComponentName("org.example.browser", "org.example.browser.Browser")
        pm.installPackage(PackageInfo().apply {
            packageName = browser.packageName
            versionName = "1"
            @Suppress("DEPRECATION")
            signatures = arrayOf(Signature("0102"))
            applicationInfo = ApplicationInfo().apply { packageName = browser.packageName }
        })
        pm.addActivityIfNotPresent(browser)
        pm.addIntentFilterForActivity(browser, IntentFilter(Intent.ACTION_VIEW).apply {
            addCategory(Intent.CATEGORY_BROWSABLE)
            addCategory(Intent.CATEGORY_DEFAULT)
            addDataScheme("http")
            addDataScheme("https")
        })
    }

    /** Posts the provider's login form for the authorization request and returns where it redirects. */
    private fun signInForm(authorize: Uri, username: String, password: String): Uri {
        // Every query parameter of the authorize URI is repeated in the body, then the
        // credentials, all percent-encoded: a URI ending ?client_id=c&state=s gives
        // client_id=c&state=s&username=…&password=….
        val form = (authorize.queryParameterNames.map { it to authorize.getQueryParameter(it)!! } +
            listOf("username" to username, "password" to password))
            .joinToString("&") { (k, v) -> Uri.encode(k) + "=" + Uri.encode(v) }
        // The POST goes to the same endpoint with the query removed, since its parameters now
        // travel in the body.
        val connection = URL(authorize.buildUpon().clearQuery().build().toString()).openConnection() as HttpURLConnection
        // Redirects are not followed, so the 302 itself is read and its Location, the app's
        // redirect URI carrying the authorization result, is returned.
        connection.instanceFollowRedirects = false
        connection.requestMethod = "POST"
        connection.doOutput = true
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
        connection.outputStream.use { it.write(form.toByteArray()) }
        // Reading responseCode sends the request; any status other than 302 fails the test.
        assertEquals(302, connection.responseCode)
        return Uri.parse(connection.getHeaderField("Location"))
    }

    /**
     * Each round moves the main looper's clock forward 50 ms and runs what is due, then sleeps 50
     * ms of real time for background threads. It gives up silently after 8 s of wall time, so
     * callers assert afterwards.
     */
    private fun settle(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 8000
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (done()) return
            Thread.sleep(50)
        }
    }

    /**
     * Only visible buttons count, taken in depth-first order, and the text must match exactly; the
     * result is null when none does.
     */
    private fun button(activity: Activity, text: String): Button? = buttons(activity.window.decorView).firstOrNull { it.text.toString() == text }

    private fun buttons(view: View): List<Button> = when {
        // A view that is not VISIBLE drops its whole subtree, even children that are marked
        // visible.
        view.visibility != View.VISIBLE -> emptyList()
        view is Button -> listOf(view)
        view is ViewGroup -> (0 until view.childCount).flatMap { buttons(view.getChildAt(it)) }
        else -> emptyList()
    }
}
