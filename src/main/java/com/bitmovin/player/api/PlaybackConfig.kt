package com.bitmovin.player.api

import com.bitmovin.player.api.decoder.DecoderConfig
import com.bitmovin.player.api.media.MediaFilter
import com.bitmovin.player.api.media.subtitle.ForcedSubtitleCallback

/** Playback behaviour: autoplay, mute, time shift, codec priorities, seek mode and audio focus. */
data class PlaybackConfig @JvmOverloads constructor(
    val isAutoplayEnabled: Boolean = false,
    val isMuted: Boolean = false,
    val isTimeShiftEnabled: Boolean = true,
    val videoCodecPriority: List<String> = listOf("av1", "hevc", "hvc", "vp9", "avc"),
    val audioCodecPriority: List<String> = listOf("ec-3", "mp4a.a6", "ac-3", "mp4a.a5", "mp4a.40"),
    val isTunneledPlaybackEnabled: Boolean = false,
    val seekMode: SeekMode = SeekMode.Exact,
    val audioFilter: MediaFilter = MediaFilter.Loose,
    val videoFilter: MediaFilter = MediaFilter.Loose,
    val handleAudioFocus: Boolean = false,
    val handleAudioBecomingNoisy: Boolean = false,
    /** Decoder selection, e.g. the order in which decoders are tried. */
    val decoderConfig: DecoderConfig = DecoderConfig(),
    /** Decides which subtitle tracks are forced; without it, a track's forced flag comes from its stream. */
    val forcedSubtitleCallback: ForcedSubtitleCallback? = null,
)
