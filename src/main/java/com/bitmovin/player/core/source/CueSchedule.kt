package com.bitmovin.player.core.source

import com.bitmovin.player.core.metadata.MetadataHolder

/**
 * The metadata cues of one kind (SCTE, date range, event stream) of a source, which its tracker rebuilds with
 * [clear] and [add] whenever the manifest changes.
 */
internal interface CueSchedule : Schedulable {
    fun add(metadata: MetadataHolder, startTimeMs: Long, durationMs: Long = 0L)

    fun clear()
}

/** The schedules of a source together: each call goes to every one of them. */
internal interface CompositeCueSchedule : Schedulable
