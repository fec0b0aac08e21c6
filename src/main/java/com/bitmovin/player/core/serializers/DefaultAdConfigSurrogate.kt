/*
 * Declares a serializable AdConfig implementation that carries only a nullable
 * replaceContentDuration and has its own fixed serial name.
 */
package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.advertising.AdConfig
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.bitmovin.player.json.serializers.DefaultAdConfigSurrogate")
private data class DefaultAdConfigSurrogate(override val replaceContentDuration: Double?) : AdConfig
