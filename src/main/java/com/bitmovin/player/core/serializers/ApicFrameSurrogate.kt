/*
 * Declares a serializable data class for a picture entry: MIME type, optional description, numeric
 * picture type, raw picture bytes, id and type, each written under a fixed serial name.
 */
package com.bitmovin.player.core.serializers

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.bitmovin.player.json.serializers.ApicFrameSurrogate")
internal data class ApicFrameSurrogate(
    @SerialName("mimeType")
    val mimeType: String,
    @SerialName("description")
    val description: String?,
    @SerialName("pictureType")
    val pictureType: Int,
    @SerialName("pictureData")
    val pictureData: ByteArray,
    @SerialName("id")
    val id: String,
    @SerialName("type")
    val type: String,
)
