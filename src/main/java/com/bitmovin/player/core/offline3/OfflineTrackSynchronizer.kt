/*
 * Keeps the per-content list of track states, stored through KeySetProvider, in step with media3
 * downloads. Each add or remove is posted to the IO handler, so the file work runs on that
 * handler's thread in the order posted. Each task reads the stored states, changes the list and
 * writes the whole list back. A download's track keys come from its request MIME type: one key per
 * stream key for DASH, HLS and Smooth Streaming, or a single fixed key for MP4 or WebVTT. An
 * IOException is printed and ends the task at that point.
 */
package com.bitmovin.player.core.offline3

import android.os.Handler
import androidx.media3.common.StreamKey
import androidx.media3.exoplayer.offline.Download
import com.bitmovin.player.core.offline4.contentDataFile
import com.bitmovin.player.core.offline4.trackKeyDeserializers
import com.bitmovin.player.core.source.MimeType
import com.bitmovin.player.core.trackkey.DashTrackKey
import com.bitmovin.player.core.trackkey.HlsTrackKey
import com.bitmovin.player.core.trackkey.SmoothTrackKey
import com.bitmovin.player.core.storage.KeySetProvider
import com.bitmovin.player.core.trackstate.Mp4TrackKey
import com.bitmovin.player.core.trackstate.TrackKey
import com.bitmovin.player.core.storage.TrackState
import com.bitmovin.player.core.trackstate.WebVttTrackKey
import com.bitmovin.player.offline.OfflineContent
import java.io.IOException

internal class OfflineTrackSynchronizer(private val ioHandler: Handler) {

    fun addDownload(offlineContent: OfflineContent, download: Download) {
        ioHandler.post {
            val keySetProvider = KeySetProvider(offlineContent.contentDataFile())
            val newTrackStates = toTrackStates(download)
            try {
                // arrayListOf gives a mutable copy, which mergeTrackStates removes from and
                // appends to.
                val oldTrackStates = arrayListOf(*keySetProvider.getTracks(*trackKeyDeserializers))
                var trackStates: List<TrackState> = oldTrackStates
                // With no track keys (an unrecognised MIME type or a request without stream keys),
                // the stored tracks are not replaced. Instead, every one of them is updated with
                // the download's state.
                if (newTrackStates.isEmpty()) {
                    oldTrackStates.forEach { it.update(download.state) }
                } else {
                    trackStates = mergeTrackStates(oldTrackStates, newTrackStates)
                }

                keySetProvider.setTracks(*trackStates.toTypedArray())
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
    }

    fun removeDownload(offlineContent: OfflineContent, download: Download) {
        ioHandler.post {
            val keySetProvider = KeySetProvider(offlineContent.contentDataFile())
            val streamKeys = getStreamKeys(download)
            try {
                val trackStates = mutableListOf(*keySetProvider.getTracks(*trackKeyDeserializers))
                // Without track keys the whole download is removed.
                if (streamKeys.isEmpty()) {
                    trackStates.clear()
                } else {
                    // Drops only the stored tracks whose key equals one of the download's keys, so
                    // this depends on TrackKey equality between stored and freshly built keys.
                    trackStates.removeAll { trackState ->
                        streamKeys.contains(trackState.trackKey)
                    }
                }

                keySetProvider.setTracks(*trackStates.toTypedArray())
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
    }

    private fun toTrackStates(download: Download): List<TrackState> {
        return getStreamKeys(download).map { trackKey ->
            TrackState(trackKey = trackKey, downloadState = download.state)
        }
    }

    /**
     * Built anew from the request on every call, so the add and remove paths derive identical keys
     * for the same download.
     */
    private fun getStreamKeys(download: Download): List<TrackKey> {
        val request = download.request
        return when {
            request.mimeType == MimeType.Dash.value -> request.streamKeys.map { streamKey ->
                streamKey.toDashTrackKey()
            }
            request.mimeType == MimeType.Hls.value -> request.streamKeys.map { streamKey ->
                streamKey.toHlsTrackKey()
            }
            request.mimeType == MimeType.SmoothStreaming.value -> request.streamKeys.map { streamKey ->
                streamKey.toSmoothTrackKey()
            }
            // These types map to one fixed key whatever stream keys the request holds.
            request.mimeType == MimeType.Progressive.Mp4.value -> listOf(Mp4TrackKey())
            request.mimeType == MimeType.Subtitle.WebVtt.value -> listOf(WebVttTrackKey())
            else -> emptyList()
        }
    }

    /**
     * Mutates and returns oldTracks, replacing every old state whose trackKey matches a new one
     * and then appending the new ones. For example, old [A, B] and new [B', C] give [A, B', C].
     */
    private fun mergeTrackStates(oldTracks: MutableList<TrackState>, newTracks: List<TrackState>): List<TrackState> {
        oldTracks.removeAll { trackState ->
            newTracks.any { other -> trackState.trackKey == other.trackKey }
        }
        oldTracks.addAll(newTracks)
        return oldTracks
    }

    /**
     * Copies the StreamKey indices into the matching track key fields, with id taken from
     * StreamKeys.getIndex on the same key. Only the DASH key also keeps the period index.
     */
    companion object {
        fun StreamKey.toHlsTrackKey(): HlsTrackKey {
            return HlsTrackKey(
                trackGroupIndex = groupIndex,
                trackIndex = streamIndex,
                id = StreamKeys.getIndex(this),
            )
        }

        fun StreamKey.toDashTrackKey(): DashTrackKey {
            return DashTrackKey(
                trackPeriodIndex = periodIndex,
                trackGroupIndex = groupIndex,
                trackIndex = streamIndex,
                id = StreamKeys.getIndex(this),
            )
        }

        fun StreamKey.toSmoothTrackKey(): SmoothTrackKey {
            return SmoothTrackKey(
                trackGroupIndex = groupIndex,
                trackIndex = streamIndex,
                id = StreamKeys.getIndex(this),
            )
        }
    }
}
