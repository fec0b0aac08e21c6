/*
 * Checks that AgcPushService turns a Huawei RemoteMessage into the notification that
 * assertPostedNotificationOpens expects. The notification bundle's body becomes its text, and the
 * data JSON's linkContenido becomes its link.
 */
package uy.com.tordevel.veratv.push

import android.os.Bundle
import app.reflect2.AppPreferences
import com.huawei.hms.push.RemoteMessage
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import uy.com.tordevel.veratv.DeviceRunner

/** Push: a Huawei push message shows the same notification as a Firebase one. */
@RunWith(DeviceRunner::class)
class AgcPushServiceTest {

    @Test
    fun aHuaweiPushShowsANotificationThatOpensTheLinkOfItsData() {
        val app = RuntimeEnvironment.getApplication()
        // Pushes are switched on first. Commit writes at once, so the preference is set before the
        // message arrives.
        AppPreferences.getInstance(app).preferences.edit().putBoolean("push_enabled", true).commit()
        val service = Robolectric.buildService(AgcPushService::class.java).create().get()

        service.onMessageReceived(RemoteMessage(Bundle().apply {
            putBundle("notification", Bundle().apply { putString("body", "Empieza la final") })
            putString("data", """{"linkContenido": "/evento/601"}""")
        }))

        assertPostedNotificationOpens("Empieza la final", "/evento/601")
    }
}
