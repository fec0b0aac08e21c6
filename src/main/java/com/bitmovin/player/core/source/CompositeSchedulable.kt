/*
 * Fans each cue-schedule call out to every wrapped Schedulable in list order, so the list behaves
 * as one schedule. The children receive the same time values and the same callback.
 */
package com.bitmovin.player.core.source

/**
 * With an empty list, every call does nothing.
 */
internal class CompositeSchedulable(
    private val schedules: List<Schedulable>,
) : CompositeCueSchedule {
    private var callback: Function2<*, *, *>? = null

    override fun reset() {
        schedules.forEach {
            it.reset()
        }
    }

    override fun seekTo(timeMillis: Long) {
        schedules.forEach {
            it.seekTo(timeMillis)
        }
    }

    /**
     * The same callback object goes to every child, and calling this again replaces it in each
     * one.
     */
    override fun setCallback(callback: Function2<*, *, *>) {
        this.callback = callback

        schedules.forEach {
            it.setCallback(callback)
        }
    }

    override fun advance(timeMillis: Long) {
        schedules.forEach {
            it.advance(timeMillis)
        }
    }

    override fun disable() {
        schedules.forEach {
            it.disable()
        }
    }

    override fun enable() {
        schedules.forEach {
            it.enable()
        }
    }
}
