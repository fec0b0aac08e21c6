/*
 * An ad item is due once its refreshed schedule time exists and the playhead has reached it.
 */
package com.bitmovin.player.core.advertising

internal fun AdItemController.isDue(playheadPosition: Double, previousScheduleTime: Double?): Boolean {
    val scheduleTime = updateScheduleTime(previousScheduleTime)
    return scheduleTime != null && playheadPosition >= scheduleTime
}
