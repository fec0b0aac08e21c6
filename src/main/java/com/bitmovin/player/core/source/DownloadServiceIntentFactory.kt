package com.bitmovin.player.core.source

/**
 * Hands out the [ComponentFactory] that builds the player's threads, dispatchers and ExoPlayer
 * builder. The factory holds no state, so one instance serves every player of the process.
 */
internal object DownloadServiceIntentFactory {
    private val componentFactory = ComponentFactory()

    @JvmStatic
    fun createComponentFactory(): ComponentFactory = componentFactory
}
