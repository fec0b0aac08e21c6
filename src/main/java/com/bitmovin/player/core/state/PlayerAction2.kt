package com.bitmovin.player.core.state

import com.bitmovin.player.core.connection.ConnectionState

/**
 * Every action is handled by PlayerStore.reduce, which clamps or ignores out-of-range values, so
 * callers may send them unchecked.
 */
internal sealed class PlayerAction2 : StoreAction() {

    data class SetLocalVolume(val volume: Int) : PlayerAction2()

    data class SetRemoteVolume(val volume: Int) : PlayerAction2()

    object MuteLocal : PlayerAction2()

    object MuteRemote : PlayerAction2()

    object UnmuteLocal : PlayerAction2()

    object UnmuteRemote : PlayerAction2()

    data class SetForwardTargetBufferLevel(val level: Double) : PlayerAction2()

    data class SetStartupThreshold(val threshold: Double) : PlayerAction2()

    data class SetRestartThreshold(val threshold: Double) : PlayerAction2()

    data class SetBackwardTargetBufferLevel(val level: Double) : PlayerAction2()

    data class SetAppInBackground(val isAppInBackground: Boolean) : PlayerAction2()

    data class SetRemoteConnection(val remoteConnection: ConnectionState) : PlayerAction2()

    /**
     * One-way: no action sets the destroyed flag back to false.
     */
    object Destroy : PlayerAction2()
}
