/*
 * Helpers for DrmLicenseUpdater that find the first format carrying DRM init data in a download
 * helper or a Smooth manifest, and that read the representation and adaptation set type a DASH
 * stream key points to. The public members delegate to private readers, and a factory builds an
 * updater whose warning and info callbacks do nothing.
 */
package com.bitmovin.player.core.offline3

import android.content.Context
import android.util.Pair
import androidx.media3.common.Format
import androidx.media3.common.StreamKey
import androidx.media3.common.TrackGroup
import androidx.media3.exoplayer.dash.manifest.DashManifest
import androidx.media3.exoplayer.dash.manifest.Representation
import androidx.media3.exoplayer.offline.DownloadHelper
import androidx.media3.exoplayer.smoothstreaming.manifest.SsManifest
import androidx.media3.exoplayer.source.TrackGroupArray
import com.bitmovin.player.offline.OfflineContent

internal object OfflineFormatUtils {
    /**
     * Searches periods in index order and returns the first DRM format found, or null when no
     * period has one.
     */
    fun getHelperFormat(helper: DownloadHelper): Format? = findHelperDrmFormat(helper)

    fun getSsFormat(manifest: SsManifest): Format? = findSsDrmFormat(manifest)

    fun getRepresentation(manifest: DashManifest, streamKey: StreamKey): Representation =
        readRepresentation(manifest, streamKey)

    fun getAdaptationSetType(manifest: DashManifest, streamKey: StreamKey): Int =
        readAdaptationSetType(manifest, streamKey)

    /**
     * Returns null when the pair itself is null; the caller casts the value to the type it
     * expects.
     */
    fun getFirstOfPair(pair: Pair<*, *>?): Any? = readPairFirst(pair)

    fun getSecondOfPair(pair: Pair<*, *>?): Any? = readPair(pair)

    /**
     * Warnings and info messages from the updater created here are discarded, and license removal
     * keeps its default of being allowed.
     */
    fun createDrmLicenseUpdater(
        offlineContent: OfflineContent,
        userAgent: String,
        streamKeys: List<StreamKey>,
        context: Context
    ): DrmLicenseUpdater = DrmLicenseUpdater(
        offlineContent,
        userAgent,
        streamKeys = streamKeys,
        sourceWarningCallback = { _, _ -> },
        sourceInfoCallback = { },
        offlineWarningCallback = { _, _ -> },
        context = context
    )

    /**
     * Keeps the first DRM format of each track group, so the result is the DRM format of the
     * lowest-index group that has one, or null.
     */
    private fun findFormatInArray(manifest: TrackGroupArray): Format? {
        val drmFormats = mutableListOf<Format?>()
        for (index in 0 until manifest.length) {
            val trackGroup = manifest[index]
            val format = findFirstDrmFormat(trackGroup)
            if (format != null) {
                drmFormats.add(format)
            }
        }
        return drmFormats.firstOrNull()
    }

    /**
     * Flattens all stream elements' formats in order; for example, an unencrypted video element
     * followed by an audio element with drmInitData yields the audio format.
     */
    private fun findSsDrmFormat(manifest: SsManifest): Format? {
        val list = mutableListOf<Format?>()
        for (element in manifest.streamElements) {
            val formats = element.formats.toList()
            list.addAll(formats)
        }
        return list.firstOrNull { it?.drmInitData != null }
    }

    /**
     * Indexes period, adaptation set and representation by the stream key; an index out of range
     * throws IndexOutOfBoundsException.
     */
    private fun readRepresentation(manifest: DashManifest, streamKey: StreamKey): Representation {
        val adaptationSet = manifest
            .getPeriod(streamKey.periodIndex)
            .adaptationSets[streamKey.groupIndex]

        return adaptationSet.representations[streamKey.streamIndex]
    }

    /**
     * Returns the first format in track order that has drmInitData, or null for a group without
     * any.
     */
    private fun findFirstDrmFormat(trackGroup: TrackGroup): Format? {
        val drmFormat = (0 until trackGroup.length).firstNotNullOfOrNull { index ->
            val format = trackGroup.getFormat(index)
            if (format.drmInitData != null) {
                format
            } else {
                null
            }
        }

        return drmFormat
    }

    private fun readAdaptationSetType(manifest: DashManifest, streamKey: StreamKey): Int {
        val adaptationSet = manifest
            .getPeriod(streamKey.periodIndex)
            .adaptationSets[streamKey.groupIndex]

        // This is the track type that DashUtil.loadSampleFormat uses to pick an extractor for the
        // representation.
        return adaptationSet.type
    }

    private fun findHelperDrmFormat(helper: DownloadHelper): Format? {
        val formats = mutableListOf<Format?>()
        for (periodIndex in 0 until helper.periodCount) {
            val trackGroupArray = helper.getTrackGroups(periodIndex)
            val format = findFormatInArray(trackGroupArray)
            if (format != null) {
                formats.add(format)
            }
        }

        return formats.firstOrNull()
    }

    private fun readPair(pair: Pair<*, *>?): Any? {
        return pair?.second
    }

    private fun readPairFirst(pair: Pair<*, *>?): Any? {
        return pair?.first
    }
}
