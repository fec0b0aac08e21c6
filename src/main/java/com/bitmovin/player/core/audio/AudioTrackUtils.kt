/*
 * Builds audio tracks from a media3 track group's formats and reports filtered-out audio tracks as
 * source warnings. A track is built in two steps. First its fields are derived from the formats.
 * Then the labeler from the source config, if there is one, may replace the label on a copy of the
 * track.
 */
package com.bitmovin.player.core.audio

import androidx.media3.common.TrackGroup
import com.bitmovin.player.api.deficiency.SourceWarningCode
import com.bitmovin.player.api.event.SourceEvent
import com.bitmovin.player.api.media.MediaTrackRole
import com.bitmovin.player.api.media.audio.AudioTrack
import com.bitmovin.player.api.media.audio.quality.AudioQuality
import com.bitmovin.player.api.source.SourceConfig
import com.bitmovin.player.core.deficiency.SourceDeficiencyService
import com.bitmovin.player.core.formats.associatedLanguage
import com.bitmovin.player.core.formats.trackRoles
import com.bitmovin.player.core.source2.toFormatList

internal object AudioTrackUtils {
    fun createAudioTrack(trackGroup: TrackGroup, config: SourceConfig, id: String, default: Boolean, qualities: List<AudioQuality>): AudioTrack {
        return buildAudioTrack(trackGroup, config, id, default, qualities)
    }

    private fun buildAudioTrack(trackGroup: TrackGroup, config: SourceConfig, id: String, default: Boolean, qualities: List<AudioQuality>): AudioTrack {
        val formats = trackGroup.toFormatList()
        // Each field comes from the first format that supplies it. For example, formats with
        // languages null then "en" give "en", and if no format has a label, the label is "en" too.
        val languageOrUnknown = formats.firstNotNullOfOrNull { it.language } ?: "unknown"
        val label = formats.firstNotNullOfOrNull { it.label } ?: languageOrUnknown
        // Roles come only from the first format that has an id; if no format has one, the roles
        // are empty.
        val roles = formats.firstOrNull { it.id != null }?.trackRoles() ?: emptyList()
        val associatedLanguage = formats.firstNotNullOfOrNull { it.associatedLanguage() }

        val audioTrack = AudioTrack(
            "",
            label,
            id,
            default,
            languageOrUnknown,
            roles,
            associatedLanguage,
            qualities,
        )

        // The labeler sees the track with its derived label; if there is no labeler or it returns
        // null, that label is kept.
        val audioLabel = config.labelingConfig.audioLabeler?.getAudioLabel(audioTrack) ?: audioTrack.label
        return audioTrack.copy(label = audioLabel)
    }

    // Creates a new track with the given values, taking every value not given from this track
    private fun AudioTrack.copy(
        url: String? = this.url,
        label: String? = this.label,
        id: String = this.id,
        isDefault: Boolean = this.isDefault,
        roles: List<MediaTrackRole> = this.roles,
        language: String? = this.language,
        associatedLanguage: String? = this.associatedLanguage,
        qualities: List<AudioQuality>? = this.qualities,
    ): AudioTrack = AudioTrack(url, label, id, isDefault, language, roles, associatedLanguage, qualities)

    fun reportFilteredTrack(deficiencyService: SourceDeficiencyService, track: AudioTrack) {
        emitFilteredWarning(deficiencyService, track)
    }

    /**
     * Emits a MediaFiltered warning whose message identifies the track only by its language.
     */
    private fun emitFilteredWarning(deficiencyService: SourceDeficiencyService, track: AudioTrack) {
        deficiencyService.emitSourceWarning(
            SourceEvent.Warning(
                code = SourceWarningCode.MediaFiltered,
                message = "An audio track for language ${track.language} was filtered out of the source",
            )
        )
    }
}
