package com.bitmovin.player.core.buffer

/**
 * The buffered span of one media type of a source, in seconds; null where it is not known (the
 * source state starts with both unset).
 */
internal data class BufferedRange(val start: Double?, val end: Double?)

/** The name the buffer level providers give the same span. */
internal typealias ForwardReadDuration = BufferedRange

/** The buffered video and audio spans that the buffer level manager stores for a source. */
internal data class BufferLevels(val video: BufferedRange, val audio: BufferedRange)
