package com.bitmovin.player.core.dispatch

import com.bitmovin.player.core.internal.InternalEventEmitter

/** The event emitter of one source inside the player core (CoreSource.eventEmitter). */
internal interface EventEmitter : InternalEventEmitter
