package com.bitmovin.player.core.audio

import androidx.media3.common.Tracks
import com.bitmovin.player.api.media.audio.AudioTrack

/** Maps a period's track groups to its audio tracks with their qualities (AudioTrackGroupMapper). */
internal interface TrackMapper {
    fun mapTracks(trackGroups: List<Tracks.Group>, selectedTrackId: String?): Map<AudioTrack, List<StreamQuality>>
}
