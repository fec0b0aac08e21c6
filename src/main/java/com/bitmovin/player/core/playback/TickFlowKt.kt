/*
 * Cold flow that emits Unit once per second forever, with a fresh timer for every collector.
 */
package com.bitmovin.player.core.playback

import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal val ticker: Flow<Unit> = flow {
    while (true) {
        delay(1.seconds)
        emit(Unit)
    }
}
