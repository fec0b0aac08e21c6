/*
 * Drives PlayerNotificationManager with a Player and a Source built as dynamic proxies, and
 * captures each notification it posts. The player proxy records every listener passed to on().
 * This lets the test swap the config that the source proxy returns and then fire Ready itself. The
 * main looper is then idled so the manager can repost. The check is that the large icon taken from
 * the first config's poster file is gone once the config has no poster.
 */
package com.bitmovin.player.ui.notification

import android.app.Application
import android.app.Notification
import android.os.Looper
import com.bitmovin.player.api.Player
import com.bitmovin.player.api.event.Event
import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.api.source.Source
import com.bitmovin.player.api.source.SourceConfig
import com.bitmovin.player.api.source.SourceType
import com.bitmovin.player.core.idleMainLooperUntil
import java.io.File
import java.lang.reflect.Proxy
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

// The media notification over the app's DefaultMediaDescriptor, for a stand-in player whose source can be switched.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PlayerNotificationManagerTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Reassigned in the test; the source proxy reads it on every getConfig call.
     */
    private var config = SourceConfig("https://media.example/a.mpd", SourceType.Dash)
    /**
     * Listeners the manager registered through the player's on().
     */
    private val listeners = mutableListOf<(Event) -> Unit>()
    /**
     * The latest notification handed to the listener.
     */
    private var posted: Notification? = null

    /**
     * Builds a java.lang.reflect.Proxy for interface T that answers each call with
     * answer(methodName, args). The reified T supplies the interface class at run time.
     */
    private inline fun <reified T> proxy(crossinline answer: (String, Array<Any?>?) -> Any?): T =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(T::class.java)) { _, method, args -> answer(method.name, args) } as T

    /**
     * getConfig returns the current value of config, so reassigning the field switches the source
     * the manager sees. Every other method returns null.
     */
    private val source = proxy<Source> { name, _ -> if (name == "getConfig") config else null }

    /**
     * getSource, isPlaying and hashCode get values of their declared return types. on() stores its
     * second argument as an event listener through an unchecked cast. Any other call returns Unit.
     */
    @Suppress("UNCHECKED_CAST")
    private val player = proxy<Player> { name, args ->
        when (name) {
            "getSource" -> source
            "isPlaying" -> false
            "on" -> { listeners += args!![1] as (Event) -> Unit; Unit }
            "hashCode" -> 0
            else -> Unit
        }
    }

    @Test
    fun aSourceWithoutAPosterDropsThePreviousSourcesLargeIcon() {
        // A three-byte temp file whose file: URI becomes the first source's poster. It is deleted
        // when the JVM exits.
        val poster = File.createTempFile("poster", ".png").apply { deleteOnExit(); writeBytes(byteArrayOf(1, 2, 3)) }
        config.posterSource = poster.toURI().toString()
        val manager = PlayerNotificationManager(app, "media", 1, DefaultMediaDescriptor(app.assets),
            object : PlayerNotificationManager.NotificationListener {
                override fun onNotificationPosted(notificationId: Int, notification: Notification, ongoing: Boolean) {
                    posted = notification
                }
            })
        manager.setPlayer(player)
        // Idles the main looper until a posted notification carries a large icon.
        idleMainLooperUntil { posted?.getLargeIcon() != null }
        assertNotNull("the first source's poster", posted?.getLargeIcon())

        // The next source has no poster: its notification shows no large icon.
        config = SourceConfig("https://media.example/b.mpd", SourceType.Dash)
        // Delivers Ready to each listener the manager registered. The looper is idled next so any
        // repost has run before the check.
        listeners.forEach { it(PlayerEvent.Ready()) }
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(posted?.getLargeIcon())
        // Detaches the player from the manager at the end of the test.
        manager.setPlayer(null)
    }
}
