/*
 * Configures logging for PlayerView events under the tag BitmovinPlayerView. Error events are
 * listed as errors and Warning events as warnings. Fullscreen, picture-in-picture and scaling-mode
 * events are listed as info. debugEvents is an explicitly typed empty list, so no event class is
 * assigned to the debug level.
 */
package com.bitmovin.player.ui.web.logging

import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.api.logging.LoggingEventConfig
import kotlin.reflect.KClass

data object PlayerViewLoggingEventConfig : LoggingEventConfig {
    override val tag = "BitmovinPlayerView"

    override val errorEvents = listOf(
        PlayerEvent.Error::class,
    )

    override val warningEvents = listOf(
        PlayerEvent.Warning::class,
    )

    override val infoEvents = listOf(
        PlayerEvent.FullscreenDisabled::class,
        PlayerEvent.FullscreenEnabled::class,
        PlayerEvent.FullscreenEnter::class,
        PlayerEvent.FullscreenExit::class,
        PlayerEvent.PictureInPictureAvailabilityChanged::class,
        PlayerEvent.PictureInPictureEnter::class,
        PlayerEvent.PictureInPictureExit::class,
        PlayerEvent.ScalingModeChanged::class,
    )

    override val debugEvents: List<KClass<out PlayerEvent>> = emptyList()
}
