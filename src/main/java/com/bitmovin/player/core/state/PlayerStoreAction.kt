/*
 * Actions dispatched to the player's state store: volume and mute for local and remote playback,
 * buffer levels and thresholds, app background state, remote connection, and destruction.
 */
package com.bitmovin.player.core.state

import com.bitmovin.player.core.connection.ConnectionState

internal sealed class PlayerStoreAction : StoreAction() {

    data class SetLocalVolume(val volume: Int) : PlayerStoreAction()

    data class SetRemoteVolume(val volume: Int) : PlayerStoreAction()

    /**
     * Mute and unmute carry no data, so each is one shared object, compared by identity.
     */
    object MuteLocal : PlayerStoreAction()

    object MuteRemote : PlayerStoreAction()

    object UnmuteLocal : PlayerStoreAction()

    object UnmuteRemote : PlayerStoreAction()

    data class SetForwardTargetBufferLevel(val level: Double) : PlayerStoreAction()

    data class SetStartupThreshold(val threshold: Double) : PlayerStoreAction()

    data class SetRestartThreshold(val threshold: Double) : PlayerStoreAction()

    data class SetBackwardTargetBufferLevel(val level: Double) : PlayerStoreAction()

    data class SetAppInBackground(val isAppInBackground: Boolean) : PlayerStoreAction()

    data class SetRemoteConnection(val remoteConnection: ConnectionState) : PlayerStoreAction()

    object Destroy : PlayerStoreAction()
}
