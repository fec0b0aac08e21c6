/*
 * Player-level BufferApi that turns target buffer levels into store actions and reports no levels
 * of its own. Target changes are dropped while the renderer's remote connection is connected or
 * connecting. Otherwise, forward and backward targets go to separate actions.
 */
package com.bitmovin.player.core.buffer

import com.bitmovin.player.api.buffer.BufferApi
import com.bitmovin.player.api.buffer.BufferLevel
import com.bitmovin.player.api.buffer.BufferType
import com.bitmovin.player.api.media.MediaType
import com.bitmovin.player.core.connection.isConnectedOrConnecting
import com.bitmovin.player.core.state.PlayerStoreAction
import com.bitmovin.player.core.state.PlayerStateSource

internal class StoreBufferApi(private val store: PlayerStateSource) : BufferApi {
    override fun setTargetLevel(type: BufferType, level: Double) {
        // Returns silently, so a target set in this state is discarded, not queued.
        if (isSourceActive()) {
            return
        }

        when (type) {
            BufferType.ForwardDuration -> {
                val action = PlayerStoreAction.SetForwardTargetBufferLevel(level)
                store.dispatch(action)
            }
            BufferType.BackwardDuration -> {
                store.dispatch(PlayerStoreAction.SetBackwardTargetBufferLevel(level))
            }
        }
    }

    /**
     * True while the renderer's remote connection is connected or connecting, whatever the state
     * of any source.
     */
    private fun isSourceActive(): Boolean {
        val sourceContainer = store.renderer.remoteConnection
        return sourceContainer.value.isConnectedOrConnecting
    }

    override fun getLevel(type: BufferType, media: MediaType): BufferLevel {
        // Always returns a zero level and a zero maximum for any type and media, since this class
        // holds no buffered ranges.
        return BufferLevel(0.0, 0.0, media, type)
    }
}
