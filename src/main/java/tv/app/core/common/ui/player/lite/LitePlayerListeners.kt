package tv.app.core.common.ui.player.lite

import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.api.event.SourceEvent
import uy.com.tordevel.veratv.ui.player.home_lite.LitePlayerActivity

// The lite player's event handlers: the activity adds each one with the player's on and removes it with off.
// The keep-alive runs while the stream plays, and stops when it pauses, ends or fails.

class PlayingListener(private val activity: LitePlayerActivity) : (PlayerEvent.Playing) -> Unit {
    override fun invoke(event: PlayerEvent.Playing) = activity.setKeepAlive(true)
}

class PausedListener(private val activity: LitePlayerActivity) : (PlayerEvent.Paused) -> Unit {
    override fun invoke(event: PlayerEvent.Paused) = activity.setKeepAlive(false)
}

class PlaybackFinishedListener(private val activity: LitePlayerActivity) : (PlayerEvent.PlaybackFinished) -> Unit {
    override fun invoke(event: PlayerEvent.PlaybackFinished) = activity.setKeepAlive(false)
}

class ErrorListener(private val activity: LitePlayerActivity) : (PlayerEvent.Error) -> Unit {
    override fun invoke(event: PlayerEvent.Error) = activity.setKeepAlive(false)
}

/** A cast session took over playback. */
class CastStartedListener(private val activity: LitePlayerActivity) : (PlayerEvent.CastStarted) -> Unit {
    override fun invoke(event: PlayerEvent.CastStarted) {
        activity.castActive = true
    }
}

// The lite player does nothing more on these events.

class PlayListener(private val activity: LitePlayerActivity) : (PlayerEvent.Play) -> Unit {
    override fun invoke(event: PlayerEvent.Play) = Unit
}

class TimeChangedListener(private val activity: LitePlayerActivity) : (PlayerEvent.TimeChanged) -> Unit {
    override fun invoke(event: PlayerEvent.TimeChanged) = Unit
}

class SeekedListener(private val activity: LitePlayerActivity) : (PlayerEvent.Seeked) -> Unit {
    override fun invoke(event: PlayerEvent.Seeked) = Unit
}

class AudioChangedListener(private val activity: LitePlayerActivity) : (SourceEvent.AudioChanged) -> Unit {
    override fun invoke(event: SourceEvent.AudioChanged) = Unit
}

class SubtitleChangedListener(private val activity: LitePlayerActivity) : (SourceEvent.SubtitleChanged) -> Unit {
    override fun invoke(event: SourceEvent.SubtitleChanged) = Unit
}

class ReadyListener(private val activity: LitePlayerActivity) : (PlayerEvent.Ready) -> Unit {
    override fun invoke(event: PlayerEvent.Ready) = Unit
}
