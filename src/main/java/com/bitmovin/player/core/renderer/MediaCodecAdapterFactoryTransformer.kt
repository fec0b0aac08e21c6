package com.bitmovin.player.core.renderer

import androidx.media3.exoplayer.mediacodec.MediaCodecAdapter

/**
 * An app-supplied change to the MediaCodec adapter factory of the player's renderers, carried in
 * the player's ExoPlayer settings.
 */
interface MediaCodecAdapterFactoryTransformer {
    operator fun invoke(factory: MediaCodecAdapter.Factory): MediaCodecAdapter.Factory
}
