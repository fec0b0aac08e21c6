package com.bitmovin.player.core.renderer

/** Receives what the player's renderers report about their decoders, by the renderer's track type. */
internal interface InternalRendererReporting {
    fun report(type: Int, event: DecoderEvent)
}
