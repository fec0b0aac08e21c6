/*
 * Serializable surrogate for an advertising configuration, holding a required schedule and an
 * optional list of IMA UI elements under a fixed serial name.
 */
package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.advertising.ima.ImaUiElement
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.bitmovin.player.json.serializers.AdvertisingConfigSurrogate")
internal data class AdvertisingConfigSurrogate(
    val schedule: ScheduleSurrogate,
    val imaUiElements: List<ImaUiElement>?,
)
