/*
 * Discards every Boolean, so a flow can be collected just for its side effects.
 */
package com.bitmovin.player.core.playback

import kotlinx.coroutines.flow.FlowCollector

internal object NoOpCollector : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) = Unit
}
