/*
 * Maps source config values onto a serialized shape. The URL goes under a key named after the
 * source type, and the options go into a nested container. Every constructor value is transient.
 * Only the init block copies them into the serialized vars, so the output depends on sourceType
 * and on poster and options being non-null.
 */
package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.source.SourceOptions
import com.bitmovin.player.api.source.SourceType
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
private sealed class SourceConfigSurrogateBase(
    @Transient
    val label: String? = null,
    @Transient
    val sourceType: SourceType? = null,
    @Transient
    val poster: String? = null,
    @Transient
    val live: Boolean = false,
    @Transient
    val options: SourceOptions? = null,
) {
    @SerialName("dash")
    var dashUrl: String? = null

    @SerialName("hls")
    var hlsUrl: String? = null

    @SerialName("smooth")
    var smoothUrl: String? = null

    @SerialName("progressive")
    var progressiveUrl: String? = null

    @SerialName("options")
    var startOffset: SourceOptionsContainer = SourceOptionsContainer()

    init {
        // The url is stored in the field that matches the source type
        when (sourceType) {
            // For example, sourceType Hls with label "u" sets only hlsUrl to "u" and leaves the
            // other three URLs null. A null sourceType leaves all four null.
            SourceType.Progressive -> progressiveUrl = label
            SourceType.Smooth -> smoothUrl = label
            SourceType.Hls -> hlsUrl = label
            SourceType.Dash -> dashUrl = label
            null -> Unit
        }
        // The flag is taken from live only when a poster is set. Without a poster, the container
        // keeps its default.
        poster?.let { startOffset.persistentPoster = live }
        // A null options value leaves both start offset fields at the container's defaults.
        options?.let {
            startOffset.startOffset = it.startOffset
            startOffset.startOffsetTimelineReference = it.startOffsetTimelineReference
        }
    }
}
