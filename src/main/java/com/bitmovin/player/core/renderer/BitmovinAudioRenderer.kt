/*
 * Extends the media3 MediaCodec audio renderer with a decoder selector and a fallback report. The
 * selector hands the decoder list from mediaCodecSelector to overrideCodecInfosPriority, tagged as
 * audio, so the configuration can reorder or filter it. A DecoderInitializationException seen in
 * onCodecError is held until the next successful codec initialisation. Then, if the codec info of
 * both the failed and the newly configured codec is known, a DecoderInitFallback event naming both
 * goes to onInternalRendererReporting. The held failure is cleared at that initialisation whether
 * or not a report is sent, so each failure is reported at most once.
 */
package com.bitmovin.player.core.renderer

import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import androidx.media3.exoplayer.audio.AudioRendererEventListener
import androidx.media3.exoplayer.audio.AudioSink
import androidx.media3.exoplayer.audio.MediaCodecAudioRenderer
import androidx.media3.exoplayer.mediacodec.MediaCodecAdapter
import androidx.media3.exoplayer.mediacodec.MediaCodecInfo
import androidx.media3.exoplayer.mediacodec.MediaCodecRenderer
import androidx.media3.exoplayer.mediacodec.MediaCodecSelector
import com.bitmovin.player.api.media.MediaType

@SuppressLint("UnsafeOptInUsageError")
internal class BitmovinAudioRenderer(
    context: Context,
    codecAdapterFactory: MediaCodecAdapter.Factory,
    mediaCodecSelector: MediaCodecSelector,
    enableDecoderFallback: Boolean,
    handler: Handler?,
    listener: AudioRendererEventListener?,
    audioSink: AudioSink,
    private val onInternalRendererReporting: InternalRendererReporting,
    private val overrideCodecInfosPriority: (MediaType, List<MediaCodecInfo>) -> List<MediaCodecInfo>,
) : MediaCodecAudioRenderer(
    context,
    codecAdapterFactory,
    // Lets the configured override reorder the available audio decoders.
    { mimeType, requiresSecureDecoder, requiresTunnelingDecoder ->
        overrideCodecInfosPriority(
            MediaType.Audio,
            mediaCodecSelector.getDecoderInfos(mimeType, requiresSecureDecoder, requiresTunnelingDecoder),
        )
    },
    enableDecoderFallback,
    handler,
    listener,
    audioSink
) {
    /** The decoder initialisation that failed last; reported as a fallback once another codec is set up. */
    private var failedDecoderInitialization: MediaCodecRenderer.DecoderInitializationException? = null

    // Only decoder initialisation failures are kept, and a newer one replaces one still pending;
    // other codec errors leave the pending failure as it is.
    override fun onCodecError(codecError: Exception) {
        super.onCodecError(codecError)
        if (codecError is MediaCodecRenderer.DecoderInitializationException) {
            failedDecoderInitialization = codecError
        }
    }

    override fun onCodecInitialized(
        name: String,
        configuration: MediaCodecAdapter.Configuration,
        initializedTimestampMs: Long,
        initializationDurationMs: Long,
    ) {
        super.onCodecInitialized(name, configuration, initializedTimestampMs, initializationDurationMs)
        // Nothing to report when no initialisation failed since the last codec was set up.
        val failure = failedDecoderInitialization ?: return
        // Cleared before reporting so that a later initialisation does not report the same failure
        // again.
        failedDecoderInitialization = null
        // A failure without codec info cannot name the failed codec, so it is dropped without a
        // report.
        failure.codecInfo?.let { onFallbackOnCodecErrorBitmovin(it, failure, configuration.codecInfo) }
    }

    private fun onFallbackOnCodecErrorBitmovin(
        failedCodecInfo: MediaCodecInfo,
        failedException: MediaCodecRenderer.DecoderInitializationException,
        info: MediaCodecInfo?,
    ) {
        // Without the new codec's info there is no fallback to name, so nothing is reported.
        if (info == null) {
            return
        }

        onInternalRendererReporting.report(
            trackType,
            DecoderEvent.DecoderInitFallback(
                selectedCodec = failedCodecInfo,
                failure = failedException,
                fallbackCodec = info
            )
        )
    }
}
