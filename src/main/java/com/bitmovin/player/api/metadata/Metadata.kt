package com.bitmovin.player.api.metadata

/** Timed metadata of the stream: its [entries] (all of one kind), found at [startTime] seconds. */
class Metadata(private val entries: List<Entry>, val startTime: Double) {
    /** One piece of timed metadata; [type] names its kind (ID3, EMSG, DATERANGE, SCTE). */
    interface Entry {
        val type: String
    }

    fun length(): Int = entries.size

    operator fun get(index: Int): Entry? = entries.getOrNull(index)

    override fun equals(other: Any?): Boolean =
        other is Metadata && other.entries == entries && other.startTime == startTime

    override fun hashCode(): Int = 31 * entries.hashCode() + startTime.hashCode()
}
