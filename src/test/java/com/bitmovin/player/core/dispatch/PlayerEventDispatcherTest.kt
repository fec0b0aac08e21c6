package com.bitmovin.player.core.dispatch

import android.app.Application
import android.os.Handler
import android.os.Looper
import com.bitmovin.player.api.event.PlayerEvent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

// The player's event bus, which carries the events the app's player screens listen to (Ready, Play,
// TimeChanged, PlaybackFinished, Error): delivery by event class, one-shot actions, removal, and a
// listener that throws, which neither stops the others nor the emitter (its failure reaches the main looper).
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PlayerEventDispatcherTest {
    private val dispatcher = PlayerEventDispatcher(Handler(Looper.getMainLooper()))

    @Test
    fun deliversByClassOnceForNextAndNoneAfterOff() {
        val seen = mutableListOf<String>()
        val onReady: (PlayerEvent.Ready) -> Unit = { seen += "ready" }
        dispatcher.on(PlayerEvent.Ready::class, onReady)
        dispatcher.on(PlayerEvent.TimeChanged::class) { seen += "time ${it.time}" }
        dispatcher.next(PlayerEvent.Play::class) { seen += "play ${it.time}" }

        dispatcher.emit(PlayerEvent.Ready())
        dispatcher.emit(PlayerEvent.Play(0.0))
        dispatcher.emit(PlayerEvent.Play(1.0))
        dispatcher.emit(PlayerEvent.TimeChanged(1.5))
        dispatcher.off(onReady)
        dispatcher.emit(PlayerEvent.Ready())

        assertEquals(listOf("ready", "play 0.0", "time 1.5"), seen)
    }

    @Test
    fun throwingListenerDoesNotStopTheOthers() {
        val seen = mutableListOf<String>()
        dispatcher.on(PlayerEvent.PlaybackFinished::class) { throw IllegalStateException("listener failed") }
        dispatcher.on(PlayerEvent.PlaybackFinished::class) { seen += "finished" }

        dispatcher.emit(PlayerEvent.PlaybackFinished())

        assertEquals(listOf("finished"), seen)
        val failure = assertThrows(IllegalStateException::class.java) { shadowOf(Looper.getMainLooper()).idle() }
        assertEquals("listener failed", failure.message)
    }
}
