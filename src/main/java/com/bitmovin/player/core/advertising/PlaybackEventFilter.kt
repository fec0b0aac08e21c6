package com.bitmovin.player.core.advertising

import com.bitmovin.player.api.event.PlayerEvent
import kotlin.reflect.KClass

/**
 * Matched by exact class equality, so subclasses of these events are not treated as playback
 * events.
 */
private val playbackEvents = listOf<KClass<*>>(
    PlayerEvent.Play::class,
    PlayerEvent.Playing::class,
    PlayerEvent.Paused::class,
    PlayerEvent.TimeChanged::class,
    PlayerEvent.StallStarted::class,
    PlayerEvent.StallEnded::class,
)

/**
 * Predicate which filters out playback events.
 * @return true if the class does not represent a playback event.
 */
internal fun filterOutPlaybackEvents(
    eventClass: KClass<*>,
): Boolean = eventClass !in playbackEvents
