package uy.com.tordevel.veratv.push

import android.app.Notification
import android.app.NotificationManager
import org.junit.Assert.assertEquals
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import uy.com.tordevel.veratv.ui.deeplink.DeepLinkActivity

/** The notifications that the app has posted. */
fun postedNotifications(): List<Notification> =
    shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager::class.java)).allNotifications

/** The one posted notification shows [body] on the app's channel and opens the deep link screen with [link]. */
fun assertPostedNotificationOpens(body: String, link: String) {
    val shown = postedNotifications().single()
    assertEquals(body, shown.extras.getString("android.text"))
    assertEquals("veratv_global_notifications", shown.channelId)
    val opened = shadowOf(shown.contentIntent).savedIntent
    assertEquals(DeepLinkActivity::class.java.name, opened.component?.className)
    assertEquals(link, opened.getStringExtra("pushContent"))
}
