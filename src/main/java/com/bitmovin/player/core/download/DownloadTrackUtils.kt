/*
 * Helpers for the track download handler: they classify a Format by track type, find the StreamKey
 * that DownloadHelper would emit for one track of a track group, and pull stream keys out of
 * option entries by action. getStreamKey works by overwriting the helper's track selections for
 * the given period, so any selection made before the call is lost. The priority list limits which
 * track types are turned into offline options.
 */
package com.bitmovin.player.core.download

import androidx.media3.common.C
import androidx.media3.common.Format
import androidx.media3.common.MimeTypes
import androidx.media3.common.StreamKey
import androidx.media3.common.TrackGroup
import androidx.media3.exoplayer.offline.DownloadHelper
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import com.bitmovin.player.api.offline.options.OfflineOptionEntry
import com.bitmovin.player.api.offline.options.OfflineOptionEntryAction
import com.bitmovin.player.core.options.InternalOfflineOptionEntry
import java.util.Objects

internal object DownloadTrackUtils {

    /**
     * TrackDownloadHandler.collectFormats only checks whether a type is in this list; any track
     * type not listed never becomes an offline option.
     */
    private val priorityTrackTypes: List<Int> = listOf(
        C.TRACK_TYPE_TEXT,
        C.TRACK_TYPE_AUDIO,
        C.TRACK_TYPE_VIDEO
    )

    fun getTrackType(format: Format): Int {
        return resolveTrackType(format)
    }

    private fun resolveTrackType(format: Format): Int {
        // The sample MIME type decides the type even when dimensions are present, so a format with
        // sampleMimeType text/vtt and width 1280 is still text.
        return if (format.sampleMimeType != null) {
            MimeTypes.getTrackType(format.sampleMimeType)
        } else if (format.width != Format.NO_VALUE && format.height != Format.NO_VALUE) {
            // Without a sample MIME type, a format with dimensions is treated as video
            C.TRACK_TYPE_VIDEO
        } else {
            C.TRACK_TYPE_UNKNOWN
        }
    }

    fun getStreamKey(helper: DownloadHelper, periodIndex: Int, trackGroup: TrackGroup, trackIndex: Int): StreamKey? {
        return findStreamKey(helper, periodIndex, trackGroup, trackIndex)
    }

    /**
     * Takes the first renderer whose track groups contain trackGroup, selects only that track, and
     * reads the period's key from the resulting download request. Returns null when no renderer
     * maps the group, or when the request has no key for periodIndex.
     */
    private fun findStreamKey(helper: DownloadHelper, periodIndex: Int, trackGroup: TrackGroup, trackIndex: Int): StreamKey? {
        // Locate the renderer index where the track is
        for (rendererIndex in 0 until helper.getMappedTrackInfo(periodIndex).rendererCount) {
            val groupIndex = helper.getMappedTrackInfo(periodIndex).getTrackGroups(rendererIndex).indexOf(trackGroup)
            if (groupIndex == C.INDEX_UNSET) {
                continue  // No match
            }
            // Clear track selections (resets any default overrides)
            helper.clearTrackSelections(periodIndex)
            // Select only the requested track
            helper.addTrackSelectionForSingleRenderer(
                periodIndex,
                rendererIndex,
                DefaultTrackSelector.Parameters.DEFAULT,
                listOf(DefaultTrackSelector.SelectionOverride(groupIndex, trackIndex))
            )
            // Retrieve the stream key of this period, if any
            return helper.getDownloadRequest(null).streamKeys.firstOrNull { it.periodIndex == periodIndex }
        }
        Objects.toString(trackGroup.getFormat(trackIndex))
        return null
    }

    fun getPriorityTrackTypes(): List<Int> {
        return priorityTrackTypes
    }

    private fun filterEntriesByAction(list: List<OfflineOptionEntry>, action: OfflineOptionEntryAction): List<StreamKey> {
        // The cast requires every matching entry to be an InternalOfflineOptionEntry; any other
        // implementation throws ClassCastException. Input order is kept and duplicate keys are not
        // removed.
        return list.filter { it.action == action }.map { (it as InternalOfflineOptionEntry).streamKey }.toMutableList()
    }

    fun getEntriesByAction(list: List<OfflineOptionEntry>, action: OfflineOptionEntryAction): List<StreamKey> =
        filterEntriesByAction(list, action)
}
