/*
 * Serializable data holder with four string properties, of which only description may be null. Its
 * serial name is fixed rather than derived from its package.
 */
package com.bitmovin.player.core.serializers

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.bitmovin.player.json.serializers.TextInformationFrameSurrogate")
internal data class TextInformationFrameSurrogate(
    val description: String?,
    val value: String,
    val id: String,
    val type: String,
)
