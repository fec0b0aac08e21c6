/*
 * Serializable pairing of a source id with its SourceConfig. @Contextual makes the config's
 * serializer come from the SerializersModule.
 */
package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.source.SourceConfig
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.bitmovin.player.json.serializers.SourceSurrogate")
internal data class SourceSurrogate(val id: String, @Contextual val config: SourceConfig)
