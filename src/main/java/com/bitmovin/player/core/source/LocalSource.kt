package com.bitmovin.player.core.source

import android.os.Handler
import android.os.Looper
import com.bitmovin.player.api.event.Event
import com.bitmovin.player.api.event.EventEmitter
import com.bitmovin.player.api.event.SourceEvent
import com.bitmovin.player.api.media.audio.AudioTrack
import com.bitmovin.player.api.media.subtitle.SubtitleTrack
import com.bitmovin.player.api.source.LoadingState
import com.bitmovin.player.api.source.Source
import com.bitmovin.player.api.source.SourceConfig
import com.bitmovin.player.core.dispatch.PlayerEventDispatcher

/**
 * A source made by Source.create: its config and its own event emitter. While a player has it loaded,
 * the player's playback ([attachment]) answers for its duration and tracks.
 */
internal class LocalSource(
    override val config: SourceConfig,
    private val eventEmitter: PlayerEventDispatcher = PlayerEventDispatcher(Handler(Looper.myLooper() ?: Looper.getMainLooper())),
) : Source, EventEmitter<SourceEvent> by eventEmitter {

    /** What the player that loaded this source reads its state from. */
    interface Attachment {
        val duration: Double
        val audioTracks: List<AudioTrack>
        val subtitleTracks: List<SubtitleTrack>
        val selectedAudioTrack: AudioTrack?
        val selectedSubtitleTrack: SubtitleTrack?

        fun selectAudioTrack(trackId: String)
        fun selectSubtitleTrack(trackId: String?)
    }

    var attachment: Attachment? = null
    override var loadingState: LoadingState = LoadingState.Unloaded
    override val isActive: Boolean get() = attachment != null
    override val isAttachedToPlayer: Boolean get() = attachment != null
    override val duration: Double get() = attachment?.duration ?: -1.0
    override val availableAudioTracks: List<AudioTrack> get() = attachment?.audioTracks.orEmpty()
    override val availableSubtitleTracks: List<SubtitleTrack> get() = attachment?.subtitleTracks.orEmpty()
    override val selectedAudioTrack: AudioTrack? get() = attachment?.selectedAudioTrack
    override val selectedSubtitleTrack: SubtitleTrack? get() = attachment?.selectedSubtitleTrack

    override fun setAudioTrack(trackId: String) {
        attachment?.selectAudioTrack(trackId)
    }

    override fun setSubtitleTrack(trackId: String?) {
        attachment?.selectSubtitleTrack(trackId)
    }

    /** Tells this source's own listeners. */
    fun emit(event: Event) = eventEmitter.emit(event)
}
