/*
 * Builds a composite cue schedule from SCTE, date range and event stream schedules, and the other
 * three methods here each produce one of those as an EmptyCueSchedule.
 */
package com.bitmovin.player.core.di

import com.bitmovin.player.core.source.CompositeCueSchedule
import com.bitmovin.player.core.source.CompositeSchedulable
import com.bitmovin.player.core.source.CueSchedule
import com.bitmovin.player.core.source.EmptyCueSchedule

internal abstract class ScheduleFactories {
    companion object {
        /**
         * The list keeps the order SCTE, date range, event stream, which is the order the
         * composite receives its schedules in.
         */
        fun createCompositeCueSchedule(
            scteSchedule: CueSchedule,
            dateRangeSchedule: CueSchedule,
            eventStreamSchedule: CueSchedule,
        ): CompositeCueSchedule = CompositeSchedulable(listOf(scteSchedule,dateRangeSchedule, eventStreamSchedule))

        fun createScteCueSchedule(): CueSchedule = EmptyCueSchedule()

        fun createDateRangeCueSchedule(): CueSchedule = EmptyCueSchedule()

        fun createEventStreamCueSchedule(): CueSchedule = EmptyCueSchedule()
    }
}
