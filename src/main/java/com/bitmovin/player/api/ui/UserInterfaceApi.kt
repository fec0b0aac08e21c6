package com.bitmovin.player.api.ui

/** What a player view offers its user interface beyond the player: the fullscreen state. */
interface UserInterfaceApi {
    val isFullscreen: Boolean

    /** Enters fullscreen; reports PlayerEvent.FullscreenEnter to the view's listeners. */
    fun enterFullscreen()

    /** Leaves fullscreen; reports PlayerEvent.FullscreenExit to the view's listeners. */
    fun exitFullscreen()
}
