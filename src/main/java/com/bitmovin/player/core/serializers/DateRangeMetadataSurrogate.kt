/*
 * Declares a serializable data class for a date-range metadata entry: an id, an optional class
 * label, a start date and optional durations as Doubles, an end-on-next flag, string client
 * attributes and a type, each under a fixed serial name.
 */
package com.bitmovin.player.core.serializers

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.bitmovin.player.json.serializers.DateRangeMetadataSurrogate")
internal data class DateRangeMetadataSurrogate(
    @SerialName("id")
    val id: String,
    @SerialName("classLabel")
    val classLabel: String?,
    @SerialName("startDate")
    val startDate: Double,
    @SerialName("duration")
    val duration: Double?,
    @SerialName("plannedDuration")
    val plannedDuration: Double?,
    @SerialName("endOnNext")
    val endOnNext: Boolean,
    @SerialName("clientAttributes")
    val clientAttributes: Map<String, String>,
    @SerialName("type")
    val type: String,
)
