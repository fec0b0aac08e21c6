package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.source.TimelineReferencePoint
import kotlinx.serialization.EncodeDefault
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

// Properties are only written when they are set.
@OptIn(ExperimentalSerializationApi::class)
@Serializable
@SerialName("com.bitmovin.player.json.serializers.SourceOptionsContainer")
internal data class SourceOptionsContainer(
    @EncodeDefault(EncodeDefault.Mode.NEVER)
    var persistentPoster: Boolean? = null,
    @EncodeDefault(EncodeDefault.Mode.NEVER)
    var startOffset: Double? = null,
    @EncodeDefault(EncodeDefault.Mode.NEVER)
    @Serializable(with = TimelineReferencePointSerializer::class)
    var startOffsetTimelineReference: TimelineReferencePoint? = null,
)
