/*
 * Data-only shape for encoding an audio track; each role is written by a serializer supplied at
 * runtime by the format's serializers module, not by a generated one.
 */
package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.media.MediaTrackRole
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.bitmovin.player.json.serializers.AudioTrackSurrogate")
internal data class AudioTrackSurrogate(
    val url: String?,
    val label: String?,
    val id: String,
    val default: Boolean,
    val lang: String?,
    val roles: List<@Contextual MediaTrackRole>,
)
