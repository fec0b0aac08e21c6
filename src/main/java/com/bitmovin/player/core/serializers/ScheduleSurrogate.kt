package com.bitmovin.player.core.serializers

import kotlinx.serialization.Serializable

/**
 * Elements are untyped, so a custom serializer does the encoding.
 */
@Serializable(with = ScheduleSurrogateSerializer::class)
internal data class ScheduleSurrogate(
    val schedule: List<Any?>,
)
