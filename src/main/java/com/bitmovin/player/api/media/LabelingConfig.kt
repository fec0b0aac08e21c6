package com.bitmovin.player.api.media

import com.bitmovin.player.api.media.audio.AudioTrack
import com.bitmovin.player.api.media.audio.quality.AudioQuality
import com.bitmovin.player.api.media.subtitle.SubtitleTrack
import com.bitmovin.player.api.media.video.quality.VideoQuality

/**
 * The app's own labels for a source's audio tracks, qualities and subtitle tracks. A labeler that is not set, or that
 * returns null, leaves the label the player made from the manifest.
 */
data class LabelingConfig @JvmOverloads constructor(
    var audioLabeler: AudioLabeler? = null,
    var videoQualityLabeler: VideoQualityLabeler? = null,
    var audioQualityLabeler: AudioQualityLabeler? = null,
    var subtitleLabeler: SubtitleLabeler? = null,
) {
    fun interface AudioLabeler {
        fun getAudioLabel(audioTrack: AudioTrack): String?
    }

    fun interface VideoQualityLabeler {
        fun getVideoQualityLabel(videoQuality: VideoQuality): String?
    }

    fun interface AudioQualityLabeler {
        fun getAudioQualityLabel(audioQuality: AudioQuality): String?
    }

    fun interface SubtitleLabeler {
        fun getSubtitleLabel(subtitleTrack: SubtitleTrack): String?
    }
}
