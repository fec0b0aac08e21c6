/*
 * Turns selection requests by id into store actions for one source. Each setter looks the id up in
 * the session's current lists and dispatches the matching SourceAction, or does nothing when the
 * id matches no entry. Audio and video qualities accept an auto id, which maps to a fixed default
 * instead of a lookup. Audio and subtitle tracks are looked up in the remote lists while the
 * remote connection is connected or disconnecting, and in the local lists otherwise.
 */
package com.bitmovin.player.core.tracks

import com.bitmovin.player.api.media.subtitle.SubtitleTrack
import com.bitmovin.player.core.audio2.AudioQualityDefaults
import com.bitmovin.player.core.connection.ConnectionState
import com.bitmovin.player.core.connection.isConnectedOrDisconnecting
import com.bitmovin.player.core.quality.autoQuality
import com.bitmovin.player.core.state.SourceStateSource
import com.bitmovin.player.core.state.SourceAction
import com.bitmovin.player.core.state.TrackListUtils

internal class TrackSelector(
    private val sourceId: String,
    private val store: SourceStateSource
) : TrackSelectionSink {

    override fun setAudioQuality(qualityId: String) {
        val quality = if (AutoTrackUtils.isAuto(qualityId)) {
            AudioQualityDefaults.Default
        } else {
            // A null quality list and an unknown id both fall through to the return below, so
            // nothing is dispatched.
            TrackListUtils.audioQualities(store.playbackSession)?.find { it.id == qualityId }
        } ?: return

        store.dispatch(SourceAction.SetPreferredAudioQuality(sourceId, quality))
    }

    override fun setAudioTrack(trackId: String) {
        val connectionState: ConnectionState = store.renderer.remoteConnection.value
        val action = if (connectionState.isConnectedOrDisconnecting) {
            // An id missing from the remote list returns without dispatching, even if a local
            // track has that id.
            val remoteTrack = store.playbackSession.remoteAudioTracks.value.find { it.id == trackId } ?: return
            SourceAction.SetRemoteSelectedAudioTrack(sourceId, remoteTrack)
        } else {
            val localTrack = TrackListUtils.audioTracks(store.playbackSession)?.find { it.id == trackId } ?: return
            SourceAction.SetPreferredAudioTrack(sourceId, localTrack)
        }

        store.dispatch(action)
    }

    override fun setSubtitleTrack(trackId: String?) {
        val connectionState: ConnectionState = store.renderer.remoteConnection.value
        val action = if (connectionState.isConnectedOrDisconnecting) {
            val remoteTrack: SubtitleTrack? =
                store.playbackSession.remoteSubtitleTracks.value.find { it.id == trackId }
            // A null trackId dispatches a null remote subtitle, which clears it, while a non-null
            // id missing from the remote list is ignored rather than clearing.
            if (trackId != null && remoteTrack == null) return
            SourceAction.SetRemoteSelectedSubtitleTrack(sourceId, remoteTrack)
        } else {
            val allTracks = TrackListUtils.subtitleTracks(store.playbackSession)
            val localTrack: SubtitleTrack? = allTracks.find { it.id == trackId }
            // Same rule locally: null dispatches a deselection, and an unknown id dispatches
            // nothing.
            if (trackId != null && localTrack == null) return
            SourceAction.SetSelectedSubtitleTrack(sourceId, localTrack)
        }

        store.dispatch(action)
    }

    override fun setVideoQuality(qualityId: String) {
        val quality = if (AutoTrackUtils.isAuto(qualityId)) {
            autoQuality
        } else {
            TrackListUtils.videoQualities(store.playbackSession)?.find { it.id == qualityId }
        } ?: return

        store.dispatch(SourceAction.SetSelectedVideoQuality(sourceId, quality))
    }
}
