/*
 * Checks that the activity the manifest names as manageSpaceActivity, which system storage
 * settings open, shows a laid-out clear button, and that clicking it removes the signed-in account
 * and marks the app's user data as cleared. The test signs in first so that there is an account to
 * remove. It advances the main looper after setup and again after the click, so that posted work
 * has run before the assertions read the results.
 */
package uy.com.tordevel.veratv.ui.storage

import android.accounts.AccountManager
import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.widget.Button
import app.session.ApiCall
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import uy.com.adinet.adinettv.R
import uy.com.tordevel.veratv.DeviceRunner
import uy.com.tordevel.veratv.ui.TestSession

/** The app's data screen, that the system's storage settings open, removes the account and clears the data. */
@RunWith(DeviceRunner::class)
class StorageActivityTest {

    @Test
    fun theManageSpaceScreenRemovesTheAccountAndClearsTheAppsData() {
        val app = RuntimeEnvironment.getApplication()
        // Without a signed-in account, the zero-accounts check below would pass even if the button
        // did nothing.
        TestSession.signIn("user-1")
        // The system's storage settings start the application's manageSpaceActivity.
        val name = app.packageManager.getApplicationInfo(app.packageName, 0).manageSpaceActivityName
        // If the manifest pointed elsewhere, the activity built next would not be the one settings
        // opens.
        assertEquals(StorageActivity::class.java.name, name)
        val screen = Robolectric.buildActivity(StorageActivity::class.java, Intent().setClassName(app, name)).setup().visible().get()
        // Lets layout and posted work run, so the button has a measured size before it is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        val button = screen.findViewById<Button>(R.id.clear_button)!!
        // The failure message carries the measured size, for example "0x0" when the button was
        // never laid out.
        assertTrue("${button.width}x${button.height}", button.isShown && button.width > 0 && button.height > 0)
        assertEquals(screen.getString(R.string.storage_clear_button), button.text.toString())
        button.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        assertEquals(0, AccountManager.get(app).getAccountsByType(ApiCall.ACCOUNT_TYPE).size)
        // Robolectric's ActivityManager shadow records the request to clear the application's user
        // data, which the test can then read.
        assertTrue(shadowOf(app.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager).isApplicationUserDataCleared)
    }
}
