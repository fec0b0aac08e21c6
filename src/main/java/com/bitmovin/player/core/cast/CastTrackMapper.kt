/*
 * Converts Cast MediaTrack entries into player audio and subtitle tracks, storing the numeric
 * track id as a string that CastMediaStatusUtils later parses back.
 */
package com.bitmovin.player.core.cast

import com.bitmovin.player.api.media.audio.AudioTrack
import com.bitmovin.player.api.media.subtitle.SubtitleTrack
import com.google.android.gms.cast.MediaTrack

internal object CastTrackMapper {

    /**
     * The label falls back from name to language to id: with no name and language "en" it is "en";
     * with neither and id 3 it is "3".
     */
    fun toAudioTrack(track: MediaTrack): AudioTrack = AudioTrack(
        url = track.contentId,
        label = track.name ?: track.language ?: track.id.toString(),
        id = track.id.toString(),
        language = track.language
    )

    fun toSubtitleTrack(track: MediaTrack): SubtitleTrack = SubtitleTrack(
        url = track.contentId,
        mimeType = track.contentType,
        label = track.name ?: track.language ?: track.id.toString(),
        id = track.id.toString(),
        language = track.language
    )
}
