/*
 * Builds the player's renderers on top of media3's DefaultRenderersFactory, putting in the
 * Bitmovin audio and video renderers, a period-aware metadata renderer and the base text renderers
 * with a configured decoding mode. One codec adapter factory is fixed at construction and shared
 * by the audio and video renderers. Both media renderers are built with true in the
 * decoder-fallback position. Both take their codec priority override from ExoPlayerConfig and
 * report decoder events through onInternalRendererReporting. That reporter also receives each
 * decoded metadata item, tagged with the position of its renderer in the list.
 */
package com.bitmovin.player.core.renderer

import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.media3.common.C
import androidx.media3.common.Metadata
import androidx.media3.exoplayer.DefaultRenderersFactory
import androidx.media3.exoplayer.Renderer
import androidx.media3.exoplayer.audio.AudioRendererEventListener
import androidx.media3.exoplayer.audio.AudioSink
import androidx.media3.exoplayer.audio.MediaCodecAudioRenderer
import androidx.media3.exoplayer.mediacodec.MediaCodecAdapter
import androidx.media3.exoplayer.mediacodec.MediaCodecSelector
import androidx.media3.exoplayer.metadata.MetadataDecoderFactory
import androidx.media3.exoplayer.metadata.MetadataOutput
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.exoplayer.text.TextOutput
import androidx.media3.exoplayer.text.TextRenderer
import androidx.media3.exoplayer.video.VideoRendererEventListener
import com.bitmovin.player.core.dispatch.DispatchListener
import com.bitmovin.player.core.drm2.ExoPlayerConfig
import com.bitmovin.player.core.metadata2.PeriodAwareMetadataRenderer

@SuppressLint("UnsafeOptInUsageError")
internal class BitmovinRenderersFactory(
    context: Context,
    private val eventEmitter: DispatchListener,
    private val onInternalRendererReporting: InternalRendererReporting,
    private val exoPlayerConfig: ExoPlayerConfig,
) : DefaultRenderersFactory(context) {
    /**
     * Shared by every audio and video renderer this factory creates, and returned by
     * getCodecAdapterFactory.
     */
    private val codecAdapterFactory: MediaCodecAdapter.Factory

    init {
        val mediaCodecAdapterFactory = exoPlayerConfig.mediaCodecAdapterFactoryTransformer
        // The base factory is read once at construction, passed through the configured transformer if
        // any, and getCodecAdapterFactory returns the resulting instance afterwards.
        val baseCodecAdapterFactory = super.getCodecAdapterFactory()
        // With no transformer configured, the base factory is used as is.
        codecAdapterFactory = mediaCodecAdapterFactory?.invoke(baseCodecAdapterFactory) ?: baseCodecAdapterFactory
    }

    override fun buildAudioRenderers(
        context: Context,
        extensionRendererMode: Int,
        mediaCodecSelector: MediaCodecSelector,
        enableDecoderFallback: Boolean,
        audioSink: AudioSink,
        eventHandler: Handler,
        eventListener: AudioRendererEventListener,
        out: ArrayList<Renderer>
    ) {
        // The Bitmovin audio renderer takes the place of the base's MediaCodec renderer; no
        // extension renderers are added.
        out.add(
            createMediaCodecAudioRenderer(
                context,
                codecAdapterFactory,
                mediaCodecSelector,
                enableDecoderFallback,
                eventHandler,
                eventListener,
                audioSink
            )
        )
    }

    /**
     * Replaces the base metadata renderers with a single PeriodAwareMetadataRenderer whose events
     * carry the media period they were decoded for.
     */
    override fun buildMetadataRenderers(
        context: Context,
        output: MetadataOutput,
        outputLooper: Looper,
        extensionRendererMode: Int,
        out: ArrayList<Renderer>
    ) {
        // The index the new renderer gets in the list
        val rendererIndex = out.size
        // out.size is read before this add, so it is the new renderer's position; for example,
        // with three renderers already in out it is 3. The lambda captures that number, so every
        // metadata event from this renderer carries it to emitMetadataEvent.
        out.add(
            PeriodAwareMetadataRenderer(
                output,
                outputLooper,
                MetadataDecoderFactory.DEFAULT,
                false,
                { metadata, mediaPeriodId -> emitMetadataEvent(metadata, mediaPeriodId, rendererIndex) }
            )
        )
    }

    override fun buildTextRenderers(
        context: Context,
        output: TextOutput,
        outputLooper: Looper,
        extensionRendererMode: Int,
        out: ArrayList<Renderer>
    ) {
        // The base adds its text renderers first. Then every TextRenderer in out, including any
        // that were there before this call, gets legacy decoding switched on only when subtitles
        // are not parsed during extraction.
        super.buildTextRenderers(context, output, outputLooper, extensionRendererMode, out)

        out.filterIsInstance<TextRenderer>()
            .forEach {
                it.experimentalSetLegacyDecodingEnabled(!exoPlayerConfig.parseSubtitlesDuringExtraction)
            }
    }

    override fun buildVideoRenderers(
        context: Context,
        extensionRendererMode: Int,
        mediaCodecSelector: MediaCodecSelector,
        enableDecoderFallback: Boolean,
        eventHandler: Handler,
        eventListener: VideoRendererEventListener,
        allowedVideoJoiningTimeMs: Long,
        out: ArrayList<Renderer>
    ) {
        // The Bitmovin video renderer takes the place of the base's MediaCodec renderer; no
        // extension renderers are added.
        out.add(
            createMediaCodecVideoRenderer(
                context,
                codecAdapterFactory,
                mediaCodecSelector,
                allowedVideoJoiningTimeMs,
                enableDecoderFallback,
                eventHandler,
                eventListener,
                MAX_DROPPED_VIDEO_FRAME_COUNT_TO_NOTIFY
            )
        )
    }

    /**
     * Builds the video renderer with the shared adapter factory; the ExoPlayerConfig passed in
     * supplies its codec priority override, freeze recovery switch, surface workaround devices and
     * forced reuse reasons.
     */
    private fun createMediaCodecVideoRenderer(
        context: Context,
        codecAdapterFactory: MediaCodecAdapter.Factory,
        mediaCodecSelector: MediaCodecSelector,
        allowedJoiningTimeMs: Long,
        enableDecoderFallback: Boolean,
        eventHandler: Handler,
        eventListener: VideoRendererEventListener,
        maxDroppedFramesToNotify: Int
    ): BitmovinVideoRenderer {
        // The fixed true fills the enableDecoderFallback position, so the value passed to this
        // method does not reach the renderer.
        return BitmovinVideoRenderer(
            eventEmitter,
            exoPlayerConfig,
            onInternalRendererReporting,
            context,
            codecAdapterFactory,
            mediaCodecSelector,
            allowedJoiningTimeMs,
            true,
            eventHandler,
            eventListener,
            maxDroppedFramesToNotify
        )
    }

    /**
     * Returns the instance chosen in init, so callers of this method get the same factory the
     * audio and video renderers are built with.
     */
    override fun getCodecAdapterFactory(): MediaCodecAdapter.Factory {
        return codecAdapterFactory
    }

    private fun createMediaCodecAudioRenderer(
        context: Context,
        codecAdapterFactory: MediaCodecAdapter.Factory,
        mediaCodecSelector: MediaCodecSelector,
        enableDecoderFallback: Boolean,
        handler: Handler?,
        listener: AudioRendererEventListener?,
        audioSink: AudioSink
    ): MediaCodecAudioRenderer {
        // Decoder fallback is passed as true here as well, and the codec priority override comes
        // straight from exoPlayerConfig.
        return BitmovinAudioRenderer(
            context,
            codecAdapterFactory,
            mediaCodecSelector,
            true,
            handler,
            listener,
            audioSink,
            onInternalRendererReporting,
            exoPlayerConfig.overrideCodecInfosPriority
        )
    }

    private fun emitMetadataEvent(
        metadata: Metadata,
        mediaPeriodId: MediaSource.MediaPeriodId,
        rendererIndex: Int
    ) {
        // Reported under the metadata track type together with the renderer's list position and
        // media period, so receivers can tell where each decoded item came from.
        onInternalRendererReporting.report(
            type = C.TRACK_TYPE_METADATA,
            event = DecoderEvent.MetadataDecoded(
                metadata = metadata,
                rendererIndex = rendererIndex,
                mediaPeriodId = mediaPeriodId,
            )
        )
    }
}
