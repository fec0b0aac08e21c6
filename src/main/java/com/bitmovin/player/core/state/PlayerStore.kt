/*
 * Holds the player's volume, buffer and lifecycle values as observable holders and changes them
 * only through reduce, which routes each PlayerStoreAction to a private handler. Each handler
 * casts its holder with asMutable and hands subscribe a lambda that computes the new value, often
 * from the current one. Startup and restart thresholds are kept within safeForwardLevel, which
 * handlers read when they run, so the order of actions matters. The Factory builds a store from a
 * PlayerConfig by dispatching buffer actions in a set order.
 */
package com.bitmovin.player.core.state

import com.bitmovin.player.api.PlayerConfig
import com.bitmovin.player.core.connection.ConnectionState
import com.bitmovin.player.core.connection.Volume

/**
 * Defaults are volumes of 100 unmuted, forward 50, backward 0, startup 2.5 and restart 5, so both
 * thresholds start under the safe forward level of 49.5.
 */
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
) : StoreState() {

    companion object Factory {
        fun create(playerConfig: PlayerConfig): PlayerStore {
            val forwardDuration = playerConfig.bufferConfig.audioAndVideo.forwardDuration
            val startupThreshold = playerConfig.bufferConfig.startupThreshold
            val restartThreshold = playerConfig.bufferConfig.restartThreshold
            // Only the local mute flag comes from the config; the local level starts at 100 and
            // the remote volume keeps its default.
            return PlayerStore(
                localVolume = ObservableState(
                    value = Volume(
                        100,
                        playerConfig.playbackConfig.isMuted
                    )
                )
            ).apply {
                // The forward level goes first so the thresholds are clamped against the
                // configured level: with forwardDuration 100 and startupThreshold 70, startup
                // keeps 70, whereas clamping first against the default would cut it to 49.5. A
                // forwardDuration of zero or less leaves the level at 50.
                dispatch(
                    PlayerStoreAction.SetForwardTargetBufferLevel(forwardDuration),
                    PlayerStoreAction.SetStartupThreshold(startupThreshold),
                    PlayerStoreAction.SetRestartThreshold(restartThreshold)
                )
            }
        }
    }

    // Setting a positive volume while muted also unmutes; otherwise only the level changes.
    private fun setLocalVolume(action: PlayerStoreAction.SetLocalVolume) {
        // Example: muted at 40, SetLocalVolume(150) gives Volume(100, false), while
        // SetLocalVolume(0) when muted keeps it muted at level 0.
        if (localVolume.value.muted && action.volume > 0) {
            localVolume.asMutable().subscribe {
                Volume(action.volume.coerceIn(0..100), false)
            }
        } else {
            localVolume.asMutable().subscribe { it.copy(action.volume.coerceIn(0..100), it.muted) }
        }
    }

    /**
     * Same rule as setLocalVolume, applied to the remote holder.
     */
    private fun setRemoteVolume(action: PlayerStoreAction.SetRemoteVolume) {
        if (remoteVolume.value.muted && action.volume > 0) {
            remoteVolume.asMutable().subscribe {
                Volume(action.volume.coerceIn(0..100), false)
            }
        } else {
            remoteVolume.asMutable().subscribe { it.copy(action.volume.coerceIn(0..100), it.muted) }
        }
    }

    /**
     * Muting and unmuting keep the level, so unmuting brings back the level held before muting.
     */
    private fun muteLocal() =
        localVolume.asMutable().subscribe { it.copy(it.value, true) }

    private fun muteRemote() =
        remoteVolume.asMutable().subscribe { it.copy(it.value, true) }

    private fun unmuteLocal() =
        localVolume.asMutable().subscribe { it.copy(it.value, false) }

    private fun unmuteRemote() =
        remoteVolume.asMutable().subscribe { it.copy(it.value, false) }

    // Thresholds above the new forward level are pulled down to it.
    private fun setForwardTargetBufferLevel(action: PlayerStoreAction.SetForwardTargetBufferLevel) {
        // Levels of zero or less are ignored. Example: forward 3 gives a safe level of 2.5, so
        // restart 5 drops to 2.5 and startup 2.5 stays; a later forward of 10 leaves both at 2.5,
        // since thresholds are only lowered here.
        if (action.level > 0.0) {
            forwardTargetBufferLevel.asMutable().subscribe { action.level }

            // safeForwardLevel is read after the update above, so it already reflects
            // action.level.
            if (startupThreshold.value > safeForwardLevel)
                startupThreshold.asMutable().subscribe { safeForwardLevel }

            if (restartThreshold.value > safeForwardLevel)
                restartThreshold.asMutable().subscribe { safeForwardLevel }
        }
    }

    /**
     * Negative thresholds become 0 and large ones the safe level: with forward 50, a threshold of
     * 60 is stored as 49.5, and with a forward level under 0.5 every threshold becomes 0.
     */
    private fun setStartupThreshold(action: PlayerStoreAction.SetStartupThreshold) =
        startupThreshold.asMutable().subscribe { action.threshold.coerceIn(0.0, safeForwardLevel) }

    private fun setRestartThreshold(action: PlayerStoreAction.SetRestartThreshold) =
        restartThreshold.asMutable().subscribe { action.threshold.coerceIn(0.0, safeForwardLevel) }

    /**
     * Unlike the forward level, zero is accepted here; only negative levels are ignored.
     */
    private fun setBackwardTargetBufferLevel(action: PlayerStoreAction.SetBackwardTargetBufferLevel) {
        if (action.level >= 0.0) {
            backwardTargetBufferLevel.asMutable().subscribe { action.level }
        }
    }

    private fun setAppInBackground(action: PlayerStoreAction.SetAppInBackground) =
        isAppInBackground.asMutable().subscribe { action.isAppInBackground }

    private fun setRemoteConnection(action: PlayerStoreAction.SetRemoteConnection) =
        remoteConnection.asMutable().subscribe { action.remoteConnection }

    /**
     * No action handled in reduce sets this back to false.
     */
    private fun destroy() =
        isDestroyed.asMutable().subscribe { true }

    // Forward level minus half a second, never below zero.
    private val safeForwardLevel get() = (forwardTargetBufferLevel.value - 0.5).coerceAtLeast(0.0)

    /**
     * Handles one action synchronously; dispatch calls it for several in sequence, and each
     * handler sees the values left by the ones before it.
     */
    fun reduce(action: PlayerStoreAction) {
        when (action) {
            is PlayerStoreAction.SetLocalVolume -> setLocalVolume(action)
            is PlayerStoreAction.SetRemoteVolume -> setRemoteVolume(action)
            is PlayerStoreAction.MuteLocal -> muteLocal()
            is PlayerStoreAction.MuteRemote -> muteRemote()
            is PlayerStoreAction.UnmuteLocal -> unmuteLocal()
            is PlayerStoreAction.UnmuteRemote -> unmuteRemote()
            is PlayerStoreAction.SetForwardTargetBufferLevel -> setForwardTargetBufferLevel(action)
            is PlayerStoreAction.SetStartupThreshold -> setStartupThreshold(action)
            is PlayerStoreAction.SetRestartThreshold -> setRestartThreshold(action)
            is PlayerStoreAction.SetBackwardTargetBufferLevel -> setBackwardTargetBufferLevel(action)
            is PlayerStoreAction.SetAppInBackground -> setAppInBackground(action)
            is PlayerStoreAction.SetRemoteConnection -> setRemoteConnection(action)
            is PlayerStoreAction.Destroy -> destroy()
        }
    }
}
