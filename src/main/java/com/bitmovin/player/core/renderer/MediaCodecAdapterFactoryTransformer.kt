package com.bitmovin.player.core.renderer

/**
 * An app-supplied change to the MediaCodec adapter factory of the player's renderers, carried in
 * the player's ExoPlayer settings.
 */
interface MediaCodecAdapterFactoryTransformer
