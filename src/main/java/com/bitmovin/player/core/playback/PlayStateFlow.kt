/*
 * Forwards only the Play and Playing playback states and drops every other state, so downstream
 * code reacts just to playback starting or running.
 */
package com.bitmovin.player.core.playback

import com.bitmovin.player.core.playback2.PlaybackState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class PlayStateFlow(private val source: Flow<PlaybackState>) : Flow<PlaybackState> {
    override suspend fun collect(collector: FlowCollector<PlaybackState>) {
        source.collect {
            if (it == PlaybackState.Play || it == PlaybackState.Playing) {
                collector.emit(it)
            }
        }
    }
}
