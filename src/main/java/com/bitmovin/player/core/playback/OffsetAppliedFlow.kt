/*
 * Passes playback states through only while the given service has not yet applied its start
 * offset, reading the flag on every upstream emission rather than once.
 */
package com.bitmovin.player.core.playback

import com.bitmovin.player.core.playback2.PlaybackState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class OffsetAppliedFlow(
    private val source: Flow<PlaybackState>,
    private val service: LocalStartOffsetService,
) : Flow<PlaybackState> {
    override suspend fun collect(collector: FlowCollector<PlaybackState>) {
        source.collect {
            if (!service.startOffsetApplied) {
                collector.emit(it)
            }
        }
    }
}
