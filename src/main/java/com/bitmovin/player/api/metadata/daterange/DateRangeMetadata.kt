/*
 * Turns one EXT-X-DATERANGE tag into a Metadata entry whose type is the DATERANGE constant.
 */
package com.bitmovin.player.api.metadata.daterange

import com.bitmovin.player.api.metadata.Metadata

/** An HLS EXT-X-DATERANGE tag: times in seconds, [clientAttributes] its X- attributes. */
data class DateRangeMetadata(
    val id: String,
    val classLabel: String?,
    val startDate: Double,
    val duration: Double?,
    val plannedDuration: Double?,
    val endOnNext: Boolean,
    val attributes: Map<String, String>,
) : Metadata.Entry {
    /**
     * Recomputed on each read, with a case-sensitive prefix check. For example, {X-AD=1, x-b=2}
     * gives {X-AD=1}, and the result is empty when no key matches.
     */
    val clientAttributes: Map<String, String> get() = attributes.filterKeys { it.startsWith("X-") }

    override val type: String get() = TYPE

    companion object {
        const val TYPE = "DATERANGE"
    }
}
