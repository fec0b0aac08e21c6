package com.bitmovin.player.core.error

import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.api.event.SourceEvent

/** The exceptions that carry a player's or a source's error event to where it is emitted. */
internal object Errors {
    class PlayerException(val error: PlayerEvent.Error) : Exception(error.message, error.cause)

    class SourceException(val sourceId: String, val error: SourceEvent.Error) : Exception(error.message)
}
