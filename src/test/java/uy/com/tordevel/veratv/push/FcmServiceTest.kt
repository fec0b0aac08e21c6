/*
 * Sends the same Firebase message to FcmService twice, first with push_enabled false and then
 * true. It checks that only the second message posts a notification, one that opens the deep link
 * screen with the message's link.
 */
package uy.com.tordevel.veratv.push

import android.os.Bundle
import app.reflect2.AppPreferences
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import uy.com.tordevel.veratv.DeviceRunner

/** Push: a push message shows a notification that opens its link, unless pushes are off. */
@RunWith(DeviceRunner::class)
class FcmServiceTest {

    private fun message(body: String, link: String) = RemoteMessage(Bundle().apply {
        putString("gcm.n.e", "1")
        putString("gcm.n.body", body)
        // The link travels as a plain data entry under the same key that the Huawei test puts in
        // its data JSON.
        putString("linkContenido", link)
    })

    @Test
    fun aPushShowsANotificationThatOpensItsLinkOnlyWhilePushesAreOn() {
        val app = RuntimeEnvironment.getApplication()
        val service = Robolectric.buildService(FcmService::class.java).create().get()
        val prefs = AppPreferences.getInstance(app).preferences

        // Commit writes each switch synchronously, so the service reads the new value on the next
        // message.
        prefs.edit().putBoolean("push_enabled", false).commit()
        service.onMessageReceived(message("Empieza la final", "/evento/601"))
        assertEquals(0, postedNotifications().size)

        prefs.edit().putBoolean("push_enabled", true).commit()
        service.onMessageReceived(message("Empieza la final", "/evento/601"))
        // Nothing was posted before this point, so single() shows that the second message posted
        // exactly one notification.
        assertPostedNotificationOpens("Empieza la final", "/evento/601")
    }
}
