package com.bitmovin.player.api

/**
 * Describes the device either by a model name or by a device name.
 */
sealed class DeviceDescription {

    /**
     * Describes the device by its model name.
     */
    data class ModelName(val name: String) : DeviceDescription()

    /**
     * Describes the device by its device name.
     */
    data class DeviceName(val name: String) : DeviceDescription()
}
