package com.bitmovin.player.core.factory

/**
 * The player graph used when the IMA SDK is present and cast is not. The IMA ad player is wired by the
 * advertising part; the player itself is built as in [DefaultPlayerGraph].
 */
internal object ComponentFactory {
    @JvmStatic
    fun create(): PlayerComponent.Factory = DefaultPlayerGraph.newFactory()
}
