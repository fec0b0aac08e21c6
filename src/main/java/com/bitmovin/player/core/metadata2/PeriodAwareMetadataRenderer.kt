/*
 * Wraps a stock media3 metadata renderer so that each decoded Metadata is passed to the given
 * output and, with the media period id of the stream being read, to an optional callback. A small
 * holder object is created before the wrapped renderer, so the output lambda and the overrides
 * share it. enable and replaceStream write the period id after forwarding to the wrapped renderer,
 * and the lambda reads it each time metadata is emitted.
 */
package com.bitmovin.player.core.metadata2

import android.os.Looper
import androidx.media3.common.Format
import androidx.media3.common.Metadata
import androidx.media3.exoplayer.ForwardingRenderer
import androidx.media3.exoplayer.RendererConfiguration
import androidx.media3.exoplayer.metadata.MetadataDecoderFactory
import androidx.media3.exoplayer.metadata.MetadataOutput
import androidx.media3.exoplayer.metadata.MetadataRenderer
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.exoplayer.source.SampleStream

/**
 * A [MetadataRenderer] that has access to the [MediaSource.MediaPeriodId] that was active
 * when the metadata was decoded.
 */
internal class PeriodAwareMetadataRenderer private constructor(
    private val period: CurrentPeriod,
    output: MetadataOutput,
    looper: Looper?,
    decoderFactory: MetadataDecoderFactory,
    enableDecoderFallback: Boolean,
    metadataCallback: ((Metadata, MediaSource.MediaPeriodId) -> Unit)?,
) : ForwardingRenderer(
    MetadataRenderer(
        { metadata ->
            output.onMetadata(metadata)
            /**
             * The output always receives the metadata first. The callback is skipped while no
             * period has been recorded (before the first enable) or when no callback was given.
             */
            period.mediaPeriodId?.let { metadataCallback?.invoke(metadata, it) }
        },
        looper,
        decoderFactory,
        enableDecoderFallback,
    )
) {
    // The private primary constructor takes the holder so that it already exists when the super
    // call builds the lambda that captures it. Public callers always get a fresh holder.
    constructor(
        output: MetadataOutput,
        looper: Looper?,
        decoderFactory: MetadataDecoderFactory,
        enableDecoderFallback: Boolean,
        metadataCallback: ((Metadata, MediaSource.MediaPeriodId) -> Unit)?,
    ) : this(CurrentPeriod(), output, looper, decoderFactory, enableDecoderFallback, metadataCallback)

    /** The period of the stream the renderer reads; stock media3's MetadataRenderer can't be extended. */
    private class CurrentPeriod {
        // Written by the enable and replaceStream overrides and read by the output lambda, which
        // may run on another thread when a looper is supplied.
        @Volatile
        var mediaPeriodId: MediaSource.MediaPeriodId? = null
    }

    override fun enable(
        configuration: RendererConfiguration,
        formats: Array<out Format>,
        stream: SampleStream,
        positionUs: Long,
        joining: Boolean,
        mayRenderStartOfStream: Boolean,
        startPositionUs: Long,
        offsetUs: Long,
        mediaPeriodId: MediaSource.MediaPeriodId,
    ) {
        super.enable(configuration, formats, stream, positionUs, joining, mayRenderStartOfStream, startPositionUs, offsetUs, mediaPeriodId)
        // Recorded only after super.enable returns, so if the wrapped renderer throws, the
        // previous id stays in place.
        period.mediaPeriodId = mediaPeriodId
    }

    override fun replaceStream(
        formats: Array<out Format>,
        stream: SampleStream,
        startPositionUs: Long,
        offsetUs: Long,
        mediaPeriodId: MediaSource.MediaPeriodId,
    ) {
        super.replaceStream(formats, stream, startPositionUs, offsetUs, mediaPeriodId)
        // The lambda reads the id when it runs, not when the sample was read. Any metadata
        // delivered after this point is therefore tagged with the new period.
        period.mediaPeriodId = mediaPeriodId
    }
}
