package com.bitmovin.player.core.state

import com.bitmovin.player.api.PlayerConfig
import com.bitmovin.player.core.connection.ConnectionState
import com.bitmovin.player.core.connection.Volume

internal class PlayerStore(
    val localVolume: ValueHolder<Volume> =
        ObservableState(value = Volume(100, false)),
    val remoteVolume: ValueHolder<Volume> =
        ObservableState(value = Volume(100, false)),
    val forwardTargetBufferLevel: ValueHolder<Double> =
        ObservableState(value = 50.0),
    val backwardTargetBufferLevel: ValueHolder<Double> =
        ObservableState(value = 0.0),
    val startupThreshold: ValueHolder<Double> =
        ObservableState(value = 2.5),
    val restartThreshold: ValueHolder<Double> =
        ObservableState(value = 5.0),
    val remoteConnection: ValueHolder<ConnectionState> =
        ObservableState(value = ConnectionState.Disconnected),
    val isAppInBackground: ValueHolder<Boolean> =
        ObservableState(value = false),
    val isDestroyed: ValueHolder<Boolean> =
        ObservableState(value = false),
) : PlayerState2() {

    companion object Factory {
        fun create(playerConfig: PlayerConfig): PlayerStore {
            val forwardDuration = playerConfig.bufferConfig.audioAndVideo.forwardDuration
            val startupThreshold = playerConfig.bufferConfig.startupThreshold
            val restartThreshold = playerConfig.bufferConfig.restartThreshold
            return PlayerStore(
                localVolume = ObservableState(
                    value = Volume(
                        100,
                        playerConfig.playbackConfig.isMuted
                    )
                )
            ).apply {
                // The forward level must go first so the thresholds are clamped against it.
                // Otherwise a forward level of 60 would clamp a startup threshold of 55 to the
                // default 49.5.
                dispatch(
                    PlayerAction2.SetForwardTargetBufferLevel(forwardDuration),
                    PlayerAction2.SetStartupThreshold(startupThreshold),
                    PlayerAction2.SetRestartThreshold(restartThreshold)
                )
            }
        }
    }

    // Setting a positive volume while muted also unmutes; otherwise only the level changes.
    private fun setLocalVolume(action: PlayerAction2.SetLocalVolume) {
        // A volume of 0 while muted stays muted.
        if (localVolume.value.muted && action.volume > 0) {
            localVolume.asMutable().subscribe {
                Volume(action.volume.coerceIn(0..100), false)
            }
        } else {
            // Out-of-range values are clamped and the mute flag is kept, so 150 becomes 100 and -5
            // becomes 0.
            localVolume.asMutable().subscribe { it.copy(action.volume.coerceIn(0..100), it.muted) }
        }
    }

    private fun setRemoteVolume(action: PlayerAction2.SetRemoteVolume) {
        if (remoteVolume.value.muted && action.volume > 0) {
            remoteVolume.asMutable().subscribe {
                Volume(action.volume.coerceIn(0..100), false)
            }
        } else {
            remoteVolume.asMutable().subscribe { it.copy(action.volume.coerceIn(0..100), it.muted) }
        }
    }

    private fun muteLocal() =
        localVolume.asMutable().subscribe { it.copy(it.value, true) }

    private fun muteRemote() =
        remoteVolume.asMutable().subscribe { it.copy(it.value, true) }

    private fun unmuteLocal() =
        localVolume.asMutable().subscribe { it.copy(it.value, false) }

    private fun unmuteRemote() =
        remoteVolume.asMutable().subscribe { it.copy(it.value, false) }

    // Thresholds above the new forward level are pulled down to it.
    private fun setForwardTargetBufferLevel(action: PlayerAction2.SetForwardTargetBufferLevel) {
        // Zero or negative levels are ignored and the thresholds stay as they are.
        if (action.level > 0.0) {
            forwardTargetBufferLevel.asMutable().subscribe { action.level }

            // For example, level 3 gives a safe level of 2.5, so startup 2.5 stays and restart 5.0
            // drops to 2.5.
            if (startupThreshold.value > safeForwardLevel)
                startupThreshold.asMutable().subscribe { safeForwardLevel }

            if (restartThreshold.value > safeForwardLevel)
                restartThreshold.asMutable().subscribe { safeForwardLevel }
        }
    }

    /**
     * The upper bound is never below zero, so coerceIn cannot throw. A forward level of 0.3 forces
     * the threshold to 0.
     */
    private fun setStartupThreshold(action: PlayerAction2.SetStartupThreshold) =
        startupThreshold.asMutable().subscribe { action.threshold.coerceIn(0.0, safeForwardLevel) }

    private fun setRestartThreshold(action: PlayerAction2.SetRestartThreshold) =
        restartThreshold.asMutable().subscribe { action.threshold.coerceIn(0.0, safeForwardLevel) }

    private fun setBackwardTargetBufferLevel(action: PlayerAction2.SetBackwardTargetBufferLevel) {
        // Negative levels are ignored, while zero is accepted.
        if (action.level >= 0.0) {
            backwardTargetBufferLevel.asMutable().subscribe { action.level }
        }
    }

    private fun setAppInBackground(action: PlayerAction2.SetAppInBackground) =
        isAppInBackground.asMutable().subscribe { action.isAppInBackground }

    private fun setRemoteConnection(action: PlayerAction2.SetRemoteConnection) =
        remoteConnection.asMutable().subscribe { action.remoteConnection }

    private fun destroy() =
        isDestroyed.asMutable().subscribe { true }

    // Forward level minus half a second, never below zero.
    private val safeForwardLevel get() = (forwardTargetBufferLevel.value - 0.5).coerceAtLeast(0.0)

    /**
     * Each action type maps to exactly one handler, and changes are applied through applyOnChange.
     */
    fun reduce(action: PlayerAction2) {
        when (action) {
            is PlayerAction2.SetLocalVolume -> setLocalVolume(action)
            is PlayerAction2.SetRemoteVolume -> setRemoteVolume(action)
            is PlayerAction2.MuteLocal -> muteLocal()
            is PlayerAction2.MuteRemote -> muteRemote()
            is PlayerAction2.UnmuteLocal -> unmuteLocal()
            is PlayerAction2.UnmuteRemote -> unmuteRemote()
            is PlayerAction2.SetForwardTargetBufferLevel -> setForwardTargetBufferLevel(action)
            is PlayerAction2.SetStartupThreshold -> setStartupThreshold(action)
            is PlayerAction2.SetRestartThreshold -> setRestartThreshold(action)
            is PlayerAction2.SetBackwardTargetBufferLevel -> setBackwardTargetBufferLevel(action)
            is PlayerAction2.SetAppInBackground -> setAppInBackground(action)
            is PlayerAction2.SetRemoteConnection -> setRemoteConnection(action)
            is PlayerAction2.Destroy -> destroy()
        }
    }
}
