package com.bitmovin.player.core.source

import com.bitmovin.player.core.metadata.MetadataHolder

/** A schedule that keeps no cues: what it is given is dropped, and it never calls back. */
internal class EmptyCueSchedule : CueSchedule {
    override fun add(metadata: MetadataHolder, startTimeMs: Long, durationMs: Long) = Unit

    override fun clear() = Unit

    override fun reset() = Unit

    override fun seekTo(timeMillis: Long) = Unit

    override fun setCallback(callback: Function2<*, *, *>) = Unit

    override fun advance(timeMillis: Long) = Unit

    override fun disable() = Unit

    override fun enable() = Unit
}
