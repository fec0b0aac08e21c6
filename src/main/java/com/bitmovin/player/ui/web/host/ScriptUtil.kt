package com.bitmovin.player.ui.web.host

import com.bitmovin.player.api.event.Event
import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.api.event.SourceEvent
import com.bitmovin.player.core.internal.JsonConverter
import kotlin.reflect.KClass

/** The parts of the script calls that the web UI host hands to its page. */
internal object ScriptUtil {
    /** The view's own events (fullscreen, picture-in-picture, scaling), which the view emits itself. */
    private val internalEvents: List<KClass<out Event>> = listOf(
        PlayerEvent.FullscreenEnter::class,
        PlayerEvent.FullscreenExit::class,
        PlayerEvent.FullscreenEnabled::class,
        PlayerEvent.FullscreenDisabled::class,
        PlayerEvent.PictureInPictureEnter::class,
        PlayerEvent.PictureInPictureExit::class,
        PlayerEvent.PictureInPictureAvailabilityChanged::class,
        PlayerEvent.ScalingModeChanged::class,
    )

    /** The player's and its sources' events the page receives: every web UI event but the view's own. */
    fun playerEventKeys(): List<KClass<out Event>> = JsonConverter.webUiEvents.keys.filter { it !in internalEvents }

    fun internalEventKeys(): List<KClass<out Event>> = internalEvents.filter { it in JsonConverter.webUiEvents }

    /** The page's name of an event: "on" and its class name, source events with "Source" in front (onSourceLoaded). */
    fun eventTypeName(event: Event): String {
        val name = event::class.simpleName.orEmpty()
        return if (event is SourceEvent) "onSource$name" else "on$name"
    }

    /** A location counts when it names something. */
    fun isUsable(location: String?): Boolean = !location.isNullOrBlank()

    fun quote(value: String): String = "\"" + value + "\""

    /** Escapes [value] for a double-quoted JavaScript string. */
    fun escapeValue(value: String): String {
        val out = StringBuilder(value.length + 16)
        for (c in value) {
            when (c) {
                '\\' -> out.append("\\\\")
                '"' -> out.append("\\\"")
                '\'' -> out.append("\\'")
                '\n' -> out.append("\\n")
                '\r' -> out.append("\\r")
                '\u2028' -> out.append("\\u2028")
                '\u2029' -> out.append("\\u2029")
                else -> out.append(c)
            }
        }
        return out.toString()
    }
}
