package uy.com.tordevel.veratv.push

import android.app.NotificationManager
import android.content.Context
import android.os.Bundle
import app.reflect2.AppPreferences
import com.huawei.hms.push.RemoteMessage
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import uy.com.tordevel.veratv.DeviceRunner
import uy.com.tordevel.veratv.ui.deeplink.DeepLinkActivity

/** Job 19 (push): a Huawei push message shows the same notification as a Firebase one. */
@RunWith(DeviceRunner::class)
class AgcPushServiceTest {

    @Test
    fun aHuaweiPushShowsANotificationThatOpensTheLinkOfItsData() {
        val app = RuntimeEnvironment.getApplication()
        val manager = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        AppPreferences.getInstance(app).preferences.edit().putBoolean("push_enabled", true).commit()
        val service = Robolectric.buildService(AgcPushService::class.java).create().get()

        service.onMessageReceived(RemoteMessage(Bundle().apply {
            putBundle("notification", Bundle().apply { putString("body", "Empieza la final") })
            putString("data", """{"linkContenido": "/evento/601"}""")
        }))

        val shown = manager.allNotifications.single()
        assertEquals("Empieza la final", shown.extras.getString("android.text"))
        assertEquals("veratv_global_notifications", shown.channelId)
        val opened = shadowOf(shown.contentIntent).savedIntent
        assertEquals(DeepLinkActivity::class.java.name, opened.component?.className)
        assertEquals("/evento/601", opened.getStringExtra("pushContent"))
    }
}
