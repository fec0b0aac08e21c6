/*
 * Turns the formats of a media track group into SubtitleTrack values. Formats without an id are
 * dropped. Each remaining format becomes a track with an empty url, not default, and a label from
 * the label provider. The label resolved from the source config then replaces that label, and a
 * forced-subtitle callback, when given, decides the forced flag last, so it sees the configured
 * label. copyTrack builds each changed track anew, keeping every field that is not overridden.
 */
package com.bitmovin.player.core.subtitle

import androidx.media3.common.Format
import androidx.media3.common.TrackGroup
import com.bitmovin.player.api.media.MediaTrackRole
import com.bitmovin.player.api.media.subtitle.ForcedSubtitleCallback
import com.bitmovin.player.api.media.subtitle.SubtitleTrack
import com.bitmovin.player.api.source.SourceConfig
import com.bitmovin.player.core.config.resolveLabel
import com.bitmovin.player.core.formats.associatedLanguage
import com.bitmovin.player.core.formats.isForced
import com.bitmovin.player.core.formats.trackRoles
import com.bitmovin.player.core.tracks.FormatLabelProvider
import com.bitmovin.player.core.source2.toFormatList

internal fun mapSubtitleTracks(
    group: TrackGroup,
    config: SourceConfig,
    callback: ForcedSubtitleCallback?,
    labelProvider: FormatLabelProvider,
): List<SubtitleTrack> {
    return group.toSubtitleTracks(config, callback, labelProvider)
}

internal fun hasTrackInConfig(config: SourceConfig, track: SubtitleTrack): Boolean {
    return config.containsTrackId(track)
}

private fun TrackGroup.toSubtitleTracks(
    config: SourceConfig,
    callback: ForcedSubtitleCallback?,
    labelProvider: FormatLabelProvider,
): List<SubtitleTrack> {
    // Filtering out null ids here keeps the id!! below from throwing.
    return toFormatList()
        .filter { format -> format.id != null }
        .map { format -> format.toSubtitleTrack(config, callback, labelProvider) }
}

private fun Format.toSubtitleTrack(
    config: SourceConfig,
    callback: ForcedSubtitleCallback?,
    labelProvider: FormatLabelProvider,
): SubtitleTrack {
    return SubtitleTrack(
        url = "",
        id = id!!,
        isDefault = false,
        label = labelProvider.getLabel(this),
        language = language,
        mimeType = sampleMimeType,
        isForced = isForced(),
        roles = trackRoles(),
        associatedLanguage = associatedLanguage(),
    )
        .applyConfiguredLabel(config)
        .applyForcedFlag(callback)
}

/**
 * With no callback the track is returned unchanged and keeps the forced flag read from the format.
 */
private fun SubtitleTrack.applyForcedFlag(callback: ForcedSubtitleCallback?) = callback?.let {
    copyTrack(this, isForced = it.isForcedSubtitle(this))
} ?: this

/**
 * Tracks match on id alone, so a config entry counts even when its other fields differ.
 */
private fun SourceConfig.containsTrackId(track: SubtitleTrack): Boolean = subtitleTracks.any { it.id == track.id }

private fun SubtitleTrack.applyConfiguredLabel(config: SourceConfig): SubtitleTrack {
    val configuredLabel = resolveLabel(config, this)
    // A new track is built only when the resolved label differs; otherwise the same instance is
    // returned.
    return if (configuredLabel != label) {
        copyTrack(this, label = configuredLabel)
    } else {
        this
    }
}

/**
 * Each parameter defaults to the matching field of track, so callers pass only the fields they
 * change.
 */
internal fun copyTrack(
    track: SubtitleTrack,
    url: String? = track.url,
    label: String? = track.label,
    id: String = track.id,
    isDefault: Boolean = track.isDefault,
    roles: List<MediaTrackRole> = track.roles,
    language: String? = track.language,
    mimeType: String? = track.mimeType,
    isForced: Boolean = track.isForced,
    associatedLanguage: String? = track.associatedLanguage,
): SubtitleTrack = SubtitleTrack(
    url = url,
    mimeType = mimeType,
    label = label,
    id = id,
    isDefault = isDefault,
    language = language,
    isForced = isForced,
    roles = roles,
    associatedLanguage = associatedLanguage,
)
