package com.bitmovin.player.core.metadata2

import android.os.Looper
import androidx.media3.common.Format
import androidx.media3.common.Metadata
import androidx.media3.exoplayer.metadata.MetadataDecoderFactory
import androidx.media3.exoplayer.metadata.MetadataOutput
import androidx.media3.exoplayer.metadata.MetadataRenderer
import androidx.media3.exoplayer.source.MediaSource

/**
 * A [MetadataRenderer] that has access to the [MediaSource.MediaPeriodId] that was active
 * when the metadata was decoded.
 */
internal class PeriodAwareMetadataRenderer(
    output: MetadataOutput,
    looper: Looper?,
    decoderFactory: MetadataDecoderFactory,
    enableDecoderFallback: Boolean,
    private val metadataCallback: ((Metadata, MediaSource.MediaPeriodId) -> Unit)?,
) : MetadataRenderer(output, looper, decoderFactory, enableDecoderFallback) {
    private var currentMediaPeriodId: MediaSource.MediaPeriodId? = null

    /**
     * Metadata decoded before the first stream change has no period to attach to, so it is dropped
     * without reaching the callback.
     */
    override fun bitmovinOnMetadataDecoded(metadata: Metadata) {
        val currentMediaPeriodId = this.currentMediaPeriodId
        if (currentMediaPeriodId != null) {
            metadataCallback?.invoke(metadata, currentMediaPeriodId)
        }
    }

    override fun onStreamChanged(
        formats: Array<out Format?>,
        positionUs: Long,
        offsetUs: Long,
        mediaPeriodId: MediaSource.MediaPeriodId
    ) {
        super.onStreamChanged(formats, positionUs, offsetUs, mediaPeriodId)
        // Set after the base class has handled the change, so later decoded metadata is reported
        // against this period.
        currentMediaPeriodId = mediaPeriodId
    }
}
