/*
 * Converts a set of device state requirements into a media3 Requirements object by OR-ing each
 * requirement's flag into one bitmask.
 */
package com.bitmovin.player.core.offline3

import androidx.media3.exoplayer.scheduler.Requirements
import com.bitmovin.player.api.offline.DeviceStateRequirement

internal fun Set<DeviceStateRequirement>.toRequirements(): Requirements {
    // An empty set leaves 0, meaning no conditions. For example, {Network, DeviceCharging} gives
    // NETWORK or DEVICE_CHARGING.
    var bitmask = 0
    forEach { requirement ->
        val flag = when (requirement) {
            DeviceStateRequirement.Network -> Requirements.NETWORK
            DeviceStateRequirement.NetworkUnmetered -> Requirements.NETWORK_UNMETERED
            DeviceStateRequirement.DeviceIdle -> Requirements.DEVICE_IDLE
            DeviceStateRequirement.DeviceCharging -> Requirements.DEVICE_CHARGING
            DeviceStateRequirement.DeviceStorageNotLow -> Requirements.DEVICE_STORAGE_NOT_LOW
        }
        bitmask = bitmask or flag
    }
    return Requirements(bitmask)
}
