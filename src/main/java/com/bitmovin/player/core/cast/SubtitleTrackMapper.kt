/*
 * Converts player subtitle tracks into Cast text MediaTracks, mapping the player's track roles to
 * Cast role strings and numbering the tracks by their list position.
 */
package com.bitmovin.player.core.cast

import com.bitmovin.player.api.media.MediaTrackRole
import com.bitmovin.player.api.media.subtitle.SubtitleTrack
import com.bitmovin.player.core.source.MediaUtils
import com.bitmovin.player.core.tracks.TrackRole
import com.google.android.gms.cast.MediaTrack

object SubtitleTrackMapper {

    /**
     * When the track declares no MIME type, one is derived from its URL; id becomes the Cast track
     * id.
     */
    fun toMediaTrack(subtitleTrack: SubtitleTrack, id: Long): MediaTrack {
        return MediaTrack.Builder(id, MediaTrack.TYPE_TEXT)
            .setName(subtitleTrack.label)
            .setSubtype(MediaTrack.SUBTYPE_SUBTITLES)
            .setContentId(subtitleTrack.url)
            .setLanguage(subtitleTrack.language)
            .setRoles(getMediaTrackRoles(subtitleTrack))
            .setContentType(subtitleTrack.mimeType ?: MediaUtils.getSubtitleMimeType(subtitleTrack.url))
            .build()
    }

    private fun getMediaTrackRoles(subtitleTrack: SubtitleTrack): List<String> {
        var roles: List<MediaTrackRole> = subtitleTrack.roles
        // Forced subtitles always carry the forced subtitle role
        if (subtitleTrack.isForced && roles.none { it.value == TrackRole.ForcedSubtitle.value }) {
            // The role is added only if missing, so a forced track never lists it twice; only the
            // added role's value is read below.
            roles = roles + MediaTrackRole("", TrackRole.ForcedSubtitle.value)
        }
        // Roles whose value matches none of these are dropped; for example, Main together with an
        // unknown role gives just main.
        return roles.mapNotNull { role ->
            when (role.value) {
                TrackRole.Main.value -> "main"
                TrackRole.Alternate.value -> "alternate"
                TrackRole.Supplementary.value -> "supplementary"
                TrackRole.Commentary.value -> "commentary"
                TrackRole.Dub.value -> "dub"
                TrackRole.Emergency.value -> "emergency"
                TrackRole.Caption.value -> "caption"
                TrackRole.Subtitle.value -> "subtitle"
                TrackRole.Sign.value -> "sign"
                TrackRole.Description.value -> "description"
                TrackRole.ForcedSubtitle.value -> "forced_subtitle"
                else -> null
            }
        }
    }

    fun toMediaTracks(subtitles: List<SubtitleTrack>): List<MediaTrack> {
        // Ids are list positions, so three subtitles get ids 0, 1 and 2.
        return subtitles.mapIndexed { index, subtitleTrack ->
            toMediaTrack(subtitleTrack, index.toLong())
        }
    }
}
