/*
 * Immutable description of a media time span, shared by the LoadedSource and VastResponseMapper
 * subtypes, with value-based equality over its timing fields and info.
 */
package com.bitmovin.player.core.live


/**
 * Descriptor for a span of media positions.
 */
internal sealed class TimeSegment(
    val startTime: Long,
    val endTime: Long,
    val windowStart: Long,
    val isLive: Boolean,
    val offset: Long,
    val anchor: Long?,
    val info: StreamManifest?,
) {

    /**
     * anchor is left out here and in equals, so both methods use the same fields and equal
     * segments always hash alike.
     */
    override fun hashCode(): Int {
        var result = startTime.hashCode()
        result = 31 * result + endTime.hashCode()
        result = 31 * result + windowStart.hashCode()
        result = 31 * result + isLive.hashCode()
        result = 31 * result + offset.hashCode()
        result = 31 * result + (info?.hashCode() ?: 0)
        return result
    }

    /**
     * Only the TimeSegment type is checked, so a LoadedSource and a VastResponseMapper with
     * matching base fields are equal, and subtype fields such as liveOffset are ignored.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TimeSegment) return false

        if (startTime != other.startTime) return false
        if (endTime != other.endTime) return false
        if (windowStart != other.windowStart) return false
        if (isLive != other.isLive) return false
        if (offset != other.offset) return false
        if (info != other.info) return false

        return true
    }
}
