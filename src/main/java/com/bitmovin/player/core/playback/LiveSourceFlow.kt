/*
 * Maps each window-information value to whether it is a LoadedSource, so null and every other
 * TimeSegment become false, emitting once per upstream value.
 */
package com.bitmovin.player.core.playback

import com.bitmovin.player.core.live.LoadedSource
import com.bitmovin.player.core.live.TimeSegment
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class LiveSourceFlow(private val source: Flow<TimeSegment?>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        source.collect {
            collector.emit(it is LoadedSource)
        }
    }
}
