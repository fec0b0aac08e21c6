/*
 * Holds a binary ID3 frame's bytes, id and type in a form the serialization plugin can encode.
 */
package com.bitmovin.player.core.serializers

import kotlinx.serialization.Serializable

@Serializable
internal data class BinaryFrameSurrogate(
    val data: ByteArray,
    val id: String,
    val type: String,
)
