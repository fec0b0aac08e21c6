/*
 * Extends media3's MediaCodecVideoRenderer, set up through its Builder with a decoder selector
 * that passes the selector's list through overrideCodecInfosPriority for video. It adds a switch
 * that releases the codec and stops new codecs from being set up. A stuck-decoder check compares
 * the last processed output buffer time with the playback position on each render call. It also
 * forces codec reuse for configured discard reasons, turns on surface workarounds for listed
 * devices, and reports rendered frames and decoder fallbacks through onInternalRendererReporting.
 * processOutputBuffer records the buffer time that render then checks.
 */
package com.bitmovin.player.core.renderer

import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import androidx.media3.common.C
import androidx.media3.common.Format
import androidx.media3.common.PlaybackException
import androidx.media3.exoplayer.DecoderReuseEvaluation
import androidx.media3.exoplayer.Renderer
import androidx.media3.exoplayer.mediacodec.MediaCodecAdapter
import androidx.media3.exoplayer.mediacodec.MediaCodecInfo
import androidx.media3.exoplayer.mediacodec.MediaCodecRenderer
import androidx.media3.exoplayer.mediacodec.MediaCodecSelector
import androidx.media3.exoplayer.video.MediaCodecVideoRenderer
import androidx.media3.exoplayer.video.VideoRendererEventListener
import com.bitmovin.player.api.DeviceDescription
import com.bitmovin.player.api.deficiency.PlayerWarningCode
import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.api.media.MediaType
import com.bitmovin.player.base.internal.util.EnvironmentUtil
import com.bitmovin.player.core.dispatch.DispatchListener
import com.bitmovin.player.core.drm2.ExoPlayerConfig
import java.nio.ByteBuffer

@SuppressLint("UnsafeOptInUsageError")
internal class BitmovinVideoRenderer(
    private val eventEmitter: DispatchListener,
    private val exoPlayerConfig: ExoPlayerConfig,
    private val onInternalRendererReporting: InternalRendererReporting,
    context: Context,
    codecAdapterFactory: MediaCodecAdapter.Factory,
    mediaCodecSelector: MediaCodecSelector,
    allowedJoiningTimeMs: Long,
    enableDecoderFallback: Boolean,
    eventHandler: Handler,
    eventListener: VideoRendererEventListener,
    maxDroppedFramesToNotify: Int
) : MediaCodecVideoRenderer(
    MediaCodecVideoRenderer.Builder(context)
        .setMediaCodecSelector { mimeType, requiresSecureDecoder, requiresTunnelingDecoder ->
            exoPlayerConfig.overrideCodecInfosPriority(
                MediaType.Video,
                mediaCodecSelector.getDecoderInfos(mimeType, requiresSecureDecoder, requiresTunnelingDecoder),
            )
        }
        .setCodecAdapterFactory(codecAdapterFactory)
        .setAllowedJoiningTimeMs(allowedJoiningTimeMs)
        .setEnableDecoderFallback(enableDecoderFallback)
        .setEventHandler(eventHandler)
        .setEventListener(eventListener)
        .setMaxDroppedFramesToNotify(maxDroppedFramesToNotify)
) {
    // While disabled, the codec is released and no new codec gets initialized.
    @Volatile
    var rendererEnabled = true
        set(value) {
            // Acts only on a real change. Turning it back on just sets the flag; a codec can then
            // be set up again because shouldInitCodec stops refusing.
            if (field != value) {
                field = value
                if (!value) {
                    releaseCodec()
                    // Let the player re-evaluate the capabilities of this renderer
                    onRendererCapabilitiesChanged()
                }
            }
        }

    /** Presentation time and format of the last output buffer the codec handed back, for the stuck check. */
    private var lastOutputBufferTimeUs = C.TIME_UNSET
    // Null until a buffer is processed and kept across codec release; render clears only the time,
    // not this format.
    private var lastOutputFormat: Format? = null

    /** The decoder initialisation that failed last; reported as a fallback once another codec is set up. */
    private var failedDecoderInitialization: MediaCodecRenderer.DecoderInitializationException? = null

    // Refusing here while disabled keeps the base from creating a codec, which also leaves codec
    // null in render and so keeps the stuck check off.
    override fun shouldInitCodec(codecInfo: MediaCodecInfo): Boolean {
        return rendererEnabled && super.shouldInitCodec(codecInfo)
    }

    /**
     * Throws a recoverable renderer error when the decoder appears to be stuck, i.e. when the last processed
     * output buffer lags too far behind the playback position.
     */
    override fun processOutputBuffer(
        positionUs: Long,
        elapsedRealtimeUs: Long,
        codec: MediaCodecAdapter?,
        buffer: ByteBuffer?,
        bufferIndex: Int,
        bufferFlags: Int,
        sampleCount: Int,
        bufferPresentationTimeUs: Long,
        isDecodeOnlyBuffer: Boolean,
        isLastBuffer: Boolean,
        format: Format,
    ): Boolean {
        val processed = super.processOutputBuffer(
            positionUs, elapsedRealtimeUs, codec, buffer, bufferIndex, bufferFlags, sampleCount,
            bufferPresentationTimeUs, isDecodeOnlyBuffer, isLastBuffer, format,
        )
        // Only buffers the base reports as handled update the record. A buffer held back for later
        // leaves the older time, which is what lets the gap to positionUs grow while output
        // stalls.
        if (processed) {
            lastOutputBufferTimeUs = bufferPresentationTimeUs
            lastOutputFormat = format
        }
        return processed
    }

    override fun render(positionUs: Long, elapsedRealtimeUs: Long) {
        super.render(positionUs, elapsedRealtimeUs)
        // Without a codec the last output buffer time is stale, so it is cleared.
        if (codec == null) lastOutputBufferTimeUs = C.TIME_UNSET
        // Only while playing with a running codec that has not ended: otherwise no output buffers
        // are processed.
        if (state == Renderer.STATE_STARTED && codec != null && !isEnded) {
            // Uses the time and format recorded by processOutputBuffer during this or earlier
            // render calls.
            bitmovinMaybeDetectStuckRenderer(positionUs, lastOutputBufferTimeUs, lastOutputFormat)
        }
    }

    // Returns when freeze recovery is off, no buffer time is recorded, or the gap is 500 ms or
    // less. For example, a buffer time of 2,000,000 us with a position of 2,400,000 us returns
    // here, while a position of 2,600,000 us goes on.
    private fun bitmovinMaybeDetectStuckRenderer(
        positionUs: Long,
        bufferTimeUs: Long,
        format: Format?
    ) {
        // Only consider the decoder stuck if the last processed output buffer is more than 500 ms behind
        // the playback position.
        if (!exoPlayerConfig.attemptVideoFreezeRecovery ||
            bufferTimeUs == C.TIME_UNSET ||
            bufferTimeUs + 500000 >= positionUs
        ) {
            return
        }

        // Skip the check within the first second after the last reset position.
        if (getLastResetPositionUs() + 1000000 < positionUs) {
            // With the last reset position at 0 and a position of 2,600,000 us, the guard passes
            // and this gap is 600,000 us; the same value appears in both the warning and the
            // exception message.
            val timeSpentStuck = positionUs - bufferTimeUs
            // The warning is emitted before the throw, so listeners get it even though the
            // exception ends this render call.
            eventEmitter.emit(
                PlayerEvent.Warning(
                    code = PlayerWarningCode.General,
                    message = "Video decoder got stuck while using coded ${codecInfo?.name},  last processed output buffer time was $timeSpentStuck us ago"
                )
            )
            // Thrown out of render as a renderer exception that carries the last output format and
            // is flagged recoverable with a decoding-failed error code.
            throw createRendererException(
                IllegalStateException("Renderer is stuck, last processed output buffer time was $timeSpentStuck us ago"),
                format, /* isRecoverable= */ true,
                PlaybackException.ERROR_CODE_DECODING_FAILED
            )
        }
    }

    // Adds the configured devices to the base's own checks. A match on device name or on model
    // name, each compared by exact equality, turns the workaround on for every codec name.
    override fun codecNeedsSetOutputSurfaceWorkaround(name: String): Boolean {
        val devicesThatRequireSurfaceWorkaround = exoPlayerConfig.devicesThatRequireSurfaceWorkaround
        return super.codecNeedsSetOutputSurfaceWorkaround(name) ||
                devicesThatRequireSurfaceWorkaround.any {
                    when (it) {
                        is DeviceDescription.DeviceName -> EnvironmentUtil.getDeviceName() == it.name
                        is DeviceDescription.ModelName -> EnvironmentUtil.getModelName() == it.name
                    }
                }
    }

    override fun canReuseCodec(
        codecInfo: MediaCodecInfo,
        oldFormat: Format,
        newFormat: Format,
        isCodecFromPreviousStream: Boolean,
    ): DecoderReuseEvaluation {
        // The base evaluation goes through forceReuseCodec first, so discard reasons covered by
        // the configuration are removed before the check below.
        val reuseEvaluation = forceReuseCodec(
            super.canReuseCodec(codecInfo, oldFormat, newFormat, isCodecFromPreviousStream),
            codecInfo.name,
            exoPlayerConfig.forceReuseVideoCodecReasons,
            eventEmitter
        )

        // An info event is sent only for a refusal that remains; both kinds of reuse pass
        // silently.
        if (reuseEvaluation.result == DecoderReuseEvaluation.REUSE_RESULT_NO) {
            eventEmitter.emit(PlayerEvent.Info("Unable to reuse codec $codecInfo for reasons: ${reuseEvaluation.discardReasons}"))
        }

        return reuseEvaluation
    }

    override fun renderOutputBufferV21(
        codec: MediaCodecAdapter,
        index: Int,
        presentationTimeUs: Long,
        releaseTimeNs: Long
    ) {
        super.renderOutputBufferV21(codec, index, presentationTimeUs, releaseTimeNs)
        // Reported after the base call returns, once for each output buffer sent for rendering
        // through this method.
        onInternalRendererReporting.report(trackType, DecoderEvent.FrameRendered)
    }

    override fun onCodecError(codecError: Exception) {
        super.onCodecError(codecError)
        // Only decoder initialisation failures are kept, and a newer one replaces one still
        // pending until the next codec initialisation.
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
        val failure = failedDecoderInitialization ?: return
        // Cleared before reporting, so a failure is reported at most once, and it is dropped
        // silently when its codec info is null.
        failedDecoderInitialization = null
        failure.codecInfo?.let { onFallbackOnCodecErrorBitmovin(it, failure, configuration.codecInfo) }
    }

    private fun onFallbackOnCodecErrorBitmovin(
        failedCodecInfo: MediaCodecInfo,
        failedException: MediaCodecRenderer.DecoderInitializationException,
        info: MediaCodecInfo?,
    ) {
        // Without the new codec's info there is no fallback to name, so nothing is reported.
        if (info == null) return

        onInternalRendererReporting.report(
            type = trackType,
            event = DecoderEvent.DecoderInitFallback(
                selectedCodec = failedCodecInfo,
                failure = failedException,
                fallbackCodec = info
            )
        )
    }
}
